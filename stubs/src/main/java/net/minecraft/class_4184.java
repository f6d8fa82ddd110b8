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

    /** How far behind the eyes the camera sits; 0 in first person. */
    public float distance;

    /** update: at the entity's eyes, moved back behind them in third person. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        float yaw = focusedEntity.method_36454() + (inverseView ? 180.0f : 0.0f);
        float pitch = inverseView ? -focusedEntity.method_36455() : focusedEntity.method_36455();
        // Fixed eye height, where the game uses the entity's own.
        class_243 eyes = focusedEntity.method_19538().method_1031(0.0, 1.62, 0.0);
        distance = thirdPerson ? method_19318(4.0f) : 0.0f;
        set(eyes, yaw, pitch);
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        class_243 look = new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
        if (distance > 0.0f) set(eyes.method_1020(look.method_1021(distance)), yaw, pitch);
    }

    /** clipToSpace: nothing in the stand-in world blocks the camera. */
    private float method_19318(float desiredDistance) {
        // Never shortened here; the game pulls the camera in where blocks are in the way.
        return desiredDistance;
    }
}
