package net.minecraft;

/** Stand-in for the local player. */
public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    /** requestRespawn: back alive at full health. */
    public void method_7331() {
        // Revives locally; Minecraft only asks the server to respawn.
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

    /** dropSelectedItem: one item, or the whole stack, leaves the selected hotbar slot. */
    public boolean method_7290(boolean entireStack) {
        int slot = inventory.field_7545;
        class_1799 stack = inventory.method_5438(slot);
        if (stack.method_7960()) return false;
        if (entireStack || stack.method_7947() <= 1) inventory.method_5447(slot, class_1799.field_8037);
        else stack.method_7939(stack.method_7947() - 1);
        System.out.println("dropped from slot " + slot);
        return true;
    }

    /** closeHandledScreen: the open container screen is closed. */
    public void method_7346() {
        class_310.method_1551().method_1507(null);
    }

    /** Stand-in state: how far the portal nausea has built up, 0 to 1. */
    public float nauseaIntensity;
}
