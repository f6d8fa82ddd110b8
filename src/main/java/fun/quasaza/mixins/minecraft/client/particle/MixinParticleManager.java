/*
 * Cancels the targeted particle-manager method at its head, so none of its body runs, whenever the
 * NoRender module exists, is enabled and has its breakParticles setting on.
 */
package fun.quasaza.mixins.minecraft.client.particle;

import client.module.visual.NoRenderModule;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public class MixinParticleManager {

    @Inject(method = "method_3046", at = @At("HEAD"), cancellable = true)
    private void onAddBlockBreakParticles(class_2338 pos, class_2680 state, CallbackInfo ci) {
        // INSTANCE is checked for null first, and the && chain stops there, so isEnabled is never
        // called on a missing module.
        if (NoRenderModule.INSTANCE != null && 
            NoRenderModule.INSTANCE.isEnabled() && 
            NoRenderModule.INSTANCE.breakParticles.get()) {
            ci.cancel();
        }
    }
}
