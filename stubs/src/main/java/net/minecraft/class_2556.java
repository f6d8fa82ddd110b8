package net.minecraft;

/** Stand-in for MessageType. */
public class class_2556 {
    /** Stand-in for MessageType.Parameters. */
    public static class class_7602 {
    }
}
