package standin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void startsRegistersAndQuits() throws Exception {
        String out = GameRun.run(GameRun.tempDir(), "join play.example", "tick 3", "state");
        assertTrue(out.contains("modules registered"), out);
        assertTrue(out.contains("entrypoint fun.quasaza.QuasazaClient started"), out);
        assertTrue(out.contains("joined play.example"), out);
        assertTrue(out.contains("ticked 3"), out);
        assertTrue(out.contains("title Enough Visuals | 2.5.3"), out);
        assertTrue(out.trim().endsWith("bye"), out);
    }
}
