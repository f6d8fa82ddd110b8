package net.minecraft;

/** Stand-in for a player's skin textures: the skin texture id. */
public record class_8685(class_2960 comp_1626) {
}
