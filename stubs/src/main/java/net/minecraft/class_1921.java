package net.minecraft;

/** Stand-in for a render layer: its name, vertex format and texture. */
public record class_1921(String name, class_293 format, class_2960 texture) {
    /** The translucent entity layer of a texture. */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_translucent", class_290.field_1575, texture);
    }
}
