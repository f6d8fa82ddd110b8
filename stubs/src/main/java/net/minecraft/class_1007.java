package net.minecraft;

/** Stand-in for the player renderer. */
public class class_1007 extends class_922<class_742, class_10055, class_583> {
    public class_1007() {
        super(new class_583());
        field_4738.add((class_3887) new class_970());
        field_4738.add((class_3887) new class_976());
    }

    /**
     * Always gives the fixed wide default skin texture in this stub, unlike the game's player
     * renderer, which uses the skin carried by the render state.
     */
    @Override
    public class_2960 method_4216(class_10055 state) {
        return class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
    }
}
