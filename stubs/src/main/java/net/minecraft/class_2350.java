package net.minecraft;

/** Stand-in for Direction: the six block faces. */
public enum class_2350 {
    field_11033,
    field_11036,
    field_11043,
    field_11035,
    field_11039,
    field_11034
}
