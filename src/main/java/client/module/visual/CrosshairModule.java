/*
 * Declares a visual module with a mode setting offering two choices and a color setting, each
 * registered through add in field order. Each setting string comes from a private static accessor
 * that, on its first call, runs a bootstrap method found on BootstrapHost and keeps the resulting
 * CallSite in its own slot of CallSiteCell.cells. Later calls reuse that slot and invoke the
 * site's target. Slot 1 holds the bootstrap handle, which the string slots 0 and 2 to 9 share.
 * Link failures are stored as well, so a broken slot rethrows the same error on each later call
 * without trying to link again.
 */
package client.module.visual;

import config.setting.ModeSetting;
import config.setting.ColorSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

@ModuleInfo(
        name = "Crosshair",
        id = "crosshair",
        description = "Кастомный прицел",
        category = ModuleCategory.VISUAL
)
public class CrosshairModule extends Module {

    /**
     * The name, display name, description, default and both choices are read from slots 0 and 2 to
     * 6 while the instance is built, so a failed link there makes construction throw.
     */
    public final ModeSetting type = add(new ModeSetting(
            typeName(),
            typeDisplayName(),
            typeDescription(),
            typeDefaultMode(),
            new String[]{typeFirstMode(), typeSecondMode()}));

    /**
     * The default color has all 32 bits set; the strings come from slots 7 to 9.
     */
    public final ColorSetting color = add(new ColorSetting(
            colorName(),
            colorDisplayName(),
            colorDescription(),
            0xFFFFFFFF,
            true
    ));

    // Strings are resolved lazily through the bootstrap method and cached per call site.
    private static String typeName() {
        // An empty slot means no link has been tried yet; a filled slot holds either the CallSite
        // or the error from the first try.
        CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                // If another thread fills slot 0 first, keep returns that thread's cell, and the
                // site built here is dropped.
                linked = CallSiteCell.keep(0,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilIillIIIIIilIiIlIIllIIiiIiIIiiIiiiiIliiliiIlliiiil", stringType(),
                                "r8NQAhTmivm46na1+WlI/wOj1tfntq838+mRyxiNfp7tWQ==",
                                "3IvI9m+A60E/7fyKEcplIxAttFXqFZDM0HgA4U7B394=", 694, 2), null);
            } catch (LinkageError error) {
                // A failure in bootstrapHandle or site surfaces here as a LinkageError, since
                // BootstrapMethodError is one. It is cached in slot 0 so that each later call
                // rethrows it.
                linked = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target type to be exactly ()String; site already checked this
            // against stringType(), and the String cast makes the call's own type match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the throwable unchanged, checked ones included; the throw keyword only
            // tells the compiler that the method ends here.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Finds and caches the static bootstrap method. It runs its lookup only while slot 1 is empty,
     * which is at most once unless threads race to fill it.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(1,
                        MethodHandles.lookup()
                                .findStatic(BootstrapHost.class,
                                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError through failure, because a
                // cell can only store a LinkageError.
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(1, null, error);
            }
        }
        // get rethrows a stored error. A missing bootstrap method therefore makes every string
        // accessor that still has an empty slot fail, and each of those accessors caches the error
        // in its own slot.
        return (MethodHandle) linked.get();
    }

    /**
     * The type is (Lookup, String, MethodType, String, String, int, int) returning CallSite. site
     * passes its arguments in this order, so its third argument, index 2, is the MethodType.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The ()String type is passed to the bootstrap method as the requested call-site type and then
     * compared with the returned site's target type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Uses slot 2 and follows the same link, cache and invoke steps as typeName.
     */
    private static String typeDisplayName() {
        CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IliIiIIIiIIlilIiIliIlliIIllIIIlIiIiliIIIIIIiiIlIIilIiiilillilIiIiiiIIiililllIlI", stringType(),
                                "itp5JaCzqglwXGGKylLrfcYsSIpQoB7ALq4vszf1IlM=", "gY2xwumsvLjCCRgGHoG9aVN7J48aphAk02z4eqNCDd0=",
                                695, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 3 and follows the same steps as typeName.
     */
    private static String typeDescription() {
        CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlllIliiiIIiIiilliiiiiilllIlIiIIIillIlliIiiIIiiliIiliiIllIiiiilIIliIiilIllIililllIiIIiIIi",
                                stringType(), "mMutJTV/homwgJiCPej9pn/zonJFxuSjQnxuTrlqAKwUYBd63DW+S943Vy9dAxB+SQ==",
                                "qvG2A2hLg54zUJXjthAkand4fjeRnKsORA789nyG41Q=", 696, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 4; its result becomes the mode setting's initial choice.
     */
    private static String typeDefaultMode() {
        CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IllilliilIiiiIiiiIllIIIlIIIilIilIlililIIIlllliIlIi", stringType(),
                                "zumfePGwB1M1sx3amvIO/gQPrCfsDhD83KOM7qQrytGIKY98",
                                "GCR2hOj/H8KCDS3OaCxQI2/iefddg6JMNIsTSD5IJUw=", 697, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 5 and gives the first of the two mode choices.
     */
    private static String typeFirstMode() {
        CallSiteCell linked = CallSiteCell.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(5,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiIIiIlIliIIliIiIlIIlIillliiiilIIIlilllliIIiliIIIiIiliiiIillIliililIIiillilliilIlII",
                                stringType(), "1g7BwkEHm9QqeHwXpO+od8CAwVpXOhqXYqg2CAOHecZEdd2h",
                                "xeIvlUXIa82HsRqD0gbSqWHH1F3h1jaU1Bwxqp9N+9M=", 698, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 6 and gives the second mode choice.
     */
    private static String typeSecondMode() {
        CallSiteCell linked = CallSiteCell.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(6,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiIIllillilIiiiiillilIiIilIIlliillIIIIIlIIiillilIIiiiIiIliIlIIlI", stringType(),
                                "cRQxFOj5R5NXitefGMFi387M5INC2l49/ZXOjXNEoHF6v3aKO6E=",
                                "5vCWVJOj1TMAhMHw2QPwQNPvSpkOYJT/vrlN4v/3NFQ=", 699, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 7 and gives the color setting's name.
     */
    private static String colorName() {
        CallSiteCell linked = CallSiteCell.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(7,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIiIiiIiiliIilliIiiIiIlIiIlIlilllIlilllllllIliiIIiliIilll", stringType(),
                                "Tn/VMGsnY1W4YT9VSde6ijK9qxs+e3IF2HcWGeDNk+punxHP",
                                "D3JFpkuIUZv/EpFAjvjpndNcEokyFBMFMQmSLgEO5UI=", 700, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 8 and follows the same link and invoke steps.
     */
    private static String colorDisplayName() {
        CallSiteCell linked = CallSiteCell.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(8,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiIiiilllIIiiiIiliiIlIiilIlilIiiIiiliilIliliIiiliIillililiilillili", stringType(),
                                "e6iH36c85jPiVkxm4QStTX5YYVJHWhwS1NBad8FjKRLg", "bcZpiZCBqD7Ycb08drRqDMX7N3bmKI4T6eMMW/Fybso=",
                                701, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses slot 9, the last slot of the ten-element array.
     */
    private static String colorDescription() {
        CallSiteCell linked = CallSiteCell.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(9,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIliiiiiiIIllllIliliIIIiiiiililiiIiIililiiillIlIlliiIiiiilli", stringType(),
                                "W5SiC+1aAK90xRDFJvR7Pt6YvAhtzVqT8OsMa0xdI7TjEuTm",
                                "hV46sgLefFysFSUC+pgk6qKbYS8z+R3IyNGXS08+XDE=", 702, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Each cell is written once and holds either a linked value or the LinkageError raised while
     * linking it, never both from the shown callers.
     */
    private static final class CallSiteCell {
        /**
         * The array has indices 0 to 9, one for each accessor and one for the bootstrap handle. A
         * new accessor needs a new index and a larger array.
         */
        static final AtomicReferenceArray<CallSiteCell> cells =
                new AtomicReferenceArray<>(10);

        final Object value;

        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new cell only if the slot is still null, so the first writer
         * wins. The method returns whatever the slot then holds, which may be another thread's
         * cell.
         */
        static CallSiteCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCell(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the same stored error object on every call, so the cause and stack trace from the
         * first failure are kept.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Runs the bootstrap method and checks two things: the result must be a CallSite, and its
         * target type must equal arguments[2]. For example, a site whose target is ()Object rather
         * than ()String gives a WrongMethodTypeException.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap,
                           Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new java.lang.invoke.WrongMethodTypeException();
                return made;
            } catch (Error error) {
                // Errors, LinkageErrors among them, pass through unchanged, so callers catching
                // LinkageError see the original.
                throw error;
            } catch (Throwable thrown) {
                // Any other throwable, including the ClassCastException and
                // WrongMethodTypeException above, is wrapped in a BootstrapMethodError, which
                // callers can catch as a LinkageError.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return java.lang.invoke.MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * If the cause is already a LinkageError, it is returned as is. Otherwise the exception
         * type picks the error: IllegalAccessException gives IllegalAccessError,
         * NoSuchMethodException gives NoSuchMethodError, NoSuchFieldException gives
         * NoSuchFieldError, and anything else gives IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            // The cause becomes the exception's own cause if it has one, or else the exception
            // itself. For example, a NoSuchMethodException with no cause ends up as the cause of
            // the new NoSuchMethodError.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * At the call sites T is inferred as RuntimeException, so checked throwables escape
         * without a throws clause. The RuntimeException return type lets callers write throw
         * pass(...).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown)
                throws T {
            throw (T) thrown;
        }
    }

}
