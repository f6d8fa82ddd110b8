package fun.quasaza.mixins.minecraft.client.gui.screen;

import app.garrodex.module.LockSlot;

import fun.quasaza.mixins.accessors.HandledScreenAccessor;

import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class HandledScreenLockSlotMixin {

    /**
     * A middle click over a player inventory slot locks or unlocks it while Lock Slot is on; the
     * click then goes no further.
     */
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void enough$toggleLock(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        LockSlot module = LockSlot.getInstance();
        if (button != GLFW.GLFW_MOUSE_BUTTON_MIDDLE || module == null || !module.isEnabled()) return;
        int index = module.getTruePlayerSlotIndex(((HandledScreenAccessor) this).getFocusedSlot());
        // -1 means there is no player inventory index for the focused slot; the click then goes on
        // as usual.
        if (index == -1) return;
        module.toggleLock(index);
        // Setting the return value cancels the original method, so the middle click has no other
        // effect.
        cir.setReturnValue(true);
    }
}
