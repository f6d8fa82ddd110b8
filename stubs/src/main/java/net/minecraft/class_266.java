package net.minecraft;

/** Stand-in for ScoreboardObjective. */
public class class_266 {
    private class_9022 numberFormat;

    /** getNumberFormatOr. */
    public class_9022 method_55380(class_9022 fallback) {
        return numberFormat != null ? numberFormat : fallback;
    }
}
