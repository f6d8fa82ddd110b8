/*
 * Plays a kill sound for living entities the player attacked shortly before they die or disappear.
 * On each client tick, a new attack press on an entity records that entity's id with a deadline
 * 2000 ms ahead. Each tick then checks every recorded id: it drops ids past their deadline and
 * plays a sound for ids that are dead or gone. A second map stops the same id from sounding twice
 * within 1000 ms. All state lives in static maps and is cleared whenever the world, player or
 * enabled module is missing.
 */
package app.sound;

import app.garrodex.module.KillSoundModule;

import app.meta.client.feature.module.manager.ModuleManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;

public final class KillSoundTracker {

    private static final long CANDIDATE_TIMEOUT_MS = 2000L;

    private static boolean lastAttackPressed;
    private static final Map<Integer, Long> deathCandidates = new HashMap<>();
    private static final Map<Integer, Long> killPlayedAt = new HashMap<>();

    private KillSoundTracker() {
    }

    public static void onClientTick(class_310 client) {
        // Clearing here means ids recorded in one world cannot trigger sounds after the world
        // changes or the player leaves.
        if (client == null  || client.field_1724 == null || client.field_1687 == null) {
            reset();
            return;
        }
        KillSoundModule killSoundModule = ModuleManager.getInstance().get(KillSoundModule.class);
        if (killSoundModule == null || !killSoundModule.isEnabled()) {
            reset();
            return;
        }
        long now = System.currentTimeMillis();
        // The press is compared with lastAttackPressed, so holding the button adds a candidate
        // only on the tick it goes down.
        boolean attackPressed = client.field_1690.field_1886.method_1434();
        // A fresh attack press on an entity while the cursor is captured by the game marks it as a candidate
        if (attackPressed && !lastAttackPressed && client.field_1755 == null && client.field_1729 != null
                && GLFW.glfwGetInputMode(client.method_22683().method_4490(), GLFW.GLFW_CURSOR)
                == GLFW.GLFW_CURSOR_DISABLED
                && client.field_1765 instanceof class_3966) {
            class_3966 entityHit = (class_3966) client.field_1765;
            class_1297 target = entityHit.method_17782();
            if (target instanceof class_1309) {
                // Hitting the same entity again replaces its deadline. For example, hits at 10000
                // and 11500 ms give a deadline of 13500 ms.
                deathCandidates.put(target.method_5628(), now + CANDIDATE_TIMEOUT_MS);
            }
        }

        // Updated after the press check so that the next tick compares against this tick's state.
        lastAttackPressed = attackPressed;
        Iterator<Map.Entry<Integer, Long>> iterator = deathCandidates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Long> entry = iterator.next();
            int entityId = entry.getKey();
            // The comparison is strict, so a candidate is still checked on the tick exactly at its
            // deadline.
            if (now > entry.getValue()) {
                iterator.remove();
                continue;
            }

            class_1297 entity = client.field_1687.method_8469(entityId);
            if (entity instanceof class_1309) {
                class_1309 livingEntity = (class_1309) entity;
                // Either test counts as death. Health at or below 0.0 catches an entity that is
                // dying but has not yet been flagged.
                if (livingEntity.method_29504() || livingEntity.method_6032() <= 0.0f) {
                    // For example, a kill at 10500 ms stores 10500. Another kill of the same id at
                    // 11200 ms is 700 ms later, so it stays silent; one at 11600 ms is 1100 ms
                    // later and plays.
                    if (!isWithinTimeout(killPlayedAt, entityId, now, 1000L)) {
                        KillSoundPlayer.playKill(killSoundModule.getVolume());
                        killPlayedAt.put(entityId, now);
                    }
                    iterator.remove();
                    continue;
                }
            }
            // A candidate that vanished from the world is also counted as a kill
            if (entity == null || entity.method_31481()) {
                if (!isWithinTimeout(killPlayedAt, entityId, now, 1000L)) {
                    KillSoundPlayer.playKill(killSoundModule.getVolume());
                    killPlayedAt.put(entityId, now);
                }
                iterator.remove();
            }
        }
        // Entries more than 5000 ms old are pruned so the map does not keep growing. An entry
        // exactly 5000 ms old survives one more tick.
        removeExpired(killPlayedAt, now, 5000L);
    }

    private static boolean isWithinTimeout(Map<Integer, Long> map, int entityId, long now, long timeout) {
        Long playedAt = map.get(entityId);
        // An id with no entry counts as outside the timeout, so its first kill always plays.
        return playedAt != null && now - playedAt < timeout;
    }

    private static void removeExpired(Map<Integer, Long> map, long now, long timeout) {
        map.entrySet().removeIf(entry -> {
            return now - entry.getValue() > timeout;
        });
    }

    private static void reset() {
        lastAttackPressed = false;
        deathCandidates.clear();
        killPlayedAt.clear();
    }
}
