package client.module.visual;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

@ModuleInfo(name = "World Particles", id = "world_particles",
        description = "Красивые частицы по миру с большим радиусом",
        category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

    private static final class_2960 BLOOM_TEXTURE;

    public final SliderOption  renderLimit;
    public final SliderOption  radius;

    public final SliderOption  glow;
    public final SliderOption  opacity;
    private final List<Particle>      particles;
    private long              lastUpdateNs;
    private void render(WorldRenderContext ctx) {

        long now = System.nanoTime();
        // Zero means no update has run yet, so one is forced with the current time before drawing.
        if (lastUpdateNs == 0L) updateParticles(now);

        class_4587 matrices = ctx.matrixStack();
        class_4184 camera   = ctx.camera();
        class_243 camPos    = camera.method_19326();
        // Without a tick counter the factor is 1, which draws the current position with no
        // interpolation.
        float tick           = ctx.tickCounter() != null
                ? ctx.tickCounter().method_60637(true)
                : 1.0f;

        // remember the depth state so it can be restored afterwards
        int   prevDepthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        // Only depth func and mask are saved and restored; blend, cull and shader color are reset
        // to fixed values at the end instead.
        boolean prevDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);


        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();

        RenderSystem.depthFunc(GL11.GL_LEQUAL);

        // Depth is tested but not written, so overlapping translucent particles never hide one
        // another.
        RenderSystem.depthMask(false);

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int rendered  = 0;
        int limit     = renderLimit.get().intValue();
        // The radius gets 12 extra blocks but is capped at 72. Radius 40 gives 52 (2704 squared);
        // radius 80 is clamped to 72 (5184).
        double maxDist = Math.min(radius.get().doubleValue() + 12.0, 72.0);
        double maxDistSq = maxDist * maxDist;

        for (Particle p : particles) {
            // Only particles actually drawn count toward the limit. Faded or distant ones are
            // skipped without using it, and list order decides which particles win.
            if (rendered >= limit) break;

            float baseAlpha = particleAlpha(p) * opacity.get().floatValue();
            if (baseAlpha <= 0.01f) continue;


            class_243 renderPos = lerpVec(p.prevPos, p.pos, tick);
            double distSq   = camPos.method_1025(renderPos);
            if (distSq > maxDistSq) continue;

            // glow only for the first 80% of the limit and within 38 blocks
            boolean doBloom = glow.get().doubleValue() > 0.01
                    && rendered < limit * 0.8
                    && distSq   < 1444.0;

            if (p.cube) {
                drawCubeParticle(matrices, camPos, renderPos, p, baseAlpha, tick, doBloom);
            } else {
                drawBillboard(matrices, camera, camPos, renderPos,
                        p.texture, p.rgb, p.size, baseAlpha,
                        lerpFloat(p.prevRotationZ, p.rotationZ, tick),
                        doBloom);
            }
            rendered++;
        }


        RenderSystem.lineWidth(1f);
        RenderSystem.depthFunc(prevDepthFunc);
        RenderSystem.depthMask(prevDepthMask);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }


    private void drawCubeParticle(class_4587 matrices,
                                  class_243 camPos, class_243 renderPos,
                                  Particle p, float alpha, float tick,
                                  boolean bloom) {
        matrices.method_22903();
        matrices.method_22904(
                renderPos.field_1352 - camPos.field_1352,
                renderPos.field_1351 - camPos.field_1351,
                renderPos.field_1350 - camPos.field_1350);

        matrices.method_22907(class_7833.field_40714.rotationDegrees(
                lerpFloat(p.prevRotationX, p.rotationX, tick)));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(
                lerpFloat(p.prevRotationY, p.rotationY, tick)));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(
                lerpFloat(p.prevRotationZ, p.rotationZ, tick)));

        Matrix4f mat  = matrices.method_23760().method_23761();
        // Half extents centre the cube on the particle position.
        float    half = p.size * 0.5f;


        // The fill stays faint, at 18% of alpha. With alpha 1, the fill is 0.18, the bright edges
        // 0.72 and the dim edges 0.42.
        float[] solidC = colorToFloats(p.rgb, alpha * 0.18f);


        float[] linesC = colorToFloats(scaleColor(p.rgb, 1.35f), alpha * 0.72f);

        float[] linesC2 = colorToFloats(scaleColor(p.rgb, 0.85f), alpha * 0.42f);


        RenderSystem.setShader(class_10142.field_53876);
        class_287 fill = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        drawCube(fill, mat, -half, -half, -half, half, half, half, solidC);

        class_286.method_43433(fill.method_60800());


        RenderSystem.lineWidth(1.35f);
        class_287 lines = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27377, class_290.field_1576);

        drawStar(lines, mat, -half, -half, -half, half, half, half, linesC);
        drawHalfStar(lines, mat, -half, -half, -half, half, half, half, linesC2);

        class_286.method_43433(lines.method_60800());

        matrices.method_22909();


        // The halo is drawn after the pop, so it is placed without the cube's rotation, with roll
        // 0. Passing false keeps it from requesting a second halo.
        if (bloom) {
            drawBillboard(matrices, mc.field_1773.method_19418(), camPos,
                    renderPos, BLOOM_TEXTURE, p.rgb,
                    p.size * 2.0f, alpha * 0.32f * glow.get().floatValue(),
                    0f, false);
        }
    }


    private void drawBillboard(class_4587 matrices,
                               class_4184 camera, class_243 camPos, class_243 renderPos,
                               class_2960 texture, int rgb, float size,
                               float alpha, float roll, boolean bloom) {
        // This check runs before the nested halo, so a nearly invisible sprite also skips its
        // halo.
        if (alpha <= 0.004f) return;

        // larger additive halo drawn underneath the sprite
        if (bloom && !texture.equals(BLOOM_TEXTURE)) {
            // The halo is drawn before the sprite so the sprite blends over it. The texture check
            // and the false flag keep recursion to one level.
            drawBillboard(matrices, camera, camPos, renderPos,
                    BLOOM_TEXTURE, rgb, size * 1.85f,
                    alpha * 0.25f * glow.get().floatValue(),
                    roll * 0.2f, false);
        }

        // The bloom texture is blended additively (SRC_ALPHA, ONE). The default func is restored
        // at the end because the caller's loop assumes it.
        boolean additive = texture.equals(BLOOM_TEXTURE);
        if (!additive) RenderSystem.defaultBlendFunc();
        else            RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE);

        matrices.method_22903();
        matrices.method_22904(
                renderPos.field_1352 - camPos.field_1352,
                renderPos.field_1351 - camPos.field_1351,
                renderPos.field_1350 - camPos.field_1350);
        matrices.method_22907(camera.method_23767());
        matrices.method_22907(class_7833.field_40718.rotationDegrees(roll));

        Matrix4f mat = matrices.method_23760().method_23761();
        float   half = size * 0.5f;

        // The top byte of rgb is ignored; alpha comes from the argument. 0xFF8040 gives r=1,
        // g≈0.50, b≈0.25.
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8)  & 0xFF) / 255f;
        float b = (rgb & 0xFF)         / 255f;

        RenderSystem.setShader(class_10142.field_53880);
        RenderSystem.setShaderTexture(0, texture);

        class_287 buf = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1575);

        // The bottom edge uses v=1 and the top v=0, so the texture appears upright.
        buf.method_22918(mat, -half, -half, 0).method_22913(0, 1).method_22915(r, g, b, alpha);
        buf.method_22918(mat,  half, -half, 0).method_22913(1, 1).method_22915(r, g, b, alpha);
        buf.method_22918(mat,  half,  half, 0).method_22913(1, 0).method_22915(r, g, b, alpha);
        buf.method_22918(mat, -half,  half, 0).method_22913(0, 0).method_22915(r, g, b, alpha);

        class_286.method_43433(buf.method_60800());
        matrices.method_22909();

        if (additive) RenderSystem.defaultBlendFunc();
    }


    /**
     * Render disables culling, so the vertex winding of these six faces does not matter.
     */
    private void drawCube(class_287 buf, Matrix4f mat,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2, float[] c) {

        drawQuad(buf, mat,
                x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, c);

        drawQuad(buf, mat,
                x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, c);
        drawQuad(buf, mat,
                x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, c);
        drawQuad(buf, mat,
                x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, c);
        drawQuad(buf, mat,
                x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, c);
        drawQuad(buf, mat,
                x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2, c);
    }

}
