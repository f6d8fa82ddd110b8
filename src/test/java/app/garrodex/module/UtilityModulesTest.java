/*
 * Runs the client through GameRun with a config holding the chosen module entries, feeds it
 * scripted commands and checks the printed output for their effects. Most tests build entries with
 * mod, pass them to play, and assert on substrings, comparing indexOf positions to show that one
 * event came after another. The registration test instead saves a config of all modules and checks
 * that each id appears in the saved file.
 */
package app.garrodex.module;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import standin.GameRun;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The utility modules in the running program, enabled through ".cfg load"; hidden setting names are the undecoded ids a saved config shows. */
class UtilityModulesTest {

    /** One enabled module entry of a config: its id and its settings as JSON members. */
    private static String mod(String id, String settings) {
        // The settings text goes between the braces as it is, so callers pass bare JSON members
        // such as "bind":74; a key of -1 matches the value the module screen stores when a bind is
        // cleared.
        return "\"" + id + "\":{\"enabled\":true,\"key\":-1,\"settings\":{" + settings + "}}";
    }

    /** Joins a server, loads a config holding the given module entries, then runs the commands. */
    private static String play(String modules, String... commands) throws Exception {
        // Returns everything the run printed, which the assertions search.
        return GameRun.play(modules, commands);
    }

    private static int count(String out, String part) {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts; e.g.
        // "a-b-" split on "-" gives 3 pieces, hence 2 matches; Pattern.quote makes characters like
        // [ literal.
        return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void utilityModulesAreRegistered() throws Exception {
        Path dir = GameRun.tempDir();
        GameRun.run(dir, "chat .cfg save all");
        // The saved file sits under the run's temporary directory, so each run starts from an
        // empty config folder.
        String saved = Files.readString(dir.resolve("quasaza/configs/all.json"));
        for (String id : new String[] {"auto_sprint", "auto_accept", "auto_respawn", "auto_potion", "click_friend", "click_pearl",
                "shift_tap", "spec_bind", "item_scroller", "lock_slot", "auto_resell", "auto_reconnect", "ft_helper", "tracker",
                "key_macro", "hud_key", "kill_sound"}) {
            assertTrue(saved.contains("\"" + id + "\""), id);
        }
    }

    @Nested
    class Movement {
        @Test
        void autoSprintSprintsWhileMovingAndStopsWhenAScreenOpens() throws Exception {
            // The second state line comes after the chat screen has opened and a tick has passed.
            String out = play(mod("auto_sprint", ""), "move 1", "tick", "state", "openchat", "tick", "state");
            int open = out.indexOf("chat open");
            // lastIndexOf before "chat open" proves sprinting before the screen opened, and
            // indexOf after it proves sprinting stopped.
            assertTrue(out.lastIndexOf("sprinting=true", open) > 0, out);
            assertTrue(out.indexOf("sprinting=false", open) > 0, out);
        }

        @Test
        void autoRespawnRespawnsAfterDeathAndClosesTheDeathScreen() throws Exception {
            String out = play(mod("auto_respawn", ""), "death", "tick", "state", "deathscreen", "tick", "state");
            // Both state lines must report health=20.0, and the output must never report the
            // screen class_418 as open.
            assertEquals(2, count(out, "health=20.0"), out);
            assertFalse(out.contains("screen net.minecraft.class_418"), out);
        }
    }

    @Nested
    class Items {
        @Test
        void autoPotionSelectsTheMissingEffectsPotionAndHoldsUse() throws Exception {
            String out = play(mod("auto_potion", ""), "give 4 potion speed", "tick", "keys");
            // One keys line must show slot 4 selected with use held, where the potion was given.
            assertTrue(out.contains("keys hudHidden=false use=true sneak=false selected=4"), out);
        }

        @Test
        void clickPearlThrowsTheHotbarPearlAndReturnsToTheSlot() throws Exception {
            // The hidden setting is given the same code, 82, that the script then presses.
            String out = play(mod("click_pearl", "\"zdCo1N8Gb+svFbEYWIRKdNpsQ4WdCJzpnaE6I2BFSEZ/UE9+EpL2yF6/\":82"),
                    "give 5 pearl", "key 82", "tick 10", "keys");
            assertTrue(out.contains("use item field_5808 slot 5"), out);
            // After ten ticks the selected slot has gone back to 0.
            assertTrue(out.contains("selected=0"), out);
        }

        @Test
        void itemScrollerQuickMovesTheHoveredSlotWhileShiftAndTheLeftButtonAreHeld() throws Exception {
            String out = play(mod("item_scroller", ""), "container 1 Chest", "give 0 pearl", "holdmouse 0 5 95", "render", "tick",
                    "hold 340", "tick", "letgomouse 0", "tick");
            // The left button is held before key 340, yet exactly one slot click occurs, and it
            // comes after the key is reported held.
            assertEquals(1, count(out, "clicked slot "), out);
            assertTrue(out.indexOf("clicked slot 36 button 0 field_7794") > out.indexOf("window key 340 held"), out);
        }

        @Test
        void lockSlotLocksTheSlotUnderAMiddleClickMarksItAndKeepsItFromDropping() throws Exception {
            // A left click, then a middle click on the same spot, then key 256 and a drop attempt.
            String out = play(mod("lock_slot", ""), "give 0 pearl", "container 1 Chest", "click 5 95", "render", "click 5 95 2", "key 256",
                    "render", "drop");
            // the hotbar's first slot marked red in the frame after the middle click only
            assertEquals(1, count(out, "color 60FF0000"), out);
            assertTrue(out.indexOf("draw rect at 232.0,341.0 size 16.0x16.0 color 60FF0000") > out.indexOf("mouse pressed 2"), out);
            // The locked slot's item must not be dropped.
            assertTrue(out.contains("drop refused"), out);
        }

        @Test
        void autoResellSendsTheAuctionCommandOnceAfterItsDelay() throws Exception {
            // Two ticks after the wait must still yield only one /ah command.
            String out = play(mod("auto_resell", ""), "wait 1200", "tick", "tick");
            assertEquals(1, count(out, "sent command /ah"), out);
        }
    }

    @Nested
    class Messages {
        @Test
        void autoReconnectJoinsTheServerAgainWhenTheConnectionDrops() throws Exception {
            String out = play(mod("auto_reconnect", ""), "kick Timed out", "state");
            // The rejoin must appear after the connection-lost line, and the final state must show
            // no screen and the same server.
            assertTrue(out.indexOf("joined a.b", out.indexOf("connection lost: Timed out")) > 0, out);
            assertTrue(out.contains("screen none") && out.contains("server a.b"), out);
        }

        @Test
        void autoAcceptAnswersAFriendsTeleportRequestOnly() throws Exception {
            // Bobby and Eve are not friends, and Bobby shares a prefix with the friend Bob, so a
            // prefix match would also be caught.
            String out = play(mod("auto_accept", ""), "spawn Bob", "spawn Bobby", "spawn Eve", "chat .friend add Bob",
                    "message Eve asks to teleport /tpaccept", "message Bobby asks to teleport /tpaccept", "tick",
                    "message Bob asks to teleport /tpaccept");
            // Only Bob's request, sent after the tick, may be answered.
            assertEquals(1, count(out, "sent command /"), out);
            assertTrue(out.indexOf("sent command /") > out.indexOf("ticked 1"), out);
        }
    }

    @Nested
    class Keys {
        @Test
        void specBindSendsItsMessageOnItsKeyOnly() throws Exception {
            // Key 72 is pressed before the bound key 71.
            String out = play(mod("spec_bind", "\"3ObH84O6z+Teejjy84JgaMn8B4RVtPzi/n8qvvZWekcrTOPMjfVqrSbf\":71"), "key 72", "key 71");
            assertEquals(1, count(out, "sent chat "), out);
            // The single chat line comes after 72 was released, so it belongs to key 71.
            assertTrue(out.indexOf("sent chat ") > out.indexOf("released 72"), out);
        }

        @Test
        void keyMacroSendsItsCommandAndHudKeyTogglesTheHud() throws Exception {
            // Both modules share key 74, so each press must both send the command and toggle the
            // HUD.
            String out = play(mod("key_macro", "\"bind\":74,\"message\":\"/home base\"") + "," + mod("hud_key", "\"bind\":74"),
                    "key 74", "keys", "key 74", "keys");
            assertEquals(2, count(out, "sent command /home base"), out);
            // The first keys line shows the HUD hidden and the second shows it shown again.
            assertTrue(out.indexOf("hudHidden=true") < out.indexOf("hudHidden=false"), out);
        }

        @Test
        void clickFriendTogglesTheAimedPlayerOncePerPressOfItsMouseButton() throws Exception {
            // The button is held over two ticks, released, then pressed again.
            String out = play(mod("click_friend", ""), "spawn Bob", "aim Bob", "tick", "holdmouse 2", "tick", "tick",
                    "letgomouse 2", "tick", "holdmouse 2", "tick");
            // Holding over two ticks adds Bob only once, and the second press after release
            // removes him.
            assertEquals(1, count(out, "[chat] Added Bob to friends"), out);
            assertTrue(out.indexOf("[chat] Added Bob") > out.indexOf("window button 2 held"), out);
            assertTrue(out.indexOf("[chat] Removed Bob from friends") > out.indexOf("window button 2 up"), out);
        }

        @Test
        void trackerReportsTheAimedPlayerAndWhenItIsLost() throws Exception {
            // The tracker's bind is pressed while Bob is aimed at, then Bob is removed before the
            // tick.
            String out = play(mod("tracker", "\"bind\":75"), "spawn Bob 3 64 7", "aim Bob", "key 75", "remove Bob", "tick");
            assertTrue(out.contains("[chat] Tracking Bob at 3 64 7"), out);
            assertTrue(out.contains("[chat] Lost Bob at 3 64 7"), out);
        }
    }

    @Test
    void funTimeHelperBoxesTheTrapAreaAndMarksAPlayerInside() throws Exception {
        // The box is rendered once with only scrap in hand and again after Bob spawns inside the
        // area.
        String out = play(mod("ft_helper", ""), "give hand scrap", "render", "spawn Bob 1 0 1", "render");
        int second = out.indexOf("spawned Bob");
        // lastIndexOf before the spawn finds the first colour, and indexOf after it finds the
        // second colour once Bob is inside.
        assertTrue(out.lastIndexOf("mesh debug_lines 24 at -2.0,-1.6 size 5.0x4.0 color FFFF5555", second) > 0, out);
        assertTrue(out.indexOf("mesh debug_lines 24 at -2.0,-1.6 size 5.0x4.0 color FFFF3030", second) > 0, out);
    }

    @Test
    void funTimeHelperMarksATrapWithASolidFloorAroundAPlayer() throws Exception {
        // a 5x5 stone ring four high around Bob, a 3x3 floor under him, the inside hollow: the countdown label shows
        String[] trap = {"spawn Bob 0 1 6", "block -2 0 4 2 3 4", "block -2 0 8 2 3 8", "block -2 0 5 -2 3 7", "block 2 0 5 2 3 7"};
        // The trap commands are joined into one newline-separated script argument.
        String open = play(mod("ft_helper", ""), String.join("\n", trap), "tick 5", "render");
        assertFalse(open.contains("x13.0 color 99000000"), open);
        // The same trap plus the 3x3 floor; only this run must draw the label.
        String floored = play(mod("ft_helper", ""), String.join("\n", trap), "block -1 0 5 1 0 7", "tick 5", "render");
        assertTrue(floored.contains("x13.0 color 99000000"), floored);
    }
}
