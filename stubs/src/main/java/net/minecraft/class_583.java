package net.minecraft;

/** Stand-in for an entity model. */
public class class_583<S> extends class_3879 {
}
