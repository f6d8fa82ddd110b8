package net.minecraft;

import java.util.Optional;

/** Stand-in for StringVisitable. */
public interface class_5348 {
    String getString();

    /** Stand-in for StringVisitable.StyledVisitor. */
    @FunctionalInterface
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String asString);
    }
}
