package net.minecraft;

/** Stand-in for an entity render state: what the renderer reads from an entity for one frame. */
public class class_10017 {
    /** squaredDistanceToCamera. */
    public double field_53332;
    /** invisible. */
    public boolean field_53333;
    /** age in ticks. */
    public float field_53328;
    /** height. */
    public float field_53330 = 1.8f;
}
