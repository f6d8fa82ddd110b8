/*
 * Tracks when chat opens, when chat messages arrive and when the debug overlay is toggled, and
 * turns the elapsed time into eased progress values that render code reads each frame. The static
 * mark methods go through active(), so nothing is recorded while the module is off or no instance
 * exists. The instance methods then compare those timestamps with the current time. The player
 * list and camera perspective work differently: each uses a ToggleAnimation that callers must
 * advance every frame through an update method before reading its value. Setting labels come from
 * private static accessors that link a call site on first use, store it in a slot of a shared
 * cache and reuse it afterwards.
 */
package client.module.visual;

import config.setting.BooleanSetting;

import app.linkage.DrawUtil;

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

@ModuleInfo(name = "Animations", id = "animations", description = "Анимирует стандартный интерфейс Minecraft", category = ModuleCategory.VISUAL)
public class PlayerListAnimations extends Module {
    /**
     * The constructor assigns this field, so it always refers to the most recently constructed
     * instance. Static hooks can reach the module only through this field.
     */
    public static PlayerListAnimations INSTANCE;

    /**
     * Each setting is registered through add while fields are initialized, in declaration order.
     * Its name, label and description come from the accessor methods further down, and the last
     * constructor argument is its default state.
     */
    public final BooleanSetting chatInputAnimation =
            add(new BooleanSetting(chatInputAnimationName(), chatInputAnimationDisplayName(), chatInputAnimationDescription(), (0xe6a37d40 ^ 0xe6a37d41) != 0));

    public final BooleanSetting chatMessageAnimation =
            add(new BooleanSetting(chatMessageAnimationName(), chatMessageAnimationDisplayName(), chatMessageAnimationDescription(), (0xe9b319ea ^ 0xe9b319eb) != 0));

    /**
     * Unlike the other settings, this one uses a string literal for its name instead of an
     * accessor result.
     */
    public final BooleanSetting debugHudAnimation =
            add(new BooleanSetting("F3", debugHudAnimationDisplayName(), debugHudAnimationDescription(), (0x8ad04acb ^ 0x8ad04aca) != 0));

    public final BooleanSetting vanillaTabAnimation =
            add(new BooleanSetting(vanillaTabAnimationName(), vanillaTabAnimationDisplayName(), vanillaTabAnimationDescription(), (0x2128aa2d ^ 0x2128aa2c) != 0));

    public final BooleanSetting perspectiveAnimation =
            add(new BooleanSetting(perspectiveAnimationName(), perspectiveAnimationDisplayName(), perspectiveAnimationDescription(), (0xf1546090 ^ 0xf1546091) != 0));

    /**
     * Both durations are passed to ToggleAnimation.setTarget on every update call. Because
     * setTarget starts a new transition only when the target or the duration changes, these values
     * must stay fixed, or every frame would restart the animation.
     */
    private static final long VANILLA_TAB_DURATION_MS =
            0x17c2a3e228607350L ^ 0x17c2a3e22860720eL;
    private static final long PERSPECTIVE_DURATION_MS =
            0x5f739882e13383abL ^ 0x5f739882e133825fL;

    /**
     * These timestamps use System.currentTimeMillis units. Zero means the event has not been
     * recorded yet, and the progress methods handle that case separately through their <= 0
     * checks.
     */
    private long chatOpenedAtMs = 0L;
    private long chatMessageAtMs = 0L;
    private long debugHudChangedAtMs = 0L;
    /**
     * (a ^ a) is zero, so the overlay starts as not visible. This field holds the requested
     * visibility and is updated even when the debug animation setting is off, so
     * shouldRenderDebugHud can fall back to it.
     */
    private boolean debugHudTargetVisible = (0x926bdcb4 ^ 0x926bdcb4) != 0;
    /**
     * Each ToggleAnimation keeps its own state and starts hidden through the no-argument
     * constructor.
     */
    private final ToggleAnimation playerList =
            new ToggleAnimation();
    private final ToggleAnimation perspective =
            new ToggleAnimation();

    public PlayerListAnimations() {
        INSTANCE = this;
    }

    /**
     * Returns null when no instance exists or the module is disabled, so every caller must check
     * for null. The mark methods rely on this, so events that arrive while the module is disabled
     * leave the timestamps unchanged.
     */
    public static PlayerListAnimations active() {
        return INSTANCE == null || !INSTANCE.isEnabled() ? null : INSTANCE;
    }

    /**
     * The timestamp is stored only while the chat input setting is on. If the setting is turned on
     * later, the field may still be zero, and chatOpenProgress then returns its fixed fallback
     * value.
     */
    public static void markChatOpened() {
        PlayerListAnimations instance = active();
        if (instance != null && instance.chatInputAnimation.get()) {
            instance.chatOpenedAtMs = System.currentTimeMillis();
        }
    }

    /**
     * Each call overwrites the previous timestamp, so the message animation restarts from its
     * beginning for every new message.
     */
    public static void markChatMessage() {
        PlayerListAnimations instance = active();
        if (instance != null && instance.chatMessageAnimation.get()) {
            instance.chatMessageAtMs = System.currentTimeMillis();
        }
    }

    /**
     * Shorthand for markDebugHudToggled with a fixed flag, for callers that only report the
     * overlay opening.
     */
    public static void markDebugHudOpened() {
        markDebugHudToggled((0x666cd13d ^ 0x666cd13c) != 0);
    }

    public static void markDebugHudToggled(boolean opened) {
        PlayerListAnimations instance = active();
        if (instance != null) {
            // The target is stored before the setting check, so the latest requested visibility is
            // kept even when the animation is off.
            instance.debugHudTargetVisible = opened;
            if (instance.debugHudAnimation.get()) {
                // Every toggle restarts the clock. Reversing in the middle of a fade therefore
                // starts the new fade from its beginning, not from the current visibility.
                instance.debugHudChangedAtMs = System.currentTimeMillis();
            }
        }
    }

    /**
     * With the setting on, a closed chat or an open that was never recorded returns one constant,
     * and otherwise the eased progress since markChatOpened is returned. With the setting off, a
     * separate constant is returned so the input is drawn without animation.
     */
    public float chatOpenProgress(boolean chatOpen) {
        if (chatInputAnimation.get()) {
            if (!chatOpen || chatOpenedAtMs <= 0L) {
                return Float.intBitsToFloat(0xdd1476e0 ^ 0xe29476e0);
            }
            return easeProgress(chatOpenedAtMs,
                    Float.intBitsToFloat(0x19f69a ^ 0x439bf69a));
        }
        return Float.intBitsToFloat(0x7639d0f ^ 0x38e39d0f);
    }

    /**
     * The checks run in order: first the setting, then a zero timestamp, and only then the eased
     * progress since the last markChatMessage call.
     */
    public float chatMessageProgress() {
        if (!chatMessageAnimation.get()) {
            return Float.intBitsToFloat(0x4c6b77b ^ 0x3b46b77b);
        }
        if (chatMessageAtMs <= 0L) {
            return Float.intBitsToFloat(0xc7428ef0 ^ 0xf8c28ef0);
        }
        return easeProgress(chatMessageAtMs,
                Float.intBitsToFloat(0x5fc009f1 ^ 0x1c5b09f1));
    }

    /**
     * Fades in when the target is visible and mirrors the same curve to fade out when it is
     * hidden, by subtracting the eased value from a constant. Before any toggle has been recorded,
     * it jumps straight to the visible or hidden end; the hidden end is 0f because (a ^ a) is
     * zero.
     */
    public float debugHudProgress() {
        if (!debugHudAnimation.get()) {
            return Float.intBitsToFloat(0x27d9639e ^ 0x1859639e);
        }
        if (debugHudChangedAtMs <= 0L) {
            return debugHudTargetVisible
                    ? Float.intBitsToFloat(0x6dec504d ^ 0x526c504d)
                    : Float.intBitsToFloat(0xd42b542a ^ 0xd42b542a);
        }
        // Example: halfway through the duration, the raw progress is 0.5. easeProgress eases and
        // clamps that before it is used here or mirrored below.
        float visibility = easeProgress(debugHudChangedAtMs,
                Float.intBitsToFloat(0x4985d4e ^ 0x474f5d4e));
        return debugHudTargetVisible ? visibility
                : Float.intBitsToFloat(0x559949ee ^ 0x6a1949ee) - visibility;
    }

    /**
     * Keeps drawing the overlay while it fades out. Rendering continues while the target is
     * visible or the fade value is still above a small threshold, and stops once the value reaches
     * that threshold or falls below it. With the setting off, the result follows the target
     * directly.
     */
    public boolean shouldRenderDebugHud() {
        if (!debugHudAnimation.get()) {
            return debugHudTargetVisible;
        }
        return debugHudTargetVisible
                || debugHudProgress() > Float.intBitsToFloat(0xc5d02ce8 ^ 0xff533e87)
                ? (0x4a49f161 ^ 0x4a49f160) != 0
                : (0x46d0f9a0 ^ 0x46d0f9a0) != 0;
    }

    /**
     * Must be called every frame with the current shown state. setTarget starts a new transition
     * only when the state or the duration changes, and tick moves the value according to the
     * elapsed time.
     */
    public void updatePlayerListShown(boolean shown) {
        playerList.setTarget(shown, VANILLA_TAB_DURATION_MS);
        playerList.tick();
    }

    /**
     * With the setting off, a fixed constant is returned whatever state the animation is in. The
     * animation itself keeps advancing as long as updatePlayerListShown is called.
     */
    public float playerListProgress() {
        return !vanillaTabAnimation.get() ? Float.intBitsToFloat(0x81622de8 ^ 0xbee22de8) : playerList.getValue();
    }

    /**
     * Returns true when the setting is off or when the animation is visible or still in a
     * transition. It returns false only after a hide transition has finished and the value has
     * fallen to the threshold or below it.
     */
    public boolean shouldRenderPlayerList() {
        return !vanillaTabAnimation.get() || playerList.isRenderable()
                ? (0x7fe8d940 ^ 0x7fe8d941) != 0
                : (0xacb996fd ^ 0xacb996fd) != 0;
    }

    /**
     * Has the same calling rule as updatePlayerListShown, but uses its own ToggleAnimation and
     * duration.
     */
    public void updatePerspective(boolean thirdPerson) {
        perspective.setTarget(thirdPerson, PERSPECTIVE_DURATION_MS);
        perspective.tick();
    }

    /**
     * With the setting off, the vanilla distance passes through unchanged.
     */
    public float perspectiveDistance(float vanillaDistance) {
        if (!perspectiveAnimation.get()) return vanillaDistance;
        float blend = perspective.getValue();
        // The result changes linearly with blend. Each unit of blend adds (vanillaDistance minus
        // the second constant) to the first constant, and getValue has already clamped blend.
        return Float.intBitsToFloat(0xbbc84a0f ^ 0x84484a0f)
                + (vanillaDistance - Float.intBitsToFloat(0xb27d4b2f ^ 0x8dfd4b2f)) * blend;
    }

    private float easeProgress(long startTime, float durationMs) {
        // Elapsed milliseconds divided by the duration give the raw progress; for example, a start
        // 150 ms ago with a duration of 300 gives 0.5. Easing is applied to this unclamped value
        // and the result is clamped afterwards. That bounds the output when time runs past the
        // end, or when a backward clock step makes the elapsed time negative.
        float progress = (System.currentTimeMillis() - startTime) / durationMs;
        return Math.max(Float.intBitsToFloat(0x9e8afbce ^ 0x9e8afbce),
                Math.min(Float.intBitsToFloat(0x228e91b5 ^ 0x1d0e91b5), DrawUtil.easeInOutCubic(progress)));
    }

    /**
     * Resolves the string lazily. The first call links a call site through the shared bootstrap
     * handle, using slot 0, and stores either the site or the LinkageError in Linkage$.cells.
     * Later calls skip linking and read that slot.
     */
    private static String chatInputAnimationName() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilIlIliIIIliIlIIllIlIiiiiIliiliiiliilllllIilliiliiiilIiIiilIliliIlIilliIiiiIlillIiiiliIIilli",
                        stringType(), "i03on267gDQE7fYqs8nX5mLXcHLaBpkrgqamiRhxUMWSqBuJaFy1wEtkAkwN",
                        "BwFwY7yhGdlrzBTmqbIW98rAwiPDb7ZucohKR6BYBOI=", 608, 6), null);
            } catch (LinkageError error) {
                // The failure is stored, so linking is not retried. Every later call rethrows the
                // same error through get.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target to be exactly ()String. Linkage$.site checks this
            // against stringType before the site is cached.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows whatever invokeExact threw, unchanged and unwrapped. Checked
            // throwables reach the caller even though this method declares none.
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the bootstrap MethodHandle that every string accessor shares. Threads that
        // race on the first call may each perform the lookup, but keep retains only the first
        // stored result.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A ReflectiveOperationException is converted into the matching LinkageError
                // subtype, so a single error type can be stored and rethrown.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // If the lookup failed, get throws the stored LinkageError; otherwise it returns the
        // handle.
        return (MethodHandle) linked.get();
    }

    /**
     * The bootstrap signature must line up with the arguments that the string accessors pass:
     * lookup, name, type, two strings and two ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        // With no parameters and a String return, this is the exact type that Linkage$.site
        // compares with each new site's target.
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String chatInputAnimationDisplayName() {
        // Uses the same pattern as chatInputAnimationName, but with slot 2 and its own bootstrap
        // arguments.
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIilIllIillIIiIIIliIIIliliIilIilIlIIiIiiliiIlIllIIlilIiIllilIiiiiII", stringType(),
                        "jK/2zdQ6r0uEw4kLNOW3C36zPIca/4VOpponHRsX2LB5AYCLYctmmtVTR+pPwiwp",
                        "fIbSfFHR/lPppuHtBwhKe8BxrPEn47MQqsAb4tUqWAk=", 609, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String chatInputAnimationDescription() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIiIiIIIIIIIlliIiiiIlIlllliIiIlliiIIillIlIllllllllIlliIliliiIiIlliIiiiiliilliiIliIillIlIi",
                        stringType(),
                        "yxUIF7W9Ngdg6RthYnSTU1YUEXQvE9lJ/VjzyltVjWvntzRwdMN4/WTgxId6IM9bLEFBwHApVUBg6VHSX48H/6hi3rJEzvrGf9YTb7aiHA==",
                        "PfJV+dgqtZtP1+H6k8AKv6ETaCm3BrT17lbKMwXBKcE=", 610, 7), null);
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

    /**
     * Same lazy link-and-store sequence, using slot 4; every string accessor has its own fixed
     * slot, and no two accessors share one.
     */
    private static String chatMessageAnimationName() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIilIiiIiIiillIiiililIIiililiiilililliIlIlliiIIIiIlIliIlI", stringType(),
                        "QZN41CsstGN1MU5VmwJLTjqF/XSwhB1BDW/mz5WnG5aQlFbxeOjaPzCTQkOCwxL6hi7b9DsvOw==",
                        "7TXirMBuvv74gB59+xvwVenD2GBAani6/pmKs9vXvj0=", 611, 0), null);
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

    private static String chatMessageAnimationDisplayName() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIIIIIllIIIIiIIliiIlIiilIIiiIiliiIiiIliIiIlIiIilIlIIIIlili", stringType(),
                        "PdgVRpk4NKyM69ALPql6nSZhTLDIEfTf7Viy3QEXeUDd9uslKtlq7mjutMpZY0QDlXc=",
                        "S9puXPzMaev413QyPvpt0IlJAlOCN4N5POLkzi6WJjU=", 612, 5), null);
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

    private static String chatMessageAnimationDescription() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilIlIllllilIIiillIlliliIlIiIiilIillillIlIlIiliIilIIiiIilIlIilIIlIiIIlIiiIIiIlIiiiI", stringType(),
                        "zWHk+tBky+7jBAeKoh02165lkpXHCywMxIMeu2O3uTa44cnjAK8/N8NrFuBRECWk7zUkA27w2EYaTiIQ2o7RQMd4YikuSlZjew8YFvXIp9OCo+k=",
                        "l0XyTKsNxWji1Pcx92syFMaNk26mPHUXIZuFDa00mPc=", 613, 4), null);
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

    /**
     * Same sequence, using slot 7. This accessor supplies only the label, because the debug
     * setting's name is a literal.
     */
    private static String debugHudAnimationDisplayName() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illilIIIliIIIIiIIiillIlliiliIliIIIIiIlllilIiiIliliiii", stringType(),
                        "a3fm+o9S2FIRw9k/0MTdEP9vlPyZwyyk+sD1k88lVmwq9UcNzY8oOcBC9Q9BC9k=",
                        "wxo8+h/XO9icGadPBUHsMNIYjIJVdeHBMiMVRWh6jC8=", 614, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String debugHudAnimationDescription() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiiiIllIllliliIiiIIllilIIlIiiliIIlilIllIlIlIIlilIIlIliilIIIiIiilliiilIilliiIllili", stringType(),
                        "2kDNO8jGbxvE26nQ1T9ecWldEoR9IMhdSiYoO6O2LZr9Fx7ua4rKiZ+GC0Qcin1ydN2ch7Xz80g0f9Q8xeei5/9sPrtvLSs=",
                        "yvnqSeCVQOGw2XdmVToywcFoN4FH6qWSvqaUF61fbg8=", 615, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String vanillaTabAnimationName() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiIlIiillIIliliIlIllIIIIIlillIilIIIiilIIiiIiIIiIIIlIIlliiiIIIIlIi", stringType(),
                        "5MeCRZaEk1NJ9dFopU4ZcDtSLmSAaBmum3l6PJpmKKAnmzf+Dap+",
                        "EuAus2/ImBBVuL0LoMOR+XnhizwmyNbhnUxwDVqxazs=", 616, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String vanillaTabAnimationDisplayName() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlliiIiliillIllIilIllllIillllIliiillilIiillIllIliiliIIIiIlIiIiIIiliI", stringType(),
                        "BcdkYUzDJ8LpuKOni9q6jNSLfBMBJpoTf0wCHVujBD2SrFlF6i3SrNGe4RgwlIbNCw==",
                        "WWKZ4TUg1sio26HpOZcA5mGhoGPslOcut5+HtHr057A=", 617, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String vanillaTabAnimationDescription() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llilililIlIIliiIllIIlilliIllIIiIillliiiIlIIIllii", stringType(),
                        "wzS7bmvFKyAdXyCRHbQDnDr39GZrbz5eL7GWqD8Y1h9CLS9wHUZF6SOEJippDhr5jMYqq2DK6pniwfPhR3QYlp5JQHizQOnylQSMfdgKSikxhTcewlMgzJWq5aCrdLjNIePb0db4+p8Gpp5QEgFkyA==",
                        "J7xxlyNbjIM6wwKvoEaTAemfkNg++HyaDNf7EVPcnpY=", 618, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String perspectiveAnimationName() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlIilIiliIIilIliIIllliIllllIiliIilIIlIlIiiIliIlIil", stringType(),
                        "/jbHV7go9hzUoMQ0oKHeQ3EPxYA43+2GVHr7tFzWPXNlRxYMSWp+i1+RJ2f+voKdXMw=",
                        "OhWvvKnK1sarFiFS3MMbqLkyMHTfUFMBD41BB9Kwmt0=", 619, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String perspectiveAnimationDisplayName() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIliIIlllIllIIliiliIlliiiIilIIillliiiIlIiIilillIlliiiIiiilIliiIIlliIlllIIIillIi", stringType(),
                        "88rjxZoizmIVLGtuoiSg+rOMCKJqOWlp2yi5ihNMVFGyYHtNK7HGnNuIhJpAa5Dj7w==",
                        "j8RmZHT37KoKzlgbxWEjzGYlI21GyTHqDhVZeOUDwXQ=", 620, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same sequence, using slot 14, the last index of the cache.
     */
    private static String perspectiveAnimationDescription() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIiiIiIlIlllIilIIllIlIllIiIIiIIiliiIlilIiIillliIillllllilIIIilliIli", stringType(),
                        "31/SkeVBqjF92VEEeQB2Xz+mU71nPFFkTy4Nlx7iXilAq7sw1XO41RP2eg2T5/AL1DJ28A1e9gNN0/W6Xj005kExczcxXYY433iSMqJo4wQxL1QZja9pTVc6a3iwAqtHBhPiJudUjybQgydeJGXsH42/F2awn1RnYhzoaPYN5UfKdLcuEWQ=",
                        "LTtORIeZ1QasPeMc7Y6jbyXVjgzbNAqQdx4AE4iuSkY=", 621, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Lazily bootstrapped call sites, cached once per slot.
    private static final class Linkage$ {
        /**
         * Holds one entry for each stored item: slot 1 is the bootstrap handle and slots 0 and 2
         * to 14 are the string call sites, which accounts for all 15 indices used above.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(15);
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs an entry only into an empty slot. When two threads race, the
         * first entry stored wins and both threads return it, and the losing thread's value or
         * error is dropped.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * An entry holds either a value or an error. A stored error is thrown again on every get,
         * so a linkage failure stays in effect for good.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with the given arguments and requires the result to be a CallSite.
         * Its target type must equal arguments[2], the expected MethodType that follows the lookup
         * and the name. Errors pass through unchanged, and any other throwable is wrapped in a
         * BootstrapMethodError.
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
         * Requires the bootstrap to take at least two parameters, with Lookup as the first. It
         * invokes the bootstrap and passes the result through an identity handle for the class in
         * arguments[2], which converts the result to that class or rejects it.
         */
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

        /**
         * An existing LinkageError cause is returned as it is. Otherwise the exception is mapped
         * by type, for example NoSuchMethodException to NoSuchMethodError, and any other kind
         * falls back to IncompatibleClassChangeError. The three checked types are siblings, so at
         * most one of the overrides applies.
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
            // The cause is the original exception's cause if it has one and the exception itself
            // otherwise, so the underlying stack trace stays reachable.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets a checked Throwable be thrown without declaring it. The
         * RuntimeException return type exists only so callers can write throw pass(...); the
         * method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
