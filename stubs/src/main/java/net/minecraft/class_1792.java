package net.minecraft;

/** Stand-in for an item type. */
public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() { return this; }

    protected String translationKey = "item.minecraft.item";

    public String method_7876() { return translationKey; }
}
