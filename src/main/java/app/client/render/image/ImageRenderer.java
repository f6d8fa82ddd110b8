/*
 * Draws a texture as a screen-space quad with blending, an optional packed ARGB tint and an
 * opacity multiplier. Each public entry point funnels into imageTintedInternal, which sets blend,
 * shader, texture and colour state, emits four vertices through guiGraphics' current pose matrix,
 * then resets colour and blend. Wrappers add centring, a bottom-up reveal clipped by
 * RenderStateTracker's scissor, or a rounded-corner clip built in the stencil buffer. The static
 * CONFIGURED set is shared by every call and ensures the linear-mipmap filter setup runs at most
 * once per texture id.
 */
package app.client.render.image;

import app.linkage.RenderStateTracker;
import app.linkage.DrawUtil;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_10142;
import net.minecraft.class_1044;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class ImageRenderer {
    /**
     * Ids are added even when the lookup finds nothing or throws, and entries are never removed,
     * so a failed id is not retried.
     */
    private static final Set<class_2960> CONFIGURED = new HashSet<class_2960>();

    /**
     * Only extraAlpha reaches drawing; the texture is drawn with a white tint.
     */
    public static void image(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, int ignoredColor, int ignoredAlpha, float extraAlpha) {
        ImageRenderer.imageWithAlpha(guiGraphics, texture, x, y, width, height, extraAlpha);
    }

    public static void image(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, float alpha) {
        ImageRenderer.imageWithAlpha(guiGraphics, texture, x, y, width, height, alpha);
    }

    public static void imageTinted(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, int tint, float alpha) {
        ImageRenderer.imageTintedInternal(guiGraphics, texture, x, y, width, height, tint, alpha);
    }

    private static void imageWithAlpha(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, float alpha) {
        // A tint of -1 is 0xFFFFFFFF, so r, g and b become 1 and a equals the clamped alpha,
        // leaving the texture's colours unchanged.
        ImageRenderer.imageTintedInternal(guiGraphics, texture, x, y, width, height, -1, alpha);
    }

    private static void imageTintedInternal(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, int tint, float alpha) {
        // Near-zero alpha returns before any render state is touched, so nothing needs restoring.
        if (alpha <= 0.005f) {
            return;
        }
        float effectiveAlpha = Math.min(1.0f, alpha);
        ImageRenderer.configureTexture(texture);
        RenderSystem.enableBlend();
        // Colour uses ordinary source-over blending, while destination alpha accumulates as srcA +
        // dstA * (1 - srcA).
        RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.setShader(class_10142.field_53879);
        RenderSystem.setShaderTexture(0, texture);
        // The tint is packed ARGB and its alpha byte is scaled by the opacity: 0x80FF0000 at alpha
        // 0.5 gives a ≈ 0.251, r = 1, g = b = 0. A tint whose alpha byte is zero draws nothing
        // visible.
        float a = (float)(tint >> 24 & 0xFF) / 255.0f * effectiveAlpha;
        float r = (float)(tint >> 16 & 0xFF) / 255.0f;
        float g = (float)(tint >> 8 & 0xFF) / 255.0f;
        float b = (float)(tint & 0xFF) / 255.0f;
        RenderSystem.setShaderColor(r, g, b, a);
        // Using the pose matrix means any translate or scale pushed onto guiGraphics before the
        // call moves the quad too.
        Matrix4f matrix = guiGraphics.method_51448().method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
        // Corners go top-left, bottom-left, bottom-right, top-right with UVs 0 to 1, mapping the
        // whole texture onto the rectangle.
        buffer.method_22918(matrix, x, y, 0.0f).method_22913(0.0f, 0.0f);
        buffer.method_22918(matrix, x, y + height, 0.0f).method_22913(0.0f, 1.0f);
        buffer.method_22918(matrix, x + width, y + height, 0.0f).method_22913(1.0f, 1.0f);
        buffer.method_22918(matrix, x + width, y, 0.0f).method_22913(1.0f, 0.0f);
        class_286.method_43433(buffer.method_60800());
        // Resetting to opaque white and disabling blend keeps the tint and blend state from
        // leaking into later draws.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }

    public static void imageCentered(class_332 guiGraphics, class_2960 texture, float centerX, float centerY, float size, float alpha) {
        // A size of 20 centred at (100, 50) draws a 20 by 20 quad from (90, 40).
        ImageRenderer.image(guiGraphics, texture, centerX - size / 2.0f, centerY - size / 2.0f, size, size, alpha);
    }

    public static void imageCenteredRevealUp(class_332 guiGraphics, class_2960 texture, float centerX, float centerY, float size, float fillRatio, float alpha) {
        if (alpha <= 0.005f || fillRatio <= 0.005f) {
            return;
        }
        float ratio = Math.max(0.0f, Math.min(1.0f, fillRatio));
        float left = centerX - size / 2.0f;
        float top = centerY - size / 2.0f;
        // The visible band is the bottom part of the square: with top 0, size 32 and ratio 0.25,
        // revealY is 24 and revealH is 8. The full image is still drawn at its normal position, so
        // it is cropped rather than squashed.
        float revealY = top + size - size * ratio;
        float revealH = size * ratio;
        RenderStateTracker.enableScissor(left, revealY, size, revealH);
        ImageRenderer.image(guiGraphics, texture, left, top, size, size, alpha);
        RenderStateTracker.disableScissor();
    }

    public static void imageRounded(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, float radius, float alpha) {
        if (alpha <= 0.005f) {
            return;
        }
        // Steps must run in this order: mask writes only to the stencil while colour writes are
        // off, applyStencil then limits drawing to that mask, and colour writes must be back on
        // before the image or it stays invisible.
        guiGraphics.method_51452();
        RenderStateTracker.beginStencil();
        RenderSystem.colorMask(false, false, false, false);
        // The -1 colour has no visible effect because the colour mask is off at this point.
        DrawUtil.drawRoundedRect(guiGraphics, x, y, width, height, radius, -1);
        guiGraphics.method_51452();
        RenderStateTracker.applyStencil();
        RenderSystem.colorMask(true, true, true, true);
        ImageRenderer.image(guiGraphics, texture, x, y, width, height, alpha);
        guiGraphics.method_51452();
        RenderStateTracker.endStencil();
    }

    public static void imagePlayerHeadRounded(class_332 guiGraphics, class_2960 texture, float x, float y, float size, float radius, float alpha) {
        if (alpha <= 0.005f) {
            return;
        }
        // Capping the radius at half the size stops opposite corners overlapping: size 16 with
        // radius 12 gives 8, a full circle.
        float clipRadius = Math.min(radius, size * 0.5f);
        // face layer of the 64x64 skin
        DrawUtil.drawRoundedTextureUVCPU(
                guiGraphics.method_51448().method_23760().method_23761(),
                texture,
                x,
                y,
                size,
                size,
                clipRadius,
                clipRadius,
                clipRadius,
                clipRadius,
                8.0f, 8.0f,
                8.0f,
                8.0f,
                64,
                64,
                alpha
        );
        // hat overlay layer
        DrawUtil.drawRoundedTextureUVCPU(
                guiGraphics.method_51448().method_23760().method_23761(),
                texture,
                x,
                y,
                size,
                size,
                clipRadius,
                clipRadius,
                clipRadius,
                clipRadius,
                40.0f, 8.0f,
                8.0f,
                8.0f,
                64,
                64,
                alpha
        );
    }

    /**
     * Pixel UVs are divided by the texture size, so u 8, uWidth 8 on a 64-wide texture gives u0
     * 0.125 and u1 0.25. Unlike imageTintedInternal, this path neither clamps alpha nor sets up
     * filtering.
     */
    private static void drawTexturedQuadUv(class_332 guiGraphics, class_2960 texture, float x, float y, float width, float height, float u, float v, float uWidth, float vHeight, float textureWidth, float textureHeight, float alpha) {
        if (alpha <= 0.005f) {
            return;
        }
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.setShader(class_10142.field_53879);
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        float u0 = u / textureWidth;
        float u1 = (u + uWidth) / textureWidth;
        float v0 = v / textureHeight;
        float v1 = (v + vHeight) / textureHeight;
        Matrix4f matrix = guiGraphics.method_51448().method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
        buffer.method_22918(matrix, x, y, 0.0f).method_22913(u0, v0);
        buffer.method_22918(matrix, x, y + height, 0.0f).method_22913(u0, v1);
        buffer.method_22918(matrix, x + width, y + height, 0.0f).method_22913(u1, v1);
        buffer.method_22918(matrix, x + width, y, 0.0f).method_22913(u1, v0);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }

    // Sets the texture's min/mag filtering once per texture id.
    private static void configureTexture(class_2960 textureId) {
        if (CONFIGURED.contains(textureId)) {
            return;
        }
        try {
            // Looks the id up in the texture manager; a null result skips the GL calls but still
            // marks the id as done below.
            class_1044 texObject = class_310.method_1551().method_1531().method_4619(textureId);
            if (texObject != null) {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, texObject.method_4624());
                // The texture stays bound afterwards; the caller rebinds it through
                // setShaderTexture.
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            }
        }
        catch (Exception exception) {
        }
        // Sits after the try/catch, so an id is recorded even when setup threw.
        CONFIGURED.add(textureId);
    }
}
