/*
 * Provides HUD drawing helpers: frame timing feeds animate, colour helpers reshape ARGB ints, and
 * each shape method starts a blended position-colour buffer through begin, adds vertices under the
 * context's current matrix, then draws it through end. beginFrame is meant to run once per frame
 * before getFrameDelta is read; lastFrameNanos and frameDelta are the only mutable state. The
 * textured rounded rectangle sets up its own shader and texture, and the marquee text brackets its
 * draws with a scissor.
 */
package app.linkage;

import app.render.font.FontStyle;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_10142;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.joml.Matrix4f;

import text.render.FontRenderer;

/**
 * Shapes, colours, easing and frame timing for the HUD. Shapes are built as position-colour
 * meshes under the context's current matrix.
 */
public final class DrawUtil {
    /**
     * Points for a full circle; drawArc uses a share of them proportional to its progress, at
     * least one.
     */
    private static final int ARC_SEGMENTS = 48;
    /**
     * Segments per quarter-circle corner, giving seven points per corner including both ends.
     */
    private static final int CORNER_SEGMENTS = 6;
    /**
     * -1 marks that no frame has been seen yet, so the first beginFrame yields a delta of exactly
     * 1.
     */
    private static long lastFrameNanos = -1L;
    /** Time since the previous frame in 60 Hz frames, capped at 5. */
    private static float frameDelta = 1.0F;

    private DrawUtil() {
    }

    // ===== frame timing and easing =====

    public static void beginFrame() {
        long now = System.nanoTime();
        // Example: 33.3 ms since the last frame gives 0.0333 * 60 = 2 frames; a long pause is
        // capped at 5 so animations don't leap.
        frameDelta = lastFrameNanos < 0L ? 1.0F : Math.min(5.0F, (now - lastFrameNanos) / 1.0E9F * 60.0F);
        lastFrameNanos = now;
    }

    public static float getFrameDelta() {
        return frameDelta;
    }

    /** Moves current toward target by the fraction speed per 60 Hz frame. */
    public static float animate(float current, float target, float speed, float delta) {
        // Frame-rate independent: speed 0.2 with delta 2 gives 1 - 0.8^2 = 0.36, the same as two
        // 60 Hz steps of 0.2. Speed is clamped to 0..1 and a negative delta to 0, which gives
        // factor 0 and no movement.
        float factor = 1.0F - (float) Math.pow(1.0F - Math.max(0.0F, Math.min(1.0F, speed)), Math.max(0.0F, delta));
        float next = current + (target - current) * factor;
        // Snaps onto the target within 1e-4 so the exponential approach actually ends instead of
        // creeping forever.
        return Math.abs(target - next) < 1.0E-4F ? target : next;
    }

    public static float easeInOutCubic(float t) {
        // Expects t in 0..1; both branches meet at t 0.5, where 4 * 0.125 and 1 - 1/2 each give
        // 0.5.
        return t < 0.5F ? 4.0F * t * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 3.0D) / 2.0F;
    }

    public static float easeInOutQuad(float t) {
        // Same split as the cubic: at t 0.5, 2 * 0.25 and 1 - 1/2 both give 0.5.
        return t < 0.5F ? 2.0F * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 2.0D) / 2.0F;
    }

    public static float easeOutCubic(float t) {
        return 1.0F - (float) Math.pow(1.0F - t, 3.0D);
    }

    public static float easeOutQuad(float t) {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }

    public static float easeOutBack(float t) {
        // The curve overshoots past 1 before settling: t 0 gives 1 - 2.70158 + 1.70158 = 0, t 0.8
        // gives about 1.047, t 1 gives 1.
        float c1 = 1.70158F;
        float c3 = c1 + 1.0F;
        return 1.0F + c3 * (float) Math.pow(t - 1.0F, 3.0D) + c1 * (float) Math.pow(t - 1.0F, 2.0D);
    }

    // ===== colours =====

    /** Multiplies the colour's alpha (a colour without alpha bits counts as opaque) by alpha. */
    public static int withAlpha(int color, float alpha) {
        // Example: 0x00FF0000 counts as alpha 255, so with alpha 0.5 the result is round(127.5) =
        // 128, i.e. 0x80FF0000.
        int base = (color >>> 24) == 0 ? 255 : color >>> 24;
        int a = Math.round(base * Math.max(0.0F, Math.min(1.0F, alpha)));
        return (a << 24) | (color & 0xFFFFFF);
    }

    public static int lerpColor(int from, int to, float t) {
        float k = Math.max(0.0F, Math.min(1.0F, t));
        int result = 0;
        // Blends each of the four 8-bit channels separately, alpha included at shift 24; a channel
        // going from 0x00 to 0xFF at t 0.5 gives 128.
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = from >>> shift & 0xFF;
            int b = to >>> shift & 0xFF;
            result |= Math.round(a + (b - a) * k) << shift;
        }
        return result;
    }

    // ===== scissor =====

    public static void enableScissor(float x, float y, float width, float height) {
        RenderStateTracker.enableScissor(x, y, width, height);
    }

    public static void disableScissor() {
        RenderStateTracker.disableScissor();
    }

    // ===== shapes =====

    public static void drawRect(class_332 context, float x, float y, float width, float height, int color) {
        // Non-positive sizes draw nothing.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        class_287 buffer = begin(class_293.class_5596.field_27382);
        Matrix4f m = matrix(context);
        // Corners go top-left, bottom-left, bottom-right, top-right.
        buffer.method_22918(m, x, y, 0.0F).method_39415(color);
        buffer.method_22918(m, x, y + height, 0.0F).method_39415(color);
        buffer.method_22918(m, x + width, y + height, 0.0F).method_39415(color);
        buffer.method_22918(m, x + width, y, 0.0F).method_39415(color);
        end(buffer);
    }

    public static void drawRoundedRect(class_332 context, float x, float y, float width, float height, float radius, int color) {
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        // Clamps the radius to half the shorter side so opposite arcs can't overlap; width 40,
        // height 10, radius 8 gives r 5.
        float r = Math.max(0.0F, Math.min(radius, Math.min(width, height) / 2.0F));
        // A near-zero radius falls back to the plain rectangle.
        if (r < 0.01F) {
            drawRect(context, x, y, width, height, color);
            return;
        }
        class_287 buffer = begin(class_293.class_5596.field_27381);
        Matrix4f m = matrix(context);
        // The centre vertex comes first, then the outline points around it.
        buffer.method_22918(m, x + width / 2.0F, y + height / 2.0F, 0.0F).method_39415(color);
        // Each entry is a corner's arc centre and start angle in degrees; with y pointing down,
        // angles grow clockwise, so -90 starts the top-right arc at the top edge.
        float[][] corners = {{x + width - r, y + r, -90}, {x + width - r, y + height - r, 0}, {x + r, y + height - r, 90}, {x + r, y + r, 180}};
        for (float[] c : corners) {
            for (int i = 0; i <= CORNER_SEGMENTS; i++) {
                double a = Math.toRadians(c[2] + 90.0 * i / CORNER_SEGMENTS);
                buffer.method_22918(m, c[0] + (float) Math.cos(a) * r, c[1] + (float) Math.sin(a) * r, 0.0F).method_39415(color);
            }
        }
        // Repeats the first outline point, the top of the top-right arc, to close the outline.
        buffer.method_22918(m, x + width - r, y, 0.0F).method_39415(color);
        end(buffer);
    }

    /** Soft shadow: rounded layers spreading blur units outward, fading to nothing. */
    public static void drawShadow(class_332 context, float x, float y, float width, float height, float radius, float blur, int color) {
        // Four layers from widest to narrowest, e.g. blur 8 gives spreads 8, 6, 4, 2; each carries
        // a quarter of the colour's alpha, so the overlaps stack up and the shadow is densest next
        // to the box.
        int layers = 4;
        for (int i = layers; i >= 1; i--) {
            float spread = blur * i / layers;
            drawRoundedRect(context, x - spread, y - spread, width + spread * 2.0F, height + spread * 2.0F, radius + spread,
                withAlpha(color, 1.0F / layers));
        }
    }

    public static void drawCircle(class_332 context, float centerX, float centerY, float radius, int color) {
        drawEllipse(context, centerX, centerY, radius, radius, color);
    }

    public static void drawEllipse(class_332 context, float centerX, float centerY, float radiusX, float radiusY, int color) {
        // Non-positive radii draw nothing.
        if (radiusX <= 0.0F || radiusY <= 0.0F) {
            return;
        }
        class_287 buffer = begin(class_293.class_5596.field_27381);
        Matrix4f m = matrix(context);
        buffer.method_22918(m, centerX, centerY, 0.0F).method_39415(color);
        // Runs through ARC_SEGMENTS inclusive, so the last point repeats the first and closes the
        // ellipse.
        for (int i = 0; i <= ARC_SEGMENTS; i++) {
            double a = Math.PI * 2.0 * i / ARC_SEGMENTS;
            buffer.method_22918(m, centerX + (float) Math.cos(a) * radiusX, centerY + (float) Math.sin(a) * radiusY, 0.0F).method_39415(color);
        }
        end(buffer);
    }

    public static void drawCircleOutline(class_332 context, float centerX, float centerY, float radius, float lineWidth, int color) {
        drawArc(context, centerX, centerY, radius, lineWidth, color, 1.0F);
    }

    /** Ring segment clockwise from the top, covering progress (0..1) of the circle. */
    public static void drawArc(class_332 context, float centerX, float centerY, float radius, float lineWidth, int color, float progress) {
        float p = Math.max(0.0F, Math.min(1.0F, progress));
        // Progress 0.25 gives 12 segments over a quarter turn; at least one segment is always
        // built.
        int segments = Math.max(1, Math.round(ARC_SEGMENTS * p));
        // The inner radius stops at zero, so a line wider than the diameter fills the middle.
        float inner = Math.max(0.0F, radius - lineWidth / 2.0F);
        float outer = radius + lineWidth / 2.0F;
        class_287 buffer = begin(class_293.class_5596.field_27380);
        Matrix4f m = matrix(context);
        for (int i = 0; i <= segments; i++) {
            // Starts at -pi/2, the top on screen, and advances clockwise because y grows downward.
            double a = -Math.PI / 2.0 + Math.PI * 2.0 * p * i / segments;
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            // An outer and an inner vertex per step, so consecutive pairs span the band of the
            // ring.
            buffer.method_22918(m, centerX + cos * outer, centerY + sin * outer, 0.0F).method_39415(color);
            buffer.method_22918(m, centerX + cos * inner, centerY + sin * inner, 0.0F).method_39415(color);
        }
        end(buffer);
    }

    /**
     * Draws the texture region (u, v, regionWidth, regionHeight of a textureWidth x textureHeight
     * texture) into a rectangle whose corners are rounded on the CPU (radii top-left, top-right,
     * bottom-right, bottom-left).
     */
    public static void drawRoundedTextureUVCPU(Matrix4f matrix, class_2960 texture, float x, float y, float width, float height,
            float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft,
            float u, float v, float regionWidth, float regionHeight, int textureWidth, int textureHeight, float alpha) {
        // Nearly invisible or empty rectangles return before any render state is touched.
        if (alpha <= 0.005F || width <= 0.0F || height <= 0.0F) {
            return;
        }
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_10142.field_53880);
        RenderSystem.setShaderTexture(0, texture);
        int color = withAlpha(0xFFFFFF, alpha);
        // Converts pixel coordinates to 0..1 texture space; u 16 of a 64-wide texture gives u0
        // 0.25.
        float u0 = u / textureWidth;
        float v0 = v / textureHeight;
        float du = regionWidth / textureWidth;
        float dv = regionHeight / textureHeight;
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1575);
        float cx = x + width / 2.0F;
        float cy = y + height / 2.0F;
        vertexUV(buffer, matrix, cx, cy, x, y, width, height, u0, v0, du, dv, color);
        // Radii are used as given; a zero radius puts all seven points of that corner on the
        // corner itself.
        float[][] corners = {
            {x + width - radiusTopRight, y + radiusTopRight, radiusTopRight, -90},
            {x + width - radiusBottomRight, y + height - radiusBottomRight, radiusBottomRight, 0},
            {x + radiusBottomLeft, y + height - radiusBottomLeft, radiusBottomLeft, 90},
            {x + radiusTopLeft, y + radiusTopLeft, radiusTopLeft, 180}};
        for (float[] c : corners) {
            for (int i = 0; i <= CORNER_SEGMENTS; i++) {
                double a = Math.toRadians(c[3] + 90.0 * i / CORNER_SEGMENTS);
                vertexUV(buffer, matrix, c[0] + (float) Math.cos(a) * c[2], c[1] + (float) Math.sin(a) * c[2],
                    x, y, width, height, u0, v0, du, dv, color);
            }
        }
        // Repeats the first outline point to close the shape.
        vertexUV(buffer, matrix, x + width - radiusTopRight, y, x, y, width, height, u0, v0, du, dv, color);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
    }

    private static void vertexUV(class_287 buffer, Matrix4f matrix, float px, float py, float x, float y, float width, float height,
            float u0, float v0, float du, float dv, int color) {
        // Texture coordinates follow the vertex's position in the rectangle, so the centre vertex
        // samples the region's middle, u0 + du / 2.
        buffer.method_22918(matrix, px, py, 0.0F)
            .method_22913(u0 + (px - x) / width * du, v0 + (py - y) / height * dv)
            .method_39415(color);
    }

    /**
     * Text wider than maxWidth scrolls left in a loop, with gap between the copies, clipped to
     * maxWidth x clipHeight.
     */
    public static void drawMarqueeText(class_332 context, String text, float x, float y, float maxWidth, float clipHeight,
            float size, int color, FontStyle style, float gap) {
        float textWidth = FontRenderer.getTextWidth(text, size, style);
        // Text that fits is drawn once, with no clipping or motion.
        if (textWidth <= maxWidth) {
            FontRenderer.drawText(context, text, x, y, size, color, style);
            return;
        }
        // One loop covers the text plus the gap; width 100 and gap 20 wrap every 120 units, six
        // seconds at 20 units per second.
        float period = textWidth + gap;
        float speed = 20.0F;
        // Driven by wall-clock time, so the scroll speed doesn't depend on the frame rate.
        float offset = (float) ((System.currentTimeMillis() / 1000.0D * speed) % period);
        enableScissor(x, y, maxWidth, clipHeight);
        FontRenderer.drawText(context, text, x - offset, y, size, color, style);
        // A second copy one period to the right fills the space as the first scrolls out of the
        // clip.
        FontRenderer.drawText(context, text, x - offset + period, y, size, color, style);
        disableScissor();
    }

    /**
     * The pose matrix on top of the context's stack, so shapes follow any translation or scale
     * pushed there.
     */
    private static Matrix4f matrix(class_332 context) {
        return context.method_51448().method_23760().method_23761();
    }

    private static class_287 begin(class_293.class_5596 mode) {
        // Every shape enables blending and selects the position-colour shader before opening its
        // buffer; blending is left on afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_10142.field_53876);
        return class_289.method_1348().method_60827(mode, class_290.field_1576);
    }

    private static void end(class_287 buffer) {
        // Finishes the buffer and draws it at once.
        class_286.method_43433(buffer.method_60800());
    }
}
