/*
 * Finds the living entity that a ray from the player's eye along its look vector hits first within
 * a clamped range, and draws beams around it and around the entity it replaced, fading each in and
 * out. onTick picks the target, moves the old one into prevTarget and keeps a lost target for 2000
 * ms. renderInWorld, reached through the static INSTANCE, eases both alpha values each frame and
 * calls EntityBeamRenderer.render. globalTarget exposes the shown target while its alpha is above
 * zero. Setting texts and the two item keys come from call sites that a BootstrapHost method
 * builds, cached in CallSiteLinker cells.
 */
package client.module.visual;

import config.setting.ColorSetting;
import config.setting.SliderOption;

import app.linkage.EntityBeamRenderer;
import app.linkage.DrawUtil;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4587;

@ModuleInfo(
        name = "Target ESP", id = "target_esp", description = "Кристалики", category = ModuleCategory.VISUAL)
public class TargetEspModule extends Module {

    /**
     * Set by the constructor so the static renderInWorld and effectiveAttackRange can reach the
     * module; if more than one instance is built, the last one wins.
     */
    private static TargetEspModule INSTANCE;
    /**
     * Written by onTick and cleared by onDisable; it holds displayTarget only while displayAlpha
     * is above zero, otherwise null.
     */
    public static net.minecraft.class_1309 globalTarget = null;

    /**
     * Only the low 24 bits of both colours reach the renderer; renderTargets drops the alpha byte
     * and passes the fade alpha separately.
     */
    public final ColorSetting colorA = add(new ColorSetting(
            colorAName(), colorADisplayName(), colorADescription(), 0xFF8A5CFF));

    public final ColorSetting colorB = add(new ColorSetting(
            colorBName(), colorBDisplayName(), colorBDescription(), 0xFF5CA0FF));

    /**
     * Default 3.0, bounds 2.0 to 6.0, step 0.05; effectiveAttackRange also caps it by the value of
     * method_55755.
     */
    public final SliderOption attackRange = add(new SliderOption(
            attackRangeName(), attackRangeDisplayName(), attackRangeDescription(), 3.0, 2.0, 6.0, 0.05, "б"));

    /**
     * Fades toward 1 while logicTarget is set and toward 0 otherwise; its alpha starts at 0 each
     * time a new entity is picked.
     */
    private net.minecraft.class_1309 displayTarget = null;
    private float displayAlpha = 0f;
    /**
     * The target being replaced, kept only to fade it out; renderTargets clears it once prevAlpha
     * drops to 0.01 or below.
     */
    private net.minecraft.class_1309 prevTarget = null;
    private float prevAlpha = 0f;
    /**
     * Entity last returned by findTarget; while it is non-null, renderTargets drives displayAlpha
     * toward 1.
     */
    private net.minecraft.class_1309 logicTarget = null;
    /**
     * Time in milliseconds of the last tick that found a target; it starts the 2000 ms grace
     * period.
     */
    private long lastTargetTime = 0;

    public TargetEspModule() {
        INSTANCE = this;
    }

    @Override
    public void onDisable() {
        // Resetting every field means a later enable starts with no leftover fade, and other
        // readers of globalTarget see null at once.
        displayTarget = null;
        prevTarget = null;
        displayAlpha = 0f;
        prevAlpha = 0f;
        logicTarget = null;
        globalTarget = null;
        lastTargetTime = 0;
    }

    @Override
    public void onTick() {
        net.minecraft.class_1309 foundTarget = findTarget();
        long now = System.currentTimeMillis();

        if (foundTarget != null) {
            // This is a reference comparison, so only a different entity restarts the fade;
            // finding the same entity again keeps its current alpha.
            if (foundTarget != logicTarget) {
                // The old entity is handed to prevTarget only if it is still visible above 0.01;
                // otherwise any earlier prevTarget keeps fading unchanged.
                if (displayTarget != null && displayAlpha > 0.01f) {
                    prevTarget = displayTarget;
                    prevAlpha = displayAlpha;
                }
                logicTarget = foundTarget;
                displayTarget = foundTarget;
                displayAlpha = 0f;
            }
            // Refreshed on every tick that finds something, so the grace period counts from the
            // last sighting and not from the first.
            lastTargetTime = now;
        } else {
            // Keep the last target for a short grace period before fading it out
            if (now - lastTargetTime > 2000) {
                // Example: the target is last seen at 10000 ms and is dropped on the first tick
                // after 12000 ms; the visible entity then fades out through prevTarget.
                if (logicTarget != null && displayTarget != null) {
                    prevTarget = displayTarget;
                    prevAlpha = displayAlpha;
                }
                logicTarget = null;
                displayTarget = null;
                displayAlpha = 0f;
            }
        }

        // Because a new pick sets displayAlpha to 0, globalTarget stays null on that tick and is
        // only set after a frame has raised the alpha.
        globalTarget = (displayAlpha > 0f) ? displayTarget : null;
    }

    public static void renderInWorld(net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext context) {
        // Rendering is skipped with no instance, while disabled, or while mc.field_1687 or
        // mc.field_1724 is null.
        if (INSTANCE == null || !INSTANCE.isEnabled()) return;
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        INSTANCE.renderTargets(context);
    }

    /**
     * Alpha easing happens here, once per frame scaled by DrawUtil.getFrameDelta, and not in
     * onTick; so fade speed follows frame timing while target choice follows ticks.
     */
    private void renderTargets(net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext context) {
        class_4587 matrices = context.matrixStack();
        if (matrices == null) return;

        float delta = DrawUtil.getFrameDelta();

        float targetAlpha = (logicTarget != null) ? 1f : 0f;
        // The target alpha is 1 while logicTarget is set; once the grace period clears it,
        // displayTarget is already null, so the fade-out is drawn through prevTarget.
        displayAlpha = DrawUtil.animate(displayAlpha, targetAlpha, 0.15f, delta);

        if (prevTarget != null) {
            prevAlpha = DrawUtil.animate(prevAlpha, 0f, 0.15f, delta);
            // A 0.01 threshold ends the fade, so prevTarget is released once prevAlpha is close
            // enough to zero.
            if (prevAlpha <= 0.01f) {
                prevTarget = null;
            }
        }

        // The value from method_60637(true) is passed to the renderer as pDelta for both beams.
        float pDelta = mc.method_61966().method_60637(true);

        // Example: 0xFF8A5CFF becomes 0x008A5CFF; the visible opacity comes from prevAlpha or
        // displayAlpha instead.
        int argbA = colorA.get().intValue() & 0x00FFFFFF;
        int argbB = colorB.get().intValue() & 0x00FFFFFF;

        // The previous target is drawn first, so the current one is drawn over it; either is
        // skipped when method_5805 is false or method_31481 is true.
        if (prevTarget != null && prevAlpha > 0.01f && prevTarget.method_5805() && !prevTarget.method_31481()) {
            EntityBeamRenderer.render(matrices, prevTarget, prevAlpha, pDelta, argbA, argbB, 0.85f, 4);
        }

        if (displayTarget != null && displayAlpha > 0.01f && displayTarget.method_5805() && !displayTarget.method_31481()) {
            EntityBeamRenderer.render(matrices, displayTarget, displayAlpha, pDelta, argbA, argbB, 0.85f, 4);
        }
    }

    private net.minecraft.class_1309 findTarget() {
        // Returns null when mc.field_1687 or mc.field_1724 is missing, so onTick then treats this
        // as losing the target.
        if (mc.field_1687 == null || mc.field_1724 == null) return null;
        return findTargetAt(effectiveAttackRange());
    }

    /**
     * Takes the smaller of the slider and method_55755, with a floor of 1.0. Example: slider 4.5
     * and reach 3.0 give 3.0. If method_55755 throws, reach stays at 3.0, and with no INSTANCE the
     * slider value counts as 3.0.
     */
    public static double effectiveAttackRange() {
        double cfg = INSTANCE == null ? 3.0 : INSTANCE.attackRange.get().doubleValue();
        double reach = 3.0;
        try {
            if (mc.field_1724 != null) reach = mc.field_1724.method_55755();
        } catch (Throwable ignored) {}
        return Math.max(1.0D, Math.min(cfg, reach));
    }

    private net.minecraft.class_1309 findTargetAt(double maxRange) {
        if (mc.field_1724 == null || mc.field_1687 == null) return null;

        // The ray runs from eye to end, which lies maxRange along look; both use partial tick 1.
        class_243 eye = mc.field_1724.method_5836(1f);
        class_243 look = mc.field_1724.method_5828(1f);
        class_243 end = eye.method_1019(look.method_1021(maxRange));

        net.minecraft.class_1309 nearest = null;
        // Starts at maxRange squared and is compared with the results of eye.method_1025, so a hit
        // can only win if it lies within the range.
        double nearestDist = maxRange * maxRange;

        // The broad phase: the player's box is stretched along the full ray and grown by 1.2 on
        // every side, which limits the exact ray test to nearby entities.
        class_238 searchBox = mc.field_1724.method_5829().method_18804(look.method_1021(maxRange)).method_1014(1.2);

        // The predicate passes only class_1309 instances, which makes the cast below valid.
        for (class_1297 entity : mc.field_1687.method_8333(mc.field_1724, searchBox, e -> e instanceof net.minecraft.class_1309)) {
            net.minecraft.class_1309 livingEntity = (net.minecraft.class_1309) entity;

            if (!livingEntity.method_5805() || livingEntity.method_31481()) continue;
            // Entities for which method_5767 is true are skipped unless hasMatchingItem accepts
            // them.
            if (livingEntity.method_5767() && !hasMatchingItem(livingEntity)) continue;

            // Each box is grown by 0.05 before the segment test, giving a small margin around the
            // hitbox; an empty result means the ray misses.
            Optional<class_243> hit = livingEntity.method_5829().method_1014(0.05).method_992(eye, end);
            if (hit.isEmpty()) continue;

            double dist = eye.method_1025(hit.get());
            // The strict comparison keeps the first entity found when two hits are at equal
            // distance.
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = livingEntity;
            }
        }
        return nearest;
    }

    // An invisible entity only counts when all four equipped stacks match one of the keys
    private boolean hasMatchingItem(net.minecraft.class_1309 entity) {
        // Fails on the first null, empty or non-matching stack; the count then demands exactly
        // four stacks from method_5661, so three matching stacks still return false. Matching is a
        // substring test on the lower-cased text from method_7876.
        int items = 0;
        for (class_1799 stack : entity.method_5661()) {
            if (stack == null || stack.method_7960()) return false;
            String s = stack.method_7909().method_7876().toLowerCase();
            if (!s.contains(armorKeyFirst()) && !s.contains(armorKeySecond())) return false;
            items++;
        }
        return items == 4;
    }

    // Each text is resolved once through the bootstrap method and cached in its cell
    private static String colorAName() {
        // Each text accessor owns one fixed cell (0 and 2 to 11); cell 1 holds the bootstrap
        // handle itself.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The arguments are the lookup, a name, the site type, two strings and two ints,
                // in the order bootstrapType declares; a failure is cached as a LinkageError and
                // rethrown by every later get.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIiIiilIiilIliiIliillIiIIIlIiIlillliiIliliiiIiIlillIIilIIllIiIliiIlIliIlIIIlIllIllliIliI",
                        stringSiteType(), "wOamM7Wdg8zm6ceSrBzSOvCudRUOBbMJ1cdI0i66v+UvejJeZYA=",
                        "CStkDKG0dg5lq4dv7wxMDTKqwlY8WVfO/t8M6xZd3I8=", 1170, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact type ()String, which stringSiteType gives and site
            // checks; the cast to String is part of that exact signature.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable without wrapping it, so callers see the
            // bootstrap's own exception.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Resolved once into cell 1 and shared by every text accessor; reflection failures are turned
     * into LinkageErrors by failure, so later calls rethrow the same error.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // The parameter order must match the arguments passed through site, or invokeWithArguments
        // fails and site wraps the failure in a BootstrapMethodError.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringSiteType() {
        // A no-argument type returning String; site compares each created target against it.
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Supplies the display text for colorA, cached in cell 2.
     */
    private static String colorADisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illllIIiIIIiIIiIIilllllIIiiIIiilllIiIlliiIIilIIIIlIIIlilIIllIIIiilIiiiI", stringSiteType(),
                        "GMjAc6dSYSMuq2Y97bjIL7kTVmQ7XguYIVF2T3NkMaPU1Uo=",
                        "TibcripOZOasm6kP6GOaxgXTAMBQP0yUJtnkEvuQO+A=", 1171, 4), null);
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

    /**
     * Supplies the description for colorA, cached in cell 3.
     */
    private static String colorADescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ililIlliIIIillIiiiIlilliIlliiliIlIIliIiIIlilIIiiIiiIiIlliiiIllIIliillIIiiliIiIlIil", stringSiteType(),
                        "I2nE2DKu6VzFPWu9PzGOJ0o/LDD/IVSVzme4mUB7TLz00B9n07NiO0n1Wr2CeaAGxQ==",
                        "Mcg3UJyh9eLvg9RsgC7i4G2EOC+GHHT8R2Yoc7LwejI=", 1172, 0), null);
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

    /**
     * Supplies the name for colorB, cached in cell 4.
     */
    private static String colorBName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIllilIIiIIiIIIIilllllIiIiiiIlIIlliIiIIiIillililiilillIlli", stringSiteType(),
                        "UpQ9pRNa3O1sva7YUrYzfBK6uMlxUC4cbr4UTJWvj7xFgP0GEDs=",
                        "Dn8ygKFHBZ46QXqRUa0GyrJFZrOSd9PD2eqtWkCHWz0=", 1173, 7), null);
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

    /**
     * Supplies the display text for colorB, cached in cell 5.
     */
    private static String colorBDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiiIlIIIiiIIIIiiiiilIiilIIIIllIIillllIIllliiIIIIiIlIIiilIIiIiiIiIIIil", stringSiteType(),
                        "alcaG84k/8/YJYe4biX6jzciluvZq+DkU0w+23D/Sg5Ya1s=",
                        "zC3j0iAo0PS6vXDH8oi5MLpq/H6ptjkfPdLho1uktkU=", 1174, 0), null);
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

    /**
     * Supplies the description for colorB, cached in cell 6.
     */
    private static String colorBDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllliIIIlllIilIIIIIlliliiIlilIiiIiillillillIilIllliIIliiliIlillilliIiIiIIIlIIiiiiIlii",
                        stringSiteType(), "c018p7mo1OMTzn6LCgcrBV44v8RUgYkeGc6NJylXfm+Zyv4bn3SOuFD0SUpS6BZrXw==",
                        "tSyXPUj/N41xsmdstuW6mgwnUDL5N0136GvRDCBpj3U=", 1175, 0), null);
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

    /**
     * Supplies the name for attackRange, cached in cell 7.
     */
    private static String attackRangeName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIiIllliIIIllillIiliiIiIlilIIiillIiiiIIiIilIliIIiIiillillliIIIlIIlllIIlilIlllIiIlllIi",
                        stringSiteType(), "bGU9K+O+DXtGIANBkNNyHHY6hF65HX+ajnsdXrjykpzQFVBbIYU3Gndm9qqsXJLpXfokr9e7EkAh",
                        "gT3I97hxkE8KkouoF+wkEiVEAxzGw//B4ZEnjEqvUow=", 1176, 6), null);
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
     * Supplies the display text for attackRange, cached in cell 8.
     */
    private static String attackRangeDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIillIIIliIliIlIIIlIiillilIiIIliIiIillilllIIliliIIiIl", stringSiteType(),
                        "XtiAzcIY1b+4ndSyoueD2Xs70P0052cEcg7DmNSYjmt56kn5acsknA==",
                        "xee16w2LWyJiWj/WMo7NF/PIr2DyYF9nwLjc0ETPTCc=", 1177, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Supplies the description for attackRange, cached in cell 9.
     */
    private static String attackRangeDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliIlIIilIiiiIlIiiiiillIllliliiiIIiiIIlIIiIIliilIlIiIIIilliliilIIlliilIlllliIlilililllIi",
                        stringSiteType(),
                        "frqIYJdH/JWe8oi0B0ATAExQOD47xGjVRR8U7KFirDhCsCU0x1fKC02+WYC6jxLJ5kcs9KMAmErfPRG3lsPXQk3Yj8xSI78cwk8M+us1biP52GahGvNpDOVwew==",
                        "AB74CoxL++P4KPUF9QMTgXRTLa2ZCU0h4lM1cUwY8a0=", 1178, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * hasMatchingItem calls this once per stack; after the first call it only reads cell 10 and
     * invokes the cached target.
     */
    private static String armorKeyFirst() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiIliIiIIllIllliIIiiiliililliIIiiilliIlillliilIiIliiiiIllliIiiililIiIiliIliiIliiilillllIIl",
                        stringSiteType(), "iqO76FcGQZ2p3B9sX7Yvby7q2XzyN0JUxxfr/WG6b3IHR1g=",
                        "sbifpbdhVCoa89RL5YhMJY7sdStdLjZK+vF2NVbJtm4=", 1179, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Second key checked by hasMatchingItem, cached in cell 11; a stack passes if its text
     * contains either key.
     */
    private static String armorKeySecond() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliIlIIiliIlIllliIIiIllIiililliiiIIiiiIliIIlilliIiiIIIllIlIIIliilIiliIiiilliiiii", stringSiteType(),
                        "YRQw+lKEYbD12Q76z8ZmNYWLr7oNGOS3+i5zTOBj0MNsf1c1/A==",
                        "xSFa7qjZUIMEhKLNBRiiWJT82Em0EtnF2JltFmrpygg=", 1180, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Each cell holds one immutable record that carries either a resolved value or the
     * LinkageError from resolving it, never replaced once stored.
     */
    private static final class CallSiteLinker {
        /**
         * Twelve cells, indexed 0 to 11 by the accessors above.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(12);

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins: compareAndSet only fills an empty cell, and the stored record is
         * returned, so a thread that loses a race uses the winner's value.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is rethrown on every call instead of retrying the resolution.
            if (error != null) throw error;
            return value;
        }

        /**
         * arguments[2] is the expected MethodType. The result must be a CallSite whose target has
         * that type. Errors pass through as they are, and any other throwable is wrapped in a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap taking at least two parameters with a Lookup first; the
                // result is passed through identity for the Class in arguments[2], and invoke
                // adapts it to that type.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError already present as the cause is returned as it is; otherwise the
            // reflective exception is mapped to the matching error type, with
            // IncompatibleClassChangeError for any other kind.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }

            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) error = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException) error = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException) error = new NoSuchFieldError(cause.getMessage());
            // The cause chain keeps the underlying cause if there is one, otherwise the reflective
            // exception itself.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        /**
         * The cast to T is erased at runtime, so any throwable, checked ones included, leaves
         * without wrapping; the RuntimeException return type lets callers write throw pass(...),
         * and the method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
