/*
 * Finds block enclosures around other nearby players that score as traps and keeps a timed marker
 * for each. It draws a countdown label above each marker on the HUD. While mc.field_1724 holds one
 * of several items, it also draws boxes or flat discs in the world for that item's area,
 * recoloured when another player is inside. onTick is the only writer of activeTraps: it drops
 * stale or broken markers every tick and searches for new ones every fifth tick. The two render
 * callbacks registered in onEnable only read the list and the settings. Every setting name and
 * label text comes from a static accessor that links a call site through BootstrapHost once and
 * caches it in Linkage.cells.
 */
package app.garrodex.module;

import app.render.blur.BlurRenderer;

import config.setting.BooleanSetting;
import config.setting.ColorSetting;

import text.render.FontRenderer;
import core.util.text.lang.format.impl.TextFormatter;
import app.render.font.FontStyle;

import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.GameRendererAccessor;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_10142;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.joml.Quaternionf;
import org.joml.Vector4f;

/**
 * Field initialisers run top to bottom, so each add(...) registers its setting in the order
 * written. visibleWhen refers to the toggle declared just above it, so that toggle must be
 * declared first.
 */
@ModuleInfo(name = "FTHelper", id = "ft_helper", description = "Хелпер для сервера FunTime", category = ModuleCategory.UTILS)
public class FunTimeHelper extends Module {
    /**
     * Assigned by the constructor, so it holds whichever instance was constructed last; no other
     * line in this class writes it.
     */
    private static FunTimeHelper INSTANCE;
    /**
     * Guards onEnable so each callback is registered only once: onDisable never unregisters them,
     * and a second enable would otherwise add duplicate listeners that draw everything twice.
     */
    private boolean registered = false;

    /**
     * Toggles and colours come in pairs, one pair per feature. The colour defaults are ARGB ints
     * whose top byte is 0xFF; fixColorAlpha later caps that byte at 70 for filled surfaces.
     */
    public final BooleanSetting trapEnabled = add(new BooleanSetting(trapEnabledName(), trapEnabledDisplayName(), true));
    public final ColorSetting trapColor = (ColorSetting) add(new ColorSetting(trapColorName(), trapColorDisplayName(), trapColorDescription(), 0xFFFF5555)).visibleWhen(trapEnabled::get);
    public final BooleanSetting dragonTrapEnabled = add(new BooleanSetting(dragonTrapEnabledName(), dragonTrapEnabledDisplayName(), false));
    public final ColorSetting dragonTrapColor = (ColorSetting) add(new ColorSetting(dragonTrapColorName(), dragonTrapColorDisplayName(), dragonTrapColorDescription(),
            0xFFFFAA00)).visibleWhen(dragonTrapEnabled::get);
    public final BooleanSetting dustEnabled = add(new BooleanSetting(dustEnabledName(), dustEnabledDisplayName(), true));
    public final ColorSetting dustColor = (ColorSetting) add(new ColorSetting(dustColorName(), dustColorDisplayName(), dustColorDescription(), 0xFF55FFFF)).visibleWhen(dustEnabled::get);
    public final BooleanSetting disorientEnabled = add(new BooleanSetting(disorientEnabledName(), disorientEnabledDisplayName(), true)
    );
    public final ColorSetting disorientColor = (ColorSetting) add(new ColorSetting(disorientColorName(), disorientColorDisplayName(), disorientColorDescription(),
            0xFFAA00AA)).visibleWhen(disorientEnabled::get);
    public final BooleanSetting godAuraEnabled = add(new BooleanSetting(godAuraEnabledName(), godAuraEnabledDisplayName(), true)
    );
    public final ColorSetting godAuraColor = (ColorSetting) add(new ColorSetting(godAuraColorName(), godAuraColorDisplayName(), godAuraColorDescription(),
            0xFFFFFF55)).visibleWhen(godAuraEnabled::get);
    public final BooleanSetting plastEnabled = add(new BooleanSetting(plastEnabledName(), plastEnabledDisplayName(), true));
    public final ColorSetting plastColor = (ColorSetting) add(new ColorSetting(plastColorName(), plastColorDisplayName(), plastColorDescription(), 0xFFFFFFFF)).visibleWhen(plastEnabled::get);
    public final BooleanSetting freezeEnabled = add(new BooleanSetting(freezeEnabledName(), freezeEnabledDisplayName(), true));
    public final ColorSetting freezeColor = (ColorSetting) add(new ColorSetting(freezeColorName(), freezeColorDisplayName(), freezeColorDescription(),
            0xFF55FFFF)).visibleWhen(freezeEnabled::get);

    /**
     * Has no toggle and no visibleWhen, so it is always shown. applyInsideColor substitutes it for
     * any box or disc colour when another player is inside that shape.
     */
    public final ColorSetting playerInsideColor = add(new ColorSetting(playerInsideColorName(), playerInsideColorDisplayName(), playerInsideColorDescription(), 0xFFFF3030));

    /**
     * Mutated only by onTick (removeIf, add, endTime updates). onHudRender iterates it each frame
     * to draw the timers.
     */
    private final List<TrapMarker> activeTraps = new ArrayList<>();
    /**
     * Counts ticks while in game, so the player scan in onTick runs on every fifth of them.
     */
    private int tickCounter = 0;

    /**
     * Lifetime a marker gets each time it is seen again. A trap that keeps scoring stays alive
     * indefinitely because its endTime is pushed 15 s ahead on every tick.
     */
    private static final long TRAP_DURATION_MS = 15_000L;
    /**
     * Minimum ring fill for a spot to count as a trap: 52 of the 64 ring cells give 0.8125, which
     * passes in findBestSpot, while 51 give 0.797, which does not.
     */
    private static final float TRAP_WALL_THRESHOLD = 0.80f;
    /**
     * With 9 floor cells, 5 solid give 0.556 and reject the spot, while 6 give 0.667 and pass.
     */
    private static final float TRAP_FLOOR_THRESHOLD = 0.60f;
    /**
     * Share of the 27 interior cells (9 per layer × the 3 layers above the floor) allowed to be
     * solid. 0.12 × 27 = 3.24, so at most 3 solid cells.
     */
    private static final float TRAP_INSIDE_MAX_FILL = 0.12f;

    public FunTimeHelper() {
        INSTANCE = this;
    }

    @Override
    protected void onEnable() {
        // onEnable can run many times per session, but the listeners persist, which is why both
        // render handlers also test isEnabled() themselves.
        if (!registered) {
            WorldRenderEvents.LAST.register(this::onWorldRender);
            HudRenderCallback.EVENT.register(this::onHudRender);
            registered = true;
        }
    }

    /**
     * Runs every tick. Marker expiry and rescoring happen on every call, before the early return
     * at the modulo check, so timers stay accurate even on ticks that skip the player scan.
     */
    @Override
    public void onTick() {
        // Outside a game no world is read below, and any markers from the previous session are
        // dropped so they cannot reappear after rejoining.
        if (!isInGame()) {
            activeTraps.clear();
            return;
        }

        long now = System.currentTimeMillis();
        // Each surviving marker is rescored against the current blocks. Example: an intact trap at
        // now = 100 000 gets endTime 115 000. If a wall is broken at now = 101 000, endTime drops
        // to 103 000. Later ticks leave it there because now + 2000 keeps growing, so the marker
        // is removed after 103 000 unless the score recovers first.
        activeTraps.removeIf(trap -> {
            if (now > trap.endTime) return true;
            if (scoreSpot(trap.pos) < TRAP_WALL_THRESHOLD) {
                // the trap no longer looks intact: keep it at most two more seconds
                if (trap.endTime > now + 2000L) {
                    trap.endTime = now + 2000L;
                }
                return now > trap.endTime;
            }
            // Still intact, so the full lifetime restarts from this tick.
            trap.endTime = now + TRAP_DURATION_MS;
            return false;
        });

        tickCounter += 1;
        // The 27-candidate, 100-cell block scan per nearby player is expensive, so new traps are
        // searched for only on every fifth tick.
        if (tickCounter % 5 != 0) return;

        // The list comes from mc.field_1687. mc.field_1724 is skipped because only traps around
        // other players are tracked.
        for (class_1657 player : mc.field_1687.method_18456()) {
            if (player == mc.field_1724) continue;
            // 2304 is 48 squared, so this compares against a 48-block radius expressed in squared
            // form.
            if (player.method_5858(mc.field_1724) > 2304.0) continue;

            class_2338 playerPos = player.method_24515();
            // null means none of the 27 positions around this player scored above
            // TRAP_WALL_THRESHOLD.
            class_2338 spot = findBestSpot(playerPos);
            if (spot == null) continue;

            boolean exists = false;
            for (TrapMarker trap : activeTraps) {
                // A detection closer than this to an existing marker only refreshes that marker.
                // Without it, a trap seen from slightly different candidate positions on later
                // scans would spawn duplicate labels.
                if (trap.pos.method_10262(spot) < 4.0) {
                    exists = true;
                    trap.endTime = now + TRAP_DURATION_MS;
                    break;
                }
            }
            if (!exists) {
                // Reached only when no marker lies within the merge distance, so each new
                // enclosure produces a single entry.
                activeTraps.add(new TrapMarker(spot, now + TRAP_DURATION_MS));
            }
        }
    }

    /**
     * Clears the markers only; the render callbacks stay registered and draw nothing because they
     * check isEnabled().
     */
    @Override
    protected void onDisable() {
        activeTraps.clear();
    }

    /**
     * Tries every position in the 3×3×3 cube centred on the player's block and returns the one
     * with the highest scoreSpot, or null.
     */
    private class_2338 findBestSpot(class_2338 center) {
        class_2338 best = null;
        // Starting at the threshold means a candidate must score strictly above 0.80 to be picked.
        // A spot that scoreSpot lifts to exactly 0.80 by its material rule is therefore never
        // chosen here, although onTick keeps such a spot once it is already a marker.
        float bestScore = TRAP_WALL_THRESHOLD;

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The loop order is dx, then dz, then dy. Because the comparison below is strict,
                // the first candidate reaching the top score wins a tie.
                for (int dy = -1; dy <= 1; dy++) {
                    class_2338 candidate = center.method_10069(dx, dy, dz);

                    float score = scoreSpot(candidate);

                    if (score > bestScore) {
                        bestScore = score;
                        best = candidate;
                    }
                }
            }
        }

        return best;
    }

    // Share of solid blocks in the 5x5 ring around a hollow 3x3 interior with a solid floor; 0 if the interior is filled or the floor is missing
    private float scoreSpot(class_2338 center) {
        // Scans a 5×5 column four layers tall starting at center's layer. That is 100 cells: 64
        // ring cells, 27 interior cells and 9 floor cells. The totals are constant, so none of the
        // divisions below divide by zero.
        int surroundSolid = 0;
        int surroundTotal = 0;
        int insideSolid = 0;
        int insideTotal = 0;
        int floorSolid = 0;
        int floorTotal = 0;
        // Counted only for ring cells, so trap blocks in the floor or interior do not affect
        // trapRatio.
        int trapMaterial = 0;

        // Layer y = 0 is the candidate's own level, so the candidate cell itself is a floor cell
        // and the interior is the three layers above it.
        for (int y = 0; y <= 3; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {

                    // Ring cells are those on the outer edge, where x or z is ±2. The 3×3 middle
                    // of each layer above the floor is interior.
                    boolean isSurround =
                            Math.abs(x) == 2
                                    || Math.abs(z) == 2;

                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = mc.field_1687.method_8320(pos);

                    // Any block whose state reports method_45474() as false counts as solid for
                    // the wall, interior and floor ratios alike.
                    boolean solid = !state.method_45474();
                    // Computed for every cell, but only the ring branch below uses it.
                    boolean material = isTrapMaterial(state);

                    // Floor cells are the y = 0 interior cells. They are not interior cells.
                    if (y == 0 && !isSurround) {
                        floorTotal++;
                        if (solid) floorSolid++;
                    } else if (!isSurround) {
                        insideTotal++;
                        if (solid) insideSolid++;
                    } else {
                        surroundTotal++;
                        if (solid) surroundSolid++;
                        if (material) trapMaterial++;
                    }
                }
            }
        }

        // Example: 56 solid ring cells, 2 solid interior cells, 9 solid floor cells and 10
        // trap-material ring cells give surroundRatio 0.875, insideRatio 0.074, floorRatio 1.0 and
        // trapRatio 0.156. That spot passes every check and scores 0.875.
        float surroundRatio = (float) surroundSolid / surroundTotal;
        float insideRatio = (float) insideSolid / insideTotal;
        // floorTotal is always 9 with this scan shape, so the 1.0 fallback only matters if the
        // loop bounds change.
        float floorRatio = floorTotal > 0 ? (float) floorSolid / floorTotal : 1.0f;
        float trapRatio = surroundTotal > 0 ? (float) trapMaterial / surroundTotal : 0.0f;

        // A spot with 4 or more solid interior cells (4 / 27 = 0.148) scores 0. This rejects solid
        // terrain that merely has full walls.
        if (insideRatio > TRAP_INSIDE_MAX_FILL) return 0.0f;
        // A spot with a weak floor is rejected before the walls are considered at all.
        if (floorRatio < TRAP_FLOOR_THRESHOLD) return 0.0f;
        // When at least 32 of the 64 ring cells are trap material, the score is raised to at least
        // 0.80. For example, 40 solid ring cells (0.625) still return 0.80, so an already tracked
        // marker survives onTick's check.
        if (trapRatio >= 0.5f) return Math.max(surroundRatio, TRAP_WALL_THRESHOLD);

        return surroundRatio;
    }

    /**
     * True when the block of this state is identical to one of the ten class_2246 constants
     * listed; any other block is false.
     */
    private static boolean isTrapMaterial(class_2680 state) {
        class_2248 block = state.method_26204();
        return block == class_2246.field_10540
                || block == class_2246.field_22423
                || block == class_2246.field_10515
                || block == class_2246.field_9987
                || block == class_2246.field_38420
                || block == class_2246.field_23869
                || block == class_2246.field_22091
                || block == class_2246.field_10266
                || block == class_2246.field_10471
                || block == class_2246.field_10462;
    }

    /**
     * The parameter tickCounter hides the field of the same name inside this method. Markers are
     * projected to screen space each frame and drawn as labels.
     */
    private void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!isEnabled() || !isInGame()) return;

        class_4184 camera = mc.field_1773.method_19418();
        // The partial tick is passed on so worldToScreen asks for the field of view at the same
        // point in the frame.
        float tickDelta = tickCounter.method_60637(true);
        long now = System.currentTimeMillis();

        for (TrapMarker trap : activeTraps) {
            long remaining = trap.endTime - now;
            // Markers are removed only in onTick, so between ticks some may already be past
            // endTime; these are skipped instead of showing a zero or negative timer.
            if (remaining <= 0) continue;

            // The label is anchored above the horizontal centre of the marker's block, two blocks
            // up.
            double wx = trap.pos.method_10263() + 0.5;
            double wy = trap.pos.method_10264() + 2.0;
            double wz = trap.pos.method_10260() + 0.5;

            // null means the point is behind the camera or far outside the screen; no label is
            // drawn for it.
            class_243 pos2d = worldToScreen(wx, wy, wz, camera, tickDelta);
            if (pos2d == null) continue;

            // The remaining time is passed in seconds: 12 345 ms remaining becomes 12.345f for the
            // formatter.
            String text = TextFormatter.text(timerText1(), timerText2())
                    .formatted(remaining / 1000.0f);
            drawTimerLabel(ctx, text,
                    (float) pos2d.field_1352,
                    (float) pos2d.field_1351);
        }
    }

    /**
     * Draws a glass panel centred on (cx, cy) holding a 9.5-px item icon followed by the text.
     * Every layout value below is derived from the five constants at the top.
     */
    private void drawTimerLabel(class_332 ctx, String text, float cx, float cy) {
        float fontSize = 5.8f;
        float iconSpace = 9.5f;
        float gap = 2.5f;
        float boxH = 13.0f;
        float pad = 5.5f;

        // Example: if the text measures 30 px, textW is 9.5 + 2.5 + 30 = 42.
        float textW = iconSpace + gap + FontRenderer.getTextWidth(text, fontSize, FontStyle.SEMIBOLD);

        // With textW = 42, the panel starts at cx − 21 − 5.5 = cx − 26.5 and spans 53 px by 13 px,
        // centred on the projected point.
        BlurRenderer.drawGlassPanel(ctx, cx - textW / 2.0f - pad,
                cy - boxH / 2.0f,
                textW + pad * 2.0f, boxH, 3.5f, 0, 0.6f, 1.0f);

        // From here on, coordinates are relative to the label centre because of the translation
        // below. startX = −21 in the example puts the icon at the panel's inner left edge.
        float startX = -(textW / 2.0f);
        float centerY = -(boxH / 2.0f);

        ctx.method_51448().method_22903();
        // Moves the origin to the label centre and raises z to 400, so the icon and text are drawn
        // in front of the panel.
        ctx.method_51448().method_46416(cx, cy, 400.0f);

        float textShiftY = -0.5f;
        // (13 − 9.5) / 2 − 0.5 = 1.25, so the icon's top sits at −6.5 + 1.25 = −5.25 relative to
        // the centre.
        float iconY = centerY + (boxH - iconSpace) / 2.0f - 0.5f;
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(startX, iconY, 0.0f);
        // items render at 16px, scale down to the icon slot
        ctx.method_51448().method_22905(iconSpace / 16.0f,
                iconSpace / 16.0f,
                1.0f);
        // Drawn at (0, 0) because the translation and the 9.5/16 = 0.59375 scale already place and
        // size it; the inner push and pop keep that scale away from the text.
        ctx.method_51427(new class_1799(class_1802.field_22021), 0, 0);
        ctx.method_51448().method_22909();

        float textX = startX + iconSpace + gap;
        // −6.5 + (13 − 5.8) / 2 − 0.5 = −3.4: the text is vertically centred in the box and then
        // shifted up half a pixel.
        float textY = centerY + (boxH - fontSize) / 2.0f + textShiftY;
        // If the text contains any of the four marker strings, it is drawn with 0xFF5555 instead
        // of 0xFFFFFFFF.
        int textColor = (text.contains(highlightMarker1()) || text.contains(highlightMarker2()) || text.contains(highlightMarker3()) || text.contains(highlightMarker4()))
                ? 0xFF5555
                : 0xFFFFFFFF;
        FontRenderer.drawText(ctx, text, textX, textY, fontSize, textColor, FontStyle.SEMIBOLD);

        // Matches the push before the translation to the label centre, leaving the matrix stack as
        // it was on entry.
        ctx.method_51448().method_22909();
    }

    /**
     * Called for every world frame. It sets up blending with no depth test, translates into
     * camera-relative space, draws the shape for each enabled feature whose item is held, then
     * restores the render state.
     */
    private void onWorldRender(WorldRenderContext ctx) {
        if (!isEnabled() || !isInGame()) return;

        class_4587 matrices = ctx.matrixStack();
        class_243 camPos = ctx.camera().method_19326();

        class_1799 held = mc.field_1724.method_6047();
        class_1792 heldItem = held.method_7909();
        // Lowercased once here, so each feature's substring test below compares against the
        // lowercased display name.
        String heldName = held.method_7964().getString().toLowerCase();

        class_2338 playerPos = mc.field_1724.method_24515();
        // Falls back to 1.0, meaning the current tick position, when the context provides no tick
        // counter.
        float tickDelta = ctx.tickCounter() == null ? 1.0f : ctx.tickCounter().method_60637(true);
        // Discs centred on the player use this blended position so they move smoothly between
        // ticks; boxes use the block position playerPos instead.
        class_243 playerActual = interpolatedPos(mc.field_1724, tickDelta);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With the depth test off and depth writes off, shapes stay visible behind blocks and do
        // not hide later geometry.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        // Culling is off because the faces and fan triangles are emitted in mixed winding; with
        // culling on, some of them would vanish depending on the view side.
        RenderSystem.disableCull();
        RenderSystem.lineWidth(2.0f);
        RenderSystem.setShader(class_10142.field_53876);
        matrices.method_22903();
        // Translating by the negative camera position lets every shape pass plain world
        // coordinates; pushed first so the pop at the end undoes it.
        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

        // Example: with playerPos (10, 64, 10), the box runs from (8, 64, 8) to (13, 68, 13): five
        // blocks wide and four tall around the player's column. Another player standing at x =
        // 13.0 counts as inside because hasPlayerInBox uses inclusive bounds.
        if (trapEnabled.get() && heldItem == class_1802.field_22021) {
            class_2338 s = playerPos.method_10069(-2, 0, -2);
            class_2338 e = playerPos.method_10069(3, 4, 3);
            renderBox(matrices, s, e, applyInsideColor(trapColor.get(), hasPlayerInBox(s, e)));

            // Shown only together with the normal trap box. For the same playerPos it spans (6,
            // 64, 6) to (14, 68, 14).
            if (dragonTrapEnabled.get()) {
                class_2338 ds = playerPos.method_10069(-4, 0, -4);
                class_2338 de = playerPos.method_10069(4, 4, 4);
                renderBox(matrices, ds, de, applyInsideColor(dragonTrapColor.get(), hasPlayerInBox(ds, de)));
            }
        }

        // renderPlast chooses between an axis-aligned slab and diagonal tiles depending on where
        // the player looks.
        if (plastEnabled.get() && heldItem == class_1802.field_8551) renderPlast(matrices, playerPos, tickDelta);

        // Requires both the item constant and a name substring, so other stacks of the same item
        // draw nothing. The radius of 10 is the same one used for the inside test.
        if (dustEnabled.get() && heldItem == class_1802.field_8479 && heldName.contains(dustItemName())) {
            renderDisc(matrices, playerActual, 10.0, applyInsideColor(dustColor.get(), isPlayerNear(playerActual, 10.0)));
        }
        if (disorientEnabled.get() && heldItem == class_1802.field_8449 && heldName.contains(disorientItemName())) {
            renderDisc(matrices, playerActual, 10.0, applyInsideColor(disorientColor.get(), isPlayerNear(playerActual, 10.0)));
        }
        // Same pattern as the disc above, with a 2-block radius around the player.
        if (godAuraEnabled.get() && heldItem == class_1802.field_8614 && heldName.contains(godAuraItemName())) {
            renderDisc(matrices, playerActual, 2.0, applyInsideColor(godAuraColor.get(), isPlayerNear(playerActual, 2.0)));
        }
        // Centred on where the simulated throw lands instead of on the player; no disc is drawn if
        // the path hits nothing within 200 steps.
        if (freezeEnabled.get() && heldItem == class_1802.field_8543 && heldName.contains(freezeItemName())) {
            class_243 center = raycastFromPlayer(mc.field_1724);
            if (center != null) renderDisc(matrices, center, 7.0, applyInsideColor(freezeColor.get(), isPlayerNear(center, 7.0)));
        }

        // Pops the camera translation before restoring the depth, cull and blend state changed at
        // the start.
        matrices.method_22909();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    // Steps a falling throw trajectory from the eyes until it hits a block
    private class_243 raycastFromPlayer(class_1657 player) {
        // The start point is 0.1 below the value returned by method_23320.
        double x = player.method_23317();
        double y = player.method_23320() - 0.1;
        double z = player.method_23321();
        float yaw = player.method_36454();
        float pitch = player.method_36455();
        // 0.017453292 is π/180, converting degrees to radians. At pitch 0 and yaw 0 the vector is
        // (0, 0, 1); at pitch −90 it is (0, 1, 0).
        double dx = -class_3532.method_15374(yaw * 0.017453292f) * class_3532.method_15362(pitch * 0.017453292f);
        double dy = -class_3532.method_15374(pitch * 0.017453292f);
        double dz = class_3532.method_15362(yaw * 0.017453292f) * class_3532.method_15362(pitch * 0.017453292f);
        // Normalised, then scaled so the first step covers 1.5 blocks.
        class_243 dir = new class_243(dx, dy, dz).method_1029().method_1021(1.5);

        // Each iteration raycasts one straight segment of the path, so a hit within a step is
        // found exactly rather than only at step ends.
        for (int i = 0; i < 200; i++) {
            class_243 start = new class_243(x, y, z);
            class_243 end = start.method_1019(dir);
            // The raycast is built from this step's segment with mc.field_1724 passed in, using
            // the class_3959 options shown.
            class_3959 ctx = new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player);
            class_239 hit = mc.field_1687.method_17742(ctx);
            // Any result type other than class_239.class_240.field_1333 ends the search, and the
            // exact hit point is returned.
            if (hit.method_17783() != class_239.class_240.field_1333) {
                return hit.method_17784();
            }

            x = end.field_1352;
            y = end.field_1351;
            z = end.field_1350;
            // Each step keeps 99 % of the velocity and loses 0.03 vertically. From a level throw
            // the vertical steps go 0, −0.03, −0.0597, …, bending the path downward.
            dir = dir.method_1021(0.99)
                    .method_1023(0.0, 0.03, 0.0);
        }
        return null;
    }

    /**
     * The faces get the alpha-capped colour so the box is translucent; the outline keeps the full
     * colour so its edges stay distinct.
     */
    private void renderBox(class_4587 m, class_2338 start, class_2338 end, int color) {
        renderBoxFaces(m, start, end, fixColorAlpha(color));
        renderBoxOutline(m, start, end, color);
    }

    /**
     * Emits six four-vertex quads, one per face of the box between the two corners, and draws them
     * at once.
     */
    private void renderBoxFaces(class_4587 m, class_2338 start, class_2338 end, int color) {
        // The buffer's draw mode and vertex format must match what addQuad writes: a position and
        // a colour per vertex.
        class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        org.joml.Matrix4f mat = m.method_23760().method_23761();
        float alpha = alpha(color);
        float r = getRed(color);
        float g = getGreen(color);
        float b = getBlue(color);

        float x1 = start.method_10263();
        float y1 = start.method_10264();
        float z1 = start.method_10260();
        float x2 = end.method_10263();
        float y2 = end.method_10264();
        float z2 = end.method_10260();

        // These two quads are the bottom and top faces; the four after them are the sides.
        addQuad(buf, mat, x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, r, g, b, alpha);
        addQuad(buf, mat, x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, r, g, b, alpha);
        addQuad(buf, mat, x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, r, g, b, alpha);
        addQuad(buf, mat, x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2, r, g, b, alpha);
        addQuad(buf, mat, x2, y1, z2, x2, y2, z2, x1, y2, z2, x1, y1, z2, r, g, b, alpha);
        addQuad(buf, mat, x1, y1, z2, x1, y2, z2, x1, y2, z1, x1, y1, z1, r, g, b, alpha);

        class_286.method_43433(buf.method_60800());
    }

    /**
     * Emits the 12 box edges as 24 vertices, two per line, and draws them in one call.
     */
    private void renderBoxOutline(class_4587 m, class_2338 start, class_2338 end, int color) {
        class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        org.joml.Matrix4f mat = m.method_23760().method_23761();
        float alpha = alpha(color);
        float r = getRed(color);
        float g = getGreen(color);
        float b = getBlue(color);

        float x1 = start.method_10263();
        float y1 = start.method_10264();
        float z1 = start.method_10260();
        float x2 = end.method_10263();
        float y2 = end.method_10264();
        float z2 = end.method_10260();

        // The edges come in three groups of four: bottom rectangle, top rectangle, vertical posts.
        addLine(buf, mat, x1, y1, z1, x2, y1, z1, r, g, b, alpha);
        addLine(buf, mat, x2, y1, z1, x2, y1, z2, r, g, b, alpha);
        addLine(buf, mat, x2, y1, z2, x1, y1, z2, r, g, b, alpha);
        addLine(buf, mat, x1, y1, z2, x1, y1, z1, r, g, b, alpha);
        addLine(buf, mat, x1, y2, z1, x2, y2, z1, r, g, b, alpha);
        addLine(buf, mat, x2, y2, z1, x2, y2, z2, r, g, b, alpha);
        addLine(buf, mat, x2, y2, z2, x1, y2, z2, r, g, b, alpha);
        addLine(buf, mat, x1, y2, z2, x1, y2, z1, r, g, b, alpha);
        addLine(buf, mat, x1, y1, z1, x1, y2, z1, r, g, b, alpha);
        addLine(buf, mat, x2, y1, z1, x2, y2, z1, r, g, b, alpha);
        addLine(buf, mat, x2, y1, z2, x2, y2, z2, r, g, b, alpha);
        addLine(buf, mat, x1, y1, z2, x1, y2, z2, r, g, b, alpha);

        class_286.method_43433(buf.method_60800());
    }

    /**
     * Writes four vertices in the given order, each transformed by mat and given the same colour.
     * Since culling is off in onWorldRender, the order does not hide faces.
     */
    private void addQuad(class_287 buf, org.joml.Matrix4f mat,
                         float x1, float y1, float z1,
                         float x2, float y2, float z2,
                         float x3, float y3, float z3,
                         float x4, float y4, float z4,
                         float r, float g, float b, float a) {
        buf.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        buf.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
        buf.method_22918(mat, x3, y3, z3).method_22915(r, g, b, a);
        buf.method_22918(mat, x4, y4, z4).method_22915(r, g, b, a);
    }

    /**
     * Writes the two end points of one segment with a shared colour; the caller's buffer mode
     * decides how they join.
     */
    private void addLine(class_287 buf, org.joml.Matrix4f mat, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        buf.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        buf.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
    }

    /**
     * The slab's position depends on where mc.field_1724 looks. An axis direction from
     * getLookDirection selects one of six fixed boxes; a roughly diagonal look draws a set of
     * tiles instead.
     */
    private void renderPlast(class_4587 m, class_2338 p, float tick) {
        // Diagonal looks are tested first, so the axis choice only runs when the yaw is more than
        // 20° from every diagonal or the pitch is steep.
        if (!isDiagonalLook(tick)) {
            class_2350 dir = getLookDirection(tick);
            class_2338 start = p;
            class_2338 end = null;
            class_2338 endClose = null;
            // Each case sets the two corners of a box relative to p. For field_11043 (look toward
            // negative z), (−2, 0, −4) to (3, 4, −2) gives a slab five wide, two deep and four
            // tall, two blocks ahead.
            switch (dir) {
                case field_11043 -> {
                    end = start.method_10069(-2, 0, -4);
                    endClose = start.method_10069(3, 4, -2);
                }
                case field_11035 -> {
                    end = start.method_10069(-2, 0, 2);
                    endClose = start.method_10069(3, 4, 4);
                }
                case field_11039 -> {
                    end = start.method_10069(-4, 0, -2);
                    endClose = start.method_10069(-2, 4, 3);
                }
                // Toward positive x the slab spans x + 2 to x + 4 and the full five-block width in
                // z, mirroring the negative-z case.
                case field_11034 -> {
                    end = start.method_10069(2, 0, -2);
                    endClose = start.method_10069(4, 4, 3);
                }
                // Looking steeply up puts a five-by-five, two-high slab from 3 to 5 blocks above
                // p; looking down puts one from 5 to 3 below.
                case field_11036 -> {
                    end = start.method_10069(-2, 3, -2);
                    endClose = start.method_10069(3, 5, 3);
                }
                case field_11033 -> {
                    end = start.method_10069(-2, -5, -2);
                    endClose = start.method_10069(3, -3, 3);
                }
                default -> {
                }
            }
            // end stays null only if the switch hits default, in which case nothing is drawn.
            if (end != null) renderBox(m, end, endClose, applyInsideColor(plastColor.get(), hasPlayerInBox(end, endClose)));
            return;
        }

        // Only the signs of the horizontal look components are used, so every yaw inside the same
        // diagonal window gives the same tile layout.
        class_243 look = getLookVec(tick);
        int dx = look.field_1352 >= 0.0 ? 1 : -1;
        int dz = look.field_1350 >= 0.0 ? 1 : -1;
        renderPlastTiles(m, p, dx, dz);
    }

    // Diagonal plast: columns in a 2x4 area rotated 45 degrees towards the look direction
    private void renderPlastTiles(class_4587 m, class_2338 playerBlock, int dx, int dz) {
        List<class_2338> tiles = new ArrayList<>();
        // 1/√2; with it the two expressions below rotate the grid by 45°.
        double dot = 1.0 / Math.sqrt(2.0);

        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                double bx = x + 0.5;
                double bz = z + 0.5;
                // rx is the distance along the look diagonal (dx, dz) and rz the distance across
                // it. Example with dx = dz = 1: cell (1, 1) has centre (1.5, 1.5), giving rx ≈
                // 2.12 and rz = 0, so it is kept. Cell (0, 0) gives rx ≈ 0.71 and is dropped.
                double rx = (bx * dx + bz * dz) * dot;
                double rz = (bx * -dz + bz * dx) * dot;

                // The range keeps cells whose centre lies 2–4 blocks ahead along the diagonal and
                // within 2 blocks of it sideways. The ±5 loop bounds are wide enough to contain
                // every such cell.
                if (rx < 2.0 || rx > 4.0 || rz < -2.0 || rz > 2.0) continue;

                tiles.add(playerBlock.method_10069(x, 0, z));
            }
        }

        // One shared colour for every tile: if another player is in any single tile, the whole
        // plast is recoloured.
        boolean anyInside = false;
        for (class_2338 tile : tiles) {
            if (hasPlayerInBox(tile, tile.method_10069(1, 4, 1))) {
                anyInside = true;
                break;
            }
        }

        // Each tile is drawn as its own one-block-wide, four-tall box, so the outline shows the
        // individual columns.
        int color = applyInsideColor(plastColor.get(), anyInside);
        for (class_2338 tile : tiles) {
            renderBox(m, tile, tile.method_10069(1, 4, 1), color);
        }
    }

    /**
     * Same split as renderBox: a translucent fill from fixColorAlpha, then a ring outline in the
     * full colour.
     */
    private void renderDisc(class_4587 m, class_243 center, double radius, int color) {
        renderFilledDisc(m, center, radius, fixColorAlpha(color));
        renderRingDisc(m, center, radius, color);
    }

    private void renderFilledDisc(class_4587 m, class_243 center, double radius, int color) {
        class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        org.joml.Matrix4f mat = m.method_23760().method_23761();
        float r = getRed(color);
        float g = getGreen(color);
        float b = getBlue(color);
        float a = alpha(color);
        // Raised 0.1 above the centre height so the fill does not sit exactly on the block
        // surface.
        float y = (float) center.field_1351 + 0.1f;

        // A fan of 48 triangles, 7.5° each. Every triangle repeats the centre vertex and shares an
        // edge point with the next, so the buffer holds 144 vertices.
        for (int i = 0; i < 48; i++) {
            double angle1 = i * Math.PI * 2.0 / 48.0;
            double angle2 = (i + 1) * Math.PI * 2.0 / 48.0;

            float x1 = (float)(center.field_1352 + Math.cos(angle1) * radius);
            float z1 = (float)(center.field_1350 + Math.sin(angle1) * radius);
            float x2 = (float)(center.field_1352 + Math.cos(angle2) * radius);
            float z2 = (float)(center.field_1350 + Math.sin(angle2) * radius);

            buf.method_22918(mat, (float) center.field_1352, y, (float) center.field_1350).method_22915(r, g, b, a);
            buf.method_22918(mat, x1, y, z1).method_22915(r, g, b, a);
            buf.method_22918(mat, x2, y, z2).method_22915(r, g, b, a);
        }

        class_286.method_43433(buf.method_60800());
    }

    /**
     * Traces the circle edge at the same 0.1 lift as the fill.
     */
    private void renderRingDisc(class_4587 m, class_243 center, double radius, int color) {
        class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_29345, class_290.field_1576);
        org.joml.Matrix4f mat = m.method_23760().method_23761();
        float r = getRed(color);
        float g = getGreen(color);
        float b = getBlue(color);
        float a = alpha(color);

        // Uses 49 points (i from 0 to 48) because the last one repeats the first at 360°, closing
        // the ring.
        for (int i = 0; i <= 48; i++) {
            double ang = i * Math.PI * 2.0 / 48.0;
            double px = center.field_1352 + Math.cos(ang) * radius;
            double pz = center.field_1350 + Math.sin(ang) * radius;
            buf.method_22918(mat, (float) px, (float) center.field_1351 + 0.1f, (float) pz).method_22915(r, g, b, a);
        }

        class_286.method_43433(buf.method_60800());
    }

    // Fill colour: zero alpha counts as opaque, then alpha is capped at 70
    private int fixColorAlpha(int color) {
        // Example: 0xFFFF5555 has alpha 255, capped to 70 (0x46), giving 0x46FF5555. 0x00FF5555 is
        // treated as 255 first and so also becomes 0x46FF5555.
        int aByte = (color >>> 24) & 0xFF;
        if (aByte == 0) aByte = 255;
        return (color & 0x00FFFFFF) | (Math.min(aByte, 70) << 24);
    }

    /**
     * Turns bits 16–23 into 0..1; getGreen and getBlue do the same for bits 8–15 and 0–7.
     */
    private float getRed(int color) {
        return ((color >> 16) & 0xFF) / 255.0f;
    }

    private float getGreen(int color) {
        return ((color >> 8) & 0xFF) / 255.0f;
    }

    private float getBlue(int color) {
        return (color & 0xFF) / 255.0f;
    }

    /**
     * Matches fixColorAlpha's rule that an alpha byte of 0 means fully opaque: 0x00112233 yields
     * 1.0 rather than 0.
     */
    private float alpha(int color) {
        int a = (color >>> 24) & 0xFF;
        return (a != 0 ? a : 255) / 255.0f;
    }

    /**
     * Used by every shape, so the setting playerInsideColor overrides every feature colour while
     * its test is true.
     */
    private int applyInsideColor(int color, boolean inside) {
        return inside ? playerInsideColor.get() : color;
    }

    /**
     * Compares squared distance against radius² to avoid a square root. Skips mc.field_1724, so
     * the player holding the item never triggers the inside colour.
     */
    private boolean isPlayerNear(class_243 pos, double radius) {
        double r2 = radius * radius;
        for (class_1657 e : mc.field_1687.method_18456()) {
            if (e == mc.field_1724) continue;
            if (e.method_5707(pos) <= r2) return true;
        }
        return false;
    }

    /**
     * Blends each stored coordinate (field_6014, field_6036, field_5969) toward the current one by
     * tickDelta: 0 gives the stored value, 1 the current one.
     */
    private class_243 interpolatedPos(class_1657 player, float tickDelta) {
        return new class_243(
                class_3532.method_16436(tickDelta, player.field_6014, player.method_23317()),
                class_3532.method_16436(tickDelta, player.field_6036, player.method_23318()),
                class_3532.method_16436(tickDelta, player.field_5969, player.method_23321())
        );
    }

    /**
     * A pitch of −60° or below gives field_11036 and 60° or above gives field_11033. Otherwise the
     * larger horizontal look component picks the axis and its sign picks the direction. Example:
     * yaw 30°, pitch 0 gives x = −0.5 and z = 0.866, so the result is field_11035.
     */
    private class_2350 getLookDirection(float tick) {
        class_243 look = getLookVec(tick);
        double ax = Math.abs(look.field_1352);
        double az = Math.abs(look.field_1350);
        // Pitch is blended between field_6004 and the current value, so the switch follows the
        // rendered view rather than the last tick.
        float pitch = class_3532.method_16439(tick, mc.field_1724.field_6004, mc.field_1724.method_36455());
        if (pitch <= -60.0f) return class_2350.field_11036;
        if (pitch >= 60.0f) return class_2350.field_11033;
        // When |x| equals |z| exactly, the x axis wins because of >=.
        if (ax >= az) return look.field_1352 >= 0.0 ? class_2350.field_11034 : class_2350.field_11039;
        return look.field_1350 >= 0.0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    // True when looking roughly horizontally along one of the four diagonals
    private boolean isDiagonalLook(float tick) {
        if (Math.abs(class_3532.method_16439(tick, mc.field_1724.field_6004, mc.field_1724.method_36455())) >= 60.0f) return false;
        // Yaw is blended, then wrapped with method_15393 so that, for example, 315° and −45°
        // compare the same.
        float yaw = class_3532.method_15393(class_3532.method_16439(tick, mc.field_1724.field_5982, mc.field_1724.method_36454()));
        return approxEqual(yaw, 45.0f) || approxEqual(yaw, -45.0f) || approxEqual(yaw, 135.0f) || approxEqual(yaw, -135.0f);
    }

    /**
     * Wraps the difference before comparing, so 179° and −179° are 2° apart. A 20° window around
     * 45° accepts yaws from 25° to 65°.
     */
    private boolean approxEqual(float a, float b) {
        float diff = class_3532.method_15393(a - b);
        return Math.abs(diff) <= 20.0f;
    }

    /**
     * Builds a unit look vector from the blended yaw and pitch, using the same formula as
     * raycastFromPlayer.
     */
    private class_243 getLookVec(float tick) {
        float yaw = class_3532.method_16439(tick, mc.field_1724.field_5982, mc.field_1724.method_36454());
        float pitch = class_3532.method_16439(tick, mc.field_1724.field_6004, mc.field_1724.method_36455());
        float f = yaw * 0.017453292f;
        float g = pitch * 0.017453292f;
        // Negative pitch points up: pitch −90° gives y = 1.
        double x = -class_3532.method_15374(f) * class_3532.method_15362(g);
        double y = -class_3532.method_15374(g);
        double z = class_3532.method_15362(f) * class_3532.method_15362(g);
        return new class_243(x, y, z);
    }

    /**
     * min and max make the corner order irrelevant. All six bounds are inclusive and integer, and
     * each player is tested by its position point, not its whole body.
     */
    private boolean hasPlayerInBox(class_2338 a, class_2338 b) {
        double minX = Math.min(a.method_10263(), b.method_10263());
        double minY = Math.min(a.method_10264(), b.method_10264());
        double minZ = Math.min(a.method_10260(), b.method_10260());
        double maxX = Math.max(a.method_10263(), b.method_10263());
        double maxY = Math.max(a.method_10264(), b.method_10264());
        double maxZ = Math.max(a.method_10260(), b.method_10260());

        for (class_1657 e : mc.field_1687.method_18456()) {
            if (e == mc.field_1724) continue;
            double x = e.method_23317();
            double y = e.method_23318();
            double z = e.method_23321();
            // Example: for corners (8, 64, 8) and (13, 68, 13), a player at (13.0, 66, 9) is
            // inside while one at (13.1, 66, 9) is not.
            if (x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ) return true;
        }
        return false;
    }

    /**
     * Returns a class_243 holding screen x and y (z = 0), or null when the point is behind the
     * camera or more than 500 px outside the window.
     */
    private static class_243 worldToScreen(double x, double y, double z, class_4184 camera, float tickDelta) {
        class_243 camPos = camera.method_19326();
        Vector4f vec = new Vector4f(
                (float)(x - camPos.field_1352),
                (float)(y - camPos.field_1351),
                (float)(z - camPos.field_1350),
                1.0f
        );
        // Rotating by the conjugate of the camera orientation moves the camera-relative point into
        // view space, where the camera looks along −z.
        vec.rotate(new Quaternionf(camera.method_23767()).conjugate());

        // A point level with or behind the camera has z ≥ 0 and cannot be projected.
        if (vec.z >= 0.0f) return null;

        // The field of view comes in degrees from GameRendererAccessor.invokeGetFov; halving it
        // and taking the tangent gives the slope of the upper view edge.
        float fovRad = (float) Math.tan(Math.toRadians(((GameRendererAccessor) mc.field_1773)
                .invokeGetFov(camera, tickDelta, true)
        ) / 2.0);
        float screenW = mc.method_22683().method_4486();
        float screenH = mc.method_22683().method_4502();
        // Example: a 480-px-high window and a 70° field of view give tan 35° ≈ 0.700, so scale ≈
        // 342.7 px per unit of slope.
        float scale = screenH / 2.0f / fovRad;

        // Perspective divide: dividing by −z shrinks distant points. With scale 342.7, a point 1
        // to the right and 10 ahead lands 34.3 px right of centre. sy is subtracted because screen
        // y grows downward.
        float sx = screenW / 2.0f + vec.x / -vec.z * scale;
        float sy = screenH / 2.0f - vec.y / -vec.z * scale;

        // The 500-px margin lets labels partly off screen still be drawn, while points near the
        // view edge with huge projected values are dropped.
        if (sx < -500.0f || sx > screenW + 500.0f
                || sy < -500.0f || sy > screenH + 500.0f) return null;

        return new class_243(sx, sy, 0.0);
    }

    /**
     * Holds one cached linkage outcome: either a value (a call site or a method handle) or the
     * LinkageError hit while producing it.
     */
    private static final class Linkage {
        /**
         * Indices 0 to 48 are all in use: cell 1 holds the bootstrap handle and every other index
         * belongs to one string accessor. A new accessor needs a new index and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(49);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty cell, so if two threads link the same cell at once the
         * first stored result wins. The method returns whatever the cell holds afterwards, which
         * may be the other thread's result.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every call, so a cell whose linking failed never
         * retries.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with arguments, where index 2 must be the expected MethodType. It
         * rejects results that are not a CallSite or whose target type differs.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // This type check is what makes the accessors' invokeExact with no arguments and a
                // String result type-correct.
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
         * Requires a bootstrap whose first parameter is a MethodHandles.Lookup and that takes at
         * least two. It then casts the bootstrap's result to the Class at arguments[2] through an
         * identity handle, so a result of the wrong type fails there.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity(
                        (Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError. A LinkageError cause is
         * returned as is; otherwise the mapping is IllegalAccessError, NoSuchMethodError or
         * NoSuchFieldError, defaulting to IncompatibleClassChangeError.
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
            // The cause is set to the reflective exception's own cause when present, or else to
            // the exception itself, so the original failure stays in the stack trace.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked generic cast lets any Throwable, checked ones included, escape without
         * wrapping. The RuntimeException return type exists only so callers can write throw and
         * satisfy the compiler.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Gives the internal name for the trapEnabled setting. The first call links a call site in
     * cell 0 and stores either it or the LinkageError; every call then invokes its target with no
     * arguments and returns the String.
     */
    private static String trapEnabledName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lilIiIlIIiIIIiillIIIIliIIIIlIliIiiiiIilIiilIIIIlIilllIiIIliIiIiIIIIllllllil", stringType(),
                        "kIowSigfv+kSY7w4OIEyLQCGeW0K2svC+xvIo42+uNR2l0dCwpK0qA==",
                        "1SogVK5xhrbAx5rjGqsqX3oglSQk5EkXDauwYpm/RbI=", 340, 5),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }

        // Throwables from the target, and a cached linkage error from get(), are rethrown
        // unchanged through pass.
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds the static bootstrap method on BootstrapHost once and caches it in cell 1. Every
     * string accessor calls this before linking its own cell.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);

        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                                "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Must match the arguments every accessor passes to site: lookup, name, MethodType, two
     * Strings and two ints, returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                String.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * A no-argument method returning String: the type site checks each call-site target against,
     * and the shape invokeExact relies on.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = new Class<?>[]{};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2; supplies the display name for the trapEnabled toggle. It is read while field
     * initialisers run, so a linking failure here surfaces while the module is being constructed.
     */
    private static String trapEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiIiililIlIliilIiiilIliiIlIlllllIIlIIlIiIlIiIIiliiiiliIilIIlliIililiIiI", stringType(),
                        "59M9io2zNFlCEix7Fyf3iPMjONMc3FJeHYqXkKaL1JzhUFzxi0IqwA==",
                        "MfeRWmNJSAz4NzxKrZ//9PMDVjhifExKzECr6o9BtaE=", 341, 7),
                        null);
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
     * Cell 3; the internal name of the trapColor setting. Linking follows the same pattern as cell
     * 0.
     */
    private static String trapColorName() {
        Linkage linked = Linkage.cells.get(3);

        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lIIilIIlIlIiIllilIlIIIIlIIiillIiiIillIIiIlIllIllilliIlIillIiillIlIlIlII", stringType(),
                        "8TLsS0ZpgKr5tEDxpUHhQ7ZPiJNQsjEYFGNYPtZFWq6GUreGJwcTxdOObI0KEOq72Q==",
                        "EhdgIZ3m9hH3t9qPFO5SkFY5YVXZlHkTrn2ofd42Tq4=", 342, 7),
                        null);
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
     * Cell 4; the display name shown for trapColor.
     */
    private static String trapColorDisplayName() {
        Linkage linked = Linkage.cells.get(4);

        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liIIIiiiIIlllllilIiiIIllIilIilillililIlIlIIIliliiIiiiIiIilliIIiIlli", stringType(),
                        "kLcSsNivUpj7T16qrHFqoVKF07qOb6pQVA9bzXabKvDDy1xlkIk=",
                        "QReCeVZQOEAgG/bDKTRbhJC6JNuEp0Gjv75wasIyqeQ=", 343, 5),
                        null);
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
     * Cell 5; the description text passed to the trapColor setting.
     */
    private static String trapColorDescription() {
        Linkage linked = Linkage.cells.get(5);

        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iIIiiiiIIilIIIIIIlIlIIIiIIiIiIiIllIlIIilIliIIiIIilllIlillIlll", stringType(),
                        "DKzOXA8i6WIMJXdD82vgU19K7GrzGCHgXZuX/0ROVPPOy4CkY+3XjaXWCzvbv0rhU0eOQ2H8HZuyf3/15deHmMsAKHt2uI+H9ew9iTfxcdX5Yw==",
                        "kNoEH/dls5iQYQCucRsjUgj2bbcH4VJnZmAd1AmSNZc=", 344, 7),
                        null);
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
     * Cell 6; the internal name of the dragonTrapEnabled toggle, whose default is false, unlike
     * the other feature toggles.
     */
    private static String dragonTrapEnabledName() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiiiiIiIililIIllIiiIIIlIIIiliIllliIIlllIlIiIIiilIiiIiIiiiIIIiIliiIllIiIiIlIilIlIliIlIliIlIlIIli",
                        stringType(),
                        "UXVU9qfEYdnhWec5AmczD2JdMfoQ9JbHPgkTciCHbi98TKYTSmqOL8JVkm19zOqKu0VBmbC0ttqi",
                        "sLvI26BqmhIqW8/yTBmPeWWPrQXliAaRu1ETiUrm3bw=", 345, 4),
                        null);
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
     * Cell 7; the display name of dragonTrapEnabled.
     */
    private static String dragonTrapEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIlllIiilIIiilIiiliiliiIliIlIilliIIiIIiIIiliIIIllliIIIlliIiiIlIliilIIiIiiIiiiIii", stringType(),
                        "2bc8+H2wvv8RjROdwWib2T6nYoM40Y8rOnVQh9Lxn8ZQYrGp9M2/01q/ymCOHZg=",
                        "OKzk1SlPEwE4n2uEetQhLE3TOr+f6vToh2kFZINBy+Q=", 346, 0),
                        null);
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
     * Cell 8; the internal name of dragonTrapColor, which is visible only while dragonTrapEnabled
     * is on.
     */
    private static String dragonTrapColorName() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "illilillIIIiiiiiilIIiIIlllliIiIiiliIilllIIllIililiiiIiiilIIIllllIIIII", stringType(),
                        "UYA1r7Z3rPGkAKVIUGNjsWow7wqparYK5ISfkYm2SLJCDj2+jLrHpHw1u36orV4W3gK1iFvAj4tf7qVrR0WfYgSTWDQ=",
                        "l9FghJYNdjZRPlYXQUr1D8YGU2cGK45zmC1x0e2cLt0=", 347, 6),
                        null);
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
     * Cell 9; the display name of dragonTrapColor.
     */
    private static String dragonTrapColorDisplayName() {
        Linkage linked = Linkage.cells.get(9);

        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IiiillIlliiliiIlilIiIilliiliiliIilIlIlilIlIIiliIIiilIIlIliliIIiliIiIiIillIiIlliliiIlIlIiliIII",
                        stringType(),
                        "xcYjyQliEo6AypLsBVJdgo+5ZRDELWpT07ffiA+RpkaMMqHON97H955eR7Ss",
                        "Sh+R7uoc5Z95HjQ4C6M8GlTRFufEuLWvUDhKlMUe4cI=", 348, 1),
                        null);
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
     * Cell 10; the description of dragonTrapColor.
     */
    private static String dragonTrapColorDescription() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiIiiIiiIIliIIiIlIlllIIilllilIIliIlIlliiIIliIlililI", stringType(),
                        "6zUy1o/ElreA+3ctL1y3aW2rXcqt8rtM3fDZ1d12Ex7U4bnzWR3bzYNtVMb5u5BTmfist33jytuvW4aSheJE49OnuvYESOYLQ1dE1BjUZ1zejmjjYwKvSrhaUix6QfUjrr5WoOY=",
                        "vgdRFf2hdfiWgyh2T7FDgXv96rB50SYS8IbZmVwdwt8=", 349, 3),
                        null);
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
     * Cell 11; the internal name of the dustEnabled toggle.
     */
    private static String dustEnabledName() {
        Linkage linked = Linkage.cells.get(11);

        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIliIlIIlilIiilliiIilIIiliIliilIIiIIliiIIlllIIllIIl", stringType(),
                        "cg1zpHByenkBZjDEiSnUY0tJbap/+xkavhdJR/95Ygwv1u0YhCfOMA+zn+m2+QE=",
                        "MQBYcJPUuRQ3xCoFAVReB1TltMLLbECtML04MBiEZeM=", 350, 0),
                        null);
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
     * Cell 12; the display name of dustEnabled.
     */
    private static String dustEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiIIliiIilliiiIIIIiIIliilllIIlIIillIiiIiIIilliIiIiIilIiiliiiIillIiiillllliiIIiIiIIlllIIiil",
                        stringType(),
                        "NqHU+4GOdOKU8FPaVGcK2iP6c1OD0STS5sLzq3gwL/5nvq9S69iSMA==",
                        "PCkR/PC+zWzChV+oAdkQ7yZs2e5qjXcAkGUPeCm0gg4=", 351, 4),
                        null);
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
     * Cell 13; the internal name of dustColor.
     */
    private static String dustColorName() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liIliIIIlIllilIiIlIIliIIIililiilIllllillllIIilIillliliIiIllIlIiIIllIilIiilIlilllIiiliiiiIIliiIIl",
                        stringType(),
                        "gjlg3YnJUi9td5QybGW3REHy4XQapzRbzeBHPWHvKYUSuCDg5os5YbazkU6w",
                        "iJkBDPP94eWSZJjLxJDdJvxj8z9QOhjkWzWsUHizpCo=", 352, 6),
                        null);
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
     * Cell 14; the display name of dustColor.
     */
    private static String dustColorDisplayName() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liIliIIIlllIillllIlIIiiiIliiiiilllIIIIllIilIIlliIilllilillliIlIi", stringType(),
                        "v5WW1pDQNg0BQWqi+mq/oSXElMeXGEldWhNx2D3ptSGm0G8hOyo=",
                        "S3jm7NQ/3mCVYZh/1TeG4gRyATEyM7QsMrkLWI+Bf/0=", 353, 1),
                        null);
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
     * Cell 15; the description of dustColor.
     */
    private static String dustColorDescription() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lIliiIiiillIiiliIiiilIIIiiiIilIlliIlIilillIiIiIillliiliIiiilliIIiiII", stringType(),
                        "Bb332HCuKhuMwl/I8BDt2x/KfmPZXdKt/KGFb9pK5x46rffvlarENQisewwZj7326R08zFVueMQe1nSTty67NE6GOEA3ebk=",
                        "RZ6NoA145Yalyk74rN03+GhwnL6wZMqOjQT2icr3YHU=", 354, 6),
                        null);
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
     * Cell 16; the internal name of the disorientEnabled toggle.
     */
    private static String disorientEnabledName() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lillIiiIlIIIiiIilIIillIiiiliIllIIiiiiIIIiIiillIilIlililllIillIIIiliiIiliIiIiiIIIl", stringType(),
                        "B+NriMnyILc7f7XcKnad7fllM9vN86MlpelxoDq4WxnMO1WEsi+4e560gRpHNcDZV7rXk0jb",
                        "H75MHWZvCF10diQd95/uUX/PicV4WjBET3Hn4I7b9Rw=", 355, 7),
                        null);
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
     * Cell 17; the display name of disorientEnabled.
     */
    private static String disorientEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiiiIlilIliililiIliliIlIIilliIilIlIllIiiIIillIIiIIlilIIIiliIiiIill", stringType(),
                        "NTK8b7EDM8SvR5pqvRIx0dfU6PEfNYaOTRG0UecpIbEpFUg9ajrQePlr6swH",
                        "Xa57XVYwbDMrVxAgkwOganVmQB1zwjNiJWL7WrYoYPo=", 356, 0),
                        null);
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
     * Cell 18; the internal name of disorientColor.
     */
    private static String disorientColorName() {
        Linkage linked = Linkage.cells.get(18);

        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIiIlIlIiiIilIililiIllliiIiIIIIiIIIIilliIilIiIIi", stringType(),
                        "JZi+s07IqrlIauiBLmP3hsdUP0cBUUJ6+j5ZYr70MdpA10DmTz/W3p1jy6HB/GWaGrX22ZUWDCBmw1e5B0ri",
                        "ZIZHvrxKyBxT+rNfwDWLQ6oAv84Zqc91N06YR51zAYc=", 357, 6),
                        null);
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
     * Cell 19; the display name of disorientColor.
     */
    private static String disorientColorDisplayName() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "llIiliIliIIiIiIlIIIIilIiiilliiIIiiiIiiIIIilIIlii", stringType(),
                        "2b4jdMewZULxuk+o7AEYug60HVpRZtYOFHK57ZfhOs1u+VJzdU+wP0ibSw==",
                        "EQvq2vr/Z4XSk2PJk+wvOfuZbpYpOKEvlOfX+H9zfiA=", 358, 5),
                        null);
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
     * Cell 20; the description of disorientColor.
     */
    private static String disorientColorDescription() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iiIlIliIlIiliIlIililliiililiIliIilIIIlilliiiiIiIiiiililii", stringType(),
                        "HaJ45vPWPAd8nJUXdXBrzpBEtPiZ6jjDiUgWirCNxDTBAqclPgoVV9joZhfAMT5pvBpq3gmg/acTZINDiQRtA0i2s0JdyBHxRFohHTJr",
                        "DNcIWUAJlM00PPsVtPiu3mQcF1vzcggxExUMC0qKYY4=", 359, 2),
                        null);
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
     * Cell 21; the internal name of the godAuraEnabled toggle.
     */
    private static String godAuraEnabledName() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IiIiIIIiIiIilIiiIillIiiliIIiIlllIlllIIlIlIllIllliiIlIIiilIIIiliIiIliIIiIiii", stringType(),
                        "+z2rL2H/NMKVz5QvU0/Ihmjsq061o6KsuYFqrW8AdLQcFHyYNf8nlQYTlCdrMsc=",
                        "xG3Lq8wSuih6TdOM9qZepUUL8M8v1EyNwuY6zk3LjrQ=", 360, 7),
                        null);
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
     * Cell 22; the display name of godAuraEnabled.
     */
    private static String godAuraEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IlliiIIlillIlIiililllIIliIIiilliIIliIiIllIlliiiIiiIlilIilillillIllIlliillliIiIilIli", stringType(),
                        "A9oDqmT3ATlZIOK1d3m6qpPf1lJ8skThLeWpupIb6Rv/HSldx5+6Amco65s=",
                        "yiRCTPOXv9Z+3ZawVJIR1Fb35EJ0l+T2eSoDSp7BqBw=", 361, 5),
                        null);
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
     * Cell 23; the internal name of godAuraColor.
     */
    private static String godAuraColorName() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IlliIiiIIlillliiliIiIlilIIillillliIlilIIIIIIiillllIIllliliIIlliiiIiiIiIIIIlillIilIlIIiIIiIlIiIll",
                        stringType(),
                        "SE1B4Tpso36SUbbF2OD5DU/v3A2g45IWNbJuv5E31isuwo2SKKebjEqimfbgEsUkniJ5cN2SJl11Ow==",
                        "RwtrsaQKXC30HaEJoO4XhoItBZ2qkeFvPEiV2KGg4UI=", 362, 7),
                        null);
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
     * Cell 24; the display name of godAuraColor.
     */
    private static String godAuraColorDisplayName() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IliiiIIiIiIillIIllIlllIllIlIillIIililiiIiIIllilililIlliiiIiiiiilIIlIlIlIililiIIilIIIl",
                        stringType(), "OI6x6Dc05pGyUyoDiQK+Rf79tCi3aj+DQrOABq2H5TzUfO7X495oYbiT",
                        "CZWRdTzIVl5ctxZj3fpD0C1SB/AdDG4m+iFVsz8smqU=", 363, 1),
                        null);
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
     * Cell 25; the description of godAuraColor.
     */
    private static String godAuraColorDescription() {
        Linkage linked = Linkage.cells.get(25);

        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liiiiIilliIIIIilIiIliiliiIlIIiiIliillliIiiIIiiIliIlilliIIIllilIIlliIliiIliIliIlIi", stringType(),
                        "WCxR7KDcpSlj7hfCRWoa8TVMWEgI0xACDmqM5DHRtzYp93AQUeA+6mWF5Q+W8cR6DwzogMUcJrXigMsniwU4pEiKVV9W7hTChQ==",
                        "CxzaY7s1HIDLPpx6arz4r8wVBaRDmGFhI+ncPWRkACE=", 364, 6), null);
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
     * Cell 26; the internal name of the plastEnabled toggle.
     */
    private static String plastEnabledName() {
        Linkage linked = Linkage.cells.get(26);

        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIilIilIIIlliiliiililIlilIliIIiIIiiIlilIiIiIlliillIiliIIililiiiIliIIlllIllIIIlilIIi", stringType(),
                        "DXQP7jhd9JRJGGmmhjqpBRMlcOYzU7K1TqD18a80Q11hRvCs8u0=",
                        "ZxaDF7QEH/V+vrq14jmTmSzvUatA1+Mo+uRQ7dggZlA=", 365, 3),
                        null);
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
     * Cell 27; the display name of plastEnabled.
     */
    private static String plastEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(27);

        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "ilIllIilliIIillIiiiIIlIlillilIIiIilllllllIilIIIlIiIlilllIillillllliiiIiiIlliIiiliiI", stringType(),
                        "AcKW+BgNvo8X1RgB4slbDy0xK4HQI8sw3qIG2qy0xoDBpluCHZCp0dA=",
                        "rvy9/kfjFx+i+Amv5COuwJRh98001M8Ff3J/DhtO0WE=", 366, 4),
                        null);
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
     * Cell 28; the internal name of plastColor, which is used for both the slab and the diagonal
     * tiles.
     */
    private static String plastColorName() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IlIliiiIIIiIliilllliiiIlllIilliIliIIllIIilliiiilIllilllIliliiiiIlililllllIiIIIiiiiiIiilIli",
                        stringType(),
                        "kZPyv+kPhaU14dtZwu6Rjn9D03jFzOP1C2IXsPkxVsgoTXHwZOj88hQ/KOfXMvHCmg==",
                        "nZ2sTviAg1+RwH/IZUpN0ek1jMr9wmZr67XzbiCaJ6U=", 367, 3),
                        null);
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
     * Cell 29; the display name of plastColor.
     */
    private static String plastColorDisplayName() {
        Linkage linked = Linkage.cells.get(29);

        if (linked == null) {
            try {
                linked = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IlIlIllIllillIIIlilIiiillilIIlliilIIiliililliillIlliIiIiIiIIliIIil", stringType(),
                        "k/ER/FKgGgHHIuD/xO7s7/z24ZWY3+nQ0PQ3zS7v7XeXzkVPq8lp",
                        "mEgToBfkZRgOETT1xC6W7k2YP6o+ZQz+ovjrRjzBaWs=", 368, 0),
                        null);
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
     * Cell 30; the description of plastColor.
     */
    private static String plastColorDescription() {
        Linkage linked = Linkage.cells.get(30);

        if (linked == null) {
            try {
                linked = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IliiillllIiiiIliiilIIiiIiilIiIIIilIilIIIIlliIiiilIlIIlIIiiiiiIiililillliiilIIlilli", stringType(),
                        "bdQIY4CyUWUDzklBdh64uB1LR3JTVFnnWsYKe2H2XlTLQjrkrfJ02mP8fEmHi9nl2cUYdN/gBQ4d4ZwKzMhQ7pyz3LYD7SO8ObBE/2jF5GAsvA==",
                        "lv7gtwGRcfKAKqGjPtShmT4pBimuTO4cRmVGlCYfSX0=", 369, 0),
                        null);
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
     * Cell 31; the internal name of the freezeEnabled toggle.
     */
    private static String freezeEnabledName() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "ilIIIiliiilIIIIIIIIliliiIllIllilililiIIllIlliillIiIIIliiiili", stringType(),
                        "nX5QfZh/p4OX7vVVbEpAgIxFPrF5eDwficgBIT2R7l3ZtBr9CXrjGDUer92aXNVypPGKzZZxeKFOzy4=",
                        "ePTEbmsB4/NJ6wRBhl8mxZI3tJdwTBWUa81wZEkeN1M=", 370, 2),
                        null);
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
     * Cell 32; the display name of freezeEnabled.
     */
    private static String freezeEnabledDisplayName() {
        Linkage linked = Linkage.cells.get(32);

        if (linked == null) {
            try {
                linked = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "illIliliIillIIIlIIIiliiiIillliiIiiiIiIIliiIiIIlliIiIIilIIilIIIiIiIiIlIllIlIIiiiIiIIii",
                        stringType(), "sItBimOvSLGPde8s9Qt+Rh2cSvrI3Sn5ptxJwEt/hpc5haXDqvRwdrbT",
                        "TMCFjZD06ln24yFuYUxoYOaOOFdjkGqxafNS44Nf2SA=", 371, 1),
                        null);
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
     * Cell 33; the internal name of freezeColor.
     */
    private static String freezeColorName() {
        Linkage linked = Linkage.cells.get(33);

        if (linked == null) {
            try {
                linked = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iIIlllIliilIlilliIliliiIilIlllIiIlIliIIiiiIiIiIIilliiiliiliIIIiiliIliiillIlIlIiIiiliiii",
                        stringType(),
                        "nshF9KCujhuAI+FO55+LBo9cDLIvff1kfOd4izW1aKmVQnJwNUsqwun8jc7bGKdskcDswqio2w==",
                        "/E4R2EiAbHIC6/EKcaUWVtUr8cGwL0AAJJC+cQzXpnI=", 372, 6),
                        null);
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
     * Cell 34; the display name of freezeColor.
     */
    private static String freezeColorDisplayName() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lIiiilIIIlilIiliIllililllililIlliiiilIliiiiIliiIiiiIliIiIiilI", stringType(),
                        "TQGIuRorHm9aoZKrs29vGKJu985aPPC3UAEfxqSNJu0+X/7Df4suag==",
                        "OOakcrBuXlxOqN+ljn32DgCaQ6iIeo5VBc4v7MmDPIc=", 373, 2),
                        null);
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
     * Cell 35; the description of freezeColor.
     */
    private static String freezeColorDescription() {
        Linkage linked = Linkage.cells.get(35);

        if (linked == null) {
            try {
                linked = Linkage.keep(35, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lllillIilIllIiliIlIIiIiiIiIIIiililiiIiIilIllililllllIIlIllIlIlIli", stringType(),
                        "v4TkMVSUlVfAAu3qRnhzvMKpq75X2BOkKfcb/00oa6jo6Ar3TeZbfoFWzGAtyzL0AZiEE+/lKhg4BzH4AU/OtawGebQ/mM1IS78+X5UfxaAN6ds=",
                        "v7Wa413AGU+nl9o+AZZAULURz4VqH+0fMY/tZFZexZQ=", 374, 5),
                        null);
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
     * Cell 36; the internal name of playerInsideColor, the one colour setting with no toggle.
     */
    private static String playerInsideColorName() {
        Linkage linked = Linkage.cells.get(36);

        if (linked == null) {
            try {
                linked = Linkage.keep(36, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lililllliIilliliiiiiliilIIIIIilIIlIiIIlIliIiiIIl", stringType(),
                        "0+tFX5t/KyifFUGH3kLRjIw4siOSG30U+I5qsHUnYi+s+lQitNWZSak3RgRmsKfTzXV+f/C6gls=",
                        "Si7jsvB8mRQudD1pAYeSKjkUGMfIUSH8RJs6QvsqDMw=", 375, 4),
                        null);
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
     * Cell 37; the display name of playerInsideColor.
     */
    private static String playerInsideColorDisplayName() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lIilliilIiIIiiIlIliIlIlilIIIIlIIlillllliIlIIlllIlIiiiiIlIl", stringType(),
                        "jqqpmAm4TZ/C0/D+c098jepe4mZPOnOqDuhkW3rCclch/NaBniMCJJ87UJi+6P0=",
                        "K0gL8OzTTVubsB8QO1vwm5YMRzGfq0KCQ8asK6G4+QA=", 376, 3),
                        null);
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
     * Cell 38; the description of playerInsideColor.
     */
    private static String playerInsideColorDescription() {
        Linkage linked = Linkage.cells.get(38);

        if (linked == null) {
            try {
                linked = Linkage.keep(38, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iIIIililiiiIIllillililliliIiiIiIIIlilIIiiiIiIilllIlIiIlIiIliiillIiliilllIlIiilIiiIIiI",
                        stringType(),
                        "BziKWQctyoZUu423oSBhRG3Wckv14cWOFaJqW7yyEE7KxcqCD9AsKFkvDAXm3hSvtWz/fOPRoRhP/mBbdykXAG2KEV0DVih6u8JdLD8RLtI=",
                        "pISDNmBMUxair+3ZMaualpy5850nLRNXhivyOxi+uCY=", 377, 1),
                        null);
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
     * Cell 39; the first argument to TextFormatter.text when onHudRender builds each timer label.
     * Unlike the setting names, it is resolved on the first HUD frame that has a live marker.
     */
    private static String timerText1() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "llIillIiIllIIllilllllliilIilIlllIliiIIIlilIIIiilI", stringType(),
                        "T6PYucJnGKlqHUTIOKMQSk3pkTyexHK5Wlq7cYJhxvV3fiUvAs4BcJX6iXhDARXS",
                        "lQjdAYdmHQbZsQDZcJdjy1iat2J+hUsMOlrBk1UsuNE=", 378, 4),
                        null);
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
     * Cell 40; the second argument to TextFormatter.text for the timer label.
     */
    private static String timerText2() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iilIliIlllliiiIilIiiiIIIllilIIliIIlIIiliiIlllIliIIlillIilIlIIll", stringType(),
                        "iwh1dMC5HPY4dGQjTiwTBx8ZWamIaXfaBQ3nykZjuQP/S4ZMWksnv/1ACLlJCp8J",
                        "U3wrlb/Jn8zyjWLawE+RvF95t2a+oRKqFm15KPtVRpQ=", 379, 1),
                        null);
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
     * Cell 41; the first of four substrings that switch the label text to 0xFF5555 in
     * drawTimerLabel.
     */
    private static String highlightMarker1() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "iIiIiIIllIIiiIlIIliilIIiiilIiIliiIlIiiIiilillllIIiIlI", stringType(),
                        "/tY+Ar22oMNmIDSOwdXL5FRCXD3lbEXRVMFqt+UwEw==",
                        "xju68BtgBKFY/R0r1JB2kM/iS4YoRg4FI2Ay2aH4CpI=", 380, 3),
                        null);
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
     * Cell 42; the second highlight substring, tested with contains against the formatted label.
     */
    private static String highlightMarker2() {
        Linkage linked = Linkage.cells.get(42);

        if (linked == null) {
            try {
                linked = Linkage.keep(42, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liIIiIIiilliIIIiiiiiiliiliIIiiilIlIIililllllliilIIIIllilIIlIiIlIiiillIIiiIlIllIillIiIIiiiiil",
                        stringType(), "kec7O6zeh1m10+HEd2egZorP3RhYXFsKv3j/cXZgcw==",
                        "PIhtJGCbrpBcq5rcGchrpRf+jiN4Y01kiavrZ5JETjQ=", 381, 6),
                        null);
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
     * Cell 43; the third highlight substring.
     */
    private static String highlightMarker3() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "llilliIllIIIlilIiIliilIlIllllIIiiIIilllIiIllllliIliIlIiIiIlIilIiIli", stringType(),
                        "arySbw2b46Jyd4P7MxVlfpAbpg2roRp79QOkVuNZog==",
                        "WyKLRLYfA2wFyMxmF6ryxaNukh2LEkD1FiehDyWWYDo=", 382, 4),
                        null);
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
     * Cell 44; the fourth highlight substring. It is evaluated only when the first three do not
     * match, because of short-circuiting.
     */
    private static String highlightMarker4() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "lIIIlliiIllllliIlliIiiiIlIiliiiliIlilIIIiliilIliiiil", stringType(),
                        "22i9LY/pfiYY9OVInXBagMCQOxICfaFM68EbzTaj4g==",
                        "vdYoa+2sO7RN+HFHpDnu9P7vbNhCKTXHTm1/mrRHg2U=", 383, 6),
                        null);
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
     * Cell 45; the substring the lowercased held-item name must contain before the dust disc is
     * drawn.
     */
    private static String dustItemName() {
        Linkage linked = Linkage.cells.get(45);

        if (linked == null) {
            try {
                linked = Linkage.keep(45, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "liIiIIIiilllilIiIllIIilliiliiiiiiililIIIiIiilIIlIiiilliiIIlIIiliiiIIllIIIIiIiilIIiliIli",
                        stringType(), "38ZhG/nhER7Q82YmPhyOw6+qcOa4mjnIfmrKIDP0VScWUi0o",
                        "z8mkwIP/Mo11JmBfCAfvvb1U8hwWBkyvVPkVMqqDiQA=", 384, 5),
                        null);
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
     * Cell 46; the name substring required for the disorient disc.
     */
    private static String disorientItemName() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIilIiIlIliIillIIIIiIIIlilIilIiilIIllIlliiiIIiiIlllilIiiliIiiiiiIlI", stringType(),
                        "BR0UR/aUMgxWtv112QqfoCFVrsXQNExGhTkhCn8I3OQZHvaOcS1kOnfM2KEuwSzjNwv93K/h",
                        "wnb6g8DjeJZnqoRvMpKDrkiE8X3YkrE8MOvAvFplj2c=", 385, 7),
                        null);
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
     * Cell 47; the name substring required for the 2-block god-aura disc.
     */
    private static String godAuraItemName() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "ilIliliiIiIlllIillIlllillillIIliilllilIiilIillliIlIIlllilIlIlIlIIiiliiiiilIilliIIilliIiiIliiIIi",
                        stringType(),
                        "KfLpNXvBy/e9UVHXwKxN8jlsan+LjE0C1irU/o+A/z+Nb4shwbMqeV5lIx4JLxU=",
                        "6sERlXdfqMeQxxJAyMB9EKQEEe49yoLAsuGLIy7Vrwo=", 386, 5),
                        null);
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
     * Cell 48, the last index in Linkage.cells; the name substring required before the freeze
     * throw is simulated and its disc drawn.
     */
    private static String freezeItemName() {
        Linkage linked = Linkage.cells.get(48);

        if (linked == null) {
            try {
                linked = Linkage.keep(48, Linkage.site(bootstrapHandle(), MethodHandles
                        .lookup(), "IIlIIlilIIlllIiilIillllIIliilillllIIiIIilIlliIIllIIliII", stringType(),
                        "HiRHlY0GX+kbU0uFqT6pRm+oE2VV2H39Y9V+KqsD/JEUlHMHTS2PuUaheaI=",
                        "jpt9jK/GVi9yqugwwm8YHjbAQrBttsyxiRkxQWj8Uuc=", 387, 2),
                        null);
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

}
