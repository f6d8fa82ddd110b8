package net.minecraft;

/** Stand-in for DataComponentTypes. */
public final class class_9334 {
    public static final class_9331<class_1844> field_49651 = new class_9331<>();

    private class_9334() {
    }
}
