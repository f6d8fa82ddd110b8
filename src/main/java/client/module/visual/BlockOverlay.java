/*
 * Draws a translucent overlay box around the position picked out by mc.field_1765. In the shader
 * mode it is a scrolling textured or custom-shader surface with a fixed-colour outline; in the
 * normal mode it is a flat colour fill with a configurable outline. On each frame the static
 * renderInWorld hands off to renderOverlay, which picks the target and advances frame-rate
 * independent easing of position, scale, opacity and box bounds. renderOverlay then draws between
 * setupRenderState and restoreRenderState. The eased state lives in instance fields written only
 * by the render path and onDisable. Setting ids, labels, option values, resource namespaces and
 * uniform names come from private string accessors, which link a call site once and cache it, or
 * its failure, in the nested Linkage table.
 */
package client.module.visual;

import config.setting.BooleanSetting;
import config.setting.ColorSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_284;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5944;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import com.mojang.blaze3d.systems.RenderSystem;

@ModuleInfo(
        name = "Block Overlay",
        id = "block_overlay",
        description = "Портальный оверлей на блок под прицелом",
        category = ModuleCategory.VISUAL
)
public class BlockOverlay extends Module {
    /**
     * Outward padding in blocks, added on every side of the filled faces but not of the outline
     * lines, so the faces sit just off the block surface. A full unit box at scale 1 is filled
     * from -0.01 to 1.01 on each axis.
     */
    private static final float OFFSET = 0.01F;
    /**
     * Divisor for the texture coordinates in addQuad. A face one block wide spans 1 / 3.15, about
     * 0.317 of the texture, before the time-based scroll is added.
     */
    private static final float SHADER_SCALE = 3.15F;
    /**
     * Rate k in the easing step 1 - exp(-k * dt). With k = 15.5, a fade from visibility 1 drops
     * below the 0.01 hidden threshold after about ln(100) / 15.5, roughly 0.3 seconds, at any
     * frame rate.
     */
    private static final float ANIMATION_RATE = 15.5F;

    /**
     * The plain textured path uses this texture whenever the texture setting is not the
     * fogNebulaOption() value. Its namespace comes from a linked accessor, so that accessor runs
     * during class initialization, and a linkage failure there stops the class from initializing.
     */
    private static final class_2960 COSMOS = class_2960.method_60655(cosmosNamespace(), "textures/sky/custom_world/block_overlay_cosmos.png");
    /**
     * The plain textured path uses this texture when currentTexture finds the texture setting
     * equal to fogNebulaOption().
     */
    private static final class_2960 FOG_NEBULA = class_2960.method_60655(fogNebulaNamespace(), "textures/sky/custom_world/block_overlay_fog_nebula.png");
    /**
     * renderShaderOverlay uses this shader when textureVariant() is nonzero. It is declared with
     * the same vertex format, class_290.field_1575, that the quad buffer is begun with, so the two
     * must change together.
     */
    private static final class_10156 EFFECT_SHADER = new class_10156(class_2960.method_60655(shaderNamespace(), "core/block_overlay"), class_290.field_1575, class_10149.field_53930);

    /**
     * Holds the most recently constructed instance. The static renderInWorld does nothing while it
     * is null.
     */
    private static BlockOverlay INSTANCE;

    /**
     * The position targeted on the latest frame, or null when that frame found no matching hit.
     * Only setTarget and onDisable write it.
     */
    private class_2338 targetPos;
    /**
     * Eased draw origin in world coordinates. In smooth mode it slides toward targetPos. It is
     * snapped when the overlay is effectively hidden, so a fresh target appears in place instead
     * of sliding in from an old one.
     */
    private double renderX;
    private double renderY;
    private double renderZ;
    /**
     * Opacity factor in 0..1 that multiplies every colour's alpha. Throughout the class, values at
     * or below 0.01 count as hidden.
     */
    private float visibility;
    /**
     * Scale applied around the block centre by scaledCoordinate. Each target change pulls it to at
     * most 0.98, after which it eases back toward 1, giving a brief growth. It starts at 0.9 and
     * onDisable resets it to 0.9.
     */
    private float visualScale = 0.9F;
    /**
     * System.nanoTime of the previous animation step. Zero means there was no step yet, and the
     * next step then assumes a 1/60 second frame.
     */
    private long lastAnimationNs;
    /**
     * Stays false until updateShape copies real bounds for a new target. While it is false,
     * shapeFromBounds returns the live shape instead of the eased bounds.
     */
    private boolean shapeReady;
    /**
     * Eased block-local bounds of the target's shape. The max fields start at 1, so before any
     * update the six values describe a whole unit box.
     */
    private double shapeMinX;
    private double shapeMinY;
    private double shapeMinZ;
    private double shapeMaxX = 1.0D;
    private double shapeMaxY = 1.0D;
    private double shapeMaxZ = 1.0D;

    /**
     * The constructor registers these settings through add. It also ties the visibility of the
     * mode-specific ones to isShaderMode or isNormalMode.
     */
    public final ModeSetting mode;
    public final ModeSetting texture;
    public final ColorSetting shaderColor;
    public final SliderOption shaderAlpha;
    public final SliderOption speed;
    public final ColorSetting normalFill;
    public final ColorSetting normalOutline;
    public final SliderOption normalWidth;
    public final BooleanSetting smooth;
    public final BooleanSetting throughWalls;

    /**
     * Keeps the last non-null target after targetPos clears, so the fade-out still has a position
     * whose state and shape can be looked up. onDisable clears it.
     */
    private class_2338 lastVisiblePos;

    /**
     * Defaults to GL_LEQUAL with writes on. These values are overwritten on every
     * setupRenderState before restoreRenderState uses them.
     */
    private int previousDepthFunc = GL11.GL_LEQUAL;
    private boolean previousDepthMask = true;

    /**
     * Registers each setting in a fixed order. The colour defaults are ARGB ints that
     * colorComponents splits apart. Each SliderOption gets four numbers after its texts; for speed
     * these are 0.3, 0.0, 2.0 and 0.05. Because renderShaderOverlay multiplies time by speed, a
     * speed of 0 freezes the scrolling.
     */
    public BlockOverlay() {
        mode = add(new ModeSetting(modeId(), modeName(), modeDescription(), modeDefault(),
                new String[] { modeFirstOption(), modeSecondOption() }));
        texture = add(new ModeSetting(textureId(), textureName(), textureDescription(), textureDefault(),
                new String[] { textureFirstOption(), textureSecondOption(), textureThirdOption(), textureFourthOption() }));
        shaderColor = add(new ColorSetting(shaderColorId(), shaderColorName(), shaderColorDescription(), 0xFFFFFFFF));
        shaderAlpha = add(new SliderOption(shaderAlphaId(), shaderAlphaName(), shaderAlphaDescription(), 0.6D, 0.05D, 1.0D, 0.05D));
        speed = add(new SliderOption(speedId(), speedName(), speedDescription(), 0.3D, 0.0D, 2.0D, 0.05D));
        normalFill = add(new ColorSetting(normalFillId(), normalFillName(), normalFillDescription(), 0x553B8CFF));
        normalOutline = add(new ColorSetting(normalOutlineId(), normalOutlineName(), normalOutlineDescription(), 0xFFE8D8FF));
        normalWidth = add(new SliderOption(normalWidthId(), normalWidthName(), normalWidthDescription(), 1.5D, 1.0D, 5.0D, 0.1D));
        smooth = add(new BooleanSetting(smoothId(), smoothName(), smoothDescription(), true));
        throughWalls = add(new BooleanSetting(throughWallsId(), throughWallsName(), throughWallsDescription(), false));
        // Assigned after every setting field is set, because renderInWorld reaches those settings
        // through this reference.
        INSTANCE = this;
        // The texture, shader colour, shader alpha and speed settings belong to the shader mode;
        // the three settings that follow belong to the normal mode.
        texture.visibleWhen(this::isShaderMode);
        shaderColor.visibleWhen(this::isShaderMode);
        shaderAlpha.visibleWhen(this::isShaderMode);
        speed.visibleWhen(this::isShaderMode);
        normalFill.visibleWhen(this::isNormalMode);
        normalOutline.visibleWhen(this::isNormalMode);
        normalWidth.visibleWhen(this::isNormalMode);
    }

    /**
     * Static per-frame entry point. It returns without drawing when no instance exists, the module
     * is disabled, mc.field_1724 or mc.field_1687 is null, or the context has no matrix stack or
     * camera. Later code dereferences mc.field_1687 and mc.field_1724 without its own checks and
     * relies on these guards.
     */
    public static void renderInWorld(WorldRenderContext context) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }
        if (mc.field_1724 == null || mc.field_1687 == null || context.matrixStack() == null || context.camera() == null) {
            return;
        }
        // Past the guards, every remaining step runs on the single registered instance.
        INSTANCE.renderOverlay(context);
    }

    /**
     * Runs one frame: choose the target, advance the animation, then draw. updateAnimation runs
     * even on frames that end up drawing nothing, so lastAnimationNs keeps pace with real time and
     * the next delta does not span the idle gap.
     */
    private void renderOverlay(WorldRenderContext context) {
        // A target exists only when mc.field_1765 is a class_3965 whose method_17783() is
        // class_239.class_240.field_1332; its method_17777() becomes the target. Anything else,
        // including a null mc.field_1765, passes null and starts the fade-out.
        setTarget(mc.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17777() : null);
        updateAnimation();
        // With no target and a finished fade, nothing is drawn. The early return comes before
        // setupRenderState, so no render state needs restoring on this path.
        if (targetPos == null && visibility <= 0.01F) {
            return;
        }

        // Pose matrix applied to every vertex. The vertex positions are made camera-relative
        // separately, in renderBlockOverlay.
        Matrix4f matrix4f = context.matrixStack().method_23760().method_23761();
        class_243 cameraPos = context.camera().method_19326();
        // Saves the depth function and depth write mask that restoreRenderState puts back, so the
        // two calls must stay paired around all drawing in this frame.
        setupRenderState();

        // During a fade-out targetPos is null, and lastVisiblePos supplies the position whose
        // state and shape are drawn. The location drawn at still comes from the eased renderX,
        // renderY and renderZ.
        class_2338 drawPos = targetPos != null ? targetPos : lastVisiblePos;
        if (drawPos != null) {
            renderBlockOverlay(matrix4f, cameraPos, drawPos, renderX, renderY, renderZ, visibility);
        }

        restoreRenderState();
    }

    /**
     * A null argument clears targetPos but keeps lastVisiblePos and all eased values, so the
     * overlay fades out where it stood. Passing the same target again returns at once, so the
     * scale dip and the snapping happen only once per change of target.
     */
    private void setTarget(class_2338 pos) {
        if (pos == null) {
            targetPos = null;
            return;
        }
        if (pos.equals(targetPos)) {
            return;
        }

        // The value from pos.method_10062() becomes both the current target and the last visible
        // one.
        targetPos = pos.method_10062();
        lastVisiblePos = targetPos;
        // Starts the pulse. If the overlay sat at full scale 1.0 it drops to 0.98 and, in smooth
        // mode, eases back. A scale already below 0.98, such as 0.9 after a reset, is left alone.
        visualScale = Math.min(visualScale, 0.98F);
        // When the overlay is effectively hidden, the render origin jumps to the new position and
        // the shape bounds are marked for a fresh copy. While it is still visible, both are kept,
        // so the box slides and morphs from the old target to the new one.
        if (visibility <= 0.01F) {
            renderX = targetPos.method_10263();
            renderY = targetPos.method_10264();
            renderZ = targetPos.method_10260();
            shapeReady = false;
        }
    }

    /**
     * Advances all eased values by one frame. The step is the fraction of the remaining gap closed
     * this frame. At 60 fps, 1 - exp(-15.5 / 60) is about 0.228; at the 0.1 s cap it is 1 -
     * exp(-1.55), about 0.788.
     */
    private void updateAnimation() {
        long now = System.nanoTime();
        // Nanoseconds become seconds by dividing by 1e9. The first frame after construction or
        // onDisable has no previous timestamp and uses 1/60 s instead.
        float deltaSeconds = lastAnimationNs == 0L ? 1.0F / 60.0F : (now - lastAnimationNs) / 1_000_000_000F;
        lastAnimationNs = now;
        // The delta is clamped to 0..0.1 s. A negative delta gives a step of 0. A long pause such
        // as a stalled frame moves values at most about 79% of the way instead of jumping straight
        // to the target.
        deltaSeconds = Math.max(0.0F, Math.min(0.1F, deltaSeconds));

        // Frame-rate independent exponential easing factor
        float step = 1.0F - (float) Math.exp(-ANIMATION_RATE * deltaSeconds);
        if (smooth.get()) {
            // Fading out: only visibility changes, so position, scale and shape stay frozen on the
            // last target while it fades. At 60 fps each frame multiplies visibility by about
            // 0.772.
            if (targetPos == null) {
                visibility *= (1.0F - step);
                return;
            }
            // Every eased value closes the same fraction of its remaining gap. From visibility 0,
            // the first 60 fps frame reaches about 0.228 and the next about 0.404.
            visibility += (1.0F - visibility) * step;
            visualScale += (1.0F - visualScale) * step;
            renderX += (targetPos.method_10263() - renderX) * step;
            renderY += (targetPos.method_10264() - renderY) * step;
            renderZ += (targetPos.method_10260() - renderZ) * step;
            // The shape bounds use the same step, so they morph in step with the position.
            updateShape(step);
            return;
        }

        // Without smoothing, all values jump straight to the target. Calling updateShape with a
        // step of 1 copies the live bounds exactly, whether or not shapeReady was set.
        if (targetPos != null) {
            visibility = 1.0F;
            visualScale = 1.0F;
            renderX = targetPos.method_10263();
            renderY = targetPos.method_10264();
            renderZ = targetPos.method_10260();
            updateShape(1.0F);
        } else {
            // Drops straight to hidden, so the next renderOverlay with no target returns before
            // drawing.
            visibility = 0.0F;
        }
    }

    /**
     * Eases the stored bounds toward the live shape of targetPos. It changes nothing when there is
     * no target or world, when the state's method_26215() is true, or when the shape's
     * method_1110() is true; the stored bounds then stay as they were. Example: bounds with maxY 1
     * moving toward a box with maxY 0.5 at step 0.228 become 1 + (0.5 - 1) * 0.228 = 0.886.
     */
    private void updateShape(float step) {
        if (targetPos == null || mc.field_1687 == null) {
            return;
        }
        class_2680 state = mc.field_1687.method_8320(targetPos);
        if (state.method_26215()) {
            return;
        }
        // The shape is queried with a class_3726 built from mc.field_1724. Only the single box
        // from method_1107() is kept, so a shape made of several boxes is tracked as one set of
        // bounds.
        class_265 shape = state.method_26172(mc.field_1687, targetPos, class_3726.method_16195(mc.field_1724));
        if (shape.method_1110()) {
            return;
        }
        class_238 box = shape.method_1107();
        // The bounds are copied outright instead of eased when they belong to an earlier target
        // (shapeReady false) or when the overlay is hidden. This stops a new target's box from
        // growing out of an unrelated old one.
        if (!shapeReady || visibility <= 0.01F) {
            setShapeBounds(box);
            shapeReady = true;
            return;
        }

        shapeMinX += (box.field_1323 - shapeMinX) * step;
        shapeMinY += (box.field_1322 - shapeMinY) * step;
        shapeMinZ += (box.field_1321 - shapeMinZ) * step;
        shapeMaxX += (box.field_1320 - shapeMaxX) * step;
        shapeMaxY += (box.field_1325 - shapeMaxY) * step;
        shapeMaxZ += (box.field_1324 - shapeMaxZ) * step;
    }

    /**
     * Copies the box's six fields in the same field-to-axis pairing that updateShape eases. The
     * two methods must keep that pairing identical.
     */
    private void setShapeBounds(class_238 box) {
        shapeMinX = box.field_1323;
        shapeMinY = box.field_1322;
        shapeMinZ = box.field_1321;
        shapeMaxX = box.field_1320;
        shapeMaxY = box.field_1325;
        shapeMaxZ = box.field_1324;
    }

    /**
     * Draws one frame's overlay at origin (x, y, z) with opacity alpha. It returns quietly when
     * the state at pos reports method_26215() or its shape reports method_1110(); this can happen
     * mid-fade if the block changed. Any mode other than the normal option takes the shader path.
     */
    private void renderBlockOverlay(Matrix4f matrix4f, class_243 cameraPos, class_2338 pos,
                                    double x, double y, double z, float alpha) {
        class_2680 state = mc.field_1687.method_8320(pos);
        if (state.method_26215()) {
            return;
        }

        class_265 shape = state.method_26172(mc.field_1687, pos, class_3726.method_16195(mc.field_1724));
        if (shape.method_1110()) {
            return;
        }

        // The offset from the camera is computed in double before any float cast, which keeps
        // vertices precise far from the world origin. For example, a block at x = 10000 seen from
        // x = 9999.5 gives 0.5.
        double relativeX = x - cameraPos.field_1352;
        double relativeY = y - cameraPos.field_1351;
        double relativeZ = z - cameraPos.field_1350;
        // Once shapeReady is set, the eased bounds replace the live shape for drawing.
        class_265 overlayShape = shapeFromBounds(shape);

        if (!isNormalMode()) {
            renderShaderOverlay(matrix4f, relativeX, relativeY, relativeZ, overlayShape, alpha, visualScale);
        } else {
            renderNormalFill(matrix4f, relativeX, relativeY, relativeZ, overlayShape, alpha, visualScale);
        }
    }

    /**
     * Builds the shape to draw. Before bounds are ready it returns the live shape. Otherwise the
     * min and max of each stored pair are taken, so ordering holds even if easing crossed them. If
     * any axis is thinner than 0.001 it falls back to the live shape; if not,
     * class_259.method_1081 builds a box from the six bounds.
     */
    private class_265 shapeFromBounds(class_265 shape) {
        if (!shapeReady) {
            return shape;
        }
        double minX = Math.min(shapeMinX, shapeMaxX);
        double minY = Math.min(shapeMinY, shapeMaxY);
        double minZ = Math.min(shapeMinZ, shapeMaxZ);
        double maxX = Math.max(shapeMinX, shapeMaxX);
        double maxY = Math.max(shapeMinY, shapeMaxY);
        double maxZ = Math.max(shapeMinZ, shapeMaxZ);
        if (maxX - minX < 0.001D || maxY - minY < 0.001D || maxZ - minZ < 0.001D) {
            return shape;
        }
        return class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Reads the current depth function and write mask straight from GL before changing them. It
     * then enables blending with the default blend function, disables face culling so every face
     * shows from either side whatever its vertex order, and turns depth writes off for translucent
     * drawing. With throughWalls on, the depth test is switched off entirely.
     */
    private void setupRenderState() {
        previousDepthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        previousDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        if (throughWalls.get()) {
            RenderSystem.disableDepthTest();
        } else {
            RenderSystem.enableDepthTest();
            // Combined with OFFSET, this lets the overlay faces, which sit just outside the block
            // surface, pass the depth test against the block.
            RenderSystem.depthFunc(GL11.GL_LEQUAL);
        }
        // Sets a neutral white shader colour so a tint left by earlier drawing does not multiply
        // the overlay colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Only the depth function and depth mask go back to the saved values. The depth test, culling
     * and blending are set to fixed states (enabled, enabled, disabled) whatever they were before.
     * Resetting the line width here covers both outline paths.
     */
    private void restoreRenderState() {
        RenderSystem.depthFunc(previousDepthFunc);
        RenderSystem.depthMask(previousDepthMask);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1.0F);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Fills the shape with textured quads and then draws the fixed-colour outline. The fill takes
     * one of two paths: EFFECT_SHADER with uniforms when textureVariant() is nonzero, or the
     * built-in class_10142.field_53880 shader with a bound texture otherwise.
     */
    private void renderShaderOverlay(Matrix4f matrix4f, double x, double y, double z,
                                     class_265 shape, float alpha, float scale) {
        // Animation time is the wall clock in seconds within a repeating 1000-second window,
        // multiplied by speed. Example: a clock ending in 123456 ms at speed 0.3 gives 123.456 *
        // 0.3, about 37.04. The value jumps back to 0 each time the window wraps.
        float time = (System.currentTimeMillis() % 1000000L) / 1000.0F * speed.get().floatValue();
        // The colour's own alpha is multiplied by shaderAlpha and by visibility. A fully opaque
        // colour at shaderAlpha 0.6 and visibility 0.5 gives alpha 0.3.
        float[] color = colorComponents(shaderColor.get(), shaderAlpha.get().floatValue() * alpha);
        if (useEffectShader()) {
            class_5944 shader = RenderSystem.setShader(EFFECT_SHADER);
            // If no shader is returned, the method returns before any quads or outline are drawn.
            // The caller still restores the render state.
            if (shader == null) {
                return;
            }
            // Uniforms are set by name each frame. The colour uniform always gets alpha 1.0
            // because opacity travels in the per-vertex colour instead.
            setUniformFloats(shader, timeUniformName(), time);
            setUniformInt(shader, textureModeUniformName(), textureVariant());
            setUniformFloats(shader, colorUniformName(), color[0], color[1], color[2], 1.0F);
        }
        else {
            // Texture unit 0 gets COSMOS or FOG_NEBULA, as chosen by currentTexture.
            RenderSystem.setShader(class_10142.field_53880);
            RenderSystem.setShaderTexture(0, currentTexture());
        }

        class_289 tessellator = class_289.method_1348();
        // The buffer is begun in class_293.class_5596.field_27382 mode with class_290.field_1575.
        // addQuad writes four vertices per face to match that mode.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Depth writes are enabled only while the quads are built and submitted, and are turned
        // off again before the outline is drawn.
        RenderSystem.depthMask(true);

        // Each box the shape yields becomes six faces. The box is scaled about the block centre,
        // shifted to the camera-relative origin and padded outward by OFFSET. The raw block-local
        // coordinates go in separately as texture coordinates, so the texture does not shrink with
        // visualScale.
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> addBoxQuads(
                buffer,
                matrix4f,
                (float) (x + scaledCoordinate(minX, scale)) - OFFSET,
                (float) (y + scaledCoordinate(minY, scale)) - OFFSET,
                (float) (z + scaledCoordinate(minZ, scale)) - OFFSET,
                (float) (x + scaledCoordinate(maxX, scale)) + OFFSET,
                (float) (y + scaledCoordinate(maxY, scale)) + OFFSET,
                (float) (z + scaledCoordinate(maxZ, scale)) + OFFSET,
                (float) minX,
                (float) minY,
                (float) minZ,
                (float) maxX,
                (float) maxY,
                (float) maxZ,
                time,
                color
        ));

        // The finished buffer goes to class_286.method_43433 in one call for all faces.
        class_286.method_43433(buffer.method_60800());
        RenderSystem.depthMask(false);
        // The outline is drawn after depth writes are off, so its lines never write depth.
        renderShaderOutline(matrix4f, x, y, z, shape, alpha, scale);
    }

    /**
     * Normal mode: flat-colour faces, then the outline in the configured colour and width. These
     * vertices carry only position and colour, matching the class_290.field_1576 format the buffer
     * is begun with. The fill alpha is the setting's alpha times visibility: the default 0x55
     * gives 85/255, about 0.333, at full visibility.
     */
    private void renderNormalFill(Matrix4f matrix4f, double x, double y, double z,
                                  class_265 shape, float alpha, float scale) {
        RenderSystem.setShader(class_10142.field_53876);
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        float[] color = colorComponents(normalFill.get(), alpha);

        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> addBoxFaces(
                buffer,
                matrix4f,
                (float) (x + scaledCoordinate(minX, scale)) - OFFSET,
                (float) (y + scaledCoordinate(minY, scale)) - OFFSET,
                (float) (z + scaledCoordinate(minZ, scale)) - OFFSET,
                (float) (x + scaledCoordinate(maxX, scale)) + OFFSET,
                (float) (y + scaledCoordinate(maxY, scale)) + OFFSET,
                (float) (z + scaledCoordinate(maxZ, scale)) + OFFSET,
                color
        ));

        class_286.method_43433(buffer.method_60800());
        // The outline uses the same scale but no OFFSET, so at scale 1 its lines lie on the block
        // surface while the fill sits 0.01 outside it.
        renderNormalOutline(matrix4f, x, y, z, shape, alpha, scale);
    }

    /**
     * Checks the raw setting value through texture.is, without the lowercasing that textureVariant
     * applies. Any value other than fogNebulaOption() falls back to COSMOS.
     */
    private class_2960 currentTexture() {
        if (texture.is(fogNebulaOption())) {
            return FOG_NEBULA;
        }
        return COSMOS;
    }

    /**
     * True for variants 2 and 3, which route renderShaderOverlay through EFFECT_SHADER.
     */
    private boolean useEffectShader() {
        return textureVariant() != 0;
    }

    // Texture mode passed to the effect shader; 0 selects the plain textured path
    private int textureVariant() {
        // Lowercasing with Locale.ROOT makes the match ignore case and keeps it independent of the
        // default locale.
        String value = texture.get().toLowerCase(Locale.ROOT);
        int match = -1;
        // A case is taken only when the lowercased value's hashCode equals that constant. equals
        // then confirms the match, so a different string with the same hash still leaves match at
        // -1.
        switch (value.hashCode()) {
            case -985758398 -> {
                if (value.equals(variantThreeTexture())) {
                    match = 1;
                }
            }
            case 117588 -> {
                if (value.equals(variantTwoTexture())) {
                    match = 0;
                }
            }
            default -> {
            }
        }
        // A match with variantTwoTexture() gives 2, a match with variantThreeTexture() gives 3,
        // and anything else gives 0. renderShaderOverlay passes the result to the shader as an
        // integer uniform.
        return switch (match) {
            case 0 -> 2;
            case 1 -> 3;
            default -> 0;
        };
    }

    /**
     * Draws the shape's line segments in a fixed light colour at 0.82 of the overlay opacity;
     * visibility 0.5 gives line alpha 0.41. The colour setting does not affect these lines; only
     * the fill uses it.
     */
    private void renderShaderOutline(Matrix4f matrix4f, double x, double y, double z,
                                     class_265 shape, float alpha, float scale) {
        RenderSystem.setShader(class_10142.field_53876);
        RenderSystem.lineWidth(1.35F);
        // Read straight from GL so that the function set by setupRenderState, or whatever was
        // current, can be put back at the end of this method.
        int previousFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        // Shader-mode edges draw over any depth. The function saved just above is put back after
        // drawing. The line width set above is reset to 1.0 only later, in restoreRenderState.
        RenderSystem.depthFunc(GL11.GL_ALWAYS);
        class_289 tessellator = class_289.method_1348();
        // The buffer is begun in class_293.class_5596.field_29344 mode, and each addLine call
        // appends exactly two position-and-colour vertices.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_29344, class_290.field_1576);

        float lineAlpha = 0.82F * alpha;
        // Each six-value callback from method_1104 becomes one line from its first corner to its
        // second, both scaled about the block centre.
        shape.method_1104((minX, minY, minZ, maxX, maxY, maxZ) -> addLine(
                buffer,
                matrix4f,
                x, y, z,
                minX, minY, minZ,
                maxX, maxY, maxZ,
                scale,
                0.86F, 0.78F, 1.0F, lineAlpha
        ));

        class_286.method_43433(buffer.method_60800());
        // Puts the depth function back before returning. The rest of the frame and
        // restoreRenderState then see the value that was current before this outline.
        RenderSystem.depthFunc(previousFunc);
    }

    /**
     * The normal-mode outline uses the width setting and the outline colour, with alpha multiplied
     * by visibility. It leaves the depth function from setupRenderState in place, so unlike the
     * shader outline its lines are hidden behind geometry unless throughWalls is on.
     */
    private void renderNormalOutline(Matrix4f matrix4f, double x, double y, double z,
                                     class_265 shape, float alpha, float scale) {
        RenderSystem.setShader(class_10142.field_53876);
        RenderSystem.lineWidth(normalWidth.get().floatValue());
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        float[] color = colorComponents(normalOutline.get(), alpha);

        shape.method_1104((minX, minY, minZ, maxX, maxY, maxZ) -> addLine(
                buffer,
                matrix4f,
                x, y, z,
                minX, minY, minZ,
                maxX, maxY, maxZ,
                scale,
                color[0], color[1], color[2], color[3]
        ));

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Appends one line segment as two vertices, each scaled about the block centre and then offset
     * to the camera-relative origin. No OFFSET padding is applied here.
     */
    private void addLine(class_287 buffer, Matrix4f matrix4f, double x, double y, double z,
                         double minX, double minY, double minZ,
                         double maxX, double maxY, double maxZ,
                         float scale,
                         float r, float g, float b, float a) {
        buffer.method_22918(matrix4f, (float) (x + scaledCoordinate(minX, scale)), (float) (y + scaledCoordinate(minY, scale)), (float) (z + scaledCoordinate(minZ, scale)))
                .method_22915(r, g, b, a);
        buffer.method_22918(matrix4f, (float) (x + scaledCoordinate(maxX, scale)), (float) (y + scaledCoordinate(maxY, scale)), (float) (z + scaledCoordinate(maxZ, scale)))
                .method_22915(r, g, b, a);
    }

    // Scales a block-local coordinate around the block centre
    private static double scaledCoordinate(double value, float scale) {
        // Example with scale 0.9: 0 maps to 0.05, 1 maps to 0.95, and 0.5 stays put. Scaling is
        // about the block centre rather than the box centre, so a box from 0 to 0.5 maps to 0.05
        // to 0.5.
        return 0.5D + (value - 0.5D) * scale;
    }

    /**
     * Emits the six faces of one box. Each face takes its texture coordinates from the two raw
     * local axes it spans: the first two faces, at maxY and minY, use X and Z; the next two, at
     * minZ and maxZ, use X and Y; the last two, at minX and maxX, use Z and Y. A face half a block
     * wide therefore shows half as much texture as a full one.
     */
    private void addBoxQuads(class_287 buffer, Matrix4f matrix4f,
                             float minX, float minY, float minZ,
                             float maxX, float maxY, float maxZ,
                             float rawMinX, float rawMinY, float rawMinZ,
                             float rawMaxX, float rawMaxY, float rawMaxZ,
                             float time,
                             float[] color) {
        addQuad(buffer, matrix4f, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, rawMinX, rawMinZ, rawMaxX, rawMaxZ, time, color);
        addQuad(buffer, matrix4f, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, rawMinX, rawMinZ, rawMaxX, rawMaxZ, time, color);
        addQuad(buffer, matrix4f, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, rawMinX, rawMinY, rawMaxX, rawMaxY, time, color);
        addQuad(buffer, matrix4f, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, rawMinX, rawMinY, rawMaxX, rawMaxY, time, color);
        addQuad(buffer, matrix4f, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, rawMinZ, rawMinY, rawMaxZ, rawMaxY, time, color);
        addQuad(buffer, matrix4f, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, rawMinZ, rawMinY, rawMaxZ, rawMaxY, time, color);
    }

    // Texture coordinates scroll over time
    private void addQuad(class_287 buffer, Matrix4f matrix4f,
                         float x0, float y0, float z0,
                         float x1, float y1, float z1,
                         float x2, float y2, float z2,
                         float x3, float y3, float z3,
                         float u0, float v0, float u1, float v1,
                         float time,
                         float[] color) {
        // Example at time 10: u moves by 0.7 and v by -0.4. A full face's raw 0..1 range becomes
        // 0.7..1.017 in u, the texture repeats or clamps as its sampler decides.
        addVertex(buffer, matrix4f, x0, y0, z0, u0 / SHADER_SCALE + time * 0.07F, v0 / SHADER_SCALE - time * 0.04F, color);
        addVertex(buffer, matrix4f, x1, y1, z1, u0 / SHADER_SCALE + time * 0.07F, v1 / SHADER_SCALE - time * 0.04F, color);
        addVertex(buffer, matrix4f, x2, y2, z2, u1 / SHADER_SCALE + time * 0.07F, v1 / SHADER_SCALE - time * 0.04F, color);
        addVertex(buffer, matrix4f, x3, y3, z3, u1 / SHADER_SCALE + time * 0.07F, v0 / SHADER_SCALE - time * 0.04F, color);
    }

    /**
     * Writes position, then texture coordinates, then colour. This order matches the
     * class_290.field_1575 format that renderShaderOverlay begins its buffer with.
     */
    private void addVertex(class_287 buffer, Matrix4f matrix4f,
                           float x, float y, float z,
                           float u, float v,
                           float[] color) {
        buffer.method_22918(matrix4f, x, y, z)
                .method_22913(u, v)
                .method_22915(color[0], color[1], color[2], color[3]);
    }

    /**
     * Same six faces and corner order as addBoxQuads, but with colour only and no texture
     * coordinates.
     */
    private void addBoxFaces(class_287 buffer, Matrix4f matrix4f,
                             float minX, float minY, float minZ,
                             float maxX, float maxY, float maxZ,
                             float[] color) {
        addColoredQuad(buffer, matrix4f, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, color);
        addColoredQuad(buffer, matrix4f, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, color);
        addColoredQuad(buffer, matrix4f, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, color);
        addColoredQuad(buffer, matrix4f, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, color);
        addColoredQuad(buffer, matrix4f, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, color);
        addColoredQuad(buffer, matrix4f, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, color);
    }

    /**
     * Four position-and-colour vertices with one shared colour. With culling disabled, the corner
     * order only needs to trace the quad's outline.
     */
    private void addColoredQuad(class_287 buffer, Matrix4f matrix4f,
                                float x0, float y0, float z0,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float x3, float y3, float z3,
                                float[] color) {
        buffer.method_22918(matrix4f, x0, y0, z0).method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix4f, x1, y1, z1).method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix4f, x2, y2, z2).method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix4f, x3, y3, z3).method_22915(color[0], color[1], color[2], color[3]);
    }

    /**
     * Splits an ARGB int into 0..1 floats and multiplies the alpha by the given factor. Example:
     * 0x553B8CFF gives r 59/255 ≈ 0.231, g 140/255 ≈ 0.549, b 1.0 and a 85/255 ≈ 0.333; a factor
     * of 0.5 makes a ≈ 0.167.
     */
    private float[] colorComponents(int color, float alpha) {
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        // Masking after the shift handles colours whose top bit is set: 0xFFFFFFFF is the int -1,
        // and without the mask the arithmetic shift would give -1 instead of 255.
        float a = ((color >> 24) & 0xFF) / 255.0F * alpha;
        return new float[] { r, g, b, a };
    }

    /**
     * Looks up the named uniform with method_34582. A uniform the shader does not report is
     * skipped silently, so a wrong name shows no error, only a missing effect.
     */
    private static void setUniformFloats(class_5944 shader, String name, float... values) {
        class_284 uniform = shader.method_34582(name);
        if (uniform == null) {
            return;
        }

        // The method is chosen by value count: one to four floats each go to their own setter, and
        // any other count writes nothing.
        switch (values.length) {
            case 1 -> uniform.method_1251(values[0]);
            case 2 -> uniform.method_1255(values[0], values[1]);
            case 3 -> uniform.method_1249(values[0], values[1], values[2]);
            case 4 -> uniform.method_35657(values[0], values[1], values[2], values[3]);
            default -> {
            }
        }
    }

    /**
     * Integer counterpart of setUniformFloats, also skipped silently when the uniform is not
     * found.
     */
    private static void setUniformInt(class_5944 shader, String name, int value) {
        class_284 uniform = shader.method_34582(name);
        if (uniform != null) {
            uniform.method_35649(value);
        }
    }

    /**
     * Visibility predicate for the shader-only settings. renderBlockOverlay does not use it; it
     * tests !isNormalMode instead.
     */
    private boolean isShaderMode() {
        return mode.is(shaderModeOption());
    }

    private boolean isNormalMode() {
        return mode.is(normalModeOption());
    }

    /**
     * Clears the target and its fade state so that re-enabling starts hidden, with a new target
     * snapping into place, scale growing from 0.9, and a first step of 1/60 s. renderX, renderY,
     * renderZ, shapeReady and the stored bounds are left alone, but the hidden state makes
     * setTarget and updateShape overwrite them.
     */
    @Override
    protected void onDisable() {
        targetPos = null;
        lastVisiblePos = null;
        visibility = 0.0F;
        visualScale = 0.9F;
        lastAnimationNs = 0L;
    }

    /**
     * Namespace for COSMOS, resolved during class initialization. Like every string accessor
     * below, it reads its own Linkage cell; on the first call it links a call site through
     * bootstrapHandle and stores it, or the LinkageError, with keep. It then invokes the site's
     * target to get the string.
     */
    private static String cosmosNamespace() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The arguments are the lookup, a site name, the expected ()String type, two
                // strings and two ints, seven in all, matching bootstrapType. Linkage.site rejects
                // a result that is not a CallSite or whose target type differs.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIilllillIllIIIliiiIlllIlIiiiliiilliIilIllIliIIlIiIilIlIIlililiiIIii", stringSiteType(),
                        "5wiNdDaJxtSr1937S53wX7DAIGNz8CR3e7Lo82+VzzDNrw==",
                        "xmdPqQetnrhUpicVO4U33QiKD95z/0o63UM2gmQQW8M=", 689, 5), null);
            } catch (LinkageError error) {
                // A failed link is stored too, so later calls rethrow the same error from get()
                // without trying again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target's type to be exactly ()String; Linkage.site has already
            // checked this before the site was stored.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any throwable from the call is rethrown unchanged through pass, so checked
            // exceptions escape without being declared.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves and caches in cell 1 the static bootstrap method that every string accessor calls.
     * The method is looked up on BootstrapHost by name with bootstrapType.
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
                // Reflective failures, such as a missing method or denied access, are turned by
                // failure into the matching LinkageError and cached like any other linkage error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // If the cell holds an error, get() throws it on every call, so every accessor depending
        // on this handle fails the same way.
        return (MethodHandle) linked.get();
    }

    /**
     * Signature the bootstrap method must have: lookup, name, expected type, two strings and two
     * ints, returning a CallSite. Every accessor passes its arguments in exactly this order.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Expected call-site type: no parameters, returning String. Linkage.site compares each linked
     * target against it.
     */
    private static MethodType stringSiteType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Namespace for FOG_NEBULA, cached in cell 2. It is also resolved during class initialization.
     */
    private static String fogNebulaNamespace() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiiIiililIIlIlllIliiliIIiIiIiilIIillillIlIIIliIllIIIlI", stringSiteType(),
                        "kGj2XS3qGXwCPFVvTUTE9wCY/1aE/J0GIKsRsFdTwbbB4Q==",
                        "7iiSXDggudnGNqJHOLRpUM8uoEzmVzmp8W9Q61HLn64=", 690, 7), null);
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
     * Namespace for EFFECT_SHADER's resource location, cached in cell 3.
     */
    private static String shaderNamespace() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiiiilIiiilllliIlIIIiliIlIIiilIIlliIIliIIliillIIIliillillIlilIiiIilI", stringSiteType(),
                        "G8ouYZO3DbUaAUFbbA6MGGEXcAWvl5JzBr0Emn3Z/Mz1QA==",
                        "um+1morzw6PEBeZvhaNACrix2K2KzoK4F15Kh4q1k2g=", 691, 5), null);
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
     * Cells 4 through 9 hold the mode setting's id, label, description, default and its two
     * options. The constructor reads them once when registering the setting.
     */
    private static String modeId() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillliIlIIiIiliIIlilIiIlIliillIIiilIlilliiIIlliIlllliilIilIliiIlliiIlliiilIillillllIlIIliiii",
                        stringSiteType(), "Bot9WszH6/N8kgpvfc02sG4VCqIWX6QKUxx/taCb/I6cOYQ8Chk=",
                        "WaWxUuW0Vcfwxn071ik9mjzSU7glIKsOUj21lN8m35c=", 643, 7), null);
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
     * Label text passed to the mode setting; cached in cell 5.
     */
    private static String modeName() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiIIiiiIllIIIIlIiiilllllIIiIIIillIIiilllillliiIlIiiIiIlliIlIiIillIlIIlillilIiIi", stringSiteType(),
                        "Zhj5J23f4CF3nRQfHZgs0/kDDi+BjF8hgqcRBqJUUTQ=", "sT6UwkAkYC5rKXCQBBiYheN8fR5WxdAPfBCH9F44+bo=",
                        644, 2), null);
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
     * Description text for the mode setting; cached in cell 6.
     */
    private static String modeDescription() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiiIlIilIlIlllilillIIillIlIIillllIlIiilIlIIiliIiilIlliii", stringSiteType(),
                        "lQ4fATAva2SbkIFQBGU2RL1dy30t2SAH96jfD+PUXBXBSDP6ZmSDsVeOfhNiV2O7Eom8ZReCxLu2Y3CMz/xkk3RxTNA57SviEmvkBsbjpnbcj9wPeaBQxRQ5Wvpwwcr2/BqK2+t54b4ld76Ld7PKjNb0bQ==",
                        "Vy6d8RlSiKDW46uG4QXh9ZLK6p8/go2ykLdE/65cfqk=", 645, 4), null);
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
     * Default mode value; it should be one of the two options read from cells 8 and 9.
     */
    private static String modeDefault() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliIlilillIIiIliliiiiliIililIiilIlIllIiliilIlllIilIlill", stringSiteType(),
                        "o+zog6hBCQrL3DdZiC8XxeTxGKKeVNoLMogy26v2kGumXhoseLtxFsXR7I/+3A==",
                        "Au3t/80cuVpRsi9rheK7qot/pEQP0bG7JGYme040e74=", 646, 3), null);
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
     * First mode option. Whether the shader or normal branch applies is decided by
     * shaderModeOption and normalModeOption, not by position in this list.
     */
    private static String modeFirstOption() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliiiIIliiIllIillilIililIllllIIIIllilIIiIlilllliliiIlliiilillIIIlIillliiIi", stringSiteType(),
                        "sGME/FawPw8jvwdExmUtr7yHsD7Sk11wgbRYRZ4AeQuUyu2IjcMUhRcceivStA==",
                        "7L1jPVKp+zqWfxa6zUItWOtT2KJZFGPdTCHZHHqoC/E=", 647, 1), null);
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
     * Second mode option, cached in cell 9.
     */
    private static String modeSecondOption() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliIIIiIIliIlIliililiIIIIiIilililIlIliIIiliiiIIlIlllii", stringSiteType(),
                        "URxvrTUmYKyyH/6nB6gvl1kfn1B1n41ML27NCxWx117gnmUwc5MSd/34",
                        "k9NzakS9BSdzzpLomVKj0BRcuTUWxNvel+29CVjegmU=", 648, 7), null);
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
     * Cells 10 through 17 supply the texture setting: id, label, description, default, and four
     * options. Only values matching variantTwoTexture, variantThreeTexture or fogNebulaOption
     * change what is drawn.
     */
    private static String textureId() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIIIliilIlllIlilIiiIIlllIliIllIIlliliIIiiliiIllIIilIIIliliillIillliiIiIIIiIii", stringSiteType(),
                        "aUamyfGVYAgEnXxBwYHTKuy6p5/lDlzU99/sozggx+529mpM7S8m40O2E1A=",
                        "1sgOPqYCitS6qiP+Q1pYrcR7Wgmb+eNO3vuQYqH/pR8=", 649, 6), null);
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
     * Label for the texture setting; cached in cell 11.
     */
    private static String textureName() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iillIilIiilIiiiIlliililIIIiiliIiiilIlIIililiIiIilli", stringSiteType(),
                        "+u7yc5zQ0JUGA/sFchKGEFBXgB/HO4VSGbiOBPJDdbkSpIE=",
                        "RCjqElJ9lI2D57wImMwwioj8SwnoRhRwqcFKn7Iz+2M=", 650, 0), null);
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
     * Description for the texture setting; cached in cell 12.
     */
    private static String textureDescription() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlIliIIIillIliiillIiIiillIIiiiiIillliIIlliiIiiiiilIllIIliillliiililiIiIllIili", stringSiteType(),
                        "1Y+KoBdYMK3v7aOk77fVs4RGXpxKE2+QjW8iSzUl8c2r8QF1T254SNtdyxMHSU/v2J18LWjQk6WnFCYikpR/rzWH1rVFLJTCWHuKJ9mn",
                        "2nXAcBSKKgwv8wRBur+uwAUlpAVV4r9nUkAEPs9kLyo=", 651, 3), null);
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
     * Default texture value, cached in cell 13. It controls which texture or shader path is used
     * until the setting is changed.
     */
    private static String textureDefault() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ililliIlilIliilIiIlIiIilIIllilIlliilllIiiiIilllIllilIiIIiIillIIiIIIliiIIIlIlilIiIlilli",
                        stringSiteType(), "jvshzzHDlnYjbQv+XdnumwjW22kX+ei2NRVJ3eB3HGpdRA==",
                        "0iPgSoh1oi80BgToiVd+m6Tw3j1lwTKm/a70xk+kRfI=", 652, 7), null);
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
     * First texture option; cached in cell 14.
     */
    private static String textureFirstOption() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIIIlIIilliiiiIilIlilIiIlliIllIiIliiIIiilliillllIIllillilillllliliiiIlIlillliiiI", stringSiteType(),
                        "mvy0D+ON1TsVlVo9KZGc44FhlB/FibrB44ykIb/wm91Q2w==",
                        "W7VclV06lnGpHhbk9ee9K5BFYs7bRJJtbKzsqvEso88=", 653, 1), null);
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
     * Second texture option; cached in cell 15.
     */
    private static String textureSecondOption() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliliiiiIIIiiIIiIliiIlIIiiIIillIlIIilIliilIiIilIIIIl", stringSiteType(),
                        "9yvSAZw95gskvVjqUscrMG9dy8d3BBxSgCUpNxf3X+h6T922YGA=",
                        "P0wECpXI9JxPugfqhW87BFrRuXAFBetk25SlDy+SHho=", 654, 3), null);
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
     * Third texture option; cached in cell 16.
     */
    private static String textureThirdOption() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilIIlllIiliIIllliIllIIliIlIllIiiiillIlililliIiIilIlliIIllIiIlIIlllilIllIIlIIiIlIliiIlliiIiliIIl",
                        stringSiteType(), "Us/67BQ9P7ZwtsO4rQiykzI2n4eVgakOR8icUB6CGg==",
                        "Z5ena5dbA7DgQcyJ7gZIOx+u8MaTFLR+oUOWL5No3JI=", 655, 6), null);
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
     * Fourth texture option; cached in cell 17.
     */
    private static String textureFourthOption() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIiiiIillIIllIliIilIllIIIIiillIIiilliilililIiiliiIIIlliIIlililllIllIiliIIIliI", stringSiteType(),
                        "BKBis3g56ITGWb8btGVf71GfNqtGAX3Idte8e7FkCZ0xGg==",
                        "Eso7ArFoTfM7ZtRupgqh+IRBagZa4W7zsQ/QNNgJJSU=", 656, 1), null);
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
     * Cells 18 through 20 hold the shader colour setting's id, label and description.
     */
    private static String shaderColorId() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIiillIiiilliiiiiIlilIliiilIiIilIiiiliiiiIilIIIIIilI", stringSiteType(),
                        "nrA6oQ3y10Hqa8WTKpRPYyn22r7vJ6zGd2fSoLemeuxYAA7CcMIueGweqmf9QetMBWia",
                        "0iajeHLrR1+PQJiUuKD+hf5tUUNor9eqEKiOqs+B1s8=", 657, 5), null);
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
     * Label for the shader colour setting; cached in cell 19.
     */
    private static String shaderColorName() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlIllIiiIiiIiIlliIililillIillIiiIilIiiiIlliiIIIIIIlillIiIIlll", stringSiteType(),
                        "YMDQFUbUmKcDaVuSJluPEWhTyitsbtD1oJrvU0IncpI5tuqJSte8Hg==",
                        "E/Y2JObv2AoO1ObioGZ8qbjO39YLMgjussFJCJD/Uts=", 658, 1), null);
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
     * Description for the shader colour setting; cached in cell 20.
     */
    private static String shaderColorDescription() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIiilililiIIIililIllIiilliIillIIIiiIiilIlliIllIiliiIIliIIiilllIIlllIiIlilIilliIiiiIIiIIlill",
                        stringSiteType(),
                        "BxggsdKASIousZdvn6exeWsJPJoAG/1iqVlT53gWOGCXOINhHmItkUjBeXpw72v1HAVI1bBavvUcj7SGPJO/hYAH",
                        "wMgIEkv7o4BGGPcNEV0H9HM/+E36aqKstaYwPi3EoY4=", 659, 6), null);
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
     * Cells 21 through 23 hold the shader alpha setting's texts. That setting scales the fill
     * alpha in renderShaderOverlay.
     */
    private static String shaderAlphaId() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIliillililIiiiIiiiIilIlIIIIIiIlIllIlilIIIIIillllilllIliiIlIlll", stringSiteType(),
                        "qXp1/xV4cwcB/nsxniftM94MnqcNlxTXvBw+GnxzOOuJCfNotdOXwf0m/vq4SyKDkQ3Y0A==",
                        "gCFKGs+mqskE9JRUg9DxD0vsHLybCIl0jphN8E8HZik=", 660, 0), null);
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
     * Label for the shader alpha setting; cached in cell 22.
     */
    private static String shaderAlphaName() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliiIliIlilililliIllIiillIillIliiiiiiliiiIlIiiIlllillIlllIIlIllllIiiiilIlliIlllii", stringSiteType(),
                        "FdaPRrGye4Gn/vtb6p4N1T5Ys7rAb05ollG36yqjpWO3Oj0bx4AARA==",
                        "VsBEecRHBMNDWu1L67RN2WGiCf3IOikkuCkoa2M2vE0=", 661, 6), null);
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
     * Description for the shader alpha setting; cached in cell 23.
     */
    private static String shaderAlphaDescription() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIiIlllIllIilliiiIliiliIiIliililIiillIIIIlilliiIllIllIlllllIlIii", stringSiteType(),
                        "LwT/rcZtI0RnHwl7AXm67znkjgHx2mTwDOeXpLib4iYSaIpxXulwhG/g+lefqB+33xVGYI5M406A/l7MLnjE5/oDLh5l/Q==",
                        "f7zF4UyibXlH9Frvkac6CmT+Ep7L9eXJEHSS4wx6wlo=", 662, 3), null);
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
     * Cells 24 through 26 hold the speed setting's texts. That setting multiplies the animation
     * time in renderShaderOverlay.
     */
    private static String speedId() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIIIiIIlilIIillIlllIIliiiiilIIiiIlIIiiilliilII", stringSiteType(),
                        "kpXxgwlTl3cIijFBlqomiAU+ywOd6Px1zcCw850DRFq6Q0Da1XJ8MUmc/dc=",
                        "NhewU/jeKTVLLXzgghcaNyrpxToaRD8+wutVk7iaDgM=", 663, 4), null);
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
     * Label for the speed setting; cached in cell 25.
     */
    private static String speedName() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllIlillIlIiIlIiIilIllillIiIilIlIiliIiiIllIIiIllliIIiI", stringSiteType(),
                        "KZa6IupganXhmu98jHMQ8Y5mqKnX7DgWT7qmV1dvh/Cx", "JGQBxTITUJV7xspcY5CFZLz01YKF0f4YSSLepW4mKfo=",
                        664, 1), null);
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
     * Description for the speed setting; cached in cell 26.
     */
    private static String speedDescription() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lillliIiiiIIiliIIIIIillilIIllIlIIllIIilIlIilIIllIliIliliilllilIlIiIiIillilii", stringSiteType(),
                        "0bHmxCdvVPilLeMxpTKtUEQNRQh3tb7uZLcdHG6ucZ5e8mcfBNlkz3Dimtu7f53EHnL/SscDQUgk8+yKCsmNZIG2g212rQF3XOcMo8F0",
                        "F9V+SBC9huQRhGiDVz7hRvouZIgTRanbtY6Ift6UtxQ=", 665, 7), null);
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
     * Cells 27 through 29 hold the normal-mode fill colour setting's texts.
     */
    private static String normalFillId() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiiiilliIIlliilIlIiliIiililiilillillIIllilIlIlliliiIIiiliIlilIIIIlIiliIiiiIiiIllIIliiiii",
                        stringSiteType(), "2/YC5Y2lvhqzKPOdcJhcGlk8Ns7QFcdWG7EPXr0LAHzeE1vAVedL41Vq",
                        "u38wCo/rbrxWMbLIEp4+uoBNdhQghOojA9J5rRYbsLA=", 666, 5), null);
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
     * Label for the fill colour setting; cached in cell 28.
     */
    private static String normalFillName() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIililllIlIiiliIiiIilIliliillIiiliIIIiiIliililIIIiIlIlIIiillIIliliiiiI", stringSiteType(),
                        "2e20Z52W7kSk59SDSTTMbzkEmwNBY5bklB1+HAG8W/LEjnslTKOT",
                        "WfeMc1CKZJH1U7BWeiu4dFTmGAJJ2aC10i5QqSwfpqA=", 667, 2), null);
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
     * Description for the fill colour setting; cached in cell 29.
     */
    private static String normalFillDescription() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlilIiiIlillIilIliIIliIliliIIIiilIliiIiIIlliiiiIiiiIIIlIIiIllIIIllIiliiiIIIIiiIIillIiilI",
                        stringSiteType(),
                        "C4NqOfsf1hbiyIS3vhcKyRMY+nQt9gGtDyQjDG2C4asJsDgwcfaPjpUgvkCzofuRDTHNCNG8Uzl0iQFxE3GPHJjx",
                        "8B2qDMUM5L4EpQ5QE7edoPnj9zcUO3qy/N6u+zGZ7vU=", 668, 6), null);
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
     * Cells 30 through 32 hold the normal-mode outline colour setting's texts.
     */
    private static String normalOutlineId() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiilIllIiIiliiliilillIIlliiiIllllIliIIilllIilll", stringSiteType(),
                        "nPm8v077DPCks9zcik78F3ONyl/dBbwFGhBv4ur3bDalDltBjFI1/6+A",
                        "wxwdxW+U1JjXnQLycv1OxEuiPabIXK17skNNna6VvCU=", 669, 7), null);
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

    /**
     * Label for the outline colour setting; cached in cell 31.
     */
    private static String normalOutlineName() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIliiIiIIIiliIIliIliIiIliIlIliIiIlliliIiiilillliIIIIillIiIllIllilIiilliiIIiiIIiIliIil",
                        stringSiteType(), "NbHOhuJg3ul7mVu7wH80EFC4ox3ILMfdTluTdS71bH7M1lTfpHN8Jbdv",
                        "85zvL3VMA30EeJ/N+1ecLoXj1/mQPvYYAAp8EwUrkdg=", 670, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Description for the outline colour setting; cached in cell 32.
     */
    private static String normalOutlineDescription() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilIillIliiiillillliiIlIIllliiiliiiIliilliiilIllIlIIiIIlIilIIIiiiiIIIlIlIiIIiIIli", stringSiteType(),
                        "aLZnwLSfcqTLYxpAguumK7ZzMcSEwp67ntCrdna8T+XEEbKQ++ZkBcWG3NnBrX6JX+lhjMTi1DUXWHCLDeGofzBQ",
                        "0JW617hXhBhXvI96rtQwoxteBrC17NQZ3xxsVp4onug=", 671, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cells 33 through 35 hold the outline width setting's texts. That value is passed to
     * RenderSystem.lineWidth in renderNormalOutline.
     */
    private static String normalWidthId() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIlIiIiIilllllIIllIlililllIllIlIillIillIIilIIilIllliiililiIilillIliIiiliiiIliiIlIIiIllI",
                        stringSiteType(), "URIxXIogGUTbhfVGdsvjY+wZenuYvsaNbqLIkUGyPO4/ygPY0PwjAYmH",
                        "5J3wGl989aZYj4MkjlhoyMXArdye3v2J3ugTyP0wQ3Y=", 672, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Label for the outline width setting; cached in cell 34.
     */
    private static String normalWidthName() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiillillllIIiiliIIlIiIlIiIlIlIlliiIiIiIliiiililiiIIIlIilIIilIiiIIliillIllillIlllilillIllliill",
                        stringSiteType(), "DcstQIsIDxF3Z4tICXIWaEuqH67PmKrk928GJkgDDgJKn5sIHLSh9Q==",
                        "wPNxeWWH5mW3Zfn5F6fgZg24ouf0wHG68VGYJcCK444=", 673, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Description for the outline width setting; cached in cell 35.
     */
    private static String normalWidthDescription() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIIIlIliIiIllliilIiIIiliiilliiliIlIiIiIIlliIiIliiiIIiiIIllliI", stringSiteType(),
                        "WA/1yugv4MsFCim5Kap0Kmc2oB1AHx0RtRGTWehwTnaYByVC0XvwWkOha9rza8tzKEmuAMOy4nErcoV91/cPt+QJls4fvaJG",
                        "+fhjlqECpvf/wl17qFooXtfQM1BNO5AF/mJpHq7tckg=", 674, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cells 36 through 38 hold the smoothing toggle's texts. The toggle selects the eased or
     * instant branch of updateAnimation.
     */
    private static String smoothId() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIlIIilIlIiIIIIIilIiilIIIiiIllIlIlIiIilIIlIiiIIlIiIllIIIlilIlliilII", stringSiteType(),
                        "F/+2hWAVZeYCqpwOnTyc/mgrRG9YtF2jqAR1B5gx+Vn4hYRmfRxWBqUuJVszWg==",
                        "7FEKdUmn3CyiKc6rsnx3MUK9v8yGKVittlVJkbqBh1o=", 675, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Label for the smoothing toggle; cached in cell 37.
     */
    private static String smoothName() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIilliilIlIIIIiIlilllllililiilIilIIliiiIIIliIIIiiliIIlIi", stringSiteType(),
                        "kPdFLCjVOuI6hYUNtqFmpKNZqRAJztB3TEWnpSaB16vmSg==",
                        "tlzNZ/F5vjc+yqH0+eMH0UcNJmAq3W7iYepSj82H7BM=", 676, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Description for the smoothing toggle; cached in cell 38.
     */
    private static String smoothDescription() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiiIlIiIlIlilIiiillliiIIIIiiiiillIiIilIliliIiiliiIiIiiliiIIIllllIIIl", stringSiteType(),
                        "pZ56J8pSEFvdRSXskRe2uBEwf5chTwn4xBbh6wH3gs7rYmal4xWbE7YQEfvT1Z2JSbnxwXFQNxEa9iAo3MALBlIffhxxeDhNdxCkM08Rlp6k9zmhoMrqMuq2XabIHo3Y",
                        "Hqjqre4auGbebYf9DsqzLR/FIp7zGF8YgFwHsoDv8MI=", 677, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cells 39 through 41 hold the through-walls toggle's texts. The toggle decides in
     * setupRenderState whether the depth test is disabled.
     */
    private static String throughWallsId() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlilIIiiIIliiiIiilIIiliiIIlliiIliiIliiIllliIiiiliiiIllIIiilIlIiililiIiIllllillliIiIliIilI",
                        stringSiteType(), "wvqOjEpV+vLzqCxsOXdqX1qPALUo7fYbzLaI/ujL98kmC8vYEjrl1Lvu1Yz4pkFNAg==",
                        "oX0BlCf7tMWNR/DuNPehw7la/9QJ3yi2xLnkSC0hNO4=", 678, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Label for the through-walls toggle; cached in cell 40.
     */
    private static String throughWallsName() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiliiIIlliiiIIilliiIliilllIiliIIIlIilIIilIIllIlliIIiIi", stringSiteType(),
                        "RYB8aHyFEFjFKPyyW7+fKg5a8m6FtQvcA4JthrWqUBWSSW+fAReocvc=",
                        "NeL/fF6c47QPPcXxG7eu0Dt/ddFSSlfJPXxqoMMJhmQ=", 679, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Description for the through-walls toggle; cached in cell 41.
     */
    private static String throughWallsDescription() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiIIIliiIiiiIIllIliiIIllllliiIlllIIiililiiiliIIlII", stringSiteType(),
                        "FJblA4h8NvF587boF1iCdUm2mDIxMKEuDyJOOq00WFpSiSuhdIxu8qtmcIjBYQQa921RJOhYKAOgP9uFrl91mpUFEU0=",
                        "UlxgnVshz3QZOFFOXdttFUbwL6w+5AL2VX19ncqZhkI=", 680, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Name of the float uniform that receives the animation time. It must match the name declared
     * in the shader, or setUniformFloats skips it silently.
     */
    private static String timeUniformName() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIillIIIiiIiiIIlIliiilIilIlllIiiliIiiiliIiiIiIIIilllIiiiiIlIIIiIilIii", stringSiteType(),
                        "7Nb13/6TbA7lw+WdhZeokpXGI3//G0A89UdjCjdYkcQ=", "hhb/xl3fVIv5ujyUJjTMTrpWSWt5B1NGuetaL3L0Cpg=",
                        681, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Name of the int uniform that receives textureVariant() (2 or 3). As with the other uniforms,
     * an unmatched name writes nothing.
     */
    private static String textureModeUniformName() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illiIIIiIlIIiliiIlIilIIIIilIiIIIlllIlIlIliililiiIIilIiiIIIlIII", stringSiteType(),
                        "EWShs6KB9qNCn8M038EpB1iHyMIjMlTbi2pF01uvMvE=", "hV1tvKOy//ZjDJl4X7FWJj7bP2+iRkbXnkVC+LOSzZo=",
                        682, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Name of the four-float colour uniform that receives the shader colour's RGB with alpha 1.
     */
    private static String colorUniformName() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIliIIlIilliiIIlIliiIliiiIIiIiiIIIlIIiliIililIIiiIiIiiliIlIliIiIlIIliliIlIiiIilliIIlilliil",
                        stringSiteType(), "4Ly9Dx1SHXPvmGV7cb3BJGxuw0CSDPSzF9r3mFBxktMDHEfNGA==",
                        "VcXziWVEtBUeXWomvG0pzDvcRJnA+NfBmtrjb/xvtlY=", 683, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The option value that currentTexture compares with texture.is to choose FOG_NEBULA. The
     * comparison is made on the raw setting value.
     */
    private static String fogNebulaOption() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliiIlIIIIiiillIlIiIiiliiIlIIIiiIIlilllIiliIlllIiilillI", stringSiteType(),
                        "48s4HYTdHk0/VO6lffb7HUr85LAcvSDvc0SB7EZJnkDe4H3doz4=",
                        "2pXe16cVNvgJIhsBMyO0MqATn06tmvecbxTJLIIZa34=", 684, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Compared by textureVariant against the lowercased setting value, so it can match only if it
     * is itself lowercase. A match gives variant 3.
     */
    private static String variantThreeTexture() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIililIlIliIiIIIIlIlilliiiliillIlIilllIIIIililIIIIlIiililIiiliIIliIiIiiliiIiiiiilIiiiillIil",
                        stringSiteType(), "ElmFphJTsbf/YzNKh2vbL7CkNge0GKIgKMU6at5lj1FPWQ==",
                        "GJ29SZa7wO7KxC/G41dcDO4TxVRxxJrOFrVnxBLRX+U=", 686, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Also compared against the lowercased value; a match gives variant 2.
     */
    private static String variantTwoTexture() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIiIlliillllIIiIilIlillillIlIliliiIiliiIIIIilIllllIllI", stringSiteType(),
                        "76vEk9EFJNAF3vTuqj9+9bPl92inoI1GMsVBhbqVLw==", "5sC5RjxV1kin5bTOkPsJZlyUk4tKeuhrePdPvl7UD4U=",
                        685, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Mode value that isShaderMode tests for, cached in cell 48.
     */
    private static String shaderModeOption() {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIIliIillIIlliIiiIlIiiIIiilIlliIIiIIIllIiIiliilIiilIliIIlIIIliIliIIIlIiIIiiIIIlIiIlilIililiIli",
                        stringSiteType(), "huzymKTDSVJ9ohpcelwUJnRtlDkRGqoiAAj/zWCQZMkDUl0jAhM5x/MmO4uovA==",
                        "TH4AnZG8+GdSx+vnvjQ3RgNY5S2c0wNfFQMgay4Rq8c=", 687, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Mode value that isNormalMode tests for. renderBlockOverlay takes the normal path only when
     * the mode equals it.
     */
    private static String normalModeOption() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlliIIillilIliillIiliIIiIlIIIllIiiIlIiIlIiIllIiiIliiililiilIiIillIlilllIIiiIlIIlIillIliIlliIl",
                        stringSiteType(), "i2cFVd0fmHi6ZpVSB1d2k4i/QeHakSbRyhz4a+ktNqsgyUT4fcS6M0I4",
                        "TLi5no1WRZqJNRSw2EqeKUOaAklg1SV+/gt7IuB2FLY=", 688, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches, per cell, the linked call site or the linkage failure so each constant is bootstrapped once
    private static final class Linkage {
        /**
         * One slot per cached constant: index 0 for cosmosNamespace, 1 for bootstrapHandle, and 2
         * through 49 for the remaining accessors. A new accessor needs its own unused index, and
         * the length must grow with it, because an index past the end throws
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(50);
        /**
         * The linked result, either a CallSite or a MethodHandle depending on the cell. It is null
         * when error is set.
         */
        final Object value;
        /**
         * Cached linkage failure, rethrown by get() on every call.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores the entry only if the cell is still empty and returns whatever the cell then
         * holds. If two threads link at once, the first stored entry wins and the other thread's
         * result is discarded. A failure stored first stays for good, even if a later attempt
         * could have succeeded.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Returns the cached value, or throws the cached error. Because the same error object is
         * thrown each time, its stack trace shows where linking first failed.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the given arguments and checks two things about the result. It
         * must be a CallSite, and its target type must equal arguments[2], which is the expected
         * type in the argument order used throughout. A failed check becomes a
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

        /**
         * Checks that the bootstrap takes at least two parameters and that the first is a Lookup.
         * It then invokes the bootstrap and passes the result through an identity handle of type
         * arguments[2]. invoke converts the result to that class, and a result of the wrong type
         * fails there and is wrapped in BootstrapMethodError.
         */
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
         * Turns a reflective exception into a LinkageError. If the exception's cause is already a
         * LinkageError, that cause is returned as is. Otherwise IllegalAccessException maps to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError, all keeping the
         * original message.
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
            // The new error's cause is the exception's own cause when it has one; otherwise it is
            // the exception itself, so the reflective detail stays in the chain.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any throwable, checked or not, without declaring it. The unchecked cast to the
         * inferred type T hides checked exceptions from the compiler. It never returns normally;
         * its RuntimeException return type only lets callers write throw Linkage.pass(...) so that
         * each catch block ends in a throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
