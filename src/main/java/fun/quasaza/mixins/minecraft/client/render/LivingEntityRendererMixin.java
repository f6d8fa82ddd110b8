/*
 * Hooks method_3936 of class_922 at its start and at its return, and hooks method_4054 just after
 * its call to method_62100. At the start, a world pet may be drawn. Then the custom model either
 * replaces vanilla drawing, or, for the local player's state only, field_55316 is swapped for the
 * active skin profile. The two @Unique fields carry the replaced value from the start hook to the
 * return hook, which puts it back. The method_4054 hook hands player render data to
 * GlowEspRenderer.
 */
package fun.quasaza.mixins.minecraft.client.render;

import app.linkage.CustomModelRenderer;
import app.linkage.VanillaPlayerVisibility;
import app.linkage.WorldPetRenderer;
import app.linkage.GlowEspRenderer;

import app.garrodex.module.SkinProfiles;

import fun.quasaza.mixins.accessors.LivingEntityRendererAccessor;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_490;
import net.minecraft.class_922;
import net.minecraft.class_9296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class LivingEntityRendererMixin {

    @Unique
    private boolean enough$customSphereSkinChangedHead;
    @Unique
    private class_9296 enough$customSphereSkinOriginalHeadProfile;

    @Inject(method = "method_3936", at = @At("HEAD"), cancellable = true)
    private void enough$hideVanillaPlayer(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Reset on every call, so that a non-player state or any early return below leaves the
        // return hook with nothing to restore.
        enough$customSphereSkinChangedHead = false;
        enough$customSphereSkinOriginalHeadProfile = null;

        if (!(state instanceof class_10055 playerState)) {
            return;
        }

        class_310 client = class_310.method_1551();
        // The world pet is not drawn while the open screen is a class_490.
        if (!(client.field_1755 instanceof class_490)) {
            WorldPetRenderer.renderWorldPet(playerState.field_53528, playerState.field_53465, matrices, vertexConsumers, light);
        }

        if (VanillaPlayerVisibility.shouldHideVanillaPlayer(playerState.field_53528)) {
            // The custom model is drawn in the vanilla player's place.
            CustomModelRenderer.render(matrices);
            // Cancelling skips the rest of method_3936, and since the flag is still false nothing
            // would be restored for this call.
            ci.cancel();
            return;
        }

        // Only the local player gets the profile swap: field_53528 must equal the id from
        // method_5628 on field_1724, and a null field_1724 skips it.
        if (client.field_1724 == null || playerState.field_53528 != client.field_1724.method_5628()) {
            return;
        }

        // When field_55315 is null the head profile is left untouched.
        if (playerState.field_55315 == null) {
            return;
        }

        // Temporarily swap the worn head profile; restored at RETURN
        class_9296 profile = SkinProfiles.getActiveProfileForRender();
        // With no active profile the state is not changed and the flag stays false.
        if (profile != null) {
            enough$customSphereSkinOriginalHeadProfile = playerState.field_55316;
            enough$customSphereSkinChangedHead = true;
            playerState.field_55316 = profile;
        }
    }

    @Inject(method = "method_3936", at = @At("RETURN"))
    private void enough$restoreCustomSphereSkinWornHead(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!enough$customSphereSkinChangedHead || !(state instanceof class_10055 playerState)) {
            return;
        }

        // Put back the saved value, which may itself be null, then clear both fields so the next
        // call starts clean.
        playerState.field_55316 = enough$customSphereSkinOriginalHeadProfile;
        enough$customSphereSkinChangedHead = false;
        enough$customSphereSkinOriginalHeadProfile = null;
    }

    @Inject(method = "method_4054", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_583;method_62100(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;III)V",
            shift = At.Shift.AFTER))
    private void enough$captureShaderEsp(class_10042 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Both checks are needed: method_4216 is called on the class_1007 and its argument must be
        // the class_10055.
        if (!(state instanceof class_10055 playerState) || !((Object) this instanceof class_1007 renderer)) {
            return;
        }

        class_922 livingRenderer = (class_922) (Object) this;
        // Runs after method_62100 has drawn, passing the state, the current matrices, the model
        // from method_4038, the feature list read through the accessor, and the method_4216
        // result.
        GlowEspRenderer.capturePlayer(
                playerState,
                matrices,
                livingRenderer.method_4038(),
                ((LivingEntityRendererAccessor)livingRenderer).quasaza$getFeatures(),
                renderer.method_4216(playerState)
        );
    }
}
