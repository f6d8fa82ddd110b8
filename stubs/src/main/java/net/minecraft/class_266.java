package net.minecraft;

/** Stand-in for ScoreboardObjective. */
public class class_266 {
    private class_9022 numberFormat;

    /** getNumberFormatOr. */
    public class_9022 method_55380(class_9022 fallback) {
        return numberFormat != null ? numberFormat : fallback;
    }

    private class_2561 displayName = class_2561.method_43470("");

    public class_266() {
    }

    public class_266(class_2561 displayName) {
        this.displayName = displayName;
    }

    /** getDisplayName. */
    public class_2561 method_1114() {
        return displayName;
    }
}
