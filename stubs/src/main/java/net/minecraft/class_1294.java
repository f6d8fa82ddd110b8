package net.minecraft;

/** Stand-in for StatusEffects: the registered effect entries the mod reads. */
public final class class_1294 {
    /**
     * Each entry wraps a fresh, empty effect object made here, whereas the game's effects are
     * registered entries with their own behaviour.
     */
    public static final class_6880<class_1291> field_5904 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5905 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5898 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5918 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5919 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5924 = class_6880.method_40223(new class_1291());

    private class_1294() {
    }

    public static final class_6880<class_1291> field_5925 = class_6880.method_40223(new class_1291());
}
