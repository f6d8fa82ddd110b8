package net.minecraft;

/** Stand-in for the styled number format: the number as plain text. */
public class class_9025 implements class_9022 {
    public static final class_9025 field_47566 = new class_9025();

    @Override
    public class_5250 method_55457(int number) {
        return class_2561.method_43470(Integer.toString(number));
    }
}
