/*
 * Turns toggle, enable and setEnabled(true) into an attempt to open the screen that createScreen
 * builds. Every silent request and setEnabled(false) go to disableSilent, so subclasses only
 * supply the screen.
 */
package app.garrodex.module;

import app.meta.client.feature.module.manager.ModuleManager;

import client.module.Module;

import net.minecraft.class_437;

/**
 * Abstract module that opens a GUI screen when toggled.
 */
public abstract class GuiModule extends Module {

    protected GuiModule() {
    }

    @Override
    public void toggle() {
        openGui();
    }

    @Override
    public void enable() {
        openGui();
    }

    @Override
    public void enableSilent() {
        // Even a silent enable request disables silently, so the overrides here offer no path that
        // enables without opening a screen.
        disableSilent();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            openGui();
        } else {
            disableSilent();
        }
    }

    @Override
    public void setEnabledSilent(boolean enabled) {
        disableSilent();
    }

    protected void openGui() {
        // Does nothing when mc is null or the module manager blocks this module; a null screen
        // from createScreen is also skipped.
        if (mc == null || !canOpenGui()) return;

        class_437 screen = createScreen();
        if (screen != null) {
            mc.method_1507(screen);
        }
    }

    @Override
    protected boolean canEnable() {
        return canOpenGui();
    }

    protected boolean canOpenGui() {
        return !ModuleManager.getInstance().isBlocked(this);
    }

    protected abstract class_437 createScreen();
}
