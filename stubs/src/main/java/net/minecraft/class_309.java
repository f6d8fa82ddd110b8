package net.minecraft;

/** Stand-in for the keyboard handler: the host's key callback. */
public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** onKey(window, key, scancode, action, modifiers). */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
    }
}
