package net.minecraft;

/** Stand-in for the game registries the mod reads. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_1802.field_8162);

    private class_7923() {
    }
}
