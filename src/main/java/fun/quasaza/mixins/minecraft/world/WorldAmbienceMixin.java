/*
 * Forces three class_1937 results from HEAD and skips the original methods while AmbienceModule
 * asks. method_8430 returns 1.0 and method_8478 returns 0.0 while shouldWeather is true, and
 * method_8532 returns getWorldTime while shouldTime is true. With no instance, or with the flags
 * false, the originals run.
 */
package fun.quasaza.mixins.minecraft.world;

import client.module.visual.AmbienceModule;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class WorldAmbienceMixin {

    @Inject(method = "method_8430", at = @At("HEAD"), cancellable = true)
    private void onGetRainGradient(float delta, CallbackInfoReturnable<Float> cir) {
        AmbienceModule ambience = AmbienceModule.INSTANCE;
        if (ambience != null && ambience.shouldWeather()) {
            // Setting a return value in a HEAD injection cancels the call, so the delta argument
            // is never read.
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "method_8478", at = @At("HEAD"), cancellable = true)
    private void onGetThunderGradient(float delta, CallbackInfoReturnable<Float> cir) {
        AmbienceModule ambience = AmbienceModule.INSTANCE;
        if (ambience != null && ambience.shouldWeather()) {
            cir.setReturnValue(0.0f);
        }
    }

    @Inject(method = "method_8532", at = @At("HEAD"), cancellable = true)
    private void onGetTimeOfDay(CallbackInfoReturnable<Long> cir) {
        AmbienceModule ambience = AmbienceModule.INSTANCE;
        if (ambience != null && ambience.shouldTime()) {
            cir.setReturnValue(ambience.getWorldTime());
        }
    }
}
