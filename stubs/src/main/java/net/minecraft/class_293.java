package net.minecraft;

/** Stand-in for a vertex format, known by name. */
public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }

    /** Stand-in for the draw mode. */
    public enum class_5596 {
        field_27377("lines"), field_29344("debug_lines"), field_29345("debug_line_strip"), field_27379("triangles"),
        field_27380("triangle_strip"), field_27381("triangle_fan"), field_27382("quads");
        public final String label;
        class_5596(String label) { this.label = label; }
    }
}
