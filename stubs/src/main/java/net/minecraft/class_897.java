package net.minecraft;

/** Stand-in for an entity renderer: makes a render state from an entity and draws it. */
public class class_897<T extends class_1297, S extends class_10017> {
    @SuppressWarnings("unchecked")
    public S method_62425(T entity, float tickDelta) {
        class_10055 state = new class_10055();
        state.field_53528 = entity.method_5628();
        state.field_53529 = entity.method_5820();
        state.field_53328 = entity.field_6012 + tickDelta;
        state.field_53460 = entity instanceof class_1309 living && living.field_6235 > 0;
        state.field_53332 = entity.method_5707(class_310.method_1551().field_1773.method_19418().method_19326());
        class_1799 head = entity instanceof class_1309 living ? living.method_6118(class_1304.field_6169) : class_1799.field_8037;
        state.field_55315 = head.method_7960() ? null : head;
        return (S) state;
    }

    /** render; takes any state, as the game's erased method does (subclasses override it with this descriptor). */
    public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** renderLabelIfPresent: records the name tag above the entity. */
    public void method_3926(S state, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Records the label as a line of text instead of drawing it, as the game does.
        class_332.record("nametag \"" + text.getString() + "\" at height " + (state.field_53330 + 0.5f));
    }
}
