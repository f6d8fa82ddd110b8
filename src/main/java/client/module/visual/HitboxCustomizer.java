package client.module.visual;

import config.setting.BooleanSetting;
import config.setting.ColorSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;

import app.client.core.module.api.meta.ModuleInfo;
import app.client.core.module.api.meta.ModuleCategory;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.joml.Matrix4f;

@ModuleInfo(
        name = "HitBox Customizer",
        id = "custom_hitbox",
        description = "Настраивает отображение хитбоксов сущностей",
        category = ModuleCategory.VISUAL
)
public class HitboxCustomizer extends Module {

    /**
     * Caps the ray checks to one batch per entity per 70 ms. computeVisibility can cast up to
     * seven rays per entity.
     */
    private static final long VISIBILITY_CACHE_MS = 70L;
    /**
     * Below one step of an 8-bit channel (1/255 is about 0.0039), so a draw is skipped only when
     * the alpha byte is 0.
     */
    private static final float MIN_ALPHA = 0.002f;
    /**
     * Every fill is drawn with this alpha, whatever alpha the fill colors carry.
     */
    private static final int FIXED_FILL_ALPHA = 0x80;

    /**
     * The static entry point renders through this reference. It is assigned in the constructor, so
     * the most recently constructed module is the one drawn.
     */
    private static HitboxCustomizer INSTANCE;

    /**
     * Keyed by the id from method_5628. Values lie in 0..1 and give the current hover blend for
     * that entity.
     */
    private final Map<Integer, Float> hoverProgress = new HashMap<>();
    private final Map<Integer, VisibilityEntry> visibilityCache = new HashMap<>();

    public final ModeSetting style;
    public final SliderOption lineWidth;
    public final SliderOption cornerScale;
    public final BooleanSetting playersOnly;
    public final BooleanSetting hoverHighlight;
    public final SliderOption hoverSmooth;
    public final ColorSetting outlineColor;
    public final ColorSetting fillColor;
    public final ColorSetting cornerColor;
    public final ColorSetting hoverOutlineColor;
    public final ColorSetting hoverFillColor;

    public HitboxCustomizer() {
        style = add(new ModeSetting(
                styleId(),
                styleName(),
                styleDescription(),
                styleDefault(),
                new String[]{
                        styleFirstMode(),
                        styleSecondMode(),
                        styleThirdMode()
                }
        ));

        lineWidth = add(new SliderOption(
                lineWidthId(),
                lineWidthName(),
                lineWidthDescription(),
                2.4D,
                1.0D,
                8.0D,
                0.1D
        ));

        cornerScale = add(new SliderOption(
                cornerScaleId(),
                cornerScaleName(),
                cornerScaleDescription(),
                0.28D,
                0.05D,
                0.8D,
                0.01D
        ));

        playersOnly = add(new BooleanSetting(
                playersOnlyId(),
                playersOnlyName(),
                playersOnlyDescription(),
                false
        ));

        hoverHighlight = add(new BooleanSetting(
                hoverHighlightId(),
                hoverHighlightName(),
                hoverHighlightDescription(),
                true
        ));

        hoverSmooth = add(new SliderOption(
                hoverSmoothId(),
                hoverSmoothName(),
                hoverSmoothDescription(),
                0.28D,
                0.05D,
                0.7D,
                0.01D
        ));

        outlineColor = add(new ColorSetting(
                outlineColorId(),
                outlineColorName(),
                outlineColorDescription(),
                0xFF68D8FF
        ));

        fillColor = add(new ColorSetting(
                fillColorId(),
                fillColorName(),
                fillColorDescription(),
                0x3568D8FF
        ));

        cornerColor = add(new ColorSetting(
                cornerColorId(),
                cornerColorName(),
                cornerColorDescription(),
                0xFFBCEAFF
        ));

        hoverOutlineColor = add(new ColorSetting(
                hoverOutlineColorId(),
                hoverOutlineColorName(),
                hoverOutlineColorDescription(),
                0xFFFF3B30
        ));

        hoverFillColor = add(new ColorSetting(
                hoverFillColorId(),
                hoverFillColorName(),
                hoverFillColorDescription(),
                0x55FF3B30
        ));

        // Assigned after all settings are added, so renderInWorld never reaches an instance whose
        // fields are still null.
        INSTANCE = this;

        // lineWidth is shown when lines can be drawn: outline or corner style, or hover highlight,
        // which forces an outline.
        lineWidth.visibleWhen(this::isLineVisible);
        cornerScale.visibleWhen(this::isCornerStyle);
        fillColor.visibleWhen(this::isFillVisible);
        outlineColor.visibleWhen(this::isOutlineStyle);
        cornerColor.visibleWhen(this::isCornerStyle);
        hoverSmooth.visibleWhen(hoverHighlight::get);
        // The hover colors only matter when hover highlight is on and the matching part can be
        // drawn.
        hoverOutlineColor.visibleWhen(() -> hoverHighlight.get() && isLineVisible());
        hoverFillColor.visibleWhen(() -> hoverHighlight.get() && isFillVisible());
    }

    /**
     * Does nothing when no instance exists, when the module is disabled, or when mc.field_1724 or
     * mc.field_1687 is null. drawHitboxes relies on both being non-null.
     */
    public static void renderInWorld(WorldRenderContext context) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        INSTANCE.drawHitboxes(context);
    }

    @Override
    protected void onDisable() {
        // Clearing here means a later enable starts without leftover fades or stale visibility
        // results.
        hoverProgress.clear();
        visibilityCache.clear();
    }

    private void drawHitboxes(WorldRenderContext context) {
        if (context.matrixStack() == null || context.camera() == null) return;

        // Without a tick counter, 1.0 is used for tickDelta.
        float tickDelta = context.tickCounter() != null
                ? context.tickCounter().method_60637(true)
                : 1.0f;
        long now = System.currentTimeMillis();
        class_243 camPos = context.camera().method_19326();
        Matrix4f matrix4f = context.matrixStack().method_23760().method_23761();

        boolean corners = isCornerStyle();
        boolean outline = isOutlineStyle();
        boolean fill = isFillStyle();
        // The render distance times 16 plus 8, and never less than 24. At 12 it gives 200, and at
        // 1 it gives 24.
        double maxDistance = getMaxDistance();
        double maxDistanceSq = maxDistance * maxDistance;

        // Resolved once per frame before the loop, so at most one entity's target is 1 in
        // updateHoverProgress.
        int hoverId = resolveHoverId(tickDelta, now);
        Set<Integer> active = new HashSet<>();

        // Blending is on for translucent colors and culling is off so every fill face shows. Depth
        // writes are off so boxes do not hide one another, but the depth test stays on so terrain
        // still covers them. These are restored after the loop.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_10142.field_53876);

        float width = lineWidth.get().floatValue();
        float cornerLen = cornerScale.get().floatValue();
        // The query region is built from maxDistance plus a 2 margin. The exact cut is the squared
        // camera-to-center distance checked per entity below.
        class_238 searchBox = mc.field_1724.method_5829().method_1014(maxDistance + 2.0D);

        for (class_1297 entity : mc.field_1687.method_8333(mc.field_1724, searchBox, this::shouldRender)) {
            int id = entity.method_5628();
            // Marked active before the distance and visibility filters, so entities skipped this
            // frame keep their cached state. Their hover progress stays frozen, because
            // updateHoverProgress is not reached for them.
            active.add(id);

            class_238 box = interpolatedBox(entity, tickDelta);
            // Squared distances are compared so no square root is needed.
            if (camPos.method_1025(box.method_1005()) > maxDistanceSq) continue;
            if (!isVisibleCached(entity, box, now)) continue;

            // Must be called for every drawn entity each frame. A skipped call means that entity's
            // fade does not advance this frame.
            float hoverAlpha = updateHoverProgress(id, hoverHighlight.get() && id == hoverId);
            // A hitbox that is still partly highlighted is drawn fully, whatever the style
            boolean hovered = hoverAlpha > 0.01F;

            int outlineColor = blendColor(this.outlineColor.get(), hoverOutlineColor.get(), hoverAlpha);
            // The fill alpha is overwritten after blending, so only the fill's RGB follows the
            // hover fade.
            int fillColor = withAlpha(blendColor(this.fillColor.get(), hoverFillColor.get(), hoverAlpha));
            // Corners fade toward the hover outline color; there is no separate hover corner
            // color.
            int cornerColor = blendColor(this.cornerColor.get(), hoverOutlineColor.get(), hoverAlpha);

            if (fill || hovered) {
                drawFilledBox(matrix4f, camPos, box, fillColor);
            }
            if (outline || hovered) {
                drawOutline(matrix4f, camPos, box, outlineColor, width);
            }
            // Hovering does not force corners; they appear only in a corner style.
            if (corners) {
                drawCorners(matrix4f, camPos, box, cornerColor, width, cornerLen);
            }
        }

        // Pruned after the loop, so the active set covers every entity the query returned this
        // frame.
        pruneCaches(active);

        // Line width is reset to 1 because drawOutline and drawCorners change this shared state.
        RenderSystem.lineWidth(1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Excludes null, entities for which method_31481 is true, mc.field_1724 itself and, for the
     * living type, those for which method_5805 is false. When method_5767 is true, only a living
     * entity passing isWearingTrackedItems is kept. The playersOnly filter runs first.
     */
    private boolean shouldRender(class_1297 entity) {
        if (entity == null || entity.method_31481()) return false;
        if (entity == mc.field_1724) return false;
        if (playersOnly.get() && !(entity instanceof class_1657)) return false;
        if (entity instanceof class_1309 living && !living.method_5805()) return false;
        if (!entity.method_5767()) return true;
        if (!(entity instanceof class_1309 living)) return false;
        return isWearingTrackedItems(living);
    }

    /**
     * Returns -1 when nothing qualifies. The hovered entity must pass the same filter and the same
     * cached visibility check as drawn boxes. Its hit point must also lie within
     * getInteractionRange of the camera, compared squared.
     */
    private int resolveHoverId(float tickDelta, long now) {
        if (!hoverHighlight.get()) return -1;
        if (!(mc.field_1765 instanceof class_3966 hit)) return -1;

        class_1297 entity = hit.method_17782();
        if (!shouldRender(entity)) return -1;

        double maxDistance = getInteractionRange();
        if (mc.field_1773.method_19418().method_19326().method_1025(hit.method_17784()) > maxDistance * maxDistance) {
            return -1;
        }

        class_238 box = interpolatedBox(entity, tickDelta);
        if (!isVisibleCached(entity, box, now)) return -1;

        return entity.method_5628();
    }

    private double getMaxDistance() {
        int renderDistance = mc.field_1690.method_42503().method_41753();
        return Math.max(24.0D, renderDistance * 16.0D + 8.0D);
    }

    /**
     * Any failure reading the value falls back to 3.0.
     */
    private double getInteractionRange() {
        try {
            return mc.field_1724.method_55755();
        } catch (Throwable ignored) {
            return 3.0D;
        }
    }

    /**
     * Exponential approach toward 1 (hovered) or 0 (not hovered), one step per call, so fade speed
     * depends on frame rate, not time. With smoothing 0.28 from 0, successive values are 0.28,
     * 0.48 and 0.63, and about 14 frames pass before 0.99. Fading from 1 takes about 21 frames to
     * fall below 0.001, when the entry is dropped.
     */
    private float updateHoverProgress(int id, boolean hovered) {
        float current = hoverProgress.getOrDefault(id, 0.0F);
        float target = hovered ? 1.0F : 0.0F;
        // The setting's own range (0.05 to 0.7) lies inside this clamp, so the clamp only binds
        // for values stored outside that range.
        float next = current + (target - current) * class_3532.method_15363(hoverSmooth.get().floatValue(), 0.03F, 0.95F);
        // Dropping the entry once it is near 0 keeps the map from holding one entry per entity
        // ever seen.
        if (next < 0.001F && !hovered) {
            hoverProgress.remove(id);
            return 0.0F;
        }
        hoverProgress.put(id, next);
        return next;
    }

    private void pruneCaches(Set<Integer> active) {
        // Hover entries are kept for entities still returned by the query, and for others until
        // their fade is below 0.01, so a highlight is not cut off mid-fade. Visibility entries are
        // dropped as soon as the entity is not in the query.
        hoverProgress.entrySet().removeIf(entry -> !active.contains(entry.getKey()) && entry.getValue() < 0.01F);
        visibilityCache.entrySet().removeIf(entry -> !active.contains(entry.getKey()));
    }

    /**
     * Each entity's result is reused for up to VISIBILITY_CACHE_MS. resolveHoverId and the draw
     * loop share this cache, so the hovered entity is not raycast twice in one frame. A stale
     * entry is recomputed from the box passed in now.
     */
    private boolean isVisibleCached(class_1297 entity, class_238 box, long now) {
        VisibilityEntry cached = visibilityCache.get(entity.method_5628());
        if (cached == null || now - cached.checkedAtMs > VISIBILITY_CACHE_MS) {
            boolean visible = computeVisibility(box);
            visibilityCache.put(entity.method_5628(), new VisibilityEntry(visible, now));
            return visible;
        }
        return cached.visible;
    }

    // Visible if any of the center or the points just inside each face can be reached by a ray from the eyes
    private boolean computeVisibility(class_238 box) {
        // The eye position uses partial tick 1.0, not the frame's tickDelta, while the target box
        // is interpolated.
        class_243 eye = mc.field_1724.method_5836(1.0F);
        class_243 center = box.method_1005();

        if (hasClearLine(eye, center)) return true;
        // The inset probe points sit just inside the box faces: 0.05 vertically, 0.08
        // horizontally. For a box thinner than twice the inset, the pair for that axis crosses
        // past the center.
        if (hasClearLine(eye, new class_243(center.field_1352, box.field_1325 - 0.05D, center.field_1350))) return true;
        if (hasClearLine(eye, new class_243(center.field_1352, box.field_1322 + 0.05D, center.field_1350))) return true;
        if (hasClearLine(eye, new class_243(box.field_1323 + 0.08D, center.field_1351, center.field_1350))) return true;
        if (hasClearLine(eye, new class_243(box.field_1320 - 0.08D, center.field_1351, center.field_1350))) return true;
        if (hasClearLine(eye, new class_243(center.field_1352, center.field_1351, box.field_1321 + 0.08D))) return true;
        return hasClearLine(eye, new class_243(center.field_1352, center.field_1351, box.field_1324 - 0.08D));
    }

    /**
     * A ray that hits nothing counts as clear. Otherwise the line counts as clear only if the hit
     * is at least as far as the target, compared as squared distances with a 1e-4 tolerance, so a
     * hit landing on the target point still passes.
     */
    private boolean hasClearLine(class_243 from, class_243 to) {
        class_3959 context = new class_3959(
                from,
                to,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                mc.field_1724
        );
        class_3965 result = mc.field_1687.method_17742(context);
        if (result.method_17783() == class_239.class_240.field_1333) return true;

        double block = from.method_1025(result.method_17784());
        double target = from.method_1025(to);
        return block + 1.0E-4D >= target;
    }

    /**
     * Moves the current box by the difference between the interpolated and the current position,
     * keeping its size. With x going from 10 to 11 and tickDelta 0.25, the interpolated x is 10.25
     * and the box shifts by -0.75.
     */
    private class_238 interpolatedBox(class_1297 entity, float tickDelta) {
        class_238 box = entity.method_5829();
        double x = class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317());
        double y = class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318());
        double z = class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321());
        return box.method_989(x - entity.method_23317(), y - entity.method_23318(), z - entity.method_23321());
    }

    // True only when all four armor slots hold items whose key matches one of the tracked markers
    private boolean isWearingTrackedItems(class_1309 living) {
        int found = 0;
        for (class_1799 stack : living.method_5661()) {
            if (stack == null || stack.method_7960()) return false;
            // The key is lower-cased but the markers are not, so a marker matches only if it is
            // itself lower case.
            String text = stack.method_7909().method_7876().toLowerCase();
            if (text.contains(firstTrackedItemMarker()) || text.contains(secondTrackedItemMarker())) {
                found++;
                continue;
            }
            return false;
        }
        return found == 4;
    }

    private boolean isCornerStyle() {
        return style.is(cornerStyleName()) || style.is(cornerStyleAltName());
    }

    private boolean isOutlineStyle() {
        return style.is(outlineStyleName()) || style.is(outlineStyleAltName());
    }

    private boolean isFillStyle() {
        return style.is(fillStyleName()) || style.is(fillStyleAltName()) || style.is(fillStyleThirdName());
    }

    /**
     * True when lines may be drawn for any reason, including hover highlight.
     */
    private boolean isLineVisible() {
        return isOutlineStyle() || isCornerStyle() || hoverHighlight.get();
    }

    /**
     * Fill can appear through a fill style or through hover highlight.
     */
    private boolean isFillVisible() {
        return isFillStyle() || hoverHighlight.get();
    }

    /**
     * Draws six four-vertex faces with vertices relative to the camera. The subtraction is done in
     * double before the cast to float, so large world coordinates keep their precision.
     */
    private void drawFilledBox(Matrix4f matrix4f, class_243 cam, class_238 box, int color) {
        float[] rgba = toFloatComponents(color);
        if (rgba[3] <= MIN_ALPHA) return;

        float x0 = (float) (box.field_1323 - cam.field_1352);
        float y0 = (float) (box.field_1322 - cam.field_1351);
        float z0 = (float) (box.field_1321 - cam.field_1350);
        float x1 = (float) (box.field_1320 - cam.field_1352);
        float y1 = (float) (box.field_1325 - cam.field_1351);
        float z1 = (float) (box.field_1324 - cam.field_1350);

        class_287 builder = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        emitFace(builder, matrix4f, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1, rgba);
        emitFace(builder, matrix4f, x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0, rgba);
        emitFace(builder, matrix4f, x0, y0, z0, x0, y1, z0, x1, y1, z0, x1, y0, z0, rgba);
        emitFace(builder, matrix4f, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, rgba);
        emitFace(builder, matrix4f, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, rgba);
        emitFace(builder, matrix4f, x1, y0, z0, x1, y1, z0, x1, y1, z1, x1, y0, z1, rgba);

        class_286.method_43433(builder.method_60800());
    }

    /**
     * Draws the twelve edges as separate segment pairs: four at the low level, four at the high
     * level and four uprights, 24 vertices in all.
     */
    private void drawOutline(Matrix4f matrix4f, class_243 cam, class_238 box, int color, float width) {
        float[] rgba = toFloatComponents(color);
        if (rgba[3] <= MIN_ALPHA) return;

        float x0 = (float) (box.field_1323 - cam.field_1352);
        float y0 = (float) (box.field_1322 - cam.field_1351);
        float z0 = (float) (box.field_1321 - cam.field_1350);
        float x1 = (float) (box.field_1320 - cam.field_1352);
        float y1 = (float) (box.field_1325 - cam.field_1351);
        float z1 = (float) (box.field_1324 - cam.field_1350);

        // The width is never below 1.0, whatever value is passed in.
        RenderSystem.lineWidth(Math.max(1.0F, width));
        class_287 builder = class_289.method_1348()
                .method_60827(class_293.class_5596.field_29344, class_290.field_1576);

        emitEdge(builder, matrix4f, x0, y0, z0, x1, y0, z0, rgba);
        emitEdge(builder, matrix4f, x1, y0, z0, x1, y0, z1, rgba);
        emitEdge(builder, matrix4f, x1, y0, z1, x0, y0, z1, rgba);
        emitEdge(builder, matrix4f, x0, y0, z1, x0, y0, z0, rgba);

        emitEdge(builder, matrix4f, x0, y1, z0, x1, y1, z0, rgba);
        emitEdge(builder, matrix4f, x1, y1, z0, x1, y1, z1, rgba);
        emitEdge(builder, matrix4f, x1, y1, z1, x0, y1, z1, rgba);
        emitEdge(builder, matrix4f, x0, y1, z1, x0, y1, z0, rgba);

        emitEdge(builder, matrix4f, x0, y0, z0, x0, y1, z0, rgba);
        emitEdge(builder, matrix4f, x1, y0, z0, x1, y1, z0, rgba);
        emitEdge(builder, matrix4f, x1, y0, z1, x1, y1, z1, rgba);
        emitEdge(builder, matrix4f, x0, y0, z1, x0, y1, z1, rgba);

        class_286.method_43433(builder.method_60800());
    }

    /**
     * Draws three segments at each of the eight corners. fraction is the share of the smallest
     * side used for each segment.
     */
    private void drawCorners(Matrix4f matrix4f, class_243 cam, class_238 box, int color, float width, float fraction) {
        float[] rgba = toFloatComponents(color);
        if (rgba[3] <= MIN_ALPHA) return;

        double sx = box.method_17939();
        double sy = box.method_17940();
        double sz = box.method_17941();

        // The corner run is the fraction of the box's smallest side, at least 0.01 and at most
        // half of every side, so segments from opposite corners can meet but never overlap. For a
        // 0.6 x 1.8 x 0.6 box at 0.28, the run is 0.168. At 0.8 it would be 0.48, which is clamped
        // to 0.3.
        float raw = (float) (Math.min(Math.min(sx, sy), sz) * fraction);
        float run = Math.max(0.01F, raw);
        run = Math.min(run, (float) (sx * 0.5D));
        run = Math.min(run, (float) (sy * 0.5D));
        run = Math.min(run, (float) (sz * 0.5D));

        float x0 = (float) (box.field_1323 - cam.field_1352);
        float y0 = (float) (box.field_1322 - cam.field_1351);
        float z0 = (float) (box.field_1321 - cam.field_1350);
        float x1 = (float) (box.field_1320 - cam.field_1352);
        float y1 = (float) (box.field_1325 - cam.field_1351);
        float z1 = (float) (box.field_1324 - cam.field_1350);

        RenderSystem.lineWidth(Math.max(1.0F, width));
        class_287 builder = class_289.method_1348()
                .method_60827(class_293.class_5596.field_29344, class_290.field_1576);

        // The sign arguments point each corner's three segments into the box: +1 from a 0 side, -1
        // from a 1 side.
        emitCornerLine(builder, matrix4f, x0, y0, z0, 1, 1, 1, run, rgba);
        emitCornerLine(builder, matrix4f, x1, y0, z0, -1, 1, 1, run, rgba);
        emitCornerLine(builder, matrix4f, x1, y0, z1, -1, 1, -1, run, rgba);
        emitCornerLine(builder, matrix4f, x0, y0, z1, 1, 1, -1, run, rgba);

        emitCornerLine(builder, matrix4f, x0, y1, z0, 1, -1, 1, run, rgba);
        emitCornerLine(builder, matrix4f, x1, y1, z0, -1, -1, 1, run, rgba);
        emitCornerLine(builder, matrix4f, x1, y1, z1, -1, -1, -1, run, rgba);
        emitCornerLine(builder, matrix4f, x0, y1, z1, 1, -1, -1, run, rgba);

        class_286.method_43433(builder.method_60800());
    }

    /**
     * Emits three segments of length len from (x, y, z), one along each axis in the direction of
     * its sign.
     */
    private void emitCornerLine(class_287 builder,
                                Matrix4f matrix4f,
                                float x,
                                float y,
                                float z,
                                int sx,
                                int sy,
                                int sz,
                                float len,
                                float[] rgba) {
        emitEdge(builder, matrix4f, x, y, z, x + len * sx, y, z, rgba);
        emitEdge(builder, matrix4f, x, y, z, x, y + len * sy, z, rgba);
        emitEdge(builder, matrix4f, x, y, z, x, y, z + len * sz, rgba);
    }

    private void emitFace(class_287 builder,
                          Matrix4f matrix4f,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2,
                          float x3, float y3, float z3,
                          float x4, float y4, float z4,
                          float[] rgba) {
        builder.method_22918(matrix4f, x1, y1, z1).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
        builder.method_22918(matrix4f, x2, y2, z2).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
        builder.method_22918(matrix4f, x3, y3, z3).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
        builder.method_22918(matrix4f, x4, y4, z4).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    private void emitEdge(class_287 builder,
                          Matrix4f matrix4f,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2,
                          float[] rgba) {
        builder.method_22918(matrix4f, x1, y1, z1).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
        builder.method_22918(matrix4f, x2, y2, z2).method_22915(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    /**
     * Interpolates each ARGB channel separately, with t clamped to 0..1. Results are truncated
     * toward zero. Red from 0x68 (104) to 0xFF (255) at t = 0.5 gives 179.
     */
    private int blendColor(int base, int next, float alpha) {
        float t = class_3532.method_15363(alpha, 0.0F, 1.0F);
        int ba = (base >> 24) & 0xFF;
        int br = (base >> 16) & 0xFF;
        int bg = (base >> 8) & 0xFF;
        int bb = base & 0xFF;
        int na = (next >> 24) & 0xFF;
        int nr = (next >> 16) & 0xFF;
        int ng = (next >> 8) & 0xFF;
        int nb = next & 0xFF;

        int ra = (int) (ba + (na - ba) * t);
        int rr = (int) (br + (nr - br) * t);
        int rg = (int) (bg + (ng - bg) * t);
        int rb = (int) (bb + (nb - bb) * t);
        // An alpha of 128 or more lands in the sign bit. That is expected for packed ARGB, and the
        // reads mask with 0xFF after shifting.
        return (ra << 24) | (rr << 16) | (rg << 8) | rb;
    }

    /**
     * Replaces the alpha byte with FIXED_FILL_ALPHA (128, about 0.50 as a float), so the alpha of
     * fillColor and hoverFillColor has no effect on the drawn fill.
     */
    private int withAlpha(int color) {
        return (FIXED_FILL_ALPHA << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Reorders packed ARGB into RGBA floats in 0..1, the order the vertex color call takes.
     */
    private float[] toFloatComponents(int argb) {
        float[] out = new float[4];
        out[0] = ((argb >> 16) & 0xFF) / 255.0F;
        out[1] = ((argb >> 8) & 0xFF) / 255.0F;
        out[2] = (argb & 0xFF) / 255.0F;
        out[3] = ((argb >> 24) & 0xFF) / 255.0F;
        return out;
    }

    /**
     * Links its call site once and keeps it, or the LinkageError it failed with, in cell 0. Every
     * later call goes straight to invoking the cached site. The other string accessors below
     * follow the same pattern, each with its own cell.
     */
    private static String styleId() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liilliIIllIiliiiIiilIIiiIIIilIiilillililIIliIiIiIilIIll", stringType(),
                                "tuyPNVDpg+u2SxhWz8JB63/N/dSULPFk1nmQiA+cQhsY975TE1w=",
                                "PsNSudOTp8r2KITmfrx4ja1ZyIXxRzfEeHkS7Z9rE9s=", 703, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call shape to be exactly ()String. The cast to String provides
            // that, and it equals stringType(), which site() has already verified against the
            // target.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw, unchanged, including checked exceptions.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolved once and cached in cell 1. A reflective failure is converted to the matching
     * LinkageError before caching, so every later caller sees the same error.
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
     * Must match the static bootstrap method's signature exactly (Lookup, String, MethodType,
     * String, String, int, int), returning CallSite, or findStatic fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type every string accessor's site must have: no arguments, returns String.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String styleName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIIliIlilIiiiilIlIIliliIIIIiIllliIiiliIiIliiIIIiIIliliIlilIiIIllIIlilliiiiiIlIillllIIIillIIiIl",
                                stringType(), "hIkdo4TNvEanRmlgXRFrsX8bjjB8Q2xGjUeZ9kSTnW4d",
                                "VIcsC2ta2iaHPYFCcAyRTqVRkab15hue/ssWD/uP5+Q=", 704, 3), null);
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

    private static String styleDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IliiiilIIIiiIIIiilIlliIIliiiliIIIlIlIIliliilllIllIlIIliliiiIlIliiiiIlililIlIIllilIlIllillIIilIi",
                                stringType(), "SDdQrw96dbnqu1zLfN7NryR/DaYDHz+/i72KbQwqvQxqsVFGw/n7qjK2yg0Yl5AfeZll",
                                "O5sROQYxZjZmhR1CYVKdiWH8n82PydtY/wwq3ehPP6g=", 705, 0), null);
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

    private static String styleDefault() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiIIIilIlIlllIilIliiIIlIiIiiliilIIilIlIiililliIiiilllIIiIlIiiiIliIII", stringType(),
                                "bfdqYFnD1v6/8lz37GyA6zDgavEsXHIm/CzozoceTkZEFX76qjoyUVXhQ7QNE+qfbF6fWSw=",
                                "nOLaP1pnpbHi/CutV2EWsQHOpqgrx1QP15WK8kYzZgI=", 706, 7), null);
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

    private static String styleFirstMode() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lliIliililiIiiIIIilIiiiliililillIiIlliliIIIIiIIIlIiIiiiilIlIiIiiIiililill", stringType(),
                                "QTgyV8T2FoS6X1MhKdmXMCMS+55DJsH4g7gFqvKglmmj4BsjqK0rN+iFUQh1ee1fwoxoI0Y=",
                                "zQd4DASREzclhr3wBblBTrQ9yhkh4VcyYpqGKYL3nbw=", 707, 6), null);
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

    private static String styleSecondMode() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIiiIIilIillliIIIiiIlIillllilIiiiiiIIllliIilIiIiiIiliIliiIiliiIlIliiIllIlIl", stringType(),
                                "LUg1MXK/9TSXGTXTKFu6Gv24hT5LXgNRWvClh1cylnuoyoO6",
                                "X/KH4es7vyDs9d4SBkLu6921K6XKEn2P2Dsao/av488=", 708, 7), null);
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

    private static String styleThirdMode() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiIiIliliiiIIllliIliiiIlillilIiiIlliIililillIllliIIIlllilIlliiillliiiIIiIiIillIllIiiliIiIlIII",
                                stringType(), "wTebaoMSgsgKyxoG7JZFVTxfNmLRuvyhHAVb4h5ifXJbmEFftsJTCovb",
                                "8/cqG6CWr2xMHmjQFhcl/LWRy7D5Ngzt3B6MlPyg0P0=", 709, 0), null);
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

    private static String lineWidthId() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liilIillliiIiiiiilIliliiIlliiIIlliIiiIiIIiIiIliIiIiiIIiIiIIIilIliIllIlIiIlIiIII", stringType(),
                                "YGQ4ATyE3Urs+svowU8VBz1U4xVK0ePFukt21/vXh4LbXeOn3H+QsTLM",
                                "o+GIKCJsVcoUcjM38aIMnGZuKcRLgObCCJ6KQbnMNwo=", 710, 3), null);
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

    private static String lineWidthName() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIIililiIIIiilIiIliiliilllIIlIIlIiIiIiliIilIiliIliIililIIliilIIIi", stringType(),
                                "mORpcnLllGASXzuLaHdBA4TEnqGh9d1nhpf0+tPJQL2CGHjmVf8=",
                                "422EcqymGuPYYIVcLuddh3PPVTCqNFxbs7o00Bxet4g=", 711, 0), null);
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

    private static String lineWidthDescription() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIillilIIiIlliIlIIIIiIllliiiIIliiIlIIIlIillliiiiiIIiIlI", stringType(),
                                "xFp/hb0HY86yifHoZo8uFdCYzGti8t00DTBZcWemTY9AcvCmkCkZNHaNbRLiuBcmA61u/wc=",
                                "0r0aRXqSN1YHNkIofGPrBO/2GvMyN5XeBW4xY+sSuBk=", 712, 3), null);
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

    private static String cornerScaleId() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIliilllIlIiiillIIIIllIlilIlilIiiiiIiiliIliIIlIIiIiIliiiIIlIiIiiiilIiIlliIiIiiiIiIi",
                                stringType(), "ZcW/T6kWSLPWfsW+cKx5BACIT37GLxZsDmRpPZN3OBRSPeL3cIWi7cIh0WGLPFYNZeVZPLT4YQ==",
                                "H+XA7k5u068NeTuvEMCSaukEj5zIaRniYkflPDA2Rxk=", 713, 6), null);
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

    private static String cornerScaleName() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "ilIllliIllIlllIlIlliililIIliIllIllillliiilIIIillllliliiliIIlllilIiiilllllI", stringType(),
                                "8n5oLuhGEQ9BAamuBd9gjt10E+H/mcckLarZh04P3LWCxWoB/OQj2Q==",
                                "/cwvFjSHW4r6LQE33GUinPElEVhEYsCfwRpZwRQw1N4=", 714, 7), null);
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

    private static String cornerScaleDescription() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lillliIlIilIlIillIiiilllllilIIiIIiiIlIIiiiiIliIIiIIIlIiIiiiIIiilIllliilIliIiliiIIiiiiiliiiIlIi",
                                stringType(),
                                "0tmnFdNzeIw526GSFon6GVP5zeDVXnOiTJ33LnFwWTqLGcV+c/qhwbYFeFoKihjsPuQj+03QjzKHm0O3I1bnef0C6b1IUbUE",
                                "xt5u8WrBoSHbWT9FvjNocInDsFCfd8Oaf5PyWHDZTgg=", 715, 2), null);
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

    private static String playersOnlyId() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIliiiIiiiIlIliIIlIilliiilliIlilillIlllIlIliliiililiIilIlllllIIliIIiIilIiiIIllIIiiili",
                                stringType(), "+cMjSEmu1jwSXvjiQ2jFOoH8W2zNG/Cj73TkxBQ5Le9sjLQ/MO3RTUF4hhz/PP2J0ZyfyXs=",
                                "N9UWRLa82CzPCYTstGlvf4eLvd2HCZ03cWVCkiBxQ5k=", 716, 6), null);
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

    private static String playersOnlyName() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIlIiIiillIIllliiIiIIiiiliiiiiiliIIliIiiiIlliIlIlilIiIIi", stringType(),
                                "TsoLpQeviXJrg9I3jhjB469JqpxFWBxTko//iwlYRk9ul34VpV/T6Q==",
                                "sft9EntJWBSOS8Ti+8QG1iJsEGQW8S84rZzSGJw9Ie8=", 717, 0), null);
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

    private static String playersOnlyDescription() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "llIIiiIIiIiliiIlililIIiIiIiiIillIlIilIllliIillII", stringType(),
                                "r54wP0Ze/uSZCfR69zr1gDPVsVylM4kxsboSrLwualzonzdUjRaTYhud0JK0jqDeVMYAChpR8/4c4gWMYxdG/3rSyFWVlCHW",
                                "CuSoydlm/saM7d9VvQIfsilapgYG2kGBUzci679O3Ts=", 718, 5), null);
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

    private static String hoverHighlightId() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIlIIiIlllllillIiIliliiIiIIliIIililliiiillliliIIllIiIIiliIlilIIiIIliiililIilIIlIIiliIIIi",
                                stringType(),
                                "WjFvVIv/Man4BnJj6jhQfY7yodaypl0q4RxCcQeVLA+rQmdlkXn7sd+bDIJaX5o8eU6yjDla94S9V0os5x+/IXuR6+op3Nlx",
                                "3HEEfCkZn/4OGfw9NbFPc7yXz1kFZWnnChXBrSQodxU=", 719, 1), null);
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

    private static String hoverHighlightName() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lliliIliIlIliIIIilIlliiiIIllIIlIiiiilliilIiiilIiiIiilIiIIllIiil", stringType(),
                                "GmDIf5tXbxE9nnNMgA86OkBDddlAv1Vf2FI5bMHyiZaJ9wFMtXakyNmTLg==",
                                "BSmlDmPIEmFX8hM1bOiee4bFSPxmmz7nlOcl56OR7mw=", 720, 0), null);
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

    private static String hoverHighlightDescription() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liIlIilIIlliiiliiIllillIIlililIilIIIiIIIiilliiIIlliiIiliIiIIi", stringType(),
                                "gFW8zYKn+A+7bECM9VistYeAFHcm/qWRpGSEqkbkVNN5N1nQmY49AjpoPWkt7q9zGoKTNSS/FxrABGe73TrBYxTp4hTocC1ZIUpV59V3f9OTvoffjg==",
                                "KWXcpAIF6DezsMHViHx6IbU8l6NT66TpDAIROy7Yqdk=", 721, 5), null);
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

    private static String hoverSmoothId() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiliIIlillIiIliiiIIIlliliIlliilllIIlIIllIilIiill", stringType(),
                                "wojp1bxM6akmTWN7ITHATP5e6t7Ci+94YzgxjVERz9NuRIPTBLZAMILEbF3PgSUwhpxekWD6gSdNdCjWBka5jss=",
                                "LJHtJQXiKvU6uenmxfY/JSlx4Yos3KXpKY46PxFGvYg=", 722, 2), null);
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

    private static String hoverSmoothName() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lllilililIlIIilillIllIilIllllIlIlllliIiIlIlliIllllilIIIiiiiliIIllilllliilIliiIIliiIiIiIililllII",
                                stringType(), "Kg4pOCskk/Tzks7LSIytt0emot4i+Y7Wq7GNzNc/TmH4TNDtR9cmlA==",
                                "/+H4nLzvumlxcxZm024UyA2o4iuSfbva0b7egTuxHHY=", 723, 5), null);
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

    private static String hoverSmoothDescription() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIliiIiiiIllilIIlIiIIIiiIliiliiIIIliilIilIlIiiIiliiiiIIiliIIIilIlililIliiiii", stringType(),
                                "npfN79W3Rw++dZRDu64o4Y69dOZltF7B5dCRZ+i53HYUPcSdBXp/ufmkjwQh7MOabK8deqoYsMez6VZbyQc5pcT1mCJzZZGqUjcZ/GGRxkA=",
                                "YWtaXeBrmpHq1GzBnpU4S93R2YdS412GRtVFFo6/n7I=", 724, 1), null);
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

    private static String outlineColorId() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "ilIIiiiIIIlIlIiIIlIIlliiIliIiliIilIlIIlllllIiIiiIiliiilIIiIIiIlIiIlilIlilIIliliill", stringType(),
                                "6Zlw7E62sW0Ub0raTuUwNeu/x+haXznIXcA+Z2qyiPcmd4rJYAVqM/UM",
                                "cbFVnqeXl550BVFVZd8DY3lhREwMU9smFd1gPFD4p0I=", 725, 5), null);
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

    private static String outlineColorName() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lliliilIlliIlililliiIIIiIIIilIillIlIliIlllIilllIlIiliilIliiiIllIIlliIilIiliiIiIilllllI",
                                stringType(), "qAEw857QuhizToUgJcvyICnIdXul+aMPNMbLBf03RWSsyqExFKpgKKA=",
                                "qUSfcnlysXx625uMN7KkQv2aSM7D9o0mBavDbS3NQg0=", 726, 7), null);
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

    private static String outlineColorDescription() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIiillIiiliiillIiilliIIIiIllIliiiiiilliIliIlIlIliiilIiIi", stringType(),
                                "cyAGXjJEd67OU27xgtP9SpllBuNJbN9ab5ipAxpNqg0jx3ETXf5bc0iiD9AwkQqdb5ZS",
                                "PR+2a/LErQMENnfJ/Bc9qZG0ZOq3piN9d7eWxyxaXxI=", 727, 3), null);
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

    private static String fillColorId() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIilllilliilIiIiilIIiIiIiiiiiliIlIillIiIillIIiIIllililIilllIillIlIiillillIIIIlIIlIilIIiiIllii",
                                stringType(), "ev9UMdljkaH5mfOhYoIfrCW3bhZ21TuEbzUFV/LLI6ntQ/N3ru9jb7ka",
                                "KVH05Ml/hDnr3Fzc5lWo6pbhpEIpacmztgsSrl5Lidg=", 728, 4), null);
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

    private static String fillColorName() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liiilIiIIiilliIlIiIilliIIilIIillllilIIIilIililillillii", stringType(),
                                "74ON/P5dYw1AkW+dCP9h7sMTu7rLGGd58qfqM7X3dcKChiDaOj8=",
                                "FYry/tGvjiD5+/682sdx7BxiIcP97uxxVHZQiCK6+8M=", 729, 7), null);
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

    private static String fillColorDescription() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "llIIillIiIillIliIIlIIIlIlililiIIIIlIliiIIiliIIiIiilIIiIiliIliIiIliiIllllllIllIllllIIllIIiii",
                                stringType(), "od0SZGlCr1OHEYeCJLQSS+V0/yMkBOe5Mb3A2Bgw0G4P5RtKi4NecQEzo9F76wh4jNlr",
                                "+q9T/xwGCtpR560Kdgm6Fvk8BOSxHFSZAKNt2JxqXIQ=", 730, 0), null);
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

    private static String cornerColorId() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liIlililIlllilIlIlIlIiiIiilIllIllIIIlIlIIiiIlililii", stringType(),
                                "Bc8+eo9uh1AOvXoQa4JVkKCSgD6pRzAiu+q3I3P+rW7p4ESxCkA2gw==",
                                "uuIGRLPekF4NopMxyPJ7Pvk4g4/zOHCcQfBmrnQ5xI4=", 731, 1), null);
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

    private static String cornerColorName() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIliiIilIIIiiiillIIIiililliIliIlIiillllIiIiIIIiiiiliiIIiiiilii", stringType(),
                                "qAcvBqhPpiN9gnFkztyRWTSz6k1erFRCEl17g+mL7vyf5Yr1/TrXOQ==",
                                "biKQEdZCuAh96tm6OU3kmM2UF88zxbDgdcf7BAWU3Og=", 732, 2), null);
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

    private static String cornerColorDescription() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "llIiilIIiIiilliIIliiIIllIiliiiilIIIiIIilIIlIIliiIiiliIlilIliIIIiIliiIiiiIII", stringType(),
                                "zbk+QrlI0gyMxC1GsQVZGELqn6944cHU6Kcrmi0fECetw2asVmNUUbxPgCHohmEEFJQO",
                                "m2xQAegpzr4syiY7hnn3yy6E2FdxeY64OZwVIYUHpmk=", 733, 6), null);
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

    private static String hoverOutlineColorId() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "illiiiliililIIIlIiIliIlIIIIlIiIIllIiIilIilIIlIIlIllIIIliiIiIiliIi", stringType(),
                                "H1zMOo7+7qO+vl54/rAFFhAxhJvSL0FumoU7OyHfsJstb1tQGlXAIP7xTk40U4XHBMOGs3YlqnSe",
                                "FKZ4Rz0Qwx4vJfOz/XzefAzMrLJ3l0B9Kz2uolsuft8=", 734, 2), null);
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

    private static String hoverOutlineColorName() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IillIillilililiIliliilllilIIiIliiIiIllIllliIIiillIlIilIiilIiiIlIIiIIiIilIIlI", stringType(),
                                "w3cBHCUHGnYKcgRDMQm19vDmq252uHCuZfFnIVWS5vVwriE3fE8pgG+fDfbH2SE=",
                                "tIvfIgPpRe51R/45kUklq9RqnCnjUR97CIp4GBdOVnE=", 735, 7), null);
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

    private static String hoverOutlineColorDescription() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIiIiiIlilIIliIlIlIiiIlllIiIiilIiIiIllIlIIlIIiIIIlIlilIiiIIiil", stringType(),
                                "DbWiismRLyFqB4OCg/r5nHKdGaIRies4G986SMf5lJZi0ZPjBcD525GIMdruJCLV+Q2uGK0fG/aIaE2INEIU3Jnvy94=",
                                "3TfyjIIRY8SlLQ93svR2lDNJ0wLk3u+WT0Hw4w4raqM=", 736, 1), null);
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

    private static String hoverFillColorId() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiliiiIIlIIiliIlilliliillliIiIIlIllIiIIilIilliliIIiIIliiiiilIilIlIIIilIIIii", stringType(),
                                "ancNjupJ/3/gte0rFyoJn7VExC0n6qerivpTjnVh+ZyEHoO6pYxLCSyc+sBZryfJxl9CnoJmEkeX",
                                "55encQGZZx6kdOdEdlWBlrvVuPF/yFqLqS52AP9DY+E=", 737, 7), null);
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

    private static String hoverFillColorName() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiIIiilIIliliIliilllIlIilllIiiIllliIIIilliiIllliIliIlIlIl", stringType(),
                                "Fq3RX3qZ+SqIKby2LK1sT6gKcYh2elKkA/FQsEjT0BmVRQRKGwjE/rU5JY8=",
                                "QnNK0OlXciZ3k9Zn3ifhzxFfHfmjKIbJzvpIGqmJobQ=", 738, 0), null);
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

    private static String hoverFillColorDescription() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIiililiIilIiIlIllIiiIIiiiiIiIIIIIiIllIIIlilllIiIllIIIIllliliIi", stringType(),
                                "m3GNAe2egOvUYcW0MyPuSBl7BLZKCijNO1V/tcwsy0ypcf12Q5yPUIni29E1fRFDjk2a/+j9yrcaHI+IJd0TYpOaFjs=",
                                "U8rnoIxh67dQHKS/xHENopLW/kXdgm4ZhBBKgIbaCvc=", 739, 2), null);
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

    private static String firstTrackedItemMarker() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiIliliIlIlilIIllIliiiliIIlIllllllillIllliliilIlliilililiIIlillllIiiiii", stringType(),
                                "VxP476gJoixiWmB3sqJ1Vl5soPttlb067Avm4AUzjR5sYqU=",
                                "jcQlL8M9G5mDBP68ttfzkfnLCgnlcP4k4yETXYGzn/8=", 740, 5), null);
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

    private static String secondTrackedItemMarker() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilllIIiiIIliiIiliiIlllilIlIllIlllilllIiiIilliIliIiiiiIIllIilliIiIiiiIlilliiIIlIliiiI",
                                stringType(), "HJJuZQL+qhs0FXWRPSZ4UUqZ2Kwsqlw90LeI9CFAeOtsdfmG3w==",
                                "+NdpmAQYbYA1skdDS/OLqPlUTAJYxDPlYyy2nb0S7CM=", 741, 3), null);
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

    private static String cornerStyleName() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiliIilIiiIIiiililIiiiIllIlIillliiliiilIlIIIIliIlllliI", stringType(),
                                "24e3NSVu4ojN6ezI6h7oFQ8wxQbBniFazgj2MYgCK9/z0h3dHjJTLg==",
                                "wMmOus0QvWMU/6aEFX9Dt8I1pGhyL7zO3OMhckxFrjs=", 742, 2), null);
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

    private static String cornerStyleAltName() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIllliiiIIlllIiIIlillilIilllliIlllilIiIiIlIiliIii", stringType(),
                                "CoKJ3P3gFzM/Ob5AWpCLX4tUxGNxNJS4Z+cJahGg8ykWW4pDDFiuj4F594566PcuP7Ny1qa7WQOr",
                                "QiRM0Lo8TQR3B46bjtvGPLoDfZz3eJjN6FR0ADUCtjo=", 743, 3), null);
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

    private static String outlineStyleName() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIlIlIiIlliIIIlIiIlllIIIilililIIilllilillIiilIIlIlIIl", stringType(),
                                "7RRLFvvHx1yKWjdRoAKsXuxGYAxCcB/rUQxa4tJe+hKBm0D7",
                                "jimNeQqVsBP6X7AhEHny3XBGxgPo6VyeivNCGlnqAo0=", 744, 0), null);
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

    private static String outlineStyleAltName() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIIiiiiIlIIIlIIiilIIiiiiliiiiiliIIllIiilllliIIIiliIliIlIiiIi", stringType(),
                                "Ya6zj2u2uTZAwK52Rg2uSY7M/eEeZ/c7q8bnVb9OR1zXTiiCs9xqjj/haT8oc5QOAd9hbiU=",
                                "KcXdD+r9np21bZkKEmTeWQ+xjR35aF0SBuvXS4abxlc=", 745, 4), null);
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

    private static String fillStyleName() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiIIlilIIIlIiIlIIlIlIIiIIIIIiiiiIilliliiliiiIiiiIlIiliiIII", stringType(),
                                "S46Ojzaf+MwfZdkRt6tsLEc/n/lYwy1KowTqY82nr7XucyVXbY9UTc3u",
                                "WgliKIzidOaGlCczArUcSBZ79lqIC4HKA2QLh54mhwk=", 746, 1), null);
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

    private static String fillStyleAltName() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liiiIllIiIlIilliiililIiiIliIIIIlIiIiIIlililiilIliIIilIIliililiiiilIlililiIIil", stringType(),
                                "vAjdCVbwl2NMdPikR2BbphAnfw2kw+GciSbcjLxJR7+jcMrQkQlXREgw2PLPIuJFSQLABIA=",
                                "bLCQ4GsUqH5vqC9/yQkwhl4hGriXiui1c/TuhRuhv98=", 747, 0), null);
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

    private static String fillStyleThirdName() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lllilIiiilillIiIlIiIlIIiiIIliliilIliiiIililiiIillIiIlllIiliilililiiiIIlIiliilllllIIII",
                                stringType(), "skkXKg5U3uI341K/l2Zb5u7KU4tAy2N4Td+RamPEQIXl6muYTGS9i+CJGRd/zBam6Nr3oVeyEYr/",
                                "CzH9JpvG4xWTUQUPPlv9vHxV+dfhqogmyYtu3MJAbdg=", 748, 3), null);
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
     * Mutable holder for one cached ray result and the time it was taken, in ms.
     */
    private static final class VisibilityEntry {
        boolean visible;
        long checkedAtMs;

        VisibilityEntry(boolean visible, long checkedAtMs) {
            this.visible = visible;
            this.checkedAtMs = checkedAtMs;
        }
    }

    // Caches the outcome of each lazily linked call site (or the error it failed with), one cell per site
    private static final class Linkage {
        /**
         * One cell per call site, indexes 0 to 46. Cell 1 holds the bootstrap handle and the
         * others each hold one string accessor's site. A new accessor needs an unused index and a
         * larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(47);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compareAndSet means the first result stored in a cell wins when threads race. The
         * value returned is whatever the cell holds afterwards, which may be another thread's
         * result and not the one passed in.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored failure is rethrown on every call, so an accessor whose site failed to link
         * keeps failing the same way and never retries.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Checks that the bootstrap result is a CallSite whose target type equals arguments[2],
         * the requested MethodType. A mismatch would otherwise surface later as a confusing
         * failure inside invokeExact. Errors pass through unchanged, and any other throwable is
         * wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[0] is the lookup, [1] the name and [2] the MethodType, matching the
                // order in which the accessors pass them.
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
         * Requires a bootstrap with at least two parameters whose first is a Lookup. The result is
         * passed through an identity handle of the class in arguments[2], so it is converted to
         * that type, or rejected if it does not fit.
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
         * Maps a reflective exception onto the matching LinkageError subtype. A cause that is
         * already a LinkageError is returned as is, and anything unmatched becomes
         * IncompatibleClassChangeError.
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
            // The chained cause is the original cause when there is one, otherwise the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws any throwable, checked or not, without declaring it, through an unchecked generic
         * cast. The declared return type only lets callers write "throw Linkage.pass(...)" so the
         * compiler sees the branch end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
