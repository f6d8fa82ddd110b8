package net.minecraft;

import java.util.Arrays;

/** Stand-in for SimpleInventory. */
public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() { return stacks.length; }

    @Override
    public class_1799 method_5438(int slot) { return stacks[slot]; }

    /**
     * Null becomes the empty stack here, and no count cap or dirty mark follows, unlike the game's
     * inventory, which does both.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack == null ? class_1799.field_8037 : stack; }
}
