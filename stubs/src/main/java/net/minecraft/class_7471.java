package net.minecraft;

/** Stand-in for SignedMessage. */
public class class_7471 {
}
