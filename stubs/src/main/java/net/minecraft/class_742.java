package net.minecraft;

/** Stand-in for a player as the client sees one. */
public class class_742 extends class_1657 {
    public class_742(class_638 world, String name) {
        super(world, name);
    }

    /** getSkinTextures: the default skin. */
    public class_8685 method_52814() {
        // Always the default skin, unlike Minecraft.
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));
    }
}
