/*
 * Gives other code the shader program's map from uniform name to uniform, so a uniform can be
 * looked up by its name.
 */
package fun.quasaza.mixins.accessors;

import java.util.Map;

import net.minecraft.class_284;
import net.minecraft.class_5944;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads a shader program's uniforms by name. */
@Mixin(class_5944.class)
public interface ShaderProgramAccessor {
    @Accessor("field_29487")
    Map<String, class_284> getUniformsByName();
}
