/*
 * Registers a client-category module that, through the GuiModule base, hands back a screen for
 * managing the friend list.
 */
package app.client.modules;

import app.garrodex.module.GuiModule;

import ui.client.gui.screens.FriendsScreen;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import net.minecraft.class_437;

@ModuleInfo(name = "Friends", id = "friends", description = "Friend list manager", category = ModuleCategory.CLIENT)
public class FriendsModule extends GuiModule {
    @Override
    protected class_437 createScreen() {
        // Each call builds a new screen object, so no state carries over from an earlier one.
        return new FriendsScreen();
    }
}
