package fun.quasaza.mixins.minecraft.client;

import finder.core.feature.gps.command.GpsCommand;

import app.garrodex.module.TrackerModule;
import app.garrodex.module.HudKeyModule;
import app.garrodex.module.SpecBindModule;
import app.garrodex.module.ClickPearlModule;
import app.garrodex.module.KeyMacroModule;

import fun.quasaza.mixins.accessors.GameOptionsAccessor;

import app.meta.client.feature.module.manager.ModuleManager;

import java.util.Optional;

import net.minecraft.class_1041;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ui.colors.UiColors;

@Mixin(class_309.class)
public abstract class KeyInputMixin {

    @Shadow @Final private class_310 field_1678;

    /**
     * Handles key presses for the client: F11 fullscreen handling, opening the
     * UI screen with right shift, and dispatching the key to module binds while
     * no screen is open.
     */
    @Inject(method = "method_1466", at = @At("HEAD"))
    private void enough$onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        // Only the initial press counts, so releases are ignored and a held key fires each bind
        // once.
        if (action != GLFW.GLFW_PRESS) return;

        // Ignore unknown (-1) and negative key codes
        if (key == -1 || key < 0) return;

        // No return follows, so F11 still goes on to the bind dispatch below.
        if (key == GLFW.GLFW_KEY_F11) enough$forceCurrentFullscreenMode();
        // Right shift always returns, even with a screen open, so it can never reach a module
        // bind.
        if (key == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            if (field_1678.field_1755 == null) {
                field_1678.method_1507(new UiColors());
            }
            return;
        }
        if (field_1678.field_1755 == null) {
            // A GPS bind that opens its GUI consumes the key. Otherwise every handler below sees
            // it, in this order.
            if (GpsCommand.getInstance().openGuiIfBound(key, field_1678)) return;
            TrackerModule.onKey(key);
            ClickPearlModule.onKey(key);
            KeyMacroModule.onKey(key);
            SpecBindModule.onKey(key);
            HudKeyModule.onKey(key);
            ModuleManager.getInstance().onKeyPress(key);

        }
    }

    private void enough$forceCurrentFullscreenMode() {
        // Any failure is swallowed so a key press cannot crash the client. When that happens, the
        // options are not saved.
        try {
            // Force the next fullscreen resolution value to be empty
            ((GameOptionsAccessor) field_1678.field_1690).quasaza$setFullscreenResolution("");

            // Reset the window's fullscreen video mode to the monitor's current one
            class_1041 window = field_1678.method_22683();
            window.method_4505(Optional.empty());

            // Save the options
            field_1678.field_1690.method_1640();
        } catch (Throwable throwable) {
            // Don't crash
        }
    }
}
