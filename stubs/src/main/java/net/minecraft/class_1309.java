package net.minecraft;

/** Stand-in for a living entity: health, hurt time and item use. */
public class class_1309 extends class_1297 {
    protected float health = 20.0f;
    protected float absorption;
    public int field_6235;
    protected boolean usingItem;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = health; }
    public float method_6063() { return 20.0f; }
    public float method_6067() { return absorption; }
    public boolean method_6115() { return usingItem; }
    public boolean method_29504() { return health <= 0; }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }
}
