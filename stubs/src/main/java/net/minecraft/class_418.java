package net.minecraft;

/** Stand-in for the death screen. */
public class class_418 extends class_437 {
    public class_418(class_2561 message, boolean hardcore) {
        super(message);
    }
}
