package net.minecraft;

import org.lwjgl.opengl.GL20;

/** Stand-in for a shader uniform: holds the values last set; a program's own uniforms are uploaded to GL when it is used. */
public class class_284 {
    private final String name;
    private float[] values = new float[0];
    /** GL location and type, -1 and 0 for a uniform that is not in a GL program. */
    public int location = -1;
    public int glType;

    public class_284(String name) {
        this.name = name;
    }

    public String method_35662() { return name; }
    public float[] values() { return values; }
    public void method_35649(int a) { values = new float[] {a}; }
    public void method_1251(float a) { values = new float[] {a}; }
    public void method_1255(float a, float b) { values = new float[] {a, b}; }
    public void method_1249(float a, float b, float c) { values = new float[] {a, b, c}; }
    public void method_35657(float a, float b, float c, float d) { values = new float[] {a, b, c, d}; }

    /** Sends the values to the program in use. */
    public void upload() {
        if (location < 0 || values.length == 0) return;
        switch (glType) {
            case GL20.GL_INT, GL20.GL_BOOL, GL20.GL_SAMPLER_2D -> GL20.glUniform1i(location, (int) values[0]);
            case GL20.GL_FLOAT_MAT4 -> { if (values.length == 16) GL20.glUniformMatrix4fv(location, false, values); }
            default -> {
                switch (values.length) {
                    case 1 -> GL20.glUniform1f(location, values[0]);
                    case 2 -> GL20.glUniform2f(location, values[0], values[1]);
                    case 3 -> GL20.glUniform3f(location, values[0], values[1], values[2]);
                    default -> GL20.glUniform4f(location, values[0], values[1], values[2], values[3]);
                }
            }
        }
    }

    /** Sets a 4x4 matrix (column-major). */
    public void setMatrix(org.joml.Matrix4f matrix) { values = matrix.get(new float[16]); }
}
