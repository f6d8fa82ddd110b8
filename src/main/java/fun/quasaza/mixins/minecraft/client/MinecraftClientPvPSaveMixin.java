/*
 * Intercepts two client exit paths, a scheduled stop and a disconnect, at their start. Each passes
 * the screen open at that moment and a reference back to the same method to
 * ExitConfirmation.requestExit, and cancels the original call when that returns true.
 */
package fun.quasaza.mixins.minecraft.client;

import app.garrodex.module.ExitConfirmation;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientPvPSaveMixin {

    @Inject(method = "method_1592", at = @At("HEAD"), cancellable = true)
    private void enough$confirmScheduledStop(CallbackInfo ci) {
        // Casting through Object gives the mixin the target client instance.
        class_310 client = (class_310) (Object) this;
        class_437 previous = client.field_1755;
        if (ExitConfirmation.requestExit(previous, client::method_1592)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_18099", at = @At("HEAD"), cancellable = true)
    private void enough$confirmDisconnect(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        class_437 previous = client.field_1755;
        if (ExitConfirmation.requestExit(previous, client::method_18099)) {
            ci.cancel();
        }
    }
}
