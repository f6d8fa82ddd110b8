/*
 * Hooks the in-game HUD's render calls to add the client's own drawing and to hide or replace
 * vanilla parts. The head of the main render resets shared render state and sets blur for the
 * frame. Its tail draws the overlays, the GPS route, cooldowns, draggable elements and the HUD
 * under one common scale. Further hooks cancel the sidebar, portal and pumpkin overlays by
 * NoRender settings or an active custom scoreboard element, tint locked hotbar slots, animate the
 * player list and replace the crosshair. RenderStateTracker.resetRenderState is called around
 * these sections so each starts from a reset state.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import app.render.blur.BlurRenderer;

import finder.core.feature.gps.command.GpsCommand;

import app.linkage.HandBlurRenderer;
import client.ui.hud.element.base.HudElement;
import app.linkage.RenderStateTracker;
import app.linkage.DrawUtil;

import app.garrodex.module.LockSlot;
import trading.autoresell.module.ScoreboardCapture;

import app.client.modules.BlurConfig;

import client.module.visual.OverlayRenderer;
import client.module.visual.NoRenderModule;
import client.module.visual.CustomTabHud;
import client.module.visual.HudRenderer;
import client.module.visual.PlayerListAnimations;
import client.module.visual.CrosshairModule;
import client.module.visual.CooldownsModule;

import app.meta.client.feature.module.manager.ModuleManager;

import app.hud.clickgui.ScreenOverlayRenderer;
import hud.screen.chat.widgets.draggable.DragManager;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_408;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
    @Shadow
    @Final
    private class_310 field_2035;

    @Shadow
    @Final
    private class_355 field_2015;

    @Unique
    private float enough$smoothCooldown = 1.0F;

    @Inject(method = "method_1753", at = @At("HEAD"))
    private void enough$beginBlur(class_332 ctx, class_9779 counter, CallbackInfo ci) {
        DrawUtil.beginFrame();
        RenderStateTracker.resetRenderState();
        // The blur level is stored before the enabled check, so it is set even on frames where
        // blur is skipped.
        BlurRenderer.BLUR_OFFSET = BlurConfig.hudBlurLevel();
        if (BlurConfig.hudBlurEnabled()) {
            BlurRenderer.beginFrame();
        } else {
            BlurRenderer.skipFrame();
        }
        HandBlurRenderer.render(ctx);
    }

    @Inject(method = "method_1757", at = @At("HEAD"), cancellable = true)
    private void onRenderScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        RenderStateTracker.resetRenderState();

        // Capture runs before either cancel, so the objective is recorded even when the vanilla
        // sidebar is hidden.
        ScoreboardCapture.captureFromScoreboard(objective);

        // Если включен NoRender scoreboard, блокируем любой scoreboard
        if (NoRenderModule.INSTANCE != null &&
                NoRenderModule.INSTANCE.isEnabled() &&
                NoRenderModule.INSTANCE.scoreboard.get()) {
            ci.cancel();
            return;
        }

        // Если есть активный CustomScoreboard элемент, блокируем ванильный scoreboard
        DragManager dragManager = DragManager.getInstance();
        // Any active draggable element with type id "custom_scoreboard" replaces the vanilla
        // sidebar, whatever the NoRender settings are.
        if (dragManager.getActiveElementByTypeId("custom_scoreboard") != null) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1757", at = @At("RETURN"))
    private void enough$resetStateAfterScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        RenderStateTracker.resetRenderState();
    }

    @Inject(method = "method_1746", at = @At("HEAD"), cancellable = true)
    private void onRenderPortal(class_332 context, float nauseaStrength, CallbackInfo ci) {
        if (NoRenderModule.INSTANCE != null && NoRenderModule.INSTANCE.isEnabled() && NoRenderModule.INSTANCE.portal.get()) {
            ci.cancel();
        }
    }


    @Inject(method = "method_1759", at = @At("TAIL"))
    private void onRenderHotbar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        RenderStateTracker.resetRenderState();
        
        // Runs at TAIL, so the tint is drawn on top of the finished vanilla hotbar.
        LockSlot module = LockSlot.getInstance();
        if (module != null && module.isEnabled()) {
            class_310 mc = class_310.method_1551();
            int scaledWidth = mc.method_22683().method_4486();
            int scaledHeight = mc.method_22683().method_4502();
            
            context.method_51448().method_22903();
            // Поднимаем подсветку над слотами по оси Z
            context.method_51448().method_46416(0f, 0f, 200f);

            for (int i = 0; i < 9; i++) {
                if (module.isLocked(i)) {
                    // The slot origin is the screen center minus 88 plus 20 per slot. At a width
                    // of 320, slot 0 starts at x = 72 and slot 8 at x = 232. Each is a 16x16 fill
                    // at height - 19 in semi-transparent red.
                    int x = (scaledWidth / 2) - 88 + (i * 20);
                    int y = scaledHeight - 19;
                    
                    context.method_25294(x, y, x + 16, y + 16, 0x60FF0000);
                }
            }
            context.method_51448().method_22909();
        }
    }

    @Inject(method = "method_31977", at = @At("HEAD"), cancellable = true)
    private void onRenderOverlay(class_332 context, class_2960 texture, float opacity, CallbackInfo ci) {
        // Тыква
        if (texture.method_12832().contains("pumpkinblur") && NoRenderModule.INSTANCE != null &&
                NoRenderModule.INSTANCE.isEnabled() && NoRenderModule.INSTANCE.pumpkin.get()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void enough$renderHud(class_332 ctx, class_9779 counter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        RenderStateTracker.resetRenderState();
        // Everything between this push and the pop at the scaled HUD size works in HudElement's
        // virtual coordinates, which is why the chat overlay gets hudScreenWidth/Height rather
        // than window sizes.
        float fixedScale = HudElement.hudScale();
        ctx.method_51448().method_22903();
        ctx.method_51448().method_22905(fixedScale, fixedScale, 1.0F);
        OverlayRenderer.renderOverlay(ctx, counter.method_60637(true));
        OverlayRenderer.renderOverlay2D(ctx, counter.method_60637(true));

        // Рендерим ScreenOverlay в ChatScreen, но масштабируем под виртуальные размеры
        if (client.field_1755 instanceof class_408) {
            ScreenOverlayRenderer.render(ctx, HudElement.hudScreenWidth(), HudElement.hudScreenHeight());
        }
        ctx.method_51448().method_22909();
        
        // With the HUD hidden, the scaled overlays above still draw, but the GPS route, cooldowns,
        // draggable elements and HudRenderer are skipped.
        if (client.field_1690 != null && client.field_1690.field_1842) {
            RenderStateTracker.resetRenderState();
            return;
        }
        
        // Рендер GPS маршрута
        GpsCommand.getInstance().renderOverlay(ctx, counter.method_60637(true));
        // Рендер визуалов hotbar
        CooldownsModule.renderHotbarOverlay(ctx, counter.method_60637(true));
        CustomTabHud.tickAnimation(counter.method_60637(true));
        ctx.method_51452(); // Флаш накопленной отрисовки перед HUD-элементами
        DragManager.getInstance().renderAll(ctx, counter.method_60637(true));
        HudRenderer.renderHud(ctx, counter.method_60637(true));
        RenderStateTracker.resetRenderState();
    }

    @Inject(method = "method_55804", at = @At("HEAD"), cancellable = true)
    private void enough$renderAnimatedVanillaPlayerList(class_332 ctx, class_9779 counter, CallbackInfo ci) {
        PlayerListAnimations animations = PlayerListAnimations.active();
        // Returning without cancelling leaves the vanilla player list untouched when the animation
        // setting is off, no module is active, or the custom tab takes over.
        if (animations == null || !animations.vanillaTabAnimation.get() || CustomTabHud.shouldRenderCustomTab()) {
            return;
        }
        if (this.field_2035 == null || this.field_2035.field_1687 == null || this.field_2035.field_1724 == null || this.field_2035.field_1690 == null) {
            return;
        }

        class_269 scoreboard = this.field_2035.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45156);
        // True only in singleplayer with at most one listed player and no list objective. In that
        // case the list counts as not shown even while the key is held.
        boolean hiddenSingleplayerList = this.field_2035.method_1542()
            && this.field_2035.method_1562() != null
            && this.field_2035.method_1562().method_45732().size() <= 1
            && objective == null;
        boolean shown = this.field_2035.field_1690.field_1907.method_1434() && !hiddenSingleplayerList;
        animations.updatePlayerListShown(shown);
        // The animation is told the new shown state first. Only after the list is released and its
        // fade-out has finished is it made invisible and vanilla rendering cancelled.
        if (!shown && !animations.shouldRenderPlayerList()) {
            this.field_2015.method_1921(false);
            ci.cancel();
            return;
        }

        // Eased progress at or below 0.001 is treated as fully closed, so no near-zero-scale draw
        // happens.
        float progress = DrawUtil.easeInOutCubic(animations.playerListProgress());
        if (progress <= 0.001f) {
            this.field_2015.method_1921(false);
            ci.cancel();
            return;
        }

        ci.cancel();
        this.field_2015.method_1921(true);

        float centerX = ctx.method_51421() * 0.5f;
        float tabOffsetY = 24.0f;
        ctx.method_51448().method_22903();
        try {
            // The list slides down 8 pixels as it opens. At eased progress 0.5 the y offset is 24
            // - 4 = 20. Translating to the center, scaling, then translating back scales it
            // horizontally about the screen center and vertically from that offset.
            ctx.method_51448().method_46416(centerX, tabOffsetY - (1.0f - progress) * 8.0f, 0.0f);
            ctx.method_51448().method_22905(progress, progress, 1.0f);
            ctx.method_51448().method_46416(-centerX, 0.0f, 0.0f);
            this.field_2015.method_1919(ctx, ctx.method_51421(), scoreboard, objective);
        } finally {
            // The finally block pops the matrix even if the list render throws, keeping the stack
            // balanced.
            ctx.method_51448().method_22909();
        }
        // During fade-out the list is drawn visible for this frame, then marked invisible again
        // once the animation reports it no longer needs rendering.
        if (!shown && !animations.shouldRenderPlayerList()) {
            this.field_2015.method_1921(false);
        }
    }

    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void onRenderCrosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        CrosshairModule crosshairModule = ModuleManager.getInstance().get(CrosshairModule.class);
        // A missing or disabled module leaves the vanilla crosshair in place.
        if (crosshairModule == null || !crosshairModule.isEnabled()) return;

        class_310 client = class_310.method_1551();

        // Скрываем при открытом F1
        if (client.field_1690 != null && client.field_1690.field_1842) {
            ci.cancel();
            return;
        }

        // From here on the vanilla crosshair is always cancelled. A null player returns before the
        // push, so nothing is drawn and the matrix stack stays balanced.
        ci.cancel();

        if (client.field_1724 == null) return;

        float fixedScale = HudElement.hudScale();
        float x = HudElement.hudScreenWidth() / 2.0f;
        float y = HudElement.hudScreenHeight() / 2.0f;
        int color = crosshairModule.color.get().intValue();
        String type = crosshairModule.type.get();
        context.method_51448().method_22903();
        context.method_51448().method_22905(fixedScale, fixedScale, 1.0f);

        if ("Орбиз".equals(type)) {
            DrawUtil.drawCircle(context, x, y, 1.2f, color);
            // Pops before the early return so the push above is matched.
            context.method_51448().method_22909();
            return;
        }

        if ("Круг".equals(type)) {
            float rawProgress = client.field_1724.method_7261(0.0f);
            // The follow rate grows with tick delta and is capped at 1. At a delta of 0.5 it is
            // 0.18 + 0.14 = 0.32, so the smoothed value closes 32% of the gap this frame. From a
            // delta of about 2.93 it snaps fully.
            float follow = Math.min(1.0f, 0.18f + tickCounter.method_60637(true) * 0.28f);
            this.enough$smoothCooldown += (rawProgress - this.enough$smoothCooldown) * follow;
            float progress = this.enough$smoothCooldown;
            float radius = 3.35f;
            float lineWidth = 0.95f;

            // Full cooldown draws a closed ring and partial progress draws an arc. Progress at or
            // below 0.001 draws nothing, as does any type other than the two handled, while the
            // vanilla crosshair stays cancelled.
            if (progress >= 1.0f) {
                DrawUtil.drawCircleOutline(context, x, y, radius, lineWidth, color);
            } else if (progress > 0.001f) {
                DrawUtil.drawArc(context, x, y, radius, lineWidth, color, progress);
            }
        }
        context.method_51448().method_22909();
    }
}
