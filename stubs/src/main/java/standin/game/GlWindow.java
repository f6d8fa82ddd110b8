package standin.game;

import net.minecraft.class_1041;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/** Stand-in for the game's window: a real hidden GLFW window with a GL 3.2 core context. */
final class GlWindow {
    private GlWindow() {
    }

    /** Opens the window and makes its context current; without a display the handle stays 0. */
    static void open(class_1041 window) {
        if (!GLFW.glfwInit()) {
            System.out.println("window none");
            return;
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        long handle = GLFW.glfwCreateWindow(window.framebufferWidth, window.framebufferHeight, "Minecraft", 0L, 0L);
        if (handle == 0L) {
            System.out.println("window none");
            return;
        }
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        GLFW.glfwSetInputMode(handle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
        window.handle = handle;
        System.out.println("window " + window.framebufferWidth + "x" + window.framebufferHeight + " GL " + org.lwjgl.opengl.GL11.glGetString(org.lwjgl.opengl.GL11.GL_VERSION));
    }
}
