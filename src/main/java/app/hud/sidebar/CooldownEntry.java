/*
 * Immutable row of cooldown data: item stack, label, formatted time, color, seconds left.
 */
package app.hud.sidebar;

import net.minecraft.class_1799;

record CooldownEntry(class_1799 stack, String label, String timeText, int color, float remainingSec) {
}
