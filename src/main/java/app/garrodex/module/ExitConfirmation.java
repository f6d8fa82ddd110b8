package app.garrodex.module;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import serverscope.modules.PlayerUtils;

import java.util.Locale;
import java.util.Set;

/**
 * PvP save: once the server confirms a hit between the player and another player, the player is
 * in PvP for a while. Leaving the game then asks first, and commands that would take the player
 * out of the fight are refused.
 */
public final class ExitConfirmation {

    private static final long PVP_MILLIS = 30_000L;
    private static final Set<String> ESCAPE_COMMANDS = Set.of("spawn", "home", "hub", "lobby", "warp", "rtp", "tpa");

    private static int attackedId = -1;
    private static long pvpUntil;
    /** Set while a confirmed exit runs, so the hooks it re-enters let it through. */
    private static boolean exiting;

    private ExitConfirmation() {
    }

    /** In PvP while in a world and the last confirmed hit is recent. */
    public static boolean inPvP() {
        // pvpUntil starts at 0, so there is no PvP until a hit is confirmed.
        return PlayerUtils.inGame() && System.currentTimeMillis() < pvpUntil;
    }

    /** An attack by the player; only a player target can start PvP, once the damage is confirmed. */
    public static void recordAttack(class_1297 target) {
        // Only remembers the target's id; a non-player target leaves the previous id in place.
        if (target instanceof class_1657) attackedId = target.method_5628();
    }

    /** Damage reported by the server: the attacked player hurt by us, or us hurt by a player. */
    public static void confirmDamage(int entityId, int sourceCauseId) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null || mc.field_1687 == null) return;
        int self = mc.field_1724.method_5628();
        // Our hit counts only on the player we last attacked, with us as the cause.
        boolean hitByUs = entityId == attackedId && sourceCauseId == self;
        // A hit on us counts only when the cause is another player present in the current world.
        boolean hitUs = entityId == self && sourceCauseId != self
                && mc.field_1687.method_8469(sourceCauseId) instanceof class_1657;
        // Each confirmed hit restarts the full 30 s window.
        if (hitByUs || hitUs) pvpUntil = System.currentTimeMillis() + PVP_MILLIS;
    }

    /** True when the command is refused because it would leave the fight. */
    public static boolean blockCommand(String command) {
        if (!inPvP() || command == null) return false;
        // Only the first word is checked, lower-cased, so "Home base" is refused as "home".
        String name = command.trim().split(" ", 2)[0].toLowerCase(Locale.ROOT);
        if (!ESCAPE_COMMANDS.contains(name)) return false;
        PlayerUtils.clientMessage("PvP: /" + name + " is blocked for " + secondsLeft() + " s");
        return true;
    }

    /**
     * True when the exit must not run now: in PvP a confirm screen opens instead, and confirming
     * runs {@code exit}. Returns false while that confirmed exit runs.
     */
    public static boolean requestExit(class_437 previous, Runnable exit) {
        if (exiting || !inPvP()) return false;
        class_310 mc = class_310.method_1551();
        if (mc == null) return false;
        // Never stacks a second confirm screen. It still returns true, so the exit stays held
        // back.
        if (!(mc.field_1755 instanceof ConfirmScreen)) mc.method_1507(new ConfirmScreen(previous, exit));
        return true;
    }

    private static long secondsLeft() {
        // Rounds up and never goes below zero. 1500 ms left shows 2 s.
        return Math.max(0L, (pvpUntil - System.currentTimeMillis() + 999L) / 1000L);
    }

    private static void runExit(Runnable exit) {
        // The finally block clears the flag even if the exit throws, so later exits are still
        // asked about.
        exiting = true;
        try {
            exit.run();
        } finally {
            exiting = false;
        }
    }

    /** Asks whether to leave during PvP: enter leaves, escape goes back to the previous screen. */
    private static final class ConfirmScreen extends class_437 {
        private final class_437 previous;
        private final Runnable exit;

        ConfirmScreen(class_437 previous, Runnable exit) {
            super(class_2561.method_43470("Leave during PvP?"));
            this.previous = previous;
            this.exit = exit;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_25394(context, mouseX, mouseY, delta);
            int x = field_22789 / 2 - 80;
            context.method_51433(field_22787.field_1772, "You are in PvP for " + secondsLeft() + " s more.", x, field_22790 / 2 - 10, 0xFFFF5555, true);
            context.method_51433(field_22787.field_1772, "Enter: leave anyway, Esc: stay", x, field_22790 / 2 + 4, 0xFFFFFFFF, true);
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                // The previous screen is restored before the exit runs. requestExit, re-entered by
                // it, then passes because exiting is set.
                field_22787.method_1507(previous);
                runExit(exit);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                field_22787.method_1507(previous);
                return true;
            }
            return false;
        }
    }
}
