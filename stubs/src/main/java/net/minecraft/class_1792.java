package net.minecraft;

/** Stand-in for an item type. */
public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() { return this; }

    protected String translationKey = "item.minecraft.item";

    public String method_7876() { return translationKey; }

    /** getName. */
    public class_2561 method_63680() { return class_2561.method_43470(translationKey); }

    public class_1799 method_7854() { return new class_1799(this); }

    /** getRegistryEntry: this item under its id in the item registry. */
    public class_6880.class_6883<class_1792> method_40131() {
        return new class_6880.class_6883<>(class_5321.of(class_7923.field_41178.method_10221(this)), this);
    }
}
