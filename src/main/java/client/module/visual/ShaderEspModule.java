package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import app.linkage.GlowEspRenderer;
import client.module.Module;
import config.setting.BooleanSetting;
import config.setting.ColorSetting;
import config.setting.ModeSetting;
import config.setting.SliderOption;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/** Draws a blurred glow, fill and outline around players through GlowEspRenderer. */
@ModuleInfo(name = "Shader ESP", id = "shader_esp", description = "Glow around players", category = ModuleCategory.VISUAL)
public class ShaderEspModule extends Module {
    public static ShaderEspModule INSTANCE;
    private static boolean eventRegistered;
    public final ModeSetting mode = add(new ModeSetting("mode", "Mode", "Glow style", "Glow", "Glow", "Outline", "Echo"));
    public final ColorSetting fillColor = add(new ColorSetting("fill_color", "Fill color", 0xFF7F5AF0));
    public final ColorSetting glowColor = add(new ColorSetting("glow_color", "Glow color", 0xFF2CB67D));
    public final SliderOption fillOpacity = add(new SliderOption("fill_opacity", "Fill opacity", 0.25, 0.0, 1.0, 0.05));
    public final SliderOption glowRadius = add(new SliderOption("glow_radius", "Glow radius", 6.0, 1.0, 20.0, 0.5));
    public final SliderOption glowStrength = add(new SliderOption("glow_strength", "Glow strength", 1.0, 0.0, 3.0, 0.05));
    public final SliderOption outlineStrength = add(new SliderOption("outline_strength", "Outline strength", 1.0, 0.0, 3.0, 0.05));
    public final SliderOption outlineWidth = add(new SliderOption("outline_width", "Outline width", 1.5, 0.5, 5.0, 0.5));
    public final SliderOption echoDecay = add(new SliderOption("echo_decay", "Echo decay", 0.9, 0.5, 0.99, 0.01));
    public final SliderOption range = add(new SliderOption("range", "Range", 64.0, 8.0, 256.0, 8.0));
    public final BooleanSetting self = add(new BooleanSetting("self", "Self", false));

    public ShaderEspModule() {
        INSTANCE = this;
        if (!eventRegistered) {
            WorldRenderEvents.BEFORE_ENTITIES.register(GlowEspRenderer::beginWorldFrame);
            WorldRenderEvents.LAST.register(GlowEspRenderer::renderInWorld);
            eventRegistered = true;
        }
    }

    @Override
    protected void onDisable() {
        GlowEspRenderer.reset();
    }

    public static ShaderEspModule active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    public int modeIndex() {
        return mode.modeIndex();
    }

    /** The local player only with "Self", others within the range. */
    public boolean shouldRender(int entityId, double squaredDistance) {
        boolean local = mc.field_1724 != null && mc.field_1724.method_5628() == entityId;
        return (!local || self.get()) && squaredDistance <= range.get() * range.get();
    }
}
