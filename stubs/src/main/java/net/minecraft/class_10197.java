package net.minecraft;

/** Stand-in for the equipment renderer: draws an armor piece's model with its texture. */
public class class_10197 {
    public void method_64078(class_3879 model, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_2960 texture = class_2960.method_60655("minecraft", "textures/entity/equipment/humanoid/" + stack + ".png");
        model.method_62100(matrices, vertexConsumers.getBuffer(class_1921.method_23578(texture)), light, class_4608.field_21444, -1);
    }
}
