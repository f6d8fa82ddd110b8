package net.minecraft;

/** Stand-in for the movement input. */
public class class_744 {
    public float field_3905;
    public float field_3907;
}
