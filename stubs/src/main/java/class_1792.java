package net.minecraft;

/** Stand-in for Item: an item type with an id. */
public class class_1792 {
    private final String id;

    public class_1792(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    public class_2561 method_63680() { return class_2561.method_43470(id); }

    @Override
    public String toString() { return id; }
}
