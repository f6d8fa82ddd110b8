package net.minecraft;

/** Stand-in for HitResult: what the crosshair points at. */
public abstract class class_239 {
}
