package net.minecraft;

/** Stand-in for EntityAttributes: the attributes the mod reads. */
public final class class_5134 {
    public static final class_6880<class_1320> field_23721 = class_6880.method_40223(new class_1320("attack_damage", 1.0));

    private class_5134() {
    }
}
