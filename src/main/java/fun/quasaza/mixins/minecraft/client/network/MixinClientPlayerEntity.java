/*
 * Hooks the start of two class_746 methods. On method_6104, if the client's current field_1765 is
 * a class_3966, it plays a hit sound and passes that result's entity to HitParticlesModule. On
 * method_7290, it makes the call return false when LockSlot is enabled and the inventory's
 * field_7545 index is locked.
 */
package fun.quasaza.mixins.minecraft.client.network;

import app.garrodex.module.LockSlot;
import app.garrodex.module.HitSoundPlayer;

import client.module.visual.HitParticlesModule;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_746.class)
public class MixinClientPlayerEntity {

    @Inject(method = "method_6104", at = @At("HEAD"))
    private void onSwingHand(class_1268 hand, CallbackInfo ci) {
        // The client's current hit result is checked, not the hand argument, so every swing while
        // a class_3966 is targeted triggers the sound and particles.
        if (class_310.method_1551().field_1765 instanceof class_3966 hitResult) {
            HitSoundPlayer.playHit();
            
            HitParticlesModule.onHit(hitResult.method_17782());
            
        }
    }
    
    @Inject(method = "method_7290", at = @At("HEAD"), cancellable = true)
    private void onDropSelectedItem(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        LockSlot module = LockSlot.getInstance();
        class_746 player = (class_746) (Object) this;
        
        if (module == null || !module.isEnabled()) return;
        
        if (module.isLocked(player.method_31548().field_7545)) {
            // Setting a return value on a cancellable injection also cancels the call, so the
            // original drop code does not run.
            cir.setReturnValue(false);
        }
    }
}
