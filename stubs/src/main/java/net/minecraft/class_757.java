package net.minecraft;

/** Stand-in for the game renderer: the camera and the field of view. */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() { return camera; }

    /** getFov: the FOV option in degrees. */
    private float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return changingFov ? client.field_1690.method_41808().method_41753().floatValue() : 70.0f;
    }
}
