package net.minecraft;

/** Stand-in for the fog parameters: start and end distance and the colour. */
public record class_9958(float start, float end, float red, float green, float blue, float alpha) {
}
