/*
 * Intercepts two calls on the pause screen class_433. A call to method_47632 is first offered to
 * ExitConfirmation.requestExit along with an invoker of method_47632 itself, and is cancelled when
 * requestExit returns true. method_25420 is always replaced: it draws a blur sized to the window,
 * or nothing when the client, its field_1687 or method_22683() is null.
 */
package fun.quasaza.mixins.minecraft.client.gui.screen;

import app.render.blur.BlurRenderer;

import app.garrodex.module.ExitConfirmation;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public abstract class GameMenuScreenPvPSaveMixin {

    @Invoker("method_47632")
    protected abstract void enough$invokeDisconnect();

    @Inject(method = "method_47632", at = @At("HEAD"), cancellable = true)
    private void enough$confirmMenuExit(CallbackInfo ci) {
        class_437 current = (class_437) (Object) this;
        // The invoker re-enters method_47632, so this injector runs again on that call as well.
        if (ExitConfirmation.requestExit(current, this::enough$invokeDisconnect)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_25420", at = @At("HEAD"), cancellable = true)
    private void enough$skipPauseMenuBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1687 != null && client.method_22683() != null) {
            BlurRenderer.drawScreenBackgroundBlur(context, client.method_22683().method_4486(), client.method_22683().method_4502());
        }
        ci.cancel();
    }
}
