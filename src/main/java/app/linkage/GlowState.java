/*
 * Records the blend, depth, cull, shader, texture and shader-color state before the glow renderer
 * changes it, and reapplies it afterwards. capture reads OpenGL and RenderSystem state into an
 * immutable record, and restore writes it back.
 */
package app.linkage;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_5944;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;

/** Snapshot of the GL/shader state the glow renderer temporarily changes. */
record GlowState(boolean blend, boolean depthTest, boolean cull, boolean depthMask, int depthFunc, int blendSrcRgb, int blendDstRgb, int blendSrcAlpha, int blendDstAlpha, int blendEquation, class_5944 shader, int texture0, int texture1, int texture2, float[] shaderColor) {
    /**
     * The shader color array is cloned so the snapshot is kept apart from the array that
     * getShaderColor returned.
     */
    static GlowState capture() {
        return new GlowState(
                GL11.glIsEnabled(GL11.GL_BLEND),
                GL11.glIsEnabled(GL11.GL_DEPTH_TEST),
                GL11.glIsEnabled(GL11.GL_CULL_FACE),
                GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK),
                GL11.glGetInteger(GL11.GL_DEPTH_FUNC),
                GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB),
                GL11.glGetInteger(GL14.GL_BLEND_DST_RGB),
                GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA),
                GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA),
                GL11.glGetInteger(GL20.GL_BLEND_EQUATION_RGB),
                RenderSystem.getShader(),
                RenderSystem.getShaderTexture(0),
                RenderSystem.getShaderTexture(1),
                RenderSystem.getShaderTexture(2),
                RenderSystem.getShaderColor().clone());
    }

    /**
     * Only the RGB blend equation was recorded, and it is applied to both channels. A previous
     * shader of null leaves the current shader in place.
     */
    void restore() {
        if (blend) RenderSystem.enableBlend();
        else RenderSystem.disableBlend();
        if (depthTest) RenderSystem.enableDepthTest();
        else RenderSystem.disableDepthTest();
        if (cull) RenderSystem.enableCull();
        else RenderSystem.disableCull();
        RenderSystem.depthMask(depthMask);
        RenderSystem.depthFunc(depthFunc);
        RenderSystem.blendEquation(blendEquation);
        RenderSystem.blendFuncSeparate(blendSrcRgb, blendDstRgb, blendSrcAlpha, blendDstAlpha);
        if (shader != null) RenderSystem.setShader(shader);
        RenderSystem.setShaderTexture(0, texture0);
        RenderSystem.setShaderTexture(1, texture1);
        RenderSystem.setShaderTexture(2, texture2);
        RenderSystem.setShaderColor(shaderColor[0],
                shaderColor[1],
                shaderColor[2],
                shaderColor[3]);
    }
}
