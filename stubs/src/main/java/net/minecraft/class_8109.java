package net.minecraft;

/** Stand-in for DamageSources: builds the damage sources of a world. */
public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker);
    }
}
