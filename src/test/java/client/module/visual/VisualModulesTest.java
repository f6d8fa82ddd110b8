/*
 * Drives the running program through GameRun for each visual module and checks what it prints:
 * draw lines, state lines and saved configs. play writes configs on and off listing the given
 * modules, then joins, loads on and appends the test's commands. frames keeps only the draw lines
 * of each rendered frame, so a test can compare a frame with the module on against one taken after
 * .cfg load off. count, worldMeshes and number pull line counts and values out of a frame.
 */
package client.module.visual;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import org.junit.jupiter.api.Test;
import standin.GameRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The visual modules in the running program: each enabled by ".cfg load on", switched off by ".cfg load off". */
class VisualModulesTest {
    /**
     * The default crosshair centred in the 640 by 360 HUD: x 319 plus half of width 2 gives 320,
     * and y 176 plus half of height 8 gives 180.
     */
    private static final String VANILLA_CROSSHAIR = "rect at 319.0,176.0 size 2.0x8.0";
    /**
     * A white quad over the whole 640 by 360 HUD, the line the hand composites are counted by.
     */
    private static final String HAND_PASS = "draw mesh quads 4 at 0.0,0.0 size 640.0x360.0 color FFFFFFFF";

    /** Runs the commands after joining and loading config "on" (the modules enabled, in order); config "off" disables them. */
    private static String play(Path dir, String modules, String... commands) throws Exception {
        Files.createDirectories(dir.resolve("quasaza/configs"));
        for (String state : new String[] {"on", "off"}) {
            StringBuilder json = new StringBuilder("{\"modules\":{");
            for (String id : modules.split(",")) {
                // Adds a comma only before the second and later entries: right after the opening
                // brace the last char is still '{'.
                if (json.charAt(json.length() - 1) != '{') json.append(',');
                // For "zoom" in state on this writes
                // "zoom":{"enabled":true,"key":-1,"settings":{}}; the off config differs only in
                // false.
                json.append('"').append(id).append("\":{\"enabled\":").append(state.equals("on")).append(",\"key\":-1,\"settings\":{}}");
            }
            Files.writeString(dir.resolve("quasaza/configs/" + state + ".json"), json.append("}}"));
        }
        // Joining and loading on come before every test's commands, so a test's first render
        // already has its modules enabled.
        List<String> all = new ArrayList<>(List.of("join play.example", "chat .cfg load on"));
        all.addAll(List.of(commands));
        return GameRun.run(dir, all.toArray(new String[0]));
    }

    private static String play(String modules, String... commands) throws Exception {
        return play(GameRun.tempDir(), modules, commands);
    }

    /** The draw lines of each rendered frame, in order. */
    private static List<String> frames(String out) {
        List<String> frames = new ArrayList<>();
        StringBuilder frame = new StringBuilder();
        for (String line : out.split("\n")) {
            // Lines that do not start with "draw " are dropped, and draw lines after the last
            // "rendered" never form a frame.
            if (line.startsWith("draw ")) frame.append(line).append('\n');
            if (line.equals("rendered")) {
                frames.add(frame.toString());
                frame.setLength(0);
            }
        }
        return frames;
    }

    private static long count(String frame, String part) {
        // Counts lines, not occurrences: a line that holds part twice counts once.
        return frame.lines().filter(line -> line.contains(part)).count();
    }

    /** Meshes other than players and the full-screen HUD layers. */
    private static long worldMeshes(String frame) {
        // Every draw mesh line minus the lines textured with steve.png and the lines sized to the
        // 640 by 360 HUD.
        return count(frame, "draw mesh") - count(frame, "steve.png") - count(frame, "size 640.0x360.0");
    }

    private static double number(String frame, String pattern) {
        // Reads the number after the given regex text, so "world fov 27.5" gives 27.5; if the text
        // is absent, the assertion fails the test.
        Matcher m = Pattern.compile(pattern + " ([0-9.]+)").matcher(frame);
        assertTrue(m.find(), frame);
        return Double.parseDouble(m.group(1));
    }

    // Player effects and camera

    @Test
    void fullbrightGivesNightVisionAndTakesItAwayWhenOff() throws Exception {
        String out = play("fullbright", "tick", "state", "chat .cfg load off", "state");
        int on = out.indexOf("effects=1");
        assertTrue(on > 0, out);
        // effects=0 is searched for only after the effects=1 position, which proves the effect was
        // taken away later rather than never given.
        assertTrue(out.indexOf("effects=0", on) > 0, out);
    }

    @Test
    void zoomNarrowsTheFovOnlyWhileItsKeyIsHeldOnTheWindow() throws Exception {
        List<String> frames = frames(play("zoom", "hold 67", "tick 5", "render", "letgo 67", "tick 30", "render"));
        // Below 30 while the key is held, and back above 69.9 once 30 ticks have passed after
        // release.
        assertTrue(number(frames.get(0), "world fov") < 30.0, frames.get(0));
        assertTrue(number(frames.get(1), "world fov") > 69.9, frames.get(1));
    }

    @Test
    void aspectRatioBuildsTheProjectionWithItsRatio() throws Exception {
        List<String> frames = frames(play("aspectratio", "render", "chat .cfg load off", "render"));
        // 1 / (tan(35 degrees) * 1.77) against the window's 1280 / 720
        assertTrue(frames.get(0).contains("projection 0.807"), frames.get(0));
        // Off, the window's own ratio 1280 / 720 ≈ 1.778 gives 1 / (0.700 × 1.778) ≈ 0.803.
        assertTrue(frames.get(1).contains("projection 0.803"), frames.get(1));
    }

    @Test
    void animationsEaseTheCameraOutIntoThirdPerson() throws Exception {
        List<String> frames = frames(play("animations", "render", "perspective 1", "render", "wait 700", "render"));
        // Right after the switch to third person the camera is still easing out, below 2; 700 ms
        // later it has reached the full distance of 4.
        assertTrue(number(frames.get(1), "camera distance") < 2.0, frames.get(1));
        assertEquals(4.0, number(frames.get(2), "camera distance"), frames.get(2));
    }

    @Test
    void viewModelCannotBeSwitchedOnWhileHandAnimationIs() throws Exception {
        Path dir = GameRun.tempDir();
        // Both modules are enabled in config on, in that order, yet the saved copy keeps
        // view_model off, so switching it on was refused.
        play(dir, "hand_animation,view_model", "chat .cfg save saved");
        // Whitespace is stripped so the checks do not depend on how the saver lays out the JSON.
        String saved = Files.readString(dir.resolve("quasaza/configs/saved.json")).replaceAll("\\s", "");
        assertTrue(saved.contains("\"hand_animation\":{\"enabled\":true"), saved);
        assertTrue(saved.contains("\"view_model\":{\"enabled\":false"), saved);
    }

    @Test
    void handGlassAndEchoHandsDrawOverTheHandsCapturedThisFrame() throws Exception {
        List<String> frames = frames(play("hand_glass,echo_hands", "render", "chat .cfg load off", "render"));
        // the glass composite, then the echo trail and its composite
        assertEquals(3, frames.get(0).lines().filter(HAND_PASS::equals).count(), frames.get(0));
        assertEquals(0, frames.get(1).lines().filter(HAND_PASS::equals).count(), frames.get(1));
    }

    @Test
    void viewModelMovesTheHeldItemByItsOffsets() throws Exception {
        // the main hand's X offset (its id the undecoded label text) at 0.5
        String out = GameRun.play("\"view_model\":{\"enabled\":true,\"key\":-1,\"settings\":"
                + "{\"WcR5BXl/lM8LeCooa3wncb6WzHruD6XTie7TwdmQCQjSJ31X2OcU1IkX4ISNng==\":0.5}}", "give hand pearl", "render");
        // An X offset of 0.5 moves the held item to x 0.50 while y and z stay at 0.
        assertTrue(out.contains("draw held field_5808 item at 0.50,0.00,0.00"), out);
    }

    // HUD and sky

    @Test
    void crosshairReplacesTheVanillaCrosshair() throws Exception {
        List<String> frames = frames(play("crosshair", "render", "chat .cfg load off", "render"));
        assertFalse(frames.get(0).contains(VANILLA_CROSSHAIR), frames.get(0));
        assertTrue(frames.get(1).contains(VANILLA_CROSSHAIR), frames.get(1));
    }

    @Test
    void cooldownsShowsTheTimeLeftRedOverTheItemsHotbarSlotUntilItEnds() throws Exception {
        List<String> frames = frames(play("cooldowns", "named 0 pearl", "cooldown pearl 100", "render", "tick 100", "render"));
        // The time left is drawn in red at x 231 while the 100-tick cooldown lasts; after 100
        // ticks nothing is drawn at that spot.
        assertTrue(frames.get(0).contains("at 231.0,340.0 size 6.0 color FFFF4D4D"), frames.get(0));
        assertFalse(frames.get(1).contains("at 231.0,340.0"), frames.get(1));
    }

    @Test
    void skyboxDrawsItsSkyAndHidesTheClouds() throws Exception {
        List<String> frames = frames(play("skybox", "render", "chat .cfg load off", "render"));
        assertTrue(frames.get(0).contains("mesh quads 4 at -1.0,-1.0 size 2.0x2.0"), frames.get(0));
        assertFalse(frames.get(0).contains("clouds at"), frames.get(0));
        assertTrue(frames.get(1).contains("clouds at"), frames.get(1));
    }

    // Players and blocks in the world

    @Test
    void customModelDrawsItsModelInPlaceOfTheOwnPlayerInThirdPerson() throws Exception {
        // The placeholder model: 4 triangles, 0.6 wide and 1.8 high at size 1; its size slider (third
        // setting row in the right shift menu, 0.25 to 3) is clicked to its end.
        Path dir = GameRun.tempDir();
        // key 344 opens the right shift menu and key 256 closes it; between them a right click
        // opens custom_model's settings, and the click at x 299.9 lands at the slider's right end,
        // the maximum 3.
        List<String> frames = frames(play(dir, "custom_model", "chat .cfg save turned", "spawn Bob 0 0 2", "perspective 1", "render",
                "key 344", "click 20 42 1", "click 299.9 56", "key 256", "render", "chat .cfg load off", "render"));
        assertTrue(frames.get(0).contains("mesh quads 4 at -0.3,-1.6 size 0.6x1.8"), frames.get(0));
        assertTrue(frames.get(0).contains("mesh triangles 12 at -0.3,-1.6 size 0.6x1.8"), frames.get(0));
        // At size 3 the model is 0.6 × 3 = 1.8 wide and 1.8 × 3 = 5.4 high, still centred: -0.9 is
        // half of -1.8.
        assertTrue(frames.get(1).contains("mesh triangles 12 at -0.9,-1.6 size 1.8x5.4"), frames.get(1));
        // Off, the own player is an 8-quad mesh again and no triangle mesh is drawn.
        assertTrue(frames.get(2).contains("mesh quads 8 at -0.3,-1.6 size 0.6x1.8"), frames.get(2));
        assertEquals(0, count(frames.get(2), "mesh triangles"), frames.get(2));

        // The saved config with its yaw offset slider moved from 180 to 90 turns the model a quarter.
        Path saved = dir.resolve("quasaza/configs/turned.json");
        JsonObject config = JsonParser.parseString(Files.readString(saved)).getAsJsonObject();
        config.getAsJsonObject("modules").getAsJsonObject("custom_model").getAsJsonObject("settings").entrySet().stream()
                .filter(setting -> setting.getValue().toString().equals("180.0")).forEach(setting -> setting.setValue(new JsonPrimitive(90.0)));
        Files.writeString(saved, config.toString());
        String turned = frames(GameRun.run(dir, "join play.example", "chat .cfg load turned", "perspective 1", "render")).get(0);
        assertTrue(turned.contains("mesh triangles 12 at -0.6,-1.6 size 0.9x1.8"), turned);
    }

    @Test
    void targetEspDrawsCrystalsOnThePlayerInReachAhead() throws Exception {
        // Bob at z -2 is behind the player and at z 2 ahead; each case is a separate run, so one
        // cannot affect the other.
        String behind = frames(play("target_esp", "spawn Bob 0 0 -2", "tick", "render")).get(0);
        assertEquals(0, count(behind, "mesh triangles"), behind);
        String ahead = frames(play("target_esp", "spawn Bob 0 0 2", "tick", "render")).get(0);
        assertTrue(count(ahead, "mesh triangles") > 0, ahead);
    }

    @Test
    void friendMarkerDrawsOnlyOnceThePlayerIsAFriend() throws Exception {
        List<String> frames = frames(play("friend_marker", "spawn Bob 0 0 2", "spawn Carl 1 0 3", "render", "chat .friend add Bob", "render"));
        // Both players are in front of the player, yet no triangles are drawn until Bob is added
        // as a friend.
        assertEquals(0, count(frames.get(0), "mesh triangles"), frames.get(0));
        assertTrue(count(frames.get(1), "mesh triangles") > 0, frames.get(1));
    }

    @Test
    void hitboxCustomizerHighlightsTheAimedPlayersBox() throws Exception {
        List<String> frames = frames(play("custom_hitbox", "spawn Bob 0 0 2", "render", "aim Bob", "render"));
        assertEquals(0, count(frames.get(0), "mesh debug_lines"), frames.get(0));
        // 24 line vertices are a box's 12 edges at two ends each, here the 0.6 by 1.8 player box.
        assertTrue(frames.get(1).contains("mesh debug_lines 24 at -0.3,-1.6 size 0.6x1.8"), frames.get(1));
        assertTrue(frames.get(1).contains("mesh quads 24 at -0.3,-1.6 size 0.6x1.8"), frames.get(1));
    }

    @Test
    void hitParticlesBurstWhenSwingingAtTheAimedPlayer() throws Exception {
        List<String> frames = frames(play("hit_particles", "spawn Bob 0 0 2", "aim Bob", "render", "swing", "render"));
        // Before the swing, the only meshes are players and HUD layers.
        assertEquals(0, worldMeshes(frames.get(0)), frames.get(0));
        assertTrue(worldMeshes(frames.get(1)) > 0, frames.get(1));
    }

    @Test
    void blockOverlayOutlinesTheAimedBlock() throws Exception {
        List<String> frames = frames(play("block_overlay", "block 0 1 3", "render", "aimblock 0 1 3", "render"));
        assertEquals(0, count(frames.get(0), "mesh debug_lines"), frames.get(0));
        assertEquals(1, count(frames.get(1), "mesh debug_lines 24"), frames.get(1));
    }

    @Test
    void jumpEffectSendsAWaveOverTheFloorAfterAJump() throws Exception {
        // Lays a 13 by 13 floor from -6 to 6 one block down; 200 ms after the jump, more than 4
        // block outlines of 24 line vertices must be drawn.
        List<String> frames = frames(play("jump_effect", "block -6 -1 -6 6 -1 6", "render", "jump", "wait 200", "render"));
        assertEquals(0, count(frames.get(0), "mesh debug_lines"), frames.get(0));
        assertTrue(count(frames.get(1), "mesh debug_lines 24") > 4, frames.get(1));
    }

    @Test
    void worldParticlesKeepParticlesAroundThePlayer() throws Exception {
        // After 22 ticks and 200 ms, at least 20 meshes other than players and HUD layers must be
        // drawn.
        String frame = frames(play("world_particles", "tick 20", "wait 100", "tick", "wait 100", "tick", "render")).get(0);
        assertTrue(worldMeshes(frame) >= 20, frame);
    }
}
