package config.setting;

import client.core.input.keyboard.binding.util.KeyBindings;

/**
 * KeyBind option - stores a keyboard key binding
 */
public class KeyBindSetting extends Setting<Integer> {
    
    public KeyBindSetting(String name, String displayName, String description, int defaultKey) {
        super(name, displayName, description, defaultKey);
    }
    
    public KeyBindSetting(String name, String displayName, int defaultKey) {
        this(name, displayName, "", defaultKey);
    }
    
    public KeyBindSetting(String name, String displayName) {
        this(name, displayName, "", -1);
    }
    
    /**
     * Check if this keybind is bound to any key
     */
    public boolean isBound() {
        // -1 means unbound, and any other negative key also counts as unbound.
        return get() > -1;
    }
    
    /**
     * Unbind this key
     */
    public void unbind() {
        set(-1);
    }
    
    /**
     * Check if a specific key matches this binding
     */
    public boolean isKey(int key) {
        // The isBound check stops isKey(-1) from matching an unbound setting.
        return isBound() && get() == key;
    }
    
    /**
     * Get the display name for this key
     */
    public String getKeyName() {
        return KeyBindings.getBindName(get());
    }
    
    @Override
    public Object serialize() {
        return get();
    }
    
    @Override
    public void deserialize(Object value) {
        // Numbers are truncated by intValue; other types and non-numeric strings leave the binding
        // unchanged.
        if (value instanceof Number) {
            set(((Number) value).intValue());
        } else if (value instanceof String) {
            try {
                set(Integer.parseInt((String) value));
            } catch (NumberFormatException ignored) {}
        }
    }
}
