/*
 * Routes mouse input to client features. Button presses go through the same bind dispatch used for
 * keys, and wheel scrolling can be taken over by the zoom module. Only presses count, and binds
 * fire only when a client exists and no screen is open.
 */
package fun.quasaza.mixins.minecraft.client;

import client.core.input.keyboard.binding.util.KeyBindings;

import finder.core.feature.gps.command.GpsCommand;

import app.garrodex.module.TrackerModule;
import app.garrodex.module.HudKeyModule;
import app.garrodex.module.SpecBindModule;
import app.garrodex.module.ClickPearlModule;
import app.garrodex.module.KeyMacroModule;

import client.module.visual.ZoomModule;

import app.meta.client.feature.module.manager.ModuleManager;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Dispatches mouse button presses to module binds while no screen is open.
     */
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void enough$onMouseButton(long window, int button, int action, int mods, CallbackInfo ci) {
        if (action != GLFW.GLFW_PRESS) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1755 != null) return;

        // Converts the GLFW mouse button into the bind code that the GPS command and the modules
        // below compare against.
        int key = KeyBindings.mouseButtonToCode(button);
        // A GPS bind that opens its GUI consumes the press; otherwise each module below gets the
        // code in this order.
        if (GpsCommand.getInstance().openGuiIfBound(key, client)) return;
        TrackerModule.onKey(key);
        ClickPearlModule.onKey(key);
        KeyMacroModule.onKey(key);
        SpecBindModule.onKey(key);
        HudKeyModule.onKey(key);
        ModuleManager.getInstance().onKeyPress(key);
    }

    /**
     * Zoom module owns mouse-wheel behavior while the zoom key is held.
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        ZoomModule zoom = ZoomModule.getInstance();
        // While zoom is held, the scroll goes to the zoom module and is cancelled, so the game's
        // own scroll handling never runs.
        if (zoom != null && zoom.isZoomKeyHeld()) {
            zoom.onMouseScroll(vertical);
            ci.cancel();
        }
    }
}
