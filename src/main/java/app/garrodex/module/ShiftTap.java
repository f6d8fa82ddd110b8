package app.garrodex.module;

import serverscope.modules.PlayerUtils;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_642;

@ModuleInfo(
    name = "Shift Tap",
    id = "shift_tap",
    description = "Авто-отжатие shift при ударе (Funtime / SP)",
    category = ModuleCategory.UTILS
)
public class ShiftTap extends Module {

    private static ShiftTap INSTANCE;
    private static int unsneakTicks = 0;

    public ShiftTap() {
        INSTANCE = this;
    }

    public static void onAttack() {
        // INSTANCE stays null until the module is constructed, so earlier calls do nothing.
        if (INSTANCE == null || !INSTANCE.isEnabled() || !PlayerUtils.inGame()) return;
        if (isSupportedServer()) {
            // Each attack resets the counter to 3 rather than adding to it.
            unsneakTicks = 3;
        }
    }

    @Override
    public void onTick() {
        // While the counter is positive, the key is forced released once per tick, three ticks in
        // a row after an attack.
        if (unsneakTicks > 0) {
            unsneakTicks--;
            // When either reference is null the release is skipped but the counter still runs
            // down.
            if (mc.field_1690 != null && mc.field_1690.field_1832 != null) {
                mc.field_1690.field_1832.method_23481(false);
            }
        }
    }

    private static boolean isSupportedServer() {
        // A true result here counts as supported without reading server info.
        if (mc.method_1496()) return true;
        class_642 serverInfo = mc.method_1558();
        if (serverInfo == null || serverInfo.field_3761 == null) return false;
        // Locale.ROOT keeps lowercasing independent of the user's locale; the match is a plain
        // substring test, so only a lowercase site name can match.
        String lower = serverInfo.field_3761.toLowerCase(Locale.ROOT);
        return lower.contains(getSiteName());
    }

    // Resolves the string once through the bootstrap call site and caches the result.
    private static String getSiteName() {
        LinkageCell linked = LinkageCell.cells.get(0);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(0,
                        LinkageCell.site(getBootstrapHandle(), MethodHandles.lookup(),
                        "IllIiliiiIliIiiiIliIiiIllIillIIliIIiIIlIliIilIIIIIIilIlliIIlillliiiiiIlIIliilIiiI", getSiteType(),
                        "2chJPc9fqx6SoCa5i1h6Y7Dne/BlYoTydAkDMpICqMT688+JfkM=",
                        "dJsHowYuKWb6w92TlMyhgSjj4IUsUOEQe1pK4U4a2TY=", 570, 3), null);
            } catch (LinkageError error) {
                // A failed link is cached too, so later calls rethrow the same error instead of
                // retrying.
                linked = LinkageCell.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle getBootstrapHandle() {
        LinkageCell linked = LinkageCell.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", getLookupType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getLookupType() {
        // This order must match the arguments getSiteName passes after the handle: lookup, name,
        // type, two strings and two ints.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType getSiteType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    // Holds either a linked value or the error raised while linking it.
    private static final class LinkageCell {
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int cell, Object value, LinkageError error) {
            // Only the first write to a slot wins; a thread that loses the race gets back the cell
            // another thread stored, so every caller sees one shared result.
            cells.compareAndSet(cell, null, new LinkageCell(value, error));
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
                // arguments[2] is the requested MethodType (no parameters, returns String), so the
                // target must match it exactly or the invokeExact in getSiteName would fail.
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

        // Maps a reflective failure to the matching linkage error.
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
            // The original cause is kept so the real failure stays visible.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast is erased, so any Throwable, checked or not, leaves unchanged; the
            // RuntimeException return type only lets callers write "throw".
            throw (T) thrown;
        }
    }
}
