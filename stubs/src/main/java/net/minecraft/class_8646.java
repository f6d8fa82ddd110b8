package net.minecraft;

/** Stand-in for the scoreboard display slots the mod reads. */
public enum class_8646 {
    field_45156,
    field_45157,
    field_45158
}
