package net.minecraft;

/** Stand-in for the cloud render mode option. */
public enum class_4063 {
    field_18162, field_18163, field_18164
}
