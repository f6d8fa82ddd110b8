package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;

/** Hides vanilla overlays and effects; each setting is read by the mixin that draws that element. */
@ModuleInfo(name = "NoRender", id = "norender", description = "Убирает лишние эффекты", category = ModuleCategory.VISUAL)
public class NoRenderModule extends Module {
    public static NoRenderModule INSTANCE;

    public final BooleanSetting scoreboard = add(new BooleanSetting("scoreboard", "Скорборд", false));
    public final BooleanSetting portal = add(new BooleanSetting("portal", "Портал", true));
    public final BooleanSetting pumpkin = add(new BooleanSetting("pumpkin", "Тыква", true));
    public final BooleanSetting fire = add(new BooleanSetting("fire", "Огонь", true));
    public final BooleanSetting hurtCam = add(new BooleanSetting("hurt_cam", "Тряска камеры", true));
    public final BooleanSetting weather = add(new BooleanSetting("weather", "Погода", false));
    public final BooleanSetting breakParticles = add(new BooleanSetting("break_particles", "Частицы блоков", false));

    public NoRenderModule() {
        INSTANCE = this;
    }
}
