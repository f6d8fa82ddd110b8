package net.minecraft;

import org.joml.Vector4f;

/** Stand-in for the background renderer: the fog colour and the fog for a camera. */
public class class_758 {
    /** getFogColor: the sky colour of the world, or black without one. */
    public static Vector4f method_62185(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        // Only the sky colour, unlike Minecraft, which also blends in rain and sunset.
        if (world == null) return new Vector4f(0.0f, 0.0f, 0.0f, 1.0f);
        int sky = world.method_23777(camera.method_19326(), tickDelta);
        return new Vector4f((sky >> 16 & 255) / 255.0f, (sky >> 8 & 255) / 255.0f, (sky & 255) / 255.0f, 1.0f);
    }

    /** applyFog: terrain fog from 90% of the view distance to the view distance. */
    public static class_9958 method_3211(class_4184 camera, class_4596 fogType, Vector4f color, float viewDistance, boolean thickenFog, float tickDelta) {
        float start = fogType == class_4596.field_20945 ? 0.0f : viewDistance * 0.9f;
        return new class_9958(start, viewDistance, color.x, color.y, color.z, color.w);
    }

    /** Stand-in for the fog type: sky or terrain. */
    public enum class_4596 {
        field_20945, field_20946
    }
}
