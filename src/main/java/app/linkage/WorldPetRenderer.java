/*
 * Draws the entity kept in vanillaAllay beside the local player and beside friends, but only while
 * the active ShoulderPet's creature matches a string resolved at runtime. renderWorldPet builds a
 * bobbing offset behind and beside the player's body, smooths it per entity id in SMOOTH_OFFSETS,
 * transforms the matrix stack and renders one reused entity whose state is reset first. The static
 * state (offset map, cached entity and its world, last cleanup time) is shared by every call and
 * released when the pet is off or the client has no player or world. resolve and factory link that
 * string lazily through a bootstrap method handle and cache both, including any linkage failure,
 * in CachedCallSite's two cells.
 */
package app.linkage;

import client.module.visual.ShoulderPet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.command.builtin.social.friend.FriendCommand;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_490;
import net.minecraft.class_7298;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class WorldPetRenderer {

    /**
     * Last smoothed offset per drawn player's entity id; replaced every frame for that player,
     * pruned by cleanupSmoothOffsets and emptied when the pet is off.
     */
    private static final Map<Integer, class_243> SMOOTH_OFFSETS = new HashMap<>();
    /**
     * vanillaAllay is reused only while vanillaAllayWorld is the same object as the client's
     * current field_1687.
     */
    private static class_7298 vanillaAllay;
    private static class_1937 vanillaAllayWorld;
    /**
     * Starts at 0, so the first cleanup that meets the size condition runs immediately.
     */
    private static long lastCleanupMs = 0L;

    private WorldPetRenderer() {}

    public static void renderWorldPet(int playerEntityId, class_4050 pose, class_4587 matrixStack,
                                      class_4597 vertexConsumerProvider, int light) {
        ShoulderPet activePet = ShoulderPet.active();
        class_310 client = class_310.method_1551();

        // Disabled or not connected → release all references, let GC reclaim
        if (activePet == null || client.field_1724 == null || client.field_1687 == null) {
            SMOOTH_OFFSETS.clear();
            vanillaAllay = null;
            vanillaAllayWorld = null;
            return;
        }
        // A LinkageError cached by resolve is thrown again here on every frame, not retried.
        if (!activePet.creature.is(resolve())) return;
        // Hide when inventory is open, avoids blocking UI elements
        if (client.field_1755 instanceof class_490) return;

        // The id must resolve to a class_1657 in the client world; otherwise nothing is drawn and
        // no offset is cached.
        if (!(client.field_1687.method_8469(playerEntityId) instanceof class_1657 targetPlayer)) return;

        // Other players farther than 64 blocks are skipped; the pet is only drawn for the local player and friends.
        if (targetPlayer != client.field_1724
                && targetPlayer.method_5858(client.field_1724) > 4096.0) return;
        // Other players pass only as friends by their name string; the local player always passes.
        if (!isSelfOrFriend(targetPlayer, client.field_1724)) return;

        // age adds tickDelta to the local player's field_6012, so pets drawn for friends run on
        // the local player's clock, not theirs.
        float tickDelta = client.method_61966().method_60637(true);
        // Base distance behind the body and to the side; the bobbing term dyArg is added to the
        // back distance only.
        float defaultBackFromBody = 0.92f;
        float defaultSideOffset = 0.3f;
        float age = client.field_1724.field_6012 + tickDelta;
        // normalize null pose to STANDING
        if (pose == null) {
            pose = class_4050.field_18076;
        }
        // bodyYaw blends targetPlayer's field_6220 and field_6283 by tickDelta; the radian copy
        // feeds the offset math, the degree value feeds the rotation.
        float bodyYaw   = class_3532.method_17821(tickDelta, targetPlayer.field_6220, targetPlayer.field_6283);
        float bodyYawRad = (float) Math.toRadians(bodyYaw);
        float angle    = class_3532.method_15374(
                age * 0.22f) * 0.11f;
        float dyArg  = class_3532.method_15374(
                age * 0.08f) * 0.1f;
        // Height is 1.18 for the field_18081 pose and 1.52 otherwise; angle is added on top as a
        // vertical bob.
        float height = pose == class_4050.field_18081 ? 1.18f : 1.52f;
        float backDistance = defaultBackFromBody + dyArg;
        // Rotates the (back, side) pair by bodyYawRad: with method_15362 giving 1 and method_15374
        // giving 0, offsetX = -backDistance (about -0.92) and offsetZ = -0.3.
        float offsetX = -class_3532.method_15362(bodyYawRad) * backDistance
                + class_3532.method_15374(bodyYawRad) * defaultSideOffset;
        float offsetZ = -class_3532.method_15374(bodyYawRad) * backDistance
                - class_3532.method_15362(bodyYawRad) * defaultSideOffset;
        class_243 newTarget = new class_243(offsetX, height + angle, offsetZ);
        // A player's first frame uses newTarget as is; later frames combine the stored offset with
        // newTarget using 0.24 and store the result, so each frame builds on the last.
        class_243 oldSmooth  = SMOOTH_OFFSETS.get(playerEntityId);
        class_243 smoothOffset = oldSmooth == null
                ? newTarget
                : oldSmooth.method_35590(newTarget, 0.24);
        SMOOTH_OFFSETS.put(playerEntityId, smoothOffset);

        // Clean up at most once per second, and only when at least 2 entries are cached.
        cleanupSmoothOffsets(client);

        // Yaw sway + tilt
        float wingFlapAngle  = class_3532.method_15374(age * 0.16f) * 9.0f;
        // Sway and tilt oscillate with age at rates 0.16 and 0.18, with amplitudes of 9 and 5.5
        // degrees.
        float burstTiltAngle = class_3532.method_15362(age * 0.18f) * 5.5f;

        // Scale grows linearly with the pet's size setting; size 2 gives 0.7 on all three axes.
        float wingScale    = 0.35f * activePet.size.get().floatValue();

        // The same entity object serves every player drawn, which is why its state is reset before
        // each render.
        class_7298 allay = getVanillaAllay(client);
        if (allay == null) return;
        resetAllayState(allay, client.field_1724.field_6012);

        // Pushed before the translate, rotations and scale and popped after rendering, so the
        // caller's stack is left unchanged.
        matrixStack.method_22903();
        matrixStack.method_22904(smoothOffset.field_1352, smoothOffset.field_1351, smoothOffset.field_1350);
        // Yaw is -bodyYaw plus wingFlapAngle about field_40716, then burstTiltAngle about
        // field_40718.
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(-bodyYaw + wingFlapAngle));
        matrixStack.method_22907(class_7833.field_40718.rotationDegrees(burstTiltAngle));
        matrixStack.method_22905(wingScale, wingScale, wingScale);

        renderAllay(client, allay, matrixStack, vertexConsumerProvider, light, tickDelta);

        matrixStack.method_22909();

        // method_22993 is called only for the class_4597.class_4598 kind of provider; other
        // providers are left to the caller.
        if (vertexConsumerProvider instanceof class_4597.class_4598 immediate) {
            immediate.method_22993();
        }
    }

    // ── helpers ────────────────────────────────────────────────────────────────

    /** True for the local player and for friends. */
    private static boolean isSelfOrFriend(class_1657 candidate, class_1657 localPlayer) {
        // Null on either side returns false; the identity check passes the local player before any
        // name lookup.
        if (candidate == null || localPlayer == null) return false;
        if (candidate == localPlayer) return true;
        return FriendCommand.isFriend(
                candidate.method_5477().getString());
    }

    /** Reuses one client-side allay per world. */
    private static class_7298 getVanillaAllay(class_310 client) {
        // A new entity is created on first use and whenever field_1687 is a different world
        // object, so one bound to an old world is never reused.
        if (client.field_1687 == null) return null;
        if (vanillaAllay == null || vanillaAllayWorld != client.field_1687) {
            vanillaAllay = new class_7298(class_1299.field_38384, client.field_1687);
            vanillaAllayWorld     = client.field_1687;
        }
        return vanillaAllay;
    }

    /** Resets age, pose, position and rotations before every render. */
    private static void resetAllayState(class_7298 allay, int age) {
        // Age follows the local player's field_6012; everything else is set to zero or standing
        // values, so state from another player's frame does not carry over.
        allay.field_6012 = age;
        allay.method_44367(false);
        allay.method_18380(class_4050.field_18076);
        allay.method_5641(0.0, 0.0, 0.0, 0.0f, 0.0f);
        allay.field_5982 = 0.0f;
        allay.field_6004 = 0.0f;
        allay.field_6220 = 0.0f;
        allay.field_6283 = 0.0f;
        allay.field_6259 = 0.0f;
        allay.field_6241 = 0.0f;
    }

    private static void renderAllay(class_310 client,
                                     class_7298 allay,
                                     class_4587 matrixStack,
                                     class_4597 vertexConsumerProvider,
                                     int light,
                                     float tickDelta) {
        // method_62425 builds render state from allay and tickDelta, and method_3936 draws it with
        // the caller's matrix, provider and light.
        class_897 renderer = client.method_1561().method_3953(allay);
        renderer.method_3936(renderer.method_62425(allay, tickDelta),
                matrixStack, vertexConsumerProvider, light);

    }

    /** Drops offsets of players no longer shown; runs at most once per second and only with 2 or more entries. */
    private static void cleanupSmoothOffsets(class_310 client) {
        // Skips with no world, fewer than 2 entries or under 1000 ms since the last run, so a
        // single stale entry stays until the map is cleared.
        long now = System.currentTimeMillis();
        if (client.field_1687 == null || SMOOTH_OFFSETS.size() < 2
                || now - lastCleanupMs < 1000L) return;
        lastCleanupMs = now;
        // Removal goes through the iterator so the map may change mid-loop; an entry stays only if
        // its id still resolves to a class_1657 that passes isSelfOrFriend.
        Iterator<Integer> iterator = SMOOTH_OFFSETS.keySet().iterator();
        while (iterator.hasNext()) {
            int entityId = Integer.valueOf(iterator.next());
            if (client.field_1687.method_8469(entityId) instanceof class_1657 player
                    && isSelfOrFriend(player, client.field_1724)) continue;
            iterator.remove();
        }
    }

    /**
     * Links the call site once into cell 0; a LinkageError is cached there too, so every later
     * call throws that same error.
     */
    private static String resolve() {
        CachedCallSite cached = CachedCallSite.CELLS.get(0);
        if (cached == null) {
            try {
                MethodType normalized = MethodType.methodType(String.class);
                // normalized (no arguments, returns String) is both the requested type and the
                // type bootstrapSite checks the target against.
                CallSite callSite = CachedCallSite.bootstrapSite(factory(), MethodHandles.lookup(),
                        "IliliIillIiillIllIiiIiiiIIIiIIillliIilillIiliIliIllIlIliIiIiiillIlI", normalized,
                        "TxBLIwszxDDzLBCDu55R5wbp79roPAlKfdbFw/8Vuk+J", "RpaP0rk4K520WBcNJzfn2icgKS8s0ZiUGyF1to24Si4=",
                        1932, 6);
                // store keeps whichever entry reached cell 0 first, so racing threads invoke the
                // same call site.
                cached = CachedCallSite.store(0, callSite, null);
            } catch (LinkageError error) {
                cached = CachedCallSite.store(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast to String to match the target's type exactly; anything
            // thrown, checked or not, leaves unchanged through rethrow.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CachedCallSite.rethrow(throwable);
        }
    }

    /**
     * Finds the static bootstrap method on BootstrapHost by name and factoryType once, caching the
     * handle or the failure in cell 1; reflective exceptions become the matching LinkageError.
     */
    private static MethodHandle factory() {
        CachedCallSite cached = CachedCallSite.CELLS.get(1);
        if (cached == null) {
            try {
                MethodHandles.Lookup factoryLookup = MethodHandles.lookup();
                Class<?> bootstrapHost = BootstrapHost.class;
                String factoryName = "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI";
                MethodType mt = factoryType();
                MethodHandle factory = factoryLookup.findStatic(bootstrapHost, factoryName, mt);
                cached = CachedCallSite.store(1, factory, null);
            } catch (ReflectiveOperationException checked) {
                cached = CachedCallSite.store(1, null, CachedCallSite.toLinkageError(checked));
            } catch (LinkageError error) {
                cached = CachedCallSite.store(1, null, error);
            }
        }
        // Throws the cached error if the lookup failed, on this and every later call.
        return (MethodHandle) cached.get();
    }

    private static MethodType factoryType() {
        // Lookup, name, method type, two strings and two ints, returning CallSite: the same shape
        // as the arguments resolve passes.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Immutable entry holding either a value or the LinkageError from producing it, shared through
     * the static two-cell array.
     */
    private static final class CachedCallSite {
        // cell 0: resolved call site, cell 1: bootstrap method handle
        static final AtomicReferenceArray<CachedCallSite> CELLS = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CachedCallSite(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CachedCallSite store(int cell, Object value, LinkageError error) {
            // compareAndSet writes only into an empty cell; if another thread stored first, its
            // entry is returned and the new one dropped.
            CELLS.compareAndSet(cell, null, new CachedCallSite(value, error));
            return CELLS.get(cell);
        }

        Object get() {
            // A stored error takes priority over the value.
            if (error != null) throw error;
            return value;
        }

        static CallSite bootstrapSite(MethodHandle bootstrap, Object ... args) {
            try {
                // args[2] must be the expected MethodType; a non-CallSite result or a target of
                // another type fails, and non-Error throwables are wrapped in BootstrapMethodError
                // while Errors pass through.
                Object value = bootstrap.invokeWithArguments(args);
                if (!(value instanceof CallSite)) throw new ClassCastException();
                CallSite callSite = (CallSite) value;
                MethodHandle target = callSite.getTarget();
                MethodType expected = (MethodType) args[2];
                if (!target.type().equals(expected)) throw new WrongMethodTypeException();
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object bootstrapConstant(MethodHandle bootstrap, Object ... args) {
            try {
                // The first of at least two parameters must be a Lookup; args[2] is a Class, and
                // the identity handle casts the result to it, so a mismatch ends as a wrapped
                // ClassCastException.
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                MethodHandle caster = MethodHandles.identity(((Class<?>) (Class<?>) args[2]));
                Object call = bootstrap.invokeWithArguments(args);
                return caster.invoke(call);
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError toLinkageError(ReflectiveOperationException checked) {
            // A LinkageError cause is returned as is; otherwise the last matching check wins, e.g.
            // NoSuchMethodException becomes NoSuchMethodError, and other kinds become
            // IncompatibleClassChangeError.
            if (checked.getCause() instanceof LinkageError) return (LinkageError) checked.getCause();
            LinkageError error = new IncompatibleClassChangeError(checked.getMessage());
            if (checked instanceof IllegalAccessException) error = new IllegalAccessError(checked.getMessage());
            if (checked instanceof NoSuchMethodException) error = new NoSuchMethodError(checked.getMessage());
            if (checked instanceof NoSuchFieldException) error = new NoSuchFieldError(checked.getMessage());
            Throwable cause = checked.getCause();
            error.initCause(cause == null ? (Throwable)checked : cause);
            return error;
        }

        /**
         * The unchecked cast to T lets any Throwable, checked ones included, escape without a
         * throws clause; it never returns, so callers write throw rethrow(t).
         */
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
