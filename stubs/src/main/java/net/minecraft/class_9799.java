package net.minecraft;

/** Stand-in for a buffer allocator of a given size. */
public class class_9799 implements AutoCloseable {
    public class_9799(int size) {
    }

    @Override
    public void close() {
    }
}
