package net.minecraft;

/** Stand-in for the local player. */
public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    /** requestRespawn: back alive at full health. */
    public void method_7331() {
        health = method_6063();
        removed = false;
    }

    public class_746(class_638 world, String name) {
        super(world, name);
    }

    public class_634 field_3944 = new class_634();

    @Override
    public void method_6104(class_1268 hand) {
        super.method_6104(hand);
    }

    /** closeHandledScreen: the open container screen is closed. */
    public void method_7346() {
        class_310.method_1551().method_1507(null);
    }
}
