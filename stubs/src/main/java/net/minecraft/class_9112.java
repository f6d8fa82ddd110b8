package net.minecraft;

/** Stand-in for the cookies a server handed over before a transfer (none here). */
public record class_9112() {
}
