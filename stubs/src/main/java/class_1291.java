package net.minecraft;

/** Stand-in for StatusEffect: its id. */
public class class_1291 {
    private final String id;

    public class_1291(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
