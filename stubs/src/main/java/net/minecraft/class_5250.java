package net.minecraft;

/** Stand-in for a mutable text component. */
public class class_5250 implements class_2561 {
    private final StringBuilder text;

    public class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    public class_5250 method_27693(String sibling) {
        text.append(sibling);
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
