package client.module.visual;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import config.setting.BooleanSetting;
import config.setting.SliderOption;

import net.minecraft.class_1799;

/**
 * Hand animation module: scales the local player's swing duration; while it is enabled,
 * ArmPoseModule cannot be enabled.
 */
@ModuleInfo(
        name = "Hand Animation",
        id = "hand_animation",
        description = "Changes the swing speed of the hand",
        category = ModuleCategory.VISUAL
)
public class HandAnimationMod extends Module {
    public static HandAnimationMod INSTANCE;

    /** Multiplies the swing duration: below 1 swings faster, above 1 slower. */
    private final SliderOption swingSpeed = add(new SliderOption("swing_speed", "Swing duration", 0.5, 0.1, 3.0, 0.1));
    private final BooleanSetting emptyHand = add(new BooleanSetting("empty_hand", "Empty hand too", true));

    public HandAnimationMod() {
        INSTANCE = this;
    }

    public boolean shouldApplyAnimation(class_1799 stack) {
        return emptyHand.get() || !stack.method_7960();
    }

    public double getSpeedMultiplier() {
        return swingSpeed.get();
    }
}
