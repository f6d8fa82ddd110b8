package net.minecraft;

/** Stand-in for a scoreboard entry: the holder's name and its score. */
public record class_9011(String comp_2127, int comp_2128) {
    /** hidden: holders whose name starts with '#' are not shown. */
    public boolean method_55385() {
        return comp_2127.startsWith("#");
    }

    /** name. */
    public class_2561 method_55387() {
        return class_2561.method_43470(comp_2127);
    }

    /** formatted: the score in the given number format. */
    public class_5250 method_55386(class_9022 format) {
        // This entry has no number format of its own; the game's entry prefers its own over the
        // one passed in.
        return format.method_55457(comp_2128);
    }
}
