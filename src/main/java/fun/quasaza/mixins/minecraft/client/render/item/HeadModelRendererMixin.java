/*
 * When method_65709 of class_10513 returns, a stack whose item is class_1802.field_8575 gets the
 * profile from SkinProfiles.getActiveProfileForRender instead of the original result.
 */
package fun.quasaza.mixins.minecraft.client.render.item;

import app.garrodex.module.SkinProfiles;

import net.minecraft.class_10513;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_10513.class)
public class HeadModelRendererMixin {

    @Inject(method = "method_65709", at = @At("RETURN"), cancellable = true)
    private void enough$customSphereSkinProfile(class_1799 stack, CallbackInfoReturnable<class_9296> cir) {
        if (stack == null || stack.method_7960()) return;
        if (stack.method_7909() != class_1802.field_8575) return;

        class_9296 profile = SkinProfiles.getActiveProfileForRender();
        // A null active profile keeps the original return value, and null, empty or other stacks
        // are never changed.
        if (profile != null) cir.setReturnValue(profile);
    }
}
