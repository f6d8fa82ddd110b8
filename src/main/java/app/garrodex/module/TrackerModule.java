/*
 * Keeps one tracked player reference that key presses set or clear, and that the tick check and
 * disabling also clear. onKey checks the instance, the enabled state, the key and the world before
 * press inspects the crosshair hit. onTick scans the world's entity list every tick and reports
 * once when the tracked entity is no longer in it.
 */
package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.KeyBindSetting;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3966;

import serverscope.modules.PlayerUtils;

/**
 * Tracks one player: its key on a player under the crosshair starts tracking that player, on
 * anything else it stops. While tracking, the player's position is reported on each press and
 * once when the player leaves the world.
 */
@ModuleInfo(
        name = "Tracker",
        id = "tracker",
        description = "Tracks the player under the crosshair",
        category = ModuleCategory.UTILS
)
public class TrackerModule extends Module {

    /**
     * Written by the constructor; the static onKey reaches the module only through it.
     */
    private static TrackerModule INSTANCE;

    private final KeyBindSetting bind = add(new KeyBindSetting("bind", "Bind", -1));

    /**
     * Null when nothing is tracked; report reads it, so it must be non-null whenever report is
     * called.
     */
    private class_1657 tracked;

    public TrackerModule() {
        INSTANCE = this;
    }

    public static void onKey(int key) {
        if (INSTANCE == null || !INSTANCE.isEnabled() || !INSTANCE.bind.isKey(key)) return;
        if (!PlayerUtils.inGame()) return;
        INSTANCE.press();
    }

    private void press() {
        // Only an entity hit on a player other than the local one starts tracking; pressing on a
        // different player switches targets without a stop message.
        if (mc.field_1765 instanceof class_3966 hit && hit.method_17782() instanceof class_1657 player
                && player != mc.field_1724) {
            tracked = player;
            report("Tracking ");
        } else if (tracked != null) {
            // Reports before clearing because report reads tracked.
            report("Stopped tracking ");
            tracked = null;
        }
    }

    private void report(String prefix) {
        // The int casts truncate toward zero, so x -3.7 shows as -3, where Math.floor would give
        // -4.
        PlayerUtils.clientMessage(prefix + tracked.method_5477().getString() + " at "
                + (int) tracked.method_23317() + " " + (int) tracked.method_23318() + " " + (int) tracked.method_23321());
    }

    @Override
    public void onTick() {
        if (tracked == null || !isInGame()) return;
        // Compares by identity: only the same entity object counts, so a new object for the same
        // player is reported as lost.
        for (class_1297 entity : mc.field_1687.method_18112()) {
            if (entity == tracked) return;
        }
        // Reached only when no entity matched; clearing afterwards makes the message fire once.
        report("Lost ");
        tracked = null;
    }

    @Override
    protected void onDisable() {
        // Dropping the target on disable means re-enabling starts with nothing tracked and sends
        // no Lost message.
        tracked = null;
    }
}
