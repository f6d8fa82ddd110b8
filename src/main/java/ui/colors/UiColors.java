/*
 * A module menu in which a press on a category tab switches the module list, a module row is
 * toggled or selected, and the selected module's bind and visible settings are edited on the
 * right. Drawing and input both divide mouse positions by the Gui Size scale, so hit tests use the
 * same unscaled layout that is drawn inside a scaled matrix. Keyboard, mouse and drag handlers
 * share the listening, editing and dragging fields, and each press first clears them unless it
 * completes a pending bind. The public colour statics are recomputed from the Theme module each
 * frame by syncTheme.
 */
package ui.colors;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.modules.BlurConfig;
import app.client.modules.GuiSizeModule;
import app.meta.client.feature.module.manager.ModuleManager;

import client.core.input.keyboard.binding.util.KeyBindings;
import client.module.Module;

import config.setting.BooleanSetting;
import config.setting.ButtonOption;
import config.setting.ColorSetting;
import config.setting.KeyBindSetting;
import config.setting.ModeSetting;
import config.setting.Setting;
import config.setting.SliderOption;
import config.setting.TextSetting;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import java.util.ArrayList;
import java.util.List;

/**
 * The module screen opened with right shift: categories on top, the category's modules on the
 * left (left click toggles, right click shows settings), the chosen module's bind and settings on
 * the right. Also holds the menu colours, which follow the Theme module.
 */
public class UiColors extends class_437 {

    /**
     * Used whenever the Theme module is missing, disabled or has its menu option off.
     */
    private static final int DEFAULT_ACCENT = 0xFF7D5ECB;

    /**
     * Public and mutable; syncTheme overwrites all four on every frame drawn.
     */
    public static int ACCENT = DEFAULT_ACCENT;
    /**
     * With the default accent this is 0xFF322651: each channel kept at 40 percent, e.g. red 0x7D =
     * 125 becomes 50.
     */
    public static int SLIDER_BG = darken(DEFAULT_ACCENT, 0.60f);
    public static int TOGGLE_ON = DEFAULT_ACCENT;
    public static int TOGGLE_OFF = darken(DEFAULT_ACCENT, 0.68f);

    /**
     * All in unscaled layout pixels; the drawing and the hit tests in the handlers must agree on
     * them.
     */
    private static final int ROW = 12;
    private static final int TOP = 26;
    private static final int MODULES_X = 10, MODULES_W = 110;
    private static final int SETTINGS_X = 130, SETTINGS_W = 170;
    private static final int TAB_W = 60;

    /**
     * Starts on the first category constant and changes only when a tab is clicked.
     */
    private ModuleCategory category = ModuleCategory.values()[0];
    /**
     * Null until a module row is right-clicked; while null, no bind or settings column is drawn or
     * clickable.
     */
    private Module selected;
    private int moduleScroll, settingScroll;
    /**
     * Set while a key or mouse button is awaited for the module bind or for a KeyBindSetting.
     */
    private boolean listeningModuleBind;
    private KeyBindSetting listeningSetting;
    /**
     * The text setting that key presses and typed characters currently edit.
     */
    private TextSetting editingText;
    /**
     * The slider that was pressed, kept so drags move it until the button is released.
     */
    private SliderOption draggingSlider;

    public UiColors() {
        super(class_2561.method_43470("Modules"));
    }

    /** Takes the menu accent from the Theme module while its menu option is on. */
    public static void syncTheme() {
        BlurConfig theme = ModuleManager.getInstance().get(BlurConfig.class);
        // The theme accent is used only when the module exists, is enabled and its menu option is
        // on.
        ACCENT = theme != null && theme.isEnabled() && theme.menu.get() ? theme.guiAccentColor() : DEFAULT_ACCENT;
        TOGGLE_ON = ACCENT;
        SLIDER_BG = darken(ACCENT, 0.60f);
        TOGGLE_OFF = darken(ACCENT, 0.68f);
    }

    /**
     * Scales each colour channel by 1 - amount and forces full alpha, so darken(c, 0.68) keeps 32
     * percent of each channel.
     */
    private static int darken(int color, float amount) {
        int red = Math.round(((color >> 16) & 0xFF) * (1.0f - amount));
        int green = Math.round(((color >> 8) & 0xFF) * (1.0f - amount));
        int blue = Math.round((color & 0xFF) * (1.0f - amount));
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    /** The Gui Size module scales the menu: 45, 50 or 55 percent give 0.9, 1 or 1.1. */
    private float scale() {
        GuiSizeModule size = ModuleManager.getInstance().get(GuiSizeModule.class);
        // Falls back to 1 when the Gui Size module is not registered.
        return size == null ? 1.0f : size.percent() / 50.0f;
    }

    private List<Module> modules() {
        return ModuleManager.getInstance().getModulesByCategory(category);
    }

    /**
     * Returns an empty list with no module selected; hidden settings are dropped, so row numbers
     * count visible settings only.
     */
    private List<Setting<?>> settings() {
        List<Setting<?>> visible = new ArrayList<>();
        if (selected == null) return visible;
        for (Setting<?> setting : selected.getSettings()) {
            if (setting.isVisible()) visible.add(setting);
        }
        return visible;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Run on each frame so a theme change takes effect without reopening the menu.
        syncTheme();
        float scale = scale();
        // Mouse position and height are divided by scale so they match the unscaled layout, e.g.
        // at scale 1.1 a mouseY of 110 becomes 100.
        int mx = (int) (mouseX / scale), my = (int) (mouseY / scale);
        int height = (int) (field_22790 / scale);
        class_327 font = field_22787.field_1772;
        context.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        // The calls on method_51448 here and at the end wrap all menu drawing, with scale passed
        // as the factor for x and y.
        context.method_51448().method_22903();
        context.method_51448().method_22905(scale, scale, 1.0f);

        ModuleCategory[] categories = ModuleCategory.values();
        for (int i = 0; i < categories.length; i++) {
            int x = MODULES_X + i * TAB_W;
            context.method_25294(x, 8, x + TAB_W - 2, 20, categories[i] == category ? ACCENT : TOGGLE_OFF);
            context.method_51433(font, categories[i].name(), x + 3, 10, 0xFFFFFFFF, true);
        }

        List<Module> modules = modules();
        // Drawing starts at the scroll offset and stops before a row would cross the scaled screen
        // height.
        for (int i = moduleScroll; i < modules.size(); i++) {
            int y = TOP + (i - moduleScroll) * ROW;
            if (y + ROW > height) break;
            Module module = modules.get(i);
            context.method_25294(MODULES_X, y, MODULES_X + MODULES_W, y + ROW - 1, module.isEnabled() ? TOGGLE_ON : TOGGLE_OFF);
            int color = module == selected ? 0xFFFFFF55 : 0xFFFFFFFF;
            context.method_51433(font, module.getName(), MODULES_X + 3, y + 2, color, true);
        }

        if (selected == null) {
            context.method_51433(font, "Right click a module for its settings", SETTINGS_X, TOP + 2, 0xFFAAAAAA, true);
        } else {
            List<Setting<?>> settings = settings();
            // Uses <= because row 0 is the bind row, so three visible settings occupy rows 0 to 3
            // and setting i is drawn on row i + 1.
            for (int i = settingScroll; i <= settings.size(); i++) {
                int y = TOP + (i - settingScroll) * ROW;
                if (y + ROW > height) break;
                if (i == 0) {
                    String bind = listeningModuleBind ? "..." : KeyBindings.getBindName(selected.getKeyBind());
                    drawSettingRow(context, font, y, "Bind", bind, mx, my);
                } else {
                    drawSetting(context, font, y, settings.get(i - 1), mx, my);
                }
            }
        }
        context.method_51448().method_22909();
    }

    private void drawSetting(class_332 context, class_327 font, int y, Setting<?> setting, int mx, int my) {
        if (setting instanceof SliderOption slider) {
            context.method_25294(SETTINGS_X, y, SETTINGS_X + SETTINGS_W, y + ROW - 1, SLIDER_BG);
            // Fill width follows the slider's progress, e.g. 0.5 fills 85 of the 170 pixels.
            int fill = Math.round(SETTINGS_W * slider.getProgress());
            context.method_25294(SETTINGS_X, y, SETTINGS_X + fill, y + ROW - 1, ACCENT);
            context.method_51433(font, setting.getDisplayName() + ": " + slider.getDisplayValue(), SETTINGS_X + 3, y + 2, 0xFFFFFFFF, true);
            return;
        }
        // Every setting other than a slider gets the name: value row; a colour setting also gets a
        // swatch at its right end.
        drawSettingRow(context, font, y, setting.getDisplayName(), valueText(setting), mx, my);
        if (setting instanceof ColorSetting color) {
            context.method_25294(SETTINGS_X + SETTINGS_W - 10, y + 2, SETTINGS_X + SETTINGS_W - 2, y + ROW - 3, color.get());
        }
    }

    private void drawSettingRow(class_332 context, class_327 font, int y, String name, String value, int mx, int my) {
        // Hover is tested on the unscaled mouse position against the settings column only.
        boolean hovered = mx >= SETTINGS_X && mx < SETTINGS_X + SETTINGS_W && my >= y && my < y + ROW;
        context.method_25294(SETTINGS_X, y, SETTINGS_X + SETTINGS_W, y + ROW - 1, hovered ? SLIDER_BG : 0x60000000);
        context.method_51433(font, name + ": " + value, SETTINGS_X + 3, y + 2, 0xFFFFFFFF, true);
    }

    private String valueText(Setting<?> setting) {
        if (setting instanceof BooleanSetting bool) return bool.get() ? "on" : "off";
        // Prints all eight hex digits, alpha included, e.g. 0xFF7D5ECB shows as #FF7D5ECB.
        if (setting instanceof ColorSetting color) return String.format("#%08X", color.get());
        if (setting instanceof KeyBindSetting bind) return bind == listeningSetting ? "..." : bind.getKeyName();
        if (setting instanceof TextSetting text) return text.get() + (text == editingText ? "_" : "");
        if (setting instanceof ButtonOption) return "[click]";
        // Any type not matched above, such as ModeSetting, shows String.valueOf of its value.
        return String.valueOf(setting.get());
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        float scale = scale();
        // Divided by scale like in the draw method, so the hit tests below use layout coordinates.
        double mx = mouseX / scale, my = mouseY / scale;
        // While a bind is awaited, any button but the left one becomes the bind.
        if (button != 0 && (listeningModuleBind && selected != null || listeningSetting != null)) {
            // The mouse button is turned into a bind code, and a pending setting bind takes it
            // before the module bind does.
            int code = KeyBindings.mouseButtonToCode(button);
            if (listeningSetting != null) listeningSetting.set(code);
            else selected.setKeyBind(code);
            listeningModuleBind = false;
            listeningSetting = null;
            return true;
        }
        // Any other press ends listening and text editing first, so clicking elsewhere leaves
        // those modes; clicking a text setting re-enters editing below.
        listeningModuleBind = false;
        listeningSetting = null;
        editingText = null;

        // The tab strip spans y 8 to 20 as drawn; tab = (mx - 10) / 60, e.g. mx 130 gives tab 2,
        // and an x past the last tab falls through.
        if (my >= 8 && my < 20 && mx >= MODULES_X) {
            int tab = (int) ((mx - MODULES_X) / TAB_W);
            if (tab < ModuleCategory.values().length) {
                category = ModuleCategory.values()[tab];
                // The old offset may be past the end of the new category's list, so it is reset.
                moduleScroll = 0;
                return true;
            }
        }
        if (my < TOP) return false;
        // Truncating division gives the visible row, and adding the scroll offset gives the list
        // index.
        int row = (int) ((my - TOP) / ROW);

        if (mx >= MODULES_X && mx < MODULES_X + MODULES_W) {
            List<Module> modules = modules();
            int index = row + moduleScroll;
            if (index >= modules.size()) return false;
            Module module = modules.get(index);
            // Left toggles and right selects; other buttons do neither yet still report the click
            // handled.
            if (button == 0) {
                module.toggle();
            } else if (button == 1) {
                selected = module;
                // The new module's settings start at the top.
                settingScroll = 0;
            }
            return true;
        }

        if (selected != null && mx >= SETTINGS_X && mx < SETTINGS_X + SETTINGS_W) {
            int index = row + settingScroll;
            List<Setting<?>> settings = settings();
            // Row 0 is the bind row: right click clears the bind to -1, and any other button
            // starts listening for the next key or mouse button.
            if (index == 0) {
                if (button == 1) selected.setKeyBind(-1);
                else listeningModuleBind = true;
                return true;
            }
            // Index i maps to setting i - 1, so an index past the setting count is empty space.
            if (index > settings.size()) return false;
            clickSetting(settings.get(index - 1), mx, button);
            return true;
        }
        return false;
    }

    private void clickSetting(Setting<?> setting, double mx, int button) {
        if (setting instanceof BooleanSetting bool) {
            bool.toggle();
        } else if (setting instanceof ModeSetting mode) {
            mode.cycle();
        } else if (setting instanceof SliderOption slider) {
            // Progress comes from x in the column, e.g. mx 215 gives (215 - 130) / 170 = 0.5; the
            // slider is then held for dragging.
            slider.setFromProgress((float) ((mx - SETTINGS_X) / SETTINGS_W));
            draggingSlider = slider;
        } else if (setting instanceof ColorSetting color) {
            float[] hsb = color.getHSB();
            // Each click turns the hue a twelfth, backwards for the right button; adding 1 before
            // % 1 wraps below zero, e.g. 0.05 - 1/12 becomes 0.967.
            float step = button == 1 ? -1.0f / 12 : 1.0f / 12;
            // Saturation and brightness are raised to at least 0.5 and kept if already higher.
            color.setFromHSB((hsb[0] + step + 1.0f) % 1.0f, Math.max(hsb[1], 0.5f), Math.max(hsb[2], 0.5f));
        } else if (setting instanceof KeyBindSetting bind) {
            // Right click unbinds; other buttons start listening, and the next key or non-left
            // mouse button becomes the bind.
            if (button == 1) bind.unbind();
            else listeningSetting = bind;
        } else if (setting instanceof TextSetting text) {
            editingText = text;
        } else if (setting instanceof ButtonOption option) {
            option.click();
        }
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Only a left-button drag after pressing a slider moves it; mouseX is rescaled the same
        // way as in the click handler.
        if (draggingSlider == null || button != 0) return false;
        draggingSlider.setFromProgress((float) ((mouseX / scale() - SETTINGS_X) / SETTINGS_W));
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Every release ends the drag, but it is reported handled only when a slider was being
        // dragged.
        boolean wasDragging = draggingSlider != null;
        draggingSlider = null;
        return wasDragging;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling up, a positive amount, moves one row toward the start, anything else one row
        // down.
        int step = verticalAmount > 0 ? -1 : 1;
        // The pointer's x side of SETTINGS_X picks which list scrolls.
        if (mouseX / scale() < SETTINGS_X) {
            // Clamped to 0 through size - 1, so at least one module stays in view and an empty
            // list stays at 0.
            moduleScroll = Math.max(0, Math.min(moduleScroll + step, Math.max(0, modules().size() - 1)));
        } else {
            // Allows up to size because the bind row makes size + 1 rows, the last of which has
            // index size.
            settingScroll = Math.max(0, Math.min(settingScroll + step, settings().size()));
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape, Delete and Backspace clear a bind instead of becoming it.
        boolean clears = keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE || keyCode == GLFW.GLFW_KEY_BACKSPACE;
        // The module bind is checked first, so a key press ends only one pending bind.
        if (listeningModuleBind && selected != null) {
            selected.setKeyBind(clears ? -1 : keyCode);
            listeningModuleBind = false;
            return true;
        }
        if (listeningSetting != null) {
            if (clears) listeningSetting.unbind();
            else listeningSetting.set(keyCode);
            listeningSetting = null;
            return true;
        }
        // While editing, every key is consumed, so Escape ends editing instead of reaching the
        // default handling; characters arrive through method_25400.
        if (editingText != null) {
            String value = editingText.get();
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
                editingText.set(value.substring(0, value.length() - 1));
            } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_ESCAPE) {
                editingText = null;
            }
            return true;
        }
        // Reached only when nothing is awaited or edited.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters are appended only while a text setting is being edited.
        if (editingText == null) return false;
        editingText.set(editingText.get() + chr);
        return true;
    }
}
