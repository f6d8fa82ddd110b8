package net.minecraft;

/** Stand-in for the allay entity: its dancing flag. */
public class class_7298 extends class_1309 {
    public boolean dancing;

    public class_7298(class_1299<? extends class_7298> type, class_1937 world) {
        super(world);
        name = "allay";
    }

    public void method_44367(boolean dancing) { this.dancing = dancing; }
}
