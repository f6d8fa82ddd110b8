package net.minecraft;

/** Stand-in for StatusEffectInstance: effect type and remaining duration in ticks. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private final int duration;

    public class_1293(class_6880<class_1291> type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    private int amplifier;
    private boolean ambient;
    private boolean visible = true;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration);
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public int method_5578() { return amplifier; }
    public boolean method_5591() { return ambient; }
    public boolean method_5581() { return visible; }

    public class_6880<class_1291> method_5579() { return type; }

    public int method_5584() { return duration; }

    /**
     * The icon flag is stored but nothing here reads it back, unlike the game's instance, which
     * reports it.
     */
    private boolean showIcon = true;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(type, duration, amplifier, ambient, visible);
        this.showIcon = showIcon;
    }
}
