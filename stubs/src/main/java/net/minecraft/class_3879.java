package net.minecraft;

/** Stand-in for a model: one box of the given size, drawn as a quad facing the camera. */
public class class_3879 {
    public float width = 0.6F;
    public float height = 1.8F;

    public void method_62100(class_4587 matrices, class_4588 consumer, int light, int overlay, int color) {
        org.joml.Matrix4f m = matrices.method_23760().method_23761();
        float w = width / 2.0F;
        consumer.method_22918(m, -w, 0.0F, 0.0F).method_39415(color).method_22913(0.0F, 1.0F);
        consumer.method_22918(m, -w, height, 0.0F).method_39415(color).method_22913(0.0F, 0.0F);
        consumer.method_22918(m, w, height, 0.0F).method_39415(color).method_22913(1.0F, 0.0F);
        consumer.method_22918(m, w, 0.0F, 0.0F).method_39415(color).method_22913(1.0F, 1.0F);
    }
}
