package net.minecraft;

/** Stand-in for StatusEffects: the effects the mod names. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = of("speed");
    public static final class_6880<class_1291> field_5905 = of("invisibility");
    public static final class_6880<class_1291> field_5898 = of("absorption");
    public static final class_6880<class_1291> field_5918 = of("fire_resistance");
    public static final class_6880<class_1291> field_5919 = of("blindness");
    public static final class_6880<class_1291> field_5924 = of("regeneration");
    public static final class_6880<class_1291> field_5925 = of("night_vision");

    private class_1294() {
    }

    private static class_6880<class_1291> of(String id) {
        return new class_6880<>(new class_1291(id));
    }
}
