/*
 * Each constant here is a bare new class_1792 with no registry id or settings, so two constants
 * are only ever told apart by identity, unlike the real item constants, which are registered
 * items.
 */
package net.minecraft;

/** Stand-in for the item registry constants the mod reads. */
public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792();
    public static final class_1792 field_8574 = new class_1792();
    public static final class_1792 field_8634 = new class_1792();

    public static final class_1792 field_22021 = new class_1792();
    public static final class_1792 field_22022 = new class_1792();
    public static final class_1792 field_22025 = new class_1792();
    public static final class_1792 field_22027 = new class_1792();
    public static final class_1792 field_22028 = new class_1792();
    public static final class_1792 field_22029 = new class_1792();
    public static final class_1792 field_22030 = new class_1792();
    public static final class_1792 field_8058 = new class_1792();
    public static final class_1792 field_8062 = new class_1792();
    public static final class_1792 field_8091 = new class_1792();
    public static final class_1792 field_8218 = new class_1792();
    public static final class_1792 field_8267 = new class_1792();
    public static final class_1792 field_8283 = new class_1792();
    public static final class_1792 field_8285 = new class_1792();
    public static final class_1792 field_8313 = new class_1792();
    public static final class_1792 field_8348 = new class_1792();
    public static final class_1792 field_8370 = new class_1792();
    public static final class_1792 field_8371 = new class_1792();
    public static final class_1792 field_8396 = new class_1792();
    public static final class_1792 field_8406 = new class_1792();
    public static final class_1792 field_8416 = new class_1792();
    public static final class_1792 field_8449 = new class_1792();
    public static final class_1792 field_8475 = new class_1792();
    public static final class_1792 field_8479 = new class_1792();
    public static final class_1792 field_8523 = new class_1792();
    public static final class_1792 field_8528 = new class_1792();
    public static final class_1792 field_8543 = new class_1792();
    public static final class_1792 field_8551 = new class_1792();
    public static final class_1792 field_8556 = new class_1792();
    public static final class_1792 field_8570 = new class_1792();
    public static final class_1792 field_8577 = new class_1792();
    public static final class_1792 field_8614 = new class_1792();
    public static final class_1792 field_8660 = new class_1792();
    public static final class_1792 field_8678 = new class_1792();
    public static final class_1792 field_8743 = new class_1792();
    public static final class_1792 field_8753 = new class_1792();
    public static final class_1792 field_8802 = new class_1792();
    public static final class_1792 field_8805 = new class_1792();
    public static final class_1792 field_8862 = new class_1792();
    public static final class_1792 field_8873 = new class_1792();
    public static final class_1792 field_8575 = new class_1792();
    private class_1802() {
    }
}
