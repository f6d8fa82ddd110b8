/*
 * Runs the program in a child process with scripted chat lines, then checks its printed log.
 * Dot-prefixed chat lines must reach the friend, gps and cfg handlers and must not go out as chat.
 * A config saved in one run must come back identical after a later run loads something else and
 * then loads it again. The second test opens the chat screen with a half-typed command and renders
 * two frames so the name completion gets drawn.
 */
package fun.quasaza.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import standin.GameRun;

class ChatScreenMixinTest {

    @Test
    void dotCommandsReachTheirHandlersThroughTheChatScreen() throws Exception {
        Path dir = GameRun.tempDir();
        Path configs = dir.resolve("quasaza").resolve("configs");
        // The commands run in order inside one process. The bare `.friend add` near the end
        // produces the usage line. The config `a` is saved and then loaded, so `base` records the
        // state after exactly one load.
        String out = GameRun.run(dir, "join a.b", "chat .friend add Bob", "chat .friend list", "chat .friend remove Bob",
                "chat .friend list", "chat .gps 10 64 20", "chat .gps off", "chat .friend add", "chat .cfg save a",
                "chat .cfg load a", "chat .cfg save base");
        assertTrue(out.contains("[chat] Added Bob to friends"), out);
        assertTrue(out.contains("[chat] Friends (1): Bob"), out);
        assertTrue(out.contains("[chat] Removed Bob from friends"), out);
        assertTrue(out.contains("[chat] Navigating to target (10, 64, 20)"), out);
        assertTrue(out.contains("[chat] Navigation stopped"), out);
        assertTrue(out.contains("[chat] Usage: .friend add <name>"), out);
        // The log shows outgoing messages as "sent chat ...", so no such line may start with a
        // dot.
        assertFalse(out.contains("sent chat ."), out);

        // Loading snaps slider values to their steps, so the state after one load is the baseline.
        String saved = Files.readString(configs.resolve("base.json"));
        // replaceFirst changes only the first `"key": -1`, so b differs from base in one module's
        // key binding, set to 75.
        Files.writeString(configs.resolve("b.json"), saved.replaceFirst("\"key\": -1", "\"key\": 75"));
        // This second run reuses the same directory, so the files a, b and base from the first run
        // are still there.
        out = GameRun.run(dir, "chat .cfg load b", "chat .cfg save changed", "chat .cfg load a", "chat .cfg save restored");
        assertTrue(out.contains("[chat] Loaded config a"), out);
        assertTrue(Files.readString(configs.resolve("changed.json")).contains("\"key\": 75"));
        // Loading b and then a must reset every setting to a's values, including that key going
        // from 75 back to -1. Only then does restored match base exactly.
        assertEquals(saved, Files.readString(configs.resolve("restored.json")));
    }

    @Test
    void renderDrawsTheOpenChatScreen() throws Exception {
        // `openchat` opens the chat screen with the text typed but not sent. Bob is added first so
        // the partial name B has a friend to complete to.
        String out = GameRun.run(GameRun.tempDir(), "join a.b", "chat .friend add Bob", "openchat .friend remove B", "render", "render");
        assertTrue(out.contains("draw text \".friend remove B\""), out);
        // The mixin's render hook sets the friend name completion, drawn by the next frame.
        assertTrue(out.contains("draw text \"ob\""), out);
    }
}
