/*
 * Hooks the start of two class_636 methods. The attack hook offers the target to FakePlayerModule
 * first and stops there if it is claimed; otherwise it records the attack with ExitConfirmation
 * and then ShiftTap. The click hook cancels clicks that involve a slot LockSlot reports as locked.
 * It does nothing unless a LockSlot instance exists, is enabled, and the player's field_7512 is
 * set.
 */
package fun.quasaza.mixins.minecraft.client.network;

import app.garrodex.module.LockSlot;
import app.garrodex.module.FakePlayerModule;
import app.garrodex.module.ExitConfirmation;
import app.garrodex.module.ShiftTap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    
    /**
     * If handleLocalAttack returns true, the call is cancelled and this attack is never recorded
     * by ExitConfirmation or ShiftTap.
     */
    @Inject(method = "method_2918", at = @At("HEAD"), cancellable = true)
    private void enough$recordPlayerAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (FakePlayerModule.handleLocalAttack(target)) {
            ci.cancel();
            return;
        }
        
        ExitConfirmation.recordAttack(target);
        ShiftTap.onAttack();
    }

    @Inject(method = "method_2906", at = @At("HEAD"), cancellable = true)
    private void onClickSlot(int syncId, int slotId, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        LockSlot module = LockSlot.getInstance();
        if (module == null || !module.isEnabled()) return;
        if (player.field_7512 == null) return;

        // Swapping with a locked hotbar key
        if (actionType == class_1713.field_7791 && module.isLocked(button)) {
            ci.cancel();
            return;
        }

        // A slotId outside the field_7761 list, for example -1 or one equal to its size, skips the
        // lookup, and the click goes through.
        if (slotId >= 0 && slotId < player.field_7512.field_7761.size()) {
            class_1735 slot = player.field_7512.method_7611(slotId);
            // A result of -1 means the slot has no index to check, so it is never treated as
            // locked.
            int trueIndex = module.getTruePlayerSlotIndex(slot);
            
            if (trueIndex != -1 && module.isLocked(trueIndex)) {
                ci.cancel();
            }
        }
    }
}
