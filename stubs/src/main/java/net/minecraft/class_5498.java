package net.minecraft;

/** Stand-in for the camera perspective option. */
public enum class_5498 {
    field_26664, field_26665, field_26666;

    /** isFirstPerson. */
    public boolean method_31034() { return this == field_26664; }
}
