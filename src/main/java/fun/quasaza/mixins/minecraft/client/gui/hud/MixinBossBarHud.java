/*
 * Moves the boss bar rows down by a fixed 27, plus the custom tab list's animated height while
 * that list is shown and enabled.
 */
package fun.quasaza.mixins.minecraft.client.gui.hud;

import client.module.visual.CustomTabHud;

import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_337.class)
public class MixinBossBarHud {
    // Pushes boss bars below the custom tab list while it is shown
    @ModifyVariable(method = "method_1796", at = @At("STORE"), ordinal = 1)
    private int moveBossBarDown(int y) {
        int offset = 27;

        float tabProgress = CustomTabHud.getAnimationProgress();
        if (tabProgress > 0.01f && CustomTabHud.customTabEnabled()) {
            float[] tabSize = CustomTabHud.getPreferredSize();
            if (tabSize != null) {
                // For example, tab progress 0.5 with a preferred height of 100 adds 50 + 6, giving
                // an offset of 83.
                offset += (int)(tabSize[1] * tabProgress) + 6;
            }
        }

        return y + offset;
    }
}
