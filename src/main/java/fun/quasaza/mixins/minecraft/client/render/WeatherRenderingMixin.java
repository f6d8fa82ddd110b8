/*
 * While AmbienceModule is enabled, replaces the value method_62317 returns for any world and
 * position: field_9383 when shouldSnow() is true, else field_9382 when its rain setting is on.
 */
package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.AmbienceModule;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9976.class)
public class WeatherRenderingMixin {
    @Inject(method = "method_62317", at = @At("HEAD"), cancellable = true)
    private void onGetPrecipitationAt(class_1937 world, class_2338 pos, CallbackInfoReturnable<class_1959.class_1963> cir) {
        AmbienceModule ambience = AmbienceModule.INSTANCE;
        if (ambience != null && ambience.isEnabled()) {
            // Snow is checked before rain, so with both on the result is field_9383; with neither,
            // no value is set and the original method runs.
            if (ambience.shouldSnow())
                cir.setReturnValue(class_1959.class_1963.field_9383);
            else if (ambience.rain.get())
                cir.setReturnValue(class_1959.class_1963.field_9382);
        }
    }
}
