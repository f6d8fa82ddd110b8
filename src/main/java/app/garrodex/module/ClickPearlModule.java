/*
 * Throws an item chosen by a class_1802 filter when the bound key is pressed, by running a short
 * tick-driven state machine. The static onKey hook checks the bind and calls startSwap, which
 * finds the item in the hotbar or main inventory and sets step and stepDelay. onTick then walks
 * steps 0 to 2: select or swap the item in, use it with class_1268.field_5808, then swap back and
 * restore the original hotbar slot. Setting and message strings come from call sites linked lazily
 * through BootstrapHost and cached in CallSiteLinker cells.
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
import java.util.function.Predicate;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_490;

/**
 * Бросает эндер-пёрл по нажатию клавиши. Если пёрл лежит в инвентаре,
 * он на время броска меняется местами с текущим слотом хотбара,
 * после броска возвращается исходный слот.
 */
@ModuleInfo(
    name = "Click Pearl",
    id  = "click_pearl",
    description = "Бросает эндер-пёрл по нажатию клавиши",
    category = ModuleCategory.UTILS
)
public class ClickPearlModule extends Module {
    /**
     * Set by the constructor so the static onKey hook can reach the module; if more than one
     * instance is built, the last one wins.
     */
    private static ClickPearlModule INSTANCE; // статик сингл-тон

    /**
     * Registered through add() with -1 as its default key.
     */
    private final KeyBindSetting bind = add(new KeyBindSetting(
        bindName(),
        bindDisplayName(),
        -1
    ));

    /* состояние пошагового броска (-1 — простой) */
    private int step        = -1;
    /**
     * Ticks to wait before the current step runs; onTick post-decrements it, so a value of 2 runs
     * the step on the third tick.
     */
    private int stepDelay   = 0;
    /**
     * Hotbar index selected when the throw began; step 2 restores it.
     */
    private int originalSlot;
    /**
     * Hotbar index the item is used from: the item's own hotbar slot, or originalSlot when it
     * comes from the inventory.
     */
    private int targetSlot;
    /**
     * Inventory index of the item being swapped in, or -1 when it is already in the hotbar; the -1
     * also tells steps 0 and 2 to skip swapping.
     */
    private int invSlot     = -1;

    public ClickPearlModule() {
        INSTANCE = this;
    }

    //
    //  обработчик нажатия клавиши
    //

    public static void onKey(int key) {
        // Checks run cheapest first; any failure ignores the key.
        if (INSTANCE == null || !INSTANCE.isEnabled()) return;
        if (!INSTANCE.bind.isKey(key))     return;
        if (!PlayerUtils.inGame())         return;
        INSTANCE.startSwap();
    }

    /** ищет пёрл в хотбаре или инвентаре и запускает бросок */
    private void startSwap() {
        // Ignores repeat presses until step 2 sets step back to -1, so originalSlot cannot be
        // overwritten mid-throw.
        if (step >= 0) return; // бросок уже идёт

        Predicate<class_1799> pearlFilter = s -> s.method_31574(class_1802.field_8634);

        // Read before searching so the inventory path can reuse it as the swap target.
        originalSlot = mc.field_1724.method_31548().field_7545;

        java.util.Optional<Integer> hotbarSlot = PlayerUtils.findHotbar(pearlFilter);
        // The hotbar case needs no swap, so it starts after a shorter delay: 2 means step 0 runs
        // on the third tick.
        if (hotbarSlot.isPresent()) {
            targetSlot = hotbarSlot.get();
            invSlot    = -1;
            step       = 0;
            stepDelay  = 2;
            return;
        }

        // Reached only when the hotbar holds no match; an empty result prints a chat message and
        // leaves the module idle.
        java.util.Optional<Integer> invPearl = PlayerUtils.findInventory(pearlFilter);
        if (invPearl.isEmpty()) {
            PlayerUtils.clientMessage(noPearlMessage());
            return;
        }

        int slot = invPearl.get();
        // только слоты основного инвентаря (9–35)
        if (slot < 9 || slot > 35) return;

        // With targetSlot equal to originalSlot, the item is swapped into the selected hotbar
        // slot, and step 0's later slot assignment changes nothing.
        invSlot    = slot;
        targetSlot = originalSlot;
        step       = 0;
        stepDelay  = 3;
    }

    @Override
    public void onTick() {
        // Leaving the game mid-throw drops the whole sequence and turns silent inventory off.
        if (!PlayerUtils.inGame()) { resetState(); return; }
        // step -1 означает простой
        if (step < 0) return;

        // Runs on every active tick, including delay ticks, for as long as a throw is in progress.
        zeroLook();
        if (stepDelay-- > 0) return;

        switch (step) {
            case 0 -> {
                // If the current screen is not a class_490, one is opened with silent inventory on
                // first; both are undone only when swapToHotbar reports success.
                if (invSlot >= 0) {
                    if (!(mc.field_1755 instanceof class_490)) {
                        PlayerUtils.setSilentInventory(true);
                        mc.method_1507(new class_490(mc.field_1724));
                    }
                    if (PlayerUtils.swapToHotbar(invSlot, targetSlot)) {
                        PlayerUtils.setSilentInventory(false);
                        mc.method_1507(null);
                    }
                }
                // In the hotbar case this selects the item's slot; in the inventory case
                // targetSlot already equals the selected slot.
                mc.field_1724.method_31548().field_7545 = targetSlot;
                step = 1; stepDelay = 2; // задержка перед броском
            }
            case 1 -> {
                // Skipped when field_1761 is null, but step still advances, so the slot is
                // restored either way.
                if (mc.field_1761 != null)
                    mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808);
                step = 2; stepDelay = 2; // задержка перед возвратом слота
            }
            case 2 -> {
                // Repeats step 0's swap on the same pair so the items return to where they
                // started.
                if (invSlot >= 0) {
                    if (!(mc.field_1755 instanceof class_490)) {
                        PlayerUtils.setSilentInventory(true);
                        mc.method_1507(new class_490(mc.field_1724));
                    }
                    if (PlayerUtils.swapToHotbar(invSlot, targetSlot)) {
                        PlayerUtils.setSilentInventory(false);
                        mc.method_1507(null);
                    }
                }
                // Setting step to -1 makes onTick return early and lets startSwap accept the next
                // press.
                mc.field_1724.method_31548().field_7545 = originalSlot;
                step = -1; // idle
            }
            default -> {}
        }
    }

    @Override
    protected void onDisable() {
        // Disabling mid-throw leaves originalSlot unrestored; only the state is cleared.
        resetState();
    }

    /**
     * Clears the state startSwap and onTick depend on and turns silent inventory off, in case a
     * swap never succeeded.
     */
    private void resetState() {
        step = -1; stepDelay = 0; invSlot = -1;
        PlayerUtils.setSilentInventory(false);
    }

    /** обнуляет ввод движения игрока */
    private void zeroLook() {
        // Returns early when either object is null; otherwise zeroes both float fields of
        // field_3913.
        if (mc.field_1724 == null || mc.field_1724.field_3913 == null) return;
        mc.field_1724.field_3913.field_3905 = 0.0f;
        mc.field_1724.field_3913.field_3907 = 0.0f;
    }

    /**
     * Links cell 0 on first use; the returned CallSite has type getterType(), so invokeExact with
     * no arguments and a String cast matches it exactly.
     */
    private static String bindName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIliiiliiiIlliiiliillilIIiIliiIIliIiilIlIlIiiiiliililllIillii", getterType(), "zdCo1N8Gb+svFbEYWIRKdNpsQ4WdCJzpnaE6I2BFSEZ/UE9+EpL2yF6/", "+SClICrjyUYvanVtk/XnTBj7fatAMidcdRilOrvCDt8=", 306, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }

        try {
            // A LinkageError cached by keep is rethrown here through get() on every call; other
            // throwables pass through unchanged via pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Resolved once into cell 1 and shared by the three string getters; a lookup failure is stored
     * as a LinkageError and rethrown on each later call.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapMethodType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Parameters match, in order, the arguments passed to site: lookup, name, MethodType, two
     * strings and two ints.
     */
    private static MethodType bootstrapMethodType() {
        Class<?>[] params = new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, Integer.TYPE, Integer.TYPE };
        return MethodType.methodType(CallSite.class, params);
    }

    private static MethodType getterType() {
        Class<?>[] params = new Class<?>[] {};
        return MethodType.methodType(String.class, params);
    }

    /**
     * Same pattern as bindName, using cell 2.
     */
    private static String bindDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "illiliiIlIIIiiliIIlliiiiIIiiIIiIliIiIIlIIiIlIiillliliiIiIiiliiIlIiIIIiIiliIIlIilliiliIIllIiIII", getterType(), "wXeXvlB1fdGoH2qMvaYkBMvNg2E8o+idzW8909kxVHE=", "26PZwGuzQcUKXIiXQzRqMRfjkG0ZOfTTGDZPgY5Dbcw=", 307, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Same pattern as bindName, using cell 3; the result is the chat text shown when no item is
     * found.
     */
    private static String noPearlMessage() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "ilIiiIiIiIIIiillIlIiiilIlillliIiIIIliiliIllilliIiIIiiIiliI", getterType(), "r3taV0pkFY9icGXoe6xBpYAFEraalvsLXNudGkcsUVJWvDMGiQxg3e6TVPRdX/PNwjD9ov1VyjW4RKWfbV11mWT2Z17ypSxXa4vhECFJFtjP22lC", "f5+2gjS6sDVkgGivXZBen+eBFKSiHDZoSVhnCnoNmF0=", 308, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Holds either a linked value or the LinkageError that linking raised, so success and failure
     * are both cached per cell.
     */
    private static final class CallSiteLinker {
        /**
         * Four cells: 0 bindName, 1 bootstrap handle, 2 bindDisplayName, 3 noPearlMessage.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells = new java.util.concurrent.atomic.AtomicReferenceArray(4);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first stored result if two threads link at once; the returned
         * entry is whatever the cell holds afterward.
         */
        static CallSiteLinker keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new CallSiteLinker(value, error));
            return cells.get(slot);
        }

        /**
         * Rethrows the stored error instead of returning null.
         */
        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        /**
         * args[2] is the requested MethodType, so the CallSite's target must have exactly the type
         * the caller will invokeExact with.
         */
        static Object site(MethodHandle target, Object... args) {
            try {
                Object site = target.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                // Errors escape unchanged, while any other throwable, including these checks, is
                // wrapped in BootstrapMethodError.
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle target, Object... args) {
            try {
                if (target.type().parameterCount() < 2 || target.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(target.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Later checks override earlier ones, so a NoSuchMethodException becomes
         * NoSuchMethodError, and any other type falls back to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            // Chains the original cause when there is one, otherwise the exception itself.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * The unchecked cast lets any throwable, including a checked one, leave without a throws
         * clause; the RuntimeException return type only lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
