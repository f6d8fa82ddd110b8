package app.garrodex.module;

import api.client.feature.module.system.meta.ModuleCategory;
import api.client.feature.module.system.meta.ModuleInfo;

import core.module.base.effect.Effect;

@ModuleInfo(name = "AutoReconnect", id = "auto_reconnect", description = "", category = ModuleCategory.UTILS)
public class AutoReconnect extends Effect {

    public static AutoReconnect INSTANCE;

    public AutoReconnect() {
        // Stores the most recently constructed instance so that the static enabled() check can
        // reach it.
        INSTANCE = this;
    }

    /**
     * Returns false until an instance exists, so static callers need no null check.
     */
    public static boolean enabled() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }

}
