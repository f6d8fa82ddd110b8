/*
 * Unlike the real RenderSystem, the enable, disable, depth, blend, mask and scissor setters here
 * only store values in public fields and make no GL call. The real class passes these through to
 * GlStateManager.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.class_10156;
import net.minecraft.class_1044;
import net.minecraft.class_310;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/** Stand-in for RenderSystem: render state kept as plain fields; GL is reached only through GlStateManager. */
public final class RenderSystem {
    public static boolean blend;
    public static boolean depthTest;
    public static boolean cull = true;
    public static boolean depthMask = true;
    public static int depthFunc = 515;
    public static float lineWidth = 1.0F;
    public static int[] blendFunc = {770, 771, 1, 0};
    public static int blendEquation = 32774;
    public static boolean[] colorMask = {true, true, true, true};
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static final int[] shaderTextureIds = new int[12];
    private static class_10156 shaderKey;
    private static class_5944 shader;
    public static int[] scissor;

    private RenderSystem() {
    }

    /**
     * Always true in this stub; the real method checks the calling thread.
     */
    public static boolean isOnRenderThread() { return true; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void depthFunc(int func) { depthFunc = func; }
    public static void lineWidth(float width) { lineWidth = width; }
    public static void blendEquation(int equation) { blendEquation = equation; }
    public static void defaultBlendFunc() { blendFuncSeparate(770, 771, 1, 0); }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        blendFuncSeparate(src.value, dst.value, src.value, dst.value);
    }

    public static void blendFunc(int src, int dst) { blendFuncSeparate(src, dst, src, dst); }

    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
        blendFunc = new int[] {srcColor, dstColor, srcAlpha, dstAlpha};
    }

    public static void colorMask(boolean r, boolean g, boolean b, boolean a) {
        colorMask = new boolean[] {r, g, b, a};
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor; }
    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTextures[unit] = texture;
        class_1044 loaded = class_310.method_1551() == null ? null : class_310.method_1551().method_1531().method_4619(texture);
        shaderTextureIds[unit] = loaded == null ? 0 : loaded.method_4624();
    }

    public static void setShaderTexture(int unit, int glId) {
        shaderTextures[unit] = class_2960.method_60655("glid", Integer.toString(glId));
        shaderTextureIds[unit] = glId;
    }

    public static int getShaderTexture(int unit) { return shaderTextureIds[unit]; }

    /** The id of what is bound to the unit, for the frame record. */
    public static class_2960 shaderTextureName(int unit) { return shaderTextures[unit]; }

    /** Selects the program for a key from the client's shader loader (null without one) and uses it. */
    public static class_5944 setShader(class_10156 key) {
        shaderKey = key;
        class_310 client = class_310.method_1551();
        return setShader(client == null || client.method_62887() == null ? null : client.method_62887().method_64062(key));
    }

    public static class_5944 setShader(class_5944 program) {
        shader = program;
        if (program != null && program.glRef > 0) org.lwjgl.opengl.GL20.glUseProgram(program.glRef);
        return shader;
    }

    private static org.joml.Matrix4f projection;

    public static void setProjectionMatrix(org.joml.Matrix4f matrix) { projection = matrix; }

    /** The projection for drawing; without one set, the GUI's pixel space of the window. */
    public static org.joml.Matrix4f getProjectionMatrix() {
        if (projection != null) return projection;
        class_310 client = class_310.method_1551();
        float w = client == null ? 1 : client.method_22683().method_4486();
        float h = client == null ? 1 : client.method_22683().method_4502();
        return new org.joml.Matrix4f().ortho(0.0F, w, h, 0.0F, -3000.0F, 3000.0F);
    }

    public static class_5944 getShader() { return shader; }
    public static class_10156 getShaderKey() { return shaderKey; }
    public static void enableScissor(int x, int y, int width, int height) { scissor = new int[] {x, y, width, height}; }
    public static void disableScissor() { scissor = null; }
}
