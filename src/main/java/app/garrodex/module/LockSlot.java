/*
 * Keeps a set of slot indices that other code reaches through the static instance. isLocked
 * reports a lock only while the module is enabled, so disabling suspends every lock without
 * clearing it. getTruePlayerSlotIndex maps a slot object to the index to look up, unwrapping slots
 * that implement CreativeSlotAccessor.
 */
package app.garrodex.module;

import fun.quasaza.mixins.accessors.CreativeSlotAccessor;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.util.HashSet;
import java.util.Set;

import client.module.Module;

import net.minecraft.class_1661;
import net.minecraft.class_1735;

@ModuleInfo(
        name = "Lock Slot",
        id = "lock_slot",
        description = "Блокирует слоты от перемещения и выброса (СКМ по слоту)",
        category = ModuleCategory.UTILS
)
public class LockSlot extends Module {
    private static LockSlot INSTANCE;
    /**
     * Holds the indices passed to toggleLock and is kept across enable and disable, so locks come
     * back when the module is switched on again.
     */
    private final Set<Integer> lockedSlots = new HashSet<>();

    public LockSlot() {
        INSTANCE = this;
    }

    public static LockSlot getInstance() {
        return INSTANCE;
    }

    public boolean isLocked(int slot) {
        return isEnabled() && lockedSlots.contains(slot);
    }

    /**
     * Flips membership, so two calls with the same index leave the set unchanged; this works even
     * while the module is disabled.
     */
    public void toggleLock(int slot) {
        if (lockedSlots.contains(slot)) {
            lockedSlots.remove(slot);
        } else {
            lockedSlots.add(slot);
        }
    }

    /**
     * Получаем реальный слот инвентаря игрока, учитывая ванильный лист и креативный лист.
     */
    public int getTruePlayerSlotIndex(class_1735 slot) {
        // -1 is the no-slot result for null input, for a wrapper whose real slot is null or not
        // backed by class_1661, and for any other container.
        if (slot == null) return -1;

        // For a wrapper slot, the container check and the index both come from getRealSlot, not
        // from the wrapper itself.
        if (slot instanceof CreativeSlotAccessor accessor) {
            class_1735 realSlot = accessor.getRealSlot();
            if (realSlot != null && realSlot.field_7871 instanceof class_1661) {
               return realSlot.method_34266(); // ✅ индекс в PlayerInventory
            }
        } else if (slot.field_7871 instanceof class_1661) {
            return slot.method_34266(); // ✅ индекс как в PlayerInventory
        }

        return -1;
    }

}
