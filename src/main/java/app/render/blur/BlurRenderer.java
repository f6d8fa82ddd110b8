/*
 * Builds a blurred copy of the main framebuffer and draws panels that sample it. beginFrame runs
 * init once to build three shader keys and look up their programs, sizes a two-buffer fboChain at
 * half the framebuffer size through updateFramebuffers, then runs CHAIN_LENGTH pairs of down and
 * up passes that alternate between the two buffers. The last up pass leaves its texture in
 * resultTexture and sets frameReady. drawGlassPanel and its wrappers map a panel's transformed
 * bounds onto that texture and draw it, or draw plain tinted rectangles when blur is disabled or
 * no frame is ready, so beginFrame must run before panels in a frame for them to show blur. Shader
 * namespaces, uniform names, the logger name and log messages come from String accessors that link
 * call sites once and cache them in the nested Linkage table.
 */
package app.render.blur;

import app.linkage.DrawUtil;

import app.client.modules.BlurConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.ShaderProgramAccessor;

import app.meta.client.feature.module.manager.ModuleManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_10142;
import net.minecraft.class_10149;
import net.minecraft.class_10151;
import net.minecraft.class_10156;
import net.minecraft.class_276;
import net.minecraft.class_284;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5944;
import net.minecraft.class_6367;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every field is static, so one set of buffers, one result texture and one readiness flag serve
 * all callers.
 */
public class BlurRenderer {


    /**
     * The name comes from loggerName, so a linkage failure there is thrown while the class
     * initialises rather than at a later call.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(loggerName());

    /**
     * Once either flag is set, init returns at once; no code here sets initFailed back to false,
     * so a failure turns blur off for the rest of the run.
     */
    private static boolean initialized = false;
    private static boolean initFailed = false;

    /**
     * Built in init before their programs are looked up, so glassPanelKey can be non-null even
     * when its program was missing; the glass path therefore also checks what setShader returns.
     */
    private static class_10156 kawaseDownKey = null;
    private static class_10156 kawaseUpKey = null;
    private static class_10156 glassPanelKey = null;

    /**
     * Exactly two buffers: index 0 receives each down pass and index 1 each up pass; null until
     * updateFramebuffers runs and again after cleanup.
     */
    private static class_6367[] fboChain = null;

    /**
     * Texture of fboChain[1] after the last finished beginFrame; 0 means there is no result, and
     * drawGlassPanel checks it together with frameReady.
     */
    private static int resultTexture = 0x0;
    /**
     * Set true only at the end of a complete beginFrame; skipFrame, cleanup, the disabled branch
     * of beginFrame and a bad main texture clear it.
     */
    private static boolean frameReady = false;

    /**
     * Public and mutable: sent as the offset uniform of both passes, and at or below 0.01
     * beginFrame releases the buffers; drawScreenBackgroundBlur overwrites it on every call.
     */
    public static float BLUR_OFFSET = 1.0f;

    /**
     * Number of down/up pass pairs, raised to at least 1; it does not change the buffer count, but
     * any change makes updateFramebuffers rebuild the buffers.
     */
    public static int CHAIN_LENGTH = 0x2;

    /**
     * Full framebuffer size the chain was built for; drawGlassPanel divides by these to turn pixel
     * bounds into texture coordinates.
     */
    private static int lastWidth = 0x0;
    private static int lastHeight = 0x0;
    private static int lastChainLength = 0x0;
    private static float lastBlurOffset = 0.0f;


    private static int frameCounter = 0x0;

    /**
     * Returns without setting any flag while method_62887 gives null, so the next beginFrame tries
     * again; after that it sets either initialized or initFailed.
     */
    private static void init() {
        if (initialized || initFailed) return;

        class_310 client = class_310.method_1551();
        // No shader source yet: leave both flags false so this is retried.
        if (client.method_62887() == null) {

            return;
        }

        try {

            // All three keys use class_290.field_1575, the same format the quad builders below
            // open their buffers with, and each identifier's namespace comes from its own
            // accessor.
            kawaseDownKey = new class_10156(
                    class_2960.method_60655(kawaseDownNamespace(), "core/blur/kawase_down"),
                    class_290.field_1575,
                    class_10149.field_53930
            );

            kawaseUpKey = new class_10156(
                    class_2960.method_60655(kawaseUpNamespace(), "core/blur/kawase_up"),
                    class_290.field_1575,
                    class_10149.field_53930
            );

            glassPanelKey = new class_10156(
                    class_2960.method_60655(glassPanelNamespace(), "core/blur/glass_panel"),
                    class_290.field_1575,
                    class_10149.field_53930
            );



            // Programs are fetched through the keys just built; a missing program comes back as
            // null here rather than as an exception.
            class_10151 shaders = client.method_62887();
            class_5944 downShader = shaders.method_64062(kawaseDownKey);
            class_5944 upShader = shaders.method_64062(kawaseUpKey);
            class_5944 glassShader = shaders.method_64062(glassPanelKey);

            // Only the down and up programs are required; both lookups go to the log as arguments
            // so it shows which one is null.
            if (downShader == null || upShader == null) {
                LOGGER.error(initFailureMessage(), downShader, upShader);
                initFailed = true;
                return;
            }
            // A missing glass program only warns; drawGlassPanel then takes its scissored-quad
            // path for rounded panels.
            if (glassShader == null) {
                LOGGER.warn(glassShaderWarning());

            }

            initialized = true;


        } catch (Exception e) {
            // Any exception while building keys or fetching programs disables blur for good
            // through initFailed.
            LOGGER.error(initExceptionMessage(), e);
            initFailed = true;
        }
    }

    /**
     * True only when init succeeded and a beginFrame finished since the last skipFrame or cleanup.
     */
    public static boolean isReady() {
        return initialized && frameReady;
    }

    /**
     * Renders the blur for this frame: checks the settings, initialises lazily, rebuilds buffers
     * if the size changed, runs the passes, then restores the main framebuffer and the saved GL
     * state.
     */
    public static void beginFrame() {
        // Disabled blur or a negligible offset releases the buffers; cleanup also zeroes
        // lastWidth, so re-enabling forces a rebuild.
        if (BlurConfig.blurDisabled() || BLUR_OFFSET <= 0.01f) {
            frameReady = false;
            cleanup();
            return;
        }

        // init may still be waiting on the shader source or have failed; either way nothing is
        // drawn this frame.
        if (!initialized) init();
        if (!initialized) return;

        try {
            class_310 client = class_310.method_1551();
            class_276 framebuffer = client.method_1522();
            // A null or empty framebuffer returns without clearing frameReady, so the result of an
            // earlier frame can still be drawn.
            if (framebuffer == null) return;

            int fbWidth = framebuffer.field_1482;
            int fbHeight = framebuffer.field_1481;
            if (fbWidth <= 0 || fbHeight <= 0) return;

            int mainTexture = framebuffer.method_30277();
            // Without a valid source texture there is nothing to blur, so readiness is cleared.
            if (mainTexture <= 0) {
                frameReady = false;
                return;
            }




            // Reuses the buffers unless the size or CHAIN_LENGTH changed; a rebuild runs cleanup,
            // which clears resultTexture until this frame finishes.
            updateFramebuffers(fbWidth, fbHeight);


            // Read straight from GL so restoreState puts back exactly what was enabled before,
            // whoever enabled it.
            boolean wasDepthTest = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
            boolean wasBlend = GL11.glIsEnabled(GL11.GL_BLEND);

            // With depth test and blending off, each fullscreen pass writes over its target
            // instead of mixing with old contents.
            RenderSystem.disableDepthTest();
            RenderSystem.disableBlend();

            // The first down pass reads the main texture at full size; w and h always hold the
            // size of the texture being read, for the texel-size uniform.
            int currentTexture = mainTexture;
            int w = fbWidth;
            int h = fbHeight;

            // A CHAIN_LENGTH of 0 or below still runs one pair of passes.
            int iterations = Math.max(0x1, CHAIN_LENGTH);

            // Each round reads currentTexture into fboChain[0] and fboChain[0] into fboChain[1].
            // For a 1920x1080 framebuffer and CHAIN_LENGTH 2, both buffers are 960x540; round
            // one's down pass gets texel size 1/1920 by 1/1080 and its up pass 1/960 by 1/540, and
            // round two reads fboChain[1] with 1/960 by 1/540 for both passes.
            for (int i = 0x0; i < iterations; i++) {

                // Same method_1235(true) call that restoreState makes on the main framebuffer,
                // made here on fboChain[0] before the down pass draws.
                fboChain[0x0].method_1235(true);

                class_5944 downShader = RenderSystem.setShader(kawaseDownKey);
                // If the program cannot be selected, the saved state is restored and frameReady
                // keeps its old value.
                if (downShader == null) {
                    restoreState(framebuffer, wasDepthTest, wasBlend);
                    return;
                }

                // Texel size of the texture being read, not of the buffer being written.
                setUniform(downShader, downTexelSizeUniform(), 1.0f / w, 1.0f / h);
                setUniform(downShader, downOffsetUniform(), BLUR_OFFSET);

                RenderSystem.setShaderTexture(0x0, currentTexture);
                drawFullscreenQuad(fboChain[0x0].field_1482, fboChain[0x0].field_1481);

                // Done only after the down pass has drawn, so fboChain[0] is complete when the up
                // pass samples it.
                fboChain[0x1].method_1235(true);

                class_5944 upShader = RenderSystem.setShader(kawaseUpKey);
                if (upShader == null) {
                    restoreState(framebuffer, wasDepthTest, wasBlend);
                    return;
                }

                // The up pass reads fboChain[0], so its texel size comes from that buffer.
                setUniform(upShader, upTexelSizeUniform(), 1.0f / fboChain[0x0].field_1482, 1.0f / fboChain[0x0].field_1481);
                setUniform(upShader, upOffsetUniform(), BLUR_OFFSET);

                RenderSystem.setShaderTexture(0x0, fboChain[0x0].method_30277());
                drawFullscreenQuad(fboChain[0x1].field_1482, fboChain[0x1].field_1481);

                // The next round's down pass reads fboChain[1], so its size becomes the texel
                // source.
                w = fboChain[0x1].field_1482;
                h = fboChain[0x1].field_1481;

                // Feeds the up result back as the next round's input; fboChain[0] is overwritten
                // while fboChain[1] is only read until its own up pass.
                currentTexture = fboChain[0x1].method_30277();
            }


            // Taken after the loop, so with any CHAIN_LENGTH the result is the texture of
            // fboChain[1].
            resultTexture = fboChain[0x1].method_30277();
            frameReady = true;
            lastBlurOffset = BLUR_OFFSET;


            // Done before frameCounter, so panels drawn next render into the main framebuffer with
            // its earlier depth and blend state.
            restoreState(framebuffer, wasDepthTest, wasBlend);
            frameCounter++;


        } catch (Exception e) {
            // A failure mid-frame sets initFailed and clears initialized, so init never runs again
            // and every panel takes a fallback path from here on.
            LOGGER.error(frameErrorMessage(), e);
            frameReady = false;
            initFailed = true;
            initialized = false;
            cleanup();
        }
    }

    /**
     * Calls method_1235(true) on the main framebuffer again, then sets depth test and blending to
     * the values saved before the passes.
     */
    private static void restoreState(class_276 framebuffer, boolean wasDepthTest, boolean wasBlend) {
        framebuffer.method_1235(true);

        if (!wasDepthTest) RenderSystem.disableDepthTest();
        else RenderSystem.enableDepthTest();

        if (!wasBlend) RenderSystem.disableBlend();
        else RenderSystem.enableBlend();
    }

    /**
     * Full blur strength, no tint.
     */
    public static void drawBlurPanel(class_332 context, float x, float y, float width, float height, float radius) {
        drawBlurPanel(context, x, y, width, height, radius, 1.0f);
    }

    /**
     * Tint 0 with opacity 0 means only the blur is drawn; a blurStrength at or below 0.001 draws
     * nothing, because both values fall under drawGlassPanel's threshold.
     */
    public static void drawBlurPanel(class_332 context, float x, float y, float width, float height, float radius, float blurStrength) {
        drawGlassPanel(context, x, y, width, height, radius, 0, 0.0f, blurStrength);
    }

    /**
     * Runs a full frame for a screen background: sets BLUR_OFFSET from getClickGuiBlur, runs
     * beginFrame or skipFrame, then draws one screen-sized panel with tint 0.
     */
    public static void drawScreenBackgroundBlur(class_332 context, float screenWidth, float screenHeight) {
        // A zero or negative size returns before BLUR_OFFSET or any frame state is touched.
        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        float clickGuiBlur = getClickGuiBlur();
        // The 0.01 threshold matches beginFrame's own check, so doBlur and beginFrame's early
        // return agree.
        boolean doBlur = !BlurConfig.blurDisabled() && clickGuiBlur > 0.01f;
        // The value stays in the public field after this call and applies to any later beginFrame
        // from other callers.
        BLUR_OFFSET = clickGuiBlur;

        if (doBlur) {
            beginFrame();
        } else {
            // Unlike the disabled branch of beginFrame, this keeps the buffers allocated and only
            // clears frameReady.
            skipFrame();
        }

        // For example a clickGuiOpacity of 1.0 gives a tint opacity of 0.12 and 0.5 gives 0.06.
        float intensity = 0.12f * BlurConfig.clickGuiOpacity();
        // Strength 0 without blur leaves only the tint; if that opacity is also at or below 0.001,
        // nothing is drawn.
        drawGlassPanel(context, 0, 0, screenWidth, screenHeight, 0, 0, intensity, doBlur ? 1.0f : 0.0f);
    }

    /**
     * Returns 1.25 when BlurConfig is not registered or not enabled; otherwise reads the static
     * BlurConfig.clickGuiBlurLevel, using the instance only for the enabled check.
     */
    private static float getClickGuiBlur() {
        BlurConfig module = ModuleManager.getInstance().get(BlurConfig.class);
        if (module == null || !module.isEnabled()) {
            return 1.25f;
        }
        return BlurConfig.clickGuiBlurLevel();
    }

    /**
     * Same as the full overload with blur strength 1.0.
     */
    public static void drawGlassPanel(class_332 context, float x, float y, float width, float height, float radius, int tintColor, float opacity) {
        drawGlassPanel(context, x, y, width, height, radius, tintColor, opacity, 1.0f);
    }

    /**
     * Picks one of four ways to draw: blur disabled, no result yet, the glass program for rounded
     * panels, or a plain textured quad with a tint.
     */
    public static void drawGlassPanel(class_332 context, float x, float y, float width, float height, float radius,
                                      int tintColor, float opacity, float blurStrength) {
        // Clamped to the range 0 to 1, for example 1.5 becomes 1 and -0.2 becomes 0.
        float strength = Math.max(0.0f, Math.min(1.0f, blurStrength));
        if (strength <= 0.001f && opacity <= 0.001f) {
            return;
        }


        // With blur off, panels keep a tinted look through drawPanelFallback, whose opacity comes
        // from strength when no opacity is given.
        if (BlurConfig.blurDisabled()) {
            drawPanelFallback(context, x, y, width, height, radius, tintColor, opacity, strength);
            return;
        }

        // No result this frame, for example before the first beginFrame or after skipFrame or
        // cleanup.
        if (!frameReady || resultTexture == 0) {
            drawPanelWithFallback(context, x, y, width, height, radius, tintColor, opacity, strength);
            return;
        }


        // Transformed GUI coordinates are multiplied by this so they can be divided by lastWidth
        // and lastHeight, the pixel size the blur was built from.
        float scaleFactor = (float) class_310.method_1551().method_22683().method_4495();
        float fbWidth = lastWidth;
        float fbHeight = lastHeight;


        // The current pose matrix is applied so moved or scaled panels sample the screen region
        // they actually cover.
        Matrix4f matrix = context.method_51448().method_23760().method_23761();


        // Axis-aligned box around the four transformed corners, as minX, minY, maxX, maxY.
        float[] transformedBounds = transformBounds(matrix, x, y, width, height);
        float transformedX = transformedBounds[0x0] * scaleFactor;
        float transformedY = transformedBounds[0x1] * scaleFactor;
        float transformedWidth = (transformedBounds[0x2] - transformedBounds[0x0]) * scaleFactor;
        float transformedHeight = (transformedBounds[0x3] - transformedBounds[0x1]) * scaleFactor;


        // Example with scale 2, identity matrix and a 1920x1080 buffer: a panel at x 100, width
        // 200 maps to pixels 200 to 600, so u0 is about 0.104 and u1 is 0.3125.
        float u0 = transformedX / fbWidth;
        float u1 = (transformedX + transformedWidth) / fbWidth;

        // v runs opposite to GUI y: with y 50, height 100 and scale 2, pixels 100 to 300 give v0
        // of about 0.907 at the top and v1 of about 0.722 at the bottom.
        float v0 = 1.0f - (transformedY / fbHeight);
        float v1 = 1.0f - ((transformedY + transformedHeight) / fbHeight);

        // Blending is turned back on, since beginFrame's restore may have left it off and tinted
        // layers need it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();



        // Resets any color multiplier left by earlier drawing so the blurred texture is not tinted
        // by it.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Rounded panels use the glass program when its key exists; if setShader returns null,
        // control falls through to the generic path below.
        if (radius > 0.5f && glassPanelKey != null) {
            class_5944 glassShader = RenderSystem.setShader(glassPanelKey);
            if (glassShader != null) {

                // Size and radius are sent in untransformed GUI units, not the scaled pixel bounds
                // used for the texture coordinates.
                setUniform(glassShader, panelSizeUniform(), width, height);
                setUniform(glassShader, panelRadiusUniform(), radius);
                setUniform(glassShader, panelStrengthUniform(), strength);


                // Only the RGB bytes of tintColor are used; alpha comes from opacity. For example
                // 0x3366CC gives 0.2, 0.4 and 0.8.
                float r = ((tintColor >> 16) & 0xFF) / 255.0f;
                float g = ((tintColor >> 8) & 0xFF) / 255.0f;
                float b = (tintColor & 0xFF) / 255.0f;
                setUniform(glassShader, panelTintUniform(), r, g, b, opacity);


                // Slot 0 is the texture the glass program samples while drawGlassEdges draws,
                // since that method sets no shader of its own.
                RenderSystem.setShaderTexture(0x0, resultTexture);


                // drawGlassEdges is skipped when strength is negligible, leaving only the tint.
                if (strength > 0.001f) {
                    drawGlassEdges(matrix, x, y, width, height, u0, v0, u1, v1);
                }

                // The tint is drawn separately through DrawUtil after the glass quad, so it lies
                // on top.
                if (opacity > 0.001f) {
                    DrawUtil.drawRoundedRect(context, x, y, width, height, radius,
                            DrawUtil.withAlpha(tintColor, opacity));
                }


                // Put back the shader color and blend function so later GUI drawing starts from
                // the defaults.
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                return;
            }
        }


        // Written as a negated test, so a NaN radius also takes the square path: an unclipped blur
        // quad, then a flat tint in the same matrix.
        if (!(radius > 0.5f)) {
            drawBlurQuad(matrix, x, y, width, height, u0, v0, u1, v1);
            drawSolidRect(matrix, x, y, width, height, tintColor, opacity);
        } else {
            // For rounded panels without the glass program, the scissor limits the blur quad to
            // the panel rectangle and the rounded tint is drawn on top afterwards.
            DrawUtil.enableScissor(x, y, width, height);
            drawBlurQuad(matrix, x, y, width, height, u0, v0, u1, v1);
            DrawUtil.disableScissor();

            DrawUtil.drawRoundedRect(context, x, y, width, height, radius,
                    DrawUtil.withAlpha(tintColor, opacity));
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
    }


    /**
     * Used when blur is enabled but no result exists: adds 0.15 to opacity and scales by strength,
     * capped at 1. Opacity 0 at strength 1 gives 0.15, while strength 0 gives 0 and draws nothing.
     */
    private static void drawPanelWithFallback(class_332 context, float x, float y, float width, float height,
                                              float radius, int tintColor, float opacity, float blurStrength) {
        float fallbackOpacity = Math.min(1.0f, (opacity + 0.15f) * blurStrength);
        if (fallbackOpacity <= 0.001f) {
            return;
        }

        // If DrawUtil throws, a square fill is drawn instead, with coordinates truncated to int.
        try {
            DrawUtil.drawRoundedRect(context, x, y, width, height, radius,
                    DrawUtil.withAlpha(tintColor, fallbackOpacity));
        } catch (Exception e) {

            // Alpha is placed in the top byte of tintColor's RGB, for example 0.15 times 255
            // truncates to 38.
            context.method_25294((int)x, (int)y, (int)(x + width), (int)(y + height),
                    ((int)(fallbackOpacity * 255) << 24) | (tintColor & 0x00FFFFFF));
        }
    }


    /**
     * Used when blur is turned off: an explicit opacity wins; otherwise strength times 0.14,
     * capped at 0.18, so strength 1 gives 0.14.
     */
    private static void drawPanelFallback(class_332 context, float x, float y, float width, float height,
                                          float radius, int tintColor, float opacity, float blurStrength) {
        float fallbackOpacity = opacity > 0.001f ? opacity : Math.min(0.18f, blurStrength * 0.14f);
        if (fallbackOpacity <= 0.001f) {
            return;
        }
        DrawUtil.drawRoundedRect(context, x, y, width, height, radius,
                DrawUtil.withAlpha(tintColor, fallbackOpacity));
    }

    /**
     * Draws one quad with the same corners and texture coordinates as drawBlurQuad, but under
     * whatever shader is active and with each corner's color carrying its position: red 0 or 255
     * across, green 0 or 255 down.
     */
    private static void drawGlassEdges(Matrix4f matrix, float x, float y, float width, float height,
                                       float u0, float v0, float u1, float v1) {
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382, class_290.field_1575);

        // Corner colors from packColor: top-left red 0 green 0, top-right red 255, bottom-left
        // green 255, bottom-right both 255; the values are interpolated across the quad.
        int colorTL = packColor(0.0f, 0.0f);
        int colorTR = packColor(1.0f, 0.0f);
        int colorBL = packColor(0.0f, 1.0f);
        int colorBR = packColor(1.0f, 1.0f);

        // Corners go top-left, bottom-left, bottom-right, top-right, the same order as the other
        // quad builders here.
        buffer.method_22918(matrix, x, y, 0).method_22913(u0, v0).method_39415(colorTL);
        buffer.method_22918(matrix, x, y + height, 0).method_22913(u0, v1).method_39415(colorBL);
        buffer.method_22918(matrix, x + width, y + height, 0).method_22913(u1, v1).method_39415(colorBR);
        buffer.method_22918(matrix, x + width, y, 0).method_22913(u1, v0).method_39415(colorTR);

        // class_286.method_43433 submits the built buffer with the shader and slot-0 texture set
        // by drawGlassPanel.
        class_286.method_43433(buffer.method_60800());
    }

    // Packs the two values into the red and green channels of an opaque color with full blue.
    private static int packColor(float red, float green) {
        // Values are truncated, not rounded; packColor(1, 0) gives 0xFFFF00FF.
        int r = (int)(red * 255);
        int g = (int)(green * 255);
        return 0xFF000000 | (r << 16) | (g << 8) | 0xFF;
    }

    /**
     * Transforms the four corners at z 0 and keeps the extremes, so a rotated panel gives its
     * enclosing box. A scale of 2 with a translation of 10 maps x 5 and width 10 to 20 through 40.
     */
    private static float[] transformBounds(Matrix4f matrix, float x, float y, float width, float height) {
        Vector3f topLeft = matrix.transformPosition(x, y, 0, new Vector3f());
        Vector3f topRight = matrix.transformPosition(x + width, y, 0, new Vector3f());
        Vector3f bottomRight = matrix.transformPosition(x + width, y + height, 0, new Vector3f());
        Vector3f bottomLeft = matrix.transformPosition(x, y + height, 0, new Vector3f());

        float transformedX = Math.min(Math.min(topLeft.x, topRight.x), Math.min(bottomRight.x, bottomLeft.x));
        float transformedY = Math.min(Math.min(topLeft.y, topRight.y), Math.min(bottomRight.y, bottomLeft.y));
        float transformedMaxX = Math.max(Math.max(topLeft.x, topRight.x), Math.max(bottomRight.x, bottomLeft.x));
        float transformedMaxY = Math.max(Math.max(topLeft.y, topRight.y), Math.max(bottomRight.y, bottomLeft.y));

        return new float[] { transformedX, transformedY, transformedMaxX, transformedMaxY };
    }

    /**
     * Draws the panel area with resultTexture in slot 0 under class_10142.field_53880, using white
     * vertex colors and the given texture coordinates.
     */
    private static void drawBlurQuad(Matrix4f matrix, float x, float y, float width, float height,
                                     float u0, float v0, float u1, float v1) {
        RenderSystem.setShader(class_10142.field_53880);
        RenderSystem.setShaderTexture(0x0, resultTexture);

        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382, class_290.field_1575);

        buffer.method_22918(matrix, x, y, 0).method_22913(u0, v0).method_39415(0xFFFFFFFF);
        buffer.method_22918(matrix, x, y + height, 0).method_22913(u0, v1).method_39415(0xFFFFFFFF);
        buffer.method_22918(matrix, x + width, y + height, 0).method_22913(u1, v1).method_39415(0xFFFFFFFF);
        buffer.method_22918(matrix, x + width, y, 0).method_22913(u1, v0).method_39415(0xFFFFFFFF);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Draws a flat quad in the tint color, reading only its RGB bytes and taking alpha from
     * opacity; negligible opacity draws nothing.
     */
    private static void drawSolidRect(Matrix4f matrix, float x, float y, float width, float height,
                                      int tintColor, float opacity) {
        if (opacity <= 0.001f) return;

        float r = ((tintColor >> 16) & 0x0FF) / 255.0f;
        float g = ((tintColor >> 8) & 0x0FF) / 255.0f;
        float b = (tintColor & 0x0FF) / 255.0f;

        // This quad uses format class_290.field_1576 with a color per vertex and no texture
        // coordinates, matched to the class_10142.field_53876 program.
        RenderSystem.setShader(class_10142.field_53876);
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382, class_290.field_1576);

        buffer.method_22918(matrix, x, y, 0).method_22915(r, g, b, opacity);
        buffer.method_22918(matrix, x, y + height, 0).method_22915(r, g, b, opacity);
        buffer.method_22918(matrix, x + width, y + height, 0).method_22915(r, g, b, opacity);
        buffer.method_22918(matrix, x + width, y, 0).method_22915(r, g, b, opacity);

        class_286.method_43433(buffer.method_60800());
    }



    /**
     * Covers the window's scaled area from method_4486 and method_4502 without a matrix; the top
     * edge at y 0 gets v 1, the same vertical flip drawGlassPanel applies when it samples.
     */
    private static void drawFullscreenQuad(int destWidth, int destHeight) {
        class_310 client = class_310.method_1551();
        int vw = client.method_22683().method_4486();
        int vh = client.method_22683().method_4502();

        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382, class_290.field_1575);

        buffer.method_22912(0, 0, 0.0f).method_22913(0.0f, 1.0f).method_39415(0xFFFFFFFF);
        buffer.method_22912(0, vh, 0.0f).method_22913(0.0f, 0.0f).method_39415(0xFFFFFFFF);
        buffer.method_22912(vw, vh, 0.0f).method_22913(1.0f, 0.0f).method_39415(0xFFFFFFFF);
        buffer.method_22912(vw, 0, 0.0f).method_22913(1.0f, 1.0f).method_39415(0xFFFFFFFF);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Looks the uniform up in the accessor's name map first, then through method_34582; a null
     * shader, a missing name or an exception in either lookup makes this do nothing.
     */
    private static void setUniform(class_5944 shader, String name, float... values) {
        if (shader == null) return;

        class_284 uniform = null;

        try {
            ShaderProgramAccessor shaderAccessor = (ShaderProgramAccessor) shader;
            Map<String, class_284> uniformsByName = shaderAccessor.getUniformsByName();
            if (uniformsByName != null) {
                uniform = uniformsByName.get(name);
            }
        } catch (Exception ignored) {}

        if (uniform == null) {
            try {
                uniform = shader.method_34582(name);
            } catch (Exception ignored) {}
        }

        if (uniform == null) return;

        // The number of values picks the setter for 1 to 4 floats; any other count sets nothing.
        switch (values.length) {
            case 0x1 -> uniform.method_1251(values[0x0]);
            case 0x2 -> uniform.method_1255(values[0x0], values[0x1]);
            case 0x3 -> uniform.method_1249(values[0x0], values[0x1], values[0x2]);
            case 0x4 -> uniform.method_35657(values[0x0], values[0x1], values[0x2], values[0x3]);
        }
    }

    /**
     * Rebuilds only when the size or CHAIN_LENGTH changed or no chain exists, freeing the old
     * buffers first through cleanup.
     */
    private static void updateFramebuffers(int width, int height) {
        if (lastWidth == width && lastHeight == height && lastChainLength == CHAIN_LENGTH && fboChain != null) {
            return;
        }

        cleanup();

        lastWidth = width;
        lastHeight = height;
        lastChainLength = CHAIN_LENGTH;

        // Always two buffers whatever CHAIN_LENGTH is, since the passes keep swapping between the
        // same pair.
        int fboCount = 0x2;
        fboChain = new class_6367[fboCount];

        // Half size with a floor of 1: 1921x1081 gives 960x540 and 1x1 gives 1x1.
        int w = Math.max(0x1, width / 0x2);
        int h = Math.max(0x1, height / 0x2);

        for (int i = 0x0; i < fboChain.length; i++) {
            fboChain[i] = new class_6367(w, h, false);
            // method_58226 is given GL_LINEAR on each buffer before any pass draws into it.
            fboChain[i].method_58226(GL11.GL_LINEAR);
        }

    }

    /**
     * Frees each buffer with method_1238 and zeroes the size cache so the next updateFramebuffers
     * rebuilds; shader keys and the init flags are left alone.
     */
    public static void cleanup() {
        if (fboChain != null) {
            for (class_6367 fbo : fboChain) {
                if (fbo != null) {
                    fbo.method_1238();
                }
            }
            fboChain = null;
        }
        resultTexture = 0x0;
        frameReady = false;
        lastWidth = 0x0;
        lastHeight = 0x0;
        lastChainLength = 0x0;
        lastBlurOffset = 0.0f;
    }

    /**
     * Only clears readiness: panels use drawPanelWithFallback until the next beginFrame finishes,
     * and the buffers stay allocated.
     */
    public static void skipFrame() {
        frameReady = false;
    }

    /**
     * On first use links cell 0 through bootstrapHandle and Linkage.site and stores either the
     * call site or the LinkageError, so later calls reuse it or rethrow the same error. The target
     * takes no arguments and its result is the logger name.
     */
    private static String loggerName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilIiiiiiiiIIllllIIIillIillIllilliliillliiliiIIIlIii", stringType(),
                        "Ujh5kowZrTdp8PJ0D581jtHQAM1icIinkFi1s3/vHUpGfCzPs7g=",
                        "WuXBllDQIF36XQBXJ3UVQ4UC+ZvkXfkzJVAhddxV8/g=", 2111, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast to String to match the target type that Linkage.site
            // checked against stringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Checked throwables from the target pass through unwrapped, because pass rethrows
            // them unchecked.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds the static bootstrap method on BootstrapHost with the type from bootstrapType and
     * caches it in cell 1; a reflective failure is stored as a LinkageError via failure, so every
     * later call rethrows it.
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
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Lookup, name, MethodType, two Strings and two ints, returning a CallSite: the seven
     * arguments each accessor hands to Linkage.site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Type with no parameters returning String; site rejects a call site whose target does not
     * have exactly this type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2; its result is the namespace of the core/blur/kawase_down identifier in init.
     */
    private static String kawaseDownNamespace() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiliIllIllIIiIlIiIIliiiililIIIIIiIIIiIiiiillIllIlllIIiIiiilIliiIiiiIillIliIIliililliiiII",
                        stringType(), "SivQ4NBUiwt2x7d5Yo8qOGzrgB9PcTivxv87UfPTc4XdgQ==",
                        "doP8lby+H4MnfYpmryUhR/FRYoePtUfYEiVI3NDDv5g=", 2096, 2), null);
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
     * Cell 3; its result is the namespace of the core/blur/kawase_up identifier.
     */
    private static String kawaseUpNamespace() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIlliIiilllillIliiIlIilliIiliiIilIllliIiIlilIliIIIlilIiiIIlllIlIiiIlIl", stringType(),
                        "zTbQxsHZEMFBGgdIMg5hBlolunyDNiZkC7naAimkIhqhKA==",
                        "ZK29sUQqhSWfBbkN9qH88yx/oa86i1a8CTlOAoP3axA=", 2097, 1), null);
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
     * Cell 4; its result is the namespace of the core/blur/glass_panel identifier.
     */
    private static String glassPanelNamespace() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIIIIlllilIIIIIiliiIliIlliliIIilIiliiliIiIilIIllliiiillIIlllllIlliIIIlIIiliilllIiiliil",
                        stringType(), "42SYkZESojyGQvf2e6YriHyRDhgar5BtYJoSq/liM2Pw4A==",
                        "WfMY8Y/BmXuyR5tZ4CBItuBxB0GYgtKL3NCpP4mayU8=", 2098, 5), null);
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
     * Cell 5; the format init logs when the down or up program is missing, with both lookups as
     * arguments.
     */
    private static String initFailureMessage() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlIiiiiIliIilliIIllIiIIIIIililliiIIlIIliIllIIIIIillllIlIliIlIiilIiIliliIIIlII", stringType(),
                        "P6yRmMGHaG86n1rL47WKndZe1jAc8FcK2hhRju07d3BAr+KSnFUHRPySvtdktFQLMRlpdubVog2N30kXYA==",
                        "y3afKI39nguFcDV9eQ/ddNRXdV1FsO4iTwgS+M659M0=", 2099, 6), null);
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
     * Cell 6; the warning init logs when only the glass program is missing.
     */
    private static String glassShaderWarning() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlIiIillIIIliIlIIIlIiIIiIlliIiIllliiiiIlllIiilIIIIlIiiIiliIiIiIillIIIIIlIlIiiiliililIIlillIil",
                        stringType(), "m0IItQDppyHZnSS/8NRHgDAm1veqUVayLCXgA5lscZHQAIoMw6K0vKeyC7WZGErbExI=",
                        "UH5CYKHgyiZy2mi35Tk5OZLL0hVSAnTo8Ve2N2oCApc=", 2100, 3), null);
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
     * Cell 7; the message logged with the exception that stopped init.
     */
    private static String initExceptionMessage() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliilIIllilllllIilIilIIIiIllliIllIiIliIlIiiIIIiIiIIillIIIIllillIiiilliIIllIlilliliilIIl",
                        stringType(), "mWOmwGWgllZtPE3fqHS5owWX1bmbtGVNtFXCCEzkV/afC26CJOosPz6N7NTZJuo=",
                        "9vouEaRiGyqe298jU6UDDXZ+g/DFjXiOAQYIE8z84dI=", 2101, 6), null);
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
     * Cell 8; the uniform name that receives the down pass's texel size.
     */
    private static String downTexelSizeUniform() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liiIiIlIiIIllilIliiiIIllliiilllIlIIIlIIIIIIlllIIliiilliIiiIIIlIlllIIIIIIlIilIiiIIIiiiili",
                        stringType(), "ik3ZNLwo1NgoKGDW+AzJ9jhfRbTLcLQg+FwumcsO61NSgsXsJQw=",
                        "gdh+1WocAlqA/Lhxw4/lqIku+npv0pjRBV/nfiXsvX4=", 2102, 4), null);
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
     * Cell 9; the uniform name that receives BLUR_OFFSET in the down pass.
     */
    private static String downOffsetUniform() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlilliilIlliIlliiIIIliliiIlllliIlIlIiIIlIIIlIIIllIlliIIilllliIIliIiliiliIIiIIIlIIIiIll",
                        stringType(), "WDS29f1TSVdNmz3VbrX1TtItOSSEQfJ4DqZ+ThoIWzZ/9w==",
                        "muKrB0Zb5myNq+NFvjMcD7JBlMj/eJzRsUv02LMtyvM=", 2103, 0), null);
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
     * Cell 10; the uniform name that receives the up pass's texel size.
     */
    private static String upTexelSizeUniform() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIIlllilIliIIilIIIlIiiIIllIIiIiiIIiIlIliiiIiiiIiiililillli", stringType(),
                        "+JFgyFdWrhCU98m156F2ggLMT7gVM+sKJBmESC792GERt4tyz94=",
                        "A1AQwjv/0kWxD1wbdyeP2xj7SUOpxQAJRMGcgqpVddQ=", 2104, 1), null);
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
     * Cell 11; the uniform name that receives BLUR_OFFSET in the up pass.
     */
    private static String upOffsetUniform() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIililIIiiIlIiIllIilIIIliilIIIiIiIIlIIilliIlIIlllllIllilli", stringType(),
                        "Wu3CfpEG7hH2v5idv0wtJFHhKb8LaYDyN4ZzdaAy+Yx2nw==",
                        "w7E5AetIT96CWEr//eAF+o7bmTNw0G/HOkQG2oi2c94=", 2105, 7), null);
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
     * Cell 12; the message logged when beginFrame fails and blur is turned off.
     */
    private static String frameErrorMessage() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIilIIlllllilIIiiilliIIlIiillliIiIiIlllllIIlIiIilIlllIIIiliiilIili", stringType(),
                        "u7AyTukOKdQOT/P80vRtgnDK67NNpQz8cgZGGgTCgJsrDpzNSbUPsOfVvlXiTeE=",
                        "g3R2uW8qgdJ5X58hVKPTPGcaajjvyHUb56esWHAbkZI=", 2106, 2), null);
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
     * Cell 13; the glass uniform name that receives the panel width and height.
     */
    private static String panelSizeUniform() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlilIIiIlilllilIilIIlilillIIiiIIiIlIliiIiIiiIIII", stringType(),
                        "2M061C8sxK9ezZPdvIMiOpQPb9rSTvE7w1sQ92ZH+9tmLXFo3A==",
                        "ljNe00lNIEQhHNt7Riv+78W4L+MT04SHUPBSwb2/484=", 2107, 6), null);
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
     * Cell 14; the glass uniform name that receives the corner radius.
     */
    private static String panelRadiusUniform() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIIIIIIIiIIilIiiillIiIIIIlililllIIliIliIlilliilIIiIlIiililIIliiililllllIiliilIiIllliliIlliIiill",
                        stringType(), "kjefl0ep9UgDrqaBPABDj8QiBgmzwj5sp0/x6Mu1QInHiQ==",
                        "Fkv9MeUqa87TY+4EIzoPSx3OEf3z5ngIbYiDaUwl1ns=", 2108, 7), null);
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
     * Cell 15; the glass uniform name that receives the clamped blur strength.
     */
    private static String panelStrengthUniform() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlIIIiIiiliIlIIIiiIiIIlilliIiIiIIIiIlliillIllIIiiiiIllilIll", stringType(),
                        "bUbSwbhpQuXfgDzsa5d03jJaNziS2+WhUQQr5GyyXkZaiY5mrQ==",
                        "/C2x9Hkw4Je0Piw4gT5KRWl3SOm/MISTVdEdIxYMyuI=", 2109, 1), null);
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
     * Cell 16; the glass uniform name that receives the tint RGB with opacity as alpha.
     */
    private static String panelTintUniform() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIiIIlllIIiIIllliiIlIIlilIiliiliIliIIiIiIiiIilIilIiIllIlliIIliiIIiiIlIiilIIlI", stringType(),
                        "udt9FTGzYK4s8e7Bba251A90RVaVKN93J89BCOQrMHycMLZb/A==",
                        "WXIqfTKZ4bCM9P/4l184DLsZ/TUnxQaIqRG4x5wY+o0=", 2110, 0), null);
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

    // Caches the linked call sites (or the linkage errors) that supply this class's constant strings.
    private static final class Linkage {
        /**
         * Seventeen slots, indices 0 to 16, each used by exactly one accessor above; an empty slot
         * means that accessor has not linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(17);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets the first stored result win when threads race, and the value read
         * back is returned, so a losing thread uses the winner's entry instead of its own.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown again on every call, so a failed link fails the same way each
         * time instead of being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the MethodType passed in; the result must be a CallSite whose target has
         * exactly that type. Errors pass through unchanged and any other throwable is wrapped in
         * BootstrapMethodError.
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
         * Turns a reflective exception into a LinkageError: its cause when that is already one,
         * otherwise IllegalAccessError, NoSuchMethodError or NoSuchFieldError by type, and
         * IncompatibleClassChangeError for anything else.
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
            // The new error's cause is the original's cause, or the original exception when it has
            // none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable unchecked.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so the throwable leaves with its real type; the
            // RuntimeException return type only lets callers write throw in front.
            throw (T) thrown;
        }
    }

}
