package app.linkage;

import client.module.visual.CustomModelFeature;

import net.minecraft.class_310;

/** Decides when the vanilla player model is not drawn: the local player wearing a custom model. */
public final class VanillaPlayerVisibility {

    private VanillaPlayerVisibility() {
    }

    /**
     * False with no local player, no active custom model, or another entity's id.
     */
    public static boolean shouldHideVanillaPlayer(int entityId) {
        class_310 client = class_310.method_1551();
        return CustomModelFeature.active() != null && client.field_1724 != null
                && client.field_1724.method_5628() == entityId;
    }
}
