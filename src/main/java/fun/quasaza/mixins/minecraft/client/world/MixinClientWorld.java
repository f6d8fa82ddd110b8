/*
 * Replaces two results in class_638 through Mixin hooks. The integer returned by method_23777
 * becomes a packed RGB colour when the active CustomWorldWeather overrides sky colour. Calls to
 * method_43207 are cancelled before they run when the sound is one of six class_3417 constants and
 * either FakePlayerModule or an enabled CombatModule asks for it. Both hooks read module state on
 * every call and keep none of their own.
 */
package fun.quasaza.mixins.minecraft.client.world;

import app.garrodex.module.FakePlayerModule;
import app.garrodex.module.CombatModule;

import client.module.visual.CustomWorldWeather;

import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public class MixinClientWorld {

    @Inject(method = "method_23777", at = @At("RETURN"), cancellable = true)
    private void enough$customSkyColor(class_243 cameraPos, float tickDelta, CallbackInfoReturnable<Integer> cir) {
        CustomWorldWeather customWorld = CustomWorldWeather.active();
        if (customWorld == null || !customWorld.overridesSkyColor()) return;

        Vector4f color = customWorld.skyColorVector();
        // Each channel is scaled from the vector's 0..1 range to 0..255, then rounded and clamped,
        // so 0.5 gives 128 and 1.2 gives 255; the w component is not used.
        int r = Math.max(0, Math.min(255, Math.round(color.x * 255f)));
        int g = Math.max(0, Math.min(255, Math.round(color.y * 255f)));
        int b = Math.max(0, Math.min(255, Math.round(color.z * 255f)));
        // Packs the channels as 0xRRGGBB with no alpha byte, so r=255, g=128, b=0 gives 0xFF8000.
        int rgb = (r << 16) | (g << 8) | b;
        cir.setReturnValue(rgb);
    }

    @Inject(method = "method_43207", at = @At("HEAD"), cancellable = true)
    private void onPlaySound(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance, long seed, CallbackInfo ci) {
        // Suppress vanilla attack sounds while the local attack sound is being suppressed
        if (FakePlayerModule.shouldSuppressLocalAttackSound()) {
            if (isAttackSound(sound)) {
                ci.cancel();
                return;
            }
        }

        // Suppress vanilla attack sounds when CombatModule replaces the crit sound
        if (CombatModule.INSTANCE != null && CombatModule.INSTANCE.isEnabled() && CombatModule.INSTANCE.shouldReplaceCrit()) {
            // A sound matching either condition is cancelled, and the earlier return only skips
            // this second check.
            if (isAttackSound(sound)) {
                ci.cancel();
                return;
            }
        }
    }

    /**
     * Compares by reference against the class_3417 constants, so only those exact instances match.
     */
    private static boolean isAttackSound(class_3414 sound) {
        return sound == class_3417.field_15016
            || sound == class_3417.field_14999
            || sound == class_3417.field_14914
            || sound == class_3417.field_14840
            || sound == class_3417.field_14706
            || sound == class_3417.field_14625;
    }
}
