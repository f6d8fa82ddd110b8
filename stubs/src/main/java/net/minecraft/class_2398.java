package net.minecraft;

/** Stand-in for ParticleTypes: the particles the mod emits. */
public final class class_2398 {
    public static final class_2400 field_11205 = new class_2400("crit");

    private class_2398() {
    }
}
