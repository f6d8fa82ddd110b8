/*
 * Checks the client's GL resources against a real OpenGL context. Before any test, a hidden 64 by
 * 64 GLFW window with a 3.2 core, forward-compatible context is opened and made current, and a
 * client object with a shader loader and framebuffer is built. The tests then link the MSDF
 * program, start a blur frame and read the bundled placeholder model's header. All tests share the
 * one context, and the window is destroyed once at the end.
 */
package app.linkage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.linkage.shader.ShaderUtil;
import app.render.blur.BlurRenderer;
import client.module.visual.CustomModelFeature;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import net.minecraft.class_10151;
import net.minecraft.class_310;
import net.minecraft.class_6367;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/** GL checks on a hidden GLFW window of its own (run under xvfb-run). */
class GlResourcesTest {
    /**
     * GLFW handle of the hidden window, set once in openContext and read by close.
     */
    private static long window;

    @BeforeAll
    static void openContext() throws Exception {
        assertTrue(GLFW.glfwInit(), "no display: run under xvfb-run");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        window = GLFW.glfwCreateWindow(64, 64, "test", 0L, 0L);
        GLFW.glfwMakeContextCurrent(window);
        // Capabilities need the context to be current, and the GL calls made later by the tests
        // fail without them.
        GL.createCapabilities();
        class_310 client = new class_310(Files.createTempDirectory("gl-test").toFile());
        client.shaderLoader = new class_10151();
        client.framebuffer = new class_6367(64, 64, true);
    }

    @AfterAll
    static void close() {
        GLFW.glfwDestroyWindow(window);
    }

    @Test
    void msdfProgramCompilesAndLinks() {
        assertTrue(ShaderUtil.getMsdfProgram() > 0);
    }

    @Test
    void blurPassRunsOverTheMainFramebuffer() {
        assertTrue(class_310.method_1551().method_1522().method_30277() > 0);
        BlurRenderer.beginFrame();
        assertTrue(BlurRenderer.isReady());
    }

    @Test
    void placeholderModelIsABinaryGltf() throws Exception {
        try (InputStream in = CustomModelFeature.class.getResourceAsStream(new CustomModelFeature().modelPath())) {
            ByteBuffer header = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // A binary glTF header is three little-endian ints: the magic word, container version
            // 2, and the total length, which must equal the number of bytes read.
            assertEquals(0x46546C67, header.getInt(0));
            assertEquals(2, header.getInt(4));
            assertEquals(header.capacity(), header.getInt(8));
        }
    }
}
