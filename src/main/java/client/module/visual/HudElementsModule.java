package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;

/** Mutes annoying ambient sounds while enabled: each setting mutes one group. */
@ModuleInfo(
        name = "Hud Elements",
        id = "hud_elements",
        description = "Mutes beacon, phantom and weather sounds",
        category = ModuleCategory.VISUAL
)
public class HudElementsModule extends Module {
    /** The last constructed module; null until one exists. */
    public static HudElementsModule INSTANCE;

    public final BooleanSetting beaconSound = add(new BooleanSetting("beacon_sound", "Mute beacon", true));
    public final BooleanSetting phantomSound = add(new BooleanSetting("phantom_sound", "Mute phantoms", true));
    public final BooleanSetting weatherSound = add(new BooleanSetting("weather_sound", "Mute rain and thunder", true));

    public HudElementsModule() {
        INSTANCE = this;
    }
}
