package config.setting;

import java.util.function.BooleanSupplier;

/**
 * One named value of a module or HUD element, with its default, an optional visibility rule and
 * its own (de)serialisation for configs.
 */
public abstract class Setting<T> {

    private final String name;
    private final String displayName;
    private T value;
    private BooleanSupplier visibility = () -> true;

    protected Setting(String name, String displayName, String description, T defaultValue) {
        this.name = name;
        this.displayName = displayName;
        this.value = defaultValue;
    }

    /** Turns a requested value into the stored one; the default keeps it as it is. */
    protected T validate(T value) {
        return value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != null) this.value = validate(value);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The setting is shown only while the condition holds. */
    public Setting<T> visibleWhen(BooleanSupplier condition) {
        this.visibility = condition;
        return this;
    }

    private String ownerModuleId;

    /** Id of the module or HUD element that holds this setting. */
    public void setOwnerModuleId(String ownerModuleId) {
        this.ownerModuleId = ownerModuleId;
    }

    public boolean isVisible() {
        return visibility.getAsBoolean();
    }

    public abstract Object serialize();

    public abstract void deserialize(Object value);
}
