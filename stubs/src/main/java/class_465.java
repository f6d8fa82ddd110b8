package net.minecraft;

/** Stand-in for HandledScreen: a container screen over a screen handler. */
public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() { return field_2797; }
}
