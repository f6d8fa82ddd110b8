/*
 * Runs the program for key, screen and exit flows and checks the order of log lines, searching
 * with indexOf from an earlier match. The last test skips the child process: it builds a class_310
 * on a temp directory and feeds ServerListSyncState directly. It then checks how synced servers
 * are merged into servers.txt.
 */
package fun.quasaza.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.server.sync.ServerListSyncState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

import standin.GameRun;

class ScreensAndExitTest {
    /**
     * The log line printed when ExitConfirmation's nested confirm screen is open.
     */
    private static final String CONFIRM = "screen app.garrodex.module.ExitConfirmation$ConfirmScreen";

    @Test
    void rightShiftOpensTheUiScreenOnlyWhenNoScreenIsOpen() throws Exception {
        // GLFW keys: 344 is right shift, 256 Escape. The UI screen opens, Escape closes it and
        // chat opens. The chat screen must then still be shown in a state printed after the first
        // UI screen line.
        String out = GameRun.run(GameRun.tempDir(), "join a.b", "key 344", "state", "key 256", "openchat", "key 344", "state");
        int first = out.indexOf("screen ui.colors.UiColors");
        assertTrue(first > 0, out);
        assertTrue(out.indexOf("screen net.minecraft.class_408", first) > first, out);
    }

    @Test
    void leavingOrQuittingDuringPvPAsksFirst() throws Exception {
        // The damage command starts a fight. Quit then shows the confirm screen, Escape closes it,
        // disconnect asks again, and Enter (257) confirms.
        String out = GameRun.run(GameRun.tempDir(), "join a.b", "spawn Bob", "damage Player Bob",
                "quit", "state", "key 256", "disconnect", "state", "key 257", "state");
        // quit is deferred: the loop goes on with the confirm screen open
        int quitAsked = out.indexOf(CONFIRM);
        assertTrue(quitAsked > 0, out);
        // Searching past the first match finds the second prompt. The server still reads a.b after
        // it, so the disconnect was held back.
        int leaveAsked = out.indexOf(CONFIRM, quitAsked + 1);
        assertTrue(leaveAsked > 0 && out.indexOf("server a.b", leaveAsked) > leaveAsked, out);
        // Disconnecting happens only after Enter, and a later state shows no player.
        int left = out.indexOf("disconnected", leaveAsked);
        assertTrue(left > 0 && out.indexOf("player none", left) > left, out);
    }

    @Test
    void syncedServersGoFirstAndReplaceTheLastSyncedOnes() throws Exception {
        Path dir = GameRun.tempDir();
        // The existing list holds the user's Mine entry and a Copy entry whose address equals
        // b.example apart from case.
        Files.writeString(dir.resolve("servers.txt"), "Mine\tmy.server\nCopy\tB.example\n");
        class_310 client = new class_310(dir.toFile());
        ServerListSyncState.apply(List.of(new ServerListSyncState.Entry("A", "a.example"), new ServerListSyncState.Entry("B", "b.example")));
        client.runTasks();
        // Synced entries come first in the given order and Mine follows. Copy is gone, as its
        // address matches the synced B entry apart from case.
        assertEquals(List.of("A\ta.example", "B\tb.example", "Mine\tmy.server"), Files.readAllLines(dir.resolve("servers.txt")));
        ServerListSyncState.apply(List.of(new ServerListSyncState.Entry("C", "c.example")));
        client.runTasks();
        // A second sync holding only C drops A and B, the previously synced entries, and keeps
        // Mine after C.
        assertEquals(List.of("C\tc.example", "Mine\tmy.server"), Files.readAllLines(dir.resolve("servers.txt")));
    }
}
