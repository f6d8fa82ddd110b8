/*
 * Draws a glowing effect in world space around a living entity or above its head: translucent
 * discs plus small two-tipped crystal shapes that orbit or spin with the tick count. Each public
 * entry point moves to the target position, sets blend and depth state, draws the discs with
 * additive blending through renderSoftGlow, then gathers every crystal from renderCrystal and
 * addTriangle into one buffer and draws it with ordinary alpha blending. interpolatePos supplies
 * the frame position and mixColor blends the two RGB inputs; the method_22903/method_22909 pairs
 * must stay balanced, since the discs, crystals and entry points nest them.
 */
package app.linkage;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_10142;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public final class EntityBeamRenderer {
    private EntityBeamRenderer() {
    }

    public static void render(
            class_4587 matrices,
            class_1309 entity,
            float intensity,
            float partialTick,
            int rgbA,
            int rgbB,
            float swirlStrength,
            int beamCount) {
        // When either client field is null the method returns before any matrix or render state is
        // touched, so nothing needs restoring on that path.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1773 == null) {
            return;
        }

        class_4184 camera = client.field_1773.method_19418();
        // Subtracting camera.method_19326() makes the later translation relative to that point
        // rather than absolute.
        class_243 relativePos = interpolatePos(entity, partialTick).method_1020(camera.method_19326());
        // Used as degrees; with field_6012 = 20 and partialTick 0.5 this gives 71.75, so the orbit
        // advances 3.5 degrees per tick before the per-layer speed factor.
        float time = (client.field_1724.field_6012 + partialTick) * 3.5f;
        float entityHeight = entity.method_17682();
        // Half of method_17681() plus beamRadiusBase sets the orbit radius; a value of 0.6 gives
        // 0.3 + 0.4 = 0.7.
        float idleLift = entity.method_17681() * 0.5f;
        int rayCount = 3;
        // A beamCount of zero or less becomes 1, which also keeps 360 / segsPerRay from dividing
        // by zero.
        int segsPerRay = Math.max(1, beamCount);
        float beamRadiusBase = 0.4f;
        float glowRadius = 0.22f;

        matrices.method_22903();
        matrices.method_22904(relativePos.field_1352, relativePos.field_1351, relativePos.field_1350);

        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_10142.field_53876);

        for (int beam = 0; beam < rayCount; beam++) {
            // Spreads the three layers evenly up the entity; a height of 1.8 gives 0.45, 0.9 and
            // 1.35.
            float beamY = entityHeight / (rayCount + 1.0f) * (beam + 1.0f);
            // Layers alternate direction and grow faster: beam 0, 1 and 2 get -1.0, 1.3 and -1.6.
            // The crystal loop repeats this formula, so the two must stay equal or crystals drift
            // off their glows.
            float speed = (1.0f + beam * 0.3f) * (beam % 2 != 0 ? 1.0f : -1.0f);

            for (int ray = 0; ray < segsPerRay; ray++) {
                // Rays in one layer are evenly spaced; with four rays the offsets are 0, 90, 180
                // and 270 degrees.
                float rayDegree = time * speed + ray * (360.0f / segsPerRay);
                float radius = idleLift + beamRadiusBase;
                float x = radius * class_3532.method_15362((float) Math.toRadians(rayDegree));
                float z = radius * class_3532.method_15374((float) Math.toRadians(rayDegree));
                int beamColor = mixColor(rgbA, rgbB, 0.5f);
                // With intensity 1 and swirlStrength 1 this is 0.22, which renderSoftGlow turns
                // into a centre alpha of 56.
                float beamAlpha = intensity * 0.22f * swirlStrength;
                // The disc size for intensity 1 and swirlStrength 1 is 0.22 * 3.5 * 1.3, about
                // 1.0.
                renderSoftGlow(
                        matrices,
                        camera,
                        x,
                        beamY,
                        z,
                        glowRadius * intensity * 3.5f * (0.8f + swirlStrength * 0.5f),
                        beamColor,
                        beamAlpha);
            }
        }

        // Crystals use standard alpha blending instead of the additive mode used for the discs.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);

        // Every glow has already been drawn with its own buffer before this shared crystal buffer
        // starts filling, so the two never interleave.
        class_287 ribbons = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        for (int beam = 0; beam < rayCount; beam++) {
            float beamY = entityHeight / (rayCount + 1.0f) * (beam + 1.0f);
            float speed = (1.0f + beam * 0.3f) * (beam % 2 == 0 ? -1.0f : 1.0f);

            for (int ray = 0; ray < segsPerRay; ray++) {
                float rayDegree = time * speed + ray * (360.0f / segsPerRay);
                float radius = idleLift + beamRadiusBase;
                float x = radius * class_3532.method_15362((float) Math.toRadians(rayDegree));
                float z = radius * class_3532.method_15374((float) Math.toRadians(rayDegree));
                // Uses field_6012 without partialTick, so the colour shift steps once per tick;
                // the sine is remapped to 0..1, e.g. ray 0, beam 0 at tick 30 gives sin(90°) = 1.
                float phase = (float) (Math.sin(Math.toRadians(ray * 30 + beam * 60 + client.field_1724.field_6012 * 3))
                        * 0.5 + 0.5);
                // The two ends are mirror blends: at phase 1 ribbonA is rgbB and ribbonB is rgbA,
                // and at 0.5 both are the midpoint colour.
                int ribbonA = mixColor(rgbA, rgbB, phase);
                int ribbonB = mixColor(rgbB, rgbA, phase);
                // Each crystal is aimed at the point half the entity's height above the origin and
                // spun by twice its orbit angle.
                renderCrystal(
                        ribbons,
                        matrices,
                        x,
                        beamY,
                        z,
                        entityHeight * 0.5f,
                        glowRadius * intensity * (0.9f + swirlStrength * 0.1f),
                        rayDegree * 2.0f,
                        ribbonA,
                        ribbonB,
                        intensity * 0.85f);
            }
        }

        // All crystal triangles from every layer and ray are drawn in this single call.
        class_286.method_43433(ribbons.method_60800());

        // Cull, depth writes and blending are put back after the matrix change is undone; depth
        // testing is left enabled.
        matrices.method_22909();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    public static void renderMarkerAboveHead(
            class_4587 matrices,
            class_1309 entity,
            float intensity,
            float partialTick,
            int rgbA,
            int rgbB,
            float swirl,
            float beamHeight) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1773 == null) {
            return;
        }

        class_4184 camera = client.field_1773.method_19418();
        class_243 basePos = interpolatePos(entity, partialTick);
        class_243 cameraPos = camera.method_19326();
        float spin = (client.field_1724.field_6012 + partialTick) * 4.2f;
        // The marker sits 0.65 above the top of the entity's height.
        double markerY = basePos.field_1351
                + entity.method_17682()
                + 0.65;

        matrices.method_22903();
        matrices.method_22904(basePos.field_1352 - cameraPos.field_1352,
                markerY - cameraPos.field_1351,
                basePos.field_1350 - cameraPos.field_1350);

        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_10142.field_53876);

        int mixed = mixColor(rgbA, rgbB, 0.5f);
        float markerGlow = intensity * 0.28f * swirl;
        // For beamHeight 0.5 and swirl 1 the disc size is 0.5 * 2.6 * 1.2 = 1.56.
        float beamWidth = beamHeight * 2.6f
                * (0.85f
                + swirl * 0.35f);
        renderSoftGlow(
                matrices,
                camera,
                0.0f,
                0.0f,
                0.0f,
                beamWidth,
                mixed,
                markerGlow);

        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);

        class_287 ribbons = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        // With the base at the origin and height 1.0 the crystal points straight up, and spin *
        // 1.8 turns it 7.56 degrees per tick; unlike render, the raw rgbA and rgbB are used for
        // its tips.
        renderCrystal(
                ribbons,
                matrices,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
                beamHeight,
                spin * 1.8f,
                rgbA,
                rgbB,
                intensity);
        class_286.method_43433(ribbons.method_60800());

        matrices.method_22909();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    // Camera-facing disc that fades from an opaque center to a transparent rim.
    private static void renderSoftGlow(
            class_4587 matrices,
            class_4184 camera,
            float x, float y, float z,
            float size, int rgb, float brightness) {
        // Brightness 0.22 gives 56; the value is passed with bounds 0 and 255, and any result of 0
        // or below returns before the matrix step, so no unbalanced method_22903 is left behind.
        int alpha = class_3532.method_15340(
                (int) (brightness * 255.0f),
                0,
                255);
        if (alpha <= 0) {
            return;
        }

        int color = (alpha << 24)
                | (rgb & 0x00FFFFFF);
        // The rim vertices carry alpha 0 while the centre carries the full alpha, which produces
        // the fade outward.
        int colorEdge = 0
                | (rgb & 0x00FFFFFF);
        // size is a diameter; quad is the radius each rim point is scaled to.
        float quad = size * 0.5f;

        matrices.method_22903();
        matrices.method_46416(x, y, z);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));

        // Each disc begins and draws its own buffer, so callers must not have another buffer from
        // the same source mid-fill while calling this.
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        Matrix4f matrix = matrices.method_23760().method_23761();

        int SEGMENTS = 12;
        // Twelve 30-degree wedges, each a separate triangle from the centre to two rim points, so
        // neighbouring wedges repeat their shared rim vertex.
        for (int i = 0; i < SEGMENTS; i++) {
            float angle1 = (float) (i * Math.PI * 2.0 / SEGMENTS);
            float angle2 = (float) ((i + 1) * Math.PI * 2.0 / SEGMENTS);
            float cos1 = class_3532.method_15362(angle1) * quad;
            float sin1 = class_3532.method_15374(angle1) * quad;
            float cos2 = class_3532.method_15362(angle2) * quad;
            float sin2 = class_3532.method_15374(angle2) * quad;

            buffer.method_22918(matrix, 0.0f, 0.0f, 0.0f).method_39415(color);
            buffer.method_22918(matrix, cos1, sin1, 0.0f).method_39415(colorEdge);
            buffer.method_22918(matrix, cos2, sin2, 0.0f).method_39415(colorEdge);
        }

        class_286.method_43433(buffer.method_60800());
        matrices.method_22909();
    }

    // Eight triangles forming a double pyramid along the local Z axis, turned to face the given height.
    private static void renderCrystal(
            class_287 buffer,
            class_4587 matrices,
            float baseX, float baseY, float baseZ,
            float height, float radius, float twist,
            int rgbA, int rgbB, float alpha) {
        matrices.method_22903();
        matrices.method_46416(baseX, baseY, baseZ);
        // Unit vector from the base point to (0, height, 0); yaw and pitch are derived from it so
        // the crystal's local Z axis points there.
        class_243 toBase = new class_243(-baseX, height - baseY, -baseZ).method_1029();
        float yaw = (float) Math.toDegrees(Math.atan2(toBase.field_1352, toBase.field_1350));
        // A base directly below the target has zero horizontal length and yields a pitch of -90
        // degrees, the case renderMarkerAboveHead relies on.
        float pitch = (float) -Math.toDegrees(Math.atan2(toBase.field_1351,
                Math.sqrt(toBase.field_1352 * toBase.field_1352 + toBase.field_1350 * toBase.field_1350)));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(twist));
        // After scaling, the tips lie at ±radius along local Z and the four side points at radius
        // * 0.5.
        matrices.method_22905(radius, radius, radius);
        class_4587.class_4665 entry = matrices.method_23760();

        // Only the low 24 bits of each colour are read, so any alpha byte in rgbA or rgbB is
        // ignored.
        int r1 = (rgbA >> 16) & 0xFF;
        int g1 = (rgbA >> 8) & 0xFF;
        int b1 = rgbA & 0xFF;
        int r2 = (rgbB >> 16) & 0xFF;
        int g2 = (rgbB >> 8) & 0xFF;
        int b2 = rgbB & 0xFF;
        // Integer average, e.g. red 255 and 0 give 127.
        int rMid = (r1 + r2) / 2;
        int gMid = (g1 + g2) / 2;
        int bMid = (b1 + b2) / 2;

        // alpha 0.85 gives 153 and alpha 1 gives 180.
        int alphaInt = class_3532.method_15340((int) (180.0f * alpha),
                0,
                255);
        float ribbonWidth = 0.5f;
        float size = 1.0f;
        // The first four triangles share the +Z tip in rgbA, the last four the -Z tip in rgbB;
        // culling is disabled by both callers, so each face shows from either side.
        addTriangle(buffer, entry,
                0.0f, 0.0f, size, r1, g1, b1, alphaInt,
                -ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt,
                0.0f, ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, size, r1, g1, b1, alphaInt,
                0.0f, ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt,
                ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, size, r1, g1, b1, alphaInt,
                ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt,
                0.0f, -ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, size, r1, g1, b1, alphaInt,
                0.0f, -ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt,
                -ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, -size, r2, g2, b2, alphaInt,
                0.0f, ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt,
                -ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, -size, r2, g2, b2, alphaInt,
                ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt,
                0.0f, ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, -size, r2, g2, b2, alphaInt,
                0.0f, -ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt,
                ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt);
        addTriangle(buffer, entry,
                0.0f, 0.0f, -size, r2, g2, b2, alphaInt,
                -ribbonWidth, 0.0f, 0.0f, rMid, gMid, bMid, alphaInt,
                0.0f, -ribbonWidth, 0.0f, rMid, gMid, bMid, alphaInt);

        matrices.method_22909();
    }

    /**
     * Only appends three vertices transformed by the entry's current matrix; drawing happens when
     * the caller finishes the shared buffer.
     */
    private static void addTriangle(
            class_287 buffer,
            class_4587.class_4665 matrix,
            float x1, float y1, float z1, int r1, int g1, int b1, int a1,
            float x2, float y2, float z2, int r2, int g2, int b2, int a2,
            float x3, float y3, float z3, int r3, int g3, int b3, int a3) {
        Matrix4f m = matrix.method_23761();
        buffer.method_22918(m, x1, y1, z1).method_1336(r1, g1, b1, a1);
        buffer.method_22918(m, x2, y2, z2).method_1336(r2, g2, b2, a2);
        buffer.method_22918(m, x3, y3, z3).method_1336(r3, g3, b3, a3);
    }

    /**
     * Each axis passes partialTick, a stored entity field and the matching current-coordinate call
     * to class_3532.method_16436; both entry points take the result as the entity's position for
     * this frame.
     */
    public static class_243 interpolatePos(class_1309 entity, float partialTick) {
        return new class_243(
                class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()),
                class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()),
                class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()));
    }

    /**
     * Red, green and blue move separately from first toward second by amount, truncating toward
     * zero: 0xFF0000 and 0x0000FF at 0.5 give 0x7F007F. The result never carries an alpha byte.
     */
    public static int mixColor(int first, int second, float amount) {
        float clamped = class_3532.method_15363(amount, 0.0f,
                1.0f);
        int r = (int) ((first >> 16 & 255) + ((second >> 16 & 255) - (first >> 16 & 255)) * clamped);
        int g = (int) ((first >> 8 & 255) + ((second >> 8 & 255) - (first >> 8 & 255)) * clamped);
        int b = (int) ((first & 255) + ((second & 255) - (first & 255)) * clamped);
        return r << 16
                | g << 8
                | b;
    }
}
