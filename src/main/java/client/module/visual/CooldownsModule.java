/*
 * Draws each item's remaining cooldown, in seconds, as small colored text over slots: once for the
 * nine hotbar positions and once for the player's own slots in an open handled screen. Both static
 * entry points return early unless a constructed, enabled instance exists and mc.field_1724 is
 * non-null. They then compute slot coordinates and pass each stack to drawCooldownOverlay, which
 * reads the seconds left from the cooldown manager's tick state and picks a color and a format.
 * The two format strings come from call sites linked on first use through the Linkage cells, where
 * the first stored result or failure per cell is kept and reused.
 */
package client.module.visual;

import app.render.font.FontStyle;

import text.render.FontRenderer;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

/**
 * CooldownsModule - предметные кулдауны в хотбаре и открытом инвентаре.
 */
@ModuleInfo(
    name = "Cooldowns",
    id = "cooldowns",
    description = "Таймер КД предметов",
    category = ModuleCategory.VISUAL
)
public class CooldownsModule extends Module {
    /**
     * Set by the constructor so the static render hooks can reach the module; the last instance
     * built wins, and before any is built both hooks draw nothing.
     */
    private static CooldownsModule INSTANCE;

    public CooldownsModule() {
        INSTANCE = this;
    }

    public static void renderHotbarOverlay(net.minecraft.class_332 context, float tickDelta) {
        if (INSTANCE == null || !INSTANCE.isEnabled() || mc.field_1724 == null) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();
        // Slots are 20 pixels apart starting 90 left of center; with width 320 and height 240,
        // slot 0 lands at (70, 221) and slot 8 at (230, 221).
        int x = width / 2 - 90;
        int y = height - 16 - 3;
        for (int s = 0; s < 9; s++) {
            drawCooldownOverlay(context, tickDelta, mc.field_1724.method_31548().method_5438(s), x + s * 20, y);
        }
    }

    public static void renderInventoryOverlay(net.minecraft.class_332 context, float tickDelta, net.minecraft.class_465<?> screen) {
        if (INSTANCE == null || !INSTANCE.isEnabled() || mc.field_1724 == null) {
            return;
        }

        // The cast throws ClassCastException unless the screen implements HandledScreenAccessor;
        // its x and y are the origin that each slot's own offsets are added to.
        fun.quasaza.mixins.accessors.HandledScreenAccessor accessor = (fun.quasaza.mixins.accessors.HandledScreenAccessor) screen;
        int x = accessor.enough$getX();
        int y = accessor.enough$getY();
        for (net.minecraft.class_1735 slot : screen.method_17577().field_7761) {
            // The comparison is by identity, so only slots backed by the very object from
            // mc.field_1724.method_31548() are drawn; slots whose method_7681() is false are
            // skipped too.
            if (slot.field_7871 == mc.field_1724.method_31548() && slot.method_7681()) {
                drawCooldownOverlay(context, tickDelta, slot.method_7677(), x + slot.field_7873, y + slot.field_7872);
            }
        }
    }

    private static void drawCooldownOverlay(net.minecraft.class_332 context, float tickDelta,
                                            net.minecraft.class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }

        float progress = getCooldownProgress(stack.method_7909(), tickDelta);
        // Zero covers no cooldown, no entry, and a cooldown already past its end tick, so nothing
        // is drawn.
        if (progress <= 0.0f) {
            return;
        }

        int color = getProgressColor(progress);
        // This threshold is inclusive while the color bands are strict, so exactly 1.0 second gets
        // the large format but the 0xFFFFFF66 color.
        String label = progress >= 1.0f ? String.format(largeValueFormat(), progress) : String.format(smallValueFormat(), progress);
        FontRenderer.drawText(context, label,
            x + 1.0f, y - 1.0f, 6.0f, color, FontStyle.SEMIBOLD);
    }

    // Remaining cooldown in seconds (20 ticks per second)
    private static float getCooldownProgress(net.minecraft.class_1792 item, float tickDelta) {
        net.minecraft.class_1796 manager = mc.field_1724.method_7357();
        // When method_7904 is false this returns zero without reading the entries map.
        if (!manager.method_7904(item.method_7854())) {
            return 0.0f;
        }

        fun.quasaza.mixins.accessors.ItemCooldownManagerAccessor accessor =
            (fun.quasaza.mixins.accessors.ItemCooldownManagerAccessor) manager;
        // The map is keyed by the value of item.method_40131().method_40237().method_29177(); a
        // missing entry counts as no cooldown.
        Object entry = accessor.enough$getEntries().get(item.method_40131().method_40237().method_29177());
        if (entry == null) {
            return 0.0f;
        }

        int endTick = ((fun.quasaza.mixins.accessors.ItemCooldownEntryAccessor) entry).enough$getEndTick();
        // Adding tickDelta to the current tick gives a smooth countdown; end tick 140, tick 100
        // and tickDelta 0.5 leave 39.5 ticks, or 1.975 seconds, and Math.max keeps past-due
        // entries at zero.
        return Math.max(0.0f, endTick - (accessor.enough$getTick() + tickDelta)) / 20.0f;
    }

    /**
     * Above 2 seconds gives 0xFFFF4D4D, above 1 gives 0xFFFFA53A, above 0.45 gives 0xFFFFFF66, and
     * anything lower, such as 0.3, gives 0xFF7CFF7C.
     */
    private static int getProgressColor(float progress) {
        if (progress > 2.0f) {
            return 0xFFFF4D4D;
        }
        if (progress > 1.0f) {
            return 0xFFFFA53A;
        }
        if (progress > 0.45f) {
            return 0xFFFFFF66;
        }
        return 0xFF7CFF7C;
    }

    // Lazily linked call sites and method handles, cached per cell
    private static final class Linkage {
        /**
         * Cell 0 holds the large-format call site, cell 1 the bootstrap handle and cell 2 the
         * small-format call site; a null cell is not yet linked.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(3);

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty cell, so when threads race the first stored Linkage
         * wins and every caller gets that same object back from the final read.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown again on every call, so a failed link is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The bootstrap result must be a CallSite whose target type equals the requested type in
         * arguments[2]; Errors pass through unchanged and any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * The bootstrap must take at least two parameters with a Lookup first; its result goes
         * through an identity handle for the class in arguments[2], which converts it to that type
         * or throws.
         */
        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is; IllegalAccessException, NoSuchMethodException
         * and NoSuchFieldException map to their Error counterparts, and anything else maps to
         * IncompatibleClassChangeError.
         */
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
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Callers write throw Linkage.rethrow(...) so the compiler sees a throw, though this
            // line always throws first.
            throw (T) thrown;
        }
    }

    /**
     * The static method found on BootstrapHost is cached in cell 1, and so is any reflective
     * failure after conversion by Linkage.failure, so later calls rethrow the same error.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }

    /**
     * The leading Lookup, String and MethodType are what site passes first; the two strings and
     * two ints match the extra arguments given by the format methods.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class,
                String.class, String.class, int.class, int.class};
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
    }

    /**
     * A no-argument method returning String, used both as the requested call-site type and as the
     * type invokeExact below must match.
     */
    private static java.lang.invoke.MethodType stringType() {
        Class<?>[] parameters = {};
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    // Format string used for values of at least one
    private static String largeValueFormat() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Only LinkageError is caught, so a BootstrapMethodError from site, or the error
                // stored for cell 1, is cached in this cell too.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iIIliilIiIiIIIillIillIlIiliiiIIIillIIIllIIliiliIiilIliliIilliIllillillIIilIlIIiIiIi", stringType(), "ryFGgotLYOu+F0/aAq5MaRamyrym+dlB3MkN3s7pnMA=", "87n/plYn9Q/QS+8uNhSrNy4kRq5UvwuebtaCCDXAPgE=", 692, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The (String) cast makes the call's type exactly no arguments to String, as
            // invokeExact requires; anything the target throws passes on unchanged.
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    // Format string used for values below one
    private static String smallValueFormat() {
        // Uses cell 2 with its own arguments but otherwise links and invokes exactly like
        // largeValueFormat.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lIiliiIIillIiIIiIIIillIIiIiIliliIlIIiilIIlIIIllliIliIIIilIlIllIlillIlIl", stringType(), "pZXfpezHfuwm9x5kP8PuTmgCE9oopAV/7lcG7sguhPk=", "L6c2Te3AQavmg2dxnfomeewzmzjfIJg+HcdpEYBPwQc=", 693, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }
}
