package net.minecraft;

/** Stand-in for a framebuffer: sizes and attachment id as plain state (no GL objects). */
public class class_276 {
    public int field_1482;
    public int field_1481;
    public int field_1480;
    public int field_1477;
    protected int colorAttachment;
    public int filter = 9728;
    /** fbo: the GL framebuffer id, 0 (the window's) until one is made. */
    protected int field_1476;

    public class_276(boolean useDepth) {
    }

    public int method_30277() { return colorAttachment; }
    public void method_1235(boolean setViewport) { }
    public void method_58226(int filter) { this.filter = filter; }
    public void method_1238() { colorAttachment = 0; }

    public void method_1234(int width, int height) {
        field_1482 = field_1480 = width;
        field_1481 = field_1477 = height;
    }
}
