package net.minecraft;

/** Stand-in for a score holder, known by its scoreboard name. */
public interface class_9020 {
    String method_5820();
}
