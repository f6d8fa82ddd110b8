package net.minecraft;

/** Stand-in for a living entity render state: head yaw and pitch. */
public class class_10042 extends class_10017 {
    public float field_53447;
    public float field_53448;
    /** hurt. */
    public boolean field_53460;
    /** the head stack worn, null for none. */
    public class_1799 field_55315;
    /** the profile whose skin the worn head shows. */
    public class_9296 field_55316;
}
