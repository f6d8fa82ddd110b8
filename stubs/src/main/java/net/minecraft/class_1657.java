package net.minecraft;

/** Stand-in for a player: food, abilities and game mode flags. */
public class class_1657 extends class_1309 {
    protected final class_1702 hunger = new class_1702();
    protected final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        this.uuid = java.util.UUID.nameUUIDFromBytes(name.getBytes());
    }

    public class_1702 method_7344() { return hunger; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
    public boolean method_7325() { return false; }
}
