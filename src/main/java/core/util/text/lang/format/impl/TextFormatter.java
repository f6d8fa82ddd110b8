package core.util.text.lang.format.impl;

/**
 * Builds display texts from their parts.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Joins the parts, in order, into one text (for example a format pattern). */
    public static String text(String... parts) {
        return String.join("", parts);
    }
}
