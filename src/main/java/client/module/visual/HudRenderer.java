package client.module.visual;

import app.hud.clickgui.ChatRenderer;

import client.ui.hud.element.base.HudElement;

import hud.screen.chat.widgets.draggable.DragManager;

import net.minecraft.class_332;

/**
 * The last pass of the mod's 2D drawing: renderHud closes the in-game HUD frame, renderScreen
 * adds the edge-distance guides of the hovered HUD element while the chat screen is open.
 */
public final class HudRenderer {
    private HudRenderer() {
    }

    public static void renderHud(class_332 ctx, float tickDelta) {
        // Flushes what the HUD elements buffered so later vanilla draws land on top of them.
        ctx.method_51452();
    }

    public static void renderScreen(class_332 ctx, int mx, int my, float delta) {
        DragManager dragManager = DragManager.getInstance();
        // While an element is dragged, ChatRenderer draws the snap guides instead.
        if (dragManager.isDragging()) return;
        float hs = HudElement.hudScale();
        ctx.method_51448().method_22903();
        ctx.method_51448().method_22905(hs, hs, 1f);
        ChatRenderer.renderDistanceOverlay(ctx, dragManager.getHovered(), 1f);
        ctx.method_51448().method_22909();
    }
}
