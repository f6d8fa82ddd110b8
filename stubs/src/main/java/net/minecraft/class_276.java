package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/** Stand-in for a framebuffer: sizes as plain state, and a real GL framebuffer (colour texture, optional depth) while a GL context is current. */
public class class_276 {
    public int field_1482;
    public int field_1481;
    public int field_1480;
    public int field_1477;
    protected int colorAttachment;
    public int filter = 9728;
    /** fbo: the GL framebuffer id, 0 (the window's) until one is made. */
    protected int field_1476;
    protected final boolean useDepth;
    protected int depthAttachment;

    public class_276(boolean useDepth) {
        this.useDepth = useDepth;
    }

    public int method_30277() { return colorAttachment; }

    public void method_1235(boolean setViewport) {
        if (!hasContext()) return;
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        if (setViewport) GL11.glViewport(0, 0, field_1482, field_1481);
    }

    public void method_58226(int filter) {
        this.filter = filter;
        if (colorAttachment <= 0) return;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, colorAttachment);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    public void method_1238() {
        if (hasContext()) {
            if (field_1476 > 0) GL30.glDeleteFramebuffers(field_1476);
            if (colorAttachment > 0) GL11.glDeleteTextures(colorAttachment);
            if (depthAttachment > 0) GL30.glDeleteRenderbuffers(depthAttachment);
        }
        field_1476 = 0;
        colorAttachment = 0;
        depthAttachment = 0;
    }

    public void method_1234(int width, int height) {
        field_1482 = field_1480 = width;
        field_1481 = field_1477 = height;
        // Without a current GL context, or with a zero or negative size, only the sizes are stored
        // and no GL objects are made, unlike the real framebuffer, which creates them on resize.
        if (!hasContext() || width <= 0 || height <= 0) return;
        method_1238();
        int previous = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        colorAttachment = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, colorAttachment);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL30.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL30.GL_CLAMP_TO_EDGE);
        method_58226(filter);
        field_1476 = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, colorAttachment, 0);
        if (useDepth) {
            // Depth here is a depth-stencil renderbuffer, which cannot be sampled, whereas the
            // real framebuffer makes its depth attachment a texture.
            depthAttachment = GL30.glGenRenderbuffers();
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthAttachment);
            GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL30.GL_DEPTH24_STENCIL8, width, height);
            GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_STENCIL_ATTACHMENT, GL30.GL_RENDERBUFFER, depthAttachment);
        }
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, previous);
    }

    static boolean hasContext() {
        try {
            return GLFW.glfwGetCurrentContext() != 0L;
        } catch (Throwable t) {
            return false;
        }
    }
}
