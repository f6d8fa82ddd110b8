/*
 * Each test runs one script twice through GameRun.play: once with an empty module config and once
 * with a HUD module enabled. It compares the logged draw calls: the vanilla output must appear in
 * the first run and be gone or drawn elsewhere in the second.
 */
package fun.quasaza.mixins.hud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.GameRun;

class HudMixinsTest {
    private static String run(String config, String... commands) throws Exception {
        return GameRun.play(config, commands);
    }

    @Test
    void noRenderRemovesEachHudElement() throws Exception {
        // Sets fire, a portal value of 0.7, a worn pumpkin and a sidebar titled Top, then draws
        // one frame.
        String[] script = {"fire on", "portal 0.7", "wear pumpkin", "sidebar Top", "render"};
        String off = run("", script);
        assertTrue(off.contains("fire_1 overlay") && off.contains("pumpkinblur") && off.contains("nether_portal") && off.contains("text \"sidebar Top\""), off);
        // All four norender HUD flags are on. The frame is still drawn, proven by "rendered", yet
        // none of the four overlays appears.
        String on = run("\"norender\":{\"enabled\":true,\"settings\":{\"scoreboard\":true,\"portal\":true,\"pumpkin\":true,\"fire\":true}}", script);
        assertTrue(on.contains("rendered"), on);
        assertFalse(on.contains("fire_1 overlay") || on.contains("pumpkinblur") || on.contains("nether_portal") || on.contains("text \"sidebar Top\""), on);
    }

    @Test
    void customTabReplacesVanillaList() throws Exception {
        // Tab (GLFW 258) is pressed, and frames are drawn before and after a wait of 300. The
        // vanilla list draws Steve at 305,19 with size 9.
        String[] script = {"listed Steve", "press 258", "render", "wait 300", "render"};
        assertTrue(run("", script).contains("draw text \"Steve\" at 305.0,19.0 size 9.0"));
        String custom = run("\"custom_tab\":{\"enabled\":true}", script);
        assertFalse(custom.contains("\"Steve\" at 305.0,19.0 size 9.0"), custom);
        // With custom_tab, Steve is still drawn, but not at the vanilla spot, and some text is
        // drawn with size 8.
        assertTrue(custom.contains("draw text \"Steve\"") && custom.contains("size 8.0"), custom);
    }

    @Test
    void debugHudAndChatSlideInWithAnimations() throws Exception {
        // One frame is drawn, then a chat message and F3 (GLFW 292), then a second frame showing
        // both the debug text and the message.
        String[] script = {"render", "message hello", "key 292", "render"};
        String plain = run("", script);
        assertTrue(plain.contains("\"Minecraft (debug left)\" at 2.0,2.0") && plain.contains("\"hello\" at 0.0,"), plain);
        String animated = run("\"animations\":{\"enabled\":true}", script);
        // With animations, both texts start at a negative x, left of their vanilla positions 2,2
        // and 0.
        assertTrue(animated.contains("\"Minecraft (debug left)\" at -") && animated.contains("\"hello\" at -"), animated);
    }
}
