package net.minecraft;

/** Stand-in for a block state: a block name; air or a full cube. */
public class class_2680 {
    public static final class_2680 AIR = new class_2680("air");
    private final String name;

    public class_2680(String name) {
        this.name = name;
    }

    /** isReplaceable: only air here. */
    public boolean method_45474() { return method_26215(); }

    public class_2248 method_26204() { return class_2248.byId(name); }

    public boolean method_26215() { return this == AIR || "air".equals(name); }

    /** getOutlineShape: a full cube for any block but air. */
    public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
        return method_26215() ? class_259.method_1073() : class_259.method_1077();
    }

    @Override
    public String toString() { return name; }
}
