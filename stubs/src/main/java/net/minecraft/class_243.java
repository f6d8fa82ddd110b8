/*
 * No equals or hashCode is defined, so two vectors with the same components are unequal here,
 * unlike the real Vec3d, which compares components.
 */
package net.minecraft;

/** Stand-in for Vec3d: an immutable vector of three doubles. */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 other) { return new class_243(field_1352 + other.field_1352, field_1351 + other.field_1351, field_1350 + other.field_1350); }
    public class_243 method_1023(double x, double y, double z) { return new class_243(field_1352 - x, field_1351 - y, field_1350 - z); }
    public class_243 method_1021(double factor) { return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor); }
    /** lerp towards other by delta. */
    public class_243 method_35590(class_243 other, double delta) { return new class_243(field_1352 + (other.field_1352 - field_1352) * delta, field_1351 + (other.field_1351 - field_1351) * delta, field_1350 + (other.field_1350 - field_1350) * delta); }
    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    public double method_1025(class_243 other) {
        double dx = other.field_1352 - field_1352, dy = other.field_1351 - field_1351, dz = other.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }

    public class_243 method_1020(class_243 other) { return method_1023(other.field_1352, other.field_1351, other.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public double method_1022(class_243 other) { return Math.sqrt(method_1025(other)); }
}
