package net.minecraft;

/** Stand-in for SoundInstance: a sound to be played, known by its id. */
public interface class_1113 {
    class_2960 method_4775();
}
