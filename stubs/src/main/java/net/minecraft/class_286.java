package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for the buffer renderer: records each drawn mesh on the current frame. */
public final class class_286 {
    private class_286() {
    }

    public static void method_43433(class_9801 buffer) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] v : buffer.vertices()) {
            minX = Math.min(minX, v[0]);
            minY = Math.min(minY, v[1]);
            maxX = Math.max(maxX, v[0]);
            maxY = Math.max(maxY, v[1]);
        }
        int color = Float.floatToRawIntBits(buffer.vertices().get(0)[5]);
        class_2960 texture = buffer.format() == class_290.field_1576 ? null : RenderSystem.shaderTextureName(0);
        class_332.record(String.format("mesh %s %d at %.1f,%.1f size %.1fx%.1f color %08X%s", buffer.mode().label,
            buffer.vertices().size(), minX, minY, maxX - minX, maxY - minY, color, texture == null ? "" : " texture " + texture));
    }
}
