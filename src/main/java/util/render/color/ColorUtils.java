package util.render.color;

import app.linkage.DrawUtil;

/** Colour helpers on packed ARGB ints. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Blends every channel, alpha included, from one colour to the other; t is clamped to 0..1. */
    public static int lerpColor(int from, int to, float t) {
        return DrawUtil.lerpColor(from, to, t);
    }

    /** Replaces the alpha byte with alpha, clamped to 0..255. */
    public static int withAlphaInt(int color, int alpha) {
        // Clamps alpha, then puts it in the top byte and keeps RGB. 0x12345678 with 300 gives
        // 0xFF345678.
        return Math.max(0, Math.min(255, alpha)) << 24 | (color & 0xFFFFFF);
    }
}
