package net.minecraft;

/** Stand-in for the text renderer: fixed 6-unit advance per character, 9-unit lines. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
