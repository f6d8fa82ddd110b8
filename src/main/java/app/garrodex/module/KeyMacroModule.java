/*
 * Sends the configured text when the bound key reaches onKey. The method checks the instance, the
 * enabled state, the key and the world, then trims the text and routes it to the command sender or
 * to chat depending on a leading slash.
 */
package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.KeyBindSetting;
import config.setting.TextSetting;

import serverscope.modules.PlayerUtils;

/**
 * Sends a chat message or, with a leading slash, a command when its key is pressed.
 */
@ModuleInfo(
        name = "Key Macro",
        id = "key_macro",
        description = "Sends a message or command on a key",
        category = ModuleCategory.UTILS
)
public class KeyMacroModule extends Module {

    /**
     * Written by the constructor; the static onKey reaches the module only through it.
     */
    private static KeyMacroModule INSTANCE;

    private final KeyBindSetting bind = add(new KeyBindSetting("bind", "Bind", -1));
    private final TextSetting message = add(new TextSetting("message", "Message",
            "Chat line or /command to send", "", 256, "/command"));

    public KeyMacroModule() {
        INSTANCE = this;
    }

    public static void onKey(int key) {
        if (INSTANCE == null || !INSTANCE.isEnabled() || !INSTANCE.bind.isKey(key)) return;
        if (!PlayerUtils.inGame()) return;
        // Trimming first lets a padded command still be recognised, e.g. "  /spawn " becomes
        // "/spawn".
        String text = INSTANCE.message.get().trim();
        // An empty or all-blank message sends nothing.
        if (text.isEmpty()) return;
        if (text.startsWith("/")) {
            // The leading slash is kept in the string passed to sendCommand.
            PlayerUtils.sendCommand(text);
        } else {
            // Text without a slash goes out through the player's connection as a chat line.
            mc.field_1724.field_3944.method_45729(text);
        }
    }
}
