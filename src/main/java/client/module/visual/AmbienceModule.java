/*
 * Client-side switches for weather and time, read by other code through the static INSTANCE, which
 * the last constructed module sets; each should check is false while the module is disabled.
 */
package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;
import config.setting.SliderOption;

/** Client-side ambience: rain or snow everywhere and a fixed time of day. */
@ModuleInfo(name = "Ambience", id = "ambience", description = "Погода и время суток", category = ModuleCategory.VISUAL)
public class AmbienceModule extends Module {
    public static AmbienceModule INSTANCE;

    public final BooleanSetting rain = add(new BooleanSetting("rain", "Дождь", false));
    public final BooleanSetting snow = add(new BooleanSetting("snow", "Снег", true));
    public final BooleanSetting customTime = add(new BooleanSetting("custom_time", "Своё время", true));
    /**
     * Slider from 0 to 24000 in steps of 500, starting at 18000.
     */
    public final SliderOption time = add(new SliderOption("time", "Время", 18000.0, 0.0, 24000.0, 500.0));

    public AmbienceModule() {
        INSTANCE = this;
    }

    public boolean shouldSnow() {
        return isEnabled() && snow.get();
    }

    /** Rain or snow forces full precipitation. */
    public boolean shouldWeather() {
        // Snow alone also returns true, so snow brings precipitation even with rain off.
        return isEnabled() && (rain.get() || snow.get());
    }

    public boolean shouldTime() {
        return isEnabled() && customTime.get();
    }

    public long getWorldTime() {
        // Returns the slider value, truncated, whether or not the module or customTime is on;
        // shouldTime carries that check.
        return time.get().longValue();
    }
}
