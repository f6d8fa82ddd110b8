package fun.quasaza.mixins.accessors;

import net.minecraft.class_1735;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the real slot wrapped by a creative inventory slot.
 */
@Mixin(class_481.class_483.class)
public interface CreativeSlotAccessor {
    /**
     * Gives the slot this creative slot wraps, read from field_2898.
     */
    @Accessor("field_2898")
    class_1735 getRealSlot();
}
