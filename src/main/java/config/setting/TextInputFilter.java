package config.setting;

/**
 * Which characters a text setting takes.
 */
public enum TextInputFilter {
    ANY;

    public boolean accepts(char c) {
        return !Character.isISOControl(c);
    }
}
