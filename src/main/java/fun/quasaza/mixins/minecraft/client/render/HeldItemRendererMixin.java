package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.ArmPoseModule;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    /**
     * Once the hand's own pose is pushed, View Model moves and turns the arm and its item by the
     * settings of the side the arm is on.
     */
    @Inject(method = "method_3228", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", ordinal = 0, shift = At.Shift.AFTER))
    private void enough$applyViewModel(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item,
            float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Off or not yet created: the hand keeps its normal pose.
        ArmPoseModule module = ArmPoseModule.INSTANCE;
        if (module == null || !module.isEnabled()) return;
        // Hand field_5808 takes the arm from method_6068(); any other hand takes the opposite arm
        // from method_5928(). This way each hand gets its own side's settings.
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        module.applyTransform(matrices, arm);
    }
}
