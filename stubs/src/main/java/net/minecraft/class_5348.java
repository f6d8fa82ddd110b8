package net.minecraft;

import java.util.Optional;

/** Stand-in for StringVisitable. */
public interface class_5348 {
    String getString();

    /** plain: a visitable of the given string. */
    static class_5348 method_29430(String text) {
        return () -> text;
    }

    /** Stand-in for StringVisitable.StyledVisitor. */
    @FunctionalInterface
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String asString);
    }
}
