package net.minecraft;

/** Stand-in for a key binding: its key code and pressed state. */
public class class_304 {
    private final String id;
    private int key;
    private boolean pressed;
    private int timesPressed;

    public class_304(String id, int key) {
        this.id = id;
        this.key = key;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        // The game counts presses elsewhere; its setPressed alone doesn't.
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** wasPressed: consumes one press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1431() {
        return id;
    }

    public int boundKey() {
        return key;
    }
}
