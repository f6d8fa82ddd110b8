package net.minecraft;

/** Stand-in for an entity type, known by id. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_7298> field_38384 = new class_1299<>("allay");
    private final String id;

    public class_1299(String id) {
        this.id = id;
    }

    @Override public String toString() { return id; }
}
