package net.minecraft;

/** Stand-in for Blocks: the block constants the mod compares against, named by their field. */
public final class class_2246 {
    /**
     * These blocks carry only a name, which is the field name for all but air, and have no
     * registry id or properties.
     */
    public static final class_2248 field_10124 = class_2248.byId("air");
    public static final class_2248 field_10540 = class_2248.byId("field_10540");
    public static final class_2248 field_22423 = class_2248.byId("field_22423");
    public static final class_2248 field_10515 = class_2248.byId("field_10515");
    public static final class_2248 field_9987 = class_2248.byId("field_9987");
    public static final class_2248 field_38420 = class_2248.byId("field_38420");
    public static final class_2248 field_23869 = class_2248.byId("field_23869");
    public static final class_2248 field_22091 = class_2248.byId("field_22091");
    public static final class_2248 field_10266 = class_2248.byId("field_10266");
    public static final class_2248 field_10471 = class_2248.byId("field_10471");
    public static final class_2248 field_10462 = class_2248.byId("field_10462");

    private class_2246() {
    }
}
