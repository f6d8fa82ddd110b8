package net.minecraft;

/** Stand-in for the game window: sizes and GUI scale as plain state. */
public class class_1041 {
    public int framebufferWidth = 1280;
    public int framebufferHeight = 720;
    public double scaleFactor = 2.0;
    public long handle;

    public double method_4495() { return scaleFactor; }
    public void method_15997(double scale) { scaleFactor = scale; }
    public int method_4486() { return (int) Math.ceil(framebufferWidth / scaleFactor); }
    public int method_4502() { return (int) Math.ceil(framebufferHeight / scaleFactor); }
    public int method_4489() { return framebufferWidth; }
    public int method_4506() { return framebufferHeight; }
    /**
     * The window size here is always the framebuffer size; in the game the two can differ, as on
     * high-density displays.
     */
    public int method_4480() { return framebufferWidth; }
    public int method_4507() { return framebufferHeight; }
    public long method_4490() { return handle; }
    public java.util.Optional<?> fullscreenVideoMode = java.util.Optional.empty();
    /** setFullscreenVideoMode. */
    public void method_4505(java.util.Optional<?> mode) { fullscreenVideoMode = mode; }
}
