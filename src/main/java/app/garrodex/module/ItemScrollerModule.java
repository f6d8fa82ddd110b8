/*
 * Registers a utility module that, on each tick while Shift and the left mouse button are both
 * held over a class_465 screen, sends one slot click for the hovered slot, throttled by the delay
 * slider. The slider's name, display name and description strings are produced at class load by
 * call sites that a static method of BootstrapHost builds. The nested Linkage class stores each
 * call site, and the bootstrap handle they share, in its own cell of a shared array. Whatever is
 * stored first, either a value or the linkage error it failed with, stays in that cell and is
 * reused by every later call.
 */
package app.garrodex.module;

import config.setting.SliderOption;

import fun.quasaza.mixins.accessors.HandledScreenAccessor;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

@ModuleInfo(name = "Item Scroller", id = "item_scroller", description = "Быстро переносит предметы при зажатом Shift + ЛКМ", category = ModuleCategory.UTILS)
public class ItemScrollerModule extends Module {

    /**
     * The slider defaults to 50 and ranges from 0 to 500 in steps of 10. It is compared directly
     * against System.currentTimeMillis differences, so its unit is milliseconds.
     */
    public final SliderOption delay = add(new SliderOption(delayName(), delayDisplayName(), delayDescription(), 50.0, 0.0, 500.0, 10.0));

    /**
     * Because this starts at 0, the first comparison against the current epoch time always exceeds
     * the 500 maximum, so the first click is never held back.
     */
    private long lastClickTime = 0;
    private int lastSlotId = -1;

    @Override
    public void onTick() {
        if (!isInGame() || mc.field_1755 == null) return;

        if (mc.field_1755 instanceof class_465 screen) {
            boolean leftDown = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            boolean shiftDown = class_437.method_25442();

            // Clearing lastSlotId on release means that the next press clicks at once, even on the
            // same slot and inside the delay window.
            if (!shiftDown || !leftDown) {
                lastSlotId = -1;
                return;
            }

            class_1735 hovered = ((HandledScreenAccessor) screen).getFocusedSlot();

            // A missing slot, or one whose method_7681 is false, is skipped without touching the
            // timer or the last slot.
            if (hovered == null || !hovered.method_7681()) return;

            long now = System.currentTimeMillis();

            // A click fires when the delay has passed or the cursor has moved to another slot. For
            // example, with a delay of 50 and the last click at 1000 on slot 3, a tick at 1030
            // over slot 3 is skipped, while the same tick over slot 4 clicks at once. A delay of 0
            // clicks on every tick.
            if (now - lastClickTime >= delay.get().doubleValue() || hovered.field_7874 != lastSlotId) {
                // The click passes the screen handler's field_7763, the hovered slot id, button 0,
                // the action class_1713.field_7794, and the player.
                mc.field_1761.method_2906(
                        screen.method_17577().field_7763,
                        hovered.field_7874,
                        0,
                        class_1713.field_7794,
                        mc.field_1724
                );
                lastClickTime = now;
                lastSlotId = hovered.field_7874;
            }
        }
    }

    /**
     * Cell 0 holds this call site. Because bootstrapHandle is called inside the try, its cached
     * LinkageError is also caught here and stored in cell 0.
     */
    private static String delayName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiIIlIIliilIiiiilIIlliliiIllIIIliliiIlliIIiiiIiiIlililliIiIi", textType(),
                        "fZHYTPd2GJ8AZd4iMUA9qUERbIudSPsxIF/RdyXIR6lTqTKCO3fkmNBSKXnujM9lJB4j",
                        "uh1XV7D/MCby/WUH/6pMKmiYenjSpRGnBIl+8s1TUq8=", 501, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The exact invocation requires the target type ()String, which Linkage.site has
            // already checked.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any error, including one that get rethrows from the cache, propagates unchanged
            // instead of being wrapped.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 holds the single bootstrap handle that all three string call sites share. A failed
     * lookup is cached too, so each later call rethrows the same error.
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
                // Reflective lookup exceptions are checked exceptions, so they are converted into
                // the matching LinkageError before being cached.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The bootstrap takes a lookup, a name, the expected MethodType, two strings and two ints, and
     * it must return a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType textType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same pattern as delayName, using cell 2.
     */
    private static String delayDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIllliIiiIllIIiIiliIlIliIliiiIiIIilIlIiIIillIiliIiIlIiiIiiIIi", textType(),
                        "ebA72z2iFBEVH+xuwHgaApA4xTNRcAv92JyPdDGrr9Kt", "EzpWJj675BV4FNiss/ywlBElf2P9J2wxyTC1TUDJC8g=",
                        502, 7), null);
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

    /**
     * Same pattern as delayName, using cell 3.
     */
    private static String delayDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIilIililiiliiiIllilIlIliiIlIiiiIliiIilIiIIIiIliiiiIillIIIllIilIlliiii", textType(),
                        "eXY2whLgh4AqMpHzufwXJ4zBHHJ6IKH7lkBUasu4M1Gpli6fpPI6KmvIg3ng11Xb5KdQG71RVfLeu2SMOIrATLiFvVPwTA==",
                        "nQZyX33hdVS5o0I6z2UtBoS48xTcT4gp5tZUqHxkfzc=", 503, 5), null);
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

    // Caches lazily linked call sites and bootstrap handles, or the linkage error they failed with.
    private static final class Linkage {
        /**
         * There is one cell per cached item: indexes 0, 2 and 3 hold string call sites, and index
         * 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // When threads race, compareAndSet lets only the first stored Linkage win. Re-reading
            // the cell returns that winner to every caller, so all of them see the same site or
            // error.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is always the MethodType that was passed in as the expected type, so a
         * bootstrap returning a non-CallSite or a mistyped target is rejected here.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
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

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError that is already the cause is returned directly. Otherwise the later
            // instanceof checks override the default IncompatibleClassChangeError with a more
            // specific subtype.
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
            // The new error's cause is the underlying cause when there is one, and otherwise the
            // reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable unchecked.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased and so performs no check. The RuntimeException return type
            // lets callers write throw pass(...) so that the compiler treats the path as ending
            // there.
            throw (T) thrown;
        }
    }
}
