package net.minecraft;

/** Stand-in for the interaction manager. */
public class class_636 {
}
