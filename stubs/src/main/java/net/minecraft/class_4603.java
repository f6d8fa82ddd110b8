package net.minecraft;

/** Stand-in for InGameOverlayRenderer: the full-screen fire overlay, recorded as a texture draw. */
public class class_4603 {
    /** renderOverlays: the fire overlay while the player burns. */
    public static void method_19389(class_310 client, class_4587 matrices, class_4597 vertexConsumers) {
        if (client.field_1724 != null && client.field_1724.method_5809()) method_23070(matrices, vertexConsumers);
    }

    /** renderFireOverlay. */
    private static void method_23070(class_4587 matrices, class_4597 vertexConsumers) {
        class_332.record("texture minecraft:block/fire_1 overlay");
    }
}
