package config.setting;

/**
 * On/off setting.
 */
public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, String displayName, String description, boolean defaultValue) {
        super(name, displayName, description, defaultValue);
    }

    public BooleanSetting(String name, String displayName, boolean defaultValue) {
        this(name, displayName, "", defaultValue);
    }

    public void toggle() {
        set(!get());
    }

    @Override
    public Object serialize() {
        return get();
    }

    @Override
    public void deserialize(Object value) {
        if (value instanceof Boolean) {
            set((Boolean) value);
        } else if (value instanceof String) {
            set(Boolean.parseBoolean((String) value));
        }
    }
}
