package net.minecraft;

/** Stand-in for MovementType. */
public enum class_1313 {
    field_6308
}
