/*
 * Draws a full-screen sky overlay after the world has rendered. Each frame it picks one of two
 * shader programs from the active skybox module's mode and fills that shader's uniforms from the
 * module's settings, the window size and the camera. It then draws one quad with blending and a
 * read-only depth test, and restores render state afterwards. Each uniform name and shader
 * namespace comes from a small helper that links a call site through a bootstrap method once,
 * caches the result or the linkage error in a fixed array of cells, and invokes the target on
 * every call.
 */
package app.linkage;

import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.GameRendererAccessor;

import client.module.visual.SkyboxModule;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_284;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5944;

import org.lwjgl.opengl.GL11;

/**
 * Draws a full-screen sky overlay with either the caustic or the clouds shader,
 * depending on the mode of the active skybox module.
 */
public final class SkyOverlayRenderer {
    /**
     * Both shader keys use the same vertex format as the buffer built in drawOverlay, so the
     * quad's position-only vertices match either program.
     */
    private static final class_10156 CAUSTIC_SHADER = new class_10156(
            class_2960.method_60655(causticLocation(), "core/sky/sky_caustic"), class_290.field_1592, class_10149.field_53930);
    private static final class_10156 CLOUDS_SHADER = new class_10156(
            class_2960.method_60655(cloudsLocation(), "core/sky/sky_clouds"), class_290.field_1592, class_10149.field_53930);
    // Negative until the first frame is drawn.
    private static long startMillis = -1L;

    private SkyOverlayRenderer() {
    }

    /**
     * Sets the start time back to unset, so the next drawn frame starts the time uniform again
     * from zero.
     */
    public static void reset() {
        startMillis = -1L;
    }

    public static void drawOverlay(WorldRenderContext context) {
        SkyboxModule settings = SkyboxModule.active();
        class_310 mc = class_310.method_1551();
        // Returns before any render state changes, so nothing needs restoring when there is no
        // module, player or world.
        if (settings == null || mc.field_1724 == null || mc.field_1687 == null) return;

        // Set lazily on the first frame that actually draws, so time counts from the first visible
        // frame rather than from class loading.
        if (startMillis < 0) startMillis = System.currentTimeMillis();
        class_5944 shader = RenderSystem.setShader(settings.mode.is(cloudsModeName()) ? CLOUDS_SHADER : CAUSTIC_SHADER);
        // Exits before the blend and depth changes below, which leaves render state untouched when
        // no shader is bound.
        if (shader == null) return;

        // Elapsed seconds since the first frame, for example 2500 ms gives 2.5.
        float time = (System.currentTimeMillis() - startMillis) / 1000.0f;
        float screenWidth = mc.method_22683().method_4489();
        float screenHeight = mc.method_22683().method_4506();
        int overlayColor = settings.color.get().intValue();
        // Splits a packed RGB int into 0..1 channels and ignores the top byte, for example
        // 0xFF8040 gives red 1.0, green 128/255 ≈ 0.502 and blue 64/255 ≈ 0.251; opacity comes
        // from the separate alpha setting.
        float red = ((overlayColor >> 16) & 255) / 255.0F;
        float green = ((overlayColor >> 8) & 255) / 255.0F;
        float blue = (overlayColor & 255) / 255.0F;
        // Yaw is negated before conversion while pitch is not, so the shader receives both angles
        // in radians with yaw's sign flipped.
        float yaw = (float) Math.toRadians(-mc.field_1773.method_19418().method_19330());
        float pitch = (float) Math.toRadians(mc.field_1773.method_19418().method_19329());
        // Falls back to a tick delta of 1.0 when the context has no tick counter.
        float tickDelta = context.tickCounter() == null ? 1.0F : context.tickCounter().method_60637(true);
        float fov = ((GameRendererAccessor) mc.field_1773).invokeGetFov(mc.field_1773.method_19418(), tickDelta, true);

        // The number of floats passed decides which uniform setter is used, so each call must
        // match the uniform's size in the shader source.
        setUniformFloats(shader, timeUniform(), time);
        setUniformFloats(shader, sizeUniform(), screenWidth, screenHeight);
        setUniformFloats(shader, colorUniform(), red, green, blue);
        setUniformFloats(shader, alphaUniform(), settings.alpha.get().floatValue());
        setUniformFloats(shader, speedUniform(), settings.speed.get().floatValue());
        setUniformFloats(shader, scaleUniform(), settings.scale.get().floatValue());
        setUniformFloats(shader, intensityUniform(), settings.intensity.get().floatValue());
        setUniformFloats(shader, rotationUniform(), yaw, pitch);
        setUniformFloats(shader, fovUniform(), fov);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        // Depth is tested with less-or-equal but never written, so the overlay can be hidden by
        // nearer geometry without changing the depth buffer for later drawing.
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1592);
        // Four corners from (-1,-1) to (1,1), all at z 1, given in order around the square to form
        // the single quad.
        buffer.method_22912(-1.0F, -1.0F, 1.0F);
        buffer.method_22912(1.0F, -1.0F, 1.0F);
        buffer.method_22912(1.0F, 1.0F, 1.0F);
        buffer.method_22912(-1.0F, 1.0F, 1.0F);
        class_286.method_43433(buffer.method_60800());

        // Restores fixed values instead of the previous state: depth writes and culling come back
        // on, blending goes off and the depth test stays enabled.
        RenderSystem.depthMask(true);
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        // Resets the global shader tint to white so later draws are not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Looks up a uniform by name and sets it with one to four floats.
     */
    private static void setUniformFloats(class_5944 shader, String uniformName, float... values) {
        class_284 uniform = shader.method_34582(uniformName);
        // A shader that does not declare this uniform is skipped silently.
        if (uniform == null) return;
        // Lengths of zero or above four match no case and set nothing.
        switch (values.length) {
            case 1 -> uniform.method_1251(values[0]);
            case 2 -> uniform.method_1255(values[0], values[1]);
            case 3 -> uniform.method_1249(values[0], values[1], values[2]);
            case 4 -> uniform.method_35657(values[0], values[1], values[2], values[3]);
            default -> {
            }
        }
    }

/**
 * Each helper uses its own cell index (0 and 2 to 12; cell 1 holds the bootstrap handle) and
 * returns a string produced by its linked call site.
 */
private static String causticLocation(){ return link(0, "IiIIIIlliiIilIiiilIiIIIlIiIIIIiIlliIlIlIllIlllllIIiIIIIIlIiiliIiIlIiIiliilIlII", MethodType.methodType(String.class, new Class<?>[]{}), "191MxBKRSjaQM/ePRM2QaeOPJtL5AqQG3itKlMZecbkb+g==", "bifaQrw0xABrpjAdqpFJ4RxLTjSc6+dZDjXVjWnh48Q=", 2094, 7); }
private static String cloudsLocation() { return link(2, "IIliIIlliilIlIIiiliiliiIIlIIiIIiIlIIIlililIilliIlIiIi", MethodType.methodType(String.class, new Class<?>[]{}), "7vo+zWeJjFCHAI5uozH05cA4O4ikkwblIaQMmjrVX96kiw==", "miCuNnIT2KK3rP9jWkJuc3wlUs1wtVR8e3ALigpD4r0=", 2095, 1); }
private static String cloudsModeName() {return link(3, "IillIilIIiiliIliiiIliiIlIIlIIiliIIiliiliIIlilllIIlIIIlIiIl", MethodType.methodType(String.class, new Class<?>[]{}), "8SUo+R2unbZfKqG0DPH8t/P/sl7u3dRgmGACUa5zZ3ET+Q==", "MjE9/0ZnRqGN2DbrTAOAmeueG+aCrIHTTUkzF11dvkE=", 2084, 2); }
private static String timeUniform(){ return link(4, "iIiIiillililiIiIiIIlliIIIiiliIliIliiliIIIlIiiliiIliiliiIlIililliiilIIiliIIIiiiilIiilllIlliIlI", MethodType.methodType(String.class, new Class<?>[]{}), "os0imX7OrZbqQZiZ5x4pyylQFDih8jsfNqwmgsT9RWEL", "dEE5Vo91fKKSBYUPHAeozU5w/DqMw1+o3i+PWR9wM5c=", 2085, 3); }
private static String sizeUniform(){ return link(5, "iIllillliIIIiIiIllllilIiIIiiIlIliIlIiiiiIlliIiIlliilIiIiiIIlillillliIliIIilIiilllIllii", MethodType.methodType(String.class, new Class<?>[]{}), "+Jjtpu87WULCXTM3Vb6jloWhnrklIMDCFpwKiVMEebqhvhSiZhA+", "BYM6NAFRHqh5VIIbypJhLG8kPBBvZ3Sg/aXR8ff2l+w=", 2086, 3); }
private static String colorUniform(){ return link(6, "lIIliliIiIIIliiiliiIIiIIilIiiIIIiiIiiIIlIIliiiIlllIlIIlIIiIIlIllllilIiiIIllIi", MethodType.methodType(String.class, new Class<?>[]{}), "ENUNhVmMSNbDb6CSHnlj1p8JGDIcVkslnbdmudJJCQ9cuA==", "3jaw0q/vA8NutqkvEqypIiaNpg6DQ1AOJ3pE1bkDrOc=", 2087, 5); }
private static String alphaUniform(){ return link(7, "llliIIlilliIIiIIlIlilIIIIIiIliilIilIliIiIIIIillIIIlIllIIliiililI", MethodType.methodType(String.class, new Class<?>[]{}), "1zilErHrXrmmMBS/aM4nuWfzyGRMX3g3rQAYvJ/txjlGtA==", "8RhzxhOcVZ2R49Pn1OOi+PEn3Em7f+5IUDmEpe5s52I=", 2088, 6); }
private static String speedUniform() { return link(8, "iilIillIiliilIiiiIliliiliiIiIillilllliillilIllliIllIillIilliiIiliiliIilIlllI", MethodType.methodType(String.class, new Class<?>[]{}), "TCM70++accNeCYq+H/h19SWaj31MKGwM5aCAwuERVm625w==", "r5RgCaQ5Lp0IUVBkh8tl4+AUiFJVKsU6QY2JwmH8suY=", 2089, 3);}
private static String scaleUniform() {return link(9, "IliiiIiIilIIiiIilIiiIIilIlIiiIIIliiIiIliliIIilIilllIIllIIIill", MethodType.methodType(String.class, new Class<?>[]{}), "MAIZWBTDzSz9OQKu/ZShX5I8AkS29CWq/dz7UXE1B7EniQ==", "fWMO76Ni3OSqChtVFypcXs4o5cwj/wzY2pqBW1dYoq8=", 2090, 4); }
private static String intensityUniform() {return link(10, "llIllllIlIiliiiliilIiIiIiIliIIlIiiIIliiiIIIliliiiIiiIiIlIIIlIIIlIlIiIiiilIiiIliIlllIi", MethodType.methodType(String.class, new Class<?>[]{}), "QQfg1YBH+OsDx7gsZfAsySzA+6s8HD/WAo55K2nla0kTKsR09aw=", "Ji3BwykkMj+dT223W3PIytY/i9B9ZAiB54g+EU5RraQ=", 2091, 1); }
private static String rotationUniform() {return link(11, "illiIiiiiIliIlIlIlIlliIiilliIiillliiiillIIiIilIIIIillIIIiiIlillIlIIllliliiIIIIIiI", MethodType.methodType(String.class, new Class<?>[]{}), "4dsuDNjNoipejuUznBWrDJdkKTh6lskBk5jaV5FWoZdj5GoKhoo=", "frujsvlNjZsL8Sk2TNGtgFnzUC6jk2Xwq0RBfgf48P8=", 2092, 5); }
private static String fovUniform() {return link(12, "iilliIliIiiillIIIlilIIllililIIllIllllliiIilllllIilliIiIIIiIlIlllIl", MethodType.methodType(String.class, new Class<?>[]{}), "BCbTY2dCL73feYr33XxjiIw+/YcrD7cOI4MBSCo1m5Y=", "l4JAdItkY1mypgTZNFO6D2KJam4D0cCdK4urLY4uhZw=", 2093, 7); }

// Links the call site in the given cell once through the bootstrap method, then invokes its target.
private static String link(int id, String name, MethodType type, String owner, String member, int key, int mode) {
    // The cell is read without a lock; if two threads both find it empty, keep lets only the first
    // stored linker win and both use that one.
    CallSiteLinker linker = CallSiteLinker.cells.get(id);
    if (linker == null) {
        try {
            // site wraps any non-Error failure in BootstrapMethodError, which is a LinkageError,
            // so all such failures end up cached below.
            linker = CallSiteLinker.keep(id,
                    CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), name, type, owner, member, key, mode),
                    null);
        } catch (LinkageError ex) {
            // The error is cached, so later calls rethrow the same error without running the
            // bootstrap again.
            linker = CallSiteLinker.keep(id, null, ex);
        }
    }
    try {
        // invokeExact needs the exact call type ()String, which site has already checked against
        // the target's type.
        return (String) ((CallSite) linker.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
        // Rethrows the original throwable unchanged, checked or not, without wrapping it.
        throw CallSiteLinker.pass(thrown);
    }
}

private static MethodHandle bootstrapHandle() {
    // Cell 1 caches the bootstrap method handle, or the error from looking it up.
    CallSiteLinker linker = CallSiteLinker.cells.get(1);
    if (linker == null) {
        try {
            linker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(
                    BootstrapHost.class,
                    "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI",
                    bootstrapType()), null);
        } catch (ReflectiveOperationException ex) {
            // Reflective failures are turned into matching LinkageErrors so they can be cached and
            // rethrown like other linkage failures.
            linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(ex));
        } catch (LinkageError ex) {
            linker = CallSiteLinker.keep(1, null, ex);
        }
    }
    return (MethodHandle) linker.get();
}

/**
 * Bootstrap signature: lookup, name, call type, two strings and two ints, returning a CallSite, in
 * the same order as the arguments link passes.
 */
private static MethodType bootstrapType() {
    return MethodType.methodType(CallSite.class, new Class<?>[]{
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            String.class,
            int.class,
            int.class
    });
}

private static final class CallSiteLinker {
    /**
     * Thirteen cells, one for each index used in this class (0 to 12).
     */
    static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(13);
    /**
     * Exactly one of value and error is expected to be meaningful, since get throws the error
     * whenever it is set.
     */
    final Object value;
    final LinkageError error;

    CallSiteLinker(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
    }

    /**
     * compareAndSet stores only into an empty cell; the value read back is whatever won, so every
     * caller sees one linker per cell.
     */
    static CallSiteLinker keep(int id, Object value, LinkageError error) {
        cells.compareAndSet(id, null, new CallSiteLinker(value, error));
        return cells.get(id);
    }

    Object get() {
        if (error != null) {
            throw error;
        }
        return value;
    }

    /**
     * Runs the bootstrap and checks that it returned a CallSite whose target type equals args[2],
     * which is the requested call type.
     */
    static Object site(MethodHandle bootstrap, Object... args) {
        try {
            Object result = bootstrap.invokeWithArguments(args);
            if (!(result instanceof CallSite site)) {
                throw new ClassCastException();
            }
            if (!site.getTarget().type().equals(args[2])) {
                throw new WrongMethodTypeException();
            }
            return result;
        } catch (Error error) {
            throw error;
        } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
        }
    }

    /**
     * Checks that the bootstrap takes at least two parameters with a Lookup first, then casts its
     * result to the class in args[2] through an identity handle.
     */
    static Object constant(MethodHandle bootstrap, Object... args) {
        try {
            if (bootstrap.type().parameterCount() < 2
                    || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
        } catch (Error error) {
            throw error;
        } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
        }
    }

    /**
     * Maps a reflective exception to a LinkageError: an existing LinkageError cause is returned as
     * is; otherwise, for example, NoSuchMethodException becomes NoSuchMethodError, and any other
     * type becomes IncompatibleClassChangeError.
     */
    static LinkageError failure(ReflectiveOperationException ex) {
        if (ex.getCause() instanceof LinkageError error) {
            return error;
        }
        LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
        if (ex instanceof IllegalAccessException) {
            error = new IllegalAccessError(ex.getMessage());
        }
        if (ex instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(ex.getMessage());
        }
        if (ex instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(ex.getMessage());
        }
        // The new error's cause is the original cause, or the exception itself when it has none.
        error.initCause(ex.getCause() == null ? ex : ex.getCause());
        return error;
    }

    /**
     * Throws its argument unchecked through an erased type parameter; the RuntimeException return
     * type lets callers write throw pass(...), though it never returns.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
}
