/*
 * Hooks the game renderer for several visual modules. It cancels the hurt view tilt under NoRender
 * and scales the returned FOV by the zoom multiplier. When AspectRatioEffect is enabled, it builds
 * its own perspective matrix in place of the one method_22973 would return. It also brackets
 * method_3172 with HandBlurRenderer capture calls. Each hook looks up its module on every call, so
 * toggling a module changes the next frame.
 */
package fun.quasaza.mixins.minecraft.client.render;

import client.module.visual.NoRenderModule;
import client.module.visual.ZoomModule;
import client.module.visual.AspectRatioEffect;

import app.linkage.HandBlurRenderer;

import app.meta.client.feature.module.manager.ModuleManager;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    /**
     * This shadowed getter supplies the far plane of the custom projection, so that matrix uses
     * the renderer's own value.
     */
    @Shadow
    public abstract float method_32796();

    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void onTiltViewWhenHurt(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        if (NoRenderModule.INSTANCE != null && NoRenderModule.INSTANCE.isEnabled() && NoRenderModule.INSTANCE.hurtCam.get()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Running at RETURN scales the value the method already computed rather than replacing it;
        // for example 70 with a multiplier of 0.25 gives 17.5.
        float result = cir.getReturnValue();
        ZoomModule zoom = ZoomModule.getInstance();
        if (zoom != null) {
            result *= zoom.getFovMultiplier(tickDelta);
        }
        // The value is set even when there is no zoom module, in which case the same value is
        // returned.
        cir.setReturnValue(result);
    }

    @Inject(method = "method_22973", at = @At("HEAD"), cancellable = true)
    private void onGetBasicProjectionMatrix(float fovDegrees, CallbackInfoReturnable<Matrix4f> cir) {
        AspectRatioEffect module = ModuleManager.getInstance().get(AspectRatioEffect.class);
        if (module != null && module.isEnabled()) {
            Matrix4f matrix4f = new Matrix4f();
            float customRatio = module.getRatio();
            // Degrees to radians
            float fovRadians = fovDegrees * 0.017453292F;
            // 0.05 is the near plane and the aspect ratio comes from the module. For example, 90
            // degrees becomes about 1.5708 radians.
            matrix4f.perspective(fovRadians, customRatio, 0.05F, this.method_32796());
            // Setting a return value at HEAD cancels the method, so its own matrix is never built;
            // with the module off or missing, the original runs untouched.
            cir.setReturnValue(matrix4f);
        }
    }

    /**
     * Hand Glass and Echo Hands need the frame as it was before the hands and as it is after them.
     */
    @Inject(method = "method_3172", at = @At("HEAD"))
    private void enough$captureBeforeHands(class_4184 camera, float tickDelta, Matrix4f matrix, CallbackInfo ci) {
        HandBlurRenderer.captureBeforeHands();
    }

    /**
     * TAIL injects before the method's final return, after the hands have been drawn in that body.
     */
    @Inject(method = "method_3172", at = @At("TAIL"))
    private void enough$captureAfterHands(class_4184 camera, float tickDelta, Matrix4f matrix, CallbackInfo ci) {
        HandBlurRenderer.captureAfterHands();
    }
}
