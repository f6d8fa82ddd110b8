package client.module.visual;

import client.module.Module;

/** Hand animation module; while it is enabled, ArmPoseModule cannot be enabled. */
public class HandAnimationMod extends Module {
    public static HandAnimationMod INSTANCE;

    public HandAnimationMod() {
        INSTANCE = this;
    }
}
