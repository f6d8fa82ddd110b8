package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import app.linkage.HandBlurRenderer;
import client.module.Module;
import config.setting.ColorSetting;
import config.setting.SliderOption;

/** Leaves a fading trail behind the first-person hands as the camera turns (HandBlurRenderer). */
@ModuleInfo(name = "Echo Hands", id = "echo_hands", description = "Trail behind the hands", category = ModuleCategory.VISUAL)
public class EchoHandsModule extends Module {
    public static EchoHandsModule INSTANCE;
    public final ColorSetting color = add(new ColorSetting("color", "Color", "Trail color", 0xAA7F5AF0, true));
    public final SliderOption radius = add(new SliderOption("radius", "Radius", 2.0, 0.0, 8.0, 0.5));
    public final SliderOption strength = add(new SliderOption("strength", "Strength", 1.0, 0.0, 2.0, 0.05));
    public final SliderOption trail = add(new SliderOption("trail", "Trail", 0.85, 0.0, 0.99, 0.01));
    public final SliderOption lag = add(new SliderOption("lag", "Lag", 1.0, 0.0, 4.0, 0.1));

    public EchoHandsModule() {
        INSTANCE = this;
    }

    @Override
    protected void onDisable() {
        HandBlurRenderer.resetEcho();
    }

    public static EchoHandsModule active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }
}
