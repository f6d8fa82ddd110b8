/*
 * Pairs one char with the class_2583 value attached to it.
 */
package app.garrodex.module;

import net.minecraft.class_2583;

record StyledChar(char chr, class_2583 style) {}
