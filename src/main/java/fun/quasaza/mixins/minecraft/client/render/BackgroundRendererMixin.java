/*
 * Lets the active CustomWorldWeather override fog after the game has computed it. Both injections
 * run at RETURN, look up the active instance, and do nothing unless it exists and shouldApplyFog
 * accepts the camera. The first swaps the returned color vector for the custom one. The second
 * passes the computed fog result through applyFog and returns whatever that gives back.
 */
package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.CustomWorldWeather;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.minecraft.class_9958;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_758.class)
public class BackgroundRendererMixin {

    @Inject(method = "method_62185", at = @At("RETURN"), cancellable = true)
    private static void enough$customFogColor(
        class_4184 camera,
        float tickDelta,
        class_638 world,
        int viewDistance,
        float skyDarkness,
        CallbackInfoReturnable<Vector4f> cir
    ) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        // With no active weather, or with a camera it rejects, the original return value is left
        // in place.
        if (customWorld == null || !customWorld.shouldApplyFog(camera)) {
            return;
        }

        // The color is replaced outright, so the vector the method built before returning is
        // discarded.
        cir.setReturnValue(customWorld.fogColorVector());
    }

    @Inject(method = "method_3211", at = @At("RETURN"), cancellable = true)
    private static void enough$customFog(
        class_4184 camera,
        class_758.class_4596 fogType,
        Vector4f color,
        float viewDistance,
        boolean thickenFog,
        float tickDelta,
        CallbackInfoReturnable<class_9958> cir
    ) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null || !customWorld.shouldApplyFog(camera)) {
            return;
        }

        // Adjust the vanilla fog parameters rather than replacing them outright
        cir.setReturnValue(customWorld.applyFog(cir.getReturnValue()));
    }
}
