package net.minecraft;

import java.util.UUID;

/** Stand-in for an entity: position, rotation, name and a few flags. */
public class class_1297 implements class_9020 {
    private static int nextId = 1;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected String name = "entity";
    protected class_1937 world;
    public double x, y, z;
    public float yaw, pitch;
    public boolean field_5976;
    /**
     * Entities start on the ground in this stub; a new entity in the game starts with this flag
     * false.
     */
    public boolean field_5952 = true;
    public int field_6012;
    public class_4050 pose = class_4050.field_18076;
    public void method_18380(class_4050 pose) { this.pose = pose; }
    /** refreshPositionAndAngles. */
    public void method_5641(double x, double y, double z, float yaw, float pitch) {
        // Unlike the game's version, the previous-tick fields that method_5836 interpolates from
        // are not reset here, so an interpolated position still starts from their old values.
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
    protected boolean sneaking, sprinting, removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public String method_5820() { return name; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public boolean method_24828() { return field_5952; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float field_6017;
    public double field_6014, field_6036, field_5969;
    public float field_5982, field_6004;
    protected class_243 velocity = class_243.field_1353;
    protected float headYaw, bodyYaw, damageTiltYaw;
    /**
     * Eye height, width and height are the same for every entity and pose in this stub, whereas
     * the game takes them from the entity type and current pose, so a sneaking player has a lower
     * eye.
     */
    protected double eyeHeight = 1.62;
    public boolean touchingWater, riding;

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public float method_5791() { return headYaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public float method_43078() { return bodyYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public void method_5879(float yaw) { this.damageTiltYaw = yaw; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5765() { return riding; }
    public double method_23320() { return y + eyeHeight; }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    /** move: the stand-in has no collisions, the position is simply shifted. */
    public void method_5784(class_1313 type, class_243 movement) {
        method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
    }

    public void method_5719(class_1297 other) {
        method_5814(other.x, other.y, other.z);
        yaw = other.yaw;
        pitch = other.pitch;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) {
        double dx = x - pos.field_1352, dy = y - pos.field_1351, dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Stand-in for the reason an entity leaves the world. */
    public enum class_5529 {
        field_26998,
        field_26999
    }

    public float width = 0.6f, height = 1.8f;
    public boolean invisible;

    public float method_17681() { return width; }
    public float method_17682() { return height; }
    public boolean method_5767() { return invisible; }
    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getCameraPosVec: the eye position between the previous and current tick. */
    public class_243 method_5836(float tickDelta) {
        return new class_243(field_6014 + (x - field_6014) * tickDelta, field_6036 + (y - field_6036) * tickDelta + eyeHeight,
            field_5969 + (z - field_5969) * tickDelta);
    }

    /** getRotationVec: the unit look vector. */
    public class_243 method_5828(float tickDelta) {
        // Uses the current pitch and yaw and ignores tickDelta, unlike the game, which
        // interpolates the rotation over the partial tick.
        double p = Math.toRadians(pitch), yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    /** getArmorItems: none for a plain entity. */
    public Iterable<class_1799> method_5661() { return java.util.List.of(); }

    /**
     * The stub's burning check reads only this counter; the game also rules out fire-immune
     * entities and, on the client, reads a synced burning flag.
     */
    public int fireTicks;
    /** isOnFire. */
    public boolean method_5809() { return fireTicks > 0; }
}
