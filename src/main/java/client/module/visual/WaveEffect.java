/*
 * One expanding ring around a fixed centre that lasts durationMs from startTime; each render
 * recomputes radius and fade from the clock and asks owner.drawOutline to draw every non-empty
 * block shape inside the ring at the centre's height.
 */
package client.module.visual;

import util.render.color.ColorUtils;

import net.minecraft.class_2338;
import net.minecraft.class_243;

final class WaveEffect {
    private final class_2338 centerPos;
    private final long startTime;
    private final long durationMs;
    private final double maxRadius;
    private final int searchRadius;
    final JumpEffect owner;

    WaveEffect(
            JumpEffect owner,
            class_2338 centerPos,
            long startTime,
            long durationMs,
            double maxRadius) {
        this.owner = owner;
        this.centerPos = centerPos;
        this.startTime = startTime;
        // Durations below 1 ms become 1, so the progress division in render never divides by zero.
        this.durationMs = Math.max(1L, durationMs);
        this.maxRadius = maxRadius;
        // Bound of the square scan: a radius of 5.5 gives 6, so x and z each run from -6 to 6.
        this.searchRadius = (int) Math.ceil(maxRadius);
    }

    final boolean isExpired() {
        return System.currentTimeMillis() - startTime > durationMs;
    }

    final void render(org.joml.Matrix4f matrix, class_243 cameraPos) {
        long elapsed = System.currentTimeMillis() - startTime;
        // Progress is clamped to 0..1 and eased out cubically: at 0.5 the ring already spans 0.875
        // of maxRadius.
        float progress = Math.min(1.0f, Math.max(0.0f, (float) elapsed / durationMs));
        float easedProgress = easeOut(progress);
        float waveRadius = easedProgress * (float) maxRadius;
        float fadeAlpha;
        // Fades in over the first 15% and out over the last 25% along a cube curve; at progress
        // 0.875 alpha is 1 - 0.5³ = 0.875.
        if (progress < 0.15f) {
            fadeAlpha = progress / 0.15f;
        } else if (progress >= 0.75f) {
            fadeAlpha = 1.0f - cube((progress - 0.75f) / 0.25f);
        } else {
            fadeAlpha = 1.0f;
        }

        int rendered = 0;
        for (int x = -searchRadius; x <= searchRadius && rendered < JumpEffect.MAX_RENDERED_PER_FRAME; x++) {
            for (int z = -searchRadius; z <= searchRadius && rendered < JumpEffect.MAX_RENDERED_PER_FRAME; z++) {
                double distance = Math.sqrt(x * x + z * z);
                // Keeps only columns with waveRadius - BAND_WIDTH ≤ distance ≤ waveRadius + 0.5.
                if (distance > waveRadius + 0.5f || distance < waveRadius - JumpEffect.BAND_WIDTH) {
                    continue;
                }
                class_2338 pos = centerPos.method_10069(x, 0, z);
                net.minecraft.class_2680 state = net.minecraft.class_310.method_1551().field_1687.method_8320(pos);
                if (state.method_26215()) {
                    continue;
                }
                net.minecraft.class_265 shape = state.method_26172(
                        net.minecraft.class_310.method_1551().field_1687,
                        pos,
                        net.minecraft.class_3726.method_16195(net.minecraft.class_310.method_1551().field_1724));
                if (shape.method_1110()) {
                    continue;
                }

                float progressRatio = (float) (distance / Math.max(0.001, maxRadius));
                float distFactor = Math.max(0.0f, Math.min(1.0f, 1.0f - Math.abs((float) distance - waveRadius) / JumpEffect.BAND_WIDTH));
                float animation = (float) Math.sin(progress * Math.PI * 4.0 - progressRatio * 2.0f);
                // Band falloff, a sine pulse between 0.5 and 1, and the fade multiply together;
                // results at or below 0.02 are skipped.
                float alpha = distFactor * (0.5f + (animation + 1.0f) * 0.5f * 0.5f) * fadeAlpha;
                if (alpha <= 0.02f) {
                    continue;
                }

                // The blend factor runs from 0 at the centre to 1 at maxRadius, so color1 sits
                // inside and color2 at the rim.
                int blended = ColorUtils.lerpColor(
                        owner.color1.get().intValue(),
                        owner.color2.get().intValue(),
                        (float) (Math.sin((progressRatio - 0.5f) * Math.PI) * 0.5 + 0.5));
                // Alpha is scaled to at most 110 of 255 for the fill and 180 for the lines.
                owner.drawOutline(
                        matrix,
                        cameraPos,
                        pos,
                        shape,
                        ColorUtils.withAlphaInt(blended, (int) (alpha * 110.0f)),
                        ColorUtils.withAlphaInt(blended, (int) (alpha * 180.0f)));
                rendered++;
            }
        }
    }

    private float easeOut(float t) {
        return 1.0f - (float) Math.pow(1.0f - t, 3.0);
    }

    private float cube(float t) {
        return t * t * t;
    }
}
