package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.SliderOption;

/**
 * Plays a sound when the player kills an entity; the kills are tracked by
 * {@link app.sound.KillSoundTracker}, which reads this module's state and volume.
 */
@ModuleInfo(name = "Kill Sound", id = "kill_sound", description = "Звук при убийстве", category = ModuleCategory.UTILS)
public final class KillSoundModule extends Module {

    /**
     * From 0 to 1 in steps of 0.05; defaults to full volume.
     */
    public final SliderOption volume = add(new SliderOption("volume", "Громкость", 1.0, 0.0, 1.0, 0.05));

    public float getVolume() {
        return volume.get().floatValue();
    }
}
