package client.module.visual;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import client.module.Module;

@ModuleInfo(name = "World Particles", id = "world_particles", 
            description = "Красивые частицы по миру с большим радиусом",
            category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

    /**
     * Links the call site for slot 84 on first use and caches it. Each later call reuses the
     * cached site or rethrows the cached linkage failure. Each sibling method site$N uses slot N+1
     * the same way.
     */
    private static String site$83() {
        Linkage$ linked = Linkage$.cells.get(84);
        // A null slot means not yet linked. Two threads may both link it, but keep stores only the
        // first result and both threads then use that one.
        if (linked == null) {
            try {
                linked = Linkage$.keep(84,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "illiliIIiIililIlillIIlIlIiiililliiIIlllliliIliilIIlillIiillillliillIiIllIillil", type$1(),
                        "WdmH9lvWQLxzA+z4FWuzZwU+kkFUAjmec1xs+B7g1NMt1FslS47N5/N3iQy47k0VBFOErmu2WSbt24u0DG4y5Atz8SXiGCTSKtvl+w==",
                        "tZelOjsIU6l942S8lN0N6jFg99tor3ywEhLAj18ZnMk=", 1308, 2), null);
            } catch (LinkageError error) {
                // The failure is stored in the slot, so every later call rethrows the same error
                // and linking is never retried.
                linked = Linkage$.keep(84, null, error);
            }
        }
        try {
            // The String cast makes the invokeExact call type ()String. It must equal the target's
            // type exactly, or the call throws WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Checked throwables leave unchanged through pass, so this method needs no throws
            // clause.
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$84() {
        Linkage$ linked = Linkage$.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage$.keep(85,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "llIlIlillllIlIiIliliiIIlillIllllliliiIiiililIiIilIIIiiiiI", type$1(),
                        "MGelon26wFbszoVl2/WeIMWiComVIyQkGI/Mzan6n8o2OXsJmsW7IUDwTa9QyA==",
                        "7OsFrQ9UULBzAO9Wpv/aJqtNvTVEgsSP4yH0Du48C7A=", 1317, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$85() {
        Linkage$ linked = Linkage$.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage$.keep(86,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iIIIIlliIIiiilIlliiiiIiIIiIilIililiillIlliiiiIiiIIIiiliiliIiiIilillliI", type$1(),
                        "nZcPdbG/CeicbRLf5xYxf+nm41GpYHnYfp1JSMCSHzy39t99",
                        "f806NGHw5H+tElFXZbt8+VtMccX2kH5uypzAVcjHHN4=", 1309, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(86, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$86() {
        Linkage$ linked = Linkage$.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage$.keep(87,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "ilIliiIiiiilliliiIiliiiIIiilIliliIililIliiilIiIililiiiiIlIiIIII", type$1(),
                        "UepWSYKl1RGt88Otb1VQvKxaLvzJYoPX+kTKDcXnQPPqR7pY",
                        "QYDpaK6CjvunmW1+iSzjxVwVHO6bAY8zxlZCJdg1//E=", 1310, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$87() {
        Linkage$ linked = Linkage$.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage$.keep(88,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iliIllIlliiIiIllillliiiIIiIIIiIIilliliiillllliillliIliIIilIiililil", type$1(),
                        "VPa+5yneUzgu/lci1mdYcYmR9E3u+tBOYMf7phOgsluk2gHF8uIlm/EEzbo=",
                        "37ChXgdWT5unLEqKl88SnAIaEibuNegms5Ae0bHj0rA=", 1311, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$88() {
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IliIllIIIIIiiIiiiiIlllIllliiiIiliIIIllIlllIIiiiiIii", type$1(),
                        "+XhNOJ3TzgDlBfOza3MvRsucl8SBSMk6dpnXKhaLfkpQrJJnzoQ76t1RKVs=",
                        "y9IuijGEULkKB+iVV3vtIzS1q7G4/kETCkxkOYaS5mc=", 1316, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$89() {
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage$.keep(90,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IIliIIIliIlIliliIiilliIiIIiIIIIillliiilIlillIIliiIiiilI", type$1(),
                        "uSjEb8BOyvLnL4C3ETniHrzNHemr1Hq+/QzxAfc/VOj9L1NQGVI0gbve",
                        "tQiyHAz5Kvc/KleBxIV63U2W1rCs0msg9iJjKn7xsJA=", 1312, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$90() {
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage$.keep(91,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "liIIIiIlIIlliIIIIiIiillIilIilIilillIilliiIIlIIIIiliiliIilillli", type$1(),
                        "9GCeQOqLCiypARbedwusbEqHO/OA8aNoY0RClg8UPrRHkyhk8Wigtw==",
                        "0slOTv1VM07uXPBm8VqWR+6ulTuk+iiRtOUo+TDzrmA=", 1314, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$91() {
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iIliililIilililliililllIliIliilIiIilIIIiIIiIIlliIlIliliilliiiIllilIlllliIIIiIlIiiiIlIli",
                        type$1(), "ico91JyfoaGJvkeZ4JV6DmUJujALq+yy12PPLD4QrczHNjA3PDup5w==",
                        "t4GczIiQMCGnUu8WXtklDLfA6tfCpVO5AhZGdGTiH9M=", 1315, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$92() {
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iiIIilllIilIiIlillIIiIiiiliIIllIllllIiIillllIliIiillilIIIiIllII", type$1(),
                        "PceVXOO9wUZqFxq3zUhNNMpP5Nz4PVbHqJhpPFylTbmUKrvzwH4ACw==",
                        "W4a3O0+2davfRlHtg8CpDbJ3ueg6c+0TzjUwB3qB81M=", 1313, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Lazily linked call sites, cached once per slot together with any linkage failure
    private static final class Linkage$ {
        /**
         * Holds 94 slots, so callers must use indexes 0 to 93. Slots 84 to 93 are used in this
         * file.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(94);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first value stored in an empty slot survives. Returning the stored entry, not
         * the new one, means racing callers all see the same entry.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is rethrown on every call. Without one, the stored value is returned.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are passed to the bootstrap in order, and arguments[2] must be the
         * expected method type. A result that is not a CallSite, or whose target type differs, is
         * rejected.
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

        /**
         * The bootstrap must take a Lookup first and at least two parameters. arguments[2] is the
         * Class the result is converted to.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle casts the bootstrap result to arguments[2]. A mismatch
                // raises ClassCastException, which the catch below wraps in BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective failure to the matching linkage error. A cause that is already a
         * LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it only for
            // access, method and field lookups.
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
            // The original cause is chained when there is one. Otherwise the reflective exception
            // itself becomes the cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable unchecked
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast is unchecked, and callers infer T as an unchecked type. This method never
            // returns normally, and callers write "throw pass(...)" so the compiler knows control
            // ends there.
            throw (T) thrown;
        }
    }
}
