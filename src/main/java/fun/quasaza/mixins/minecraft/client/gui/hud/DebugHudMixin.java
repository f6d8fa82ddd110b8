/*
 * Animates the debug HUD open and closed from a progress value held by PlayerListAnimations. A
 * toggle hook reports the shadowed flag once method_53539 returns. A HEAD hook on method_53536
 * forces a true result while the closing animation still needs the HUD drawn. Paired HEAD and
 * RETURN hooks on the two column methods shift each column sideways, and the two unique flags
 * record whether a HEAD hook pushed, so the RETURN hook pops only what was pushed and the stack
 * stays balanced.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import app.linkage.DrawUtil;

import client.module.visual.PlayerListAnimations;

import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_340.class)
public class DebugHudMixin {
    @Shadow
    private boolean field_45988;

    @Unique
    private boolean enough$leftTransform;
    @Unique
    private boolean enough$rightTransform;

    @Inject(method = "method_53539", at = @At("RETURN"))
    private void enough$debugHudToggled(CallbackInfo ci) {
        // Passes the flag's value as it stands after method_53539 has finished, so the animation
        // sees the new toggled state.
        PlayerListAnimations.markDebugHudToggled(field_45988);
    }

    // Keeps the debug HUD visible while its closing animation is still running
    @Inject(method = "method_53536", at = @At("HEAD"), cancellable = true)
    private void enough$keepDebugHudDuringClose(CallbackInfoReturnable<Boolean> cir) {
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations != null && animations.debugHudAnimation.get() && animations.shouldRenderDebugHud()) {
            // Setting a return value at HEAD cancels the original method, so its own check is
            // skipped entirely while the animation needs the HUD kept on screen.
            cir.setReturnValue(true);
        }
    }

    // Slides the left column in from the left; the matching pop happens at RETURN
    @Inject(method = "method_1847", at = @At("HEAD"))
    private void enough$pushLeftDebugAnimation(class_332 context, CallbackInfo ci) {
        // Cleared first so that a stale true left from an earlier frame cannot trigger a pop when
        // this call returns early.
        enough$leftTransform = false;
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations == null || !animations.debugHudAnimation.get()) {
            return;
        }

        float progress = DrawUtil.easeOutCubic(animations.debugHudProgress());
        // Once eased progress is nearly finished, no push happens at all, so a settled HUD draws
        // with no transform.
        if (progress >= 0.999f) {
            return;
        }

        context.method_51448().method_22903();
        // The shift is (1 - progress) times -(0.45 of the context width + 32); for example, eased
        // progress 0.5 with width 400 gives 0.5 × -(180 + 32) = -106, and progress 0 puts the
        // column the full 212 units off to the left.
        context.method_51448().method_46416((1.0f - progress) * -(context.method_51421() * 0.45f + 32.0f), 0.0f, 0.0f);
        enough$leftTransform = true;
    }

    @Inject(method = "method_1847", at = @At("RETURN"))
    private void enough$popLeftDebugAnimation(class_332 context, CallbackInfo ci) {
        if (!enough$leftTransform) {
            return;
        }
        // Pops only when the HEAD hook pushed; the flag is then reset so that the next call starts
        // clean.
        context.method_51448().method_22909();
        enough$leftTransform = false;
    }

    // Slides the right column in from the right; the matching pop happens at RETURN
    @Inject(method = "method_1848", at = @At("HEAD"))
    private void enough$pushRightDebugAnimation(class_332 context, CallbackInfo ci) {
        enough$rightTransform = false;
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations == null || !animations.debugHudAnimation.get()) {
            return;
        }

        float progress = DrawUtil.easeOutCubic(animations.debugHudProgress());
        if (progress >= 0.999f) {
            return;
        }

        context.method_51448().method_22903();
        // Uses the same distance as the left column but with a positive sign, so this column
        // starts off to the right.
        context.method_51448().method_46416((1.0f - progress) * (context.method_51421() * 0.45f + 32.0f), 0.0f, 0.0f);
        enough$rightTransform = true;
    }

    @Inject(method = "method_1848", at = @At("RETURN"))
    private void enough$popRightDebugAnimation(class_332 context, CallbackInfo ci) {
        if (!enough$rightTransform) {
            return;
        }
        context.method_51448().method_22909();
        enough$rightTransform = false;
    }
}
