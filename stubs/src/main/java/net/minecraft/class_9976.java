package net.minecraft;

/** Stand-in for the weather rendering: which precipitation falls where, drawn as one recorded line. */
public class class_9976 {
    /** getPrecipitationAt: every place of the stand-in world has a rainy biome. */
    public class_1959.class_1963 method_62317(class_1937 world, class_2338 pos) {
        // Always rain here; the game asks the biome at that position.
        return class_1959.class_1963.field_9382;
    }

    /** renderPrecipitation: records the kind and strength of what falls at the camera. */
    public void method_62319(class_1937 world, class_243 cameraPos, float tickDelta) {
        float rain = world.method_8430(tickDelta);
        if (rain <= 0.0f) return;
        class_1959.class_1963 kind = method_62317(world, class_2338.method_49637(cameraPos.field_1352, cameraPos.field_1351, cameraPos.field_1350));
        if (kind == class_1959.class_1963.field_9384) return;
        class_332.record(String.format("weather %s strength %.2f", kind == class_1959.class_1963.field_9383 ? "snow" : "rain", rain));
    }
}
