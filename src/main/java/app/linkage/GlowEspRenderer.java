/*
 * Draws a soft glow around entity render states that the active module accepts. beginWorldFrame
 * sizes five off-screen buffers to the main target and clears the mask. capturePlayer, called per
 * entity, first copies the world depth into the mask and then draws the model and its layers there
 * with depth testing. renderInWorld blurs the mask horizontally and then vertically, may fold it
 * into a decaying echo trail, and composites everything onto the main target with the ESP shader.
 * The static flags frameReady, captured and depthCopied enforce that order within a frame. Shader
 * and uniform names come from call sites that Linkage links once and caches.
 */
package app.linkage;

import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.FramebufferAccessor;
import fun.quasaza.mixins.accessors.ShaderProgramAccessor;

import client.module.visual.ShaderEspModule;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10055;
import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_1921;
import net.minecraft.class_276;
import net.minecraft.class_284;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3879;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5944;
import net.minecraft.class_6367;
import net.minecraft.class_9799;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * Captures entities into a mask framebuffer (with a depth copy from the world),
 * blurs the mask into a soft glow and composites the result onto the main
 * framebuffer.
 */
public final class GlowEspRenderer {

    private static final int GL_BLEND_EQUATION = 0x8009;

    /**
     * Shared by both blur passes. Its identifier is built during class initialization through
     * blurNamespace, so a linkage failure there makes class initialization fail.
     */
    private static final class_10156 BLUR_SHADER = new class_10156(
            class_2960.method_60655(blurNamespace(), "core/hand_glass_blur"),
            class_290.field_1576, class_10149.field_53930);
    /**
     * Used twice per echo frame: once for the trail accumulation (pass 0) and once for the final
     * composite (pass 1).
     */
    private static final class_10156 ESP_SHADER = new class_10156(
            class_2960.method_60655(espNamespace(), "core/shader_esp"),
            class_290.field_1576, class_10149.field_53930);

    /**
     * The only buffer created with the true flag. It is the one whose depth is cleared each frame
     * and which receives the copied world depth.
     */
    private static class_6367 mask;
    /**
     * Blur ping-pong: the horizontal pass reads the mask and writes here, and the vertical pass
     * reads this buffer.
     */
    private static class_6367 blurHorizontal;
    /**
     * Holds the finished two-pass blur, which the composite samples on texture unit 1.
     */
    private static class_6367 blurVertical;
    /**
     * Accumulated trail sampled on unit 2. After each echo pass it is swapped with echoScratch, so
     * the pass never reads and writes the same buffer.
     */
    private static class_6367 echoTrail;
    /**
     * Write target of the echo pass. After the swap it holds the stale trail and is overwritten on
     * the next echo pass.
     */
    private static class_6367 echoScratch;
    /**
     * Pixel size shared by all five buffers, from the main target. It is zero after reset, and
     * 1/width is sent as the horizontal texel size.
     */
    private static int width;
    private static int height;
    /**
     * Set by beginWorldFrame and cleared at the end of every composite, on setup failure and in
     * reset. Without it, both capture and composite do nothing.
     */
    private static boolean frameReady;
    /**
     * True once at least one entity was drawn into the mask this frame. The composite is skipped
     * when nothing was captured.
     */
    private static boolean captured;
    /**
     * Limits the world depth blit to the first capture of each frame, so later entities do not
     * overwrite depth written by earlier ones.
     */
    private static boolean depthCopied;
    /**
     * Zero means there is no previous echo frame, and renderEchoTrail then assumes a 1/60 s step.
     */
    private static long lastRenderNanos;

    private GlowEspRenderer() {
    }

    /**
     * Per-frame setup that must run before any capturePlayer or renderInWorld call of that frame.
     */
    public static void beginWorldFrame(WorldRenderContext context) {
        ShaderEspModule module = ShaderEspModule.active();
        class_310 client = class_310.method_1551();
        // If anything is missing, both flags drop, so capture and composite return at once for the
        // rest of the frame.
        if (module == null || client.field_1687 == null || client.field_1724 == null
                || client.method_1522() == null) {
            frameReady = false;
            captured = false;
            return;
        }
        // ensureBuffers fails only on a zero or negative target size. frameReady false then blocks
        // this frame.
        if (!ensureBuffers(client.method_1522())) {
            frameReady = false;
            return;
        }

        // Clears the mask's color and depth so last frame's entities do not linger. The depth copy
        // is re-armed for the first capture.
        clearBuffer(mask, true);
        frameReady = true;
        captured = false;
        depthCopied = false;
    }

    /**
     * Adds one entity render state to the mask. It does nothing without an active module or a
     * begun frame, when state.field_53333 is true, or when the module rejects the state's values.
     */
    public static void capturePlayer(class_10055 state, class_4587 matrices, class_3879 model, List<class_3887<?, ?>> layers, class_2960 texture) {
        ShaderEspModule module = ShaderEspModule.active();
        if (module == null || !frameReady || state.field_53333
                || !module.shouldRender(state.field_53528, state.field_53332)) {
            return;
        }

        // GL bindings, viewport and render state are saved here and restored in the finally block,
        // so the world pass continues unchanged even if drawing throws.
        GlowState saved = GlowState.capture();
        int previousReadFbo = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        int previousDrawFbo = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        int[] previousViewport = new int[4];
        GL11.glGetIntegerv(GL11.GL_VIEWPORT, previousViewport);

        try {
            // The world depth is copied into the mask once per frame.
            if (!depthCopied) {
                // The currently bound draw framebuffer is the depth source. With depth testing on,
                // entity fragments behind that copied depth are rejected in the mask.
                blitDepth(previousDrawFbo, mask);
                depthCopied = true;
            }

            mask.method_1235(false);
            // Depth writes stay on so that overlapping entities resolve against each other as well
            // as against the copied world depth.
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Culling is disabled, so back faces are drawn as well.
            RenderSystem.disableCull();

            // The allocator is closed when the block exits, so the model, every layer and the
            // method_22993 call on immediate all happen while it is still open.
            try (class_9799 allocator = new class_9799(1536)) {
                class_4597.class_4598 immediate = class_4597.method_22991(allocator);
                model.method_62100(matrices, immediate.getBuffer(class_1921.method_23578(texture)), 15728880, class_4608.field_21444, -1);
                drawEntities(matrices, immediate, state, layers);
                immediate.method_22993();
            }

            // Reached only if drawing did not throw, so a failed capture leaves the flag
            // unchanged.
            captured = true;
        } finally {
            // Restores read and draw bindings separately, because blitDepth and the mask drawing
            // may change either one.
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, previousReadFbo);
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousDrawFbo);
            GL11.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
            saved.restore();
        }
    }

    /**
     * The context is not read. All work happens in renderEsp.
     */
    public static void renderInWorld(WorldRenderContext context) {
        renderEsp();
    }

    /**
     * Runs the blur, the optional echo pass and the composite once per begun frame.
     */
    private static void renderEsp() {
        ShaderEspModule module = ShaderEspModule.active();
        class_310 client = class_310.method_1551();
        // ensureBuffers is checked again in case the target was resized after beginWorldFrame. A
        // resize rebuilds and clears every buffer, so that frame composites from empty buffers.
        if (module == null || !frameReady || !captured || client.method_1522() == null
                || !ensureBuffers(client.method_1522())) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        // Bottom is screenHeight and top is 0, so y grows downward. The quad vertex (0,
        // screenHeight) maps to the lower-left clip corner (-1, -1).
        Matrix4f projection = new Matrix4f().ortho(0.0f, screenWidth, screenHeight,
                0.0f, -1000.0f, 3000.0f);
        GlowState saved = GlowState.capture();
        try {
            // Blending and depth are off during the blur passes, so each full-screen quad replaces
            // its target's content instead of mixing with it.
            RenderSystem.disableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            blurGlow(projection, screenWidth, screenHeight, module.glowRadius.get().floatValue());
            if (module.mode.is(echoModeName())) {
                renderEchoTrail(projection, screenWidth, screenHeight, module);
            } else {
                clearBuffer(echoTrail, false);
                clearBuffer(echoScratch, false);
                lastRenderNanos = System.nanoTime();
            }

            // The main target is selected again after the off-screen passes before the composite
            // is drawn.
            client.method_1522().method_1235(true);
            class_5944 espShader = RenderSystem.setShader(ESP_SHADER);
            if (espShader == null) {
                // Leaving here still runs the finally block, which restores state and consumes the
                // frame.
                return;
            }

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableCull();
            // Unit 0 holds the sharp mask, unit 1 the blurred glow and unit 2 the trail. Pass 1
            // with intensity 1.0 selects the composite.
            RenderSystem.setShaderTexture(0, mask.method_30277());
            RenderSystem.setShaderTexture(1, blurVertical.method_30277());
            RenderSystem.setShaderTexture(2, echoTrail.method_30277());
            applyEspUniforms(espShader, module, 1, 1.0f);
            drawQuad(projection, screenWidth, screenHeight);
        } finally {
            // frameReady is cleared unconditionally, so a second renderInWorld in the same frame
            // does nothing until beginWorldFrame runs again.
            client.method_1522().method_1235(true);
            saved.restore();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            frameReady = false;
        }
    }

    /**
     * A separable blur in two draws: mask to blurHorizontal along (1,0), then blurHorizontal to
     * blurVertical along (0,1). The texel step is 1/width by 1/height. For a 1920×1080 target that
     * is about 0.000521 by 0.000926.
     */
    private static void blurGlow(Matrix4f projection, int screenWidth, int screenHeight, float radius) {
        class_5944 shader = RenderSystem.setShader(BLUR_SHADER);
        if (shader == null) {
            return;
        }

        blurHorizontal.method_1235(true);
        RenderSystem.setShaderTexture(0, mask.method_30277());
        setUniformFloats(shader, horizontalOffsetName(), 1.0f / width, 1.0f / height);
        setUniformFloats(shader, horizontalDirectionName(), 1.0f, 0.0f);
        setUniformFloats(shader, horizontalRadiusName(), radius);
        drawQuad(projection, screenWidth, screenHeight);

        blurVertical.method_1235(true);
        // The shader is looked up again for the second pass, and the pass is skipped if that
        // lookup returns null.
        shader = RenderSystem.setShader(BLUR_SHADER);
        if (shader == null) {
            return;
        }

        RenderSystem.setShaderTexture(0, blurHorizontal.method_30277());
        // The vertical pass sets its uniforms under a separate set of names resolved by their own
        // methods.
        setUniformFloats(shader, verticalOffsetName(), 1.0f / width, 1.0f / height);
        setUniformFloats(shader, verticalDirectionName(), 0.0f, 1.0f);
        setUniformFloats(shader, verticalRadiusName(), radius);
        drawQuad(projection, screenWidth, screenHeight);
    }

    /**
     * Blends the current mask and glow with the previous trail into echoScratch, then swaps the
     * two trail buffers.
     */
    private static void renderEchoTrail(Matrix4f projection, int screenWidth, int screenHeight, ShaderEspModule module) {
        long now = System.nanoTime();
        // Frame time in seconds, clamped; the decay is scaled to a 60 fps step.
        float deltaSeconds = lastRenderNanos == 0L ? 1.0f / 60.0f
                : class_3532.method_15363((now - lastRenderNanos) / 1.0E9f,
                1.0f / 240.0f, 0.1f);
        lastRenderNanos = now;
        // Makes the fade rate independent of frame rate. With echoDecay 0.9, a 60 fps frame gives
        // 0.9^1 = 0.9. A 30 fps frame gives 0.9^2 = 0.81. A 0.5 s hitch is clamped to 0.1 s,
        // giving 0.9^6 ≈ 0.53.
        float decay = (float) Math.pow(module.echoDecay.get().doubleValue(), deltaSeconds * 60.0f);

        // The timestamp has already advanced at this point. If the shader is unavailable, the
        // method returns before the swap and the trail stays as it was.
        echoScratch.method_1235(true);
        class_5944 espShader = RenderSystem.setShader(ESP_SHADER);
        if (espShader == null) {
            return;
        }

        RenderSystem.setShaderTexture(0, mask.method_30277());
        RenderSystem.setShaderTexture(1, blurVertical.method_30277());
        RenderSystem.setShaderTexture(2, echoTrail.method_30277());
        // Pass 0 marks the trail accumulation. The decay factor is sent in the intensity uniform.
        applyEspUniforms(espShader, module, 0, decay);
        drawQuad(projection, screenWidth, screenHeight);

        // After the swap, echoTrail holds the newly written trail for the composite on unit 2. The
        // old buffer becomes next frame's scratch.
        class_6367 previous = echoTrail;
        echoTrail = echoScratch;
        echoScratch = previous;
    }

    /**
     * Colors are packed 0xRRGGBB ints. For example, 0xFF8000 becomes (1.0, 0.502, 0.0). Any higher
     * bits are ignored and alpha is always 1.0.
     */
    private static void applyEspUniforms(class_5944 shader, ShaderEspModule module, int pass, float intensity) {
        int fillColor = module.fillColor.get().intValue();
        int glowColor = module.glowColor.get().intValue();
        setUniformFloats(shader, fillColorName(),
                ((fillColor >> 16) & 0xFF) / 255.0f,
                ((fillColor >> 8) & 0xFF) / 255.0f,
                (fillColor & 0xFF) / 255.0f,
                1.0f);
        setUniformFloats(shader, glowColorName(),
                ((glowColor >> 16) & 0xFF) / 255.0f,
                ((glowColor >> 8) & 0xFF) / 255.0f,
                (glowColor & 0xFF) / 255.0f,
                1.0f);
        // The screen-size uniform receives the reciprocal texel size, not the pixel count.
        setUniformFloats(shader, screenSizeName(), 1.0f / width, 1.0f / height);
        setUniformFloats(shader, fillOpacityName(), module.fillOpacity.get().floatValue());
        setUniformFloats(shader, glowStrengthName(), module.glowStrength.get().floatValue());
        setUniformFloats(shader, outlineStrengthName(), module.outlineStrength.get().floatValue());
        setUniformFloats(shader, outlineWidthName(), module.outlineWidth.get().floatValue());
        setUniformFloats(shader, intensityName(), intensity);
        setUniformInt(shader, modeName(), module.modeIndex());
        setUniformInt(shader, passName(), pass);
    }

    /**
     * Returns true when buffers matching the target exist, building them if needed. A zero or
     * negative size returns false and leaves any existing buffers alone.
     */
    private static boolean ensureBuffers(class_276 framebuffer) {
        int viewportWidth = framebuffer.field_1482;
        int viewportHeight = framebuffer.field_1481;
        if (viewportWidth <= 0 || viewportHeight <= 0) {
            return false;
        }
        // When the mask exists and the size is unchanged, all five buffers are kept. Any size
        // change rebuilds every one of them.
        if (mask != null && width == viewportWidth && height == viewportHeight) {
            return true;
        }

        // reset frees the old buffers and also clears frameReady, captured, depthCopied and
        // lastRenderNanos. A rebuild therefore loses the current frame's progress and the echo
        // timing.
        reset();
        width = viewportWidth;
        height = viewportHeight;
        mask = new class_6367(width, height, true);
        blurHorizontal = new class_6367(width, height, false);
        blurVertical = new class_6367(width, height, false);
        echoTrail = new class_6367(width, height, false);
        echoScratch = new class_6367(width, height, false);
        mask.method_58226(GL11.GL_LINEAR);
        blurHorizontal.method_58226(GL11.GL_LINEAR);
        blurVertical.method_58226(GL11.GL_LINEAR);
        echoTrail.method_58226(GL11.GL_LINEAR);
        echoScratch.method_58226(GL11.GL_LINEAR);
        // The blur buffers are not cleared here because each frame draws a full-screen quad into
        // them, with blending off, before they are sampled.
        clearBuffer(mask, true);
        clearBuffer(echoTrail, false);
        clearBuffer(echoScratch, false);
        return true;
    }

    /**
     * Copies depth over the rectangle 0..width by 0..height. This assumes the source matches the
     * buffer size, which holds when it is the main target they were sized from. GL_NEAREST is the
     * only filter allowed for depth blits.
     */
    private static void blitDepth(int sourceFbo, class_276 target) {
        int previousReadFbo = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        int previousDrawFbo = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, sourceFbo);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, ((FramebufferAccessor) target).getFbo());
        GL30.glBlitFramebuffer(0, 0, width, height, 0, 0, width, height,
                GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
        // Both read and draw bindings are put back, so the caller's bindings are unchanged after
        // the copy.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, previousReadFbo);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousDrawFbo);
    }

    /**
     * Clears to transparent black, with depth cleared only on request. A null buffer, as before
     * the first ensureBuffers, is ignored.
     */
    private static void clearBuffer(class_276 framebuffer, boolean clearDepth) {
        if (framebuffer == null) {
            return;
        }

        // Framebuffer binding, viewport and clear color are saved and restored, so a clear in the
        // middle of a frame leaves the world pass's settings intact.
        int previousFbo = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        int[] previousViewport = new int[4];
        float[] previousClear = new float[4];
        GL11.glGetIntegerv(GL11.GL_VIEWPORT, previousViewport);
        GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, previousClear);
        framebuffer.method_1235(false);
        GL11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | (clearDepth
                ? GL11.GL_DEPTH_BUFFER_BIT : 0));
        GL11.glClearColor(previousClear[0],
                previousClear[1],
                previousClear[2],
                previousClear[3]);
        // The framebuffer binding queried above is the same value as the draw binding, so only the
        // draw target is put back.
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousFbo);
        GL11.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
    }

    /**
     * Draws a screen-sized quad with the currently set shader. The vertices go bottom-left,
     * top-left, top-right, bottom-right in the y-down projection. The color -1 has every bit set.
     */
    private static void drawQuad(Matrix4f projection, int screenWidth, int screenHeight) {
        class_287 builder = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        builder.method_22918(projection, 0.0f, screenHeight, 0.0f)
                .method_39415(-1);
        builder.method_22918(projection, 0.0f, 0.0f, 0.0f)
                .method_39415(-1);
        builder.method_22918(projection, screenWidth, 0.0f, 0.0f)
                .method_39415(-1);
        builder.method_22918(projection, screenWidth, screenHeight, 0.0f)
                .method_39415(-1);
        class_286.method_43433(builder.method_60800());
    }

    private static void drawEntities(class_4587 matrices, class_4597.class_4598 immediate, class_10055 state, List<class_3887<?, ?>> layers) {
        for (class_3887 layer : layers) {
            // Every layer draws into the same immediate consumer with the same light value as the
            // model, so the whole entity ends up in the mask.
            layer.method_4199(matrices, immediate, 15728880, state, state.field_53447, state.field_53448);
        }
    }

    /**
     * Frees every existing buffer and returns all state to its initial values. A repeated call
     * finds the fields null and only zeroes the flags and sizes again.
     */
    public static void reset() {
        if (mask != null) mask.method_1238();
        if (blurHorizontal != null) blurHorizontal.method_1238();
        if (blurVertical != null) blurVertical.method_1238();
        if (echoTrail != null) echoTrail.method_1238();
        if (echoScratch != null) echoScratch.method_1238();
        mask = null;
        blurHorizontal = null;
        blurVertical = null;
        echoTrail = null;
        echoScratch = null;
        width = 0;
        height = 0;
        frameReady = false;
        captured = false;
        depthCopied = false;
        lastRenderNanos = 0L;
    }

    private static void setUniformFloats(class_5944 shader, String name, float... values) {
        class_284 uniform = findUniform(shader, name);
        if (uniform == null) {
            return;
        }

        // The setter is chosen by the number of values, from one to four. Any other count, like a
        // missing uniform, leaves the shader untouched.
        switch (values.length) {
            case 1 -> uniform.method_1251(values[0]);
            case 2 -> uniform.method_1255(values[0],
                    values[1]);
            case 3 -> uniform.method_1249(values[0],
                    values[1],
                    values[2]);
            case 4 -> uniform.method_35657(values[0],
                    values[1],
                    values[2],
                    values[3]);
            default -> {
            }
        }
    }

    private static void setUniformInt(class_5944 shader, String name, int value) {
        class_284 uniform = findUniform(shader, name);
        if (uniform != null) {
            uniform.method_35649(value);
        }
    }

    /**
     * Any exception from the accessor, or a missing map, yields null. Callers treat a null uniform
     * as nothing to set.
     */
    @SuppressWarnings("unchecked")
    private static class_284 findUniform(class_5944 shader, String name) {
        try {
            Map<String, class_284> uniforms = ((ShaderProgramAccessor) shader).getUniformsByName();
            return uniforms == null ? null : uniforms.get(name);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * On the first call, links a call site through the shared bootstrap handle with a no-argument
     * String type and caches it, or its LinkageError, in cell 0. Every call invokes the cached
     * target. A cached failure is rethrown each time.
     */
    private static String blurNamespace() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illlIilIlIIIIllIllilIiIillIiIIIiiIlllilIIIlIilIiiiiIIiillIi", stringType(),
                        "V8IET8eco+XWqjew+p99w4y3GFKZpo9G420fY0C6q81rhg==",
                        "DnUqc827v9FJp/Qgba5pvFuwiPhukDJqDiJ0zIuLQyY=", 1994, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, including checked ones, without
            // wrapping it.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches the static bootstrap method on BootstrapHost. Every name method shares it, so
     * the reflective lookup runs at most once unless threads race.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A failed lookup becomes the matching LinkageError and is cached, so later calls
                // fail the same way without searching again.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The type is (Lookup, String, MethodType, String, String, int, int) returning CallSite. It
     * matches the seven arguments each name method passes to site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type every linked site must have: no parameters, returning String. site checks the
     * result against it.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same linking pattern in cell 2. It supplies the ESP shader's identifier during class
     * initialization.
     */
    private static String espNamespace() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIililIilIIIlilliIlillIIlIIIillliiiiIIlIiiIIlliillilIlIiIiIllIIlIIliiliIIIiIIlilIllllil",
                        stringType(), "yI/dQBBQ+sTkeDZ1Z2M6GauRt+rbwifMk3uySLdBPah5UQ==",
                        "It7l9Cww7chtqgtXBstJ9Elald1LA9/TuSo8nW1otpo=", 1995, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 3. Each composite compares the result with the module's mode to decide whether the echo
     * pass runs.
     */
    private static String echoModeName() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIilliiIliIiiIlliiIiiilIIllIIllIilliIlIiIIIIilIllIiIilI", stringType(),
                        "9QnIfFJ9w35QD+Ec+LjCTt9wpH+jvYpDhal9NpCbsUM=", "GJ/c7F35OId1vxhMf2/Sp16iJN76+B65QrjLLoI5y9M=",
                        1977, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 4. This is the texel-size uniform name for the horizontal blur pass.
     */
    private static String horizontalOffsetName() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliiiIIlIlllliIIiilIliiIiIillilllllIIiIlilIlIlIIlIIilIIlIiiiiliiIIiIliIlIIlllIllIiliIiII",
                        stringType(), "HBeJNz+yG3ktoGjT3NdoxPK5truLUJADXTuZLX0iaQ+5GqId2w==",
                        "JrBTOI2u2qtsXtbgHQURFcJ4W5yukMqbhD3soVQeblU=", 1978, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 5. This is the direction uniform name for the horizontal pass.
     */
    private static String horizontalDirectionName() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllIliiiiIIiliiIliiiIIIiliilIIlIIlliiIIIIiiIIilIlliIIII", stringType(),
                        "k6dpcIhLKZaK3/PzyTSV9dJAyirARxQ5Xx/fBNeXGXGLEb0MPg==",
                        "j40FXtmJUiob3MyD8AexYQplUpDkUtcro4tC0yRrslA=", 1979, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 6. This is the radius uniform name for the horizontal pass.
     */
    private static String horizontalRadiusName() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IllliliIlliIIiIIlIllllIilIlilIliiilIiiiiIIlliIllliiIIlIiIlIlIiIlIIIilllilIIillIIiiiiIIllIl",
                        stringType(), "tJrbs9RV7sW+nCL6UteF3Ag/Ts+GYJzfOofziXzrRTRLBg==",
                        "TaZ44nfYVPpvD6zmcoJA17UuridzGgK7DEhl8iDUkGY=", 1980, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 7. This is the texel-size uniform name for the vertical pass.
     */
    private static String verticalOffsetName() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiiiiIlliIliIlllilIiililIIiiliiiIIiiiIIlIliliIIIlIiiilIiIIiiIIIIilIiIIiIi", stringType(),
                        "0KtzsVMmurvwRAbO/Oad1P7OPfPxN6CVGlYTYHE8nJWWA5byHw==",
                        "U/2mNj9c1NNRDruAQDTp8z6J4TZNvogvACaOTzq45kI=", 1981, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 8. This is the direction uniform name for the vertical pass.
     */
    private static String verticalDirectionName() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllIiiiiiIIiIliIiliiiiIiIIlIIIIiilIiIllIllIiIiIlIliiIIIlIIIiliIliiIlIilIIIiil", stringType(),
                        "iuH1I0+tJ9lJkdj3QPSEcIrEwJ7URW+1p/Hqte7yqNar8pgaPQ==",
                        "Ciy36pGehDxWyAaMWmU99qvfP/QxjCQT5SILd0X9J+A=", 1982, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 9. This is the radius uniform name for the vertical pass.
     */
    private static String verticalRadiusName() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIliiIiIIIIlIlliIIillilillIIliiliIlliliililiiIlilIiililIiiiiIlllIllIIIlilIIIlIiIiI", stringType(),
                        "2/m/pK37TeEaGVLm16Ihmt6KM/w8WLVYjMRYE1Z92epU6w==",
                        "D9WFTgUrB4aA8fIvz75TqDJ0xbOwU1o+DJ9XiklXtzc=", 1983, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 10. This is the fill color uniform name used by applyEspUniforms.
     */
    private static String fillColorName() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIIlilllIiiiIlIIiiliIiIIiliiliIiliIIllliIiiiliIIIililIlII", stringType(),
                        "wjYTb4DpoljKyP/pXYoCldGOSO0kyMVMYmqQhXLgIFCuv6UTrQ==",
                        "sUUf905qgvRIBDurHIESlAHkc3vr1FIYQWf2DBZSff0=", 1984, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 11. This is the glow color uniform name.
     */
    private static String glowColorName() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIiilIIliIIIilIilIiIiIIlIIlIllIliiiiliiiilIIilliiIiIlIIIIillIliiiilIIIIIiIliiliiIIiIlIiiill",
                        stringType(), "eO90pc0SQWvu1ntlVQqyFbp59pV+0rsR5fDKCQYokWdvWaNFiQ==",
                        "hjfrl4zpQRJKQ0JJot2Jbi9ov0YuOYu/s9mM1/1JCqY=", 1985, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 12. This is the name of the uniform that receives 1/width and 1/height.
     */
    private static String screenSizeName() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIlIlIiiIliiIIiIiiiIIiillIllllIiIiiIliIilIllliliiIiIliiiliiilllIliIlllilii", stringType(),
                        "SvEQCRCZQCgVsMSBATVOO4e254TB1igvb7EP3sG+6ZuAddF91A==",
                        "owUSvAUb522YWsfhpiRMIOyTYoehLu0gpM+v7BZmPBY=", 1986, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 13, which holds the fill opacity uniform name.
     */
    private static String fillOpacityName() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilIlIiIiiiIiiillIiiIlililiiIilliliIlIlIiIIIIIiI", stringType(),
                        "aqO1BXxzgQu/mxhfFxRhw3SX0P4sKZTuNJaB2tCSXPhDhPQu9UVS",
                        "TRgOEPMoF9fG2dlchSVTnPKAbXM9uPkicLL1wzTzhZo=", 1987, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 14, which holds the glow strength uniform name.
     */
    private static String glowStrengthName() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliiiliIIliIillliIIIIiiIIIlIlIiIilliiIlliiiiIllIliiiIIiiIIilliliIIIllIlliIIl", stringType(),
                        "C94zFypeU2M7kX4GLiQa/D9icIlfTlAI3c7r13t7RzkZYUWi4FU28w==",
                        "bVazv540BLi59bJ09Jg8st6fYFMWAszQ+8deb512q9s=", 1988, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 15, which holds the outline strength uniform name.
     */
    private static String outlineStrengthName() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiIiillillIliiIIlliliiiilIlIIliiIIilIiillliilIilillIIillIIliiI", stringType(),
                        "0dRLpXvlZ+zfYRIFTHKydlE8RIzfQBWfwz7Yqnhx/iLmy9E4flFgduU6jQ==",
                        "1BFBDXnK8KKQEQ5CZyjACT7ktcYnKDLfB1/xo1wBOzY=", 1989, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 16, which holds the outline width uniform name.
     */
    private static String outlineWidthName() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIlIIllIIIlIliillllillIlIIIiiIiiIlllIilllliIiliilIiiIiliIIIiiIIIIiiIlIIiIIIIIiiIillliilililill",
                        stringType(), "Dbrv9oMx3RPP/UldXbbNG336qIBM5mCjnFSACxDf0NlLedQXy/7XjQ==",
                        "656RUhj6QkSTmyEU5/j7XUl3drXz0bbU6gTWv9DT96I=", 1990, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 17. This names the intensity uniform, which carries the echo decay in pass 0 and 1.0 in
     * the composite.
     */
    private static String intensityName() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlllililiiIiIllIIIIIliiilllIliiillIIIiIillliliiiIilIIiiiiIiIilIllllililIIIlllilliilIIIiI",
                        stringType(), "Yb+sJU4Nk4miWqC7T9BY8V3agqOJz1++IeYjOpOoy5ad1HLVSQ==",
                        "s1TBT7cilEVsFJYbsv/ZXTNB8YqnL4vmdXjTtC0vtRE=", 1991, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 18. This names the integer uniform set from the module's mode index.
     */
    private static String modeName() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillIIlIilIlliiiIIlliilIiiIlilllIllililIliIlIIlIllliIllliiIiIIIIIi", stringType(),
                        "RJAvnYCCZ1m2R1Rh5JfHn7pBWop5V2YIethbcxyd9SM=", "NAidy8IthKUwt1SGQI1nZ8IEYpBuuDHjIyCLgC8J2D4=",
                        1992, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 19. This names the integer uniform that tells the echo pass (0) from the composite (1).
     */
    private static String passName() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiIliiiiIIIIIiIiIiilIilIliillIilIlIlIIIIiIIlliillIiiIlliIilliIillillll", stringType(),
                        "5Rx1j1yOLP0B3D4kUqCaN1eNLBDDh1ChwM4IBSVmTZA=", "2cdm+mQJeRk65O2Eo2hj7B30zDZ/GVm4qj8lNjI4gCo=",
                        1993, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Lazily links the call sites behind the string constants above and caches the result or failure. */
    private static final class Linkage {
        /**
         * Twenty cells, indices 0 to 19, each owned by exactly one method in this class. An empty
         * cell means not yet linked.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(20);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty cell, and the cell is then read back. Threads
         * that race all use the first stored result, and later results are discarded.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Returns the linked value, or rethrows the cached error on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the MethodType passed to the bootstrap method. The result must be a
         * CallSite with exactly that type. Otherwise the ClassCastException or
         * WrongMethodTypeException is wrapped in BootstrapMethodError, while Errors pass through
         * unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * If the exception's cause is already a LinkageError, that cause is returned as is.
         * Otherwise IllegalAccess, NoSuchMethod and NoSuchField exceptions map to their Error
         * counterparts and anything else to IncompatibleClassChangeError. The cause is the
         * original cause, or the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The cast to T is erased, so the original throwable is thrown unchanged. The
         * RuntimeException return type only lets callers write it after throw.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
