package net.minecraft;

/** Stand-in for an item entity render state: its stack and its own bob offset. */
public class class_10039 extends class_10017 {
    /** uniqueOffset. */
    public float field_53435;
    public class_1799 stack = class_1799.field_8037;
}
