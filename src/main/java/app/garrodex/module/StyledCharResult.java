/*
 * Holds a list of StyledChar values and a flag recording whether anything changed.
 */
package app.garrodex.module;

import java.util.List;

record StyledCharResult(List<StyledChar> chars, boolean changed) {}
