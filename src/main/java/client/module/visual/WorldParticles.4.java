package client.module.visual;

import java.awt.Color;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Random;

import client.module.Module;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

@ModuleRegister(name = "World Particles", id = "world_particles",
        description = "Красивые частицы по миру с большим радиусом",
        category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

    private static final class_2960 STAR1_TEXTURE;
    private static final class_2960 STAR2_TEXTURE;
    private static final class_2960 HEART_TEXTURE;
    private static final class_2960 CROWN_TEXTURE;
    private static final class_2960 LIGHTNING_TEXTURE;
    private static final class_2960 SNOWFLAKE_TEXTURE;
    private static final String[] TYPES;

    public final ModeSetting mode;
    public final ModeSetting type;

    private final Random random;

    // Draws the twelve edges of the box spanned by the two corners
    private void drawStar(class_287 buffer, Matrix4f matrix,
                          float x1, float y1, float z1, float x2, float y2, float z2, float[] color) {

        drawTriangle(buffer, matrix, x1, y1, z1, x2, y1, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x2, y1, z2, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x1, y1, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x1, y1, z1, color);
        drawTriangle(buffer, matrix, x1, y2, z1, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y2, z1, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x2, y2, z2, x1, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y2, z2, x1, y2, z1, color);

        drawTriangle(buffer, matrix, x1, y1, z1, x1, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x1, y2, z2, color);
    }

    private void drawHalfStar(class_287 buffer, Matrix4f matrix,
                              float x1, float y1, float z1, float x2, float y2, float z2, float[] color) {
        // These are the four space diagonals, each joining a corner to its opposite corner.
        drawTriangle(buffer, matrix, x1, y1, z1, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x1, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x1, y2, z1, color);
    }

    private void drawQuad(class_287 buffer, Matrix4f matrix,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2,
                          float x3, float y3, float z3,
                          float x4, float y4, float z4,
                          float[] color) {
        // Vertices are emitted in argument order, so corners must be passed in order around the
        // quad.
        buffer.method_22918(matrix, x1, y1, z1).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x2, y2, z2).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x3, y3, z3).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x4, y4, z4).method_22915(
                color[0], color[1], color[2], color[3]
        );
    }

    // Emits the two vertices of one line segment
    private void drawTriangle(class_287 buffer, Matrix4f matrix,
                              float x1, float y1, float z1,
                              float x2, float y2, float z2,
                              float[] color) {
        buffer.method_22918(matrix, x1, y1, z1).method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, x2, y2, z2).method_22915(color[0], color[1], color[2], color[3]);
    }

    /**
     * Progress runs from 0 at birth to 1 at end of life. The scale ramps up over the first 18% and
     * down over the last 26%, and is 1 in between. For example, progress 0.09 gives 0.5 and
     * progress 0.87 gives 0.5.
     */
    private float getScale(Particle particle) {
        float progress = particle.age / particle.life;
        return class_3532.method_15363(progress / 0.18f, 0.0f, 1.0f) *
                class_3532.method_15363((1.0f - progress) / 0.26f, 0.0f, 1.0f);
    }

    private String pickType() {
        // In this mode each call picks independently and uniformly. TYPES must be non-empty, or
        // nextInt throws.
        if (mode.is(site$87())) return TYPES[random.nextInt(TYPES.length)];
        return type.get();
    }

    private class_2960 getTexture(String name) {
        int index = -1;
        // The hash cases only narrow the search, and equals confirms the match. Any name that does
        // not match falls through to STAR1_TEXTURE.
        switch (name.hashCode()) {
            case -2018961832:
                if (name.equals(site$88())) index = 4;
                break;
            case 855923691:
                if (name.equals(site$89())) index = 0;
                break;
            case 1032272245:
                if (name.equals(site$90())) index = 2;
                break;
            case 1089380507:
                if (name.equals(site$91())) index = 3;
                break;
            case 1224355287:
                if (name.equals(site$92())) index = 1;
                break;
            default:
                break;
        }
        return switch (index) {
            case 0 -> STAR2_TEXTURE;
            case 1 -> HEART_TEXTURE;
            case 2 -> CROWN_TEXTURE;
            case 3 -> LIGHTNING_TEXTURE;
            case 4 -> SNOWFLAKE_TEXTURE;
            default -> STAR1_TEXTURE;
        };
    }

    private int jitterColor(int color, float brightness) {
        // The factor lies in [1 - brightness/2, 1 + brightness/2). For example, brightness 0.4
        // gives 0.8 to 1.2. Each channel is clamped to 0..255, and any alpha byte is dropped.
        float factor = 1.0f + (random.nextFloat() - 0.5f) * brightness;
        int r = class_3532.method_15340((int)(((color >> 16) & 0xFF) * factor), 0, 255);
        int g = class_3532.method_15340((int)(((color >> 8) & 0xFF) * factor), 0, 255);
        int b = class_3532.method_15340((int)((color & 0xFF) * factor), 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    private boolean isSolidBelow(class_243 pos, float depth) {
        // With no world loaded, nothing counts as solid.
        if (mc.field_1687 == null) return false;
        // The probe sits at least 0.04 below the position. For example, depth 0.2 gives 0.084.
        class_2338 blockPos = class_2338.method_49637(
                pos.field_1352,
                pos.field_1351 - Math.max(0.04f, depth * 0.42f),
                pos.field_1350
        );
        // Any block state for which method_26215 is false counts as solid.
        return !mc.field_1687.method_8320(blockPos).method_26215();
    }

    private int rainbowColor(float offset) {
        // The hue completes a cycle every 6000 ms. The offset is in degrees, so an offset of 180
        // shifts the hue by half a cycle.
        return Color.HSBtoRGB(
                (System.currentTimeMillis() % 6000L / 6000f + offset / 360f) % 1.0f,
                0.58f, 1.0f
        ) & 0xFFFFFF;
    }

    /**
     * Factors above 1 saturate each channel at 255 instead of overflowing into the next one.
     */
    private int scaleColor(int color, float factor) {
        int r = class_3532.method_15340((int)(((color >> 16) & 0xFF) * factor), 0, 255);
        int g = class_3532.method_15340((int)(((color >> 8) & 0xFF) * factor), 0, 255);
        int b = class_3532.method_15340((int)((color & 0xFF) * factor), 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Only the low 24 bits are read. The order is r, g, b, a, as the draw methods index it.
     */
    private float[] colorToFloats(int color, float alpha) {
        float[] rgba = new float[4];
        rgba[0] = ((color >> 16) & 0xFF) / 255f;
        rgba[1] = ((color >> 8) & 0xFF) / 255f;
        rgba[2] = (color & 0xFF) / 255f;
        rgba[3] = alpha;
        return rgba;
    }

    private class_243 lerpVec(class_243 a, class_243 b, float t) {
        return new class_243(
                class_3532.method_16436(t, a.field_1352, b.field_1352),
                class_3532.method_16436(t, a.field_1351, b.field_1351),
                class_3532.method_16436(t, a.field_1350, b.field_1350)
        );
    }

    private float lerpFloat(float a, float b, float t) {
        return class_3532.method_16439(t, a, b);
    }

    private static String site$0() {
        // The first call links slot 0 and caches it. A LinkageError is cached in its place instead
        // of being thrown here.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IillillIiIiiIliIiilIlliIIlililiilIIiIiIIlIIlillIIIlliiiliIiIliiIIilliIiIliiIlllIllI", type$1(),
                        "AUDa8qxeOkC782uIiUIOidD+4fTm6QeKltj+4DQ8JOoMDEW9",
                        "UAXtd6sB3uKJrIs4XGOTpoMpdH49Rot4uhRAhE0vtVU=", 1318, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast to String so that the call type matches the target
            // exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

}
