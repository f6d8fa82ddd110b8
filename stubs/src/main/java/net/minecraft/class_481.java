package net.minecraft;

/** Stand-in for the creative inventory screen, whose slots wrap the real ones. */
public class class_481 extends class_465<class_1723> {
    public class_481(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43470("Creative"));
    }

    /** Stand-in for the creative slot: a wrapper around a real slot. */
    public static class class_483 extends class_1735 {
        private final class_1735 field_2898;

        public class_483(class_1735 slot, int invSlot, int x, int y) {
            super(slot.field_7871, invSlot, x, y);
            this.field_2898 = slot;
        }
    }
}
