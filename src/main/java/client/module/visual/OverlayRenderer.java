package client.module.visual;

import net.minecraft.class_332;

/**
 * The two overlay passes the in-game HUD runs inside its virtual-scale stack, before the chat-screen
 * overlay: renderOverlay, then renderOverlay2D. Each ends by flushing what was buffered so the
 * next pass draws on top.
 */
public final class OverlayRenderer {
    private OverlayRenderer() {
    }

    public static void renderOverlay(class_332 ctx, float tickDelta) {
        ctx.method_51452();
    }

    public static void renderOverlay2D(class_332 ctx, float tickDelta) {
        ctx.method_51452();
    }
}
