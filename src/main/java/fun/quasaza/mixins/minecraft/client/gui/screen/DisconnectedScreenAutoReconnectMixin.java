/*
 * Makes the disconnected screen reconnect by itself. The constructor hook records the client's
 * current server entry, and the init hook, when Auto Reconnect is on, opens a new connection to
 * that entry's address, passing the screen's shadowed field_2456 screen as the one to return to.
 */
package fun.quasaza.mixins.minecraft.client.gui.screen;

import app.garrodex.module.AutoReconnect;

import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_419.class)
public abstract class DisconnectedScreenAutoReconnectMixin {
    @Shadow
    @Final
    private class_437 field_2456;

    @Unique
    private class_642 enough$server;

    /**
     * The screen is built before the client forgets the server it was on, so the server is read
     * here.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void enough$rememberServer(CallbackInfo ci) {
        this.enough$server = class_310.method_1551().method_1558();
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void enough$reconnect(CallbackInfo ci) {
        // The entry is null when the client had no server entry at the moment of disconnect, and
        // then nothing happens.
        if (AutoReconnect.enabled() && this.enough$server != null) {
            class_412.method_36877(this.field_2456, class_310.method_1551(), class_639.method_2950(this.enough$server.field_3761),
                    this.enough$server, false, null);
        }
    }
}
