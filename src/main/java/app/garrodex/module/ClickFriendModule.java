/*
 * Toggles a player's friend status through FriendCommand.toggleFriend when a configured key or
 * mouse button goes down while the crosshair target is another player. onTick polls the bind every
 * tick through isButtonDown and uses bindPressed so that holding the button fires once per press.
 * The bind setting's name, display name and description come from three static lookups. Each
 * lookup links a call site through a bootstrap method on BootstrapHost and caches it in
 * CallSiteLinker's shared cells, so every instance reuses the first link result, or its failure.
 */
package app.garrodex.module;

import config.setting.KeyBindSetting;

import client.core.input.keyboard.binding.util.KeyBindings;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.command.builtin.social.friend.FriendCommand;

import client.module.Module;

import net.minecraft.class_1657;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;

@ModuleInfo(
    name = "Click Friend",
    id = "click_friend",
    description = "Добавляет или удаляет друга кликом по игроку",
    category = ModuleCategory.UTILS
)
public class ClickFriendModule extends Module {

    /**
     * Registered through add while the module is constructed, so the three text lookups below run
     * at that point; the default is the mouse button code that KeyBindings derives from the XOR
     * constant.
     */
    public final KeyBindSetting button = add(new KeyBindSetting(
        buttonName(),
        buttonDisplayName(),
        buttonDescription(),
        KeyBindings.mouseButtonToCode(0x2CBBD2EE ^ 0x2CBBD2EC)
    ));

    /**
     * Edge latch: it is true from the tick the bind is first seen down until a tick sees it up or
     * the game is left, so one press toggles one friend.
     */
    private boolean bindPressed;

    @Override
    public void onTick() {
        // Outside a game, or while field_1755 holds something, the latch is cleared so the next
        // press after returning counts as new.
        if (!isInGame() || mc.field_1755 != null) {
            bindPressed = (0x125E7A8A ^ 0x125E7A8A) != 0;
            return;
        }

        // A released bind clears the latch; the value from method_4490 is the window handle that
        // isButtonDown hands to the GLFW polls.
        if (!isButtonDown(mc.method_22683().method_4490())) {
            bindPressed = (0x3FDA842 ^ 0x3FDA842) != 0;
            return;
        }
        // Still held from an earlier tick, so nothing happens until the bind is released.
        if (bindPressed) return;
        // The latch is set before the target checks, so a press aimed at nothing is used up and
        // will not fire later when the aim moves onto a player.
        bindPressed = (0x42A21F90 ^ 0x42A21F91) != 0;

        // Only a class_3966 hit whose method_17782 result is a class_1657 continues; when
        // field_1724 is non-null and is that same player object, nothing is toggled.
        if (!(mc.field_1765 instanceof class_3966 hit)) return;
        if (!(hit.method_17782() instanceof class_1657 player)) return;
        if (mc.field_1724 != null && player == mc.field_1724) return;

        // The player's name string is the friend key, so a second click on the same player toggles
        // it back.
        FriendCommand.toggleFriend(player.method_5477().getString());
    }

    /**
     * An unbound setting reads as up. Bound codes below a fixed threshold are keyboard keys polled
     * with glfwGetKey. Codes at or above it are mouse buttons, and subtracting the same threshold
     * gives the GLFW button index; for example, threshold plus 1 polls button 1.
     */
    private boolean isButtonDown(long window) {
        if (!button.isBound()) return (0x9048CE70 ^ 0x9048CE70) != 0;
        int value = button.get();
        if (value < (0xF5D2F045 ^ 0xF5D2F3AD)) {
            return GLFW.glfwGetKey(window, value) != (0x60147725 ^ 0x60147724)
                ? (0x874F2D47 ^ 0x874F2D47) != 0
                : (0x4FDC0002 ^ 0x4FDC0003) != 0;
        }
        return GLFW.glfwGetMouseButton(window, value - (0x135EEBEC ^ 0x135EE804)) == (0x7EE81E87 ^ 0x7EE81E86)
            ? (0x8DB0C899 ^ 0x8DB0C898) != 0
            : (0x1076D8E ^ 0x1076D8E) != 0;
    }

    // Caches linked call sites and the bootstrap handle, one cell each.
    private static final class CallSiteLinker {
        /**
         * One slot per lookup: 0 is the button name, 1 the bootstrap handle, 2 the display name
         * and 3 the description; a slot is filled once and never cleared.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells =
            new java.util.concurrent.atomic.AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps only the first record stored in a cell; a thread that loses a race
         * returns the winner's record, so all callers see the same call site or error.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown on every call instead of retrying the link.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Runs the bootstrap with lookup, name, type and extra arguments, and accepts only a
         * CallSite whose target type equals the MethodType in arguments[2]. Errors pass through,
         * and any other throwable is wrapped in BootstrapMethodError, so callers only have to
         * handle LinkageError.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap,
                           Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) made).getTarget().type()
                    .equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap,
                               Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                    || bootstrap.type().parameterType(0)
                    != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity(
                        (Class<?>) arguments[2])
                    .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError. A LinkageError cause
         * is returned as is. IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to their Error counterparts, and anything else maps to
         * IncompatibleClassChangeError, with the original cause attached.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error;
            error = new IncompatibleClassChangeError(thrown.getMessage());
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
         * Rethrows any throwable unchecked; the declared RuntimeException return only lets callers
         * write throw pass(...) so the compiler sees that path end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(
                Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Links cell 0 on first use, then invokes the call site's target with no arguments, expecting
     * a String per textType; a failed link is cached and rethrown on each call.
     */
    private static String buttonName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The trailing strings and ints go unchanged to the bootstrap method as its extra
                // arguments, matching linkType.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(linkHandle(), java.lang.invoke.MethodHandles.lookup(), "IIIIliiIiIIlilIllliIIliiIllIiIIliIiillIiilliiiilIiiIiiilliiIll", textType(), "Sd7GtPuglFAY78luS/FtmlABjjk/zAoZMx5uBevgb7MTlHOCKJ/zcQ==", "CTSgHelfmjUHljUfTFnKfZiZfvZ9BSEK8jfNl0ZDxB0=", 303, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call shape to match textType exactly, hence the String cast
            // and empty argument list; anything the target throws is passed on unchanged through
            // pass.
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); }
    }

    /**
     * Resolves the bootstrap method once through findStatic with linkType's signature and caches
     * it in cell 1. Reflective failures are converted by failure before caching, so each later
     * call rethrows the same error.
     */
    private static java.lang.invoke.MethodHandle linkHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }

    /**
     * Bootstrap signature is Lookup, name, MethodType, two Strings and two ints, returning a
     * CallSite; it must match the argument lists built in the three lookups.
     */
    private static java.lang.invoke.MethodType linkType() {
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, new Class<?>[] { java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, String.class, int.class, int.class });
    }

    /**
     * Type of the linked call sites: no parameters and a String result, which invokeExact in the
     * lookups depends on.
     */
    private static java.lang.invoke.MethodType textType() {
        return java.lang.invoke.MethodType.methodType(String.class, new Class<?>[] {});
    }

    /**
     * Same scheme as buttonName, using cell 2.
     */
    private static String buttonDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(linkHandle(), java.lang.invoke.MethodHandles.lookup(), "liliIiiilIllliliiIIlIilIIiilIIlIlIiIlIiIIlIliiiIIlliIIiliiiIIliiIIl", textType(), "deJ4iLp4jg3GVCeBiS3pytB67Hn9D/OGHbvGuE94I8Ul6g==", "kfnpj8GpHjUW6zrfXZw0uQc+r7jXT7akjIS0jOWrPVc=", 304, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); }
    }

    /**
     * Same scheme as buttonName, using cell 3; all three share linkHandle, so a failed bootstrap
     * lookup surfaces in each of them.
     */
    private static String buttonDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(linkHandle(), java.lang.invoke.MethodHandles.lookup(), "IiIiiIiilliliIllIIIiiillIIiIiiIIiiililiiIIiIiIiIIiiIIIllIllliIllIiliIlIlIiilllIIliIlillii", textType(), "zfYajruX0w1zJb9FNXt7BmdbQPUfDGuWRGqV0KOIcvJJWnGPPt/IBHgwXMW+BBXJqeatyuiW5BW5HJgOCSifCmK28JqTpGUPODuEBCK99LsbJoGtwkp6ZtTjaM+wnNeT", "1vpVcb9PJy9tYuNMuBMtSl4VVXv598UpB9nSJ+qSK7k=", 305, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); }
    }
}
