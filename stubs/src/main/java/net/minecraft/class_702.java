package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ParticleManager: records the emitters added. */
public class class_702 {
    public final List<String> emitted = new ArrayList<>();

    /** addBlockBreakParticles: the break particles of a block. */
    public void method_3046(class_2338 pos, class_2680 state) {
        // Only recorded; Minecraft spawns the particles.
        emitted.add("block break " + state + " at " + pos);
    }

    public void method_3051(class_1297 entity, class_2394 parameters, int maxAge) {
        emitted.add(parameters + " on " + entity.method_5628() + " for " + maxAge);
    }
}
