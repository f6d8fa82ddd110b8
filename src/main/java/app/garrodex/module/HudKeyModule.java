/*
 * Toggles one boolean option on the client's options object whenever the bound key reaches onKey,
 * finding the module through the INSTANCE the constructor stores.
 */
package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.KeyBindSetting;

/**
 * Hides or shows the HUD with its own key, the same as F1.
 */
@ModuleInfo(
        name = "Hud Key",
        id = "hud_key",
        description = "Hides or shows the HUD on a key",
        category = ModuleCategory.UTILS
)
public class HudKeyModule extends Module {

    /**
     * Written by the constructor; the static onKey can reach the module only through it, so keys
     * do nothing before a module exists.
     */
    private static HudKeyModule INSTANCE;

    private final KeyBindSetting bind = add(new KeyBindSetting("bind", "Bind", -1));

    public HudKeyModule() {
        INSTANCE = this;
    }

    public static void onKey(int key) {
        // Returns early when there is no instance, the module is off, or another key was pressed.
        if (INSTANCE == null || !INSTANCE.isEnabled() || !INSTANCE.bind.isKey(key)) return;
        // Skips the toggle while the client or its options are not yet built.
        if (mc == null || mc.field_1690 == null) return;
        // Flipping rather than setting means each press alternates between hidden and shown.
        mc.field_1690.field_1842 = !mc.field_1690.field_1842;
    }
}
