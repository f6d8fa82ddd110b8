package app.garrodex.module;

import net.minecraft.class_2583;

/**
 * One UTF-16 unit with the style it was rendered in.
 */
record StyledChar(char chr, class_2583 style) {
}
