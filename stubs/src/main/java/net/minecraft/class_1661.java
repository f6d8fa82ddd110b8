package net.minecraft;

import java.util.Arrays;

/** Stand-in for PlayerInventory: 36 main slots (0-8 hotbar), 4 armour, offhand; the selected hotbar slot. */
public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];
    /** The 36 main slots, writing through to the slot array. */
    public final class_2371<class_1799> field_7547 = class_2371.of(Arrays.asList(stacks).subList(0, 36));

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() { return stacks.length; }

    @Override
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }

    /**
     * Null is stored as empty here; the game throws on null.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack == null ? class_1799.field_8037 : stack; }
}
