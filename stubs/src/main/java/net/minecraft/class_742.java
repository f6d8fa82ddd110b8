package net.minecraft;

/** Stand-in for a player as the client sees one. */
public class class_742 extends class_1657 {
    public class_742(class_638 world, String name) {
        super(world, name);
    }
}
