/*
 * Draws a centred, rounded panel of the connected players' profile names that grows downward while
 * the player-list key is held and shrinks after release. tickAnimation drives the open/close
 * animation toward its target, and the static queries let other code hide the vanilla list and
 * read the panel's size and progress.
 */
package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import app.linkage.DrawUtil;
import app.render.font.FontStyle;

import client.module.Module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_9779;

import text.render.FontRenderer;

/**
 * The mod's own tab list: while enabled it replaces the vanilla player list, opens and closes with
 * the player-list key and pushes the boss bars down by its height.
 */
@ModuleInfo(name = "Custom Tab", id = "custom_tab", description = "Свой список игроков", category = ModuleCategory.VISUAL)
public class CustomTabHud extends Module {
    /**
     * Time for a full open or close.
     */
    private static final long OPEN_DURATION_MS = 180L;
    private static final float TEXT_SIZE = 8.0F;
    private static final float ROW_HEIGHT = 11.0F;
    private static final float PADDING = 5.0F;
    private static final float TOP = 10.0F;
    private static CustomTabHud INSTANCE;

    private final ToggleAnimation animation = new ToggleAnimation();
    private boolean registered;

    public CustomTabHud() {
        INSTANCE = this;
    }

    @Override
    protected void onEnable() {
        // The HUD listener is registered at most once, on the first enable; after a disable it
        // stays registered and render returns early.
        if (!registered) {
            HudRenderCallback.EVENT.register(this::render);
            registered = true;
        }
    }

    public static boolean customTabEnabled() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }

    /** True while the custom list is held open or still closing, so the vanilla list stays hidden. */
    public static boolean shouldRenderCustomTab() {
        return customTabEnabled() && (keyHeld() || INSTANCE.animation.isRenderable());
    }

    /** Called once a frame from the HUD pass. */
    public static void tickAnimation(float tickDelta) {
        if (INSTANCE == null) return;
        INSTANCE.animation.setTarget(customTabEnabled() && keyHeld(), OPEN_DURATION_MS);
        INSTANCE.animation.tick();
    }

    public static float getAnimationProgress() {
        return INSTANCE == null ? 0.0F : INSTANCE.animation.getValue();
    }

    /** {width, height} of the list as drawn now, or null without a connection. */
    public static float[] getPreferredSize() {
        List<String> names = names();
        if (names == null) return null;
        float width = 0.0F;
        for (String name : names) width = Math.max(width, FontRenderer.getTextWidth(name, TEXT_SIZE, FontStyle.REGULAR));
        // Width is the widest name plus padding on both sides, and height is 11 per row plus
        // padding: three names with the widest 40 wide give {50, 43}.
        return new float[] {width + PADDING * 2.0F, names.size() * ROW_HEIGHT + PADDING * 2.0F};
    }

    private void render(class_332 context, class_9779 counter) {
        animation.tick();
        float progress = DrawUtil.easeOutCubic(getAnimationProgress());
        float[] size = getPreferredSize();
        // The eased progress scales both the panel's height and its alpha; below 0.01 nothing is
        // drawn.
        if (!isEnabled() || progress <= 0.01F || size == null) return;
        float x = (context.method_51421() - size[0]) / 2.0F;
        float alpha = Math.min(1.0F, progress);
        DrawUtil.drawRoundedRect(context, x, TOP, size[0], size[1] * progress, 4.0F, DrawUtil.withAlpha(0xC0101014, alpha));
        float y = TOP + PADDING;
        for (String name : names()) {
            // A row is drawn only once it fits wholly inside the grown height, so names appear one
            // by one as the panel opens.
            if (y + ROW_HEIGHT > TOP + size[1] * progress) break;
            FontRenderer.drawText(context, name, x + PADDING, y, TEXT_SIZE, DrawUtil.withAlpha(0xFFFFFFFF, alpha), FontStyle.REGULAR);
            y += ROW_HEIGHT;
        }
    }

    private static List<String> names() {
        // Null while method_1562 is null, which makes getPreferredSize null and stops render.
        if (mc.method_1562() == null) return null;
        List<String> names = new ArrayList<>();
        for (class_640 entry : mc.method_1562().method_45732()) names.add(entry.method_2966().getName());
        return names;
    }

    private static boolean keyHeld() {
        // Reads as not held while field_1690 is not set.
        return mc.field_1690 != null && mc.field_1690.field_1907.method_1434();
    }
}
