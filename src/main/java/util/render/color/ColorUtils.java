package util.render.color;

/** Colour helpers on packed ARGB ints. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Blends every channel, alpha included, from one colour to the other; t is clamped to 0..1. */
    public static int lerpColor(int from, int to, float t) {
        float k = Math.max(0.0f, Math.min(1.0f, t));
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = from >>> shift & 0xFF;
            int b = to >>> shift & 0xFF;
            result |= Math.round(a + (b - a) * k) << shift;
        }
        return result;
    }

    /** Replaces the alpha byte with alpha, clamped to 0..255. */
    public static int withAlphaInt(int color, int alpha) {
        return Math.max(0, Math.min(255, alpha)) << 24 | (color & 0xFFFFFF);
    }
}
