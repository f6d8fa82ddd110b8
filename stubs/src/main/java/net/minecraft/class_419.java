package net.minecraft;

/** Stand-in for the disconnected screen: why the connection ended, and the screen to go back to. */
public class class_419 extends class_437 {
    private final class_437 field_2456;
    private final class_2561 field_2457;

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.field_2456 = parent;
        this.field_2457 = reason;
    }

    /** init. */
    @Override
    protected void method_25426() {
    }
}
