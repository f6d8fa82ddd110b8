package net.minecraft;

/** Stand-in for a shader uniform: holds the values last set. */
public class class_284 {
    private final String name;
    private float[] values = new float[0];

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
}
