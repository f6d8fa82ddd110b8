/*
 * Draws full-screen effects from two copies of the main target, one taken before and one after the
 * caller draws the hands, combined in shaders onto the main target. Each frame the caller is
 * expected to call beginHudFrame, then captureBeforeHands, then captureAfterHands, then render or
 * renderDirect; drawHands does nothing unless both captures of the current frame succeeded, and it
 * clears both flags when done. The glass path can first run a two-pass blur over the before copy,
 * reused for a short interval. The echo path alternates between two trail targets and offsets them
 * by a smoothed camera-rotation shift. All state is static and unsynchronized, and shader ids and
 * uniform names come from call sites linked on first use and cached in the nested Linkage table.
 */
package app.linkage;

import app.client.modules.BlurConfig;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.FramebufferAccessor;
import fun.quasaza.mixins.accessors.ShaderProgramAccessor;

import client.module.visual.HandGlassConfig;
import client.module.visual.EchoHandsModule;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_10149;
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
import net.minecraft.class_3532;
import net.minecraft.class_5498;
import net.minecraft.class_5944;
import net.minecraft.class_6367;
import net.minecraft.class_746;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * Has only static members and a private constructor, so it is never instantiated; every field
 * below is shared by all callers.
 */
public final class HandBlurRenderer {
    private static final boolean FRAMEBUFFER_PASS_ENABLED = true;
    /**
     * The first argument comes from handBlurNamespace(), so the call site is linked while the
     * class initializes; an error thrown there stops the class from initializing.
     */
    private static final class_10156 HAND_SHADER = new class_10156(
            class_2960.method_60655(handBlurNamespace(), "core/hand_blur"), class_290.field_1576,
            class_10149.field_53930);
    /**
     * Shader used by both passes of blurGlass; its first argument comes from link cell 2 during
     * class initialization.
     */
    private static final class_10156 GLASS_BLUR_SHADER = new class_10156(
            class_2960.method_60655(glassBlurNamespace(), "core/hand_glass_blur"), class_290.field_1576,
            class_10149.field_53930);
    /**
     * Shader used by both passes of drawHandEcho; its first argument comes from link cell 3.
     */
    private static final class_10156 HAND_ECHO_SHADER = new class_10156(
            class_2960.method_60655(handEchoNamespace(), "core/hand_echo"), class_290.field_1576,
            class_10149.field_53930);

    /**
     * Holds the copy of the main target taken by captureBeforeHands; it is also the blur source
     * and the fallback glass texture.
     */
    private static class_6367 beforeHands;
    /**
     * Holds the copy of the main target taken by captureAfterHands; every shader pass binds it to
     * texture slot 0.
     */
    private static class_6367 afterHands;
    /**
     * Written by the horizontal blur pass and read by the vertical pass.
     */
    private static class_6367 glassBlurHorizontal;
    /**
     * Holds the finished blur; its texture id is what cachedGlassBlurTexture stores.
     */
    private static class_6367 glassBlurVertical;
    /**
     * Trail read by the echo shader; it swaps roles with echoScratch after every first echo pass.
     */
    private static class_6367 echoTrail;
    /**
     * Target the next trail frame is written into before the swap.
     */
    private static class_6367 echoScratch;
    /**
     * Size the six targets were created at; zero means none exist, so ensureTargets rebuilds on
     * the next capture.
     */
    private static int width;
    private static int height;
    /**
     * Set once per frame by captureBeforeHands; captureAfterHands needs it, and it also stops a
     * second before-copy in the same frame.
     */
    private static boolean beforeCaptured;
    /**
     * Only set after a before-copy exists; drawHands requires both flags.
     */
    private static boolean afterCaptured;
    /**
     * Time of the last real blur, compared against GLASS_BLUR_INTERVAL_MS.
     */
    private static long lastGlassBlurMs;
    /**
     * Starts at -1 so the cache test in blurGlass fails on first use: any radius that reaches that
     * test is at least 0.01, so the difference is at least 1.01.
     */
    private static float lastGlassBlurRadius = -1.0F;
    /**
     * Zero means no cached blur; reset sets it back to zero because reallocated targets get new
     * texture ids.
     */
    private static int cachedGlassBlurTexture;
    /**
     * Blur results younger than this many milliseconds are reused if the radius still matches.
     */
    private static final long GLASS_BLUR_INTERVAL_MS = 16L;
    /**
     * False until computeEchoShift has recorded one yaw and pitch, so the first frame after a
     * reset yields no shift.
     */
    private static boolean echoCameraReady;
    private static float echoLastYaw;
    private static float echoLastPitch;
    /**
     * Smoothed shift sent to the echo shader, kept within plus or minus 0.075.
     */
    private static float echoSmoothShiftX;
    private static float echoSmoothShiftY;
    /**
     * Per-frame velocity of the damped spring that moves the smoothed shift toward its target.
     */
    private static float echoVelocityX;
    private static float echoVelocityY;

    private HandBlurRenderer() {
    }

    /**
     * Clears both capture flags so the following captures belong to a new frame; drawHands also
     * calls it when it finishes.
     */
    public static void beginHudFrame() {
        beforeCaptured = false;
        afterCaptured = false;
    }

    /**
     * Runs at most once per frame because of beforeCaptured, and only while a module is active and
     * canRenderHands holds.
     */
    public static void captureBeforeHands() {
        if (!anyModuleActive() || beforeCaptured || !canRenderHands()) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_276 mainTarget = client.method_1522();
        // May rebuild every target at the main target's current size; if the size is zero or there
        // is no target, nothing is captured and the frame is skipped.
        if (!ensureTargets(mainTarget)) {
            return;
        }

        copyFramebuffer(mainTarget, beforeHands);
        beforeCaptured = true;
    }

    /**
     * Requires the before copy from this frame; calling it again overwrites afterHands with a
     * later copy.
     */
    public static void captureAfterHands() {
        if (!anyModuleActive() || !beforeCaptured || !canRenderHands()) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_276 mainTarget = client.method_1522();
        // If the size changed since the before copy, ensureTargets calls reset, which clears
        // beforeCaptured; afterCaptured still becomes true, but drawHands then skips the frame
        // because beforeCaptured is false.
        if (!ensureTargets(mainTarget)) {
            return;
        }

        copyFramebuffer(mainTarget, afterHands);
        afterCaptured = true;
    }

    /**
     * Uses the matrix supplied by the draw context and the width and height from method_22683, so
     * the quad matches the coordinate space the context draws in.
     */
    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        drawHands(context.method_51448().method_23760().method_23761(), client.method_22683().method_4486(),
                client.method_22683().method_4502());
    }

    public static void renderDirect() {
        class_310 client = class_310.method_1551();
        // Builds its own orthographic projection with y pointing down (top edge 0, bottom edge at
        // the screen height) and depth range 1000 to 3000, for callers that have no draw context.
        // The quad is moved to depth 2000 so its vertices at z 0 lie inside that range.
        drawHands(new Matrix4f().ortho(0.0F, client.method_22683().method_4486(), client.method_22683().method_4502(),
                        0.0F, 1000.0F, 3000.0F).translate(0.0F, 0.0F, -2000.0F),
                client.method_22683().method_4486(), client.method_22683().method_4502());
    }

    /**
     * Shared by render and renderDirect: it checks that a module is active and both copies exist,
     * runs the glass pass and then the echo pass, and restores render state afterwards.
     */
    private static void drawHands(Matrix4f projection, int screenWidth, int screenHeight) {
        HandGlassConfig glassConfig = HandGlassConfig.active();
        EchoHandsModule echoConfig = EchoHandsModule.active();

        // The && operators bind before ||, so this returns when both modules are off or when
        // either capture flag or copy is missing.
        if (glassConfig == null && echoConfig == null
                || !beforeCaptured || !afterCaptured || beforeHands == null || afterHands == null) {
            return;
        }
        class_310 client = class_310.method_1551();
        // Rechecked because the perspective setting or the world can change between the captures
        // and the draw.
        if (!canRenderHands()) {
            return;
        }
        // Glass runs first because it writes over the whole screen; the echo pass then blends
        // additively on top of that result.
        if (glassConfig != null) {
            drawHandBlur(projection, screenWidth, screenHeight, glassConfig);
        }
        if (echoConfig != null) {
            drawHandEcho(projection, screenWidth, screenHeight, echoConfig);
        }

        // Puts back the depth, cull, blend and color state that the passes changed, so later draws
        // see the usual defaults.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Rebinds the main target because the echo and blur passes bind their own targets.
        client.method_1522().method_1235(true);
        // Clearing the flags here means that drawing again without fresh captures does nothing.
        beginHudFrame();
    }

    /**
     * Draws a screen quad that samples the after copy, a glass texture and the before copy, with
     * colors and settings from the glass config as uniforms.
     */
    private static void drawHandBlur(Matrix4f projection, int screenWidth, int screenHeight, HandGlassConfig glassConfig) {
        // In glass mode the texture is the blurred before copy from blurGlass, otherwise the
        // unblurred before copy.
        int glassTexture = glassConfig.isGlassMode()
                ? blurGlass(projection, screenWidth, screenHeight, glassConfig.glassBlur.get().floatValue())
                : beforeHands.method_30277();

        class_5944 shader = RenderSystem.setShader(HAND_SHADER);
        // A null shader means it could not be set, so the pass is skipped without touching GL
        // state.
        if (shader == null) {
            return;
        }

        int colorValue = glassConfig.color.get();
        float alpha = 1.0F;
        // Unpacks the RGB bytes of an ARGB int; for 0xFF3366CC this gives 0x33/255 = 0.2 red,
        // 0x66/255 = 0.4 green and 0xCC/255 = 0.8 blue, with alpha fixed at 1 whatever the top
        // byte is.
        float red = (colorValue >> 16 & 0xFF) / 255.0F;
        float green = (colorValue >> 8 & 0xFF) / 255.0F;
        float blue = (colorValue & 0xFF) / 255.0F;

        int glassColorValue = glassConfig.glassColor.get();
        float glassRed = (glassColorValue >> 16 & 0xFF) / 255.0F;
        float glassGreen = (glassColorValue >> 8 & 0xFF) / 255.0F;
        float glassBlue = (glassColorValue & 0xFF) / 255.0F;
        // The top byte becomes alpha capped at 0.65: 0x80 gives 128/255, about 0.502, which is
        // kept, while 0xFF gives 1.0, which drops to 0.65.
        float glassAlpha = Math.min(0.65F, (glassColorValue >> 24 & 0xFF) / 255.0F);

        // Clamps glow to the range 0 to 1, so a setting of 1.4 becomes 1.0 and -0.2 becomes 0.
        float glow = Math.min(1.0F, Math.max(0.0F, glassConfig.glowStrength.get().floatValue()));

        // A full-screen overlay needs blending but no depth test or depth writes, and culling is
        // turned off so the winding of the quad cannot hide it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        // Slot 0 is the after copy, slot 1 the glass texture and slot 2 the before copy;
        // drawHandEcho uses a different slot layout.
        RenderSystem.setShaderTexture(0, afterHands.method_30277());
        RenderSystem.setShaderTexture(1, glassTexture);
        RenderSystem.setShaderTexture(2, beforeHands.method_30277());
        // Intensity and offset are fixed at 3.0 and 0.01 and do not depend on the config.
        setUniformFloats(shader, intensityUniform(), 3.0F);
        setUniformFloats(shader, offsetUniform(), 0.01F);
        setUniformFloats(shader, colorUniform(), red, green, blue, alpha);
        setUniformFloats(shader, glassColorUniform(), glassRed, glassGreen, glassBlue, glassAlpha);
        setUniformInt(shader, modeUniform(), glassConfig.modeIndex());
        setUniformFloats(shader, glassBlurUniform(), glassConfig.glassBlur.get().floatValue());
        setUniformFloats(shader, glassZoomUniform(), glassConfig.glassZoom.get().floatValue());
        setUniformFloats(shader, glowUniform(), glow);
        // The boolean setting is sent as an int, 1 when item color is on and 0 when it is off.
        setUniformInt(shader, itemColorUniform(), !glassConfig.itemColor.get() ? 0 : 1);
        // Milliseconds modulo 100000, divided by 1000, give seconds from 0 up to 100 that wrap
        // every 100 seconds; 1234567 ms gives 34567, which is 34.567.
        setUniformFloats(shader, timeUniform(), System.currentTimeMillis() % 100000L / 1000.0F);
        setUniformFloats(shader, webOpacityUniform(), glassConfig.webOpacity.get().floatValue());
        setUniformFloats(shader, webGlowUniform(), glassConfig.webGlow.get().floatValue());

        // Builds four corners covering 0 to screenWidth and 0 to screenHeight, each with opaque
        // white vertex color; drawScreenQuad repeats this order.
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        buffer.method_22918(projection, 0.0F, screenHeight, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, 0.0F, 0.0F, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, screenWidth, 0.0F, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, screenWidth, screenHeight, 0.0F).method_39415(0xFFFFFFFF);
        // Submits the built buffer, so it is drawn with the shader and the three textures bound
        // above.
        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Runs two passes with the same shader: mode 0 writes a new trail into echoScratch without
     * blending, then mode 1 adds the trail onto the main target using source alpha with an
     * additive ONE destination.
     */
    private static void drawHandEcho(Matrix4f projection, int screenWidth, int screenHeight, EchoHandsModule echoConfig) {
        // Both trail targets exist only after ensureTargets has run; if they are missing the echo
        // pass is skipped.
        if (echoTrail == null || echoScratch == null) {
            return;
        }

        class_5944 echoShader = RenderSystem.setShader(HAND_ECHO_SHADER);
        if (echoShader == null) {
            return;
        }

        // The first pass replaces the whole contents of scratch, so blending is off and the old
        // trail is read only through texture slot 2.
        RenderSystem.disableBlend();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        echoScratch.method_1235(true);
        RenderSystem.setShaderTexture(0, afterHands.method_30277());
        RenderSystem.setShaderTexture(1, beforeHands.method_30277());
        RenderSystem.setShaderTexture(2, echoTrail.method_30277());
        // The shift is computed once and reused by both passes, so they agree and the spring state
        // advances once per frame.
        float[] echoShift = computeEchoShift(echoConfig);
        setEchoUniforms(echoShader, echoConfig, 0, echoShift[0], echoShift[1]);
        drawScreenQuad(projection, screenWidth, screenHeight);

        // After the swap, echoTrail holds the frame just written and the old trail becomes the
        // scratch target that is overwritten next frame.
        class_6367 oldTrail = echoTrail;
        echoTrail = echoScratch;
        echoScratch = oldTrail;

        // The blend pass draws onto the main target, so it must be bound before the shader and
        // textures are set.
        class_310.method_1551().method_1522().method_1235(true);
        // The shader is set again for the second pass; if it cannot be set, the new trail is kept
        // but nothing is added to the screen.
        class_5944 echoShaderBlend = RenderSystem.setShader(HAND_ECHO_SHADER);
        if (echoShaderBlend == null) {
            return;
        }

        RenderSystem.enableBlend();
        // Source alpha with ONE as the destination factor adds the trail over what is already on
        // screen instead of replacing it.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShaderTexture(0, afterHands.method_30277());
        RenderSystem.setShaderTexture(1, beforeHands.method_30277());
        RenderSystem.setShaderTexture(2, echoTrail.method_30277());
        setEchoUniforms(echoShaderBlend, echoConfig, 1, echoShift[0], echoShift[1]);
        drawScreenQuad(projection, screenWidth, screenHeight);
        // Puts back the default blend function right away, before drawHands restores the rest.
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Returns a two-element screen shift computed from the change in player yaw and pitch since
     * the last call, passed through a damped spring; the state advances once per call with no
     * elapsed-time factor.
     */
    private static float[] computeEchoShift(EchoHandsModule echoConfig) {
        class_746 player = class_310.method_1551().field_1724;
        // With no player the camera state is marked not ready, so the next frame with a player
        // records a new start angle instead of jumping.
        if (player == null) {
            echoCameraReady = false;
            return new float[]{0.0F, 0.0F};
        }

        float yaw = player.method_36454();
        float pitch = player.method_36455();
        // The first frame only records the angles and returns zero, because there is no earlier
        // angle to compare with.
        if (!echoCameraReady) {
            echoCameraReady = true;
            echoLastYaw = yaw;
            echoLastPitch = pitch;
            return new float[]{0.0F, 0.0F};
        }

        // Only the yaw change goes through class_3532.method_15393; the pitch change is a plain
        // difference.
        float yawDelta = class_3532.method_15393(yaw - echoLastYaw);
        float pitchDelta = pitch - echoLastPitch;
        echoLastYaw = yaw;
        echoLastPitch = pitch;

        // Rotation since the last frame becomes a damped, clamped screen-space shift
        float lag = echoConfig.lag.get().floatValue();
        float targetX = class_3532.method_15363(yawDelta * 0.002F * lag, -0.065F, 0.065F);
        // The pitch change is negated, so its shift has the opposite sign to the yaw shift for the
        // same change in angle.
        float targetY = class_3532.method_15363(-pitchDelta * 0.002F * lag, -0.065F, 0.065F);

        // Spring step worked out: lag 1 and a yaw change of 10 give target 10 × 0.002 × 1 = 0.02,
        // inside the ±0.065 bounds; from rest the velocity becomes 0.02 × 0.18 = 0.0036, then
        // 0.0036 × 0.74 = 0.002664.
        echoVelocityX += (targetX - echoSmoothShiftX) * 0.18F;
        echoVelocityY += (targetY - echoSmoothShiftY) * 0.18F;
        echoVelocityX *= 0.74F;
        echoVelocityY *= 0.74F;

        // Continuing the example, the shift becomes (0 + 0.002664) × 0.92 ≈ 0.00245; the 0.92
        // factor also pulls the shift back to zero once the camera stops turning.
        echoSmoothShiftX = class_3532.method_15363((echoSmoothShiftX + echoVelocityX) * 0.92F, -0.075F, 0.075F);
        echoSmoothShiftY = class_3532.method_15363((echoSmoothShiftY + echoVelocityY) * 0.92F, -0.075F, 0.075F);
        return new float[]{echoSmoothShiftX, echoSmoothShiftY};
    }

    /**
     * Sets every echo uniform for one pass; mode 0 is the trail-writing pass and mode 1 the blend
     * pass, both called from drawHandEcho.
     */
    private static void setEchoUniforms(class_5944 shader, EchoHandsModule echoConfig, int mode, float shiftX, float shiftY) {
        int colorValue = echoConfig.color.get();
        // Unlike the glass color, the echo color keeps its own alpha from the top byte, so
        // 0x80FFFFFF gives alpha 128/255, about 0.502.
        float alpha = (colorValue >> 24 & 0xFF) / 255.0F;
        float red = (colorValue >> 16 & 0xFF) / 255.0F;
        float green = (colorValue >> 8 & 0xFF) / 255.0F;
        float blue = (colorValue & 0xFF) / 255.0F;

        // The echo alpha uniform is fixed at 0.01 and does not depend on the config.
        setUniformFloats(shader, echoAlphaUniform(), 0.01F);
        setUniformFloats(shader, echoRadiusUniform(), echoConfig.radius.get().floatValue());
        setUniformFloats(shader, echoStrengthUniform(), echoConfig.strength.get().floatValue());
        setUniformFloats(shader, echoTrailUniform(), echoConfig.trail.get().floatValue());
        setUniformFloats(shader, echoLagUniform(), echoConfig.lag.get().floatValue());
        setUniformFloats(shader, echoColorUniform(), red, green, blue, alpha);
        // Same wrapping seconds value as the glass time uniform: 0 up to 100 seconds.
        setUniformFloats(shader, echoTimeUniform(), System.currentTimeMillis() % 100000L / 1000.0F);
        setUniformInt(shader, echoModeUniform(), mode);
        setUniformFloats(shader, echoShiftUniform(), shiftX, shiftY);
    }

    /**
     * Returns a texture id: the blurred before copy when blur runs, otherwise the raw before copy,
     * so callers can always bind the result.
     */
    private static int blurGlass(Matrix4f projection, int screenWidth, int screenHeight, float radius) {

        // A radius below 0.01 counts as no blur, as does a global blur switch-off or missing blur
        // targets.
        if (BlurConfig.blurDisabled() || radius < 0.01F || glassBlurHorizontal == null || glassBlurVertical == null) {
            return beforeHands.method_30277();
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Reuse the last blurred texture while the radius is unchanged and the interval has not passed
        if (cachedGlassBlurTexture != 0 && Math.abs(lastGlassBlurRadius - radius) < 0.01F
                && currentTimeMillis - lastGlassBlurMs < GLASS_BLUR_INTERVAL_MS) {
            return cachedGlassBlurTexture;
        }

        class_5944 shader = RenderSystem.setShader(GLASS_BLUR_SHADER);
        // If the shader cannot be set, nothing has been bound yet, so the raw copy is returned and
        // the main target is still the current target.
        if (shader == null) {
            return beforeHands.method_30277();
        }

        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        // Horizontal pass: reads the before copy with one-texel steps of 1/width and 1/height and
        // direction (1, 0); at 1920 by 1080 the steps are about 0.000521 and 0.000926.
        glassBlurHorizontal.method_1235(true);
        setUniformFloats(shader, inverseSizeUniform(), 1.0F / beforeHands.field_1482, 1.0F / beforeHands.field_1481);
        setUniformFloats(shader, directionUniform(), 1.0F, 0.0F);
        setUniformFloats(shader, blurRadiusUniform(), radius);
        RenderSystem.setShaderTexture(0, beforeHands.method_30277());
        drawScreenQuad(projection, screenWidth, screenHeight);

        // Vertical pass: reads the horizontal result with direction (0, 1) and half the radius, so
        // radius 8 becomes 4 in this pass.
        glassBlurVertical.method_1235(true);
        // The shader is set again after the target switch; if that fails the main target is
        // rebound first so later draws do not land in a blur target.
        shader = RenderSystem.setShader(GLASS_BLUR_SHADER);
        if (shader == null) {
            class_310.method_1551().method_1522().method_1235(true);
            return beforeHands.method_30277();
        }

        setUniformFloats(shader, inverseSizeAltUniform(), 1.0F / glassBlurHorizontal.field_1482,
                1.0F / glassBlurHorizontal.field_1481);
        setUniformFloats(shader, directionAltUniform(), 0.0F, 1.0F);
        setUniformFloats(shader, blurRadiusScaledUniform(), radius * 0.5F);
        RenderSystem.setShaderTexture(0, glassBlurHorizontal.method_30277());
        drawScreenQuad(projection, screenWidth, screenHeight);

        // Rebinds the main target before returning, since the caller draws its overlay there.
        class_310.method_1551().method_1522().method_1235(true);
        // Records the texture id, radius and time so the next calls within the interval skip both
        // passes.
        cachedGlassBlurTexture = glassBlurVertical.method_30277();
        lastGlassBlurRadius = radius;
        lastGlassBlurMs = currentTimeMillis;
        return cachedGlassBlurTexture;
    }

    /**
     * Draws one quad over the whole screen with whatever shader and textures are currently bound,
     * into the currently bound target.
     */
    private static void drawScreenQuad(Matrix4f projection, int screenWidth, int screenHeight) {
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        buffer.method_22918(projection, 0.0F, screenHeight, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, 0.0F, 0.0F, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, screenWidth, 0.0F, 0.0F).method_39415(0xFFFFFFFF);
        buffer.method_22918(projection, screenWidth, screenHeight, 0.0F).method_39415(0xFFFFFFFF);
        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Releases every target through method_1238 and clears size, flags and blur cache;
     * ensureTargets calls it before rebuilding, so the next capture starts from nothing.
     */
    public static void reset() {
        if (beforeHands != null) {
            beforeHands.method_1238();
            beforeHands = null;
        }
        if (afterHands != null) {
            afterHands.method_1238();
            afterHands = null;
        }
        if (glassBlurHorizontal != null) {
            glassBlurHorizontal.method_1238();
            glassBlurHorizontal = null;
        }
        if (glassBlurVertical != null) {
            glassBlurVertical.method_1238();
            glassBlurVertical = null;
        }
        // The echo pair is released through resetEcho, which also clears the camera smoothing.
        resetEcho();
        width = 0;
        height = 0;
        beforeCaptured = false;
        afterCaptured = false;
        lastGlassBlurMs = 0L;
        lastGlassBlurRadius = -1.0F;
        cachedGlassBlurTexture = 0;
    }

    /**
     * Frees only the echo pair and the camera spring; because ensureTargets requires the echo
     * pair, the next capture then rebuilds all six targets.
     */
    public static void resetEcho() {
        if (echoTrail != null) {
            echoTrail.method_1238();
            echoTrail = null;
        }
        if (echoScratch != null) {
            echoScratch.method_1238();
            echoScratch = null;
        }
        echoCameraReady = false;
        echoLastYaw = 0.0F;
        echoLastPitch = 0.0F;
        echoSmoothShiftX = 0.0F;
        echoSmoothShiftY = 0.0F;
        echoVelocityX = 0.0F;
        echoVelocityY = 0.0F;
    }

    /**
     * True when either effect has an active config; the capture methods use it to avoid copying
     * when nothing will be drawn.
     */
    private static boolean anyModuleActive() {
        return HandGlassConfig.active() != null || EchoHandsModule.active() != null;
    }

    /**
     * Requires a player, a world in field_1687, a main target, and the setting read from
     * field_1690 through method_31044 to equal class_5498.field_26664.
     */
    private static boolean canRenderHands() {
        class_310 client = class_310.method_1551();
        return client.field_1724 != null && client.field_1687 != null && client.method_1522() != null
                && client.field_1690.method_31044() == class_5498.field_26664;
    }

    /**
     * Returns true when all six targets exist at the main target's size; otherwise it rebuilds
     * them at that size, and it returns false only for a null target or a zero-sized one.
     */
    private static boolean ensureTargets(class_276 mainTarget) {
        if (mainTarget != null && mainTarget.field_1482 > 0 && mainTarget.field_1481 > 0) {
            // All six targets and the stored size must match for reuse; any one missing, or a
            // resize, rebuilds the whole set.
            if (beforeHands != null && afterHands != null && glassBlurHorizontal != null && glassBlurVertical != null
                    && echoTrail != null && echoScratch != null
                    && width == mainTarget.field_1482 && height == mainTarget.field_1481) {
                return true;
            }

            // Frees the old set first so no textures leak on a resize; this also clears the
            // capture flags and the blur cache.
            reset();
            width = mainTarget.field_1482;
            height = mainTarget.field_1481;
            beforeHands = new class_6367(width, height, false);
            afterHands = new class_6367(width, height, false);
            glassBlurHorizontal = new class_6367(width, height, false);
            glassBlurVertical = new class_6367(width, height, false);
            echoTrail = new class_6367(width, height, false);
            echoScratch = new class_6367(width, height, false);
            // Linear filtering lets the shaders sample between texels, for example at the
            // sub-pixel echo shift.
            beforeHands.method_58226(GL11.GL_LINEAR);
            afterHands.method_58226(GL11.GL_LINEAR);
            glassBlurHorizontal.method_58226(GL11.GL_LINEAR);
            glassBlurVertical.method_58226(GL11.GL_LINEAR);
            echoTrail.method_58226(GL11.GL_LINEAR);
            echoScratch.method_58226(GL11.GL_LINEAR);
            // The echo pair starts as transparent black, so the first trail frame has no leftover
            // contents.
            clearFramebuffer(echoTrail);
            clearFramebuffer(echoScratch);
            return true;
        }

        return false;
    }

    /**
     * Copies only the color of source into target with glBlitFramebuffer; the two rectangles are
     * the full extents of each, so targets of equal size get a one-to-one copy.
     */
    private static void copyFramebuffer(class_276 source, class_276 target) {
        // Saves the read and draw bindings so the blit does not change what other code has bound.
        int previousRead = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        int previousDraw = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);

        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, ((FramebufferAccessor) source).getFbo());
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, ((FramebufferAccessor) target).getFbo());
        // Nearest filtering is enough because ensureTargets makes the copies the same size as the
        // main target.
        GL30.glBlitFramebuffer(0, 0, source.field_1482, source.field_1481, 0, 0, target.field_1482, target.field_1481,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);

        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, previousRead);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousDraw);
        // After the old bindings are restored, source is bound through method_1235, so later
        // drawing goes to it.
        source.method_1235(true);
    }

    /**
     * Clears one target to transparent black and puts back the previous clear color and draw
     * binding afterwards.
     */
    private static void clearFramebuffer(class_276 framebuffer) {
        int previousFramebuffer = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        float[] clearColor = new float[4];
        // Reads the current clear color so the temporary black clear does not change it for other
        // code.
        GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, clearColor);

        framebuffer.method_1235(false);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);

        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previousFramebuffer);
    }

    /**
     * Looks up a uniform by name and sets 1 to 4 floats depending on how many are passed; a
     * missing uniform or any other count does nothing.
     */
    private static void setUniformFloats(class_5944 shader, String name, float... values) {
        class_284 uniform = findUniform(shader, name);
        if (uniform == null) {
            return;
        }
        switch (values.length) {
            case 1:
                uniform.method_1251(values[0]);
                break;
            case 2:
                uniform.method_1255(values[0], values[1]);
                break;
            case 3:
                uniform.method_1249(values[0], values[1], values[2]);
                break;
            case 4:
                uniform.method_35657(values[0], values[1], values[2], values[3]);
                break;
            default:
                break;
        }
    }

    /**
     * Sets an int uniform such as a mode or flag; nothing happens if the shader has no uniform
     * with that name.
     */
    private static void setUniformInt(class_5944 shader, String name, int value) {
        class_284 uniform = findUniform(shader, name);

        if (uniform != null) {
            uniform.method_35649(value);
        }
    }

    /**
     * Tries the uniform map exposed by ShaderProgramAccessor first; if the cast or the lookup
     * throws, or the name is not in the map, it falls back to method_34582.
     */
    private static class_284 findUniform(class_5944 shader, String name) {
        try {
            Map<String, class_284> uniformsByName = ((ShaderProgramAccessor) shader).getUniformsByName();
            if (uniformsByName != null && uniformsByName.containsKey(name)) {
                return uniformsByName.get(name);
            }
        } catch (Exception ignored) {
            // fall back to the shader's own lookup
        }

        return shader.method_34582(name);
    }

    /**
     * Returns the first argument of HAND_SHADER's id. On first use it asks bootstrapHandle for a
     * call site of type () to String, with the lookup, a name and further constant arguments, and
     * stores it in cell 0; later calls reuse that site.
     */
    private static String handBlurNamespace() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIliIIIiIliIliIIlIiiiliiIliillIiliiliiiliIIllliIllliIiIIiillliIlIlllIlIl", stringType(),
                        "FG9w29FWpGmQXA8FkXXKnbEZd0DAU+t/vVd08xCA5UeIVA==",
                        "WRn/cWLKrkriawDwmxQ/pTBb9v34uRLXmwugdUNJKjE=", 2023, 2), null);
            } catch (LinkageError error) {
                // A linkage failure is stored too, so every later call rethrows the same error
                // instead of linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact type () to String; site has already checked that the
            // target has the type from stringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through pass.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds a static method on BootstrapHost with the type from bootstrapType and caches it in
     * cell 1; every string getter passes it to Linkage.site.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A failed lookup is turned into the matching LinkageError by failure and cached,
                // so get() throws it on every later call.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The type (Lookup, String, MethodType, String, String, int, int) returning CallSite matches
     * the seven values each getter passes: the lookup, a name, stringType(), two strings and two
     * ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The no-argument type returning String that every linked site must have; Linkage.site
     * compares it with the target's type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Gives the first argument for GLASS_BLUR_SHADER's id; it links and caches cell 2 in the same
     * way as handBlurNamespace.
     */
    private static String glassBlurNamespace() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIliiIIiIllliilililiIlIlIilIiIlIlllilIiiIiiiiIllilIliIllliIiiilIlIlllIIl", stringType(),
                        "PQJk9H+KCNAS50LnkxcQJ1S5wXFmPRrU3+cUNJaHM+9bbg==",
                        "KyZdFwD8iZFIUFH6uqN2nAX5rVvKz+YXpX+KeL4aw9M=", 2024, 7), null);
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
     * Gives the first argument for HAND_ECHO_SHADER's id through cell 3.
     */
    private static String handEchoNamespace() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llilIlIIlllIllilIIiiiIiIilIIiIIIIliIIiilIIiIlIIIiIlililIIIilIIliiilIIIIllIIiIiIIlIlIliii",
                        stringType(), "rAMlaz6cBDte8b3067NBkNFaA5HG106zuVA0dG+N+1b4NQ==",
                        "I1FuOzWcd1MbSzzOuP/rEho6Xmu9hBDjGxx9DZzlyDo=", 2025, 1), null);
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
     * Uniform name for the fixed 3.0 intensity in drawHandBlur, linked once into cell 4.
     */
    private static String intensityUniform() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llliIIliiIIiIilIlillliIliiiIiilIillIiliilIiIiliiiiiIiiIlIIlliIillIIilIliiiiillIIllIilIlliIlII",
                        stringType(), "I4ffgfZA89CVMyuLg2bcPHbZN/KxALsU7rFZ5DCkVWTXVhGCAx0=",
                        "byJ6Iq4iYW0jqD1NzEXQ606BcsRV8Pto9J4D4BjZiVU=", 1996, 0), null);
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
     * Uniform name for the fixed 0.01 offset in drawHandBlur; cell 5.
     */
    private static String offsetUniform() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIiliIIiiIIiliilliIiIliIlliiiIIliliIliIiIIlilliIIllllliIIiIiIlIlliIIilIIliiiIlllIlIIIillIil",
                        stringType(), "KS774EozuUDf8zqNRlW76ngy3Xo04WoafkfoesjUGl/pAC74IA==",
                        "RIzbENulgnN2y30jnKOesdmrm5QIZvQD4LeF9e27VGY=", 1997, 4), null);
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
     * Uniform name for the RGB color with alpha 1 in drawHandBlur; cell 6.
     */
    private static String colorUniform() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illllIIlliIllliIIiIliIiiliIIilIiIilIIIIIIllIiiIilIilII", stringType(),
                        "h5m/Owqh4h+VUzttvnhNVdd5K8O4XvQs+NA5LR63du1y9i0HTg==",
                        "Y2H3dlxTItmHGm4d9eMSi83hpKPn1gq/Afy2KVGGj1w=", 1998, 7), null);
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
     * Uniform name for the glass color with alpha capped at 0.65; cell 7.
     */
    private static String glassColorUniform() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllliIillIIiiillllliillllliIIIllIIililiiillllllll", stringType(),
                        "dHJ/oQMZMUOowpVJSid/J8Wg+YDt6CRrIkTqdScn+lPzhL6gCbk=",
                        "uRLfqRIckXmxQdBK4uKNhDINZWF784qumTDVu5yIvHc=", 1999, 5), null);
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
     * Uniform name for the int from modeIndex() in drawHandBlur; cell 8.
     */
    private static String modeUniform() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlIiIIIiIlllllIiiiIliIlliiIillIIiIiIIIIlllilllIiIlIilIIllilIliiiliIiliIilIi", stringType(),
                        "iAX5ik2WkMnHL4sIAoRyqnz83ayWmw+92a46KV6uxtU=", "e4QCtmaMcrCwinhArBsnrZC5AnRUKHQPp4KE7UmVdhs=",
                        2000, 7), null);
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
     * Uniform name for the glass blur setting in drawHandBlur, which is also the radius given to
     * blurGlass; cell 9.
     */
    private static String glassBlurUniform() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIiIIiIIliiIllIllliilIIIlIIIIilliIliIiiIilIiliilIilIIiIIiiiIiIlillii", stringType(),
                        "snnXk2WmfGGgLsnMJrk1F7WtaqwA3Qv0PQSJlMK2Kp4fTDsoZA==",
                        "aE/nE18+I7HtMzGjOA1cAMccL4QlruDIhKFf+Xs0Xno=", 2001, 0), null);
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
     * Uniform name for the glass zoom setting; cell 10.
     */
    private static String glassZoomUniform() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIllIillllliilIiIlIiIiIIiillIilliIIIllIiiIIlIIIIlIlIiIlllIliIIiiillliIiiI", stringType(),
                        "Z5TH6bySE1+Jt5to91fj03ak0NVNSDp4srmPKteLq55kn0RoMA==",
                        "kWKaxTbQNJN7I36V3kyWpq2Ryfeo9Rko/i9XniYzmQc=", 2002, 7), null);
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
     * Uniform name for the glow value clamped to 0 to 1; cell 11.
     */
    private static String glowUniform() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiiiIiiiIllIillliIilIIllIiiiiIlllilIlillillIilIIiIIlilIlilliiIiiillIIiI", stringType(),
                        "92CVe89sibAWW7c+7t9MyVkxoiCzvioTwrT1nk0J6baTua1InAET1A==",
                        "3kiUNRTAXlSb5dgCyM8twwTn5rBiYtk3TnEFqV2nol0=", 2003, 1), null);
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
     * Uniform name for the item color flag sent as 0 or 1; cell 12.
     */
    private static String itemColorUniform() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIIIllllIiilIlIIilIlIIIiIliiiIIIIlIIllliiliIiiiiIIIiiIIIllliIlIiIiIiiiliIIiiIiiiliiliI",
                        stringType(), "WP/Ep6BA50sdW/qX5HSEW4VO8iFeH+CX1yMX06J0ym7sx34pgnT5eQ==",
                        "eCFhrzs1+nLaaywZraLESzMheC80iiamOykc3Pj8jrE=", 2004, 4), null);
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
     * Uniform name for the wrapping seconds value in drawHandBlur; cell 13.
     */
    private static String timeUniform() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliIiiilIlIIIIlIilIIiliilIIillIlillIillllilliiIiIliiIliIliillililiIliiIiIIiII", stringType(),
                        "2Ho7sf6nJaNtlYsji0ZTIg9putNDSiSnb94FKq7uKms=", "+CXpxXrK+B3/Sf7Lx2V6rq/i9368pRh6af8yGN+SJmI=",
                        2005, 3), null);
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
     * Uniform name for the web opacity setting; cell 14.
     */
    private static String webOpacityUniform() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIllIIIliIllIlIlIiIIIiIliiiilIiiIliiliIilIiIiiiillIiiliiiiiiiiiiilliIiIlliilll", stringType(),
                        "peVyJjSAorAV+LCn17s/MVmBeUvn4ArI2+oWqmhvihR5eTssayc=",
                        "RiJFUbNqD5mg+7DVYfF34z3gaiUbDXZ5PJHg20Sqdcg=", 2006, 6), null);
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
     * Uniform name for the web glow setting; cell 15.
     */
    private static String webGlowUniform() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIliliIIiiilIIlIlIillillIiiIiiiIIliiIliIiIiiiiIlIllIiillIiI", stringType(),
                        "L9XbretbCQIAif1hNklLerjEvVKUPnpvfVecg4ytC3gxmmw=",
                        "CM3L0MlixKK0MtKwPUpRnvm1IZpuoSyMvzOZNm9bbqM=", 2007, 7), null);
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
     * Uniform name for the fixed 0.01 echo alpha in setEchoUniforms; cell 16.
     */
    private static String echoAlphaUniform() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIiiiliilIliIliilllIIIilIiiIliIIIIlIiIiilIiliiiiiilIiIIlilililIllilIiIlIl", stringType(),
                        "E3MyJyY/0LN1t14aL1Ma/PwZ9Us1W1Opef/7Dt5NUVm7682MUQ==",
                        "+oSC6WSOwf6a9RW5qnrex6Qttc8NK4CgCrq4k1uzJyU=", 2008, 0), null);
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
     * Uniform name for the echo radius setting; cell 17.
     */
    private static String echoRadiusUniform() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiiiiiIIiIlIiIiliIIiIIIlIIIlilIIiIliIiiliiliiiiIiiii", stringType(),
                        "oC4F/zul8TZBwMQ9MFRNGrq5hx1zArV6i05swBdjbA80XA==",
                        "JQzNt/Xx9narMGNsUVUZs21j5c52V4MghXbGXpKGFrs=", 2009, 7), null);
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
     * Uniform name for the echo strength setting; cell 18.
     */
    private static String echoStrengthUniform() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiillIIiiililIiiIIlIiiIiIIlliIliIIiiIiiIIIillIlIIIIIiIIl", stringType(),
                        "+IcCnu4W2Ee/2pFicpazTCYGaYa19YlycZXNon7jkcoGe3EN",
                        "5ZazW/zwXocwNq+lJQWnf0w94hc3ihVfUu/lSKCLeb4=", 2010, 5), null);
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
     * Uniform name for the echo trail setting; cell 19.
     */
    private static String echoTrailUniform() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilIllIIiIIIIIIlliiIiIIiiiiIliliiiIIlIilIlIiIliiilIllliiiiIIIIiIiillIiIIIiilliiIIliIiIiII",
                        stringType(), "MotFuaCJvF7OFTWFaGYzkJLkUkx86zZuMmEHHZZNngIp0niGQ3c=",
                        "ZzTKrLJjL/GWH/4BCB0NEKOcKM6m5e7+a77sXj5KVyo=", 2011, 6), null);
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

    /**
     * Uniform name for the lag setting, which also scales the target shift in computeEchoShift;
     * cell 20.
     */
    private static String echoLagUniform() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIllllIiiIllililliIIiiillililillllilIiIIliiiiIlIillIIiIiIiiIiiiIilIlI", stringType(),
                        "3LeV4aod68UwuGRHuh60hDyFwskX40kEPHmRGpmJxg==", "Za6M7Ae6sU6dSxeos4bHk4fv3GySTJixsbhRe5Ek6fM=",
                        2012, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the echo color with its own alpha; cell 21.
     */
    private static String echoColorUniform() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiillilIiiiIIIIliiilIlIIIiIIiIIlIliiIlllliiiIli", stringType(),
                        "xRq0sIqvy3x1GlLmpxMN+GVlJGkHCRcaoHYU02qFjgVuFq4R2A==",
                        "myNJpumODX5CFvIPNDbuZrBcZqj6UEksj3X6xE1yJh4=", 2013, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the wrapping seconds value in setEchoUniforms; cell 22.
     */
    private static String echoTimeUniform() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIllIIIlIillillIIiIIilIIIiIIIlIIilliillIiliilIIlIlilliiilIIiIiIililillliliiIIilliilIiIllI",
                        stringType(), "MO68AI0/PzTnI+gapynXPFCPMMKuTat/FrCSeMK//Mc=",
                        "Jxi8jvDcHUlrCml3/ifcwOBKN/r46x2GDSbpWBaUWOo=", 2014, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the pass mode, 0 for the trail write and 1 for the blend; cell 23.
     */
    private static String echoModeUniform() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlliIIiillIlIlIlliiliillIiIilllIllIIIllIiiillIIiiIliIlIIliilIliIlIliililI", stringType(),
                        "673v6gjYkJSKIeitAb17w7uRwQ+6JlFcvMJoVvQ9MU2K5TuY333LJug=",
                        "iYOVcisVMqfuTaGDMYftA00YPYMyKHGulO/Tr6lU0UE=", 2015, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the two-component smoothed shift from computeEchoShift; cell 24.
     */
    private static String echoShiftUniform() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIIiilIiIIiiliIiIliIIillIIliIliiililIilIilIIIlilIIliIIiiliiiiIIIiilliIIllilliIlIlIiIIlIlIIlii",
                        stringType(), "IBXAjrrSr00+xceJuPIicbFYadl1Z/JjhstvO8o20oFjzocwrYcx",
                        "13IXZUNEKpPcvX20EBz0H4jOJZFUcIe7SL5Xzi2zJhk=", 2016, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the one-texel step of the horizontal blur pass; cell 25.
     */
    private static String inverseSizeUniform() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIliiIiiIilIiliIIiIlIIilIIlliilllliIIIlliliIiillIliIiIiiiIlIIIiiiIIIlIilIIliIiIilliIIlIiiilliII",
                        stringType(), "qsYSeIb4/Bf/yVQS5d2FbUAFJYSXHXhVrFSHzUhMWfp7RaF7VA==",
                        "zXi7Mc4N+5msUbhRhRNJYllL3yfTvPqG4Ko8iHYZqBs=", 2017, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the (1, 0) direction of the horizontal pass; cell 26.
     */
    private static String directionUniform() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIiiIlIlIlIlliilIiIiiIIililiIIiIiIiiIiIllIIlIllilIIlllli", stringType(),
                        "Biiee1IqrR2mKf2sZ7KAO66+NBg5YacDAqLp9ohfGo8BtGTj7A==",
                        "Gnx4dnBa6G/0XUvy1MUvQOOtSQsoqPZqXRlfxcRUdbA=", 2018, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the full radius in the horizontal pass; cell 27.
     */
    private static String blurRadiusUniform() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllIIlIIIlIillliiiiilIIlIiIIiIIIiliiiilIliIliIiIIIiiiIiIlIilIliliilIiIiiIiiIiIil", stringType(),
                        "aIfmB64M2dcQir9mJdn26mv0Jtrl0IVmvQxEaa3k3E72/Q==",
                        "CA21/Iea4YhEQ6vBWN5EY3yMs9hTo38tM7SsgS6/LBk=", 2019, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the one-texel step read from the horizontal result in the vertical pass;
     * cell 28.
     */
    private static String inverseSizeAltUniform() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIiliIIlIiiIIIiillIIiliIIIilIIliIIiIIIliiIiillllIIlIliIIIlIIlIIi", stringType(),
                        "eC2SwzMZI9tKGQecTeEz/DJq6MtY4V71dJUGiAgPqILlySMS7g==",
                        "yYJRl/p6pmo6k9U3k7OVgqd+y0iAv61AdfeIXRDslis=", 2020, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the (0, 1) direction of the vertical pass; cell 29.
     */
    private static String directionAltUniform() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIililiIiilliliIIlilIiIlilIiilliliIllIIlllillIiiiilIIIIIiiIlliiiIIilIIIiilIillliiiI", stringType(),
                        "IYWUAfhUCfTl9bsyWiZIxRREP4W0etwrDojf/5iIJ3kAO9oS/g==",
                        "6YIKHl7rtEE95j9Hf+XFWdjsvXtywSV9GQg/T5T5RX0=", 2021, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uniform name for the halved radius of the vertical pass; cell 30, the last of the 31 cells.
     */
    private static String blurRadiusScaledUniform() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliIliiIlliiiiillIliIIililllliIliIllliIlilIiiliilIIlIIiilliIlIiiIiiiIIIlliIIlliiIlIilIllIIIiilI",
                        stringType(), "Tybf4zlBXrR7UeJv8kO6YPCOtSVYfYFRXdzdmypAM09bbQ==",
                        "CW9S7ymRkslOQjA8yozD5AF1wpvVdnoZoGN1Is6+zXE=", 2022, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches lazily bootstrapped call sites together with any linkage error they raised.
    private static final class Linkage {
        /**
         * Cells 0, 2 and 3 hold shader id sites, cell 1 the bootstrap handle, and cells 4 to 30
         * the uniform name sites, so all 31 slots are used.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(31);
        /**
         * Each entry built here is created with either a value and a null error, or a null value
         * and an error.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps only the first entry stored in a cell, and the method then returns
         * whatever the cell holds, so racing threads all use the same value or error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows a cached linkage error on every access, so a failed link is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the lookup, name, type and constants, and accepts the result
         * only if it is a CallSite whose target type equals arguments[2], the type passed by the
         * getter.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    // This exception and the WrongMethodTypeException below are not Errors, so the
                    // catch below wraps them in BootstrapMethodError, which the getters cache as a
                    // LinkageError.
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
         * Turns a reflective lookup failure into a LinkageError: a LinkageError cause is returned
         * as is; otherwise the error type follows the exception type, with
         * IncompatibleClassChangeError as the default.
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
            // The cause is the original cause when there is one, otherwise the exception itself,
            // so a NoSuchMethodException with no cause becomes a NoSuchMethodError caused by that
            // exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as an unchecked type at each call, so any throwable, even a checked one,
         * is rethrown unchanged; it never returns, and the return type only lets callers write
         * throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
