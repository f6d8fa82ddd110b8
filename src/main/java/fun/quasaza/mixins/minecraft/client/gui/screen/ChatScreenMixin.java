/*
 * Extends the chat screen class_408 with an animated input row, draggable HUD widgets, a
 * right-click widget overlay, friend-name completion and client-side chat commands. Two pairs of
 * render injections move and fade the input row using PlayerListAnimations. One pair wraps the
 * first method_25294 call and the other wraps the field_2382 render call, and each pair shares a
 * flag so a pop only follows a matching push. The TAIL render hook draws the blur, chat widgets,
 * ChatOverlay and HUD, then refreshes the friend suggestion. Mouse handlers give ChatOverlay the
 * first chance at each event and DragManager the next. Sent text is checked against .gps,
 * CfgCommand and FriendCommand before the screen's own handling.
 */
package fun.quasaza.mixins.minecraft.client.gui.screen;

import app.render.blur.BlurRenderer;

import finder.core.feature.gps.command.GpsCommand;

import app.client.modules.BlurConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import client.module.visual.HudRenderer;
import client.module.visual.PlayerListAnimations;

import client.command.builtin.social.friend.FriendCommand;

import app.hud.clickgui.ChatRenderer;
import hud.screen.chat.widgets.draggable.DragManager;
import client.hud.clickgui.editor.popup.ChatOverlay;

import console.profiles.storage.parsing.CfgCommand;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_408.class)
public abstract class ChatScreenMixin extends class_437 {

    protected ChatScreenMixin() { super(null); }

    /**
     * Set only when a left click starts a DragManager drag and cleared on left release;
     * method_25403 and method_25406 send left-button events to DragManager only while it is true.
     */
    @Unique private boolean enough$dragging = false;
    /**
     * Suffix offered for the current input text, recomputed at the end of each render and after
     * Tab; null or empty leaves Tab to the screen.
     */
    @Unique private String enough$friendSuggestion = null;
    /**
     * Each flag records whether its push happened, so the matching AFTER injection pops only its
     * own push and cannot unbalance the stack when it returned early.
     */
    @Unique private boolean enough$chatFieldTransformPushed = false;
    @Unique private boolean enough$chatFieldBackgroundTransformPushed = false;

    @Shadow protected class_342 field_2382;

    @Inject(method = "method_25426", at = @At("HEAD"))
    private void enough$chatOpened(CallbackInfo ci) {
        PlayerListAnimations.markChatOpened();
    }

    @Inject(method = "method_25394", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_332;method_25294(IIIII)V",
            ordinal = 0
    ))
    private void enough$pushChatInputBackgroundAnimation(
            class_332 ctx,
            int mx,
            int my,
            float delta,
            CallbackInfo ci
    ) {
        // Cleared first so a true left from an earlier frame cannot trigger a pop when this frame
        // returns early.
        enough$chatFieldBackgroundTransformPushed = false;
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations == null) return;

        // Progress 0 gives offsetY 18 and alpha 0.28, progress 0.5 gives 9 and 0.64, and progress
        // 1 gives 0 and 1, leaving the row in place and opaque.
        float progress = animations.chatOpenProgress(true);
        float offsetY = (1f - progress) * 18f;
        float alpha = 0.28f + 0.72f * progress;

        // Pushed just before the first method_25294 call and popped right after it by the next
        // injector, so only that one call is shifted and tinted.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0f, offsetY, 0f);
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        enough$chatFieldBackgroundTransformPushed = true;
    }

    @Inject(method = "method_25394", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_332;method_25294(IIIII)V",
            ordinal = 0,
            shift = At.Shift.AFTER
    ))
    private void enough$popChatInputBackgroundAnimation(
            class_332 ctx,
            int mx,
            int my,
            float delta,
            CallbackInfo ci
    ) {
        if (!enough$chatFieldBackgroundTransformPushed) return;
        ctx.method_51448().method_22909();
        // Shader color goes back to opaque white so later drawing in method_25394 is not faded.
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        enough$chatFieldBackgroundTransformPushed = false;
    }

    @Inject(method = "method_25394", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_342;method_25394(Lnet/minecraft/class_332;IIF)V"
    ))
    private void enough$pushChatInputAnimation(
            class_332 ctx,
            int mx,
            int my,
            float delta,
            CallbackInfo ci
    ) {
        enough$chatFieldTransformPushed = false;
        PlayerListAnimations animations = PlayerListAnimations.active();
        // Unlike the background hook, nothing is pushed when field_2382 is null, and the pop hook
        // then does nothing either.
        if (field_2382 == null) return;
        if (animations == null) return;

        float progress = animations.chatOpenProgress(true);
        float offsetY = (1f - progress) * 18f;
        float alpha = 0.28f + 0.72f * progress;

        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0f, offsetY, 0f);
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        enough$chatFieldTransformPushed = true;
    }

    @Inject(method = "method_25394", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_342;method_25394(Lnet/minecraft/class_332;IIF)V",
            shift = At.Shift.AFTER
    ))
    private void enough$popChatInputAnimation(
            class_332 ctx,
            int mx,
            int my,
            float delta,
            CallbackInfo ci
    ) {
        if (!enough$chatFieldTransformPushed) return;
        ctx.method_51448().method_22909();
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        enough$chatFieldTransformPushed = false;
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void enough$render(class_332 ctx, int mx, int my, float delta, CallbackInfo ci) {
        DragManager dragManager = DragManager.getInstance();

        // Hover only follows the mouse while ChatOverlay is hidden.
        if (!ChatOverlay.isVisible()) {
            dragManager.updateHover(mx, my);
        }

        // Apply BlurConfig values before rendering the chat widgets
        BlurRenderer.BLUR_OFFSET = BlurConfig.hudBlurLevel();
        // BLUR_OFFSET is assigned before beginFrame or skipFrame, so the frame starts with the
        // configured level.
        if (BlurConfig.hudBlurEnabled()) {
            BlurRenderer.beginFrame();
        } else {
            BlurRenderer.skipFrame();
        }
        // Reset to opaque so the widgets below never inherit an alpha left by the input animation.
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        ChatRenderer.render(ctx, delta, dragManager.isDragging());
        dragManager.renderHoverOverlay(ctx, mx, my, delta);
        ChatOverlay.render(ctx, mx, my, delta);

        HudRenderer.renderScreen(ctx, mx, my, delta);

        // Runs every frame, so the suffix tracks each edit of the input text.
        enough$updateFriendSuggestion();
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void enough$mouseClicked(
            double mouseX,
            double mouseY,
            int button,
            CallbackInfoReturnable<Boolean> cir
    ) {
        float mx = (float) mouseX;
        float my = (float) mouseY;

        // ChatOverlay sees the click first; setting the return value true cancels the screen's own
        // handling.
        if (ChatOverlay.isVisible() && ChatOverlay.mouseClicked(mx, my, button)) {
            cir.setReturnValue(true);
            return;
        }

        DragManager dragManager = DragManager.getInstance();
        // Hover is refreshed from the click position because the render-time update is skipped
        // while the overlay is visible.
        dragManager.updateHover(mx, my);

        // Clicks in the bottom 18 rows belong to the chat input, so they never start a drag or
        // open the overlay.
        if (button == 0 && dragManager.getHovered() != null && !enough$isOverChatInput(my)) {
            if (dragManager.startDrag(mx, my)) {
                enough$dragging = true;
                cir.setReturnValue(true);
                return;
            }
        }

        // Right click outside the input opens settings for the hovered widget, or the add overlay
        // at the cursor when nothing is hovered; any other click reaches the original handler.
        if (button == 1 && !enough$isOverChatInput(my)) {
            if (dragManager.getHovered() != null) {
                ChatOverlay.openSettings(dragManager.getHovered());
            } else {
                ChatOverlay.openAdd(mx, my);
            }
            cir.setReturnValue(true);
        }
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // A release reaches DragManager only if ChatOverlay does not consume it.
        if (ChatOverlay.mouseReleased((float) mouseX, (float) mouseY, button)) {
            return true;
        }

        if (button == 0 && enough$dragging) {
            DragManager.getInstance().stopDrag();
            enough$dragging = false;
            return true;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (ChatOverlay.mouseDragged((float) mouseX, (float) mouseY, button)) {
            return true;
        }

        // Only a drag this screen started on click is forwarded; otherwise the event goes to
        // super.
        if (button == 0 && enough$dragging) {
            DragManager.getInstance().drag((float) mouseX, (float) mouseY);
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Inject(method = "method_25401", at = @At("HEAD"), cancellable = true)
    private void enough$mouseScrolled(
            double mouseX,
            double mouseY,
            double hAmount,
            double vAmount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (ChatOverlay.mouseScrolled((float) mouseX, (float) mouseY, vAmount)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void enough$friendSuggestionTab(
            int keyCode,
            int scanCode,
            int modifiers,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Tab is taken only when a non-empty suffix exists; otherwise normal Tab handling
        // continues.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_TAB
                && enough$friendSuggestion != null
                && !enough$friendSuggestion.isEmpty()) {
            field_2382.method_1867(enough$friendSuggestion);
            // Recomputed at once so the suffix matches the new text without waiting for the next
            // frame.
            enough$updateFriendSuggestion();
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_44056", at = @At("HEAD"), cancellable = true)
    private void enough$gpsCommand(String chatText, boolean addToHistory, CallbackInfo ci) {
        // Leading spaces are ignored, so "  .gps x" matches; the text is handled locally and only
        // stored in history when addToHistory is true.
        if (chatText.trim().startsWith(".gps")) {
            GpsCommand.getInstance().onChatMessage(chatText);
            if (addToHistory) {
                class_310.method_1551().field_1705.method_1743().method_1803(chatText);
            }
            ci.cancel();
        }
    }

    /**
     * Shares the head of method_44056 with the other two command hooks; once any of them cancels,
     * the original method body does not run.
     */
    @Inject(method = "method_44056", at = @At("HEAD"), cancellable = true)
    private void enough$cfgCommand(String chatText, boolean addToHistory, CallbackInfo ci) {
        if (CfgCommand.handle(chatText, addToHistory)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_44056", at = @At("HEAD"), cancellable = true)
    private void enough$friendCommand(String chatText, boolean addToHistory, CallbackInfo ci) {
        if (FriendCommand.handleCommand(chatText, addToHistory)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void enough$onRemoved(CallbackInfo ci) {
        // DragManager's cursor is reset at the head of method_25432, including when the screen is
        // left while a drag is active.
        DragManager.getInstance().resetCursor();
    }

    @Unique
    private void enough$updateFriendSuggestion() {
        // Without field_2382 no suffix can be computed, so any old suggestion is dropped.
        if (field_2382 == null) {
            enough$friendSuggestion = null;
            return;
        }

        enough$friendSuggestion = FriendCommand.getSuggestionSuffix(field_2382.method_1882());
        // The suffix, possibly null, is passed to field_2382 each time, so an old one is replaced
        // rather than kept.
        field_2382.method_1887(enough$friendSuggestion);
    }

    @Unique private boolean enough$isOverChatInput(float mouseY) {
        // With field_22790 = 240, for example, any y from 222 upward counts as the input row.
        return mouseY >= field_22790 - 18;
    }
}
