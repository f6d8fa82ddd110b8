package net.minecraft;

/** Stand-in for HandledScreen: a screen over a screen handler, with the hovered slot. */
public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected class_1735 field_2787;
    /** x and y: the top-left corner of the container background. */
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() { return field_2797; }

    /** render: the slot under the mouse becomes the hovered slot. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            int x = mouseX - field_2776 - slot.field_7873, y = mouseY - field_2800 - slot.field_7872;
            if (field_2787 == null && x >= 0 && x < 16 && y >= 0 && y < 16) field_2787 = slot;
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** mouseClicked (slot clicks themselves go through the interaction manager). */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Slot clicks are not handled here, unlike Minecraft's HandledScreen, which handles them.
        return super.method_25402(mouseX, mouseY, button);
    }
}
