package net.minecraft;

/** Stand-in for SoundManager: hands sounds to its sound system. */
public class class_1144 {
    private final class_1140 soundSystem = new class_1140();

    public void method_4873(class_1113 sound) {
        soundSystem.method_4854(sound);
    }

    public class_1140 soundSystem() {
        return soundSystem;
    }
}
