package config.setting;

/**
 * Free text up to a maximum length, keeping only the characters its filter accepts.
 */
public class TextSetting extends Setting<String> {

    private final int maxLength;
    private final TextInputFilter filter;

    public TextSetting(String name, String displayName, String description, String defaultValue,
                       int maxLength, String placeholder, TextInputFilter filter) {
        super(name, displayName, description, defaultValue);
        this.maxLength = maxLength;
        this.filter = filter;
    }

    public TextSetting(String name, String displayName, String description, String defaultValue,
                       int maxLength, String placeholder) {
        this(name, displayName, description, defaultValue, maxLength, placeholder, TextInputFilter.ANY);
    }

    @Override
    protected String validate(String value) {
        StringBuilder kept = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (kept.length() >= maxLength) break;
            if (filter.accepts(c)) kept.append(c);
        }
        return kept.toString();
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
