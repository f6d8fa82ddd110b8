package trading.autoresell.module;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_5481;

/**
 * Keeps the scoreboard objective the HUD last drew. While one is captured, texts shown on screen
 * pass through filter first; the filters hand the text back as it is.
 */
public final class ScoreboardCapture {
    /**
     * Volatile, so a capture made on one thread is seen by readers on another without locking.
     */
    private static volatile class_266 captured;

    private ScoreboardCapture() {
    }

    /**
     * Passing null clears the capture, and isActive then returns false.
     */
    public static void captureFromScoreboard(class_266 objective) {
        captured = objective;
    }

    public static class_266 captured() {
        return captured;
    }

    public static boolean isActive() {
        return captured != null;
    }

    public static String filter(String text) {
        return text;
    }

    public static class_2561 filter(class_2561 text) {
        return text;
    }

    public static class_5481 filter(class_5481 text) {
        return text;
    }
}
