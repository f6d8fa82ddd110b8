package net.minecraft;

/** Stand-in for MathHelper. */
public final class class_3532 {
    private class_3532() {
    }

    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) wrapped -= 360.0f;
        if (wrapped < -180.0f) wrapped += 360.0f;
        return wrapped;
    }
    /** lerpAngleDegrees: the shorter way round. */
    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
    /**
     * Sine and cosine here are exact Math.sin and Math.cos, while the game's MathHelper reads them
     * from a precomputed table, so results can differ slightly.
     */
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** ceil. */
    public static int method_15384(double value) { return (int) Math.ceil(value); }
    /** floor. */
    public static int method_15357(double value) { return (int) Math.floor(value); }
}
