package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for SoundSystem: records each sound played instead of playing it. */
public class class_1140 {
    private final List<class_1113> played = new ArrayList<>();

    public void method_4854(class_1113 sound) {
        synchronized (played) {
            played.add(sound);
        }
        System.out.println("sound " + sound.method_4775());
    }

    /** The sounds played since the last call, oldest first; the record is cleared. */
    public List<class_1113> drainPlayed() {
        synchronized (played) {
            List<class_1113> copy = new ArrayList<>(played);
            played.clear();
            return copy;
        }
    }
}
