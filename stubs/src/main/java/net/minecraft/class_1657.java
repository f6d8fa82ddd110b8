package net.minecraft;

/** Stand-in for a player: food, abilities and game mode flags. */
public class class_1657 extends class_1309 {
    protected final class_1702 hunger = new class_1702();
    protected final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        this.uuid = java.util.UUID.nameUUIDFromBytes(name.getBytes());
    }

    public class_1702 method_7344() { return hunger; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
    /**
     * Never a spectator in this stub, whereas the game decides this from the player's game mode.
     */
    public boolean method_7325() { return false; }
    protected final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498 = new class_1723(inventory, false, this);
    public class_1703 field_7512 = field_7498;
    public class_1661 method_31548() { return inventory; }
    protected final class_1796 itemCooldownManager = new class_1796();
    public class_1796 method_7357() { return itemCooldownManager; }
    public class_269 method_7327() { return world == null ? null : world.method_8428(); }
    public com.mojang.authlib.GameProfile method_7334() { return new com.mojang.authlib.GameProfile(uuid, name); }

    protected class_1306 mainArm = class_1306.field_6183;
    public float attackCooldownProgress = 1.0f;
    public class_1297 lastCritTarget;

    public class_1306 method_6068() { return mainArm; }
    public void method_7283(class_1306 arm) { this.mainArm = arm; }
    /**
     * Ignores baseTime and returns the stored value, unlike the game, which computes progress from
     * the ticks since the last attack.
     */
    public float method_7261(float baseTime) { return attackCooldownProgress; }
    public void method_7277(class_1297 target) { this.lastCritTarget = target; }

    /** getEntityInteractionRange. */
    public double method_55755() { return 3.0; }
}
