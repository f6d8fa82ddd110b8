package config.setting;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One choice out of a fixed list of modes; a value outside the list is refused.
 */
public class ModeSetting extends Setting<String> {

    private final List<String> modes;

    public ModeSetting(String name, String displayName, String description, String defaultValue, String... modes) {
        super(name, displayName, description, defaultValue);
        this.modes = Collections.unmodifiableList(Arrays.asList(modes));
    }

    @Override
    protected String validate(String value) {
        return modes.contains(value) ? value : get();
    }

    public boolean is(String mode) {
        return get() != null && get().equals(mode);
    }

    public List<String> getModes() {
        return modes;
    }

    /** The text shown for a mode: the mode itself. */
    public String getDisplayMode(String mode) {
        return mode;
    }

    public int modeIndex() {
        return modes.indexOf(get());
    }

    /** Moves to the next mode, wrapping round after the last. */
    public void cycle() {
        if (modes.isEmpty()) return;
        set(modes.get((modeIndex() + 1) % modes.size()));
    }

    @Override
    public Object serialize() {
        return get();
    }

    @Override
    public void deserialize(Object value) {
        if (value instanceof String) set((String) value);
    }
}
