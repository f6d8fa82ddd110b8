/*
 * The game's buffer renderer always draws with the global program, but this one first describes
 * each mesh as a frame line and draws it only when a program with a GL id and a GL context both
 * exist.
 */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.nio.FloatBuffer;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.system.MemoryUtil;

/** Stand-in for the buffer renderer: records each drawn mesh on the current frame and, with a GL program in use, draws it. */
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
        class_5944 shader = RenderSystem.getShader();
        if (shader != null && shader.glRef > 0 && class_276.hasContext()) draw(buffer, shader);
    }

    /** Quads become two triangles; each vertex is position, uv and colour (Position, UV0, Color). */
    private static void draw(class_9801 buffer, class_5944 shader) {
        int[] order = buffer.mode() == class_293.class_5596.field_27382 ? new int[] {0, 1, 2, 0, 2, 3} : new int[] {0};
        int step = order.length == 6 ? 4 : 1;
        int count = buffer.vertices().size() / step * order.length;
        FloatBuffer data = MemoryUtil.memAllocFloat(count * 9);
        for (int first = 0; first + step <= buffer.vertices().size(); first += step) {
            for (int index : order) {
                float[] v = buffer.vertices().get(first + index);
                int argb = Float.floatToRawIntBits(v[5]);
                data.put(v[0]).put(v[1]).put(v[2]).put(v[3]).put(v[4])
                    .put((argb >> 16 & 255) / 255.0F).put((argb >> 8 & 255) / 255.0F).put((argb & 255) / 255.0F).put((argb >>> 24) / 255.0F);
            }
        }
        data.flip();
        setUniform(shader, "ProjMat", RenderSystem.getProjectionMatrix().get(new float[16]));
        // ModelViewMat is always the identity here, whereas the game takes RenderSystem's
        // model-view matrix.
        setUniform(shader, "ModelViewMat", new org.joml.Matrix4f().get(new float[16]));
        setUniform(shader, "ColorModulator", RenderSystem.getShaderColor().clone());
        for (int unit = 0; unit < 3; unit++) {
            setUniform(shader, "Sampler" + unit, new float[] {unit});
            GL13.glActiveTexture(GL13.GL_TEXTURE0 + unit);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, Math.max(0, RenderSystem.getShaderTexture(unit)));
        }
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        if (RenderSystem.blend) GL11.glEnable(GL11.GL_BLEND); else GL11.glDisable(GL11.GL_BLEND);
        GL20.glBlendFuncSeparate(RenderSystem.blendFunc[0], RenderSystem.blendFunc[1], RenderSystem.blendFunc[2], RenderSystem.blendFunc[3]);
        if (RenderSystem.depthTest) GL11.glEnable(GL11.GL_DEPTH_TEST); else GL11.glDisable(GL11.GL_DEPTH_TEST);
        // Face culling is always switched off, whereas in the game it follows RenderSystem's cull
        // state.
        GL11.glDisable(GL11.GL_CULL_FACE);
        shader.bind();
        // A new vertex array and buffer are made and deleted for each draw, whereas the game
        // reuses a buffer kept for each format.
        int vao = GL30.glGenVertexArrays();
        int vbo = GL15.glGenBuffers();
        GL30.glBindVertexArray(vao);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbo);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, data, GL15.GL_STREAM_DRAW);
        attribute(shader, "Position", 3, 0);
        attribute(shader, "UV0", 2, 3);
        attribute(shader, "Color", 4, 5);
        GL11.glDrawArrays(switch (buffer.mode()) {
            case field_27382, field_27379 -> GL11.GL_TRIANGLES;
            case field_27380 -> GL11.GL_TRIANGLE_STRIP;
            case field_27381 -> GL11.GL_TRIANGLE_FAN;
            case field_29345 -> GL11.GL_LINE_STRIP;
            default -> GL11.GL_LINES;
        }, 0, count);
        GL30.glBindVertexArray(0);
        GL15.glDeleteBuffers(vbo);
        GL30.glDeleteVertexArrays(vao);
        MemoryUtil.memFree(data);
    }

    private static void setUniform(class_5944 shader, String name, float[] values) {
        class_284 uniform = shader.method_34582(name);
        if (uniform == null) return;
        switch (values.length) {
            case 1 -> uniform.method_1251(values[0]);
            case 4 -> uniform.method_35657(values[0], values[1], values[2], values[3]);
            default -> uniform.setMatrix(new org.joml.Matrix4f().set(values));
        }
    }

    private static void attribute(class_5944 shader, String name, int size, int offset) {
        int location = GL20.glGetAttribLocation(shader.glRef, name);
        if (location < 0) return;
        GL20.glEnableVertexAttribArray(location);
        GL20.glVertexAttribPointer(location, size, GL11.GL_FLOAT, false, 9 * 4, offset * 4L);
    }
}
