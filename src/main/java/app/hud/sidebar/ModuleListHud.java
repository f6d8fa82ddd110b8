/*
 * Draws a sidebar panel that lists enabled modules with a key bound, each row showing a category
 * icon, the module name and its key name. update computes a target width and height from that list
 * and the scale slider, then moves the element's size toward them. renderContent draws the header
 * and rows inside the current, possibly still changing, bounds and clips them with a scissor. Both
 * methods re-query the module list on each call. The fixed texts come from private getters that
 * link a call site through a bootstrap method on BootstrapHost and keep the result or failure in
 * the nested Linkage slots.
 */
package app.hud.sidebar;

import config.setting.SliderOption;

import client.core.input.keyboard.binding.util.KeyBindings;

import app.render.font.FontStyle;

import app.linkage.DrawUtil;

import text.render.FontRenderer;

import app.meta.client.feature.module.manager.ModuleManager;

import client.ui.hud.element.base.HudElement;

import client.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

public class ModuleListHud extends HudElement {

    /**
     * Every offset, size and font size below is multiplied by this value, read afresh on each
     * update and render call, so changing it resizes the panel with no other step.
     */
    public final SliderOption scale = addSetting(new SliderOption(scaleSettingName(), scaleSettingDisplayName(), 1.0, 0.5, 1.5, 0.05));

    /**
     * Passes 100 and 16, the same unscaled numbers update uses for minWidth and headerHeight.
     */
    public ModuleListHud(float x, float y) {
        super(x, y, 100f, 16f);
    }

    /**
     * Builds a new list on every call, in ModuleManager's order, so update and renderContent each
     * filter independently and reflect modules toggled since the last frame.
     */
    private List<Module> getEnabledModules() {
        List<Module> enabled = new ArrayList<>();
        for (Module module : ModuleManager.getInstance().getModules()) {
            // A key bind of -1 means no key is bound
            if (module.isEnabled() && module.getKeyBind() != -1) {
                enabled.add(module);
            }
        }
        return enabled;
    }

    @Override
    protected void update(float partialTicks) {
        class_310 mc = class_310.method_1551();
        // While field_1724 is null nothing is recomputed and the size stays where it was.
        if (mc.field_1724 == null) return;

        float frameDelta = DrawUtil.getFrameDelta();
        float s = scale.get().floatValue();

        float headerHeight = 16f * s;
        float itemHeight = 14f * s;
        float minWidth = 100f * s;

        List<Module> enabledModules = getEnabledModules();
        // Having a class_408 as field_1755 turns the empty case from collapsing into showing a
        // placeholder row.
        boolean inGui = mc.field_1755 instanceof class_408;

        // With no rows and no class_408 the height heads toward 0 and the width toward minWidth;
        // renderContent stops drawing anything once height drops below 5.
        if (enabledModules.isEmpty() && !inGui) {
            setHeight(DrawUtil.animate(getHeight(), 0, 0.2f, frameDelta));
            setWidth(DrawUtil.animate(getWidth(), minWidth, 0.2f, frameDelta));
            return;
        }

        // Target height is header plus rows plus 4*s padding: at scale 1 three modules give 16 +
        // 3*14 + 4 = 62, and the placeholder case gives 16 + 14 + 4 = 34.
        float targetHeight = headerHeight;
        if (enabledModules.isEmpty() && inGui) {
            targetHeight += itemHeight + 4f * s;
        } else if (!enabledModules.isEmpty()) {
            targetHeight += enabledModules.size() * itemHeight + 4f * s;
        }

        float maxContentWidth = 0f;
        if (enabledModules.isEmpty() && inGui) {
            maxContentWidth = FontRenderer.getTextWidth(emptyStateWidthText(), 6f * s, FontStyle.SEMIBOLD);
        } else {
            for (Module module : enabledModules) {
                String name = module.getName();
                String key = KeyBindings.getBindName(module.getKeyBind());
                float nameWidth = FontRenderer.getTextWidth(name, 6f * s, FontStyle.SEMIBOLD);
                float keyWidth = FontRenderer.getTextWidth(key, 6f * s, FontStyle.SEMIBOLD);
                // Each row needs 15*s before the name, which renderContent draws at 16*s after a
                // 5*s icon offset, and a 10*s gap before the key; at scale 1 a name 40 wide and a
                // key 20 wide need 85.
                float totalWidth = 15f * s + nameWidth + 10f * s + keyWidth;
                maxContentWidth = Math.max(maxContentWidth, totalWidth);
            }
        }

        // Adds 10*s for the two 5*s side margins; the 85 example becomes 95, so minWidth 100 wins.
        float targetWidth = Math.max(minWidth, 10f * s + maxContentWidth);

        // Size is never set straight to the target: DrawUtil.animate receives the current size,
        // target, 0.2 and frameDelta, and renderContent draws into whatever size results.
        setHeight(DrawUtil.animate(getHeight(), targetHeight, 0.2f, frameDelta));
        setWidth(DrawUtil.animate(getWidth(), targetWidth, 0.2f, frameDelta));
    }

    @Override
    protected void renderContent(class_332 context, float x, float y, float width, float height, float mouseX, float accentColor) {
        class_310 mc = class_310.method_1551();
        // Below height 5 the panel counts as collapsed and nothing, not even the background, is
        // drawn.
        if (mc.field_1724 == null || height < 5) return;

        float s = scale.get().floatValue();
        float headerHeight = 16f * s;
        float itemHeight = 14f * s;

        drawMenuStyleBackground(context, x, y, width, height, 6f * s, accentColor);

        // Clipping to the current bounds keeps rows inside the panel while its animated height is
        // still smaller than its content; each return after this point calls disableScissor first.
        DrawUtil.enableScissor(x, y, width, height);

        // The header fades in with the height: at scale 1 and height 8 the factor is 8/16 = 0.5,
        // and from 16 up it is 1, then multiplied by accentColor, which serves here as an alpha
        // factor.
        float headerAlpha = Math.min(1f, height / headerHeight) * accentColor;

        FontRenderer.drawText(context, headerTitle(), x + 5f * s, y + 4.8f * s, 6.5f * s,
                DrawUtil.withAlpha(0xFFFFFF, headerAlpha), FontStyle.SEMIBOLD);

        FontRenderer.drawRightText(context, "\uF003", x + width - 5f * s, y + 4.2f * s, 8.5f * s,
                DrawUtil.withAlpha(0xFFFFFF, headerAlpha), FontStyle.BINDS);

        DrawUtil.drawRect(context, x + 5f * s, y + headerHeight - 1f, width - 10f * s, 0.5f,
                DrawUtil.withAlpha(0xFFFFFF, headerAlpha * 0.15f));

        // While the height leaves no more than 2 past the header, only the header is drawn, and
        // the scissor is released before returning.
        if (height <= headerHeight + 2) {
            DrawUtil.disableScissor();
            return;
        }

        float contentY = y + headerHeight + 2f * s;
        List<Module> enabledModules = getEnabledModules();
        boolean inGui = mc.field_1755 instanceof class_408;

        // The placeholder appears only with a class_408; an empty list without one makes the loop
        // below run zero times, leaving just the header while the panel collapses.
        if (enabledModules.isEmpty() && inGui) {
            FontRenderer.drawCenteredText(context, emptyStateText(), x + width / 2f, contentY + 3.5f * s, 6f * s,
                    DrawUtil.withAlpha(0xFFAAAAAA, accentColor), FontStyle.SEMIBOLD);
        } else {
            for (Module module : enabledModules) {
                // A row starting below the panel's bottom ends the loop, since every later row
                // lies further down.
                if (contentY > y + height) break;

                String categoryIcon = "";
                FontStyle iconFont = FontStyle.VC;
                float iconSize = 9f * s;

                // Categories other than the three listed keep an empty icon string with VC at 9*s,
                // so their rows show only name and key.
                switch (module.getCategory()) {
                    case CLIENT -> { categoryIcon = "\uF001"; iconFont = FontStyle.CLIENT; iconSize = 9f * s; }
                    case VISUAL -> { categoryIcon = "\uF001"; iconFont = FontStyle.VC; iconSize = 10f * s; }
                    case UTILS  -> { categoryIcon = "\uF000"; iconFont = FontStyle.VC; iconSize = 9f * s; }
                    default -> { }
                }

                // Centers the glyph vertically in the row: at scale 1 a 9-high icon starts 2.5
                // below the row top, and the 10-high VISUAL icon starts 2 below.
                float iconY = contentY + (itemHeight - iconSize) * 0.5f;
                FontRenderer.drawText(context, categoryIcon, x + 5f * s, iconY, iconSize,
                        DrawUtil.withAlpha(0xFFFFFF, accentColor), iconFont);

                FontRenderer.drawText(context, module.getName(), x + 16f * s, contentY + 3.5f * s, 6f * s,
                        DrawUtil.withAlpha(0xFFFFFF, accentColor), FontStyle.SEMIBOLD);

                String keyName = KeyBindings.getBindName(module.getKeyBind());
                FontRenderer.drawRightText(context, keyName, x + width - 5f * s, contentY + 3.5f * s, 6f * s,
                        DrawUtil.withAlpha(0xFFAAAAAA, accentColor), FontStyle.SEMIBOLD);

                // Rows stack at exactly itemHeight, matching the height update reserves per
                // module.
                contentY += itemHeight;
            }
        }

        DrawUtil.disableScissor();
    }

    // The string getters below resolve their text once through a bootstrap method and cache the call site.
    private static String scaleSettingName() {
        // Slot 0 stays null only until a first call stores either a call site or an error.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // After the lookup come the call-site name, its ()String type and four constants
                // handed unchanged to the bootstrap method.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIilliiiiilIIIilIlliIIiliiiIIillIIliIIIilIIliIIiliII", stringSiteType(),
                        "GYV000R1AsT1dNac2KSle5eLn8qcUKdxRKnLcT3uwPVl7B8KAMMFVGl5",
                        "PGvRX9kHwM3C2EnuNOrj8360vZx1XdJ62/+40fb5DDs=", 1628, 1), null);
            } catch (LinkageError error) {
                // A linking failure is stored as well, so every later call rethrows that same
                // error through get instead of linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast and no arguments to match the ()String type that
            // site already checked on the target.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged; the throw keyword only satisfies the
            // compiler, since pass never returns.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The bootstrap handle is itself cached, in slot 1, and shared by all five string getters.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup exceptions become the matching LinkageError so the slot can
                // hold them like any other link failure.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match the seven arguments each getter passes to site: lookup, name, call-site type, two
     * strings and two ints, returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Every getter's call site takes nothing and returns String; site compares each target's type
     * to this.
     */
    private static MethodType stringSiteType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String scaleSettingDisplayName() {
        // Same steps as scaleSettingName using slot 2; the five getters use slots 0, 2, 3, 4 and
        // 5, one each.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIlllIliillIIlIlililIiiiliIiIlliIilIIliiilliIiiilllIIiiliIlIllliIiiiiIiiIi", stringSiteType(),
                        "Nrjrx8IKOJxSJvThNS9WBNSDvljZWFxGMlfeQ6tUYyDz", "Rka8me8Q4V+/U2SQvRsTjYqi1yCUieEM+6nGmbDox8Y=",
                        1629, 1), null);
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

    private static String emptyStateWidthText() {
        // Slot 3; this text only sizes the placeholder in update, while emptyStateText supplies
        // what is drawn.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIIiliiililIIIIIilllIIlllllllllIlIilIllillIlIlIIllllIlIl", stringSiteType(),
                        "vUsUUe0WIDyx6/B0vTxqlt2cNvvyAEcaEikwaNn72PfvofpWoKFOfajadFvDCso=",
                        "rb/jg+MjrLww6pRyOZUkK+zljgJA0d+bcpJP3a+SMKA=", 1630, 5), null);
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

    private static String headerTitle() {
        // Slot 4, supplying the header title drawn on every render.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIlIlIlIIiliiIiIllIIIilIIIililIlIIlIIIiliIliIIII", stringSiteType(),
                        "HWlBBd4Z2OUFteRBrTgjp0hHhEw9fQDCjueSiEZJWH80AwK27rg=",
                        "qljA9Q4Sqj8xczaUgWIJeF+BDGR8YkN9QpfRN/4J13s=", 1631, 3), null);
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

    private static String emptyStateText() {
        // Slot 5, supplying the placeholder drawn when the list is empty with a class_408.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIiIilIliiiliilIilIiIIiIiIliliIilIiiIIllIliliillllIliiiiIIiii", stringSiteType(),
                        "xEi787PqUdOFgUp3XqhQSm/HhR0HoRynGioprXXMGvbVcGUeoM6Lw+x6WAXiJoU=",
                        "129hVHdprxRHqjQhG59gasYF842jkRbUsy7zNgXUp74=", 1632, 6), null);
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

    // Holds each linked value, or the error raised while linking it, in a fixed slot.
    private static final class Linkage {
        /**
         * Six slots, one per cached link: indexes 0 and 2 to 5 hold string call sites and 1 the
         * bootstrap handle; any other index would throw.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps the first entry stored; a thread that loses a race drops its own
            // result and returns the winner's, so each slot is set at most once.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // An entry carries either a value or an error, and a stored error is thrown on every
            // get.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments[0] is the Lookup, [1] the name, [2] the expected MethodType, followed
                // by the bootstrap's extra constants.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Rejects a call site whose target type differs from the requested one, which is
                // what lets the getters use invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors pass through as they are, including the two thrown just above.
                throw error;
            } catch (Throwable thrown) {
                // Any other throwable is wrapped in BootstrapMethodError, a LinkageError that the
                // getters catch and store.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap whose first parameter is a Lookup and that takes at least
                // two; the result then goes through identity of the Class in arguments[2], so a
                // value not convertible to that class fails.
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
            // A cause that is already a LinkageError is returned as is; otherwise the default
            // IncompatibleClassChangeError is swapped for the specific error for access, method or
            // field lookups.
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
            // The new error's cause is the original exception's cause, or the exception itself
            // when it has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to the type variable is unchecked, so a checked throwable leaves without
            // wrapping; the RuntimeException return type lets callers write throw pass(...).
            throw (T) thrown;
        }
    }
}
