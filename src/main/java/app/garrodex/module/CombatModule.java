package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;

/** Combat tweaks; replacing the crit sound mutes the vanilla attack sounds in the world. */
@ModuleInfo(
        name = "Combat",
        id = "combat",
        description = "Replaces the vanilla attack sounds",
        category = ModuleCategory.UTILS
)
public class CombatModule extends Module {
    /** The last constructed module; null until one exists. */
    public static CombatModule INSTANCE;

    /**
     * On by default.
     */
    private final BooleanSetting replaceCrit = add(new BooleanSetting("replace_crit", "Replace crit sound", true));

    public CombatModule() {
        // Each new instance replaces the previous one in INSTANCE.
        INSTANCE = this;
    }

    public boolean shouldReplaceCrit() {
        return replaceCrit.get();
    }
}
