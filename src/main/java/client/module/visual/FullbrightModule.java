/*
 * Each tick while in game, hands mc.field_1724 a new class_1293 built from class_1294.field_5925,
 * 67676767, 0 and three false flags, so it is re-added every tick rather than once; onDisable
 * removes that same key.
 */
package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import client.module.Module;


import net.minecraft.class_1293;
import net.minecraft.class_1294;

@ModuleInfo(
        name = "Fullbright",
        id = "fullbright",
        description = "Ночное зрение",
        category = ModuleCategory.VISUAL
)
public class FullbrightModule extends Module {

    @Override
    public void onTick() {

        if (!isInGame()) return;

        mc.field_1724.method_6092(new class_1293(
                class_1294.field_5925,
                67676767,
                0,
                false,
                false,
                false
        ));
    }
    @Override
    public void onDisable() {

        if (!isInGame()) return;

        // Uses the same class_1294.field_5925 key that onTick adds, so the two must change
        // together.
        mc.field_1724.method_6016(class_1294.field_5925);
    }
}
