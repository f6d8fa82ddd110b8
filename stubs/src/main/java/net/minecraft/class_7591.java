package net.minecraft;

/** Stand-in for MessageIndicator: the coloured bar beside a chat line and its icon. */
public record class_7591(int comp_899, class_7591.class_7592 comp_900, class_2561 comp_901, String comp_902) {
    /** Stand-in for MessageIndicator.Icon. */
    public enum class_7592 {
        field_39762
    }
}
