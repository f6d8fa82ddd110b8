/*
 * When ItemPhysicsTransform is enabled, the HEAD and RETURN hooks on method_3996 of class_916 zero
 * field_53328 and field_53435 on the state and wrap the whole call in an extra matrix level that
 * carries the transform. The boolean field links the two hooks: HEAD sets it only when it pushed,
 * and RETURN pops only when it is set, so pushes and pops stay balanced.
 */
package fun.quasaza.mixins.minecraft.client.render.entity;

import client.module.visual.ItemPhysicsTransform;

import net.minecraft.class_10039;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public class ItemEntityRendererMixin {
    // Set when a matrix was pushed at HEAD so it can be popped again at RETURN
    @Unique
    private boolean quasaza$itemPhysicsPushed;

    @Inject(method = "method_3996", at = @At("HEAD"))
    private void quasaza$applyItemPhysics(class_10039 state, class_4587 matrices,
                                                class_4597 vertexConsumers, int light,
                                                CallbackInfo ci) {
        ItemPhysicsTransform itemPhysics = ItemPhysicsTransform.INSTANCE;
        // A null or disabled module leaves the call untouched and the flag false, so the RETURN
        // hook pops nothing.
        if (itemPhysics == null || !itemPhysics.isEnabled()) {
            return;
        }
        state.field_53328 = 0.0f;
        state.field_53435 = 0.0f;
        // The push comes before applyTransform so the transform is undone by the pop at RETURN
        // rather than carrying into later rendering on the same stack.
        matrices.method_22903();
        itemPhysics.applyTransform(matrices);
        this.quasaza$itemPhysicsPushed = true;
    }

    @Inject(method = "method_3996", at = @At("RETURN"))
    private void quasaza$popItemPhysics(class_10039 state, class_4587 matrices,
                                              class_4597 vertexConsumers, int light,
                                              CallbackInfo ci) {
        if (!this.quasaza$itemPhysicsPushed) {
            return;
        }
        // The flag is cleared before popping so the next call starts unflagged.
        this.quasaza$itemPhysicsPushed = false;
        matrices.method_22909();
    }
}
