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
}
