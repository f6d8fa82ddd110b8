package client.core.input.keyboard.binding.util;

import org.lwjgl.glfw.GLFW;

/**
 * Key codes as binds use them: GLFW key codes, and mouse buttons mapped above every key code so
 * one bind can hold either.
 */
public final class KeyBindings {

    /** The first code used for mouse buttons (button 0 is MOUSE1). */
    public static final int MOUSE_OFFSET = 1000;

    private KeyBindings() {
    }

    /**
     * Button 0 becomes 1000 and button 2 becomes 1002.
     */
    public static int mouseButtonToCode(int button) {
        return MOUSE_OFFSET + button;
    }

    public static boolean isMouseCode(int code) {
        // Every GLFW key code is below 1000, so key and mouse codes never overlap.
        return code >= MOUSE_OFFSET;
    }

    /** A readable name for a bind code; negative codes read as NONE. */
    public static String getBindName(int code) {
        if (code < 0) return "NONE";
        // Mouse names count from 1: 1000 is MOUSE1, 1002 is MOUSE3.
        if (isMouseCode(code)) return "MOUSE" + (code - MOUSE_OFFSET + 1);
        // GLFW letter and digit codes equal their upper-case ASCII characters, so the cast gives
        // the name: 65 is "A".
        if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z) return String.valueOf((char) code);
        if (code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9) return String.valueOf((char) code);
        // F1 plus 11 reads "F12".
        if (code >= GLFW.GLFW_KEY_F1 && code <= GLFW.GLFW_KEY_F25) return "F" + (code - GLFW.GLFW_KEY_F1 + 1);
        // Keypad digits read NUM0 to NUM9.
        if (code >= GLFW.GLFW_KEY_KP_0 && code <= GLFW.GLFW_KEY_KP_9) return "NUM" + (code - GLFW.GLFW_KEY_KP_0);
        switch (code) {
            case GLFW.GLFW_KEY_SPACE: return "SPACE";
            case GLFW.GLFW_KEY_TAB: return "TAB";
            case GLFW.GLFW_KEY_ENTER: return "ENTER";
            case GLFW.GLFW_KEY_ESCAPE: return "ESC";
            case GLFW.GLFW_KEY_BACKSPACE: return "BACKSPACE";
            case GLFW.GLFW_KEY_DELETE: return "DELETE";
            case GLFW.GLFW_KEY_INSERT: return "INSERT";
            case GLFW.GLFW_KEY_HOME: return "HOME";
            case GLFW.GLFW_KEY_END: return "END";
            case GLFW.GLFW_KEY_UP: return "UP";
            case GLFW.GLFW_KEY_DOWN: return "DOWN";
            case GLFW.GLFW_KEY_LEFT: return "LEFT";
            case GLFW.GLFW_KEY_RIGHT: return "RIGHT";
            case GLFW.GLFW_KEY_LEFT_SHIFT: return "LSHIFT";
            case GLFW.GLFW_KEY_RIGHT_SHIFT: return "RSHIFT";
            case GLFW.GLFW_KEY_LEFT_CONTROL: return "LCTRL";
            case GLFW.GLFW_KEY_RIGHT_CONTROL: return "RCTRL";
            case GLFW.GLFW_KEY_LEFT_ALT: return "LALT";
            case GLFW.GLFW_KEY_RIGHT_ALT: return "RALT";
            case GLFW.GLFW_KEY_CAPS_LOCK: return "CAPS";
            // Any other key reads as "KEY" and its raw code.
            default: return "KEY" + code;
        }
    }
}
