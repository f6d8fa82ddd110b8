package fun.quasaza.mixins.accessors;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Sets the saved fullscreen resolution of the game options.
 */
@Mixin(class_315.class)
public interface GameOptionsAccessor {
    /**
     * Only writes the field; saving the options is up to the caller.
     */
    @Accessor("field_1864")
    void quasaza$setFullscreenResolution(String resolution);
}
