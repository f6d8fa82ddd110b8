/*
 * Supplies the client's identity strings: mod id, names, versions, window title, description and
 * chat prefix. Each value is produced once, when the class initializes, by calling the target of a
 * CallSite that a bootstrap method on BootstrapHost builds from fixed arguments. The nested
 * CallSiteLinker keeps nine shared slots: slot 1 caches the bootstrap MethodHandle, and every
 * other slot caches one linked CallSite. A failure is cached in its slot too, so it is raised
 * again on each later read. All load methods follow the same lookup, link, store, invoke order.
 */
package app.client.bootstrap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

public final class BuildInfo {

    public static final String MOD_ID;
    public static final String NAME;
    public static final String DISPLAY_NAME;
    public static final String VERSION;
    public static final String MINECRAFT_VERSION;
    public static final String WINDOW_TITLE;
    public static final String DESCRIPTION;
    /**
     * Field initializers and static blocks run in textual order, so this runs before the static
     * block and is the first call to touch CallSiteLinker.cells and the bootstrap handle.
     */
    public static final String CHAT_PREFIX = loadChatPrefix();

    static {
        // The assignment order here sets which slot links first, but every slot is filled
        // independently. A failure in one load method makes class initialization fail, and later
        // uses of BuildInfo then fail as well.
        DESCRIPTION = loadDescription();
        WINDOW_TITLE = loadWindowTitle();
        MINECRAFT_VERSION = loadMinecraftVersion();
        VERSION = loadVersion();
        DISPLAY_NAME = loadDisplayName();
        NAME = loadName();
        MOD_ID = loadModId();
    }

    private BuildInfo() {
    }

    private static String loadChatPrefix() {
        // Slot 0 is read first so that a CallSite or error already stored is reused and the
        // bootstrap method is not invoked again.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The arguments after the lookup follow bootstrapType(): name, MethodType, two
                // strings and two ints. The resulting CallSite is stored in slot 0.
                // BootstrapMethodError is a LinkageError, so a failed link is caught below.
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIilliiIlliiliIlIlilIiiIllIliiiIIIIllIIIiIIiiIIlIIIiliiiiliIliiliIlIIilIllllIllIIIllII",
                        noArgStringType(), "k1VI0moMNgC+qwNK4u9T44hEdj6Rm/VZ08bwPffL81PuIOVMfeDpujIvqA8v",
                        "J5NXLN36V9BpqFVlV2Li71zfDodFb3MfK1eIVodabAw=", 19, 7), null);
            } catch (LinkageError error) {
                // Stores the error instead of a CallSite, so every later read of slot 0 rethrows
                // this same error instead of retrying the link.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target's type to be exactly ()String with no arguments. site()
            // has already checked this against noArgStringType(), so a type mismatch shows up
            // during linking, not here.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original Throwable unchanged, including checked exceptions. The
            // throw keyword here only satisfies the compiler's check that the method ends.
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the MethodHandle shared by every load method, so the reflective lookup runs
        // at most once per successful store.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // findStatic throws a ReflectiveOperationException if no static method with this
                // name and exact bootstrapType() exists on BootstrapHost.
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // The reflective exception is converted to the matching LinkageError so that
                // callers only have to handle LinkageError.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // If slot 1 holds an error, get() throws it here. The load method's LinkageError catch
        // then caches it in its own slot as well.
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // The CallSite return type and the first three parameters (Lookup, name, MethodType) match
        // the usual invokedynamic bootstrap form. The two Strings and two ints are passed on as
        // given.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class);
    }

    private static MethodType noArgStringType() {
        // Also used as args[2] in site(), where the linked target's type must equal it.
        return MethodType.methodType(String.class);
    }

    private static String loadDescription() {
        // Uses the same lookup, link and invoke steps as loadChatPrefix, on slot 2 with its own
        // arguments.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllliIIiiIliilillIIliiliiIllilIliliIIlllilIlilIlIIiiilIlllliliIIlIIIiiiI", noArgStringType(),
                        "3RBlgJ18e59TmmK6orMFMWtCyGwIRCD1Vomhe/eNs5FFdAXZE2FwwNhDi2zirkPkd2A=",
                        "Mot8JdTMjht53eZXRoih/1myYmEXVINU2NgHOCVSgJ4=", 20, 0), null);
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

    private static String loadWindowTitle() {
        // Slot 3, same steps as the other load methods.
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIiIliIiIlIlIiIIliIiilIIlliliilIlliiIIiiIiIilIlIIiIlliIiliiIll", noArgStringType(),
                        "E5bJFWC90oFZOj3TqckwGVN3dovqknfbhqM8XC7rI1WMtxTaPay1oR77UwG4Jy2WedQ=",
                        "YL8hZVT8wqb8jao4hVsscUy0aaAYAl8pEFY4IDauZDI=", 21, 6), null);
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

    private static String loadMinecraftVersion() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIiIiIiliIlilIIIIiIIIlIllIilIIiIIlIIIIIiIIIllIIlllilIlIIiIiillIIiIlIlilIIiiIliil", noArgStringType(),
                        "nTEVwsy+F9EGkRENG6P0LAfEHc5UbGKtK9n/IQMtuhEpbQ==",
                        "HYAnkEZygaMhs0uDthlX5In3Jh+jV/0sPZCtpd5xnhQ=", 22, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String loadVersion() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIliliIiliiiiIlIlIilIlIilIlilllilliIilillIilllIiiIIIIl", noArgStringType(),
                        "BMcEYV6gBX02FX8rQb+Q5PEo1AIgBnQnTfvzfUYfeukZ", "nlwILAWPoqJUJnbYpqY7+CJL8xQoEbC8LPP6zwYu/xs=",
                        23, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String loadDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIiIiliIllIIiIiilIliiiiiIIliiIIIiilIllllIIllillIlIIlilIIllilIiIIli", noArgStringType(),
                        "9qqVfiOCPIkGCanseyiYczENY8TaksFR/YtjFQDXiirWvHxgiiXxubAa",
                        "N/QlnGV0e5opYWfLHRNwyP/Xr8gaEbJHFtKPNERTAUQ=", 24, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String loadName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIllIIIliiiiilIlIiIllIIiilIliIiIliliiIiIiililIiiIlllIlIlIIiIillliillIllIIiIliiilIiiII",
                        noArgStringType(), "DMrjtkFDVWchnLz10U4m4+QNZWyvZZCw7cV9iYS1oSRHQL6WGte9pvo=",
                        "rWdJkhUX2e2q6SjVK5/hqYI6u0bZfFwCcyeUdkefnJo=", 25, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 8 is the last index of the nine-element cells array. Adding another value needs a
     * larger array and a new unused index.
     */
    private static String loadModId() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIlllIiIllilliIIIiiilliiIIiiiiIIIIiIllliiIiliIlIIliiIIiIiililliIiIIIilil", noArgStringType(),
                        "GV7EYlsRZhVXcMkFsL2rrrcCOIAL1ksQj/KT2hp7nUX/Mq0rs4uh/mg=",
                        "ZQ4FmGZTPGWMltkZtiQCJJA3p0YQkC38qv2aGpsGkp0=", 26, 0), null);
            } catch (LinkageError error) {
                // Caching the error here also covers a bootstrap failure already stored in slot 1,
                // which get() rethrows.
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Holds, per slot, the linked value or the error raised while linking it; the first stored result wins
    private static final class CallSiteLinker {
        /**
         * Nine slots: index 1 for the bootstrap handle and indexes 0 and 2 to 8 for the seven
         * strings. A null slot means not linked yet.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);

        /**
         * Exactly one of value and error is meant to be set; get() checks error first.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // compareAndSet only writes into an empty slot. If two threads link the same slot, the
            // first stored result wins, and reading back returns that winner rather than this
            // call's object.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                // The same stored error instance is thrown on every call, so its stack trace comes
                // from the first failure.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // invokeWithArguments spreads args over the bootstrap parameters: args[0] lookup,
                // args[1] name, args[2] MethodType, and the rest as given.
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite site)) {
                    throw new ClassCastException();
                }
                // Compares the linked target's type with the requested MethodType. For example, a
                // target of type ()Object would fail this check against ()String.
                if (!site.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error x) {
                throw x;
            } catch (Throwable x) {
                // Errors pass through unchanged. Any other Throwable, including the
                // ClassCastException and WrongMethodTypeException thrown above, is wrapped in
                // BootstrapMethodError, which callers catch as a LinkageError.
                throw new BootstrapMethodError(x);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error x) {
                throw x;
            } catch (Throwable x) {
                throw new BootstrapMethodError(x);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already present as the cause is returned as is, without wrapping.
            if (thrown.getCause() instanceof LinkageError x) {
                return x;
            }
            // IncompatibleClassChangeError is the fallback for any ReflectiveOperationException
            // not matched below. For example, a NoSuchMethodException becomes a NoSuchMethodError
            // with the same message.
            LinkageError out = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                out = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                out = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                out = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is set to the original cause if there is one, and otherwise to the
            // reflective exception, so the details stay reachable.
            out.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return out;
        }

        /**
         * The unchecked cast to T is erased, so any Throwable, checked ones included, leaves
         * without wrapping. The method never returns; the RuntimeException return type only lets
         * callers write throw pass(x).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
