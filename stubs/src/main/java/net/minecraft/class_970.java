package net.minecraft;

/** Stand-in for the armor feature renderer: the chest piece a player wears, through the equipment renderer. */
public class class_970 extends class_3887<class_10042, class_583> {
    private final class_10197 equipmentRenderer = new class_10197();
    private final class_3879 model = new class_3879();

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_10042 state, float limbAngle, float limbDistance) {
        if (!(state instanceof class_10055 player) || class_310.method_1551().field_1687 == null) return;
        if (!(class_310.method_1551().field_1687.method_8469(player.field_53528) instanceof class_1309 entity)) return;
        // Only the chest slot is drawn here, while the game's armor renderer also draws head, legs
        // and feet.
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        if (!chest.method_7960()) equipmentRenderer.method_64078(model, chest, matrices, vertexConsumers, light);
    }
}
