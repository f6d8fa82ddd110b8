package net.minecraft;

import java.util.List;

/** Stand-in for a built buffer: each vertex is {x, y, z, u, v, argb as float bits}. */
public record class_9801(class_293.class_5596 mode, class_293 format, List<float[]> vertices) {
    public void close() {
    }
}
