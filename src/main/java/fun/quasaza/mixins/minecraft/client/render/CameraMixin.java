/*
 * Drives a perspective-switch animation from the camera update. At the head of method_19321 the
 * third-person flag goes to PlayerListAnimations.updatePerspective. Later in the same method, the
 * distance argument passed to method_19318 is swapped for perspectiveDistance. Both parts act only
 * when the module is active and perspectiveAnimation is on, and the HEAD hook always runs before
 * the distance is read.
 */
package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.PlayerListAnimations;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Inject(method = "method_19321", at = @At("HEAD"))
    private void enough$updatePerspectiveAnimation(
        net.minecraft.class_1922 area,
        net.minecraft.class_1297 focusedEntity,
        boolean thirdPerson,
        boolean inverseView,
        float tickDelta,
        CallbackInfo ci
    ) {
        PlayerListAnimations animations = PlayerListAnimations.active();
        // The setting is read on every camera update, so toggling it takes effect on the next
        // frame with no further wiring.
        if (animations != null && animations.perspectiveAnimation.get()) {
            animations.updatePerspective(thirdPerson);
        }
    }

    @ModifyArg(
        method = "method_19321",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4184;method_19318(F)F"
        ),
        index = 0
    )
    private float enough$animatePerspectiveDistance(float distance) {
        PlayerListAnimations animations = PlayerListAnimations.active();
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // Leave the distance untouched in first person
        if (animations == null || !animations.perspectiveAnimation.get() || client == null || client.field_1690 == null || client.field_1690.method_31044().method_31034()) {
            return distance;
        }
        // Only this path hands the distance to the module, so the animation never sees updates
        // where the check above failed.
        return animations.perspectiveDistance(distance);
    }
}
