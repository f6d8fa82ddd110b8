/*
 * Calls mc.field_1724.method_7331() on a tick when the current screen is a class_418 or
 * method_5805() reports false. It can then clear the open screen and send a configured command.
 * onTick reads three settings and a respawned flag, which limits these actions to once per
 * occurrence; the flag is cleared when method_5805() is true again or the game is left. Setting
 * ids, names and descriptions come from static getters. Each getter links a CallSite through a
 * bootstrap handle on BootstrapHost and stores the outcome in the Linkage cell array, so the first
 * field initializer triggers that linking. Each getter and the handle own a fixed cell index from
 * 0 to 8.
 */
package app.garrodex.module;

import config.setting.BooleanSetting;
import config.setting.TextSetting;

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

import net.minecraft.class_418;

/**
 * Registers the module under the id auto_respawn in ModuleCategory.UTILS with an empty description
 * string.
 */
@ModuleInfo(name = "AutoRespawn", id = "auto_respawn", description = "", category = ModuleCategory.UTILS)
public class AutoRespawnModule extends Module {
    /**
     * The XOR evaluates to 1, so the closeScreen default is true; the field keeps whatever add
     * returns.
     */
    private final BooleanSetting closeScreen = add(new BooleanSetting(closeScreenId(), closeScreenName(), closeScreenDescription(), (0x10ba3bf3 ^ 0x10ba3bf2) != 0));
    /**
     * Here the XOR evaluates to 0, so the command step starts disabled.
     */
    private final BooleanSetting commandEnabled = add(new BooleanSetting(commandEnabledId(), commandEnabledName(), commandEnabledDescription(), (0x228641e6 ^ 0x228641e6) != 0));
    /**
     * The text default "/kit start" is passed twice and the numeric argument XORs to 64;
     * visibility is tied to commandEnabled through a method reference rather than a copied value.
     */
    private final TextSetting command = (TextSetting)add(new TextSetting(commandId(), commandName(), "\u041a\u043e\u043c\u0430\u043d\u0434\u0430 \u0431\u0435\u0437 /", "/kit start", 0x1b5af403 ^ 0x1b5af443, "/kit start")).visibleWhen(this.commandEnabled::get);
    /**
     * Set after the actions run; without it they would repeat on every tick for as long as the
     * trigger condition stays true.
     */
    private boolean respawned;

    @Override
    public void onTick() {
        // Outside a game mc.field_1724 is never read, and the flag is reset so a new session
        // starts without stale state.
        if (!isInGame()) {
            this.respawned = ((0x1f7bcad3 ^ 0x1f7bcad3) != 0);
            return;
        }
        // Trace: tick 1 the condition holds and the flag is false, so the actions run and the flag
        // is set; tick 2 the condition still holds but is skipped; tick 3 method_5805() is true,
        // so the flag is cleared for the next time.
        if (((this.mc.field_1755 instanceof class_418) || !this.mc.field_1724.method_5805()) && !this.respawned) {
            // Called first, so the screen change and the command below follow within the same
            // tick.
            this.mc.field_1724.method_7331();
            // Passing null to mc.method_1507 leaves no screen open when closeScreen is on.
            if (this.closeScreen.get().booleanValue())
                this.mc.method_1507(null);
            // The stored text is passed unchanged, so its form must match what
            // PlayerUtils.sendCommand expects.
            if (this.commandEnabled.get().booleanValue())
                PlayerUtils.sendCommand(this.command.get());
            this.respawned = ((0xadca7fce ^ 0xadca7fcf) != 0);
        }
        // Runs on every in-game tick after the check above, so if method_5805() is already true in
        // the tick the actions ran, the flag is cleared in that same tick.
        if (this.mc.field_1724.method_5805())
            this.respawned = ((0x1257b686 ^ 0x1257b686) != 0);
    }

    // Each text getter lazily links its call site through the bootstrap method and caches it.
    private static String closeScreenId() {
        // A null cell means no attempt yet; once a result or a failure is stored it is reused and
        // never retried.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // site invokes the handle with this lookup, the name, the ()String type, two
                // strings and two ints, matching the seven parameters of bootstrapType.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illllIlliiIIiiilIIiliiliIiIIIIlilIIIIillilIlilIliIlIIlIiililIiilIIlIiIiiiIiIiIi", stringGetterType(),
                        "VtiaL+qwZWkT6ffAqoysnAjUXfh4ArmziH2FQ3+NvZXV6wbt3Soia/aa7afnp4a8UynFAErJG4BsqCkR4mboCkrLdyFlJg==",
                        "jfuojPO9ZRPit2EUBYQtVtE3CN2DVpAvkUIHbioKPaE=", 295, 4), null);
            } catch (LinkageError error) {
                // site turns any non-Error throwable into a BootstrapMethodError, so each
                // bootstrap failure reaching here is cached and rethrown by get on every later
                // call.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The (String) cast and empty argument list give the symbolic type ()String that
            // invokeExact requires; site has already checked the target has exactly that type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged; the throw keyword only tells the
            // compiler the path ends.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 caches the handle, so BootstrapHost is searched once however many getters link.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // failure maps the reflective exception to a matching LinkageError so this cell
                // can hold it like any other linkage failure.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        // Must list the same seven argument types site passes, or invokeWithArguments fails and
        // the failure is wrapped as a BootstrapMethodError.
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringGetterType() {
        Class<?>[] parameters = {};
        // Serves both as the requested call-site type and as the type site compares each linked
        // target against.
        return MethodType.methodType(String.class, parameters);
    }

    private static String closeScreenName() {
        // Same pattern as closeScreenId with cell 2; cells 3 to 8 follow for the remaining getters
        // in order.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillIIIIlllliIlIIIiIlIlliIliliiiIIiIIllliIIlIiiliillIiiiilIliliIIilIIlIil", stringGetterType(),
                        "DpWeYGevI6HGgeSWcHaBY6ymCV0dy1WZ+ZgxBLDYOKfSjIroeDyOLw==",
                        "a2EEEEdZeEMhsdudPdxym6d15j/ug74GqY4Bwf1z5Iw=", 296, 1), null);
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

    private static String closeScreenDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlilliiIiiliiIiiIliIIIliIIIIiiliiIIIIIIIllIillilliilliiIiIiIIIillIliIllillIIlIIIilllliiIIiI",
                        stringGetterType(),
                        "TA1LyxkBg/jh4njK1hHUY+xPIow2M7B5YpVA4MJ9ZNACkyWV53V8OspXX/S4GyNnS8RlVhux86sbz2kIgr+lt9oL1epncXCJTAd6Ddpk1bqNq6+SysQ=",
                        "pM9P791zZX8lwRJ70+LlaagoT8IxH7xpfGGMORRkoW4=", 297, 1), null);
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

    private static String commandEnabledId() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilliIIiIliIiilIiIIillIIlliIliiiiIlllllIIIlIlliiIiiIiiliiIilIiIIiIIIIIliIllIilIIIilIiIIll",
                        stringGetterType(),
                        "rkWzwWAkJMGe3d679dri+jHfVKHoZ9dj8lY9VFcta3enApwaavC+Ai2NZxZTUYsSFWS2OfEAAyqMSu35enbhrCQK",
                        "D+BjcFMq96PcIBf2Z5yq7tL6bNvgpXlf8mN9E6C7k1Y=", 298, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String commandEnabledName() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIliIiiillilIliiIIlllllliiliIlIiIilIlIIIlIliIIililIIi", stringGetterType(),
                        "hjS0R4sf6/PFN19+tIjSJp5ti4jwRJOz6dXQWwOUhzjmhMU54sMXprLg5g==",
                        "J63tqdezKOGZlMA0QYb0DTQ+Gd9HtF5HAAIh1B+a8e8=", 299, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String commandEnabledDescription() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiIIilIiiIllIiilllillillIiiIiiIiiIIlIiiIIIlIliiIlIIliiiiill", stringGetterType(),
                        "a9FdLDPmFc6OZ7ez/rh3GxfFrHFe1+GbW+7FLd6haAMS0RScreaQRdv78dWqR1w4ivzog/DYq73JQldk0FFdbtWhHt3c37pLINYWWLMmoC/v1SiYUnpAZZVLXBspKW7rJg==",
                        "zSdsG3E1t3VbWt3pi+yKvLr2G9dK8Yhh9uNt6NkdYPI=", 300, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String commandId() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlIlliiiIIlilIillIIliiIilillIlIiIIlIlIllIllliIIIilIilliiiliiilIllIlilll", stringGetterType(),
                        "3ouQtEpICE4TpvlDYalccc4rfhZVrfwILYhVe7K47d+yFG+tvUf3RDOW",
                        "7vV4Bbh3Oz0UisEBeII7v9eW1oc226K2sFw1eArvoGY=", 301, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String commandName() {
        // Cell 8 is the last slot of the nine-element array, so another getter would need a larger
        // array.
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiIIIIiIllIliiliIlIlIlliIIiliIillIIlIliIiilIll", stringGetterType(),
                        "FRc4lrgjcpwn4JCTAK92dleGfGh7M/LHXqhinwgB/EtcywQ=",
                        "+33hk0FIDeHKGdaORh6ceyHhl5Nq/JKTiLjzewZABOw=", 302, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Cache cell holding either a linked value or the linkage error it failed with.
    private static final class Linkage {
        /**
         * Slots 0 to 8 each start null; an index past 8 throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(9);
        /**
         * Every keep call shown leaves one of value and error null.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet fills only an empty slot and the slot is read back, so racing threads all
         * return the first stored Linkage and a losing thread's result is dropped.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown as the same instance on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the array, so its order must line up with
                // bootstrapType.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType the caller asked for; a target of any other type
                // would make invokeExact fail later, so it is rejected here.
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
            // A cause that is already a LinkageError is returned as is, without wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the fallback, replaced below for three exception
            // types; e.g. a NoSuchMethodException without a cause yields a NoSuchMethodError whose
            // cause is that exception.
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

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // At call sites T is inferred as an unchecked type, so no throws clause is required,
            // and the declared return type lets callers write throw pass(...).
            throw (T) thrown;
        }
    }
}
