package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the item cooldown manager: cooldowns by group id, counted in ticks. */
public class class_1796 {
    private final Map<class_2960, class_1797> field_8024 = new HashMap<>();
    private int field_8025;

    public void method_62837(class_2960 group, int duration) {
        field_8024.put(group, new class_1797(field_8025, field_8025 + duration));
    }

    /** update: one tick on; cooldowns that have ended are dropped. */
    public void method_7903() {
        field_8025++;
        field_8024.values().removeIf(entry -> entry.field_8027 <= field_8025);
    }

    /** isCoolingDown: the stack's item id has a cooldown that has not ended. */
    public boolean method_7904(class_1799 stack) {
        class_1797 entry = field_8024.get(class_7923.field_41178.method_10221(stack.method_7909()));
        return entry != null && entry.field_8027 > field_8025;
    }

    /** Stand-in for one running cooldown. */
    static class class_1797 {
        final int field_8028;
        final int field_8027;

        class_1797(int startTick, int endTick) {
            this.field_8028 = startTick;
            this.field_8027 = endTick;
        }
    }
}
