package net.minecraft;

/** Stand-in for Arm: the main arm of a player. */
public enum class_1306 {
    field_6182,
    field_6183
}
