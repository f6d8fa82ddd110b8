package fun.quasaza.mixins.minecraft.client.network;

import app.garrodex.module.DeathLocationTracker;

import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerDeathCordsMixin {

    /**
     * Runs at HEAD, so the tracker is told before the handler processes the packet.
     */
    @Inject(method = "method_11148", at = @At("HEAD"))
    private void enough$onEntityStatus(class_2663 packet, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // The handler first runs on the network thread and then re-queues itself; only act on the main thread.
        if (!mc.method_18854()) {
            return;
        }
        // The entity lookup needs field_1687 and the comparison needs field_1724; if either is
        // null the packet is skipped.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        class_1297 entity = packet.method_11469(mc.field_1687);
        // This is an identity check, so packets for other entities, or a null lookup result, stop
        // here.
        if (entity != mc.field_1724) return;

        byte status = packet.method_11470();
        // Status 3 is the death event of the local player
        if (status == 3) {
            DeathLocationTracker.onDeath();
        }
    }
}
