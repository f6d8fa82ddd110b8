package net.minecraft;

/** Stand-in for the mouse handler of the client. */
public class class_312 {
    private final class_310 client;

    public class_312(class_310 client) {
        this.client = client;
    }
}
