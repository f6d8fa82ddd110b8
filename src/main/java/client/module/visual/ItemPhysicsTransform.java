package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import net.minecraft.class_4587;
import net.minecraft.class_7833;

/** Items on the ground lie flat and still instead of bobbing and spinning. */
@ModuleInfo(name = "Item Physics", id = "item_physics", description = "Предметы лежат на земле", category = ModuleCategory.VISUAL)
public class ItemPhysicsTransform extends Module {
    public static ItemPhysicsTransform INSTANCE;

    public ItemPhysicsTransform() {
        INSTANCE = this;
    }

    /** Lowers the item onto the ground and turns it to lie flat. */
    public void applyTransform(class_4587 matrices) {
        matrices.method_46416(0.0f, -0.1f, 0.0f);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
    }
}
