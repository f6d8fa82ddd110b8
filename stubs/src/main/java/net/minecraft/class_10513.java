package net.minecraft;

/** Stand-in for the player head item model: which profile's skin a head stack shows. */
public class class_10513 {
    /** getData: the stand-in stacks carry no profile. */
    public class_9296 method_65709(class_1799 stack) {
        return null;
    }
}
