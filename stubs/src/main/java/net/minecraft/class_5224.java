package net.minecraft;

/** Stand-in for CharacterVisitor. */
@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
