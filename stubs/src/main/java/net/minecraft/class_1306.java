package net.minecraft;

/** Stand-in for Arm: the main arm of a player. */
public enum class_1306 {
    field_6182,
    field_6183;

    /** getOpposite. */
    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; }
}
