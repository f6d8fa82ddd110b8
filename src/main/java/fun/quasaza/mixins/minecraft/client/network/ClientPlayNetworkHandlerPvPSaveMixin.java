package fun.quasaza.mixins.minecraft.client.network;

import app.garrodex.module.ExitConfirmation;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerPvPSaveMixin {
    
    /**
     * Runs at HEAD and passes both packet values straight to confirmDamage. The handler first
     * runs on the network thread and then re-queues itself; only the main thread's call acts.
     */
    @Inject(method = "method_49034", at = @At("HEAD"))
    private void enough$confirmPlayerDamage(class_8143 packet, CallbackInfo ci) {
        if (!class_310.method_1551().method_18854()) {
            return;
        }
        ExitConfirmation.confirmDamage(packet.comp_1267(), packet.comp_1269());
    }
    
    /**
     * Cancelling at HEAD skips the whole method whenever blockCommand returns true.
     */
    @Inject(method = "method_45730", at = @At("HEAD"), cancellable = true)
    private void enough$protectPvPCommand(String command, CallbackInfo ci) {
        if (ExitConfirmation.blockCommand(command)) {
            ci.cancel();
        }
    }
}
