package net.minecraft;

/** Stand-in for the head feature renderer: records the head a player wears with the profile whose skin it shows. */
public class class_976 extends class_3887<class_10042, class_583> {
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_10042 state, float limbAngle, float limbDistance) {
        if (state.field_55315 != null) class_332.record("worn head " + state.field_55316);
    }
}
