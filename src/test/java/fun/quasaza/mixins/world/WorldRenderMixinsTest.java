/*
 * Runs scripts through GameRun.play with world-related module configs and checks two kinds of log
 * line: world state from `state` and draw calls from `render`. Most tests compare a run without
 * the module against one with it. The custom_world and ambience tests instead read the time and
 * weather the client ends up with once the module is on.
 */
package fun.quasaza.mixins.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.GameRun;

class WorldRenderMixinsTest {
    private static String run(String config, String... commands) throws Exception {
        return GameRun.play(config, commands);
    }

    @Test
    void customWorldSetsWeatherTimeFogAndHidesClouds() throws Exception {
        // Thunder weather, a fixed time of 13000, and fog with a distance of 32.
        String out = run("\"custom_world\":{\"enabled\":true,\"settings\":{\"weather\":\"Thunder\",\"custom_time\":true,\"time\":13000.0,"
                + "\"fog\":true,\"fog_distance\":32.0}}", "render", "state");
        assertTrue(out.contains("world time 13000 raining true rain 1.00 thunder 1.00"), out);
        // Fog is drawn from 8.0 up to the set 32.0, and rain at full strength.
        assertTrue(out.contains("draw fog 8.0 to 32.0") && out.contains("draw weather rain strength 1.00"), out);
        // Clouds are not drawn at all while custom_world is on.
        assertFalse(out.contains("draw clouds"), out);
        // Clear wins over a rain command given after the config loads: the world stays dry and no
        // weather is drawn.
        String clear = run("\"custom_world\":{\"enabled\":true,\"settings\":{\"weather\":\"Clear\"}}", "weather rain", "render", "state");
        assertTrue(clear.contains("raining false rain 0.00") && !clear.contains("draw weather"), clear);
    }

    @Test
    void noRenderRemovesHurtTiltWeatherAndBreakParticles() throws Exception {
        // Hurts the player, starts rain and breaks the block at the origin. Vanilla shows a view
        // tilt, rain and one particle.
        String[] script = {"hurt Player", "weather rain", "break 0 0 0", "render"};
        String off = run("", script);
        assertTrue(off.contains("draw view tilt") && off.contains("draw weather rain") && off.contains("draw particles 1"), off);
        String on = run("\"norender\":{\"enabled\":true,\"settings\":{\"hurt_cam\":true,\"weather\":true,\"break_particles\":true}}", script);
        // With the three flags on, the frame still renders, but zero particles are drawn and there
        // is no tilt or weather.
        assertTrue(on.contains("rendered") && on.contains("draw particles 0"), on);
        assertFalse(on.contains("draw view tilt") || on.contains("draw weather"), on);
    }

    @Test
    void ambienceSnowsAtItsOwnTime() throws Exception {
        String out = run("\"ambience\":{\"enabled\":true}", "render", "state");
        // With no settings given, ambience puts the world at time 18000 with rain but no thunder,
        // and the weather is drawn as snow.
        assertTrue(out.contains("world time 18000 raining true rain 1.00 thunder 0.00"), out);
        assertTrue(out.contains("draw weather snow strength 1.00"), out);
    }

    @Test
    void hitColorTintsOnlyTheHurtEntity() throws Exception {
        // Two players are spawned, Bob wearing an iron chestplate, and only Bob is hurt.
        String out = run("\"hit_color\":{\"enabled\":true}", "spawn Bob 2 0 3", "spawn Ann 4 0 3", "equip Bob chest iron_chestplate", "hurt Bob", "render");
        assertTrue(out.contains("color 99FF4FD8 texture minecraft:textures/misc/white.png"), out);
        // Both the white texture and the equipment layer are drawn with the tint 99FF4FD8.
        assertTrue(out.contains("color 99FF4FD8 texture minecraft:textures/entity/equipment/humanoid/"), out);
        // An untinted FFFFFFFF draw of the steve skin must remain, so the tint is not applied to
        // every entity.
        assertTrue(out.contains("color FFFFFFFF texture minecraft:textures/entity/player/wide/steve.png"), out);
    }

    @Test
    void itemPhysicsLaysGroundItemsFlat() throws Exception {
        // Without the module, a ground item is drawn with up vector 0,1,0.
        assertTrue(run("", "item 1 0 1", "render").contains("up 0.00,1.00,0.00"));
        String out = run("\"item_physics\":{\"enabled\":true}", "item 1 0 1", "render");
        // With item_physics, the up vector becomes 0,0,1 and the bob reads 0.10.
        assertTrue(out.contains("bob 0.10 up 0.00,0.00,1.00"), out);
    }

    @Test
    void cameraAnimatesThirdPersonAndAspectRatioSetsProjection() throws Exception {
        // Perspective 1 gives a camera distance of 4.0 and a projection value of 0.803 without
        // modules.
        assertTrue(run("", "perspective 1", "render").contains("camera distance 4.0 projection 0.803"));
        String out = run("\"animations\":{\"enabled\":true},\"aspectratio\":{\"enabled\":true}", "perspective 1", "render");
        // With animations, the camera distance in that frame reads 1.0, and aspectratio replaces
        // the 0.803 projection value.
        assertTrue(out.contains("camera distance 1.0"), out);
        assertFalse(out.contains("projection 0.803"), out);
    }
}
