/*
 * Applies NameProtect.protect at the head of nine class_332 methods, replacing their String,
 * class_2561 or class_5481 argument before the method body uses it. ChatHudMixin's replacement
 * chat renderer draws each line through method_35720, which is one of these targets, so animated
 * chat text is protected here too even though that renderer skips the original chat code.
 */
package fun.quasaza.mixins.minecraft.client.gui;

import app.garrodex.module.NameProtect;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_332.class)
public class DrawContextNameProtectMixin {

    /**
     * Each handler is matched to its target's parameter by type alone, so the same protect call
     * covers plain, centered, shadowed and ordered variants without knowing their other arguments.
     */
    @ModifyVariable(method = "method_25300", at = @At("HEAD"), argsOnly = true)
    private String enough$protectCenteredString(String text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_27534", at = @At("HEAD"), argsOnly = true)
    private class_2561 enough$protectCenteredText(class_2561 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_35719", at = @At("HEAD"), argsOnly = true)
    private class_5481 enough$protectCenteredOrdered(class_5481 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_25303", at = @At("HEAD"), argsOnly = true)
    private String enough$protectShadowString(String text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_51433", at = @At("HEAD"), argsOnly = true)
    private String enough$protectString(String text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_35720", at = @At("HEAD"), argsOnly = true)
    private class_5481 enough$protectShadowOrdered(class_5481 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_51430", at = @At("HEAD"), argsOnly = true)
    private class_5481 enough$protectOrdered(class_5481 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_27535", at = @At("HEAD"), argsOnly = true)
    private class_2561 enough$protectShadowText(class_2561 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_51439", at = @At("HEAD"), argsOnly = true)
    private class_2561 enough$protectText(class_2561 text) {
        return NameProtect.protect(text);
    }
}
