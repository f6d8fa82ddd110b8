/*
 * Options start at fixed values and are never read from or written to disk, whereas the game loads
 * and saves its options file.
 */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game options and key bindings. */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W);
    public final class_304 field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S);
    public final class_304 field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A);
    public final class_304 field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D);
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE);
    public final class_304 field_1832 = new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    public final class_304 field_1867 = new class_304("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    public final class_304 field_1886 = new class_304("key.attack", 1000);
    public final class_304 field_1904 = new class_304("key.use", 1001);
    public final class_304 field_1907 = new class_304("key.playerlist", GLFW.GLFW_KEY_TAB);
    public final class_304[] field_1852 = {field_1894, field_1881, field_1913, field_1849, field_1903, field_1832, field_1867, field_1886, field_1904, field_1907};

    /** fullscreenResolution: the saved fullscreen video mode, empty for the monitor's current one. */
    public String field_1864;
    /** hudHidden (F1). */
    public boolean field_1842;
    public int saves;
    public class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() { return perspective; }

    /** write: the options are saved. */
    public void method_1640() {
        saves++;
    }

    /** The host's key state: every binding on that key is pressed or released. */
    public final java.util.Set<Integer> pressedKeys = new java.util.HashSet<>();

    /**
     * Host input enters here, a method the game's class lacks; every binding on the key gets the
     * new state.
     */
    public void setKeyState(int key, boolean pressed) {
        if (pressed) pressedKeys.add(key);
        else pressedKeys.remove(key);
        for (class_304 binding : field_1852) {
            if (binding.boundKey() == key) binding.method_23481(pressed);
        }
    }

    private final class_7172<Integer> fov = new class_7172<>("fov", 70);
    private final class_7172<Double> mouseSensitivity = new class_7172<>("sensitivity", 0.5);
    private final class_7172<Integer> viewDistance = new class_7172<>("renderDistance", 12);

    public class_7172<Integer> method_41808() { return fov; }
    public class_7172<Double> method_42495() { return mouseSensitivity; }
    public class_7172<Integer> method_42503() { return viewDistance; }

    private final class_7172<Double> chatLineSpacing = new class_7172<>("chatLineSpacing", 0.0);
    private final class_7172<Double> chatOpacity = new class_7172<>("chatOpacity", 1.0);
    private final class_7172<Double> textBackgroundOpacity = new class_7172<>("textBackgroundOpacity", 0.5);
    public class_7172<Double> method_42546() { return chatLineSpacing; }
    public class_7172<Double> method_42542() { return chatOpacity; }
    public class_7172<Double> method_42550() { return textBackgroundOpacity; }
}
