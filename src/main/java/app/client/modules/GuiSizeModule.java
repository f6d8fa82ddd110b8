/*
 * Defines a client module with a three-way size setting whose chosen mode maps to a menu
 * percentage. The setting's name, display name and description each come from a String call site
 * that a static method on BootstrapHost builds. Each call site is linked on first use and cached
 * in one slot of a shared atomic array. The bootstrap handle is cached in the same array, and any
 * link failure is cached there too, so the same error is rethrown on every later call.
 */
package app.client.modules;

import config.setting.ModeSetting;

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

@ModuleInfo(name = "Gui Size", id = "gui_size", description = "Меняет размер меню", category = ModuleCategory.CLIENT)
public class GuiSizeModule extends Module {

    /**
     * The three label helpers run while this field initializes, so a link failure surfaces as an
     * error from the module's constructor.
     */
    public final ModeSetting size = add(new ModeSetting(sizeName(), sizeDisplayName(), sizeDescription(), "2", new String[]{"1", "2", "3"}));

    public float percent() {
        // Mode "1" gives 45, "3" gives 55, and "2" or any other value falls back to 50.
        return switch (size.get()) {
            case "1" -> 45.0f;
            case "3" -> 55.0f;
            default -> 50.0f;
        };
    }
    private static String sizeName() {
        // Slot 0 holds this helper's call site: the first caller links it and later callers reuse
        // the cached entry.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap handle is fetched while the arguments are evaluated, so slot 1 is
                // filled before slot 0.
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.lookup(bootstrapHandle(), MethodHandles.lookup(),
                        "IliiiliIiiiiIillIilIIliIiiIlIIIliiilIlIllIIIlliiiiiiliiIliiIIlIIlliiliI", noArgStringType(),
                        "vIOFkWkDjazSpG5Q6EGava2h5i4GYeTFIDXwpg4zkPSJxIxh39VQoQ==",
                        "b/4tJdf3Nfjb8p6mN6x/9wwKMysCiLrqceEzL/qJ4Ls=", 255, 4), null);
            } catch (LinkageError error) {
                // The failure is stored as well, so later calls rethrow this error instead of
                // linking again.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target type to be exactly ()String, which lookup has already
            // checked against noArgStringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, checked or not, with no wrapping.
            throw CallSiteLinker.pass(thrown);
        }
    }
    private static String sizeDisplayName() {
        // Same steps as sizeName, using slot 2.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.lookup(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIilIiIliiiIiIllIliiIIlIIlllIililIiIIiiIIillliIll", noArgStringType(),
                        "E10YeXS6n1tqzwT54AkWBOF01ZQJaLx5MP58G3XxZGU=", "NJ+WFM9u1cVF3yQxF0Dk1JYOmvCReiXVufOaoxMGcuo=",
                        256, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    private static String sizeDescription() {
        // Same steps as sizeName, using slot 3.
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.lookup(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIiIIlIiiIIIiilIlIIilIIlliiiIililiIIIlIiIlIllIIiiiIiiiIliI", noArgStringType(),
                        "zpGtm4TfbkqwVvm5wL4OLTxs5qGNf8bWhBT8rxMvS8Y3bi3YLTg6wJzeBlpoeUGAng==",
                        "l+zhc9t7wIFiufYa0QYVylnKObgCnpzRycs7wGlFyZA=", 257, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Per-slot cache of linked values; a failed link keeps its error and rethrows it on every use.
    private static final class CallSiteLinker {
        /**
         * Slots 0, 2 and 3 hold the label call sites and slot 1 holds the bootstrap handle; keep
         * sets each slot at most once.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(4);

        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // compareAndSet from null means that when two threads race, the first stored entry
            // wins, and both threads get that entry back.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * A cached error is thrown again on every call, and only a successful link returns its
         * value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        // Runs the bootstrap method and checks that it yields a call site of the requested type.
        static Object lookup(MethodHandle bootstrap, Object... args) {
            try {
                // The arguments are the lookup, the name, the expected MethodType at index 2, then
                // two Strings and two ints.
                Object made = bootstrap.invokeWithArguments(args);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() >= 2
                        && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
                }
                throw new BootstrapMethodError();
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * The unchecked generic cast lets callers write throw pass(t) while t propagates as
         * itself, so no RuntimeException is ever returned.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned directly. Otherwise IllegalAccessException becomes
            // IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
            // NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
            // IncompatibleClassChangeError.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // For example, a NoSuchMethodException with a null cause yields a NoSuchMethodError
            // whose cause is that exception.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }
    }

    private static MethodHandle bootstrapHandle() {
    // Slot 1 caches the bootstrap handle, or the error from finding it.
    CallSiteLinker cached = CallSiteLinker.cells.get(1);
        if (cached == null) {
            try {
                // findStatic succeeds only if the static method's type matches bootstrapType
                // exactly.
                MethodHandle bootstrap = MethodHandles.lookup()
                    .findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType());
                cached = CallSiteLinker.keep(1, bootstrap, null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are turned into a LinkageError and cached like any other
                // link failure.
                cached = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                cached = CallSiteLinker.keep(1, null, e);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType bootstrapType() {
        // Seven parameters (Lookup, name, MethodType, two Strings, two ints) and a CallSite
        // result, matching the seven arguments each helper passes to lookup.
        Class<?>[] params = new Class[7];
        params[0] = MethodHandles.Lookup.class;
        params[1] = String.class;
        params[2] = MethodType.class;
        params[3] = String.class;
        params[4] = String.class;
        params[5] = int.class;
        params[6] = int.class;
        return MethodType.methodType(CallSite.class, params);
    }

    private static MethodType noArgStringType() {
        // An empty parameter list with a String result, the shape each helper's invokeExact call
        // expects.
        Class<?>[] params = new Class[0];
        return MethodType.methodType(String.class, params);
    }
}
