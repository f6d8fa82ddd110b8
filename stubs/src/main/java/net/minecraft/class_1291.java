package net.minecraft;

/** Stand-in for a status effect type. */
public class class_1291 {
}
