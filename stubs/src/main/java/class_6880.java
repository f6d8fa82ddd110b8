package net.minecraft;

/** Stand-in for RegistryEntry: a holder of a registered value. */
public class class_6880<T> {
    private final T value;

    public class_6880(T value) {
        this.value = value;
    }

    public T comp_349() { return value; }
}
