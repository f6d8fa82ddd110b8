/*
 * Exposes the last constructed instance statically, so other code can ask whether the module is on
 * without holding a reference.
 */
package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

@ModuleInfo(name = "AutoReconnect", id = "auto_reconnect", description = "", category = ModuleCategory.UTILS)
public class AutoReconnect extends Module {

    public static AutoReconnect INSTANCE;

    public AutoReconnect() {
        INSTANCE = this;
    }

    /**
     * Returns false until a constructor has run, so callers need no null check.
     */
    public static boolean enabled() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }

}
