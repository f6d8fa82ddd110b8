package net.minecraft;

/** Stand-in for a player render state: the entity id and pose. */
public class class_10055 extends class_10042 {
    public int field_53528;
    /** name. */
    public String field_53529;
    public class_4050 field_53465 = class_4050.field_18076;
}
