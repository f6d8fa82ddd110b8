/*
 * Draws a floating popup panel over the HUD editor and handles its input. It has two views: a list
 * of HUD elements that can still be added, or the settings of one chosen element with a remove
 * button. All state is static: openAdd or openSettings set the view and anchor, render fades the
 * panel in or out each frame and draws it, and the mouse handlers hit-test against the same
 * geometry. updateLayout recomputes the panel's size and position from the current view, and
 * render, mouseClicked and mouseScrolled each call it before drawing or hit-testing. Per-setting
 * animation values live in maps keyed by setting and are cleared once the panel has fully faded
 * out.
 */
package client.hud.clickgui.editor.popup;

import app.render.blur.BlurRenderer;

import config.setting.BooleanSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;
import config.setting.Setting;

import app.render.font.FontStyle;

import client.ui.hud.element.base.HudElement;

import hud.screen.chat.widgets.draggable.DragManager;

import app.linkage.DrawUtil;
import app.linkage.RenderStateTracker;

import ui.colors.UiColors;

import app.client.modules.BlurConfig;

import text.render.FontRenderer;

import app.sound.KillSoundPlayer;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import app.client.render.image.ImageRenderer;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class ChatOverlay {
    /**
     * Built during class initialisation by class_2960.method_60655 from the namespace that
     * iconNamespace resolves and the icon path, so any error thrown there aborts initialisation of
     * this class.
     */
    private static final class_2960 TRASH_ICON = class_2960.method_60655(iconNamespace(), "icons/hud/trash.png");

    /**
     * Sizes are in the same coordinate space that HudElement.screenToHud maps mouse positions
     * into, so panel geometry and converted mouse coordinates compare directly.
     */
    private static final float ADD_WIDTH = 112f;
    private static final float SETTINGS_WIDTH = 122f;
    private static final float HEADER_H = 21f;
    private static final float FOOTER_H = 21f;
    private static final float PADDING = 5f;
    private static final float RADIUS = 9f;
    /**
     * Caps the visible content area; taller content scrolls, and maxScroll holds the excess.
     */
    private static final float MAX_CONTENT_H = 116f;

    /**
     * Row heights shared by layout, drawing and click hit-testing, so rows and their hit boxes
     * stay aligned when one of these changes.
     */
    private static final float ADD_ROW_H = 17f;
    private static final float BOOL_ROW_H = 16f;
    private static final float MODE_HEADER_H = 16f;
    private static final float MODE_OPT_H = 14f;
    private static final float MODE_LIST_PAD = 2f;
    private static final float SLIDER_ROW_H = 21f;
    private static final float TOGGLE_W = 13f;
    private static final float TOGGLE_H = 8f;

    /**
     * Last drawn y of each settings row, so rows glide toward a new slot after a reorder or a
     * neighbour expanding instead of jumping; cleared when the settings view opens and when the
     * panel finishes fading out.
     */
    private static final java.util.HashMap<Setting<?>, Float> VISUAL_Y = new java.util.HashMap<>();
    /**
     * Per-setting animation progress (toggle knob, slider fill and its smoothed speed, mode-row
     * hover) carried between frames; a missing entry starts from the setting's current value or
     * from zero.
     */
    private static final java.util.HashMap<Setting<?>, Float> TOGGLE_ANIMS = new java.util.HashMap<>();
    private static final java.util.HashMap<Setting<?>, Float> SLIDER_ANIMS = new java.util.HashMap<>();
    private static final java.util.HashMap<Setting<?>, Float> SLIDER_VELOCITIES = new java.util.HashMap<>();
    private static final java.util.HashMap<Setting<?>, Float> MODE_ANIMS = new java.util.HashMap<>();
    /**
     * Expansion progress of each mode dropdown, from 0 collapsed to 1 open; settingHeight reads
     * it, so rows below slide down as a list opens.
     */
    private static final java.util.HashMap<ModeSetting, Float> MODE_EXPAND_ANIMS = new java.util.HashMap<>();

    /**
     * Setting being reordered by its grip; dragOffsetY is the distance from the row top to the
     * press point, so the row stays under the cursor at the same spot.
     */
    private static Setting<?> draggingSetting = null;
    private static float dragOffsetY = 0f;

    private enum View {
        NONE,
        ADD,
        SETTINGS
    }

    /**
     * NONE means nothing to draw; it is restored only after the fade-out completes, so a closing
     * panel keeps its content while fading.
     */
    private static View view = View.NONE;
    /**
     * visible is the requested state; anim is the eased 0..1 presence that follows it each frame.
     */
    private static boolean visible;
    private static float anim;

    /**
     * anchor is where the panel's top-left corner would go before being clamped on screen; spawn
     * is where an element chosen in the add view is placed.
     */
    private static float anchorX;
    private static float anchorY;
    private static float spawnX;
    private static float spawnY;

    /**
     * Geometry recomputed by updateLayout; scrollOffset eases toward scrollTarget, which ranges
     * from -maxScroll to 0 and is added to every row's y.
     */
    private static float panelX;
    private static float panelY;
    private static float panelW;
    private static float panelH;
    private static float contentY;
    private static float contentH;
    private static float footerY;
    private static float scrollOffset;
    private static float scrollTarget;
    private static float maxScroll;

    /**
     * Element whose settings are shown; draggingSlider receives horizontal drag updates, and
     * expandedMode is the single dropdown allowed open at a time.
     */
    private static HudElement targetElement;
    private static SliderOption draggingSlider;
    private static ModeSetting expandedMode;

    /**
     * The click position, converted to HUD space, serves both as the panel anchor and as the spawn
     * point for a new element. Target, drag state and scroll are reset; expandedMode and the
     * animation maps are left as they are.
     */
    public static void openAdd(float x, float y) {
        float sx = HudElement.screenToHud(x);
        float sy = HudElement.screenToHud(y);
        view = View.ADD;
        visible = true;
        anchorX = sx;
        anchorY = sy;
        spawnX = sx;
        spawnY = sy;
        targetElement = null;
        draggingSlider = null;
        draggingSetting = null;
        scrollOffset = 0f;
        scrollTarget = 0f;
    }

    /**
     * A null element is ignored and leaves the popup unchanged. The panel is anchored 6 units
     * right of the element's right edge, level with its top, and updateLayout later clamps it on
     * screen. VISUAL_Y is cleared so rows of a previously shown element don't slide in from old
     * positions.
     */
    public static void openSettings(HudElement element) {
        if (element == null) {
            return;
        }
        view = View.SETTINGS;
        visible = true;
        anchorX = (element.getX() + element.getWidth()) + 6f;
        anchorY = element.getY();
        targetElement = element;
        draggingSlider = null;
        draggingSetting = null;
        expandedMode = null;
        scrollOffset = 0f;
        scrollTarget = 0f;
        VISUAL_Y.clear();
    }

    /**
     * Only requests the fade-out; view and targetElement stay set until render sees the animation
     * reach zero, so the panel keeps drawing its content while it disappears.
     */
    public static void close() {
        visible = false;
        draggingSlider = null;
        draggingSetting = null;
        expandedMode = null;
    }

    /**
     * Stays true during the fade-out, so the input handlers keep consuming events until the panel
     * is nearly gone.
     */
    public static boolean isVisible() {
        return visible || anim > 0.01f;
    }

    public static void render(class_332 context, int mouseX, int mouseY, float tickDelta) {
        // Mouse coordinates are converted to HUD space and rounded, because the row-drawing
        // helpers take int positions.
        int mx = Math.round(HudElement.screenToHud(mouseX));
        int my = Math.round(HudElement.screenToHud(mouseY));
        float deltaTime = DrawUtil.getFrameDelta();
        // Eases anim toward 1 while visible and toward 0 once closed, using the frame delta.
        anim = DrawUtil.animate(
                anim,
                visible ? 1f : 0f,
                0.24f,
                deltaTime
        );
        // Below 0.01 nothing is drawn. Once a closed panel has fully faded, all cached animation
        // state is dropped so a reopened panel starts fresh; a panel that is opening but still
        // under the threshold keeps its state.
        if (anim <= 0.01f) {
            if (!visible) {
                view = View.NONE;
                targetElement = null;
                VISUAL_Y.clear();
                TOGGLE_ANIMS.clear();
                SLIDER_ANIMS.clear();
                SLIDER_VELOCITIES.clear();
                MODE_ANIMS.clear();
                MODE_EXPAND_ANIMS.clear();
                expandedMode = null;
            }
            return;
        }
        // If the target element is gone or is being removed while its settings are shown, the
        // popup closes itself instead of drawing its settings.
        if (view == View.SETTINGS && (targetElement == null || targetElement.isRemoving())) {
            close();
            return;
        }
        updateLayout();
        // alpha fades the contents; scale grows from 0.92 to 1 through an overshooting ease, so
        // anim 0 gives 0.92 and anim 1 gives 1.0.
        float alpha = DrawUtil.easeOutQuad(anim);
        float scale = 0.92f + 0.08f * DrawUtil.easeOutBack(anim);
        float uiScale = HudElement.hudScale();
        // The matrix stack is pushed and scaled by the HUD scale, then scaled about the panel
        // centre: translate to the centre (at z 420, above the HUD), scale, translate back. The
        // pop at the end of render must match this push.
        context.method_51448().method_22903();
        context.method_51448().method_22905(uiScale, uiScale, 1f);
        // The active scissor scale is switched to the HUD scale for the popup's clipped areas, and
        // the previous value is restored before the pop.
        float prevHudScale = HudElement.setActiveScissorScale(uiScale);
        context.method_51448().method_46416(
                panelX + panelW * 0.5f,
                panelY + panelH * 0.5f,
                420f
        );
        context.method_51448().method_22905(scale, scale, 1f);
        context.method_51448().method_46416(
                -(panelX + panelW * 0.5f),
                -(panelY + panelH * 0.5f),
                0f
        );
        // The blur strength is a static field on BlurRenderer, so it is set from the config before
        // every panel draw.
        BlurRenderer.BLUR_OFFSET = BlurConfig.hudBlurLevel();
        BlurRenderer.drawGlassPanel(
                context,
                panelX,
                panelY,
                panelW,
                panelH,
                RADIUS,
                BlurConfig.hudPanelTint(),
                alpha * BlurConfig.hudPanelTintAlpha(),
                alpha * alpha
        );
        drawHeader(context, alpha);
        // Scroll eases toward its target each frame; rows are then clipped to the content area so
        // scrolled-away rows don't draw over the header or footer.
        scrollOffset = DrawUtil.animate(scrollOffset, scrollTarget, 0.22f, deltaTime);
        RenderStateTracker.enableScissor(panelX, contentY, panelW, contentH);
        if (view == View.ADD) {
            drawAddList(context, mx, my, alpha);
        } else if (view == View.SETTINGS) {
            drawSettingsList(context, mx, my, alpha, deltaTime);
        }
        RenderStateTracker.disableScissor();
        // The footer is drawn after the scissor is turned off because it lies below the content
        // area.
        if (view == View.SETTINGS) {
            drawRemoveFooter(context, mx, my, alpha);
        }
        HudElement.setActiveScissorScale(prevHudScale);
        context.method_51448().method_22909();
    }

    /**
     * Returns true whenever the popup is visible, consuming the click: a click outside closes the
     * panel, and a click inside goes to the current view. Layout is refreshed first so the hit
     * tests use this frame's geometry.
     */
    public static boolean mouseClicked(float mouseX, float mouseY, int button) {
        if (!isVisible()) {
            return false;
        }
        float mx = HudElement.screenToHud(mouseX);
        float my = HudElement.screenToHud(mouseY);
        updateLayout();
        if (!isInsidePanel(mx, my)) {
            close();
            return true;
        }
        if (view == View.ADD) {
            return clickAddList(mx, my);
        }
        if (view == View.SETTINGS) {
            return clickSettings(mx, my);
        }
        return true;
    }

    public static boolean mouseReleased(float mouseX, float mouseY, int button) {
        if (!isVisible()) {
            return false;
        }
        // Any release ends both kinds of drag; the event counts as handled only in the settings
        // view.
        draggingSlider = null;
        draggingSetting = null;
        return view == View.SETTINGS;
    }

    /**
     * Only the left button drags, and only in the settings view. A held slider follows the mouse x
     * over the same bar as in clickSettings: with panelW 122 the bar is 106 wide starting 8 in, so
     * a mouse 61 units right of panelX sets progress 53/106 = 0.5. During a reorder the event is
     * only consumed here; the reordering happens in drawSettingsList.
     */
    public static boolean mouseDragged(float mouseX, float mouseY, int button) {
        if (!isVisible() || view != View.SETTINGS || button != 0) {
            return false;
        }
        float mx = HudElement.screenToHud(mouseX);
        if (draggingSlider != null) {
            float inset = 8f;
            float barWidth = panelW - inset * 2f;
            draggingSlider.setFromProgress(clamp((mx - (panelX + inset)) / barWidth, 0f, 1f));
            return true;
        }
        if (draggingSetting != null) {
            return true;
        }
        return false;
    }

    /**
     * Ignored outside the panel or when nothing overflows. Each scroll unit moves the target 14
     * units; positive amounts move toward 0, the top, and negative ones toward -maxScroll.
     * Example: maxScroll 64, target 0, amount -1 gives -14.
     */
    public static boolean mouseScrolled(float mouseX, float mouseY, double amount) {
        if (!isVisible()) {
            return false;
        }
        float mx = HudElement.screenToHud(mouseX);
        float my = HudElement.screenToHud(mouseY);
        updateLayout();
        if (!isInsidePanel(mx, my) || maxScroll <= 0f) {
            return false;
        }
        scrollTarget += (float)(amount * 14.0);
        scrollTarget = clamp(scrollTarget, -maxScroll, 0f);
        // The sound plays for any nonzero scroll that passed the checks, even when clamping leaves
        // the target unchanged.
        if (Math.abs(amount) > 1.0E-4) {
            KillSoundPlayer.playScroll();
        }

        return true;
    }

    /**
     * Sets the panel size from its content, then the position, content top, footer top and scroll
     * bounds.
     */
    private static void updateLayout() {
        float sw = HudElement.hudScreenWidth();
        float sh = HudElement.hudScreenHeight();
        // Add view: 17 per entry plus 10 of padding, at least 16 and at most 116. With 3 entries
        // listH is 61, giving contentH 61, panelH 82 and no scroll; with 10 entries listH is 180,
        // giving contentH 116, panelH 137 and maxScroll 64.
        if (view == View.ADD) {
            panelW = ADD_WIDTH;
            float listH = getAddableElements().size() * ADD_ROW_H + 10f;
            contentH = Math.min(MAX_CONTENT_H, Math.max(16f, listH));
            panelH = HEADER_H + contentH;
            maxScroll = Math.max(0f, listH - contentH);
        } else if (view != View.SETTINGS) {
            panelW = 0f;
            panelH = 0f;
            return;
        } else {
            // Settings view: the sum of row heights plus 10, capped at 116; with no visible
            // settings the content area shrinks to a 4-unit gap. The 21-unit footer is added only
            // for removable elements. Example: two toggles and a slider sum to 53, so listH 63,
            // contentH 63 and, when removable, panelH 105.
            panelW = SETTINGS_WIDTH;
            float settingsH = totalSettingsHeight();
            boolean hasSettings = settingsH > 0.5f;
            float listH = hasSettings ? settingsH + 10f : 0f;
            contentH = hasSettings ? Math.min(MAX_CONTENT_H, listH) : 4f;
            float footerH = targetElement != null && targetElement.isRemovable() ? FOOTER_H : 0f;
            panelH = HEADER_H + contentH + footerH;
            maxScroll = hasSettings ? Math.max(0f, listH - contentH) : 0f;
        }
        // Keeps a 6-unit margin from every screen edge; on a screen too small for the panel the
        // lower bound wins and pins the panel at 6.
        panelX = clamp(anchorX, 6f, sw - panelW - 6f);
        panelY = clamp(anchorY, 6f, sh - panelH - 6f);
        contentY = panelY + HEADER_H;
        // footerY is computed even without a footer but is used only when the element is
        // removable.
        footerY = panelY + panelH - FOOTER_H;
        // Clamped again because the content may have shrunk, for example when a dropdown
        // collapses, which would otherwise leave the view scrolled past the end.
        scrollTarget = clamp(scrollTarget, -maxScroll, 0f);
    }

    /**
     * Draws the view's title and a thin separator along the bottom edge of the header.
     */
    private static void drawHeader(class_332 context, float alpha) {
        String title = view == View.ADD ? addTitle() : settingsTitle();
        FontRenderer.drawText(
                context,
                title,
                panelX + 7f,
                panelY + 6.2f,
                7.1f,
                DrawUtil.withAlpha(0xFFEFF4F7, alpha),
                FontStyle.SEMIBOLD
        );
        DrawUtil.drawRect(
                context,
                panelX + 5f,
                panelY + HEADER_H - 0.5f,
                panelW - 10f,
                0.5f,
                DrawUtil.withAlpha(0x00FFFFFF, alpha * 0.07f)
        );
    }

    private static void drawAddList(class_332 context, int mouseX, int mouseY, float alpha) {
        List<DragManager.DragEntry> entries = getAddableElements();
        // Rows start 5 below the content top, shifted by scroll, and each is ADD_ROW_H tall;
        // clickAddList walks the same positions, so the two must change together.
        float y = contentY + 5f + scrollOffset;
        // With no addable elements a centred placeholder text is drawn instead of rows.
        if (entries.isEmpty()) {
            FontRenderer.drawCenteredText(
                    context,
                    emptyListText(),
                    panelX + panelW * 0.5f,
                    contentY + contentH * 0.5f - 3.2f,
                    6.1f,
                    DrawUtil.withAlpha(0xFF879399, alpha * 0.95f),
                    FontStyle.REGULAR
            );
            return;
        }
        for (DragManager.DragEntry entry : entries) {
            boolean hovered = mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= y && mouseY <= y + ADD_ROW_H;
            if (hovered) {
                DrawUtil.drawRoundedRect(
                        context,
                        panelX + 3f,
                        y,
                        panelW - 6f,
                        16f,
                        5f,
                        DrawUtil.withAlpha(UiColors.ACCENT, alpha * 0.12f)
                );
            }
            FontRenderer.drawText(
                    context,
                    entry.displayName,
                    panelX + 7f,
                    y + 5.1f,
                    6.5f,
                    DrawUtil.withAlpha(0xFFEFF4F7, alpha * (hovered ? 1f : 0.92f)),
                    FontStyle.REGULAR
            );
            y += ADD_ROW_H;
        }
    }

    /**
     * Height of a row as laid out this frame; setting types not listed here get 0 and take no
     * space. A mode row with no stored animation uses its target state, which is 1 if it is the
     * open dropdown.
     */
    private static float settingHeight(Setting<?> setting) {
        if (setting instanceof BooleanSetting) {
            return BOOL_ROW_H;
        }
        if (setting instanceof ModeSetting mode) {
            float exp = MODE_EXPAND_ANIMS.getOrDefault(mode, expandedMode == mode ? 1f : 0f);
            return modeHeight(mode, exp);
        }
        if (setting instanceof SliderOption) {
            return SLIDER_ROW_H;
        }
        return 0f;
    }

    /**
     * Works out each visible setting's target y by stacking row heights from the scrolled content
     * top, handles reordering while a grip is held, then draws each row at a position eased toward
     * its target.
     */
    private static void drawSettingsList(class_332 context, int mouseX, int mouseY, float alpha, float deltaTime) {
        if (targetElement == null) {
            return;
        }
        List<Setting<?>> settings = targetElement.getVisibleSettings();
        float targetBaseY = contentY + 5f + scrollOffset;
        java.util.List<SettingEntry> entries = new java.util.ArrayList<>();
        for(Setting<?> s : settings) {
            float h = settingHeight(s);
            entries.add(new SettingEntry(s, targetBaseY, h));
            targetBaseY += h;
        }

        // The dragged row's centre is compared with each other row's target band; the first row it
        // lies over gets the dragged setting moved by the difference of their indices in the full
        // settings list. The targets are then stacked again from getVisibleSettings, so any new
        // order shows in this same frame.
        if(draggingSetting != null) {
            float mouseMappedY = mouseY - dragOffsetY + settingHeight(draggingSetting) / 2f;
            int originalIdx = targetElement.getSettings().indexOf(draggingSetting);
            for(int i = 0; i < entries.size(); i++) {
                SettingEntry e = entries.get(i);
                if(e.setting != draggingSetting) {
                    if(mouseMappedY > e.targetY && mouseMappedY < e.targetY + e.height) {
                        targetElement.moveSetting(draggingSetting, targetElement.getSettings().indexOf(e.setting) - originalIdx);
                        break;
                    }
                }
            }
            float iterY = contentY + 5f + scrollOffset;
            for(Setting<?> s : targetElement.getVisibleSettings()) {
                float h = settingHeight(s);
                for(SettingEntry e : entries) {
                    if(e.setting == s) { e.targetY = iterY; break; }
                }
                iterY += h;
            }
        }

        // The dragged row is skipped here so it can be drawn last, on top of the others. A row
        // with no stored position starts at its target and then eases toward it at rate 0.4.
        for(SettingEntry entry : entries) {
            if (entry.setting == draggingSetting) {
                continue;
            }
            float currentY = VISUAL_Y.getOrDefault(entry.setting, entry.targetY);
            currentY = DrawUtil.animate(currentY, entry.targetY, 0.4f, deltaTime);
            VISUAL_Y.put(entry.setting, currentY);
            drawSettingRow(context, entry.setting, currentY, mouseX, mouseY, alpha, deltaTime);
        }

        // The dragged row follows the mouse, kept inside the content area, and its VISUAL_Y is set
        // to that spot so that after release it eases back from there into its slot.
        if(draggingSetting != null) {
            for(SettingEntry e : entries) {
                if(e.setting == draggingSetting) {
                    float renderY = clamp(mouseY - dragOffsetY, contentY, contentY + contentH - e.height);
                    VISUAL_Y.put(e.setting, renderY);
                    DrawUtil.drawRoundedRect(context, panelX + 3f, renderY, panelW - 6f, e.height - 0.5f, 4.5f, DrawUtil.withAlpha(0x000000, alpha * 0.45f));
                    drawSettingRow(context, e.setting, renderY, mouseX, mouseY, alpha, deltaTime);
                    break;
                }
            }
        }
    }

    /**
     * Each row type reads its animation state from its map, advances it one frame, stores it back
     * and draws. Missing entries start at the setting's current value, so a newly shown toggle or
     * slider does not animate from empty.
     */
    private static void drawSettingRow(class_332 context, Setting<?> setting, float y, int mouseX, int mouseY, float alpha, float deltaTime) {
        if (setting instanceof BooleanSetting boolSet) {
            float targetAnim = TOGGLE_ANIMS.getOrDefault(setting, boolSet.get() ? 1f : 0f);
            float animated = DrawUtil.animate(targetAnim, boolSet.get() ? 1f : 0f, 0.17f, deltaTime);
            TOGGLE_ANIMS.put(setting, animated);
            drawToggleRow(context, boolSet, y, mouseX, mouseY, alpha, animated);
        } else if (setting instanceof ModeSetting modeSet) {
            boolean hovered = isInsideRow(mouseX, mouseY, y, MODE_HEADER_H);
            float hoverTarget = hovered ? 1f : 0f;
            float hoverAnim = DrawUtil.animate(MODE_ANIMS.getOrDefault(setting, 0f), hoverTarget, 0.22f, deltaTime);
            MODE_ANIMS.put(setting, hoverAnim);
            // The target is 1 only for the single expandedMode, so opening one dropdown animates
            // any other toward 0.
            float expandTarget = expandedMode == modeSet ? 1f : 0f;
            float expandAnim = DrawUtil.animate(MODE_EXPAND_ANIMS.getOrDefault(modeSet, 0f), expandTarget, 0.14f, deltaTime);
            MODE_EXPAND_ANIMS.put(modeSet, expandAnim);
            drawModeRow(context, modeSet, y, alpha, hoverAnim, expandAnim, mouseX, mouseY);
        } else if (setting instanceof SliderOption numSet) {
            float startPos = SLIDER_ANIMS.getOrDefault(setting, numSet.getProgress());
            float targetProgress = numSet.getProgress();
            float posAnim = DrawUtil.animate(startPos, targetProgress, 0.26f, deltaTime);
            SLIDER_ANIMS.put(setting, posAnim);
            // The change in drawn progress during this frame, scaled by 50 and smoothed, is stored
            // as the slider's velocity.
            float velocity = posAnim - startPos;
            float velAnim = SLIDER_VELOCITIES.getOrDefault(setting, 0f);
            float newVel = DrawUtil.animate(velAnim, velocity * 50f, 0.3f, deltaTime);
            SLIDER_VELOCITIES.put(setting, newVel);
            drawSliderRow(context, numSet, y, alpha, posAnim, newVel);
        }
    }

    /**
     * The button's box (5 in from each side, 3 below footerY, 14.5 tall) is the same box that
     * clickSettings tests for removal.
     */
    private static void drawRemoveFooter(class_332 context, int mouseX, int mouseY, float alpha) {
        if (targetElement == null || !targetElement.isRemovable()) {
            return;
        }
        float x = panelX + 5f;
        float y = footerY + 3f;
        float width = panelW - 10f;
        float height = 14.5f;
        boolean hovered = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        DrawUtil.drawRect(
                context,
                panelX + 5f,
                footerY - 0.5f,
                panelW - 10f,
                0.5f,
                DrawUtil.withAlpha(0x00FFFFFF, alpha * 0.07f)
        );
        DrawUtil.drawRoundedRect(
                context,
                x,
                y,
                width,
                height,
                4.5f,
                DrawUtil.withAlpha(0x000000, alpha * (hovered ? 0.42f : 0.3f))
        );
        ImageRenderer.image(
                context,
                TRASH_ICON,
                x + 5f,
                y + 3f,
                7.5f,
                7.5f,
                16,
                16,
                alpha * 0.95f
        );
        FontRenderer.drawText(
                context,
                removeLabel(),
                x + 16f,
                y + 4f,
                6.2f,
                DrawUtil.withAlpha(0xFFEFF4F7, alpha),
                FontStyle.REGULAR
        );
    }

    /**
     * Draws a boolean row: a hover shade unless this row is being dragged, a grip glyph on the
     * left over the area where clickSettings starts a drag, the label, and the switch near the
     * right edge.
     */
    private static void drawToggleRow(class_332 context, BooleanSetting setting, float y, int mouseX, int mouseY, float alpha, float anim) {
        float inset = 4f;

        boolean hoveredRow = mouseX >= panelX + inset && mouseX <= panelX + panelW - inset && mouseY >= y && mouseY <= y + BOOL_ROW_H;
        if(hoveredRow && draggingSetting != setting) {
            DrawUtil.drawRoundedRect(context, panelX + 3f, y, panelW - 6f, 15.5f, 4.5f, DrawUtil.withAlpha(0x00FFFFFF, alpha * 0.03f));
        }

        // drag handle glyph
        float gripX = panelX + 7f;
        FontRenderer.drawText(context, "\uf000", gripX, y + 5.5f, 6f, DrawUtil.withAlpha(0xFF879399, alpha * 0.5f), FontStyle.DRAG);

        float labelX = gripX + 10f;
        FontRenderer.drawText(context, setting.getName(), labelX, y + 4.9f, 6.2f, DrawUtil.withAlpha(0xFFEFF4F7, alpha * 0.94f), FontStyle.REGULAR);

        float toggleX = panelX + panelW - 20f;
        float toggleY = y + 4.2f;
        drawToggle(context, toggleX, toggleY, anim, alpha);
    }

    /**
     * Draws the header with the name, the current value and a chevron, then the option list below
     * it while it is expanding or open. The list is clipped to listH times expandAnim, so it is
     * revealed from the top; at 0.5 with 3 options only 21 of 42 units show.
     */
    private static void drawModeRow(class_332 context, ModeSetting setting, float y, float alpha, float hoverAnim, float expandAnim, int mouseX, int mouseY) {
        float inset = PADDING;
        float iconX;
        float iconY;
        if (hoverAnim > 0.01f) {
            DrawUtil.drawRoundedRect(
                    context,
                    panelX + 3f,
                    y,
                    panelW - 6f,
                    15.5f,
                    4.5f,
                    DrawUtil.withAlpha(0x00FFFFFF, alpha * (0.02f + 0.03f * hoverAnim))
            );
        }

        FontRenderer.drawText(context, setting.getName(), panelX + 7f, y + 4.9f, 6.2f, DrawUtil.withAlpha(0xFFEFF4F7, alpha * 0.94f), FontStyle.REGULAR);
        FontRenderer.drawRightText(context, setting.get(), panelX + panelW - 16f, y + 4.9f, 5.9f, DrawUtil.withAlpha(0xFF879399, alpha * 0.95f), FontStyle.REGULAR);

        // The chevron switches as soon as any expansion is under way, not when it finishes.
        String chevron = expandAnim > 0.01f ? "v" : ">";
        iconX = panelX + panelW - 8f;
        iconY = y + 4.9f;
        FontRenderer.drawRightText(context, chevron, iconX, iconY, 6f, DrawUtil.withAlpha(0xFF879399, alpha * 0.9f), FontStyle.SEMIBOLD);

        if (expandAnim <= 0.01f) {
            return;
        }

        float optionsY = y + MODE_HEADER_H + MODE_LIST_PAD;
        float listH = setting.getModes().size() * MODE_OPT_H;
        float clipH = listH * expandAnim;
        RenderStateTracker.enableScissor(panelX + 4f, optionsY, panelW - 8f, clipH);
        DrawUtil.drawRoundedRect(
                context,
                panelX + 4f,
                optionsY,
                panelW - 8f,
                listH + 2f,
                4f,
                DrawUtil.withAlpha(0x00FFFFFF, alpha * 0.03f)
        );

        float optY = optionsY + 1f;
        // Each option is compared with the stored value by equals to pick the highlighted one; the
        // text drawn comes from getDisplayMode.
        for (String mode : setting.getModes()) {
            boolean selected = mode.equals(setting.get());
            boolean hovered = mouseX >= panelX + inset && mouseX <= panelX + panelW - inset && mouseY >= optY && mouseY <= optY + MODE_OPT_H;
            if (selected || hovered) {
                DrawUtil.drawRoundedRect(
                        context,
                        panelX + 5f,
                        optY,
                        panelW - 10f,
                        13.4f,
                        3.2f,
                        DrawUtil.withAlpha(UiColors.ACCENT, alpha * (selected ? 0.2f : 0.12f))
                );
            }
            FontRenderer.drawText(context, setting.getDisplayMode(mode), panelX + 8f, optY + 3.8f, 5.9f, DrawUtil.withAlpha(selected ? 0xFFEFF4F7 : 0xFF879399, alpha * 0.98f), FontStyle.REGULAR);
            optY += MODE_OPT_H;
        }
        RenderStateTracker.disableScissor();
    }

    /**
     * The bar runs from 8 in on each side, matching the mapping used by clicks and drags; the
     * label and value text sit above it.
     */
    private static void drawSliderRow(class_332 context, SliderOption setting, float y, float alpha, float posAnim, float velocity) {
        float inset = 7f;
        FontRenderer.drawText(context, setting.getName(), panelX + inset, y + 2f, 6.2f, DrawUtil.withAlpha(0xFFEFF4F7, alpha * 0.94f), FontStyle.REGULAR);
        FontRenderer.drawRightText(context, setting.getDisplayValue(), panelX + panelW - inset, y + 2f, 5.6f, DrawUtil.withAlpha(0xFF879399, alpha * 0.95f), FontStyle.REGULAR);

        float barX = panelX + 8f;
        float barY = y + 14.5f;
        float barW = panelW - 16f;
        float barH = 3f;
        float progress = clamp(posAnim, 0f, 1f);

        DrawUtil.drawRoundedRect(context, barX, barY, barW, barH, 1.5f, DrawUtil.withAlpha(UiColors.SLIDER_BG, alpha * 0.6f));
        // The fill is skipped when it is narrower than half a unit; the knob sits at the end of
        // the fill, with a faint shadow half a unit lower.
        float fillW = barW * progress;
        if (fillW > 0.5f) {
            DrawUtil.drawRoundedRect(context, barX, barY, fillW, barH, 1.5f, DrawUtil.withAlpha(UiColors.ACCENT, alpha));
        }
        float knobX = barX + fillW;
        float knobY = barY + barH / 2f;
        DrawUtil.drawCircle(context, knobX, knobY + 0.5f, 4f, DrawUtil.withAlpha(0x000000, alpha * 0.2f));
        DrawUtil.drawCircle(context, knobX, knobY, 3.5f, DrawUtil.withAlpha(0xFFEFF4F7, alpha));
    }

    /**
     * Draws a pill-shaped switch: a rectangle between two circles for the track, coloured by
     * blending the off and on colours, and an ellipse for the knob. mix combines 80 percent of a
     * smooth ease with 20 percent of an overshooting ease.
     */
    private static void drawToggle(class_332 context, float x, float y, float anim, float alpha) {
        float progress = clamp(anim, 0f, 1f);
        float eased = DrawUtil.easeInOutCubic(progress);
        float bounce = DrawUtil.easeOutBack(progress);
        float mix = clamp(eased * 0.8f + bounce * 0.2f, 0f, 1f);
        int trackColor = DrawUtil.lerpColor(DrawUtil.withAlpha(UiColors.TOGGLE_OFF, alpha * 0.95f), DrawUtil.withAlpha(UiColors.TOGGLE_ON, alpha), mix);
        float radius = 4f;
        DrawUtil.drawRect(context, x + radius, y, TOGGLE_W - radius * 2f, TOGGLE_H, trackColor);
        DrawUtil.drawCircle(context, x + radius, y + radius, radius, trackColor);
        DrawUtil.drawCircle(context, x + TOGGLE_W - radius, y + radius, radius, trackColor);
        // the knob squashes while it is halfway across the track
        float stretch = 1f - Math.abs(mix * 2f - 1f);
        // stretch is 0 at both ends and 1 at mix 0.5, where the knob becomes 5.3 wide and 6.7
        // tall.
        float knobW = 6.2f - stretch * 0.9f;
        float knobH = 6.2f + stretch * 0.5f;
        // Any overshoot of the bounce ease past 1 pushes the knob further right, but the clamp
        // keeps it inside the track. At mix 0 the knob sits at x+1; at mix 1 travel is 13-6.2-2 =
        // 4.8, so it reaches x+5.8, which equals the clamp's upper bound.
        float overshoot = Math.max(0f, bounce - 1f) * 0.7f;
        float travel = TOGGLE_W - knobW - 2f;
        float knobX = clamp(x + 1f + travel * mix + overshoot, x + 1f, x + TOGGLE_W - 1f - knobW);
        float knobY = y + (TOGGLE_H - knobH) * 0.5f;
        DrawUtil.drawEllipse(context, knobX + knobW * 0.5f, knobY + knobH * 0.5f, knobW * 0.5f, knobH * 0.5f, DrawUtil.withAlpha(0xFFFFFFFF, alpha));
    }

    /**
     * Walks the rows with the same geometry as drawAddList; a hit adds that entry's element at the
     * spawn point and closes the popup. Clicks inside the panel that miss every row are still
     * reported as handled.
     */
    private static boolean clickAddList(float mouseX, float mouseY) {
        List<DragManager.DragEntry> entries = getAddableElements();
        float y = contentY + 5f + scrollOffset;
        for (DragManager.DragEntry entry : entries) {
            if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= y && mouseY <= y + ADD_ROW_H) {
                DragManager.getInstance().addElement(entry.id, spawnX, spawnY);
                close();
                return true;
            }
            y += ADD_ROW_H;
        }
        return true;
    }

    /**
     * Tests the remove button first, then each visible setting row stacked as in drawSettingsList,
     * using target positions rather than eased ones. Returns true for any click inside the panel,
     * even if nothing was hit.
     */
    private static boolean clickSettings(float mouseX, float mouseY) {
        if (targetElement == null) {
            close();
            return true;
        }
        if (targetElement.isRemovable()) {
            float x = panelX + 5f;
            float y = footerY + 3f;
            float width = panelW - 10f;
            float height = 14.5f;
            if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
                DragManager.getInstance().removeElement(targetElement);
                close();
                return true;
            }
        }
        float y = contentY + 5f + scrollOffset;
        for (Setting<?> setting : targetElement.getVisibleSettings()) {
            float h = settingHeight(setting);
            // A toggle row is split in two: the 12 units from panelX+4 to panelX+16 are the grip
            // that starts a reorder drag, and the rest of the row flips the value.
            if (setting instanceof BooleanSetting boolSet) {
                if (mouseX >= panelX + 4f && mouseX <= panelX + 16f && mouseY >= y && mouseY <= y + h) {
                    draggingSetting = setting;
                    dragOffsetY = mouseY - y;
                    return true;
                }
                if(mouseX > panelX + 16f && mouseX <= panelX + panelW && mouseY >= y && mouseY <= y + h) {
                    boolSet.toggle();
                    return true;
                }
            } else if (setting instanceof ModeSetting modeSet) {
                // With no stored animation the open dropdown counts as expanded, matching
                // settingHeight, so option hit boxes line up with the drawn list.
                float expandAnim = MODE_EXPAND_ANIMS.getOrDefault(modeSet, expandedMode == modeSet ? 1f : 0f);
                float headerY = y;
                float listY = headerY + MODE_HEADER_H + MODE_LIST_PAD;
                if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= headerY && mouseY <= headerY + MODE_HEADER_H) {
                    // Clicking a header opens that dropdown and closes any other, or closes it if
                    // it was already open.
                    expandedMode = expandedMode == modeSet ? null : modeSet;
                    return true;
                }
                // Option clicks are accepted while any expansion is under way; choosing one sets
                // the value and collapses the list.
                if (expandAnim > 0.01f) {
                    float optY = listY + 1f;
                    for (String mode : modeSet.getModes()) {
                        if (mouseX >= panelX + 5f && mouseX <= panelX + panelW - 5f && mouseY >= optY && mouseY <= optY + MODE_OPT_H) {
                            modeSet.set(mode);
                            expandedMode = null;
                            return true;
                        }
                        optY += MODE_OPT_H;
                    }
                }
            } else if (setting instanceof SliderOption numSet) {
                // A click sets the value from its x position at once, then keeps the slider as the
                // drag target until the button is released.
                if (mouseX >= panelX + 6f && mouseX <= panelX + panelW - 6f && mouseY >= y && mouseY <= y + h) {
                    numSet.setFromProgress(clamp((mouseX - (panelX + 8f)) / (panelW - 16f), 0f, 1f));
                    draggingSlider = numSet;
                    return true;
                }
            }
            y += h;
        }
        return true;
    }

    /**
     * Returns the registry entries whose element is not currently active, in registry order; a new
     * list is built on every call, and layout, drawing and clicks each call it.
     */
    private static List<DragManager.DragEntry> getAddableElements() {
        DragManager drag = DragManager.getInstance();
        List<DragManager.DragEntry> entries = new java.util.ArrayList<>();
        for (DragManager.DragEntry entry : drag.getRegistry()) {
            if (drag.isElementActive(entry.id)) {
                continue;
            }
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Sum of row heights at their current animation state, so the panel height changes smoothly
     * while a dropdown opens or closes.
     */
    private static float totalSettingsHeight() {
        if (targetElement == null) {
            return 0f;
        }
        float total = 0f;
        for (Setting<?> setting : targetElement.getVisibleSettings()) {
            total += settingHeight(setting);
        }
        return total;
    }

    // The header is always shown; the option list grows with the expand animation.
    private static float modeHeight(ModeSetting setting, float expand) {
        // The list part includes the padding above the options and 1 unit below them. With 3
        // options that is 3*14+2+1 = 45, so the row is 61 tall fully open, 38.5 halfway and 16
        // closed.
        float listH = setting.getModes().size() * MODE_OPT_H + MODE_LIST_PAD + 1f;
        return MODE_HEADER_H + listH * clamp(expand, 0f, 1f);
    }

    /**
     * Hover box used for mode headers, inset 4 from each side of the panel.
     */
    private static boolean isInsideRow(int mouseX, int mouseY, float y, float height) {
        return mouseX >= panelX + 4f && mouseX <= panelX + panelW - 4f && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Points on the edges count as inside.
     */
    private static boolean isInsidePanel(float mouseX, float mouseY) {
        return mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= panelY && mouseY <= panelY + panelH;
    }

    /**
     * If min exceeds max the result is min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Per-frame layout record: the setting, the y it should settle at, and its height.
     */
    private static final class SettingEntry {
        Setting<?> setting;
        float targetY;
        float height;
        SettingEntry(Setting<?> s, float tY, float h) { this.setting = s; this.targetY = tY; this.height = h; }
    }

    /**
     * Supplies the namespace for TRASH_ICON. On first use it links a call site through the
     * bootstrap method and caches it in slot 0, or caches the LinkageError; each call then invokes
     * the site's no-argument String target and rethrows any failure unchanged.
     */
    private static String iconNamespace() {
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIlIlIIIIillliiIllIiiiIliIiIilllIiIiIIliIIIlliliiilIIIlIiIIlIlIliIiiliIIiiiIIIlIliII", stringType(), "pkJQoCQrub+yaX/ozSGSHQyzbubXgG/r/HF14EV7OJu0XA==", "tQ0NtW9CLE5fHW4QhrXVDdmRE1p9p5sVYwifz+VDpks=", 194, 5), null);
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(0, null, e);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Looks up a static bootstrap method on BootstrapHost with the signature from bootstrapType
     * and caches it in slot 1. A ReflectiveOperationException is turned into the matching
     * LinkageError and cached, so a failed lookup is rethrown by get on every later call instead
     * of being retried.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(1, null, e);
            }
        }
        return (MethodHandle) linker.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name, expected type, two Strings and two ints, returning a CallSite; callers
        // pass the arguments in this order, with the expected type third, where site checks it.
        Class<?>[] param = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, param);
    }

    private static MethodType stringType() {
        // The type every linked call site here must have: no arguments, returning String.
        Class<?>[] param = {};
        return MethodType.methodType(String.class, param);
    }

    /**
     * Title for the add view, resolved and cached in slot 2 the same way as iconNamespace.
     */
    private static String addTitle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "llillllIlIlllIiIIlIIIlIIIIlIlIiliiiliillIiillliIIIilllliIlIlliilIlllIiIIilIilllliIlliiiII", stringType(), "cP4z9YvU2eEeWmpMNkfXKJbOF0gLwSy8XWTh7pEQqbNNAYo/+RrSLS6SqyB46TPl", "MNvxG9tuof6y0x5QjN/i2xkILlbfCxwWBn6pqQo73q0=", 190, 5), null);
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Title for the settings view, resolved and cached in slot 3 the same way as iconNamespace.
     */
    private static String settingsTitle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IililiiIillIIiIlIiililiIIlilllIilliiiiiiIIiIliilliiilIiiiIi", stringType(), "5+Weh4zIHMT5PDfZ5P0mhZVCxMhrbC1ROgCFms/acNjNQQHUZbANYb6ltMmTbg==", "wn8RCVCWQTFT2bIL15onRKEe84aj2oZc8gOb3/9cmMI=", 191, 1), null);
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Placeholder shown when nothing can be added, resolved and cached in slot 4 the same way as
     * iconNamespace.
     */
    private static String emptyListText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(4);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIllIIIiIiIIiIIiIIillllIiilIiiiiIlilllIIllIlIilIiiIIIlilIiiiiIIlIIliIIIllllll", stringType(), "qoWrO6UUNL5db5TeylSSXuHxXVPodPkaFFHBB0J2mZe/gGrgs5Rye8FfoNPBVYEVMBDnG74=", "7HxL0nECAIK3+RxLXx8BRoOGkjATfrtjSOYqS1R7P4s=", 192, 1), null);
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Label beside the trash icon in the footer, resolved and cached in slot 5 the same way as
     * iconNamespace.
     */
    private static String removeLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(5);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIiiIliiilillllIiIilliIiiIIIIllililIIillIilliiiilIiIlilIiIIIiiiliilll", stringType(), "OyqBx/s+fEDtoXkDnAc8WGhWls2tyRDuWHrNO9hCJx7XqJq8zSaR+dRE", "4ouVmSLwQEadAY8DUev+pfQJX+nxVrNv96xtqRhlGxE=", 193, 2), null);
            } catch (LinkageError e) {
                linker = CallSiteLinker.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    // Caches each linked call site (or its linkage error) once per slot.
    private static final class CallSiteLinker {
        /**
         * One slot per resolver, indices 0 to 5; a null slot means that resolver has not run yet.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // compareAndSet lets only the first result into a slot; a thread that loses the race
            // gets the stored result back, so all callers share one outcome.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        /**
         * A stored error is rethrown on every access, so callers never receive a null value in its
         * place.
         */
        Object get() { if (error != null) { throw error; } return value; }

        /**
         * Runs the bootstrap with the given arguments, which must hold the expected MethodType at
         * index 2, and checks that it returns a CallSite whose target has exactly that type.
         * Errors pass through unchanged; any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!(((CallSite) result).getTarget().type().equals(arguments[2]))) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (!(bootstrap.type().parameterCount() >= 2) || !(bootstrap.type().parameterType(0) == MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective failure to a LinkageError: a LinkageError cause is returned as is;
         * otherwise the error type matching the exception class is created, defaulting to
         * IncompatibleClassChangeError, and the cause is chained to it.
         */
        static LinkageError failure(ReflectiveOperationException underlying) {
            if (underlying.getCause() instanceof LinkageError) {
                return (LinkageError) underlying.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(underlying.getMessage());
            if (underlying instanceof IllegalAccessException) error = new IllegalAccessError(underlying.getMessage());
            if (underlying instanceof NoSuchMethodException) error = new NoSuchMethodError(underlying.getMessage());
            if (underlying instanceof NoSuchFieldException) error = new NoSuchFieldError(underlying.getMessage());
            error.initCause(underlying.getCause() == null ? underlying : underlying.getCause());
            return error;
        }

        /**
         * Rethrows any throwable, checked ones included, without wrapping, by inferring T through
         * an unchecked cast; the RuntimeException return type only lets callers write throw
         * pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
}
