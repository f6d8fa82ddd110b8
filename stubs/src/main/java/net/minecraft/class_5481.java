package net.minecraft;

/** Stand-in for OrderedText: characters with styles, handed to a visitor one by one. */
@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);
}
