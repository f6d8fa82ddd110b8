/*
 * Hooks the end of class_1309.method_6043 and calls JumpEffect.onLocalPlayerJump only when the
 * running entity is a class_746 that is the client's field_1724 instance.
 */
package fun.quasaza.mixins.minecraft.entity;

import client.module.visual.JumpEffect;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to detect local player jumps for JumpEffect
 */
@Mixin(class_1309.class)
public abstract class LivingEntityJumpMixin {

    @Inject(method = "method_6043", at = @At("TAIL"))
    private void enough$onJump(CallbackInfo ci) {
        // Casting through Object lets the mixin reach the target instance, because the compiler
        // sees no relation between the two classes.
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_746 player) {
            // Only trigger for local player
            if (class_310.method_1551().field_1724 != player) return;
            
            JumpEffect.onLocalPlayerJump();
        }
    }
}
