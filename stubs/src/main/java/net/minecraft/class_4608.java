package net.minecraft;

/** Stand-in for the overlay texture: the default overlay coordinates. */
public final class class_4608 {
    public static final int field_21444 = 655360;

    private class_4608() {
    }
}
