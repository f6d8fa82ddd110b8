package net.minecraft;

/** Stand-in for a readable score: its value and its own number format (may be null). */
public interface class_9013 {
    int method_55397();

    class_9022 method_55405();

    static class_5250 method_55398(class_9013 score, class_9022 fallback) {
        class_9022 format = score.method_55405() != null ? score.method_55405() : fallback;
        return format.method_55457(score.method_55397());
    }
}
