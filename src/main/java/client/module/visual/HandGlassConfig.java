package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import app.linkage.HandBlurRenderer;
import client.module.Module;
import config.setting.BooleanSetting;
import config.setting.ColorSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;

/** Tints or turns to blurred glass the first-person hands, drawn by HandBlurRenderer. */
@ModuleInfo(name = "Hand Glass", id = "hand_glass", description = "Glass or tinted hands", category = ModuleCategory.VISUAL)
public class HandGlassConfig extends Module {
    public static HandGlassConfig INSTANCE;
    public final ModeSetting mode = add(new ModeSetting("mode", "Mode", "Hand style", "Tint", "Tint", "Glass", "Web"));
    public final ColorSetting color = add(new ColorSetting("color", "Color", 0xFF7F5AF0));
    public final ColorSetting glassColor = add(new ColorSetting("glass_color", "Glass color", "Glass tint", 0x66FFFFFF, true));
    public final SliderOption glassBlur = add(new SliderOption("glass_blur", "Glass blur", 4.0, 0.0, 16.0, 0.5));
    public final SliderOption glassZoom = add(new SliderOption("glass_zoom", "Glass zoom", 1.0, 0.5, 2.0, 0.05));
    public final SliderOption glowStrength = add(new SliderOption("glow_strength", "Glow", 0.5, 0.0, 1.0, 0.05));
    public final SliderOption webOpacity = add(new SliderOption("web_opacity", "Web opacity", 0.5, 0.0, 1.0, 0.05));
    public final SliderOption webGlow = add(new SliderOption("web_glow", "Web glow", 0.5, 0.0, 1.0, 0.05));
    public final BooleanSetting itemColor = add(new BooleanSetting("item_color", "Color items", false));

    public HandGlassConfig() {
        INSTANCE = this;
    }

    @Override
    protected void onDisable() {
        HandBlurRenderer.reset();
    }

    public static HandGlassConfig active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    public boolean isGlassMode() {
        return mode.is("Glass");
    }

    public int modeIndex() {
        return mode.modeIndex();
    }
}
