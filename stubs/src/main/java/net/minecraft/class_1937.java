package net.minecraft;

/** Stand-in for a world. */
public class class_1937 {
}
