package client.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import config.setting.Setting;
import net.minecraft.class_310;
import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of every module: its name, id and category come from its {@link ModuleInfo}; it holds an
 * enabled state, a key bind (negative for none) and its settings.
 */
public abstract class Module {

    /** The game client the modules read. */
    protected static final class_310 mc = class_310.method_1551();

    /**
     * Read once per instance. Without the annotation, id and raw name fall back to the class's
     * simple name and the category is null.
     */
    private final ModuleInfo info = getClass().getAnnotation(ModuleInfo.class);
    private final List<Setting<?>> settings = new ArrayList<>();
    private boolean enabled;
    private int keyBind = -1;

    protected Module() {
    }

    public String getId() {
        // Only the annotated id goes through BootstrapHost.resolve; the fallback is returned as
        // is.
        return info == null ? getClass().getSimpleName() : BootstrapHost.resolve(info.id());
    }

    public String getName() {
        // Unlike getId, the fallback class name also goes through resolve.
        return BootstrapHost.resolve(getRawName());
    }

    public String getRawName() {
        return info == null ? getClass().getSimpleName() : info.name();
    }

    public ModuleCategory getCategory() {
        return info == null ? null : info.category();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getKeyBind() {
        return keyBind;
    }

    public void setKeyBind(int keyBind) {
        this.keyBind = keyBind;
    }

    public List<Setting<?>> getSettings() {
        // A read-only view. Settings keep the order add was called in, which for field
        // initializers is declaration order.
        return Collections.unmodifiableList(settings);
    }

    protected <T extends Setting<?>> T add(T setting) {
        settings.add(setting);
        return setting;
    }

    /** Switches the module on when {@link #canEnable()} allows it. */
    public void enable() {
        // Does nothing when already on or when canEnable refuses; onEnable runs only on a real
        // change.
        if (enabled || !canEnable()) return;
        enabled = true;
        onEnable();
    }

    public void disable() {
        if (!enabled) return;
        // The state flips before the hook, so onDisable already sees the module off.
        enabled = false;
        onDisable();
    }

    public void toggle() {
        if (enabled) disable();
        else enable();
    }

    public void setEnabled(boolean enabled) {
        if (enabled) enable();
        else disable();
    }

    /** The silent variants change the state the same way, for callers that toggle in bulk. */
    public void enableSilent() {
        enable();
    }

    public void disableSilent() {
        disable();
    }

    public void setEnabledSilent(boolean enabled) {
        if (enabled) enableSilent();
        else disableSilent();
    }

    protected boolean canEnable() {
        return true;
    }

    /** True while a player is in a world. */
    protected boolean isInGame() {
        // mc is null if this class loads before the client exists.
        return mc != null && mc.field_1724 != null && mc.field_1687 != null;
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    public void onTick() {
    }

    public void onRender(float partialTicks) {
    }
}
