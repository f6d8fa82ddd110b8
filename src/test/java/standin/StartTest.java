/*
 * Writes a config that binds fullbright to key 74 while leaving it disabled, loads it, then
 * presses the key twice with a tick and a state dump after each. It checks the start-up lines,
 * that effects goes from 1 to 0 between the two dumps, and that the log ends with bye, printed
 * after the quit GameRun appends.
 */
package standin;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void startsRegistersTogglesAModuleByItsKeyAndQuits() throws Exception {
        Path dir = GameRun.tempDir();
        Path configs = Files.createDirectories(dir.resolve("quasaza/configs"));
        Files.writeString(configs.resolve("bind.json"), "{\"modules\":{\"fullbright\":{\"enabled\":false,\"key\":74}}}");
        String out = GameRun.run(dir, "join play.example", "chat .cfg load bind",
                "key 74", "tick", "state", "key 74", "tick", "state");
        assertTrue(out.contains("modules registered"), out);
        assertTrue(out.contains("entrypoint fun.quasaza.QuasazaClient started"), out);
        assertTrue(out.contains("title Enough Visuals | 2.5.3"), out);
        int on = out.indexOf("effects=1");
        assertTrue(on > 0, out);
        // effects=0 must appear after the first effects=1, so the second press turned the module
        // off again.
        assertTrue(out.indexOf("effects=0", on) > on, out);
        assertTrue(out.trim().endsWith("bye"), out);
    }
}
