/*
 * Draws a two-line text panel on a frosted glass background that fades with the chat-open
 * animation progress. The two lines, and the type id used to find an anchoring HUD element, each
 * come from a call site that is linked on first use. The bootstrap handle and every call site are
 * cached by index in one shared atomic array. Link failures are cached the same way and rethrown
 * on each use. The panel sits under the active element of that type if there is one, otherwise
 * centered near the top, and is clamped above the bottom edge.
 */
package app.hud.clickgui;

import app.render.blur.BlurRenderer;

import app.render.font.FontStyle;

import client.ui.hud.element.base.HudElement;

import hud.screen.chat.widgets.draggable.DragManager;

import app.linkage.DrawUtil;

import app.client.modules.BlurConfig;

import text.render.FontRenderer;

import client.module.visual.PlayerListAnimations;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_332;

public class ScreenOverlayRenderer {

    /**
     * Nothing is drawn when the faded progress is 0.02 or less, or when the screen is 32 wide or
     * narrower. Without an active animation module, the progress stays at 0.9.
     */
    public static void render(class_332 graphics, float screenWidth, float screenHeight) {
        float toggleProgress = 0.9f;
        PlayerListAnimations animations = PlayerListAnimations.active();
        if (animations != null) {
            // Scales the base 0.9 by the chat-open progress, so a progress of 0.5 fades the panel
            // to 0.45.
            toggleProgress *= animations.chatOpenProgress(true);
        }
        if (toggleProgress <= 0.02f || screenWidth <= 32f) return;

        String first = firstText();
        String second = secondText();

        float fontSize = 6.15f;
        // The text width limit is the screen width minus 24, kept between 48 and 250. A 200-wide
        // screen gives 176, a 60-wide screen gives 48 and a 1000-wide screen gives 250.
        float maxTextWidth = Math.min(250f, Math.max(48f, screenWidth - 24f));
        String trimmedFirst = FontRenderer.trimToWidth(first, maxTextWidth, fontSize, FontStyle.REGULAR);
        String trimmedSecond = FontRenderer.trimToWidth(second, maxTextWidth, fontSize, FontStyle.REGULAR);

        // The panel width follows the wider of the two trimmed lines, so both fit once 14 units of
        // padding are added.
        float maxWidth = Math.max(
                FontRenderer.getTextWidth(trimmedFirst, fontSize, FontStyle.REGULAR),
                FontRenderer.getTextWidth(trimmedSecond, fontSize, FontStyle.REGULAR)
        );

        // When no element of this type is active, the panel stays centered horizontally at y 10.
        HudElement activeElement = DragManager.getInstance().getActiveElementByTypeId(activeElementTypeId());
        float panelCenterX = screenWidth * 0.5f;
        float panelY = 10f;

        if (activeElement != null) {
            panelCenterX = activeElement.getX() + activeElement.getWidth() * 0.5f;
            // Centers the panel on the element and places it 12 units below the element's bottom
            // edge.
            panelY = activeElement.getY() + activeElement.getHeight() + 12f;
        }

        float lineGap = 2.5f;
        float panelWidth = maxWidth + 14f;
        // Two 6.15 lines, a 2.5 gap and 8 padding give a height of 23.3.
        float panelHeight = fontSize * 2f + lineGap + 8f;
        float panelXPos = panelCenterX - (panelWidth * 0.5f);
        // Only the bottom is clamped: the panel ends at least 8 units above the screen bottom. On
        // a 100-high screen, the top is at most 68.7.
        float panelTop = Math.min(panelY, screenHeight - panelHeight - 8f);

        // The tint alpha fades linearly with progress, while the final factor fades quadratically,
        // so at 0.5 it is 0.25.
        BlurRenderer.drawGlassPanel(
                graphics,
                panelXPos,
                panelTop,
                panelWidth,
                panelHeight,
                5f,
                BlurConfig.hudPanelTint(),
                toggleProgress * BlurConfig.hudPanelTintAlpha() * 0.8f,
                toggleProgress * toggleProgress
        );

        FontRenderer.drawCenteredText(graphics, trimmedFirst, panelCenterX, panelTop + 4f, fontSize,
                DrawUtil.withAlpha(0xFFEFF4F7, 0.96f * toggleProgress), FontStyle.REGULAR);
        // The second line sits one font height plus the gap below the first, and both are inset 4
        // from the panel top.
        FontRenderer.drawCenteredText(graphics, trimmedSecond, panelCenterX, panelTop + 4f + fontSize + lineGap, fontSize,
                DrawUtil.withAlpha(0xFF879399, 0.94f * toggleProgress), FontStyle.REGULAR);
    }

    /**
     * Links slot 0 on first use. The bootstrap receives a lookup, a name, the no-argument String
     * type, two strings and two ints. A LinkageError is stored in place of the site, so every
     * later call rethrows it.
     */
    private static String firstText() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llllilIIiIlIllIiIiIiiiiilIiIllilIllilIilIliIllllillIIl", stringSupplierType(),
                        "bT0/n/zOpEf5i9hwb+U59jK0N8Rj37ROre5w+GXYZme57F2N3BdFyBQcOzU/r/McVEBZnP1TF06ikKCrluJ1bElaX8aAV67w/2PAOpKDqEv/iCYX2OBgejYllGOajxerbab3Get12JmFq/ZHYI8dLvhOUT1e/Dj14Wwmpz1/glA=",
                        "43QejWvUgsBaK1RVdwJgUB/62kkDomRF9OKhF7wODvU=", 198, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The String cast and the empty argument list must match the linked type exactly, or
            // invokeExact throws WrongMethodTypeException. Other throwables from the target are
            // rethrown unwrapped through pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Resolves the static method on BootstrapHost that has bootstrapType's signature and caches it
     * in slot 1. A reflective failure is converted by failure into the matching LinkageError
     * before caching.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the arguments that site forwards: lookup, name, type, two strings and two ints,
     * returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The target type for all three text sites; site rejects any linked target whose type differs
     * from it.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Uses slot 2, with the same caching and failure behavior as firstText.
     */
    private static String secondText() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiIlllIlIIIiiiiIiillIIIIIiliIiillilllIlIlIiIilIiiIlIiiiIIIiIlIIlIll", stringSupplierType(),
                        "/lp5XHuTzx7E5Bpa0yMPdmHTBD4VQLAnQddrThGpoobX+81uzFh/R3R6m0JApL7VM9f6tjUrnz58Wo7t4uhO7ke0MfHk0JA7O6rz4t+b4GaFga6a+f7xLq7opP4ha3CgG9HkEbsAlkW1ncfEq2+GP8LEMr0zRfoNdQ==",
                        "xMPQ1RcV5FTf1oG6rj20+CezPT1b0yyKZGBUmKDnfN4=", 199, 3), null);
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
     * Uses slot 3; the returned id selects which dragged element anchors the panel.
     */
    private static String activeElementTypeId() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIIiiIIIiiIiIllIiillliillIIliiilIIIIiiilliliIliIlilIlIiIlililliIiiIIIlllllliIiiiIliIiili",
                        stringSupplierType(), "bQ5QjJnUESAc7xObFHYJvex3epE9FMXjLQRrUm41/fW1rK+zHA==",
                        "kCjJJsaO2ojyTgkfSNt07yiIB7c2l+4NnBFMWon0yNo=", 200, 5), null);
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

    // Lazily links call sites once per cell; a failed link is cached and rethrown on every use.
    private static final class CallSiteLinker {
        /**
         * Four slots: 0, 2 and 3 hold text call sites, and 1 holds the bootstrap handle. Each slot
         * is written at most once.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(4);

        /**
         * get checks error first, so a cached failure always wins over value.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets only the first thread store a slot. Later threads discard
         * their own result and return the stored one, so all callers share the same cell.
         */
        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with args and checks that the result is a CallSite whose target type
         * equals args[2], the requested type. Errors pass through unchanged; any other throwable
         * is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable primary) {
                throw new BootstrapMethodError(primary);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(value);
            } catch (Error error) {
                throw error;
            } catch (Throwable primary) {
                throw new BootstrapMethodError(primary);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise access, method and field lookup
         * failures map to their Error counterparts, so NoSuchMethodException becomes
         * NoSuchMethodError, and anything else becomes IncompatibleClassChangeError. The original
         * cause, or the exception itself, is attached.
         */
        static LinkageError failure(ReflectiveOperationException source) {
            if (source.getCause() instanceof LinkageError) {
                return (LinkageError) source.getCause();
            }
            LinkageError derived = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException) {
                derived = new IllegalAccessError(source.getMessage());
            }
            if (source instanceof NoSuchMethodException) {
                derived = new NoSuchMethodError(source.getMessage());
            }
            if (source instanceof NoSuchFieldException) {
                derived = new NoSuchFieldError(source.getMessage());
            }
            derived.initCause(source.getCause() == null ? source : source.getCause());
            return derived;
        }

        /**
         * Throws the caught throwable unwrapped, even if it is checked, because the cast to the
         * type variable is erased. The RuntimeException return type only lets callers write throw
         * pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable caught) throws T {
            throw (T) caught;
        }
    }
}
