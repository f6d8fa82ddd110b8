/*
 * Exposes the game renderer's field-of-view computation so other code can ask for the FOV for a
 * given camera and tick delta.
 */
package fun.quasaza.mixins.accessors;

import net.minecraft.class_4184;
import net.minecraft.class_757;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls the game renderer's field-of-view method (getFov). */
@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("method_3196")
    float invokeGetFov(class_4184 camera, float tickDelta, boolean changingFov);
}
