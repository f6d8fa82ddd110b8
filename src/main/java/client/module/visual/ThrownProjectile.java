/*
 * Holds one thrown item's source id, stack, hit position and throw time in milliseconds; the stack
 * and hit position can change, while the id and time are fixed.
 */
package client.module.visual;

import net.minecraft.class_1799;
import net.minecraft.class_243;

class ThrownProjectile {
    final int sourceId;
    class_1799 stack;
    class_243 hitPos;
    final long thrownAtMs;

    ThrownProjectile(int sourceId,
                     class_1799 stack,
                     class_243 hitPos,
                     long thrownAtMs) {
        this.sourceId = sourceId;
        this.stack = stack;
        this.hitPos = hitPos;
        this.thrownAtMs = thrownAtMs;
    }
}
