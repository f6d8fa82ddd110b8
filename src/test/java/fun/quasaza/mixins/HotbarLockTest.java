/*
 * Locks hotbar index 0 through an enabled LockSlot module, then calls the mixin's private
 * onClickSlot hook by reflection. Each call gets a fresh cancellable CallbackInfo, and the helper
 * reports whether the hook cancelled the click. The test checks two clicks that must be blocked
 * and two that must pass.
 */
package fun.quasaza.mixins;

import app.garrodex.module.LockSlot;
import fun.quasaza.mixins.minecraft.client.network.ClientPlayerInteractionManagerMixin;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.lang.reflect.Method;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The click hook's branches for a locked hotbar slot, called directly (the middle click that locks runs in UtilityModulesTest). */
class HotbarLockTest {

    /**
     * Looks up the hook by its exact parameter list, since it is private, and passes 0 as the
     * first int on every call.
     */
    private static boolean cancelled(int slotId, int button, class_1713 action, class_1657 player) throws Exception {
        Method hook = ClientPlayerInteractionManagerMixin.class.getDeclaredMethod("onClickSlot",
                int.class, int.class, int.class, class_1713.class, class_1657.class, CallbackInfo.class);
        hook.setAccessible(true);
        // The true argument makes the callback cancellable; Mixin's CallbackInfo refuses cancel()
        // otherwise.
        CallbackInfo ci = new CallbackInfo("method_2906", true);
        hook.invoke(new ClientPlayerInteractionManagerMixin(), 0, slotId, button, action, player, ci);
        return ci.isCancelled();
    }

    @Test
    void lockedHotbarSlotCannotBeThrownOrSwapped() throws Exception {
        LockSlot lock = new LockSlot();
        // The module is switched on silently before locking, so the lock is in place before any
        // click is tested.
        lock.setEnabledSilent(true);
        lock.toggleLock(0);
        class_746 player = new class_746(new class_638(), "Player");
        // Slot 36 with button 0 and field_7795 is cancelled, while slot 37 with the same action
        // passes, so only the locked slot is guarded. From slot 10 with field_7791, button 0 is
        // cancelled but button 1 is not.
        assertTrue(cancelled(36, 0, class_1713.field_7795, player));
        assertTrue(cancelled(10, 0, class_1713.field_7791, player));
        assertFalse(cancelled(37, 0, class_1713.field_7795, player));
        assertFalse(cancelled(10, 1, class_1713.field_7791, player));
    }
}
