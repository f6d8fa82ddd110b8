/*
 * Reacts to key presses. It checks that the single registered instance is enabled, that its
 * key-bind setting matches the code and that the player is in game, then passes the string from
 * bindKey to method_45729 on mc.field_1724.field_3944. The setting's name, its display name and
 * the sent string are each produced on first use: a bootstrap method looked up on BootstrapHost is
 * run, and the target of the call site it returns is invoked. Linkage caches each result, or the
 * LinkageError raised while producing it, in a fixed cell. Later calls therefore repeat neither
 * the lookup nor the bootstrap, and a cached error is rethrown on every later call.
 */
package app.garrodex.module;

import config.setting.KeyBindSetting;

import serverscope.modules.PlayerUtils;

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

@ModuleInfo(
        name = "Spec Bind",
        id = "spec_bind",
        description = "Отправляет !Спек по бинду",
        category = ModuleCategory.UTILS
)
public class SpecBindModule extends Module {

    /**
     * Set by the constructor, so onKey acts on the most recently constructed instance. Until one
     * is built it stays null and onKey does nothing.
     */
    private static SpecBindModule INSTANCE;

    /**
     * The name and display name are resolved while this field initializer runs, before the
     * constructor body. A failure there propagates out of construction, and INSTANCE is then never
     * set.
     */
    private final KeyBindSetting bind = add(new KeyBindSetting(
            bindName(),
            bindDisplayName(),
            0x91e40f27 ^ 0x6e1bf0d8
    ));

    public SpecBindModule() {
        INSTANCE = this;
    }

    /**
     * Checks run cheapest first, and any failed check returns silently. A non-matching key, a
     * disabled module or being out of game sends nothing.
     */
    public static void onKey(int keyCode) {
        if (INSTANCE == null || !INSTANCE.isEnabled() || !INSTANCE.bind.isKey(keyCode)) {
            return;
        }
        if (!PlayerUtils.inGame()) {
            return;
        }
        // Both links of the chain are checked before the call because either may be null.
        if (mc.field_1724 == null || mc.field_1724.field_3944 == null) {
            return;
        }
        mc.field_1724.field_3944.method_45729(bindKey());
    }

    // Each string is resolved once through a bootstrap call site and cached in its cell.
    private static String bindName() {
        // The cached cell is read first. If two threads both see null, both run the bootstrap, but
        // keep's compareAndSet stores only the first result and both return that stored one.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIliiiIIIIIllilIlIllliiiIiIIilIIliIllIlliIiIlllIilliIlilliIIIIlll", stringSupplierType(),
                        "3ObH84O6z+Teejjy84JgaMn8B4RVtPzi/n8qvvZWekcrTOPMjfVqrSbf",
                        "K+wU7QwnEqH7YhLq2DtvNgtzNQ89GzmTOzK/zkyJTCU=", 571, 0), null);
            } catch (LinkageError error) {
                // The failure is cached too, so every later call rethrows the same error from get
                // instead of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // site already checked the target type against stringSupplierType, so a no-argument
            // invokeExact with a String result matches. An error from get or from the target
            // leaves unchanged through pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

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
                // Reflective failures are converted into a matching LinkageError, so a cell only
                // ever holds that error type.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // Returns the cached handle or rethrows the cached error. bindName, bindDisplayName and
        // bindKey each call this before building their call site.
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the seven arguments that site passes: lookup, name, type, two strings and two ints.
     * findStatic fails if the host method's signature differs.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * A no-argument type returning String, which site compares against each call site's target
     * type.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String bindDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                // Same pattern as bindName, using cell 2 and its own bootstrap arguments.
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIIlIIiIIlIIlIIiiiIiIiIlilIiiiilliIiIIlIliiiiiiIlIiiilIiiIIliIIIiiiiillIilIlllliiIlIIl",
                        stringSupplierType(), "jLoTt8eesjiputRYqRKNBvXMGQwI0RPK/oox/Q8uvHE=",
                        "YvOXcStyn2MrQuFubFiGGnzxjPZ4Gt1ST7C6MNHMA40=", 572, 2), null);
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

    private static String bindKey() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                // Same pattern as bindName, using cell 3. Its result is the string that onKey
                // sends.
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiIlllIliIIIlIliIliilIIiiiIIlIIIIilillliiiiiilIliIiliIIiiIlIIIlIiIIlIliiiiIIIIlli", stringSupplierType(),
                        "cXkjsUUSmuThRTxNbTtIJxzMGrjzUHENvXs4EHg1/0Qu/2YckA==",
                        "CKYwTeyNQN2ddCpUsSwYcWg2duQJKX76s9OihCNJ+2c=", 573, 1), null);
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

    // Holds either a resolved value or the linkage error raised while resolving it.
    private static final class Linkage {
        /**
         * One cell per lazily resolved value: 0 bindName, 1 bootstrapHandle, 2 bindDisplayName, 3
         * bindKey. Reusing an index would hand back another method's value.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        /**
         * Both fields are final, so a stored cell never changes after keep publishes it.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet succeeds only on an empty cell, so the first stored value wins and
            // anything passed later is dropped. Reading the cell back returns whichever one was
            // stored.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // An error takes priority. Every call that passes an error passes a null value.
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
                // arguments[2] is the MethodType given to the bootstrap, because arguments[0] is
                // the lookup and arguments[1] the name.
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
                // Requires at least two bootstrap parameters with a Lookup first. The bootstrap's
                // result is then passed through an identity handle for the class in arguments[2],
                // which converts it to that type.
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
            // An existing LinkageError cause is returned as is rather than wrapped again.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The default is IncompatibleClassChangeError. The checks below replace it with the
            // Error counterpart of the three specific reflective exceptions, and each keeps the
            // message.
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
            // Chains the original cause when there is one, otherwise the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so a checked exception is thrown unwrapped without a throws
            // clause. The RuntimeException return type lets callers write throw pass(...) so the
            // compiler sees the branch end.
            throw (T) thrown;
        }
    }
}
