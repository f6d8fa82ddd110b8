/*
 * Runs the whole program through GameRun with one module switched on by a config written here,
 * then checks the draw lines it prints. Each test writes config t with the module enabled and key
 * -1. Its commands join, load that config and render, and the output is split at each "rendered"
 * so each frame's draws can be counted and ordered. One test counts the glow ESP's player meshes
 * and full-screen passes; the other checks that the sky overlay follows the sky and that the
 * clouds are gone.
 */
package app.linkage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.GameRun;

/** Renderer jobs through the program (run under xvfb-run). */
class RendererJobsTest {
    /**
     * A clip-space quad covering -1 to 1 on both axes: the shape the blur, composite and sky
     * overlay passes are counted by.
     */
    private static final String SCREEN_QUAD = "draw mesh quads 4 at -1.0,-1.0 size 2.0x2.0";
    private static final String BOB = "size 0.6x1.8 color FFFFFFFF texture minecraft:textures/entity/player/wide/steve.png";

    /** The frames of the run, split at each "rendered". */
    private static String[] frames(String moduleId, String... commands) throws Exception {
        Path dir = GameRun.tempDir();
        Files.createDirectories(dir.resolve("quasaza/configs"));
        Files.writeString(dir.resolve("quasaza/configs/t.json"), "{\"modules\":{\"" + moduleId + "\":{\"enabled\":true,\"key\":-1}}}");
        String out = GameRun.run(dir, commands);
        assertTrue(out.contains("Loaded config t"), out);
        // Piece 0 holds everything printed before the first render, and each later piece holds one
        // more frame.
        return out.split("\nrendered");
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "a,b," split on "," gives 3 pieces, hence 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void glowEspDrawsAroundASpawnedEntityInRangeOnly() throws Exception {
        String[] f = frames("shader_esp", "join a.b", "chat .cfg load t", "render", "spawn Bob 3 0 3", "spawn Far 3 0 100", "render");
        assertFalse(f[0].contains(SCREEN_QUAD), f[0]);
        // the world's one mesh of both, then Bob alone (Far is beyond the range of 64) into the ESP mask;
        // then horizontal blur, vertical blur and composite
        assertEquals(2, count(f[1], BOB), f[1]);
        assertTrue(f[1].contains("draw mesh quads 8 at 2.7,-1.6 " + BOB) && f[1].contains("draw mesh quads 4 at 2.7,-1.6 " + BOB), f[1]);
        assertEquals(3, count(f[1], SCREEN_QUAD), f[1]);
    }

    @Test
    void skyOverlayReplacesTheClouds() throws Exception {
        String[] f = frames("skybox", "join a.b", "render", "chat .cfg load t", "render");
        assertTrue(f[0].contains("draw clouds") && !f[0].contains(SCREEN_QUAD), f[0]);
        assertTrue(count(f[1], SCREEN_QUAD) == 1 && f[1].indexOf(SCREEN_QUAD) > f[1].indexOf("draw sky"), f[1]);
        assertFalse(f[1].contains("draw clouds"), f[1]);
    }
}
