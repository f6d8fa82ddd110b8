package net.minecraft;

/** Stand-in for a simple framebuffer of a given size. */
public class class_6367 extends class_276 {
    public class_6367(int width, int height, boolean useDepth) {
        super(useDepth);
        method_1234(width, height);
    }
}
