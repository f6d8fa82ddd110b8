package net.minecraft;

/** Stand-in for the held-item renderer: each first-person hand's item is recorded with the translation it is drawn at. */
public class class_759 {
    /** renderItem: the main hand, then the off hand when it holds something. */
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        method_3228(player, tickDelta, 0.0f, class_1268.field_5808, 0.0f, player.method_6047(), 0.0f, matrices, vertexConsumers, light);
        if (!player.method_6079().method_7960()) {
            method_3228(player, tickDelta, 0.0f, class_1268.field_5810, 0.0f, player.method_6079(), 0.0f, matrices, vertexConsumers, light);
        }
    }

    /** renderFirstPersonItem: one hand's arm and item in its own pose. */
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item,
            float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        org.joml.Vector3f at = matrices.method_23760().method_23761().getTranslation(new org.joml.Vector3f());
        class_332.record(String.format("held %s %s at %.2f,%.2f,%.2f", hand, item.method_7964().getString(), at.x, at.y, at.z));
        matrices.method_22909();
    }
}
