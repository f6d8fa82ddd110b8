package net.minecraft;

/** Stand-in for a score number format. */
public interface class_9022 {
    class_5250 method_55457(int number);
}
