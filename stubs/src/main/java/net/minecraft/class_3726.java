package net.minecraft;

/** Stand-in for ShapeContext: the entity a shape is asked for. */
public interface class_3726 {
    static class_3726 method_16195(class_1297 entity) {
        // The entity is dropped, unlike the game's context, which keeps it.
        return new class_3726() { };
    }

    static class_3726 method_16194() {
        return new class_3726() { };
    }
}
