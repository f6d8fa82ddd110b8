package net.minecraft;

/** Stand-in for HitResult: what the crosshair points at. */
public abstract class class_239 {

    protected class_243 field_1329 = class_243.field_1353;

    public class_243 method_17784() { return field_1329; }

    /**
     * Always the first constant here; Minecraft leaves this to each subclass.
     */
    public class_240 method_17783() { return class_240.field_1333; }

    /** Stand-in for the hit type. */
    public enum class_240 { field_1333, field_1332, field_1331 }
}
