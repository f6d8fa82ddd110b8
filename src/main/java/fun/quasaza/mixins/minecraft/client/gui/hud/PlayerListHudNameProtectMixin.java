/*
 * Passes each name returned by method_1918 through NameProtect.protect before any caller receives
 * it.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import app.garrodex.module.NameProtect;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public class PlayerListHudNameProtectMixin {
    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    private void enough$protectPlayerListName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        // Runs at RETURN, so the name is built first and then replaced by protect's result; this
        // hook checks no condition, so every entry goes through protect.
        cir.setReturnValue(NameProtect.protect(cir.getReturnValue()));
    }
}
