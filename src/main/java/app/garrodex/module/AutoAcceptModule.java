/*
 * Watches incoming chat and game messages and, while the module is enabled, accepts teleport
 * requests and clan invites, by default only from players on the friend list. A teleport request
 * is answered at once by sending a fixed accept command. A clan invite works in two steps: the
 * invite message stores the inviter name in lastInviter, and a later prompt message has the
 * command of its clickable accept component sent. Inviter names are found by matching the online
 * player list first, then by a regex fallback. Every matching text, the accept command and the
 * setting labels come from static accessors that each link a call site once into a slot of
 * CallSiteLinker.cells and invoke its target on every use.
 */
package app.garrodex.module;

import config.setting.BooleanSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.command.builtin.social.friend.FriendCommand;

import client.module.Module;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_640;

@ModuleInfo(name = "Auto Accept", id = "auto_accept", description = "Автоматически принимает телепорты и клан-инвайты", category = ModuleCategory.UTILS)
public class AutoAcceptModule extends Module {
    /**
     * Compiled once during class initialization, so a linking failure in nickPatternText surfaces
     * as a class initialization error. Group 1 of each match is the candidate name that
     * extractInviterName reads.
     */
    private static final Pattern NICK_PATTERN = Pattern.compile(nickPatternText());

    /**
     * Static, so the two listeners are registered once per class load even if several instances
     * are built. The lambdas capture the first instance, so only that instance's enabled state,
     * setting and lastInviter are ever used.
     */
    private static boolean messageEventsRegistered = false;

    /**
     * Defaults to true. isFromFriend reads it on every message, so toggling it takes effect on the
     * next message with no re-registration.
     */
    private final BooleanSetting onlyFriends = add(new BooleanSetting(
            onlyFriendsName(),
            onlyFriendsDisplayName(),
            onlyFriendsDescription(),
            true
    ));

    /**
     * Holds a friend-checked inviter between the clan invite message and the prompt that follows
     * it; null means no invite is pending. A teleport request or unrelated message in between
     * leaves it untouched, so the pending invite survives until a matching prompt arrives.
     */
    private String lastInviter;

    public AutoAcceptModule() {
        if (!messageEventsRegistered) {
            // The overlay flag is ignored, so messages shown over the hotbar are matched the same
            // way as ordinary game messages.
            ClientReceiveMessageEvents.GAME.register((message, overlay) -> handleChatMessage(message));

            // CHAT — пересылаем в обработчик только сообщения без отправителя-игрока
            ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, timestamp) -> {
                // Chat that carries a signed message or a player sender is dropped, so text typed
                // by a player never reaches the matchers through this path.
                if (signedMessage == null && sender == null) handleChatMessage(message);
            });

            // Set only after both registrations, which run unconditionally once the guard passes.
            messageEventsRegistered = true;
        }
    }

    /**
     * Checks run in a fixed order: teleport request, then clan invite, then prompt, each
     * returning. A message that matches both the teleport and the clan texts is handled as a
     * teleport request only. It returns early if the module is disabled, if either of the two
     * client fields is null, or if the message is null.
     */
    private void handleChatMessage(class_2561 message) {
        if (!isEnabled() || mc.field_1724 == null || mc.field_1687 == null || message == null) return;

        // getString joins the component and all its siblings into plain text with formatting
        // dropped, so the matchers see the whole visible line.
        String plain = message.getString();
        if (plain == null || plain.isBlank()) return;

        // Телепорт от игрока
        if (isTeleportRequest(plain)) {
            // May be an empty string when no name is found. isFromFriend then rejects it while
            // onlyFriends is on and accepts it while onlyFriends is off.
            String ign = extractInviterName(plain);
            if (isFromFriend(ign)) {
                // The request itself is answered with the fixed acceptCommand, not with any click
                // event inside the message.
                sendAcceptCommand();
            }
            // Returns even when the sender is not a friend, so the same message is never
            // reconsidered as a clan invite or a prompt.
            return;
        }

        // Клан-инвайт -> запоминаем ник и ждём promptText с командой
        if (isClanInvite(plain)) {
            lastInviter = extractInviterName(plain);
            if (!isFromFriend(lastInviter)) {
                // A new invite from a non-friend also discards any earlier pending invite, because
                // the field is overwritten before the check.
                lastInviter = null; // сброс если не друг
            }
            return;
        }

        // promptText (строка с кликабельной командой)
        if (lastInviter != null && isTeleportPrompt(plain) && isFromFriend(lastInviter)) {
            clickAcceptInComponents(message);
            // Cleared even if no clickable component matched, so one invite leads to at most one
            // click attempt.
            lastInviter = null;
            return;
        }
    }

    /**
     * With onlyFriends off every name passes, including null and empty. With it on, null or blank
     * names fail before FriendCommand is asked. For example, "" gives false.
     */
    private boolean isFromFriend(String playerName) {
        if (!onlyFriends.get()) return true;
        return playerName != null && !playerName.isBlank() && FriendCommand.isFriend(playerName);
    }

    private boolean isTeleportRequest(String text) {
        // Locale.ROOT lowercasing makes the checks case-insensitive. The fetched texts are
        // compared as they come, so they only match if they are already lowercase. Any message
        // containing "/tpaccept" counts on its own.
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.contains("/tpaccept")
                || lower.contains(teleportRequestFirstText())
                || lower.contains(teleportRequestSecondText())
                || lower.contains(teleportRequestThirdText())
                || lower.contains(teleportRequestFourthText());
    }

    private boolean isClanInvite(String text) {
        // Same case-insensitive contains test as isTeleportRequest. One of four texts is enough.
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.contains(clanInviteFirstText())
                || lower.contains(clanInviteSecondText())
                || lower.contains(clanInviteThirdText())
                || lower.contains(clanInviteFourthText());
    }

    private boolean isTeleportPrompt(String text) {
        // Only consulted while an invite is pending. One of three texts is enough.
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.contains(teleportPromptFirstText())
                || lower.contains(teleportPromptSecondText())
                || lower.contains(teleportPromptThirdText());
    }

    private void sendAcceptCommand() {
        // The same sending call that clickAcceptInComponents uses after removing a leading slash,
        // so acceptCommand is expected in that same form.
        mc.field_1724.field_3944.method_45730(acceptCommand());
    }

    /**
     * Walks flatten's pre-order list and acts on the first component that has a click event,
     * contains one of the three button texts, and has one of the two accepted click actions.
     * Nothing is sent if no component qualifies.
     */
    private void clickAcceptInComponents(class_2561 rootText) {
        for (class_2561 component : flatten(rootText)) {
            // Reads the click event from the component's style. Components without one are skipped
            // before any text is compared.
            class_2558 clickEvent = component.method_10866().method_10970();
            if (clickEvent == null) continue;

            // getString also includes the text of the component's siblings. A parent can therefore
            // match on a child's button text, yet the click event taken is the parent's own.
            String compText = component.getString().toLowerCase(Locale.ROOT);
            if ((compText.contains(acceptButtonFirstText())
                    || compText.contains(acceptButtonSecondText())
                    || compText.contains(acceptButtonThirdText())) &&

                    (clickEvent.method_10845() == class_2558.class_2559.field_11750 || clickEvent.method_10845() == class_2558.class_2559.field_11745)) {

                String cmd = clickEvent.method_10844();
                if (cmd == null || cmd.isBlank()) continue;

                // For example, "/abc def" becomes "abc def" before sending. A value without a
                // slash is sent unchanged.
                if (cmd.startsWith("/")) cmd = cmd.substring(1);
                mc.field_1724.field_3944.method_45730(cmd);
                // Stops after the first command sent, so a prompt with several matching buttons
                // triggers only one.
                return;
            }
        }
    }

    /**
     * Pre-order flattening: the node itself, then each sibling's subtree in order. For a root A
     * with siblings B (which has child C) and D, the list is [A, B, C, D]. Recursion depth equals
     * the nesting depth of the component.
     */
    private List<class_2561> flatten(class_2561 text) {
        List<class_2561> list = new ArrayList<>();
        list.add(text);
        for (class_2561 sibling : text.method_10855()) {
            list.addAll(flatten(sibling));
        }
        return list;
    }

    /**
     * Tries the online player list first and falls back to NICK_PATTERN. It returns "" for null or
     * blank text and when neither strategy finds a name.
     */
    private String extractInviterName(String text) {
        if (text == null || text.isBlank()) return "";

        // Without a network handler the player-list step is skipped and only the regex fallback
        // runs.
        if (mc.method_1562() != null) {
            String best = null;
            int bestIndex = Integer.MAX_VALUE;
            for (class_640 entry : mc.method_1562().method_2880()) {
                String name = entry.method_2966().getName();
                if (name == null || name.isEmpty()) continue;
                // The lookarounds on [A-Za-z0-9_] force a whole-name match, so "Bob" does not
                // match inside "Bobby" or "xBob". Pattern.quote makes any regex characters in the
                // name literal. A new pattern is compiled for each entry on each call.
                Matcher nameMatcher = Pattern.compile("(?<![A-Za-z0-9_])" + Pattern.quote(name) + "(?![A-Za-z0-9_])",
                        Pattern.CASE_INSENSITIVE).matcher(text);
                // The earliest position wins. In "Alice invites Bob" with both players online,
                // Alice at index 0 beats Bob at index 14. Because the comparison is strict, a tie
                // keeps the entry seen first.
                if (nameMatcher.find() && nameMatcher.start() < bestIndex) {
                    best = name;
                    bestIndex = nameMatcher.start();
                }
            }
            // Returns the name as spelled in the player list, not as cased in the message.
            if (best != null) return best;
        }

        Matcher matcher = NICK_PATTERN.matcher(text);
        // The regex fallback takes matches left to right, skips any whose lowercased group equals
        // one of four ignored texts, and returns the first other candidate.
        while (matcher.find()) {
            String cand = matcher.group(1);
            String candLower = cand.toLowerCase(Locale.ROOT);
            if (candLower.equals(ignoredNickFirstText())
                    || candLower.equals(ignoredNickSecondText())
                    || candLower.equals(ignoredNickThirdText())
                    || candLower.equals(ignoredNickFourthText())) continue;

            return cand;
        }

        return "";
    }

    // ---- Lazily linked string constants ----

    private static final class CallSiteLinker {
        /**
         * Twenty-four slots, one per lazily linked value. Slot 1 holds the bootstrap method
         * handle, and slots 0 and 2 to 23 each hold the call site for one string accessor.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells =
            new java.util.concurrent.atomic.AtomicReferenceArray<>(24);
        /**
         * Exactly one of value and error is meaningful per entry. Storing the error means a failed
         * link is remembered, and every later access rethrows that same error instead of retrying.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets the first stored result win if threads race. The method
         * returns what is actually in the slot, which may be another thread's entry, so callers
         * use the returned linker and not the one they built.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get() {
            // Throws the stored LinkageError on each call, so a slot that failed once fails the
            // same way every time.
            if (error != null) throw error;
            return value;
        }

        /**
         * Invokes the bootstrap with the caller's lookup, name, expected MethodType and extra
         * arguments. The result must be a CallSite whose target type equals arguments[2], the
         * requested type. The ClassCastException and WrongMethodTypeException thrown here are not
         * Errors, so they land in the Throwable catch and come out wrapped in
         * BootstrapMethodError.
         */
        static Object link(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(arguments[2]))
                    throw new java.lang.invoke.WrongMethodTypeException();
                return result;
            } catch (Error error) {
                // Errors, including LinkageErrors from the bootstrap, pass through unwrapped, so
                // accessors can cache them by catching LinkageError.
                throw error;
            } catch (Throwable ignored) {
                throw new BootstrapMethodError(ignored);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2])
                    .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable ignored) {
                throw new BootstrapMethodError(ignored);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError. A LinkageError cause
         * is returned as is. Otherwise the default is IncompatibleClassChangeError, narrowed by
         * type: for example, NoSuchMethodException becomes NoSuchMethodError.
         */
        static LinkageError toError(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            // The cause is the original exception's own cause when present, otherwise the
            // exception itself, so the underlying failure stays on the chain.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
            throw (T) exception;
        }
    }

    /**
     * Finds a static bootstrap method in BootstrapHost with bootstrapType and caches it in slot 1.
     * Every string accessor calls this while linking. A lookup failure is cached as a
     * LinkageError, so every later accessor that still needs to link fails with that same error.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                linker = CallSiteLinker.keep(1, null, CallSiteLinker.toError(exception));
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linker.get();
    }

    /**
     * The shape a bootstrap must have: CallSite from (Lookup, String, MethodType, String, String,
     * int, int). It matches the seven arguments each accessor passes to link.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] types = new Class<?>[]{java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, String.class, int.class, int.class};
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, types);
    }

    /**
     * The ()String type each call site target must have. link checks it, and invokeExact depends
     * on it.
     */
    private static java.lang.invoke.MethodType stringSupplierType() {
        Class<?>[] types = new Class<?>[]{};
        return java.lang.invoke.MethodType.methodType(String.class, types);
    }

    /**
     * Links slot 0 on first use, passing this class's own lookup, a name, the ()String type, two
     * strings and two ints to the bootstrap. Later calls skip linking and only invoke the cached
     * target.
     */
    private static String nickPatternText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(0, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "ilIlillilllilliiIIIIIllllIlllllilIlllIIliIIllIllIIIllillilliiliIiIiiiIilillI", stringSupplierType(), "jbMxmd5wMejxSfbcsSpaQQN1GiDWGBdOwDDkGpsGwqGzjkrF3IM7o7nGVgMWFvzVTiE5YZhyVsRJexjVEumPP7CbLGjpuoP6BkHT9LMpgd4Q", "fW7nFbMHJD726JK6RuGRSB6lHdl3au6Gsac45YDcpN0=", 280, 3), null);
            } catch (LinkageError error) {
                // Only LinkageError is cached. Any other Error thrown while linking propagates
                // without filling the slot, so the next call tries to link again.
                linker = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast and an empty argument list so the call's type is
            // exactly ()String. The target runs on every call, not just the first.
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            // Passes whatever the target throws through unchanged, checked or not.
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Same linking scheme as nickPatternText, using slot 2. Called once, during field
     * initialization, for the setting's name.
     */
    private static String onlyFriendsName() {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(2, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iIlilIilIIiIillIliillIiIIIIiiIiIiIIilllllilIIIIlIIIlIiIIIIiIlIillllIlllililIIiiiIIilIilli", stringSupplierType(), "upmz4VwZQzFAEbhlPolDkkOlKZZ8MpymWoAg2MQNxlT1h2nz19XdKqHFEvb6CfC1hYXbhhY=", "t5QfGVOvUjRvO+tBNTE+M46fCCfoZG7BYUbOYqAHZHU=", 258, 7), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 3. Supplies the setting's display name when onlyFriends is built.
     */
    private static String onlyFriendsDisplayName() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(3, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiillIlIllliiilliiIlIIliillIIIIIlIIIIlIIiIIlIIlii", stringSupplierType(), "IUO+QS/Gz5YVKQb2AgLQ5f7yZRqOGpU/ZmF4/XLqJtHMbeovlmnSOA==", "bBk6gkaFfNy4I5KUECKXsSWSxkuGajyHHT1hgm0ogAY=", 259, 6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 4. Supplies the setting's description when onlyFriends is built.
     */
    private static String onlyFriendsDescription() {
        CallSiteLinker linker = CallSiteLinker.cells.get(4);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(4, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "IiIIiiIiiilllIilIlllIlilIliililIiliIlllilIlIliiiIIIlIIIilillllil", stringSupplierType(), "iSyIEyTq2/u0THIXjsfoKVzLeMXk5N34Q9hx6pDDhiMJrgCS3ItOIv/h7V9lvOQPs4MgE+XWKnrR+o3qP+Xob+GPwPPRJprL+uHhiQxiOG8x8S5YXreD1KDcI/n9yMgtQOgDHv3v57y2mBQ=", "E6z2cT6A0owC3BzLaFObS+5Cl3S4yjgTKM90Ja/ZBTc=", 260, 7), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 5. The first of four teleport request texts. It runs on every message that reaches
     * isTeleportRequest, unless an earlier check in the chain has already matched.
     */
    private static String teleportRequestFirstText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(5);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(5, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiIlIIlIIIliiIllIllIiilllilliIIllIIiIllIlillIlIIIlilIIIiilllililIllIiiiilliiililiilIilillilIll", stringSupplierType(), "+fyVffmrmpFF5Pyng384+/Qih3gClZ+AoBS3DxIzLhR74en2", "vGCDRNA1XLUBxrdRLgHw2keJLmOitM6yJAuaRKjdSGA=", 261, 6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 6. Only evaluated if "/tpaccept" and the first text did not match.
     */
    private static String teleportRequestSecondText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(6);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(6, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "IIIIiIlIiiiilIlllliliilIiiIiliiiIiIiIllIliiIiiiiiillliilllIIiiIiiiIllIlIiiiIll", stringSupplierType(), "D0WzaE6gvu7WRiP+difE5i0/y6QsrLEz/Nm9W98gESZdzumQxRe9ZckSACg=", "0BCIGM8U3D10dug4HWLP/e218Evo78r2RZF9IX7iExo=", 262, 4), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 7. The third teleport request text.
     */
    private static String teleportRequestThirdText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(7);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(7, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lIiIiIiIIiIillIilllIlIIIllIlliIliiIlliIlilliillliiliIiilIi", stringSupplierType(), "T2xFKRxaoWZDfQZ0jA373geSxytGeVpv4n7Lkgx23xxX2HWg", "cCfzMP1WxaX+L7nZwDxUqGovXcLhZct8FV+MuSTaugI=", 263, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 8. The last teleport request text checked before the message is tested as a clan
     * invite.
     */
    private static String teleportRequestFourthText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(8);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(8, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiiillIiIliIlIliIiilliiiIlIilIilIIiIiiiIlIillllIlllIllIIiliiiiiiliiIlIIiiilliiilllliIlI", stringSupplierType(), "zEOQ8HrNfpRm7eAz1iu8nhjlB32LkclsA7xDs7/B6A==", "qC4NQaVZ9AM2m8ZQT7T+RtVrW+CPWDKRXaNyrSr1Jnc=", 264, 2), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 9. The first clan invite text. It is reached only for messages that did not match a
     * teleport request.
     */
    private static String clanInviteFirstText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(9);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(9, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "illIlliilliiIlIIiIllilIllIIllIIiIIIIlllIllIlillllilIililIllllilIIiIII", stringSupplierType(), "rNR05Doyr5QGCTX0tNB9FnIlZrtLNGSmDASnr4zw2T+wGtpUHSglr2CHMy1Qd4j8vbGmMS0EOis2cxdWmwLcOIBlaQ==", "n3blYPOD+p1D6uh+Nb0aJJcdaWG9ugtNSpsL0eHS9Ic=", 265, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 10. The second clan invite text.
     */
    private static String clanInviteSecondText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(10);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(10, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iillIIlilIIiIiiliIiIlIlIIliIiIiIlilIilillIiiIIIilIIiilllIiillilliiIIIlIliilliIiIlIIilIililIlIiII", stringSupplierType(), "HeXfgZOTW/piHAxeAeA5ZOcBB05775tAWuy6WkQIgYE5S1OE2cFw+hfVa7gGwCboWXzWgVGU+kjhvXUS/tmRI1U=", "Ot7bgxsCetqoxblk3oIJi9az0Z9XqXgjIHlkx/RlhHw=", 266, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 11. The third clan invite text.
     */
    private static String clanInviteThirdText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(11);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(11, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiiiIiIIiillIliIlliIiIilIlilllIliiiIIllilIIilIiIllliIiilIiIIlIIIIliii", stringSupplierType(), "ZelLXC4GocjJuqdEj33o3xx2BMDJUCAn9OXWdo1QD9al5+8/hQMWGsROKw1lxgWgNre1Ep489xk=", "2jwBXI/8OV5Xg9935Clus36HAu2Wiffp9x1NUyqDd/g=", 267, 5), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 12. The last clan invite text checked.
     */
    private static String clanInviteFourthText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(12);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(12, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lIIIIllIIiIililiiilliillIliIiIIIilllIIIiIIIlIiilIlillillIliIiIillIi", stringSupplierType(), "J0PBsWH40iWglrMUzmjF2RTdtz0A4cuJ3m+HoWrZt+XLPVKnVO1B", "oUexzqZEPmiRmeQBUTRsqKhuS1XUlJynOfElh3MLpMY=", 268, 7), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 13. The first prompt text. It is only fetched when an invite is pending, because
     * lastInviter is tested first.
     */
    private static String teleportPromptFirstText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(13);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(13, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iIIIiliIiIIIlllillilIlIIiliiiiiiiIIlilIIIiilIIliiIIIIllIlliliIiIIIilIiiiiIii", stringSupplierType(), "yGD1I5QOzkA50NPwfGAHsCDioqBlYt0CmSFx2gqtucCi05fGqY/WPoGnQqs=", "keIq29pucfwlbikCngGNlze8n2kc1+j46rQmazPYhyM=", 269, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 14. The second prompt text.
     */
    private static String teleportPromptSecondText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(14);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(14, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lilIlliliiIilliIlIillilIllIIllIiilIllIIililIllIiiiiliilIIlIlIIIIIliIiIIlIiIIillIIilIliIl", stringSupplierType(), "iTGZndzGb2Jr25sx3fgtxfH6PmMhteIuz5G3FOA5CqDUGX+jfra74oEN", "wXjHBZhqo+smS4I57Jzg+XBD0MVTeTdA0Q4FD19Ig1o=", 270, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 15. The third prompt text.
     */
    private static String teleportPromptThirdText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(15);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(15, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iIiIIIIilIiIIIIIIlllllliiIiIlliliIlliIIiIlIIlIliIliillliiillllIllIlillIiiliIlIllIIilllIiiliIIii", stringSupplierType(), "rzDqOzQL22c+NIN3/0GRYrmmTrIsQZGV3wJx8ffYXivpcQ==", "xTI7jMVc2EPZXPprrQdVaQ5JJONfgXVMHJQd12mDLmo=", 271, 3), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 16. The command sent for a teleport request, passed as is to the same sending call used
     * for clicked commands.
     */
    private static String acceptCommand() {
        CallSiteLinker linker = CallSiteLinker.cells.get(16);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(16, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiliiiiIliIlliIiIIIiIiIliIllIIIIlIlIIiIIiIlIiIiIIiIllli", stringSupplierType(), "+9appUx6hMyWR/VGuUH/Zx7NOXoNx15sGBX9cfgjTVht6KQs", "zuvWBwMKSIYT8G+xDPB62mOH0l6EaAAnr982mZoLs6U=", 272, 6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 17. The first button text compared against each component's lowercased text.
     */
    private static String acceptButtonFirstText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(17);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(17, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lllilIiiilIlIiIiiililIlIliIIIIiIillIlililiilllllIIIIiillllIliIiIIlIlliiiIiiiIilIIIlIiIllliIII", stringSupplierType(), "zIuwoSAeNv5GZ4ebKM1O5W4HM+sUkONV8W/iS+4qlb9Foht9zMqV0HlvFSA=", "ubHQ1E1CK7xnmuHFrJO/GpQ0I174pxMJslpyJ/67f2Y=", 273, 6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(17, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 18. The second button text.
     */
    private static String acceptButtonSecondText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(18);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(18, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lliIliIiIIIliIiIlIIiIllIIlIiiiIillilillIlIiiIlliI", stringSupplierType(), "sQeQ0xzbtu7xf5reSyOwh0iwqbhegb/eLUg3FKMHnUPmoHDzP3VBcj3+", "Klt5cHcd7WiyWHVyWucqW0uBWFzCBL91JwX6q4eCA8U=", 274, 0), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(18, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 19. The third button text.
     */
    private static String acceptButtonThirdText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(19);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(19, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lIIIIllllIIlliliiiIIIIiIlIlIIiIliIiiiiiIliIlliiliIlllliilIllIiilllIiliIIIlIIllII", stringSupplierType(), "nMnfNrI+HuvRaBwXnB/jBJpxPx0Kpz1WOw5W7jN4+0lOIQ==", "EQbPbIBwb3VYyluPziILsk3KQ+Fn2M683mPOHO7nMoE=", 275, 5), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 20. The first regex candidate rejected by extractInviterName. It is compared with
     * equals against the lowercased candidate, so it only takes effect in lowercase.
     */
    private static String ignoredNickFirstText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(20);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(20, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "IIliIIilliiIlIiiillIllIllllIilliiiIiiiiIlIIIIiilIliilIiliilIIiiIIllillilIl", stringSupplierType(), "jhnU3t3DSx30wc/JImTVQgdPuI9O5UU98eOz/5O8fIl/CGCZ", "Ykbxa249zCEccmrCFoj/VQwAhpEdxi6HbR0ZI2fgsnw=", 276, 1), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(20, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 21. The second ignored candidate, compared the same way.
     */
    private static String ignoredNickSecondText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(21);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(21, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iIllllIllIilIliIliilIiIlIIliiIiiIllIiiIillliIliiIllI", stringSupplierType(), "EMV8vJ6fbmZIAjqWcWeTBBT0Yn+DrMgBe6hs38RfoN296g==", "VGMniCMrNrQod25YTBa7EMm5a5XSCFOdvZKyZ4uZ82I=", 277, 2), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 22. The third ignored candidate.
     */
    private static String ignoredNickThirdText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(22);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(22, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "liIliIIlIIililiiIiIiIlIilIiillllIIilIlIlililililliIlIlliliiIIiIIIiIiIIlIllIiIi", stringSupplierType(), "+Z88FR5paovkwgVfQdYWQV+ECj7KROsqXqp0YW5p7Pg=", "cUZaH9ZaDWOGCY7uD8k23O8Vndkgp5DGAq7qfFOO+Ck=", 278, 7), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(22, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

    /**
     * Slot 23, the last slot in cells. The fourth ignored candidate; any other match is returned
     * as the name.
     */
    private static String ignoredNickFourthText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(23);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(23, CallSiteLinker.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "llllIlIiliIiIliliIIlIiliIlillliilllIiIlilIilIilIIIIlIiII", stringSupplierType(), "ON3/ee8EPy+PCPlIDMO2ZAIRz5XR1CiKTwPIGW8/GA==", "/Y20kE7xXMeWrNW/6abfvwemIOuJoDJnem6NLxEw5bo=", 279, 4), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(23, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable ignored) {
            throw CallSiteLinker.rethrow(ignored);
        }
    }

}
