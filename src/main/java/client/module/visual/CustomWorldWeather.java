package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;
import config.setting.ColorSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;

import net.minecraft.class_4184;
import net.minecraft.class_9958;

import org.joml.Vector4f;

/**
 * A custom look for the world: forced weather, a fixed time of day, a sky colour and a fog of its
 * own colour and distance. The world, sky, fog and weather mixins read it through {@link #active()}.
 */
@ModuleInfo(name = "Custom World", id = "custom_world", description = "Своя погода, время, небо и туман", category = ModuleCategory.VISUAL)
public class CustomWorldWeather extends Module {
    public static CustomWorldWeather INSTANCE;

    /**
     * Modes are compared by exact string below, so renaming one means changing those checks.
     */
    public final ModeSetting weather = add(new ModeSetting("weather", "Погода", "", "Vanilla", "Vanilla", "Clear", "Rain", "Thunder"));
    public final BooleanSetting customTime = add(new BooleanSetting("custom_time", "Своё время", false));
    public final SliderOption time = add(new SliderOption("time", "Время", 6000.0, 0.0, 24000.0, 500.0));
    public final BooleanSetting skyColor = add(new BooleanSetting("sky_color", "Цвет неба", false));
    public final ColorSetting sky = add(new ColorSetting("sky", "Небо", 0xFF7BA4FF));
    public final BooleanSetting fog = add(new BooleanSetting("fog", "Туман", false));
    public final ColorSetting fogColor = add(new ColorSetting("fog_color", "Цвет тумана", 0xFFC0D8FF));
    public final SliderOption fogDistance = add(new SliderOption("fog_distance", "Дальность тумана", 64.0, 8.0, 256.0, 8.0));

    public CustomWorldWeather() {
        INSTANCE = this;
    }

    /** The enabled instance, or null. */
    public static CustomWorldWeather active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    public boolean overridesWeather() {
        // Every mode but Vanilla overrides, Clear included.
        return !weather.is("Vanilla");
    }

    public boolean shouldRain() {
        // Thunder rains too.
        return weather.is("Rain") || weather.is("Thunder");
    }

    /** A clear sky draws no rain or snow at all. */
    public boolean shouldCancelWeatherRender() {
        return weather.is("Clear");
    }

    /**
     * Always fully on or fully off, with no transition.
     */
    public float rainGradient() {
        return shouldRain() ? 1.0f : 0.0f;
    }

    public float thunderGradient() {
        return weather.is("Thunder") ? 1.0f : 0.0f;
    }

    /**
     * Does not check customTime; callers must.
     */
    public long timeOfDay() {
        return time.get().longValue();
    }

    public boolean overridesSkyColor() {
        // Ignores the enabled state; active() is the gate for that.
        return skyColor.get();
    }

    public Vector4f skyColorVector() {
        return toVector(sky);
    }

    public boolean shouldApplyFog(class_4184 camera) {
        // With no camera the vanilla fog is kept.
        return fog.get() && camera != null;
    }

    public Vector4f fogColorVector() {
        return toVector(fogColor);
    }

    /** Keeps the vanilla fog but pulls its end in to the set distance and tints it. */
    public class_9958 applyFog(class_9958 fog) {
        // The end only ever moves in: vanilla end 192 with the setting at 64 gives end 64 and
        // start at most 16.
        float end = Math.min(fog.end(), fogDistance.get().floatValue());
        // The start stays at most a quarter of the end.
        float start = Math.min(fog.start(), end * 0.25f);
        Vector4f c = fogColorVector();
        // The vanilla colour is replaced by the setting's, alpha included.
        return new class_9958(start, end, c.x, c.y, c.z, c.w);
    }

    private static Vector4f toVector(ColorSetting color) {
        return new Vector4f(color.getRedF(), color.getGreenF(), color.getBlueF(), color.getAlphaF());
    }
}
