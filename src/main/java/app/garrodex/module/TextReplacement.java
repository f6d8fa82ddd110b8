/*
 * Describes replacing the span from start to end with replacement text.
 */
package app.garrodex.module;

record TextReplacement(int start, int end, String replacement) {
}
