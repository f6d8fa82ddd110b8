/*
 * Pairs a list of styled chars with a flag saying whether masking changed them.
 */
package app.garrodex.module;

import java.util.List;

record StyledChars(List<StyledChar> chars, boolean changed) {
}
