/*
 * Each GL call here is skipped, and any error swallowed, when no GLFW context is current or GLFW
 * can't be queried. The real GlStateManager calls GL directly.
 */
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/** Stand-in for GlStateManager: blend factors and the stencil calls; GL is called only when a context is current. */
public final class GlStateManager {
    private GlStateManager() {
    }

    private static boolean hasContext() {
        try {
            return GLFW.glfwGetCurrentContext() != 0L;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void _enableStencilTest() { if (hasContext()) GL11.glEnable(GL11.GL_STENCIL_TEST); }
    public static void _disableStencilTest() { if (hasContext()) GL11.glDisable(GL11.GL_STENCIL_TEST); }
    public static void _stencilFunc(int func, int ref, int mask) { if (hasContext()) GL11.glStencilFunc(func, ref, mask); }
    public static void _stencilOp(int sfail, int dpfail, int dppass) { if (hasContext()) GL11.glStencilOp(sfail, dpfail, dppass); }
    public static void _stencilMask(int mask) { if (hasContext()) GL11.glStencilMask(mask); }
    public static void _clearStencil(int value) { if (hasContext()) GL11.glClearStencil(value); }
    public static void _clear(int mask) { if (hasContext()) GL11.glClear(mask); }

    /** Stand-in for the source blend factor. */
    public enum class_4535 {
        ONE(1), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771);
        public final int value;
        class_4535(int value) { this.value = value; }
    }

    /** Stand-in for the destination blend factor. */
    public enum class_4534 {
        ONE(1), ZERO(0), ONE_MINUS_SRC_ALPHA(771);
        public final int value;
        class_4534(int value) { this.value = value; }
    }
}
