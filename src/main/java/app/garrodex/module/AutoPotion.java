/*
 * Drinks potions on each game tick when a tracked effect is missing or running low, and puts the
 * player's state back afterwards. onTick searches the hotbar for a matching potion, remembers the
 * selected slot and use binding once, selects the potion and holds the binding until no slot
 * qualifies; restoreState then writes the remembered values back. The three fields usingPotion,
 * previousSlot and previousUseKey carry that state between ticks. The setting labels come from
 * static helpers that each link a call site once through a shared bootstrap handle and cache the
 * outcome in Linkage$.
 */
package app.garrodex.module;

import config.setting.BooleanSetting;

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

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

@ModuleInfo(
        name = "AutoPotion",
        id = "auto_potion",
        description = "\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u044c\u0451\u0442",
        category = ModuleCategory.UTILS
)
public class AutoPotion extends Module {
    /**
     * Both toggles default to true and are registered through add while the instance is being
     * constructed, so their labels are resolved at that point.
     */
    private final BooleanSetting invisibility = add(new BooleanSetting(
            invisibilityName(),
            invisibilityDisplayName(),
            invisibilityDescription(),
            true
    ));

    private final BooleanSetting speed = add(new BooleanSetting(
            speedName(),
            speedDisplayName(),
            speedDescription(),
            true
    ));

    /**
     * True from the tick that first selects a potion until restoreState runs; it keeps the saved
     * slot and binding from being overwritten by values the module set itself.
     */
    private boolean usingPotion;
    /**
     * -1 means no slot is saved, and restoreState then leaves the selection alone.
     */
    private int previousSlot = -1;
    private boolean previousUseKey;

    @Override
    public void onTick() {
        if (!isInGame()) {
            return;
        }

        // Sampled only while idle, so the saved value is the player's own and never the true
        // written below.
        if (!usingPotion) {
            previousUseKey = mc.field_1690.field_1904.method_1434();
        }

        int invisibleSlot = -1;
        int speedSlot = -1;

        // The effect is checked before the hotbar is searched, so a full-duration effect costs no
        // scan.
        if (invisibility.get() && hasEffect(class_1294.field_5905)) {
            invisibleSlot = findEffectSlot(class_1294.field_5905);
        }
        if (speed.get() && hasEffect(class_1294.field_5904)) {
            speedSlot = findEffectSlot(class_1294.field_5904);
        }

        // Invisibility wins over speed: with invisibleSlot -1 and speedSlot 3, slot becomes 3;
        // with both found, the invisibility slot is used.
        int slot = invisibleSlot != -1 ? invisibleSlot : speedSlot;
        // Nothing to drink, or both toggles off, ends any running use and returns without touching
        // the hotbar.
        if (slot == -1) {
            restoreState();
            return;
        }

        // The current selection is saved before selectHotbar changes it, and only on the first
        // tick of a run.
        if (!usingPotion) {
            previousSlot = mc.field_1724.method_31548().field_7545;
        }
        PlayerUtils.selectHotbar(slot);
        // The binding is written true on every tick of the run, not only the first.
        mc.field_1690.field_1904.method_23481(true);
        usingPotion = true;
    }

    @Override
    protected void onDisable() {
        // Without this, a disable in the middle of a run would leave the potion selected and the
        // binding held.
        restoreState();
    }

    // True when the effect is absent or has 200 ticks or less left.
    private boolean hasEffect(class_6880<class_1291> effect) {
        class_1293 instance = mc.field_1724.method_6112(effect);
        return instance == null || instance.method_5584() <= 200;
    }

    private int findEffectSlot(class_6880<class_1291> effect) {
        // Only stacks of the one item type compared here qualify, and they must also carry the
        // effect; -1 stands for no match.
        return PlayerUtils.findHotbar(stack -> stack.method_31574(class_1802.field_8574) && stackHasEffect(stack, effect)).orElse(-1);
    }

    private boolean stackHasEffect(class_1799 stack, class_6880<class_1291> effect) {
        // A stack without this component cannot hold the effect.
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        if (contents == null) {
            return false;
        }
        // The stack's own effect list is checked first; a match there skips the holder lookup.
        for (class_1293 instance : contents.comp_2380()) {
            if (instance.method_5579().equals(effect)) {
                return true;
            }
        }
        // Otherwise the effects of the optional holder are searched, and an empty optional yields
        // false.
        return contents.comp_2378()
                .map(holder -> holder.comp_349().method_8049().stream().anyMatch(instance -> instance.method_5579().equals(effect)))
                .orElse(false);
    }

    private void restoreState() {
        // Makes the call a no-op while idle, so onTick can call it on every tick that finds
        // nothing.
        if (!usingPotion) {
            return;
        }
        if (previousSlot >= 0) {
            PlayerUtils.selectHotbar(previousSlot);
        }
        mc.field_1690.field_1904.method_23481(previousUseKey);
        // Clearing both fields makes the next run save fresh values.
        usingPotion = false;
        previousSlot = -1;
    }

    private static String invisibilityName() {
        // Cell 0 holds the linked call site, or the error linking failed with; after the first
        // call the lookup is only this read.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // site rejects a target whose type differs from stringType, a String with no
                // arguments. The exact cast and invokeExact below rely on that match.
                linked = Linkage$.keep(0,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIiiiiillIiiilllIiilllIIiliiiiIliIlIiIIIIIlilIiiIilllllIl", stringType(),
                        "7KElc6m7L+TN40e4jwRuB/OtyEpim/AsR8lycF2i2g+bXNSlbxJ7dlFYJogu7k+fbxw=",
                        "2SmkJCDoFhwsHwt06Sldt4UjFOq9/iBk1aZKg2+iH7Q=", 281, 7), null);
            } catch (LinkageError error) {
                // The failure is cached, so each later call rethrows the same error without
                // retrying the bootstrap.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // site has already checked the target type, so a linked target here always matches the
            // String-with-no-arguments shape invokeExact requires.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any throwable from the target, checked or not, is rethrown unchanged through pass.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Looked up once in cell 1 and shared by all six sites. Its signature must match the seven
     * parameters of bootstrapType.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // The order is lookup, name, type, two strings and two ints, matching the arguments each
        // site call passes after the handle.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invisibilityDisplayName() {
        // Same pattern as invisibilityName, using cell 2.
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilIIiIilIiiIIIIlIlIIIllIIllliIIlIlIliiIllIlilIlilIlIlIiIlIIiilI", stringType(),
                        "jMiEXjlNlG2myCNQFRdKPVyk88W3HXN4ITJDeiIwr1U3IJRAVlM/TA==",
                        "7sOZHIh3+nkaR9jQ0btUHwE7Lgv9hWDAnOTxXcgWCz8=", 282, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            // A cached LinkageError is thrown by get before the target is reached.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invisibilityDescription() {
        // Cell 3 caches this label's site.
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilliliiiIlIlillIIIIlIiiIIillIlIIIIilIiiIlIiilIIlIiilllIiliiiIli", stringType(),
                        "Fl25lBa8UeaTNweAKbiXiDOLR4rbgQTPO2ZsJIFi7NtChfqr7ntX5XXV6NfC/K7I+uJb3WFL8qXBkqB/UPo6SO6HFqUBGg==",
                        "YCJ7vIwIGPGDnZr/Iy5ODBD4j9XTnHstThG4LpGNGQk=", 283, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String speedName() {
        // Cell 4 caches this label's site.
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIliilIliIiIlIilIIliiiiIllilIlliIIIlIliiillliilllilIlilllill", stringType(),
                        "1W5AjPrbSA5so5B2fsQH0PVLnTOCxEQqSy83jO/ktUWW5ywP21p6qw4Zfrc=",
                        "ccUR4hlo93HS9a3olg1JuiT/38pC/MkwyLfwWCRv6A0=", 284, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String speedDisplayName() {
        // Cell 5 caches this label's site.
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillIiIIiIlilllIiIiIliIliIiliIlllIiiiilllIlliiIliII", stringType(),
                        "yXUXNF6xBhGPrX9LMJ6gyIW73SfC7W7wnK77wP78K+Yh", "Wf5GfjgTc6w97ljrotLCY1mb11NculC2hlc+HoxB8dQ=",
                        285, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String speedDescription() {
        // Cell 6, the last of the seven cells, caches this label's site.
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllIilIIliIlIilllIIlillIIIIiIiIlIIlllllIilIliiiIIIIiliIliiiIIlIiI", stringType(),
                        "0kdlOYGvbKGMNkv49LTam+OX+noD1SCGzidtTxg1ar6UTFs4AUV1dSFkvqXj96JNJc6mMXy97Qgts/k7HqEeIA==",
                        "agBlIPldJpEhgKD1LAw7QAdv/V/nuBdLMMn6QEyMwwQ=", 286, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Caches the resolved bootstrap handle and call sites, or the linkage error they failed with.
    private static final class Linkage$ {
        /**
         * Seven cells: 0 and 2 to 6 hold call sites, and cell 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage$ keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first writer store; a racing thread gets back the stored
            // entry, so every caller sees one result per cell.
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is rethrown as the same error object on each read.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments[0] is the lookup, so arguments[2] is the expected method type checked
                // below.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A site whose target type differs, for example one returning Object, is rejected
                // here instead of failing later inside invokeExact.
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
                // Requires at least two parameters with a Lookup first, the shape a bootstrap
                // method takes.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // arguments[2] is read as a Class here, and the bootstrap result is passed through
                // identity for that class so it is converted to it.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already inside the exception is returned as is, with no new wrapper.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the fallback for any other subtype, such as
            // ClassNotFoundException; the three checks below match distinct classes, so at most
            // one replaces it.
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
            // A NoSuchMethodException with no cause yields a NoSuchMethodError whose cause is that
            // exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so a checked throwable leaves without being declared; the
            // RuntimeException return type only lets callers write throw, and nothing is ever
            // returned.
            throw (T) thrown;
        }
    }
}
