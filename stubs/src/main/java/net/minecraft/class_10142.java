package net.minecraft;

/** Stand-in for the built-in shader program keys. */
public final class class_10142 {
    /**
     * Only three program keys are defined here, while the game's class defines many more.
     */
    public static final class_10156 field_53876 = new class_10156(class_2960.method_60655("minecraft", "core/position_color"), class_290.field_1576, class_10149.field_53930);
    public static final class_10156 field_53879 = new class_10156(class_2960.method_60655("minecraft", "core/position_tex"), class_290.field_1585, class_10149.field_53930);
    public static final class_10156 field_53880 = new class_10156(class_2960.method_60655("minecraft", "core/position_tex_color"), class_290.field_1575, class_10149.field_53930);

    private class_10142() {
    }
}
