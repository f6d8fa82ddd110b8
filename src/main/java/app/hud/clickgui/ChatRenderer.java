/*
 * Places HUD elements on a layout screen by snapping each axis to the screen margins, the centre,
 * the thirds, a 6-unit grid and to the edges, centres and spaced sides of the other active
 * elements, and draws alignment aids while an element is dragged. snap is the final placement: it
 * aligns each axis, grid-rounds, clamps inside the screen and writes the position back to the
 * element. liveSnapAt works out a preview position without moving the element, and as it does so
 * it refills the shared static guide list. render calls liveSnap for the dragged element each
 * frame, then draws those guides with faded screen lines and the proximity lines from renderGaps.
 * The fade level lives in a static field that carries over between render calls.
 */
package app.hud.clickgui;

import client.ui.hud.element.base.HudElement;

import hud.screen.chat.widgets.draggable.DragManager;

import app.linkage.DrawUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

public class ChatRenderer {

    /**
     * Spacing that final placement rounds to, and that live dragging offers as one snap candidate.
     */
    private static final float GRID_SIZE = 6.0f;
    /**
     * Largest distance, in HUD units, at which a candidate alignment is accepted; it also scales
     * guide strength, and 1.5 times it is the reach of renderGaps.
     */
    private static final float SNAP_THRESHOLD = 6.0f;
    /**
     * Inset from each screen edge, used both as a snap target and for the faint margin lines.
     */
    private static final float EDGE_MARGIN = 4.0f;
    /**
     * Space kept between neighbours when an element snaps beside another instead of touching it.
     */
    private static final float ELEMENT_GAP = 3.0f;

    /**
     * These colours have a zero alpha byte, and every draw passes them through DrawUtil.withAlpha
     * with an explicit alpha.
     */
    private static final int GUIDE_COLOR_CENTER = 0x006C63FF;
    private static final int GUIDE_COLOR_EDGE = 0x00FF6B6B;
    private static final int GUIDE_COLOR_ELEMENT = 0x004DFFB3;
    private static final int GUIDE_COLOR_DIST = 0x00FFAA44;

    /**
     * Fade level of the layout aids, carried from one frame to the next.
     */
    private static float gridAlpha = 0f;
    /**
     * Guides built by the latest liveSnapAt call, which clears the list first, so it only ever
     * holds the lines for one position; render reads it right after calling liveSnap.
     */
    private static final List<SnapGuide> activeGuides = new ArrayList<>();

    /**
     * Final placement for a dropped element: each axis is aligned on its own by snapAxis, then
     * grid-rounded, clamped and written back with setX and setY.
     */
    public static void snap(HudElement element) {
        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();
        float ex = element.getX();
        float ey = element.getY();
        float ew = element.getWidth();
        float eh = element.getHeight();

        // The list may contain the element itself, since snapAxis skips it by identity.
        List<HudElement> others = DragManager.getInstance().getActiveElements();

        float snappedX = snapAxis(ex, ew, sw, true, element, others);
        float snappedY = snapAxis(ey, eh, sh, false, element, others);

        // Grid rounding runs after the alignment snap and is kept only when the rounded position
        // is not pulled to an alignment, so an aligned result stays on its line. Otherwise the
        // result is a multiple of GRID_SIZE unless the clamp pulls it back to sw - ew. For example,
        // 50 rounds to 48, while 130, centred above, stays 130 since 132 would snap back to it.
        snappedX = clamp(gridIfUnaligned(snappedX, ew, sw, true, element, others), 0, sw - ew);
        snappedY = clamp(gridIfUnaligned(snappedY, eh, sh, false, element, others), 0, sh - eh);

        element.setX(snappedX);
        element.setY(snappedY);
    }

    // Rounds to the grid unless that would move the position off an alignment
    private static float gridIfUnaligned(float aligned, float size, float screen, boolean horizontal, HudElement self, List<HudElement> others) {
        // Math.round rounds half up, so 51 gives 51 / 6 = 8.5, which rounds to 9 and yields 54.
        float rounded = Math.round(aligned / GRID_SIZE) * GRID_SIZE;
        // The rounded value is kept only when snapAxis returns it unchanged, meaning no alignment
        // lies within the threshold of it; otherwise the aligned input is returned as it was.
        return snapAxis(rounded, size, screen, horizontal, self, others) == rounded ? rounded : aligned;
    }

    /**
     * Finds the nearest alignment for one axis. Candidates are tried in a fixed order and a later
     * one replaces the best only when strictly closer, so on a tie the earlier one wins: margins,
     * centre, thirds, then each other element in list order.
     */
    private static float snapAxis(float pos, float size, float screen, boolean horizontal, HudElement self, List<HudElement> others) {
        float best = pos;
        // Only candidates closer than 7 compete, and the winner is used only when it is within
        // SNAP_THRESHOLD; otherwise the original position is returned.
        float bestDist = 7f;

        float startEdge = pos;
        float centerEdge = pos + size / 2f;
        float endEdge = pos + size;

        if (Math.abs(startEdge - EDGE_MARGIN) < bestDist) {
            bestDist = Math.abs(startEdge - EDGE_MARGIN);
            best = EDGE_MARGIN;
        }
        if (Math.abs(endEdge - (screen - EDGE_MARGIN)) < bestDist) {
            bestDist = Math.abs(endEdge - (screen - EDGE_MARGIN));
            best = screen - EDGE_MARGIN - size;
        }
        // The placed value is always the start edge, so end and centre targets subtract size: with
        // screen 300 and size 40 the centre target is 150 and the element is placed at 130.
        if (Math.abs(centerEdge - screen / 2f) < bestDist) {
            bestDist = Math.abs(centerEdge - screen / 2f);
            best = screen / 2f - size / 2f;
        }

        // The thirds compare the element's centre, not its edges.
        float oneThird = screen / 3f;
        float twoThirds = screen * 2f / 3f;
        if (Math.abs(centerEdge - oneThird) < bestDist) {
            bestDist = Math.abs(centerEdge - oneThird);
            best = oneThird - size / 2f;
        }
        if (Math.abs(centerEdge - twoThirds) < bestDist) {
            bestDist = Math.abs(centerEdge - twoThirds);
            best = twoThirds - size / 2f;
        }

        for (HudElement other : others) {
            if (other == self) continue;

            // horizontal selects X and width, otherwise Y and height, so one body serves both
            // axes.
            float oPos = horizontal ? other.getX() : other.getY();
            float oSize = horizontal ? other.getWidth() : other.getHeight();

            float oStart = oPos;
            float oCenter = oPos + oSize / 2f;
            float oEnd = oPos + oSize;

            if (Math.abs(startEdge - oStart) < bestDist) {
                bestDist = Math.abs(startEdge - oStart);
                best = oStart;
            }
            if (Math.abs(endEdge - oEnd) < bestDist) {
                bestDist = Math.abs(endEdge - oEnd);
                best = oEnd - size;
            }
            if (Math.abs(centerEdge - oCenter) < bestDist) {
                bestDist = Math.abs(centerEdge - oCenter);
                best = oCenter - size / 2f;
            }
            // The spaced target is tried only when the edges are already within twice the gap, 6
            // units. With oEnd 100 and no closer candidate, a start of 102.5 is 0.5 from the
            // target 103 and lands there; a start of 101 is 2 from 103 but 1 from touching, so the
            // touching check below wins.
            if (Math.abs(startEdge - oEnd) < ELEMENT_GAP * 2) {
                float target = oEnd + ELEMENT_GAP;
                if (Math.abs(startEdge - target) < bestDist) {
                    bestDist = Math.abs(startEdge - target);
                    best = target;
                }
            }
            if (Math.abs(endEdge - oStart) < ELEMENT_GAP * 2) {
                if (Math.abs(endEdge - (oStart - ELEMENT_GAP)) < bestDist) {
                    bestDist = Math.abs(endEdge - (oStart - ELEMENT_GAP));
                    best = oStart - ELEMENT_GAP - size;
                }
            }

            // Touching placements come after the spaced ones and replace them only when strictly
            // closer.
            if (Math.abs(startEdge - oEnd) < bestDist) {
                bestDist = Math.abs(startEdge - oEnd);
                best = oEnd;
            }
            if (Math.abs(endEdge - oStart) < bestDist) {
                bestDist = Math.abs(endEdge - oStart);
                best = oStart - size;
            }
        }

        return bestDist <= SNAP_THRESHOLD ? best : pos;
    }

    /**
     * Previews at the element's current position; the result is {x, y} and the element is not
     * moved.
     */
    public static float[] liveSnap(HudElement element) {
        return liveSnapAt(element, element.getX(), element.getY());
    }

    /**
     * Works out a drag preview without changing the element, rebuilding activeGuides on the way.
     * Unlike snap there is no separate grid pass; grid rounding is just one candidate inside
     * liveSnapAxis.
     */
    public static float[] liveSnapAt(HudElement element, float ex, float ey) {
        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();
        float ew = element.getWidth();
        float eh = element.getHeight();

        List<HudElement> others = DragManager.getInstance().getActiveElements();

        // Clearing here keeps guides from an earlier call out of this one.
        activeGuides.clear();

        float snappedX = liveSnapAxis(ex, ey, ew, eh, sw, sh, true, element, others)[0];
        // The Y pass gets the already snapped X as its cross position, so its vertical spacing
        // lines sit on the snapped column; the X pass uses the raw Y.
        float snappedY = liveSnapAxis(ey, snappedX, eh, ew, sh, sw, false, element, others)[0];

        // An element larger than the screen ends up at 0, because clamp lets the minimum win.
        snappedX = clamp(snappedX, 0, sw - ew);
        snappedY = clamp(snappedY, 0, sh - eh);

        return new float[]{snappedX, snappedY};
    }

    /**
     * Same search as snapAxis, but it also tracks the line and colour of the winning target, and
     * returns a one-element array holding the chosen position.
     */
    private static float[] liveSnapAxis(float pos, float crossPos, float size, float crossSize,
                                         float screenAxis, float screenCross, boolean horizontal,
                                         HudElement self, List<HudElement> others) {
        float best = pos;
        float bestDist = 7f;
        int guideColor = GUIDE_COLOR_CENTER;
        // A negative guide position means no guide line is drawn for the snap
        float guidePos = -1;

        float startEdge = pos;
        float centerEdge = pos + size / 2f;
        float endEdge = pos + size;

        // Grid rounding is the first candidate and counts only within 2.2 units: 50 rounds to 48
        // at distance 2, with a guide at 48, and any later target strictly closer than 2 replaces
        // it.
        float roundedPos = Math.round(pos / GRID_SIZE) * GRID_SIZE;
        float roundedDist = Math.abs(pos - roundedPos);
        if (roundedDist < 2.2f && roundedDist < bestDist) {
            bestDist = roundedDist;
            best = roundedPos;
            guideColor = GUIDE_COLOR_CENTER;
            guidePos = roundedPos;
        }

        if (Math.abs(startEdge - EDGE_MARGIN) < bestDist) {
            bestDist = Math.abs(startEdge - EDGE_MARGIN);
            best = EDGE_MARGIN;
            guidePos = EDGE_MARGIN;
            guideColor = GUIDE_COLOR_EDGE;
        }
        if (Math.abs(endEdge - (screenAxis - EDGE_MARGIN)) < bestDist) {
            bestDist = Math.abs(endEdge - (screenAxis - EDGE_MARGIN));
            best = screenAxis - EDGE_MARGIN - size;
            guidePos = screenAxis - EDGE_MARGIN;
            guideColor = GUIDE_COLOR_EDGE;
        }
        if (Math.abs(centerEdge - screenAxis / 2f) < bestDist) {
            bestDist = Math.abs(centerEdge - screenAxis / 2f);
            best = screenAxis / 2f - size / 2f;
            guidePos = screenAxis / 2f;
            guideColor = GUIDE_COLOR_CENTER;
        }

        float oneThird = screenAxis / 3f;
        float twoThirds = screenAxis * 2f / 3f;
        if (Math.abs(centerEdge - oneThird) < bestDist) {
            bestDist = Math.abs(centerEdge - oneThird);
            best = oneThird - size / 2f;
            guidePos = oneThird;
            guideColor = GUIDE_COLOR_CENTER;
        }
        if (Math.abs(centerEdge - twoThirds) < bestDist) {
            bestDist = Math.abs(centerEdge - twoThirds);
            best = twoThirds - size / 2f;
            guidePos = twoThirds;
            guideColor = GUIDE_COLOR_CENTER;
        }

        for (HudElement other : others) {
            if (other == self) continue;

            float oPos = horizontal ? other.getX() : other.getY();
            float oSize = horizontal ? other.getWidth() : other.getHeight();
            float oPerpPos = horizontal ? other.getY() : other.getX();
            float oPerpSize = horizontal ? other.getHeight() : other.getWidth();

            float oStart = oPos;
            float oCenter = oPos + oSize / 2f;
            float oEnd = oPos + oSize;

            if (Math.abs(startEdge - oStart) < bestDist) {
                bestDist = Math.abs(startEdge - oStart);
                best = oStart;
                guidePos = oStart;
                guideColor = GUIDE_COLOR_ELEMENT;
            }
            if (Math.abs(endEdge - oEnd) < bestDist) {
                bestDist = Math.abs(endEdge - oEnd);
                best = oEnd - size;
                guidePos = oEnd;
                guideColor = GUIDE_COLOR_ELEMENT;
            }
            if (Math.abs(centerEdge - oCenter) < bestDist) {
                bestDist = Math.abs(centerEdge - oCenter);
                best = oCenter - size / 2f;
                guidePos = oCenter;
                guideColor = GUIDE_COLOR_ELEMENT;
            }

            // Here the spaced placements are tried at any distance, with no 6-unit precondition,
            // and they set guidePos to -1 so no full-length line follows them.
            if (Math.abs(startEdge - (oEnd + ELEMENT_GAP)) < bestDist) {
                bestDist = Math.abs(startEdge - (oEnd + ELEMENT_GAP));
                best = oEnd + ELEMENT_GAP;
                guidePos = -1;
                guideColor = GUIDE_COLOR_ELEMENT;
            }
            if (Math.abs(endEdge - (oStart - ELEMENT_GAP)) < bestDist) {
                bestDist = Math.abs(endEdge - (oStart - ELEMENT_GAP));
                best = oStart - ELEMENT_GAP - size;
                guidePos = -1;
                guideColor = GUIDE_COLOR_ELEMENT;
            }
        }

        // Strength falls linearly with distance, so alpha is 0.5 at 0 away, 0.25 at 3 and 0 at 6.
        // A guide for the horizontal axis is a vertical line across the whole cross extent, and
        // the reverse for the vertical axis.
        if (bestDist <= SNAP_THRESHOLD && guidePos >= 0) {
            float strength = 1f - bestDist / SNAP_THRESHOLD;
            if (horizontal) {
                activeGuides.add(new SnapGuide(guidePos, 0, guidePos, screenCross, guideColor, strength * 0.5f));
            } else {
                activeGuides.add(new SnapGuide(0, guidePos, screenCross, guidePos, guideColor, strength * 0.5f));
            }
        }

        // Spacing guides are measured from the snapped position, not the raw one.
        if (bestDist <= SNAP_THRESHOLD) {
            addGuideLines(self, best, size, crossPos, crossSize, horizontal, others, screenAxis, screenCross);
        }

        if (bestDist <= SNAP_THRESHOLD) {
            return new float[]{best};
        }
        return new float[]{pos};
    }

    // Adds spacing guides where the gap to a neighbour matches the gap between two other elements
    private static void addGuideLines(HudElement self, float pos, float size, float crossPos, float crossSize,
                                       boolean horizontal, List<HudElement> others, float screenAxis, float screenCross) {
        // pos is the snapped start edge from liveSnapAxis.
        float startEdge = pos;
        float endEdge = pos + size;

        // Each unordered pair of other elements is visited once, and self is skipped in both
        // loops.
        for (int i = 0; i < others.size(); i++) {
            HudElement a = others.get(i);
            if (a == self) continue;

            float aStart = horizontal ? a.getX() : a.getY();
            float aEnd = aStart + (horizontal ? a.getWidth() : a.getHeight());

            for (int j = i + 1; j < others.size(); j++) {
                HudElement b = others.get(j);
                if (b == self) continue;

                float bStart = horizontal ? b.getX() : b.getY();
                float bEnd = bStart + (horizontal ? b.getWidth() : b.getHeight());

                // betweenDist is the smaller of the two possible gaps between a and b on this
                // axis; selfGap and selfGap2 measure the same way from self to a and to b.
                float betweenDist = Math.min(Math.abs(aEnd - bStart), Math.abs(bEnd - aStart));
                float selfGap = Math.min(Math.abs(startEdge - aEnd), Math.abs(aStart - endEdge));
                float selfGap2 = Math.min(Math.abs(startEdge - bEnd), Math.abs(bStart - endEdge));

                // For a at 60..100, b at 0..50 and self at 110..140, betweenDist is 10 and selfGap
                // is 10, so a segment from 100 to 110 is added.
                if (Math.abs(selfGap - betweenDist) < 2f || Math.abs(selfGap2 - betweenDist) < 2f) {
                    // The segment runs through the middle of self on the cross axis.
                    float lineCrossPos = crossPos + crossSize / 2f;

                    if (horizontal) {
                        if (Math.abs(selfGap - betweenDist) < 2f) {
                            float from, to;
                            // If self starts after a ends, the segment spans a's end to self's
                            // start, otherwise self's end to a's start; when the two overlap, to
                            // is not above from and nothing is added.
                            if (startEdge > aEnd) {
                                from = aEnd; to = startEdge;
                            } else {
                                from = endEdge; to = aStart;
                            }
                            if (to > from) {
                                activeGuides.add(new SnapGuide(from, lineCrossPos, to, lineCrossPos, GUIDE_COLOR_DIST, 0.35f));
                            }
                        }
                    } else {
                        if (Math.abs(selfGap - betweenDist) < 2f) {
                            float from, to;
                            if (startEdge > aEnd) {
                                from = aEnd; to = startEdge;
                            } else {
                                from = endEdge; to = aStart;
                            }
                            if (to > from) {
                                float lineX = crossPos + crossSize / 2f;
                                activeGuides.add(new SnapGuide(lineX, from, lineX, to, GUIDE_COLOR_DIST, 0.35f));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fade target is 1 while dragging or placing and 0 otherwise; gridAlpha is replaced by
     * DrawUtil.animate given the current value, that target, 0.2 and the frame delta.
     */
    public static void render(class_332 ctx, float delta, boolean draggingOrPlacing) {
        float targetAlpha = draggingOrPlacing ? 1f : 0f;
        gridAlpha = DrawUtil.animate(gridAlpha, targetAlpha, 0.2f, DrawUtil.getFrameDelta());

        // Below 0.02 the fade is set to exactly zero and the method returns before the first
        // matrix call, so the opening and closing matrix calls stay paired.
        if (gridAlpha < 0.02f) {
            gridAlpha = 0f;
            return;
        }

        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();
        float a = gridAlpha;
        float hs = HudElement.hudScale();

        // Everything drawn up to the final matrix call is scaled by the HUD scale, so the
        // coordinates below are in HUD units.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_22905(hs, hs, 1f);

        // Lines are 0.5 units thick and shifted by 0.25 to centre them on their coordinate; centre
        // lines are twice as strong as the thirds, and the margin lines are the faintest.
        float centerA = a * 0.08f;
        DrawUtil.drawRect(ctx, sw / 2f - 0.25f, 0, 0.5f, sh, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, centerA));
        DrawUtil.drawRect(ctx, 0, sh / 2f - 0.25f, sw, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, centerA));

        float thirdA = a * 0.04f;
        DrawUtil.drawRect(ctx, sw / 3f - 0.25f, 0, 0.5f, sh, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, thirdA));
        DrawUtil.drawRect(ctx, sw * 2f / 3f - 0.25f, 0, 0.5f, sh, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, thirdA));
        DrawUtil.drawRect(ctx, 0, sh / 3f - 0.25f, sw, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, thirdA));
        DrawUtil.drawRect(ctx, 0, sh * 2f / 3f - 0.25f, sw, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_CENTER, thirdA));

        float edgeA = a * 0.03f;
        DrawUtil.drawRect(ctx, EDGE_MARGIN - 0.25f, 0, 0.5f, sh, DrawUtil.withAlpha(GUIDE_COLOR_EDGE, edgeA));
        DrawUtil.drawRect(ctx, sw - EDGE_MARGIN - 0.25f, 0, 0.5f, sh, DrawUtil.withAlpha(GUIDE_COLOR_EDGE, edgeA));
        DrawUtil.drawRect(ctx, 0, EDGE_MARGIN - 0.25f, sw, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_EDGE, edgeA));
        DrawUtil.drawRect(ctx, 0, sh - EDGE_MARGIN - 0.25f, sw, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_EDGE, edgeA));

        HudElement dragging = DragManager.getInstance().getDragging();
        if (dragging != null) {
            // The returned position is not used here; the call is made to rebuild activeGuides for
            // this frame.
            liveSnap(dragging);

            for (SnapGuide guide : activeGuides) {
                // Each guide's own alpha is scaled by the fade, and guides that would be nearly
                // invisible are skipped.
                float ga = a * guide.alpha;
                if (ga < 0.01f) continue;

                float dx = guide.x2 - guide.x1;
                float dy = guide.y2 - guide.y1;

                // Only vertical or horizontal guides are drawn, as thin rectangles; a guide that
                // is neither is skipped.
                if (Math.abs(dx) < 0.01f) {
                    float x = guide.x1;
                    float yStart = Math.min(guide.y1, guide.y2);
                    float lineLen = Math.abs(dy);
                    DrawUtil.drawRect(ctx, x - 0.25f, yStart, 0.5f, lineLen, DrawUtil.withAlpha(guide.color, ga));
                } else if (Math.abs(dy) < 0.01f) {
                    float xStart = Math.min(guide.x1, guide.x2);
                    float y = guide.y1;
                    float lineLen = Math.abs(dx);
                    DrawUtil.drawRect(ctx, xStart, y - 0.25f, lineLen, 0.5f, DrawUtil.withAlpha(guide.color, ga));
                }
            }

            renderGaps(ctx, dragging, a);
        }

        ctx.method_51448().method_22909();
    }

    /**
     * Draws faint lines wherever an edge or centre of the dragged element comes within 9 units of
     * a matching or opposite edge of another element, reading positions straight from the elements
     * rather than from activeGuides.
     */
    private static void renderGaps(class_332 ctx, HudElement dragged, float a) {
        float dx = dragged.getX();
        float dy = dragged.getY();
        float dw = dragged.getWidth();
        float dh = dragged.getHeight();
        float dcx = dx + dw / 2f;
        float dcy = dy + dh / 2f;

        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();

        List<HudElement> all = DragManager.getInstance().getActiveElements();
        for (HudElement other : all) {
            if (other == dragged) continue;

            float ox = other.getX();
            float oy = other.getY();
            float ow = other.getWidth();
            float oh = other.getHeight();
            float ocx = ox + ow / 2f;
            float ocy = oy + oh / 2f;

            float gapThreshold = SNAP_THRESHOLD * 1.5f;
            // The pairs are start to start, end to end, centre to centre, start to other end and
            // end to other start; the second value of each is where the line is drawn.
            float[][] xGaps = {
                {dx, ox},
                {dx + dw, ox + ow},
                {dcx, ocx},
                {dx, ox + ow},
                {dx + dw, ox},
            };
            for (float[] pair : xGaps) {
                if (Math.abs(pair[0] - pair[1]) < gapThreshold) {
                    // Strength is linear: a difference of 4 gives 1 - 4/9, about 0.56, so the
                    // alpha is about a times 0.11.
                    float gapStrength = 1f - Math.abs(pair[0] - pair[1]) / gapThreshold;
                    float gapX = pair[1];
                    // The line spans from the top of the higher element to the bottom of the lower
                    // one, so it covers both.
                    float gapY1 = Math.min(dy, oy);
                    float gapY2 = Math.max(dy + dh, oy + oh);
                    DrawUtil.drawRect(ctx, gapX - 0.25f, gapY1, 0.5f, gapY2 - gapY1,
                            DrawUtil.withAlpha(GUIDE_COLOR_ELEMENT, a * 0.2f * gapStrength));
                }
            }

            // Same pairs on the Y axis, drawn as horizontal lines across the combined width of
            // both elements.
            float[][] yGaps = {
                {dy, oy},
                {dy + dh, oy + oh},
                {dcy, ocy},
                {dy, oy + oh},
                {dy + dh, oy},
            };
            for (float[] pair : yGaps) {
                if (Math.abs(pair[0] - pair[1]) < gapThreshold) {
                    float gapStrength = 1f - Math.abs(pair[0] - pair[1]) / gapThreshold;
                    float gapY = pair[1];
                    float gapX1 = Math.min(dx, ox);
                    float gapX2 = Math.max(dx + dw, ox + ow);
                    DrawUtil.drawRect(ctx, gapX1, gapY - 0.25f, gapX2 - gapX1, 0.5f,
                            DrawUtil.withAlpha(GUIDE_COLOR_ELEMENT, a * 0.2f * gapStrength));
                }
            }
        }
    }

    /**
     * Draws a line from each side of the hovered element to the matching screen edge, through the
     * element's middle, at a quarter of a. A side whose gap is 1 unit or less gets no line, which
     * also covers elements touching or past that edge.
     */
    public static void renderDistanceOverlay(class_332 ctx, HudElement hovered, float a) {
        if (hovered == null || a < 0.02f) return;

        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();
        float ex = hovered.getX();
        float ey = hovered.getY();
        float ew = hovered.getWidth();
        float eh = hovered.getHeight();

        float alpha = a * 0.25f;

        if (ex > 1) {
            float gap = ex;
            float yMid = ey + eh / 2f;
            DrawUtil.drawRect(ctx, 0, yMid - 0.25f, gap, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_DIST, alpha));
        }
        float rightGap = sw - (ex + ew);
        if (rightGap > 1) {
            DrawUtil.drawRect(ctx, ex + ew, ey + eh / 2f - 0.25f, rightGap, 0.5f, DrawUtil.withAlpha(GUIDE_COLOR_DIST, alpha));
        }
        if (ey > 1) {
            float gap = ey;
            float xMid = ex + ew / 2f;
            DrawUtil.drawRect(ctx, xMid - 0.25f, 0, 0.5f, gap, DrawUtil.withAlpha(GUIDE_COLOR_DIST, alpha));
        }
        float bottomGap = sh - (ey + eh);
        if (bottomGap > 1) {
            DrawUtil.drawRect(ctx, ex + ew / 2f - 0.25f, ey + eh, 0.5f, bottomGap, DrawUtil.withAlpha(GUIDE_COLOR_DIST, alpha));
        }
    }

    /**
     * The minimum wins over the maximum: when an element is wider than the screen, max is negative
     * and the result is 0.
     */
    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
