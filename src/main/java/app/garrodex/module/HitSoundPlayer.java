package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Plays its own sound on every hit by the local player; while it is on, FakePlayerModule skips
 * the second vanilla hit sound.
 */
@ModuleInfo(
        name = "HitSound",
        id = "hit_sound",
        description = "\u0417\u0432\u0443\u043a \u043f\u0440\u0438 \u0443\u0434\u0430\u0440\u0435",
        category = ModuleCategory.VISUAL
)
public class HitSoundPlayer extends Module {
    /** The last constructed module; null until one exists. */
    public static HitSoundPlayer INSTANCE;

    public HitSoundPlayer() {
        INSTANCE = this;
    }

    /** Plays the hit sound at the local player when the module is on and a world is loaded. */
    public static void playHit() {
        HitSoundPlayer module = INSTANCE;
        // Checking isInGame first keeps mc.field_1687 and mc.field_1724 usable below.
        if (module == null || !module.isEnabled() || !module.isInGame()) return;
        // Volume and pitch are both 1.
        mc.field_1687.method_43128(mc.field_1724, mc.field_1724.method_23317(), mc.field_1724.method_23318(),
                mc.field_1724.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.0f);
    }
}
