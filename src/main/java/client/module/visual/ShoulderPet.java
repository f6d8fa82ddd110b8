/*
 * Defines a visual module that shows a pet, with one mode setting choosing the creature and one
 * slider setting for its size. A static accessor hands out the live instance only while it is
 * enabled. Each setting's texts come from a private static helper. The helper links a call site
 * once through a bootstrap method looked up reflectively on BootstrapHost, caches that call site
 * or its linkage failure in one of nine atomic cells, and then invokes the call site's target to
 * get the String. The constructor runs these helpers, so the first construction does the linking
 * and later ones reuse the cells.
 */
package client.module.visual;

import client.module.Module;
import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import config.setting.ModeSetting;
import config.setting.SliderOption;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.atomic.AtomicReferenceArray;

@ModuleInfo(name = "Pet", id = "pet", description = "Питомец на плече", category = ModuleCategory.VISUAL)
public class ShoulderPet extends Module {

    /**
     * Holds the most recently constructed instance; every construction overwrites it, so active()
     * reports whichever one was built last.
     */
    private static ShoulderPet INSTANCE;

    public final ModeSetting creature;
    public final SliderOption size;

    public ShoulderPet() {
        // The helpers run in argument order, and the first of them also links cell 1, the shared
        // bootstrap handle; a LinkageError from any of them propagates out of the constructor
        // before the setting is added.
        creature = add(new ModeSetting(creatureName(), creatureDisplayName(), creatureDescription(), creatureDefault(), creatureOptionText()));
        size = add(new SliderOption(sizeName(), sizeDisplayName(), sizeDescription(), 1.0, 0.25, 2.5, 0.05));
        // Assigned only after both settings are added, so if a helper throws, active() keeps
        // returning the previous instance.
        INSTANCE = this;
    }

    public static ShoulderPet active() {
        // Yields null both before any instance exists and while the module is disabled, so callers
        // must null-check the result.
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    /** Resolved call site or linkage failure, cached once per cell index. */
    private static final class CallSiteLinker {
        /**
         * Nine slots: index 1 holds the bootstrap handle, and indexes 0 and 2 to 8 each hold one
         * string's call site; a slot never changes once it is set.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);

        final Object value;
        final LinkageError error;

        /**
         * Exactly one of value and error is meant to be non-null, as every call to keep passes one
         * of them as null.
         */
        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // compareAndSet from null lets the first store win; a thread that loses the race gets
            // the winner's entry from the following get, so all callers of one slot see the same
            // call site or the same error.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A cached failure is rethrown on every access instead of relinking, so a broken
                // slot fails the same way each time.
                throw error;
            }
            return value;
        }

        /**
         * The unchecked cast to a type variable lets a checked Throwable from invokeExact escape
         * without being declared; the method never returns normally, and the RuntimeException
         * return type only lets callers write throw in front of it.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError wrapped as the cause is returned unchanged, without a new wrapper.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // Defaults to IncompatibleClassChangeError, and the checks below replace it by kind:
            // IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
            // NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError.
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }
            // The new error's cause is the exception's own cause when present, otherwise the
            // exception itself; a NoSuchMethodException with no cause thus becomes a
            // NoSuchMethodError caused by that exception.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Arguments are passed in bootstrap order: lookup, name, requested type, then the
                // extra strings and ints.
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested MethodType, here ()String; checking the target
                // against it is what lets callers rely on invokeExact with no arguments and a
                // String cast.
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return result;
            }
            catch (Error error) {
                // Errors pass through unwrapped, so a WrongMethodTypeException or
                // ClassCastException from above reaches the caller as is; any checked throwable
                // becomes a BootstrapMethodError, which callers catch as a LinkageError.
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }
    }

    private static String creatureName() {
        // Cell 0 holds this string's call site; a null cell means it has not been linked yet.
        CallSiteLinker cell = CallSiteLinker.cells.get(0);
        if (cell == null) {
            try {
                // Failures from bootstrapHandle and from site are all LinkageErrors, so the catch
                // below caches them in cell 0 too.
                cell = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIlIiiIIiliIlIliiiiillIiIillIillilIiliiliIlIlliilllIIIlIlllillill", MethodType.methodType(String.class, new Class[] {}), "Ln6xgT7tv1sPo4+iKrI/GEewAFijoLyCPrIhb3XIUmv5iizH8gU1vHD3iik=", "LI9scgdAr8P/nPC8KOGHW3zmp/cYi7IK7v6s8H2l/TA=", 1050, 7), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The cast to String and the empty argument list match the target's ()String type
            // exactly, as invokeExact requires.
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    // Static bootstrap method that resolves the text call sites.
    private static MethodHandle bootstrapHandle() {
        // Found once and shared by all eight string helpers through cell 1.
        CallSiteLinker cell = CallSiteLinker.cells.get(1);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective lookup failures are converted to linkage errors so they can be cached
                // and rethrown like any other linkage failure.
                cell = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        // Must match the host method's declared parameters exactly, or findStatic fails with
        // NoSuchMethodException; the seven types line up with the seven arguments each helper
        // passes to site.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static String creatureDisplayName() {
        // Same link-then-invoke pattern as creatureName, but using cell 2 and different bootstrap
        // arguments.
        CallSiteLinker cell = CallSiteLinker.cells.get(2);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIiilllliilIIiIiiiIIilliIlillilIiiIiiIilllllIlIiIllillIIliIIllIiII", MethodType.methodType(String.class, new Class[] {}), "a28LBjd4UYnrGdi0MJeQJFtIcpQKBzj9DXb498S9g8wTNf5I", "4xvEpCh4Iw5pSQXobj0EwpjOBpEmt0L4wF+6nyIa9ho=", 1051, 2), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String creatureDescription() {
        // Uses cell 3; a failed link here does not affect the other cells, except that all helpers
        // share the bootstrap handle in cell 1.
        CallSiteLinker cell = CallSiteLinker.cells.get(3);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIIiIIlliiIIIIIIililllIlIillIiIIIlIlIliIiilllIiiiliIilIiIIIlIliiiI", MethodType.methodType(String.class, new Class[] {}), "wzw/bSOqgNqN7aliIEAxSkBvw51f1+kJipfKz9n39z2sqvk14YTDfKPFrZUPsixY/isJAbepPc4SAuU=", "giwhcS1wi3EIqjyj/EUX8AuAh3p6ucI3d/rjhYZuxCM=", 1052, 3), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String creatureDefault() {
        // Uses cell 4; the returned text serves as the mode setting's default.
        CallSiteLinker cell = CallSiteLinker.cells.get(4);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiillIIiiIIIliIiilIIIIlIIlIiiIIllllIliIillIIiIliIililIIllIiilIlIii", MethodType.methodType(String.class, new Class[] {}), "PYBQ4A2houqWEVIWcNTm2mR6Co0bcca+ywxugsL4if+4", "evm3AGQBg/OW4tHg685e4WSHRCaCzYqyBvnvh1KYbKs=", 1053, 5), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String creatureOptionText() {
        // Uses cell 5; the resulting text is passed to ModeSetting as its final constructor
        // argument.
        CallSiteLinker cell = CallSiteLinker.cells.get(5);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IilIIlllIiilliIlliIiiIIlilIllIIliiiiiIIiliilIiiiIIiillliiiIlllli", MethodType.methodType(String.class, new Class[] {}), "6pQbKw4uhh5FQnikgqdpIwwFFxnxZntlx5dzDAALAKpE", "E5rRFJqbnm8onDiZIEFHLqarFDDo7BZS8WXkIFuuZuE=", 1054, 6), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String sizeName() {
        // Uses cell 6; the first of the three slider texts, linked when the constructor reaches
        // the size setting.
        CallSiteLinker cell = CallSiteLinker.cells.get(6);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IliiIIlIlIIIiilIIiliIiiilIIlIillIlliiiliiIlIIlllIiIIlilIIiIIiIIliIiIIililillIIiIiIiii", MethodType.methodType(String.class, new Class[] {}), "4yJ5o+vxLg5wACB9dLcHg8ssAczTuvao+reNfwgMK8d6O5hvrabRyw==", "lxyzC4OGSqjEeMj3BN3KPlTYeSNnyEBR0WT9zPRDXCY=", 1055, 0), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String sizeDisplayName() {
        // Uses cell 7; the first bootstrap call for a slot runs only when that slot is still null.
        CallSiteLinker cell = CallSiteLinker.cells.get(7);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lliIIillIliiIiIliIIlIllIllIiiiIlIIiliIlilliilliillIllIiIiliiiIliiillllIliIiIIlllIlilIlililllii", MethodType.methodType(String.class, new Class[] {}), "cYozB9Mcf2hdiOX+zag7Rfv2l84E3U9BOLl+TgLfPI8=", "8K6J+Riuf+Np1r1Nc1vlz/tJ4riWucfmMcI03SuwccM=", 1056, 0), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    private static String sizeDescription() {
        // Uses cell 8, the last slot of the nine-element array; any new helper would need the
        // array to grow.
        CallSiteLinker cell = CallSiteLinker.cells.get(8);
        if (cell == null) {
            try {
                cell = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IllIilIlIliiiIlliIllIIlliIlIIlIlIIIiiIiiilIlIIiIliiiIliIiliIlIiiIlilliiiiiilIiIIIiII", MethodType.methodType(String.class, new Class[] {}), "mXTFI9+gPDENkXazrjifqPLf2aNo15u8gMnF3Qj3DZbkjN6SKtKAYfSBsEC0myXiWBsOdqcotg==", "UJyLofXB8Q1IwF11Y51ZMGvS/eN5wnWoMhSdpLSndvA=", 1057, 6), null);
            }
            catch (LinkageError error) {
                cell = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }
}
