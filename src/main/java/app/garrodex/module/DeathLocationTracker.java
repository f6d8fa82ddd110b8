package app.garrodex.module;

import net.minecraft.class_310;
import net.minecraft.class_746;

import serverscope.modules.PlayerUtils;

/** Shows the block coordinates where the local player died in the player's own chat. */
public final class DeathLocationTracker {

    private DeathLocationTracker() {
    }

    public static void onDeath() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        // Floor, not a cast, so negative coordinates name the block: -0.5 gives -1.
        PlayerUtils.clientMessage("Death at " + (int) Math.floor(player.method_23317()) + " "
                + (int) Math.floor(player.method_23318()) + " " + (int) Math.floor(player.method_23321()));
    }
}
