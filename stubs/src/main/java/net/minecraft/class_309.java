package net.minecraft;

/** Stand-in for the keyboard handler: the host's key and character callbacks. */
public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** onKey(window, key, scancode, action, modifiers). */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action == 0) return;
        class_437 screen = field_1678.field_1755;
        if (screen != null) {
            screen.method_25404(key, scancode, modifiers);
        } else if (key == 256) {
            field_1678.method_1507(new class_433(true));
        } else if (key == 292) {
            field_1678.field_1705.method_53531().method_53539();
        }
    }

    /** onChar(window, codePoint, modifiers): the typed character to the open screen. */
    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = field_1678.field_1755;
        if (screen != null && Character.isBmpCodePoint(codePoint)) screen.method_25400((char) codePoint, modifiers);
    }
}
