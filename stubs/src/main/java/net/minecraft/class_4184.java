package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the camera: position and angles, set by the game stand-in. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;
    private final Quaternionf rotation = new Quaternionf();

    /** Places the camera; the rotation is built the way the game's camera builds it. */
    public void set(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) Math.toRadians(-pitch), 0.0f);
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
    public Quaternionf method_23767() { return rotation; }
}
