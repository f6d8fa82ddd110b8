package fun.quasaza.mixins.accessors;

import net.minecraft.class_276;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the GL framebuffer id of a framebuffer.
 */
@Mixin(class_276.class)
public interface FramebufferAccessor {
    /**
     * Read only: the id comes back as stored, and nothing is bound.
     */
    @Accessor("field_1476")
    int getFbo();
}
