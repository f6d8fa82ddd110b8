package net.minecraft;

/** Stand-in for the entity pose. */
public enum class_4050 {
    field_18076, field_18081
}
