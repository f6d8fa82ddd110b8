/*
 * Animates a value between a hidden end and a visible end over a given duration, using eased
 * interpolation. setTarget starts a transition from the current value, and each later tick
 * recomputes the value from the elapsed wall-clock time. getValue returns a clamped reading, and
 * isRenderable reports whether the value is still visible. A startTimeMs of zero means no
 * transition is running.
 */
package client.module.visual;

import app.linkage.DrawUtil;

final class ToggleAnimation {
    private float value;
    private float startValue;
    private float targetValue;
    private long startTimeMs;
    /**
     * Matters only for the first comparison in setTarget, which then replaces it.
     */
    private long durationMs = 0x765f1cab44a12b71L ^ 0x765f1cab44a12bb9L;
    private boolean targetVisible;
    private boolean renderable;

    ToggleAnimation() {
        this((0x5a0ecc15 ^ 0x5a0ecc15) != 0);
    }

    private ToggleAnimation(boolean initiallyVisible) {
        value = initiallyVisible
                ? Float.intBitsToFloat(0xf4019fff ^ 0xcb819fff)
                : Float.intBitsToFloat(0x9e65c4bc ^ 0x9e65c4bc);
        startValue = value;
        targetValue = value;
        targetVisible = initiallyVisible;
        renderable = initiallyVisible;
    }

    final void setTarget(boolean visible, long duration) {
        // Clamping to at least 1 ms keeps the division in tick from dividing by zero.
        long clampedDuration = Math.max(1L, duration);
        // Repeated calls with the same target and duration return early, so calling this every
        // frame does not restart the transition. A change in either restarts from the current
        // value, so a reversal in the middle continues without a jump.
        if (visible == targetVisible && durationMs == clampedDuration) {
            return;
        }

        durationMs = clampedDuration;
        startValue = value;
        targetValue = visible
                ? Float.intBitsToFloat(0x16a3e886 ^ 0x2923e886)
                : Float.intBitsToFloat(0x872eeeaf ^ 0x872eeeaf);
        startTimeMs = System.currentTimeMillis();
        targetVisible = visible;
        renderable = (0xd073aba4 ^ 0xd073aba5) != 0;
    }

    final void tick() {
        // This is true before any transition has started and after the last one finished.
        if (startTimeMs == 0L) {
            return;
        }

        // Example: 150 ms elapsed of a 300 ms duration gives progress 0.5, and the value then sits
        // at the eased fraction of the way from startValue to targetValue.
        float progress = (float) (System.currentTimeMillis() - startTimeMs) / durationMs;
        if (progress >= Float.intBitsToFloat(0x1cf5320c ^ 0x2375320c)) {
            value = targetValue;
            // Resetting the start time to zero stops further ticks until setTarget starts a new
            // transition.
            startTimeMs = 0L;
            // After a transition finishes, the animation stays renderable if the target is visible
            // or if the final value is still above the threshold.
            renderable = targetVisible
                    || value > Float.intBitsToFloat(0xb31969fd ^ 0x899a7b92);
            return;
        }

        float eased = DrawUtil.easeInOutQuad(Math.max(
                Float.intBitsToFloat(0xb98635d0 ^ 0xb98635d0),
                Math.min(Float.intBitsToFloat(0x5b75686b ^ 0x64f5686b), progress)
        ));
        value = startValue + (targetValue - startValue) * eased;
    }

    final float getValue() {
        return Math.max(Float.intBitsToFloat(0x32d7e2cc ^ 0x32d7e2cc),
                Math.min(Float.intBitsToFloat(0x6f5b7ee5 ^ 0x50db7ee5), value));
    }

    final boolean isRenderable() {
        return renderable || value > Float.intBitsToFloat(0x8111a781 ^ 0xbb92b5ee);
    }
}
