package net.minecraft;

/** Stand-in for the render tick counter: the partial tick of the frame. */
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
