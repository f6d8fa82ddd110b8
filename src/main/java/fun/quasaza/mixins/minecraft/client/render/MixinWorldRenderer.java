/*
 * Cancels two world render methods of class_761 at their start, so that they draw nothing.
 * method_62204 is skipped whenever a skybox or a custom world weather is active. method_62203 is
 * skipped when NoRenderModule is enabled with its weather setting on, or when an active custom
 * world both overrides weather and asks to cancel the weather render. In each hook, the first
 * matching condition cancels and returns.
 */
package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.NoRenderModule;
import client.module.visual.CustomWorldWeather;
import client.module.visual.SkyboxModule;

import net.minecraft.class_243;
import net.minecraft.class_4063;
import net.minecraft.class_761;
import net.minecraft.class_9909;
import net.minecraft.class_9958;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class MixinWorldRenderer {

    @Inject(method = "method_62204", at = @At("HEAD"), cancellable = true)
    private void enough$customWorldClouds(class_9909 frameGraphBuilder, Matrix4f positionMatrix, Matrix4f projectionMatrix,
                                      class_4063 renderMode, class_243 cameraPos, float ticks, int color, float cloudHeight, CallbackInfo ci) {
        // An active skybox wins, and the custom world lookup is then not made.
        if (SkyboxModule.active() != null) {
            ci.cancel();
            return;
        }
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld != null) {
            ci.cancel();
        }
    }

    @Inject(method = "method_62203", at = @At("HEAD"), cancellable = true)
    private void onRenderWeather(class_9909 frameGraphBuilder, class_243 pos, float tickDelta, class_9958 fog, CallbackInfo ci) {
        // INSTANCE is null-checked first, so this branch does nothing until the module exists.
        if (NoRenderModule.INSTANCE != null && NoRenderModule.INSTANCE.isEnabled() && NoRenderModule.INSTANCE.weather.get()) {
            ci.cancel();
            return;
        }
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        // All three must hold; a custom world that does not override weather leaves the vanilla
        // weather render running.
        if (customWorld != null && customWorld.overridesWeather() && customWorld.shouldCancelWeatherRender()) {
            ci.cancel();
        }
    }
}
