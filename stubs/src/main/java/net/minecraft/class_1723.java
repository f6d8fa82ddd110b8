package net.minecraft;

/** Stand-in for PlayerScreenHandler: slots 0-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand. */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(0);
        // Crafting slots are one plain five-slot inventory here; the game uses separate result and
        // grid inventories, so nothing is crafted.
        class_1263 crafting = new class_1277(5);
        for (int i = 0; i < 5; i++) method_7621(new class_1735(crafting, i, 0, 0));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 0, 0));
        for (int i = 9; i < 36; i++) method_7621(new class_1735(inventory, i, 0, 0));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 0, 0));
        method_7621(new class_1735(inventory, 40, 0, 0));
    }
}
