/*
 * Rewrites text arguments at the head of seven class_327 methods, so each call works with
 * NameProtect.protect's output instead of the caller's value. Each @ModifyVariable handler takes
 * one argument of its own type (String, class_2561, class_5481 or class_5348) and returns the
 * replacement before any of the target method's code runs.
 */
package fun.quasaza.mixins.minecraft.client.font;

import app.garrodex.module.NameProtect;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_327.class)
public class TextRendererNameProtectMixin {

    /**
     * With argsOnly and no ordinal, Mixin binds each handler to the target parameter whose type
     * matches the handler's, so a target with two such parameters would make the injection
     * ambiguous.
     */
    @ModifyVariable(
            method = "method_27521",
            at = @At("HEAD"),
            argsOnly = true
    )
    private String enough$protectDrawString(String text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(
            method = "method_27522",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 enough$protectDrawText(class_2561 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(
            method = "method_30882",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 enough$protectDrawTextShadowLayer(class_2561 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(
            method = "method_22942",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_5481 enough$protectDrawOrdered(class_5481 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_1727", at = @At("HEAD"), argsOnly = true)
    private String enough$protectWidthString(String text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_30880", at = @At("HEAD"), argsOnly = true)
    private class_5481 enough$protectWidthOrdered(class_5481 text) {
        return NameProtect.protect(text);
    }

    @ModifyVariable(method = "method_27525", at = @At("HEAD"), argsOnly = true)
    private class_5348 enough$protectWidthVisitable(class_5348 text) {
        // A null argument comes back as is and never reaches NameProtect, while every other
        // handler in this class passes null straight to NameProtect.protect.
        if (text == null) return null;
        // Only the getString() content is protected and then wrapped back into a class_5348
        // through method_29430, so the replacement is built from that flat string, not from the
        // original object.
        return class_5348.method_29430(NameProtect.protect(text.getString()));
    }
}
