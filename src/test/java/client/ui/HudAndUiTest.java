package client.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.GameRun;

class HudAndUiTest {
    private static String run(String config, String... commands) throws Exception {
        // The config is a fragment of module entries, and the commands follow as given.
        return GameRun.play(config, commands);
    }

    // HUD elements are placed as a player does: a right click on free space in the chat screen
    // opens the add list there (rows of 17 from 26 below the click, registry order: Module List,
    // Hotbar, Cooldowns, Target HUD, Scoreboard), and a click on a row places that element at the first click.

    @Test
    void moduleListShowsEnabledModulesThatHaveAKey() throws Exception {
        // A right click at 300,60 starts the rows at 86, so 310,90 hits the first row, Module
        // List.
        String out = run("\"auto_sprint\":{\"enabled\":true,\"key\":75},\"fullbright\":{\"enabled\":true,\"key\":-1}",
                "openchat", "click 300 60 1", "click 310 90", "key 256", "frames 6", "render");
        // Auto Sprint's key 75 is GLFW's K. Fullbright is unbound, so it is left out.
        assertTrue(out.contains("draw text \"Auto Sprint\" at 316.0,81.5") && out.contains("draw text \"K\""), out);
        assertFalse(out.contains("\"Fullbright\""), out);
    }

    @Test
    void cooldownAndHotbarHudShowTheInventory() throws Exception {
        // With rows from 46, Cooldowns, the third row, spans 80 to 97 and is hit at 88. From
        // 300,100, Hotbar spans 143 to 160 and is hit at 150.
        String out = run("", "named 9 pearl", "cooldown pearl 100", "openchat", "click 20 20 1", "click 40 88", "frames 5",
                "click 300 100 1", "click 320 150", "key 256", "frames 6", "render");
        // Cooldowns at 20,20: the pearl's row, its time red while more than 2 s are left.
        assertTrue(out.contains("draw text \"pearl\" at 40.0,41.5"), out);
        assertTrue(Pattern.compile("at [0-9.]+,41\\.5 size 6\\.0 color FFFF4D4D").matcher(out).find(), out);
        // Hotbar at 300,100: the first main inventory slot, below its title.
        assertTrue(Pattern.compile("draw item \\S+ at 308\\.0,124\\.0").matcher(out).find(), out);
    }

    @Test
    void draggingInTheChatEditorMovesTheElement() throws Exception {
        // The drag grips a point inside the placed element and moves it by -200,+100.
        String out = run("", "openchat", "click 300 60 1", "click 310 90", "frames 5", "render",
                "drag 310 65 110 165", "render");
        // The output before the first render and from that render on.
        String before = out.substring(0, out.indexOf("rendered"));
        String after = out.substring(out.indexOf("rendered"));
        // The header text sits 5,4.8 inside the element; the grip point stays under the mouse.
        assertTrue(before.contains(" at 305.0,64.8 size 6.5"), out);
        // 305 - 200 = 105 and 64.8 + 100 = 164.8.
        assertTrue(after.contains(" at 105.0,164.8 size 6.5") && !after.contains(" at 305.0,64.8"), out);
    }

    @Test
    void customScoreboardReplacesTheSidebarWithItsObjective() throws Exception {
        // The list is rendered open first. Target HUD is the fourth row, 97 to 114, and Scoreboard
        // the fifth, 114 to 131, clicked at 120.
        String[] f = run("", "sidebar Top", "sidebar score Alice 3", "sidebar score Bob 7", "sidebar score #hidden 9",
                "openchat", "click 20 20 1", "frames 5", "render", "click 40 120", "key 256", "frames 6", "render").split("\nrendered");
        assertTrue(f[0].contains("text \"sidebar Top\"") && f[0].contains("draw text \"Target HUD\" at 27.0,102.1")
                && f[0].contains("draw text \"Scoreboard\" at 27.0,119.1"), f[0]);
        // Placed at 20,20: the title, then the scores highest first, without the hidden holder.
        assertFalse(f[1].contains("sidebar Top") || f[1].contains("#hidden"), f[1]);
        assertTrue(f[1].contains("draw text \"Top\" at 34.5,24.8"), f[1]);
        // Rows are 10 apart, with Bob's 7 above Alice's 3.
        assertTrue(f[1].contains("draw text \"Bob\" at 25.0,36.0") && f[1].contains("draw text \"7\" at 53.0,36.0 size 6.0 color FFFF5555"), f[1]);
        assertTrue(f[1].contains("draw text \"Alice\" at 25.0,46.0") && f[1].contains("draw text \"3\" at 53.0,46.0"), f[1]);
    }

    // The right shift menu: category tabs 60 wide from x 10 at y 8, modules in rows of 12 from
    // y 26 on the left, the module's bind then settings in rows of 12 from x 130 (170 wide).

    @Test
    void rightShiftMenuTogglesAModuleAndSetsASetting() throws Exception {
        // VISUAL: Fullbright is the 4th module, Jump Effect the 7th; its radius slider (5 to 100) follows the bind.
        String out = run("", "key 344", "click 20 66", "click 20 102 1", "click 299.9 40", "tick", "state", "render");
        assertTrue(out.contains("screen ui.colors.UiColors") && out.contains("effects=1"), out);
        // Fullbright's row, highlighted once it is enabled.
        assertTrue(out.contains("draw rect at 10.0,62.0 size 110.0x11.0 color FF7D5ECB"), out);
        assertTrue(out.contains(": 100\" at 133.0,40.0"), out);
    }

    @Test
    void typedSkinProfilesNicknameShowsOnTheWornHead() throws Exception {
        // VISUAL: Skin Profiles is the 28th module; its nickname field follows the bind.
        String out = run("", "key 344", "click 20 356", "click 20 356 1", "click 150 42", "type Notch", "key 257", "key 256",
                "equip Player head player_head", "perspective 1", "render");
        assertTrue(out.contains("draw worn head profile Notch"), out);
    }

    @Test
    void aMouseButtonOtherThanTheLeftBecomesTheAwaitedBind() throws Exception {
        // Fullbright's bind row, then the middle button: bound as MOUSE3, which switches it on with no screen open.
        String out = run("", "key 344", "click 20 66 1", "click 150 30", "click 150 30 2", "render", "key 256", "click 300 100 2", "tick", "state");
        assertTrue(out.contains("draw text \"Bind: MOUSE3\" at 133.0,28.0"), out);
        assertTrue(out.contains("effects=1"), out);
    }

    @Test
    void themeMenuColourRestylesTheMenu() throws Exception {
        // CLIENT: Theme first; its menu switch shows the colour row, a click turns its hue by 1/12.
        String out = run("", "key 344", "click 140 12", "click 20 28 1", "click 150 40", "click 150 78", "render");
        assertTrue(out.contains(": #FFB45ECB\" at 133.0,76.0"), out);
        assertTrue(out.contains("draw rect at 130.0,8.0 size 58.0x12.0 color FFB45ECB"), out);
    }

    @Test
    void guiSizeScalesTheMenu() throws Exception {
        // CLIENT: Gui Size second; a click on its size cycles 2 to 3, which scales the menu by 1.1.
        String out = run("", "key 344", "click 140 12", "click 20 40 1", "click 150 40", "render");
        assertTrue(out.contains(": 3\" at 146.3,44.0") && out.contains("draw rect at 143.0,8.8 size 63.8x13.2"), out);
    }

    @Test
    void configsFriendsAndGpsScreensOpenFromTheirModuleKeys() throws Exception {
        // 67, 70 and 71 are GLFW's C, F and G. The modules stay disabled, yet their keys open the
        // screens, each closed with escape before the next opens.
        String out = run("\"configs\":{\"enabled\":false,\"key\":67},\"friends\":{\"enabled\":false,\"key\":70},"
                + "\"gps\":{\"enabled\":false,\"key\":71}", "chat .friend add Bob", "chat .gps add home 10 20",
                "key 67", "render", "key 256", "key 70", "render", "key 256", "key 71", "render", "state");
        assertTrue(out.contains("draw text \"t\" at 10.0,38.0"), out);
        assertTrue(out.contains("draw text \"[-] Bob\" at 10.0,26.0"), out);
        assertTrue(out.contains("draw text \"home (10, 20)\" at 10.0,38.0"), out);
        assertTrue(out.contains("screen ui.client.gui.screens.GpsScreen"), out);
    }
}
