package net.minecraft;

/** Stand-in for DamageUtil: damage left after armor. */
public final class class_1280 {
    private class_1280() {
    }

    /**
     * The game also adjusts armor effectiveness through enchantments before scaling; this stub
     * skips that, so the entity and source arguments are ignored.
     */
    public static float method_5496(class_1309 entity, float damage, class_1282 source, float armor, float toughness) {
        float f = 2.0f + toughness / 4.0f;
        float g = Math.min(Math.max(armor - damage / f, armor * 0.2f), 20.0f);
        return damage * (1.0f - g / 25.0f);
    }
}
