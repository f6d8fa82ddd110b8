/*
 * Cancels the stock method_1919 at HEAD whenever CustomTabHud reports that its own tab list should
 * be drawn instead.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import client.module.visual.CustomTabHud;

import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_355.class)
public class PlayerListHudCustomTabMixin {
    /**
     * With require = 0, the mixin still applies without error even if this injection finds no
     * target.
     */
    @Inject(method = "method_1919", at = @At("HEAD"), cancellable = true, require = 0)
    private void enough$cancelVanillaTab(CallbackInfo ci) {
        if (CustomTabHud.shouldRenderCustomTab()) {
            ci.cancel();
        }
    }
}
