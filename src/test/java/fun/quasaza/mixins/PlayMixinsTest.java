/*
 * Starts the program through GameRun.play with a config whose modules object is built from a list
 * of ids. It then looks for expected and forbidden lines in the log. Each listed module is written
 * as enabled, unbound and with empty settings. The death and PvP tests pass an empty list, so
 * their behaviour is checked with no module entry in the config.
 */
package fun.quasaza.mixins;

import org.junit.jupiter.api.Test;
import standin.GameRun;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Player, world, network and text mixins in the running program; modules enabled through ".cfg load". */
class PlayMixinsTest {

    /** Runs the commands after joining and loading a config that enables the given module ids. */
    private static String play(String[] modules, String... commands) throws Exception {
        // Builds the JSON members of the modules object from the ids.
        StringBuilder json = new StringBuilder();
        for (String module : modules) {
            // A comma goes in only once the builder is non-empty, so n ids give n members with n-1
            // commas and no trailing comma.
            if (json.length() > 0) json.append(',');
            // For example, name_protect becomes
            // "name_protect":{"enabled":true,"key":-1,"settings":{}}; key -1 leaves the module
            // unbound.
            json.append('"').append(module).append("\":{\"enabled\":true,\"key\":-1,\"settings\":{}}");
        }
        return GameRun.play(json.toString(), commands);
    }

    @Test
    void nameProtectHidesTheNameInChatTabListAndDrawnText() throws Exception {
        // Bob is listed and the message mentions Player, the local name. Bob must stay visible in
        // the tab list while Player is hidden there and in drawn text.
        String out = play(new String[] {"name_protect"}, "spawn Bob", "message hello Player", "tab", "render");
        assertTrue(out.contains("tab Bob"), out);
        assertFalse(out.contains("tab Player"), out);
        // The message is still drawn starting with "hello ", but never with the name after it.
        assertTrue(out.contains("draw text \"hello "), out);
        assertFalse(out.contains("draw text \"hello Player\""), out);
    }

    @Test
    void deathReportsTheCoordinates() throws Exception {
        // The tp coordinates come back as whole numbers in the chat report.
        String out = play(new String[0], "tp 10 64 -5", "death");
        assertTrue(out.contains("[chat] Death at 10 64 -5"), out);
    }

    @Test
    void pvpSaveRefusesEscapeCommandsDuringAFight() throws Exception {
        // /home is sent before any fight and /msg during it. Only /spawn, issued after the damage
        // command, is refused and never sent.
        String out = play(new String[0], "chat /home", "spawn Bob", "damage Player Bob", "chat /spawn", "chat /msg Bob hi");
        assertTrue(out.contains("sent command /home") && out.contains("sent command /msg Bob hi"), out);
        assertTrue(out.contains("[chat] PvP: /spawn is blocked"), out);
        assertFalse(out.contains("sent command /spawn"), out);
    }

    @Test
    void handAnimationHalvesTheSwingDuration() throws Exception {
        // The baseline run without any module reports 6, so the enabled run's 3 is compared
        // against it.
        assertTrue(play(new String[0], "swing").contains("swing duration 6"));
        String out = play(new String[] {"hand_animation"}, "swing");
        assertTrue(out.contains("swing duration 3"), out);
    }
}
