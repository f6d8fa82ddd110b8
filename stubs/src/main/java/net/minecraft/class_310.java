package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Stand-in for the game client: plain state that the mod reads and sets, no simulation. */
public class class_310 implements Executor {
    private static class_310 instance;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_315 field_1690 = new class_315();
    public File field_1697;
    public class_636 field_1761;
    public class_642 currentServer;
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
        if (screen != null) screen.method_25423(this, 320, 240);
    }

    public class_320 method_1548() {
        return session;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks on the client thread. */
    public void runTasks() {
        Runnable task;
        while ((task = poll()) != null) task.run();
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
