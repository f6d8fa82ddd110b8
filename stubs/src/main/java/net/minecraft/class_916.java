package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for the item entity renderer: records each ground item with its bob height and up direction. */
public class class_916 extends class_897<class_1542, class_10039> {
    private final class_10513 headModel = new class_10513();

    @Override
    public class_10039 method_62425(class_1542 entity, float tickDelta) {
        class_10039 state = new class_10039();
        state.field_53328 = entity.field_6012 + tickDelta;
        // Derived from the entity id here, while the game picks this offset at random when the
        // item entity is made.
        state.field_53435 = (entity.method_5628() % 7) * 0.9f;
        state.stack = entity.method_6983();
        return state;
    }

    @Override
    public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3996((class_10039) state, matrices, vertexConsumers, light);
    }

    /** render: bobs and spins the item by its age, as the game does. */
    public void method_3996(class_10039 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bob = (float) Math.sin(state.field_53328 / 10.0f + state.field_53435) * 0.1f + 0.1f;
        matrices.method_46416(0.0f, bob, 0.0f);
        matrices.method_22907(class_7833.field_40716.rotation(state.field_53328 / 20.0f + state.field_53435));
        Vector3f up = matrices.method_23760().method_23761().transformDirection(new Vector3f(0, 1, 0));
        String head = state.stack.method_7909() == class_1802.field_8575 ? " head " + headModel.method_65709(state.stack) : "";
        // Only records text; the game draws the item model.
        class_332.record(String.format("ground item %s bob %.2f up %.2f,%.2f,%.2f%s", state.stack, bob, up.x, up.y, up.z, head));
        matrices.method_22909();
    }
}
