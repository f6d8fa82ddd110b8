package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;
import config.setting.ColorSetting;

/**
 * Tints hurt entities in a colour of choice instead of the vanilla red overlay. The living-entity
 * renderer hook marks which entity is being drawn hurt; the armor hook reads that mark.
 */
@ModuleInfo(name = "Hit Color", id = "hit_color", description = "Цвет сущности при ударе", category = ModuleCategory.VISUAL)
public class HitColorModule extends Module {
    public static HitColorModule INSTANCE;
    private static boolean entityHurt;

    public final ColorSetting color = add(new ColorSetting("color", "Цвет", "", 0x99FF4FD8, true));
    public final BooleanSetting body = add(new BooleanSetting("body", "Тело", true));
    public final BooleanSetting armor = add(new BooleanSetting("armor", "Броня", true));

    public HitColorModule() {
        INSTANCE = this;
    }

    public static HitColorModule active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    public static boolean isEntityHurt() {
        return entityHurt;
    }

    public static void setEntityHurt(boolean hurt) {
        entityHurt = hurt;
    }

    public boolean shouldColorBody() {
        return body.get();
    }

    public boolean shouldColorArmor() {
        return armor.get();
    }

    public int getHitColor() {
        return color.get();
    }
}
