package net.minecraft;

/** Stand-in for EntityAttribute: its id and default value. */
public class class_1320 {
    private final String id;
    private final double defaultValue;

    public class_1320(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public double method_6169() { return defaultValue; }

    @Override
    public String toString() { return id; }
}
