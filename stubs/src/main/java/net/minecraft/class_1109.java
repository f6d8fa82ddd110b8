package net.minecraft;

/** Stand-in for PositionedSoundInstance: a sound event with its volume and pitch. */
public class class_1109 implements class_1113 {
    private final class_3414 event;
    private final float volume;
    private final float pitch;

    public class_1109(class_3414 event, float volume, float pitch) {
        this.event = event;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** master(event, pitch, volume): a non-positional UI sound. */
    public static class_1109 method_4757(class_3414 event, float pitch, float volume) {
        return new class_1109(event, volume, pitch);
    }

    @Override
    public class_2960 method_4775() {
        return event.id();
    }

    public float volume() {
        return volume;
    }

    public float pitch() {
        return pitch;
    }

    @Override
    public String toString() {
        return method_4775() + " volume=" + volume + " pitch=" + pitch;
    }
}
