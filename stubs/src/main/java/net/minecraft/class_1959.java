package net.minecraft;

/** Stand-in for a biome: only its precipitation kinds. */
public class class_1959 {
    /** Stand-in for the precipitation kind: none, rain or snow. */
    public enum class_1963 {
        field_9384, field_9382, field_9383
    }
}
