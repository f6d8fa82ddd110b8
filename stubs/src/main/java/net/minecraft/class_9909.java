package net.minecraft;

/** Stand-in for the frame graph builder the world renderer passes its passes through. */
public class class_9909 {
}
