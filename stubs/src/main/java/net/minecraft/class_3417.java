package net.minecraft;

/** Stand-in for SoundEvents: the sounds the mod plays. */
public final class class_3417 {
    public static final class_3414 field_15115 = of("entity.player.attack.strong");
    public static final class_3414 field_15016 = of("entity.player.attack.crit");
    public static final class_3414 field_14840 = of("entity.player.attack.sweep");
    public static final class_3414 field_14706 = of("entity.player.attack.weak");
    public static final class_3414 field_14999 = of("entity.player.attack.knockback");
    public static final class_3414 field_14914 = of("entity.player.attack.nodamage");
    public static final class_3414 field_14625 = of("entity.player.attack.strong");

    private class_3417() {
    }

    /**
     * These constants are made without registration, unlike the game, which registers each sound
     * event.
     */
    private static class_3414 of(String id) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", id));
    }
}
