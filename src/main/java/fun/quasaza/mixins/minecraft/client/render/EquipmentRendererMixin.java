/*
 * Wraps one model render call inside the equipment renderer so the armor color can be swapped for
 * the hit color. The hurt check uses HitColorModule.isEntityHurt.
 * LivingEntityRendererHitColorMixin calls setEntityHurt at the head and return of the
 * living-entity render method.
 */
package fun.quasaza.mixins.minecraft.client.render;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import client.module.visual.HitColorModule;

import net.minecraft.class_10197;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_10197.class)
public class EquipmentRendererMixin {

    @WrapOperation(
        method = "method_64078",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_3879;method_62100(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;III)V"
        )
    )
    private void enough$hitColorWrapArmorRender(
        class_3879 model,
        class_4587 matrices,
        class_4588 vertexConsumer,
        int light,
        int overlay,
        int color,
        Operation<Void> original
    ) {
        HitColorModule module = HitColorModule.active();
        // All three conditions must hold; a null module or armor coloring turned off keeps the
        // original color.
        if (module != null && module.shouldColorArmor() && HitColorModule.isEntityHurt()) {
            color = module.getHitColor();
        }
        // The original call always runs, so armor is still drawn. Only the color argument may
        // differ, while light and overlay pass through unchanged.
        original.call(model, matrices, vertexConsumer, light, overlay, color);
    }
}
