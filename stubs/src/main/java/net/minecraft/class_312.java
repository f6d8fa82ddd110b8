package net.minecraft;

/** Stand-in for the mouse handler of the client: cursor position in GUI coordinates, buttons go to the open screen. */
public class class_312 {
    private final class_310 client;
    private double field_1795;
    private double field_1794;
    private int field_1780 = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() { return field_1795; }
    public double method_1604() { return field_1794; }

    /** onMouseButton(window, button, action, mods). */
    public void method_1601(long window, int button, int action, int mods) {
        class_437 screen = client.field_1755;
        field_1780 = action == 1 ? button : -1;
        if (screen == null) return;
        if (action == 1) screen.method_25402(field_1795, field_1794, button);
        else screen.method_25406(field_1795, field_1794, button);
    }

    /** onMouseScroll(window, horizontal, vertical). */
    public void method_1598(long window, double horizontal, double vertical) {
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25401(field_1795, field_1794, horizontal, vertical);
    }

    /** onCursorPos(window, x, y): with a button held over a screen, a drag. */
    public void method_1600(long window, double x, double y) {
        double dx = x - field_1795;
        double dy = y - field_1794;
        // Stored unscaled; the game scales window pixels to GUI units for screens.
        field_1795 = x;
        field_1794 = y;
        class_437 screen = client.field_1755;
        if (screen != null && field_1780 >= 0) screen.method_25403(x, y, field_1780, dx, dy);
    }
}
