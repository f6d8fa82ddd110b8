package net.minecraft;

import java.util.Objects;

/** Stand-in for Style: the click event of a text part; unset values come from the parent. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final class_2558 clickEvent;

    private class_2583(class_2558 clickEvent) {
        this.clickEvent = clickEvent;
    }

    private Integer color;

    /** withColor (RGB). */
    public class_2583 method_36139(int rgb) {
        class_2583 style = new class_2583(clickEvent);
        style.color = rgb & 0xFFFFFF;
        return style;
    }

    public Integer color() { return color; }

    public class_2558 method_10970() { return clickEvent; }

    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(clickEvent); }

    /** withParent. */
    public class_2583 method_27702(class_2583 parent) {
        return clickEvent != null || parent == null ? this : new class_2583(parent.clickEvent);
    }

    @Override
    public boolean equals(Object other) {
        // Only the click event counts toward equality here, so styles that differ only in colour
        // are equal, unlike the real Style.
        return other instanceof class_2583 style && Objects.equals(clickEvent, style.clickEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(clickEvent);
    }
}
