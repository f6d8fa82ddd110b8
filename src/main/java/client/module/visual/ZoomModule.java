/*
 * Eases a view multiplier toward 1/zoomFactor while a bound key is held and back to 1.0 on
 * release, covering 35% of the gap each tick. onTick stores the previous value before stepping,
 * and getFovMultiplier passes both values with a partial tick. While zooming, the option read
 * through method_41753 is saved and scaled by 0.7, then written back on release or disable. The
 * key setting's texts come from call sites built once and cached by the nested Linkage class.
 */
package client.module.visual;

import config.setting.KeyBindSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import client.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;


import net.minecraft.class_3532;

import org.lwjgl.glfw.GLFW;

@ModuleInfo(
        name = "Zoom",
        id = "zoom",
        description = "Плавное приближение камеры",
        category = ModuleCategory.VISUAL
)
public class ZoomModule extends Module {

    /**
     * Set by each constructor call, so getInstance returns the most recently created module, or
     * null before any exists.
     */
    private static ZoomModule INSTANCE;

    public final KeyBindSetting holdKey =
            add(new KeyBindSetting(
                    keyName(),
                    keyDisplayName(),
                    keyDescription(),
                    GLFW.GLFW_KEY_C
            ));

    /**
     * Divisor for the zoomed target: 4.0 gives a target multiplier of 0.25; changed only by
     * onMouseScroll.
     */
    private float zoomFactor = 4.0f;

    private float currentMult = 1.0f;
    private float lastMult = 1.0f;

    private static final double ZOOM_SENSITIVITY_MULTIPLIER = 0.7;

    /**
     * Saved when zoom starts and only meaningful while sensitivityApplied is true; that flag also
     * stops a second save from overwriting it with an already scaled value.
     */
    private double originalSensitivity;
    private boolean sensitivityApplied;

    public ZoomModule() {
        INSTANCE = this;
    }

    public static ZoomModule getInstance() {
        return INSTANCE;
    }

    @Override
    public void onTick() {

        // Returns before lastMult is updated, so the multiplier pair stays frozen until both
        // objects exist again.
        if (mc.field_1724 == null || mc.method_22683() == null) {
            return;
        }

        // Must come before the step below so getFovMultiplier always has both the previous and the
        // current tick value.
        lastMult = currentMult;

        boolean zoomKeyHeld = isZoomKeyHeld();

        float target = zoomKeyHeld ? 1.0f / zoomFactor : 1.0f;

        // Moves 35% of the remaining gap: from 1.0 toward 0.25 this gives 0.7375, then 0.566875,
        // approaching the target without reaching it.
        currentMult += (target - currentMult) * 0.35f;

        applyZoomSensitivity(zoomKeyHeld);
    }

    /**
     * Polls the key state directly on each call; returns false when disabled, with no player or
     * window, while mc.field_1755 is set, or with no key bound, and any of these ends zoom and
     * restores the option on the next tick.
     */
    public boolean isZoomKeyHeld() {

        if (!isEnabled()
                || mc.field_1724 == null
                || mc.method_22683() == null) {
            return false;
        }

        if (mc.field_1755 != null) {
            return false;
        }

        if (!holdKey.isBound()) {
            return false;
        }

        return GLFW.glfwGetKey(
                mc.method_22683().method_4490(),
                holdKey.get()
        ) == GLFW.GLFW_PRESS;
    }

    /**
     * Resets both multipliers to 1.0 so a re-enable starts unzoomed, and restores the option if
     * zoom was active at disable time.
     */
    @Override
    protected void onDisable() {

        currentMult = 1.0f;
        lastMult = 1.0f;

        applyZoomSensitivity(false);
    }

    public float getFovMultiplier(float partialTicks) {

        // Hands partialTicks with the previous and current tick multipliers to
        // class_3532.method_16439, so the result depends on both stored values and the caller's
        // progress through the tick.
        return class_3532.method_16439(
                partialTicks,
                lastMult,
                currentMult
        );
    }

    public void onMouseScroll(double amount) {

        if (!isEnabled()) {
            return;
        }

        // Only the sign of amount matters: any positive scroll adds 0.25, zero or negative
        // subtracts it, so 4.0 becomes 4.25 or 3.75.
        zoomFactor += amount > 0.0 ? 0.25f : -0.25f;

        // Passes 1.5 and 10.0 as the bounds for the new factor.
        zoomFactor = class_3532.method_15363(
                zoomFactor,
                1.5f,
                10.0f
        );
    }

    private void applyZoomSensitivity(boolean apply) {

        // Saves before scaling so the restore branch can write back the pre-zoom value; an option
        // of 0.5 becomes 0.35 while zooming.
        if (apply && !sensitivityApplied) {

            originalSensitivity = mc.field_1690.method_42495().method_41753();

            mc.field_1690.method_42495().method_41748(
                    originalSensitivity * ZOOM_SENSITIVITY_MULTIPLIER
            );

            sensitivityApplied = true;

        } else if (!apply && sensitivityApplied) {

            // Writes back the saved value, so any change made to the option during zoom is
            // replaced.
            mc.field_1690.method_42495().method_41748(
                    originalSensitivity
            );

            sensitivityApplied = false;
        }
    }

    /**
     * Builds its call site on first use from bootstrapHandle and fixed arguments, caches it in
     * slot 0, and returns the target's String; a LinkageError from building is cached as well, so
     * later calls rethrow that same error.
     */
    private static String keyName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IilIilIIilIIIiiiiiIillIlillIIlIIiiIiiilIlIIiiIiIiiIlII", stringType(),
                                "vvIYk/UYiZLqQZvuGofAoXb6TphYLwdWvz06DrSXkgkB7zYjpt2YfXmwth7KoBqdKdqj3fw2Y2WdyYk=",
                                "YvPbjLgnvUQVPfR6P4gxaih4UlC0VuEKNN/6zsC5l8M=", 1343, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs an exact type match; site has already checked that the target type
            // equals stringType, a no-argument String method.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Looks up the static bootstrap method on BootstrapHost once and caches the handle in slot 1;
     * reflective failures are turned into LinkageError by failure, and get rethrows any cached
     * error.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                                .findStatic(BootstrapHost.class,
                                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the seven arguments that site passes: lookup, name, method type, two strings and two
     * ints, returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same pattern as keyName, using slot 2 and its own arguments.
     */
    private static String keyDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlilliIiIliliIlIIIlIlliIiiiIilillIIIIiIillilIililIlillIlllI", stringType(),
                                "o+3qLsTgaYO5J+K9gEfmi3GF/KDdGWeWP9CZaYYtSuqfjnSx",
                                "L58COcgBMdBEq3I6S1fPHrFMv4xjeH90Gh6Byq8X4PA=", 1344, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String keyDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiiIlIiIIiIIllIIliliIIlliIIlIIIiIiIliiiilllIiIiiiiIlliilIIillIIlllIllII", stringType(),
                                "DuYU2fKUPn0ri3/4fMvXvCXs+o4haIvsg/4uChXQuLdSwF/50fyH+SZrecSHtIaxGADb3gZAkG/ErMqOfkJ1ry+8HckzoR4ZYI/7ya7S",
                                "Y/hGpv/H6uMnD3ViScQYeY8qt47NWa9Km81DUwn2G7c=", 1345, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites and handles, cached once per slot
    private static final class Linkage {
        /**
         * One slot per cached value: 0 keyName, 1 bootstrap handle, 2 keyDisplayName, 3
         * keyDescription.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Only the first writer fills an empty slot; a thread that loses the race drops its
            // own object and returns the winner's, so all callers share one result.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested MethodType, so a call site with any other target
                // type is rejected before it is cached.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through unwrapped; anything else, including the ClassCastException
                // and WrongMethodTypeException above, becomes a BootstrapMethodError, which the
                // callers' LinkageError catch then caches.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise IllegalAccessException maps to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The cast to T is erased at runtime, so the throwable is rethrown unchanged while the
         * compiler sees no checked exception; the RuntimeException return type only lets callers
         * write throw.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
