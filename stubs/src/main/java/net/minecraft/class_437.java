package net.minecraft;

/** Stand-in for a screen. */
public class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    protected void method_25426() {
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
