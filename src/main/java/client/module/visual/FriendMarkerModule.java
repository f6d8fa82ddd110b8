/*
 * Draws a marker above each player on the friend list during world rendering while the module is
 * enabled. The constructor publishes the instance in a static field, which the static render hook
 * reads each frame. The hook filters the world's players by liveness, view frustum, distance and
 * friendship before drawing. The colour setting's name, display name and description come from
 * lazily linked call sites, each cached once per slot in a shared atomic array, together with any
 * linkage failure.
 */
package client.module.visual;

import config.setting.ColorSetting;

import app.linkage.EntityBeamRenderer;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.command.builtin.social.friend.FriendCommand;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;

@ModuleInfo(
        name        = "Friend Marker",
        id          = "friend_marker",
        description = "Кристалл над друзьями",
        category    = ModuleCategory.VISUAL
)
public class FriendMarkerModule extends Module {

    /**
     * Set by the constructor and read by renderInWorld; it stays null until a module is
     * constructed, so the hook does nothing before then, and the last instance constructed wins.
     */
    private static FriendMarkerModule INSTANCE;

    /**
     * Runs the three string methods during construction, so linking happens the first time a
     * module is built; a linkage failure there fails the constructor.
     */
    public final ColorSetting color = add(new ColorSetting(
            colorName(), colorDisplayName(), colorDescription(),
            0xFF68D8FF));

    public FriendMarkerModule() { INSTANCE = this; }

    /** Рендерит кристалл над игроками-друзьями. */
    public static void renderInWorld(WorldRenderContext context) {
        FriendMarkerModule module = INSTANCE;
        // Checked every frame, so disabling the module stops drawing with no extra teardown.
        if (module == null || !module.isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (context.matrixStack() == null || context.tickCounter() == null) return;

        float tickDelta = context.tickCounter().method_60637(true);
        // The mask drops the alpha byte, so the default 0xFF68D8FF gives 0x68D8FF as the primary
        // colour.
        int primaryRgb = module.color.get().intValue() & 0xFFFFFF;
        int mixedRgb = EntityBeamRenderer.mixColor(primaryRgb, 0xFFFFFF, 0.45f);
        // Uses the camera position when the context has a camera and falls back to the local
        // player's position otherwise.
        class_243 cameraPos = context.camera() != null
                ? context.camera().method_19326()
                : mc.field_1724.method_19538();

        for (class_1657 player : mc.field_1687.method_18456()) {
            // Skips the local player so no marker is drawn over one's own head, along with players
            // that fail either entity-state check.
            if (player == null || player == mc.field_1724 || !player.method_5805() || player.method_31481()) continue;

            // Grows the bounding box by 1.2 vertically and 0.35 horizontally so the space above
            // the head counts in the frustum test, and a marker is not culled while its player's
            // body is off screen.
            class_238 box = player.method_5829().method_1009(0.35, 1.2, 0.35);
            if (context.frustum() != null && !context.frustum().method_23093(box)) continue;
            // Compares a squared distance, avoiding a square root: 9216 is 96 times 96, so players
            // more than 96 blocks from the camera are skipped.
            if (cameraPos.method_1025(player.method_19538()) > 9216.0)
                continue;

            // The name lookup comes after the geometric checks, so only players that are in view
            // and in range are checked against the friend list.
            if (!FriendCommand.isFriend(player.method_5477().getString())) continue;

            EntityBeamRenderer.renderMarkerAboveHead(
                    context.matrixStack(), player, 1.0f, tickDelta,
                    primaryRgb, mixedRgb, 0.95f, 0.32f);
        }
    }

    // Строки настроек разрешаются через invokedynamic-загрузчик при первом обращении.
    private static String colorName() {
        // Slot 0 is filled on first use; under concurrent first calls keep returns whichever entry
        // was stored first, so every caller shares one call site.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiliIiiIiiiiIlIiIlIliiiIiiilliIIililIiIliIlliilIiIilliIiIilIiIlIlll", stringSiteType(),
                        "jzzToa/3xqHCLXB9ZswGFm0NeVkrTNj+n5yGEVEY6VM/nN5x",
                        "YB1U7tBdisWqQlvYQlIKBa0YR3wql35/plWghq04RWQ=", 873, 6), null);
            } catch (LinkageError error) {
                // Storing the error instead of a site makes every later call rethrow the same
                // failure without trying to link again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target's type to be exactly no arguments returning String,
            // which site has already checked against stringSiteType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows checked and unchecked throwables unchanged; its return type lets this
            // be written as a throw statement.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the looked-up static method on BootstrapHost, shared by all three string
        // methods.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into matching linkage errors so they can
                // be cached and rethrown like other failures.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Matches the seven arguments passed through site: lookup, name, site type, two strings
        // and two ints, returning a CallSite.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringSiteType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String colorDisplayName() {
        // Same lazy pattern as colorName, using slot 2.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliiilIlilIIIilIiIIlIiIiiIiiIlliIIlliIIiIiIIIIIIi", stringSiteType(),
                        "gj4/CkW2CQmm+j/Hlnw9PnpkbnzTPxwhwVifevmB2A93", "7k5eHwOAPXjNLmEFLG8ilvrdlagvU+PlcCOUf8bzSDU=",
                        874, 4), null);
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

    private static String colorDescription() {
        // Same lazy pattern as colorName, using slot 3.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llliIiiilIIIiiilllIIIiliIiIliIIiIIlIiiiliiIIlliIIIIiIIllIiIllliIliIliIiIliiiiIliliiiiI",
                        stringSiteType(),
                        "DqZW22cXtWPlC+c3V8Ru1YBU2lVLb1KtprPvclKr8GCmtKSc+IVKcXZoEhyuPA7JZXqClkk5dfQQP/fWenAaNw==",
                        "I5kK293DDa5yFnyzEsd5isAWCVeDlTB6PUZivF92zxQ=", 875, 2), null);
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

    // Кэш связанных call site и ошибок связывания.
    private static final class Linkage {
        /**
         * Four slots, one for each lazily linked value; a null slot means not yet attempted.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // An entry holds either a value or an error; a stored error is thrown again on each
            // access.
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
                // arguments[0] is the lookup and arguments[1] the name, so arguments[2] is the
                // requested site type; a site whose target type differs is rejected.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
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
            // A cause that is already a LinkageError is returned as it is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Starts from IncompatibleClassChangeError and replaces it with the error matching the
            // exception type; for example, NoSuchMethodException becomes NoSuchMethodError.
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
            // Keeps the underlying cause, or the exception itself when it has none, for
            // diagnostics.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast lets a checked throwable escape without being declared or
            // wrapped.
            throw (T) thrown;
        }
    }
}
