/*
 * Cancels sounds at the head of method_4854 of class_1140, based on the path from
 * method_4775().method_12832(). Player attack sounds are dropped whenever FakePlayerModule asks
 * for it, whether or not HudElementsModule is enabled. The beacon, phantom and weather filters
 * apply only while HudElementsModule exists and is enabled.
 */
package fun.quasaza.mixins.minecraft.client.sound;

import app.garrodex.module.FakePlayerModule;

import client.module.visual.HudElementsModule;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public class MixinSoundSystem {

    @Inject(method = "method_4854", at = @At("HEAD"), cancellable = true)
    private void onPlaySound(class_1113 sound, CallbackInfo ci) {
        if (sound != null && FakePlayerModule.shouldSuppressLocalAttackSound() && isAttackSound(sound.method_4775().method_12832())) {
            ci.cancel();
            return;
        }

        if (sound == null || HudElementsModule.INSTANCE == null || !HudElementsModule.INSTANCE.isEnabled()) return;

        String id = sound.method_4775().method_12832();
        // Each filter matches by substring, so any path containing the word is cancelled, and more
        // than one filter can call cancel on the same sound.
        if (HudElementsModule.INSTANCE.beaconSound.get() && id.contains("beacon")) ci.cancel();
        if (HudElementsModule.INSTANCE.phantomSound.get() && id.contains("phantom")) ci.cancel();
        if (HudElementsModule.INSTANCE.weatherSound.get() && (id.contains("rain") || id.contains("thunder"))) ci.cancel();
    }

    private static boolean isAttackSound(String id) {
        // Only the six listed endings after the prefix match. For example,
        // entity.player.attack.sweep is cancelled, while a path with that prefix and a different
        // ending passes through.
        return id != null
                && id.startsWith("entity.player.attack.")
                && (id.endsWith("crit")
                || id.endsWith("knockback")
                || id.endsWith("nodamage")
                || id.endsWith("strong")
                || id.endsWith("sweep")
                || id.endsWith("weak"));
    }
}
