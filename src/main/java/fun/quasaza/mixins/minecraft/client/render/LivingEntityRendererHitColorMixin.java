/*
 * Recolors a living entity's model when it is hurt and the module wants body coloring. At the head
 * of method_4054, the hurt flag and vertex consumer provider are stored on the renderer and
 * published through HitColorModule.setEntityHurt. At return they are cleared, so the flag is not
 * carried into the next entity rendered. In between, the wrapped model render call can switch to a
 * white-textured buffer and the hit color.
 */
package fun.quasaza.mixins.minecraft.client.render;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import client.module.visual.HitColorModule;

import net.minecraft.class_10042;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_922.class)
public class LivingEntityRendererHitColorMixin {

    /**
     * This is shared by all renderer instances; a render layer for it is requested from the stored
     * provider on each recolored call.
     */
    @Unique
    private static final class_2960 WHITE_TEXTURE = class_2960.method_60655("minecraft", "textures/misc/white.png");

    /**
     * Per-renderer copy of the hurt flag, meaningful only between the head and return injections.
     */
    @Unique
    private boolean enough$hitColorHurt = false;

    /**
     * The provider is kept so the wrapper can fetch a different buffer than the one the original
     * call was given; it is null outside a render.
     */
    @Unique
    private net.minecraft.class_4597 enough$hitColorVcp = null;

    @Inject(method = "method_4054", at = @At("HEAD"))
    private void enough$hitColorCaptureState(class_10042 state, class_4587 matrices, net.minecraft.class_4597 vertexConsumers, int light, CallbackInfo ci) {
        this.enough$hitColorHurt = state.field_53460;
        this.enough$hitColorVcp = vertexConsumers;
        HitColorModule.setEntityHurt(state.field_53460);
    }

    @Inject(method = "method_4054", at = @At("RETURN"))
    private void enough$hitColorClearState(class_10042 state, class_4587 matrices, net.minecraft.class_4597 vertexConsumers, int light, CallbackInfo ci) {
        this.enough$hitColorHurt = false;
        this.enough$hitColorVcp = null;
        HitColorModule.setEntityHurt(false);
    }

    @WrapOperation(
        method = "method_4054",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_583;method_62100(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;III)V"
        )
    )
    private void enough$hitColorWrapModelRender(
        net.minecraft.class_583<?> model,
        class_4587 matrices,
        class_4588 vertexConsumer,
        int light,
        int overlay,
        int color,
        Operation<Void> original
    ) {
        HitColorModule module = HitColorModule.active();
        if (module != null) {
            // All three must hold; a null provider, as outside a render, leaves the buffer and
            // color unchanged.
            if (module.shouldColorBody() && enough$hitColorHurt && enough$hitColorVcp != null) {
                // Draw with a plain white texture so the hit color is shown untinted by the skin
                vertexConsumer = enough$hitColorVcp.getBuffer(class_1921.method_23578(WHITE_TEXTURE));
                color = module.getHitColor();
            }
        }
        // The original draw always runs; only the vertex consumer and color may have been
        // replaced.
        original.call(model, matrices, vertexConsumer, light, overlay, color);
    }
}
