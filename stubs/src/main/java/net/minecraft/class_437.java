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

    /** hasShiftDown: either shift key held on the host. */
    public static boolean method_25442() {
        class_310 client = class_310.method_1551();
        // Reads the options' pressed-key set, where the game polls the window for either shift
        // key.
        return client != null && (client.field_1690.pressedKeys.contains(340) || client.field_1690.pressedKeys.contains(344));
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

    /** render: background, then the screen's own drawing. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    /** renderBackground. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** keyPressed: escape closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, while the game's screen also checks shouldCloseOnEsc and
        // handles focus navigation keys.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
