package fun.quasaza.mixins.accessors;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the slot under the mouse in a container screen.
 */
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2787")
    class_1735 getFocusedSlot();

    /**
     * Position values are read only; this accessor has no setters, so the screen cannot be moved
     * through it.
     */
    @Accessor("field_2776")
    int enough$getX();

    @Accessor("field_2800")
    int enough$getY();
}
