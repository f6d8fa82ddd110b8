/*
 * Replaces the window title the client would compute with a fixed string, setting the return value
 * at the method's head so the game's own title logic never runs.
 */
package fun.quasaza.mixins.minecraft.client;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class WindowTitleMixin {

    @Inject(method = "method_24287", at = @At("HEAD"), cancellable = true)
    private void getCustomTitle(CallbackInfoReturnable<String> cir) {
        cir.setReturnValue("Enough Visuals | 2.5.3");
    }
}
