package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Stand-in for the game client: plain state that the mod reads and sets, no simulation. */
public class class_310 implements Executor {
    private static class_310 instance;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread thread = Thread.currentThread();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_329 field_1705 = new class_329(this);
    public class_315 field_1690 = new class_315();
    public File field_1697;
    public class_636 field_1761;
    public final class_702 field_1713 = new class_702();
    public class_642 currentServer;
    public String windowTitle = "";
    public final class_309 field_1774 = new class_309(this);
    public class_312 field_1729 = new class_312(this);
    public class_239 field_1765;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    public final class_327 field_1772 = new class_327();
    private final class_1060 textureManager = new class_1060();
    private final class_898 entityRenderDispatcher = new class_898();
    public class_10151 shaderLoader;
    public class_276 framebuffer;
    public class_320 session = new class_320("Player", java.util.UUID.nameUUIDFromBytes("Player".getBytes()));

    public class_310(File runDirectory) {
        instance = this;
        field_1697 = runDirectory;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: the old screen is removed, the new one initialised. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public boolean integratedServerRunning;

    /** isIntegratedServerRunning. */
    public boolean method_1496() {
        return integratedServerRunning;
    }

    /** getNetworkHandler: the local player's connection. */
    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_10151 method_62887() {
        return shaderLoader;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_320 method_1548() {
        return session;
    }

    /** getWindowTitle. */
    private String method_24287() {
        // Always plain "Minecraft"; the game's title adds the version and play mode.
        return "Minecraft";
    }

    /** updateWindowTitle: the window's title is what method_24287 builds. */
    public void method_24288() {
        windowTitle = method_24287();
    }

    public boolean running = true;

    /** scheduleStop: the loop ends after this command. */
    public void method_1592() {
        running = false;
    }

    /** disconnect: leaves the world and the server, no screen open. */
    public void method_18099() {
        field_1724 = null;
        field_1687 = null;
        currentServer = null;
        method_1507(null);
        System.out.println("disconnected");
    }

    public class_642 method_1558() {
        return currentServer;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // Tasks are always queued until the next tick, even on the client thread, where the game
        // runs them at once.
        tasks.add(task);
    }

    /** tick: runs the queued tasks, then the end-of-tick listeners. */
    public void method_1574() {
        runTasks();
        if (field_1724 != null) field_1724.method_7357().method_7903();
        field_1705.method_1742();
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** isOnThread: whether the caller runs on the client thread, the one that made the client. */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    /** Runs the queued tasks on the client thread. */
    public void runTasks() {
        Runnable task;
        while ((task = poll()) != null) task.run();
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }

    public class_757 field_1773 = new class_757(this);
    public final class_761 field_1769 = new class_761(this);
    private final class_4599 bufferBuilders = new class_4599();

    public class_4599 method_22940() { return bufferBuilders; }
    public float tickDelta = 1.0f;
    private final class_9779 renderTickCounter = ignoreFreeze -> tickDelta;

    public class_9779 method_61966() { return renderTickCounter; }

    /** render(tick): draws one frame through the game renderer. */
    public void method_1523(boolean tick) {
        field_1773.method_3192(renderTickCounter, tick);
    }

    /** isInSingleplayer. */
    public boolean method_1542() {
        return integratedServerRunning;
    }
}
