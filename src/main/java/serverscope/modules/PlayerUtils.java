package serverscope.modules;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Small helpers over the local player: in-game check, chat, hotbar and inventory lookups and
 * hotbar swaps. Inventory indexes are the player's own: 0-8 hotbar, 9-35 main inventory.
 */
public final class PlayerUtils {
    /** Set while a module opens the inventory screen only to move items. */
    private static boolean silentInventory;

    private PlayerUtils() {
    }

    private static class_310 mc() {
        return class_310.method_1551();
    }

    public static boolean inGame() {
        class_310 mc = mc();
        // Most helpers here return early, empty or false when this is false.
        return mc != null && mc.field_1724 != null && mc.field_1687 != null;
    }

    /** Shows a line in the player's own chat; nothing is sent to the server. */
    public static void clientMessage(String message) {
        class_310 mc = mc();
        // Works without a world, as long as the client exists.
        if (mc == null || message == null) return;
        mc.field_1705.method_1743().method_1812(class_2561.method_43470(message));
    }

    /** Sends a server command; a leading slash is optional. */
    public static void sendCommand(String command) {
        if (!inGame() || command == null || command.isBlank()) return;
        // Only one leading slash is removed.
        String text = command.startsWith("/") ? command.substring(1) : command;
        mc().field_1724.field_3944.method_45730(text);
    }

    public static Optional<Integer> findHotbar(Predicate<class_1799> filter) {
        // Returns the lowest matching slot 0-8. Empty stacks never reach the filter.
        return find(filter, 0, 9);
    }

    /** Searches the whole main inventory, hotbar included. */
    public static Optional<Integer> findInventory(Predicate<class_1799> filter) {
        // Indexes 0-35 only; slots past 35 are not searched.
        return find(filter, 0, 36);
    }

    private static Optional<Integer> find(Predicate<class_1799> filter, int from, int to) {
        if (!inGame()) return Optional.empty();
        class_1661 inventory = mc().field_1724.method_31548();
        for (int slot = from; slot < to; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && filter.test(stack)) return Optional.of(slot);
        }
        return Optional.empty();
    }

    public static void selectHotbar(int slot) {
        // Slots outside 0-8 are ignored without notice.
        if (!inGame() || slot < 0 || slot > 8) return;
        mc().field_1724.method_31548().field_7545 = slot;
    }

    public static void setSilentInventory(boolean silent) {
        silentInventory = silent;
    }

    /**
     * Swaps an inventory slot with a hotbar slot through the open screen handler. False when not
     * in game, the hotbar index is out of range or the handler has no slot for that index.
     */
    public static boolean swapToHotbar(int inventorySlot, int hotbarSlot) {
        if (!inGame() || hotbarSlot < 0 || hotbarSlot > 8 || mc().field_1761 == null) return false;
        var player = mc().field_1724;
        // The click takes the handler's own slot number field_7874, so the handler slot backed by
        // the player inventory at that index is found first.
        for (class_1735 slot : player.field_7512.field_7761) {
            if (slot.field_7871 == player.method_31548() && slot.method_34266() == inventorySlot) {
                // A field_7791 click with hotbarSlot as the button swaps the two slots.
                mc().field_1761.method_2906(player.field_7512.field_7763, slot.field_7874, hotbarSlot, class_1713.field_7791, player);
                return true;
            }
        }
        return false;
    }
}
