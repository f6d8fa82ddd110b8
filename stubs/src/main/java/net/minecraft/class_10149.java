package net.minecraft;

/** Stand-in for shader defines (none are used). */
public final class class_10149 {
    public static final class_10149 field_53930 = new class_10149();
}
