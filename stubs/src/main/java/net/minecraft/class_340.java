package net.minecraft;

/** Stand-in for DebugHud (F3): its shown flag and the two text columns. */
public class class_340 {
    private final class_310 client;
    private boolean field_45988;

    public class_340(class_310 client) {
        this.client = client;
    }

    /** toggleDebugHud. */
    public void method_53539() {
        field_45988 = !field_45988;
    }

    /** shouldShowDebugHud. */
    public boolean method_53536() {
        return field_45988 && !client.field_1690.field_1842;
    }

    /** render: the left, then the right column. */
    public void method_1846(class_332 context) {
        method_1847(context);
        method_1848(context);
    }

    /** drawLeftText. */
    protected void method_1847(class_332 context) {
        // A fixed line only, where the game draws the full debug text.
        context.method_51433(client.field_1772, "Minecraft (debug left)", 2, 2, 0xFFE0E0E0, false);
    }

    /** drawRightText. */
    protected void method_1848(class_332 context) {
        String text = "Java (debug right)";
        context.method_51433(client.field_1772, text, context.method_51421() - 2 - client.field_1772.method_1727(text), 2, 0xFFE0E0E0, false);
    }
}
