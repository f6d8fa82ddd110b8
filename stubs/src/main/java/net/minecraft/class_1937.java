package net.minecraft;

/** Stand-in for a world. */
public class class_1937 implements class_1922 {

    private final java.util.Map<class_2338, class_2680> blocks = new java.util.HashMap<>();
    private final class_269 scoreboard = new class_269();

    public class_269 method_8428() { return scoreboard; }

    /** getBlockState: air where nothing was placed. */
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** raycast: steps along the segment and stops in the first non-air block. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750(), to = context.method_17747();
        // This samples the segment every 1/20 block and takes any non-air block as a full cube,
        // unlike the real raycast, which tests each crossed block's shape.
        int steps = Math.max(1, (int) Math.ceil(from.method_1022(to) * 20));
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(to.method_1020(from).method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!method_8320(pos).method_26215()) return new class_3965(p, pos, false);
        }
        return new class_3965(to, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350), true);
    }

    public float rainGradient;
    public float thunderGradient;
    public long timeOfDay = 1000L;

    /** getRainGradient. */
    public float method_8430(float delta) { return rainGradient; }

    /** getThunderGradient. */
    public float method_8478(float delta) { return thunderGradient; }

    /** getTimeOfDay. */
    public long method_8532() { return timeOfDay; }

    /** isRaining. */
    public boolean method_8419() { return method_8430(1.0f) > 0.2f; }
}
