package fun.quasaza.mixins.accessors;

import java.util.List;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the feature renderers (armor, held items, ...) of a living entity renderer.
 */
@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {
    /**
     * The renderer's own list is returned, so adding or removing entries changes what it draws.
     */
    @Accessor("field_4738")
    List<class_3887<?, ?>> quasaza$getFeatures();
}
