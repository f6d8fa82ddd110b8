package fun.quasaza.mixins.accessors;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the tick at which one item cooldown ends. */
@Mixin(targets = "net.minecraft.class_1796$class_1797")
public interface ItemCooldownEntryAccessor {
    /**
     * Ticks left are this minus the manager's tick: an end of 120 at tick 100 leaves 20.
     */
    @Accessor("field_8027")
    int enough$getEndTick();
}
