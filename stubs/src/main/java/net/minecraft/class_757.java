package net.minecraft;

/** Stand-in for the game renderer: the camera and the field of view. */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    public final class_759 field_4012 = new class_759();

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() { return camera; }

    /** render(tickCounter, tick): the in-game HUD when in a world, then the open screen at the cursor. */
    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_332 context = new class_332(client);
        if (client.field_1687 != null && client.field_1724 != null) method_3188(tickCounter);
        if (client.field_1687 != null) class_4603.method_19389(client, new class_4587(), class_4597.method_22991(null));
        if (client.field_1687 != null) client.field_1705.method_1753(context, tickCounter);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) client.field_1729.method_1603(), (int) client.field_1729.method_1604(),
                    tickCounter.method_60637(false));
        }
    }

    /** getFov: the FOV option in degrees. */
    private float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // Only the option value, without Minecraft's FOV-effect scaling and underwater narrowing.
        return changingFov ? client.field_1690.method_41808().method_41753().floatValue() : 70.0f;
    }

    /** renderWorld: camera update, field of view, projection and hurt tilt, then the world renderer. */
    public void method_3188(class_9779 tickCounter) {
        float tickDelta = tickCounter.method_60637(true);
        class_5498 perspective = client.field_1690.method_31044();
        camera.method_19321(client.field_1687, client.field_1724, !perspective.method_31034(), perspective == class_5498.field_26666, tickDelta);
        float fov = method_3196(camera, tickDelta, true);
        org.joml.Matrix4f projection = method_22973(fov);
        class_4587 matrices = new class_4587();
        method_3198(matrices, tickDelta);
        class_332.record(String.format("world fov %.2f camera distance %.1f projection %.3f", fov, camera.distance, projection.m00()));
        client.field_1769.method_22710(tickCounter, camera, matrices.method_23760().method_23761(), projection);
        method_3172(camera, tickDelta, projection);
    }

    /** renderHand: in first person, the hands with their items through the held-item renderer. */
    private void method_3172(class_4184 camera, float tickDelta, org.joml.Matrix4f projection) {
        if (client.field_1690.method_31044().method_31034()) {
            field_4012.method_22976(tickDelta, new class_4587(), class_4597.method_22991(null), client.field_1724, 0xF000F0);
        }
    }

    /** tiltViewWhenHurt: rolls the view while the player's hurt time runs. */
    private void method_3198(class_4587 matrices, float tickDelta) {
        if (client.field_1724 == null || client.field_1724.field_6235 <= 0) return;
        float tilt = client.field_1724.field_6235 - tickDelta;
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tilt));
        class_332.record(String.format("view tilt %.1f", tilt));
    }

    /** getBasicProjectionMatrix. */
    public org.joml.Matrix4f method_22973(float fovDegrees) {
        class_1041 window = client.method_22683();
        return new org.joml.Matrix4f().perspective(fovDegrees * 0.017453292F, (float) window.method_4489() / window.method_4506(), 0.05F, method_32796());
    }

    /** getFarPlaneDistance: four times the view distance. */
    public float method_32796() {
        // Fixed at 12 chunks, 768 blocks, unlike Minecraft, which follows the view-distance
        // option.
        return 12 * 16 * 4.0F;
    }
}
