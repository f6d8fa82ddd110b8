package net.minecraft;

/** Stand-in for the interaction manager. */
public class class_636 {
    /** interactItem: recorded only. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        // Only printed; Minecraft sends a packet and uses the item.
        System.out.println("use item " + hand + " slot " + player.method_31548().field_7545);
        return class_1269.field_5812;
    }
    public final java.util.List<String> clicks = new java.util.ArrayList<>();

    /** clickSlot: recorded as sync id, slot, button and action. */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        clicks.add(syncId + " " + slotId + " " + button + " " + actionType);
        System.out.println("clicked slot " + slotId + " button " + button + " " + actionType);
    }

    /** attackEntity: recorded and printed. */
    public void method_2918(class_1657 player, class_1297 target) {
        clicks.add("attack " + target.method_5628());
        System.out.println("attacked " + target.method_5820() + " id " + target.method_5628());
    }
}
