/*
 * Takes over drawing of chat lines in class_338 whenever PlayerListAnimations.active() returns a
 * module: method_1805 is cancelled at its head and the lines, hover icons and scrollbar are
 * redrawn from the shadowed fields and methods. Each line's time fade is multiplied by an alpha
 * from enough$messageAnimation, which slides new messages in from the left over 430 ms using start
 * times kept in a map keyed by enough$messageKey. RenderStateTracker is reset on entry, on every
 * exit of the replacement and after the original body.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import app.linkage.RenderStateTracker;
import app.linkage.DrawUtil;

import client.module.visual.PlayerListAnimations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_3532;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Animates chat lines, applying horizontal and opacity transitions per message while keeping
 * the vanilla chat layout.
 */
@Mixin(class_338.class)
public abstract class ChatHudMixin {

    @Shadow @Final private class_310 field_2062;
    @Shadow @Final private List<class_303.class_7590> field_2064;
    /**
     * Added to the loop index to pick which message is drawn, and any value above zero turns the
     * slide-in off.
     */
    @Shadow private int field_2066;
    @Shadow private boolean field_2067;
    @Shadow private boolean method_23677() { return false; }
    @Shadow private static double method_19348(int age) { return 0; }
    @Shadow public abstract boolean method_1819();
    @Shadow public abstract int method_1811();
    @Shadow public abstract double method_1814();
    @Shadow public abstract int method_1813();
    @Shadow private int method_44752() { return 0; }
    @Shadow private int method_45588(double x, double y) { return -1; }
    @Shadow private int method_44720(class_303.class_7590 line) { return 0; }
    @Shadow private void method_44719(class_332 context, int x, int y, class_7591.class_7592 icon) { }

    /**
     * Maps a message key to the wall-clock millisecond its slide-in started. Entries are added
     * only for lines inside the 28-tick window, and the map is trimmed once it passes 256 entries.
     */
    @Unique private final Map<Long, Long> enough$messageAnimationStarts = new HashMap<>();

    /**
     * Replaces the chat renderer so each message can be translated before it is drawn.
     */
    @Inject(method = "method_1805", at = @At("HEAD"), cancellable = true)
    private void enough$animatedRender(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        // Runs before the active check, so the state is reset whichever body ends up drawing the
        // chat.
        RenderStateTracker.resetRenderState();
        PlayerListAnimations animations = PlayerListAnimations.active();
        // Returning without cancel lets the original method_1805 body run, and the RETURN hook
        // resets state afterwards.
        if (animations == null) return;
        ci.cancel();

        if (method_23677()) { RenderStateTracker.resetRenderState(); return; }

        int visibleLineCount = this.method_1813();
        int messageCount = this.field_2064.size();
        if (messageCount <= 0) { RenderStateTracker.resetRenderState(); return; }

        class_327 textRenderer = this.field_2062.field_1772;
        double scale = this.method_1814();
        int width = class_3532.method_15384(this.method_1811() / scale);
        int screenHeight = context.method_51443();
        int lineHeight = this.method_44752();
        // With option value v this is round(-8(v+1) + 4v) = round(-8 - 4v), so v = 0 gives -8 and
        // v = 1 gives -12.
        int lineSpacingOffset = (int) Math.round(-8.0 * (this.field_2062.field_1690.method_42546().method_41753() + 1.0) + 4.0 * (this.field_2062.field_1690.method_42546().method_41753()));
        // Baseline in scaled space, 40 units above the screen bottom: screenHeight 480 at scale
        // 1.0 gives 440.
        int bottomY = class_3532.method_15357((screenHeight - 40) / scale);
        // Mouse coordinates pass through the same 4-unit shift and 40-unit gap used for drawing,
        // and the returned index is compared with visibleIndex to pick the line that shows its
        // indicator icon.
        int hoveredEndIndex = this.method_45588(enough$toChatLineX(mouseX), enough$toChatLineY(mouseY));

        double chatOpacity = this.field_2062.field_1690.method_42542().method_41753() * 0.9 + 0.1;
        double backgroundOpacity = this.field_2062.field_1690.method_42550().method_41753();

        int renderedLines = 0;
        // Popped once after the loop. Every continue inside the loop comes before the per-line
        // push, so the stack depth stays balanced.
        context.method_51448().method_22903();
        context.method_51448().method_22905((float) scale, (float) scale, 1.0f);
        context.method_51448().method_46416(4.0f, 0.0f, 0.0f);

        for (int lineIndex = 0; lineIndex + this.field_2066 < this.field_2064.size() && lineIndex < visibleLineCount; lineIndex++) {
            int visibleIndex = lineIndex + this.field_2066;
            class_303.class_7590 line = this.field_2064.get(visibleIndex);
            if (line == null) continue;
            int age = currentTick - line.comp_895();
            if (age >= 200 && !focused) continue;

            double timeAlpha = focused ? 1.0 : method_19348(age);
            int textAlpha = (int) (255.0 * timeAlpha * chatOpacity);
            int bgAlpha = (int) (255.0 * timeAlpha * backgroundOpacity);
            // renderedLines is counted here, before the animation alpha is applied, so a line
            // hidden by the second alpha check still counts toward the scrollbar size.
            if (textAlpha <= 3) continue;
            ++renderedLines;
            // Lines stack upward: bottomY 440, lineHeight 9 and lineIndex 2 give y = 422.
            int y = bottomY - lineIndex * lineHeight;
            int textY = y + lineSpacingOffset;
            float[] messageAnimation = enough$messageAnimation(currentTick, line, focused, width);
            textAlpha = (int) (textAlpha * messageAnimation[3]);
            bgAlpha = (int) (bgAlpha * messageAnimation[3]);
            if (textAlpha <= 3) continue;

            // Balanced by the two pops at the end of the iteration. This push and the one before the
            // text must stay paired with them.
            context.method_51448().method_22903();
            context.method_51448().method_46416(messageAnimation[0], messageAnimation[1], 0.0f);
            // Scaling is pivoted on textY + 4, so the line scales around that height rather than
            // around y = 0.
            if (messageAnimation[2] != 1.0f) {
                context.method_51448().method_46416(0.0f, textY + 4.0f, 0.0f);
                context.method_51448().method_22905(messageAnimation[2], messageAnimation[2], 1.0f);
                context.method_51448().method_46416(0.0f, -(textY + 4.0f), 0.0f);
            }

            context.method_25294(-4, y - lineHeight, width + 8, y, bgAlpha << 24);
            class_7591 indicator = line.comp_897();
            if (indicator != null) {
                int indicatorColor = indicator.comp_899() | textAlpha << 24;
                context.method_25294(-4, y - lineHeight, -2, y, indicatorColor);
                if (visibleIndex == hoveredEndIndex && indicator.comp_900() != null) {
                    int iconX = this.method_44720(line);
                    int iconY = textY + 9;
                    this.method_44719(context, iconX, iconY, indicator.comp_900());
                }
            }

            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0f, 0.0f, 50.0f);
            // Chat text reaches NameProtect through this call, because method_35720 is hooked by
            // DrawContextNameProtectMixin.
            context.method_35720(textRenderer, line.comp_896(), 0, textY, textAlpha << 24 | 0xFFFFFF);
            context.method_51448().method_22909();
            context.method_51448().method_22909();
        }

        if (focused) {
            int totalHeight = messageCount * lineHeight;
            int renderedHeight = renderedLines * lineHeight;
            // With 100 messages, lineHeight 9, 10 rendered lines, field_2066 20 and bottomY 440,
            // totalHeight is 900, renderedHeight 90, scroll 20*90/100 - 440 = -422 and
            // scrollHeight 90*90/900 = 9, all in integer arithmetic.
            int scroll = this.field_2066 * renderedHeight / messageCount - bottomY;
            int scrollHeight = renderedHeight * renderedHeight / totalHeight;
            if (totalHeight != renderedHeight) {
                int alpha = scroll > 0 ? 170 : 96;
                int color = this.field_2067 ? 13382451 : 3355562;
                int x = width + 4;
                context.method_51737(x, -scroll, x + 2, -scroll - scrollHeight, 100, color + (alpha << 24));
                context.method_51737(x + 2, -scroll, x + 1, -scroll - scrollHeight, 100, 13421772 + (alpha << 24));
            }
        }

        context.method_51448().method_22909();
        RenderStateTracker.resetRenderState();
    }

    /**
     * A HEAD cancel returns before any of the body's return points, so this hook fires only when
     * the replacement declined and the original body ran.
     */
    @Inject(method = "method_1805", at = @At("RETURN"))
    private void enough$resetStateAfterChat(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        RenderStateTracker.resetRenderState();
    }

    @Unique
    private float[] enough$messageAnimation(int currentTick, class_303.class_7590 line, boolean focused, int width) {
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations == null || !animations.chatMessageAnimation.get()) return enough$messageAnimationValues(0.0f, 0.0f, 1.0f, 1.0f);
        if (focused || this.field_2066 > 0) return enough$messageAnimationValues(0.0f, 0.0f, 1.0f, 1.0f);

        int age = currentTick - line.comp_895();
        // Outside 0..28 ticks after being added, a line is drawn at rest, and its start time in
        // the map is no longer read.
        if (age < 0 || age > 28) return enough$messageAnimationValues(0.0f, 0.0f, 1.0f, 1.0f);

        long key = enough$messageKey(line);
        long now = System.currentTimeMillis();
        // The start is fixed on the first frame a key is seen, so the slide runs on wall-clock
        // time from that frame, not from the tick the line was added.
        long startedAt = this.enough$messageAnimationStarts.computeIfAbsent(key, ignored -> now);
        if (this.enough$messageAnimationStarts.size() > 256) {
            // Clearing drops every other in-flight start time, and those lines get a fresh start
            // of now on their next frame. The current key is put back so this line keeps its
            // progress.
            this.enough$messageAnimationStarts.clear();
            this.enough$messageAnimationStarts.put(key, startedAt);
        }

        // Progress is clamped to 0..1 over 430 ms, so 215 ms elapsed gives raw 0.5.
        float raw = Math.max(0.0f, Math.min(1.0f, (now - startedAt) / 430.0f));
        float move = DrawUtil.easeOutCubic(raw);
        float fade = DrawUtil.easeInOutCubic(raw);
        // At raw 0 the line sits width + 12 units left of its place (width 320 gives -332), and it
        // eases to 0 as move reaches 1.
        float offsetX = (1.0f - move) * -(width + 12.0f);
        float offsetY = 0.0f;
        float scale = 1.0f;
        float alpha = Math.max(0.05f, fade);
        return enough$messageAnimationValues(offsetX, offsetY, scale, alpha);
    }

    /**
     * Builds a per-message key from the added tick (high bits) and the content hash (low bits).
     */
    @Unique
    private long enough$messageKey(class_303.class_7590 line) {
        long added = line == null ? 0L : line.comp_895();
        int contentHash = line == null || line.comp_896() == null ? 0 : line.comp_896().hashCode();
        // The hash is widened without sign extension before the XOR, so added 5 with hash -1 gives
        // 0x5FFFFFFFF. Lines added on the same tick with equal content hashes share a key, and so
        // they share a start time.
        return (added << 32) ^ (contentHash & 0xFFFFFFFFL);
    }

    private double enough$toChatLineX(double x) { return x / this.method_1814() - 4.0; }
    /**
     * Inverts the drawing transform. X undoes the scale and the 4-unit shift. Y is measured up
     * from 40 units above method_22683().method_4502() and divided by scale times lineHeight,
     * which gives a position in line units.
     */
    private double enough$toChatLineY(double y) { double scaledY = this.field_2062.method_22683().method_4502() - y - 40.0; return scaledY / (this.method_1814() * this.method_44752()); }

    /**
     * Packs the animation state as {offsetX, offsetY, scale, alpha}.
     */
    @Unique
    private float[] enough$messageAnimationValues(float offsetX, float offsetY, float scale, float alpha) {
        return new float[] { offsetX, offsetY, scale, alpha };
    }
}
