package net.minecraft;

/** Stand-in for a living entity: health, hurt time and item use. */
public class class_1309 extends class_1297 {
    protected float health = 20.0f;
    protected float absorption;
    public int field_6235;
    protected boolean usingItem;
    /** prevBodyYaw, bodyYaw, prevHeadYaw, headYaw. */
    public float field_6220, field_6283, field_6259, field_6241;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = health; }
    /**
     * Maximum health is fixed at 20 here, whereas the game reads it from the entity's max health
     * attribute.
     */
    public float method_6063() { return 20.0f; }
    public float method_6067() { return absorption; }
    public boolean method_6115() { return usingItem; }
    public boolean method_29504() { return health <= 0; }
    /** getStatusEffects. */
    public java.util.Collection<class_1293> method_6026() { return effects.values(); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public int field_6254;
    public boolean field_6252;
    public class_1268 field_6266;
    public boolean climbing;
    public class_1282 lastDamageSource;
    protected final java.util.Map<class_6880<class_1291>, class_1293> effects = new java.util.LinkedHashMap<>();
    protected final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    protected final java.util.Map<class_6880<class_1320>, Double> attributes = new java.util.HashMap<>();

    public void method_6073(float absorption) { this.absorption = absorption; }
    public void method_48922(class_1282 source) { this.lastDamageSource = source; }
    public boolean method_6101() { return climbing; }

    public boolean method_6092(class_1293 effect) {
        // Any earlier instance of the same effect is simply replaced and true is returned; the
        // game first checks that the effect may apply and merges it with an existing instance.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public boolean method_6012() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        field_6266 = hand;
    }

    /** getHandSwingDuration: 6 ticks. */
    public int method_6028() {
        // Fixed here; the game shortens the swing with Haste and lengthens it with Mining Fatigue.
        return 6;
    }

    /** jump: upward velocity of 0.42. */
    public void method_6043() {
        // Always 0.42 here, with no jump boost, block jump factor or sprint push as the game
        // applies.
        method_18800(velocity.field_1352, 0.42, velocity.field_1350);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        return attributes.getOrDefault(attribute, attribute.comp_349().method_6169());
    }

    public void method_6016(class_6880<class_1291> effect) { effects.remove(effect); }

    @Override
    public Iterable<class_1799> method_5661() {
        return java.util.List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
            method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
}
