package net.minecraft;

/** Stand-in for a data component type. */
public final class class_9331<T> {
}
