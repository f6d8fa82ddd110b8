/*
 * Suppresses the fire overlay by cancelling method_23070 at HEAD when the NoRender module exists,
 * is enabled and has its fire setting on.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import client.module.visual.NoRenderModule;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public class MixinInGameOverlayRenderer {
    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void onRenderFire(class_4587 matrices, class_4597 vertexConsumers, CallbackInfo ci) {
        // If the module instance is null or either setting is off, the hook does nothing and the
        // overlay renders as usual.
        if (NoRenderModule.INSTANCE != null && NoRenderModule.INSTANCE.isEnabled() && NoRenderModule.INSTANCE.fire.get()) {
            ci.cancel();
        }
    }
}
