/*
 * Scales the integer returned by class_1309.method_6028 by HandAnimationMod's speed multiplier.
 * This happens only while that module exists and is enabled, the entity is a class_746, and the
 * module accepts the stack from method_6047.
 */
package fun.quasaza.mixins.minecraft.entity;

import client.module.visual.HandAnimationMod;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntitySwingMixin {

    @Inject(method = "method_6028", at = @At("RETURN"), cancellable = true)
    private void enough$replaceSwingSpeed(CallbackInfoReturnable<Integer> cir) {
        HandAnimationMod module = HandAnimationMod.INSTANCE;
        if (module == null || !module.isEnabled()) {
            return;
        }

        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_746)) {
            return;
        }

        class_1799 stack = self.method_6047();
        if (!module.shouldApplyAnimation(stack)) {
            return;
        }

        int original = cir.getReturnValue();
        // The cast truncates toward zero and the result is floored at 1, so 6 with a multiplier of
        // 0.1 gives 0.6, then 0, then 1.
        int modified = (int) (original * module.getSpeedMultiplier());
        cir.setReturnValue(Math.max(1, modified));
    }
}
