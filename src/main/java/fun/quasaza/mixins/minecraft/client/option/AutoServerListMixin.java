/*
 * Protects the entries that AutoServerManager lists inside the class_641 list. A method_2983 call
 * for a server whose field_3761 matches an automatic address, ignoring case, is cancelled. A
 * method_2985 call that touches any index below the automatic count is also cancelled. Both guards
 * are skipped while ServerListSyncState.isSyncing is set.
 */
package fun.quasaza.mixins.minecraft.client.option;

import app.server.sync.ServerListSyncState;
import app.server.sync.AutoServerManager;

import net.minecraft.class_641;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_641.class)
public class AutoServerListMixin {

    @Inject(method = "method_2983", at = @At("HEAD"), cancellable = true)
    private void quasaza$keepAutoServer(class_642 server, CallbackInfo ci) {
        // With isSyncing set, the original method always runs unchanged.
        if (ServerListSyncState.isSyncing) return;

        for (var auto : AutoServerManager.getInstance().getAutoServers()) {
            if (auto.address().equalsIgnoreCase(server.field_3761)) {
                ci.cancel();
                return;
            }
        }
    }

    @Inject(method = "method_2985", at = @At("HEAD"), cancellable = true)
    private void quasaza$lockAutoServerSwap(int firstIndex, int secondIndex, CallbackInfo ci) {
        if (ServerListSyncState.isSyncing) return;

        // Automatic servers occupy the first entries of the list
        int autoCount = AutoServerManager.getInstance().getAutoServers().size();

        // With 2 automatic servers, swapping indexes 1 and 3 is cancelled because 1 < 2, while
        // swapping 2 and 3 goes through.
        if (firstIndex < autoCount || secondIndex < autoCount) {
            ci.cancel();
        }
    }
}
