package net.minecraft;

/** Stand-in for RaycastContext: a segment and what it collides with. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public class_243 method_17750() { return start; }
    public class_243 method_17747() { return end; }

    /** Stand-in for the shape type. */
    public enum class_3960 { field_17558, field_17559, field_17560 }

    /** Stand-in for the fluid handling. */
    public enum class_242 { field_1348, field_1345, field_1347 }
}
