package net.minecraft;

/** Stand-in for Slot: one stack in a screen handler. */
public class class_1735 {
    public int field_7874;
    private class_1799 stack = class_1799.field_8037;

    public class_1735(int index) {
        this.field_7874 = index;
    }

    public class_1799 method_7677() { return stack; }
    public void method_7673(class_1799 stack) { this.stack = stack; }
    public boolean method_7681() { return !stack.method_7960(); }
}
