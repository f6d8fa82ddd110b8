package standin.game;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;
import org.lwjgl.system.linux.X11;
import org.lwjgl.system.linux.XEvent;

/** Stand-in game loop commands for what visuals read: keys and mouse buttons held on the real window, placed blocks, the crosshair on a block. */
final class VisualCommands {
    private VisualCommands() {
    }

    static void run(class_310 client, String name, String[] args) {
        switch (name) {
            case "hold", "letgo" -> windowKey(client.method_22683().method_4490(), Integer.parseInt(args[0]), name.equals("hold"));
            case "holdmouse", "letgomouse" -> windowButton(client.method_22683().method_4490(), Integer.parseInt(args[0]), name.equals("holdmouse"));
            case "block" -> {
                // block <x> <y> <z> [<x2> <y2> <z2>]: stone in every position of the box
                class_638 world = client.field_1687;
                int[] a = new int[6];
                for (int i = 0; i < 6; i++) a[i] = Integer.parseInt(args[i < args.length ? i : i - 3]);
                int count = 0;
                for (int x = Math.min(a[0], a[3]); x <= Math.max(a[0], a[3]); x++)
                    for (int y = Math.min(a[1], a[4]); y <= Math.max(a[1], a[4]); y++)
                        for (int z = Math.min(a[2], a[5]); z <= Math.max(a[2], a[5]); z++, count++)
                            world.method_8501(new class_2338(x, y, z), new class_2680("stone"));
                System.out.println("blocks " + count);
            }
            case "aimblock" -> {
                // aimblock <x> <y> <z>: the crosshair is on that block
                class_2338 pos = new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
                client.field_1765 = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), pos, false);
                System.out.println("aiming at block " + String.join(" ", args));
            }
            default -> {
            }
        }
    }

    /** Sends the key to the real X window and polls until GLFW reports it held or released. */
    private static void windowKey(long window, int key, boolean down) {
        if (window == 0L) return;
        long display = GLFWNativeX11.glfwGetX11Display();
        long xWindow = GLFWNativeX11.glfwGetX11Window(window);
        XEvent event = XEvent.calloc();
        event.xkey().type(down ? X11.KeyPress : X11.KeyRelease).display(display).window(xWindow).root(xWindow)
                .same_screen(true).keycode(GLFW.glfwGetKeyScancode(key));
        X11.XSendEvent(display, xWindow, false, down ? X11.KeyPressMask : X11.KeyReleaseMask, event);
        event.free();
        int want = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        for (int i = 0; i < 400 && GLFW.glfwGetKey(window, key) != want; i++) {
            GLFW.glfwPollEvents();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("window key " + key + (GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS ? " held" : " up"));
    }

    /** Sends the GLFW mouse button to the real X window as its X button and polls until GLFW reports it. */
    private static void windowButton(long window, int button, boolean down) {
        if (window == 0L) return;
        long display = GLFWNativeX11.glfwGetX11Display();
        long xWindow = GLFWNativeX11.glfwGetX11Window(window);
        XEvent event = XEvent.calloc();
        event.xbutton().type(down ? X11.ButtonPress : X11.ButtonRelease).display(display).window(xWindow).root(xWindow)
                .same_screen(true).button(button == 0 ? 1 : button == 1 ? 3 : button == 2 ? 2 : button + 5);
        X11.XSendEvent(display, xWindow, false, down ? X11.ButtonPressMask : X11.ButtonReleaseMask, event);
        event.free();
        int want = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        for (int i = 0; i < 400 && GLFW.glfwGetMouseButton(window, button) != want; i++) {
            GLFW.glfwPollEvents();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("window button " + button + (GLFW.glfwGetMouseButton(window, button) == GLFW.GLFW_PRESS ? " held" : " up"));
    }
}
