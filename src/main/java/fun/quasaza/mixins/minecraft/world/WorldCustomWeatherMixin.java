/*
 * Overrides time and weather results of class_1937 from HEAD whenever CustomWorldWeather.active
 * returns a module. Time is replaced when its customTime setting is on. The raining flag and both
 * gradients are replaced only when overridesWeather is true. A null from active leaves every
 * original method running.
 */
package fun.quasaza.mixins.minecraft.world;

import client.module.visual.CustomWorldWeather;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Weather and time-of-day overrides for CustomWorldWeather visual module.
 */
@Mixin(class_1937.class)
public class WorldCustomWeatherMixin {

    @Inject(method = "method_8532", at = @At("HEAD"), cancellable = true)
    private void enough$customTimeOfDay(CallbackInfoReturnable<Long> cir) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null) return;
        if (customWorld.customTime.get()) {
            cir.setReturnValue(customWorld.timeOfDay());
        }
    }

    @Inject(method = "method_8419", at = @At("HEAD"), cancellable = true)
    private void enough$customRaining(CallbackInfoReturnable<Boolean> cir) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null || !customWorld.overridesWeather()) return;
        // Unlike the gradients, the raining result is always set once weather is overridden, so a
        // false from shouldRain forces a dry answer.
        cir.setReturnValue(customWorld.shouldRain());
    }

    @Inject(method = "method_8430", at = @At("HEAD"), cancellable = true)
    private void enough$customRainGradient(float delta, CallbackInfoReturnable<Float> cir) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null || !customWorld.overridesWeather()) return;
        float rain = customWorld.rainGradient();
        // A negative gradient lets the original value through, so -1 defers to the world while 0
        // forces no rain.
        if (rain >= 0f) {
            cir.setReturnValue(rain);
        }
    }

    @Inject(method = "method_8478", at = @At("HEAD"), cancellable = true)
    private void enough$customThunderGradient(float delta, CallbackInfoReturnable<Float> cir) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null || !customWorld.overridesWeather()) return;
        float thunder = customWorld.thunderGradient();
        // The same negative-means-unset rule applies to thunder.
        if (thunder >= 0f) {
            cir.setReturnValue(thunder);
        }
    }
}
