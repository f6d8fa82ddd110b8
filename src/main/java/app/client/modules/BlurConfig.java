/*
 * Keeps the theme settings: toggles for tinting the menu, HUD and item panels, three accent
 * colours, blur strength and opacity for the HUD and the click GUI, and a switch that turns blur
 * off. Static accessors let render code read derived values without holding the module; each one
 * looks up the registered module and falls back to a fixed value when the module is missing or
 * disabled. Every setting text comes from a private static method that links a CallSite through a
 * shared BootstrapHost handle once, caches the outcome in a Linkage cell, and invokes the site's
 * target on each call. Field initializers call those methods, so building the module triggers the
 * linking, and a cached failure is rethrown on every later call.
 */
package app.client.modules;

import app.render.blur.BlurRenderer;

import config.setting.BooleanSetting;
import config.setting.SliderOption;
import config.setting.ColorSetting;

import ui.colors.UiColors;

import app.client.core.module.api.meta.ModuleCategory;

import app.meta.client.feature.module.manager.ModuleManager;

import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

/**
 * Module metadata; nothing in this class reads it directly.
 */
@ModuleInfo(
        name = "Theme",
        id = "custom_theme",
        description = "Меняет цвета, прозрачность и блюр интерфейса",
        category = ModuleCategory.CLIENT
)
public class BlurConfig extends Module {

    /**
     * Off by default; the constructor ties the visibility of color to this toggle, and no other
     * code in this class reads it.
     */
    public final BooleanSetting menu = add(new BooleanSetting(
            menuName(),
            menuDisplayName(),
            menuDescription(),
            false
    ));

    /**
     * Gates hudAccent and hudPanelTint. While it is off, hudAccent returns the default purple and
     * hudPanelTint returns 0, whatever hudColor holds.
     */
    public final BooleanSetting hud = add(new BooleanSetting(
            hudName(),
            hudDisplayName(),
            hudDescription(),
            false
    ));

    /**
     * Gates itemPanelTint only; while it is off that method returns 0.
     */
    public final BooleanSetting item = add(new BooleanSetting(
            itemName(),
            itemDisplayName(),
            itemDescription(),
            false
    ));

    /**
     * Starts at the same purple the static accessors use as their fallback. Only guiAccentColor
     * reads it, and that method replaces the stored alpha with full opacity.
     */
    public final ColorSetting color = add(new ColorSetting(
            colorName(),
            colorDisplayName(),
            colorDescription(),
            0xFF7D5ECB,
            false
    ));

    /**
     * Read only through hudAccentColor, so it takes effect only while the module is enabled and
     * hud is on.
     */
    public final ColorSetting hudColor = add(new ColorSetting(
            hudColorName(),
            hudColorDisplayName(),
            hudColorDescription(),
            0xFF7D5ECB,
            false
    ));

    /**
     * Read only through itemAccentColor, which itemPanelTint calls only while item is on.
     */
    public final ColorSetting itemColor = add(new ColorSetting(
            itemColorName(),
            itemColorDisplayName(),
            itemColorDescription(),
            0xFF7D5ECB,
            false
    ));

    /**
     * hudBlurLevel returns this value as a float, and hudBlurEnabled counts any value at or below
     * 0.01 as off. Setting it to 0.0 disables HUD blur even while disableBlur is false.
     */
    public final SliderOption hudBlur = add(new SliderOption(
            hudBlurName(),
            hudBlurDisplayName(),
            hudBlurDescription(),
            3.0, 0.0, 3.0, 0.05
    ));

    /**
     * Mirrors hudBlur for the click GUI, through clickGuiBlurLevel and clickGuiBlurEnabled, with
     * the same 0.01 threshold.
     */
    public final SliderOption clickGuiBlur = add(new SliderOption(
            clickGuiBlurName(),
            clickGuiBlurDisplayName(),
            clickGuiBlurDescription(),
            3.0, 0.0, 3.0, 0.05
    ));

    /**
     * hudOpacity returns this value raw. hudPanelTintAlpha scales it by 0.74, so the default 0.9
     * gives a tint alpha of about 0.666.
     */
    public final SliderOption hudOpacity = add(new SliderOption(
            hudOpacityName(),
            hudOpacityDisplayName(),
            hudOpacityDescription(),
            0.9, 0.0, 1.0, 0.05
    ));

    /**
     * Returned raw by clickGuiOpacity; no other method in this class scales it.
     */
    public final SliderOption clickGuiOpacity = add(new SliderOption(
            clickGuiOpacityName(),
            clickGuiOpacityDisplayName(),
            clickGuiOpacityDescription(),
            0.9, 0.0, 1.0, 0.05
    ));

    /**
     * Overrides both blur-enabled checks regardless of the slider levels. While it is on, onTick
     * also calls BlurRenderer.cleanup on every tick.
     */
    public final BooleanSetting disableBlur = add(new BooleanSetting(
            disableBlurName(),
            disableBlurDisplayName(),
            disableBlurDescription(),
            false
    ));

    /**
     * Java runs all field initializers before this body, so every setting text has already been
     * linked by the time these two lines run.
     */
    public BlurConfig() {
        // Passes a supplier rather than a value, so the visibility of color follows later changes
        // to menu.
        color.visibleWhen(menu::get);
        // Starts the module enabled. Every static accessor goes through currentInstance, which
        // ignores disabled modules, so without this they would return their fallbacks until the
        // user turns the module on.
        enableSilent();
    }

    @Override
    protected void onEnable() {
        // Resyncs the UI colours when the module turns on, because from then on the static
        // accessors return the configured values instead of the fallbacks.
        UiColors.syncTheme();
    }

    @Override
    protected void onDisable() {
        // Resyncs on disable as well, because after this currentInstance returns null and every
        // accessor falls back to its default.
        UiColors.syncTheme();
    }

    @Override
    public void onTick() {
        // Runs on every tick, so setting changes reach UiColors without any change listener.
        UiColors.syncTheme();
        // Checked on every tick, so BlurRenderer.cleanup repeats for as long as the switch stays
        // on, not just once.
        if (disableBlur.get()) {
            BlurRenderer.cleanup();
        }
    }

    /**
     * Falls back to 0xFF7D5ECB when the module is missing, disabled or has hud off. For example,
     * with hud off and hudColor set to red, the method still returns the purple.
     */
    public static int hudAccent() {
        BlurConfig blur = currentInstance();
        return blur != null && blur.hud.get() ? blur.hudAccentColor() : 0xFF7D5ECB;
    }

    public static int hudAccentLight() {
        // Moves each channel 35% of the way toward 255. Black 0xFF000000 becomes 0xFF595959,
        // because 255 × 0.35 = 89.25 rounds to 89.
        return lightenColor(hudAccent(), 0.35f);
    }

    /**
     * Returns 0, which is fully transparent in ARGB, rather than the purple fallback, so a
     * disabled HUD tint draws nothing. When enabled it returns the same colour as hudAccent, which
     * repeats the module lookup.
     */
    public static int hudPanelTint() {
        BlurConfig blur = currentInstance();
        return blur == null || !blur.hud.get() ? 0 : hudAccent();
    }

    /**
     * Depends on opacity only. With no enabled module, hudOpacity gives 1.0, so this returns 0.74.
     */
    public static float hudPanelTintAlpha() {
        return 0.74f * hudOpacity();
    }

    /**
     * Fixed at 1.0 and independent of every setting.
     */
    public static float hudBlurAlpha() {
        return 1.0f;
    }

    /**
     * Returns 0.0 when no enabled module exists. It does not check disableBlur, so callers that
     * care must also ask hudBlurEnabled or blurDisabled.
     */
    public static float hudBlurLevel() {
        BlurConfig blur = currentInstance();
        return blur == null ? 0.0f : blur.hudBlur.get().floatValue();
    }

    /**
     * Same as hudBlurLevel but reads the clickGuiBlur slider, again without checking disableBlur.
     */
    public static float clickGuiBlurLevel() {
        BlurConfig blur = currentInstance();
        return blur == null ? 0.0f : blur.clickGuiBlur.get().floatValue();
    }

    /**
     * Falls back to 1.0, full opacity, when the module is missing or disabled.
     */
    public static float hudOpacity() {
        BlurConfig blur = currentInstance();
        return blur == null ? 1.0f : blur.hudOpacity.get().floatValue();
    }

    /**
     * Falls back to 1.0, like hudOpacity.
     */
    public static float clickGuiOpacity() {
        BlurConfig blur = currentInstance();
        return blur == null ? 1.0f : blur.clickGuiOpacity.get().floatValue();
    }

    /**
     * Returns false when no enabled module exists. In that case hudBlurEnabled and
     * clickGuiBlurEnabled also return false, so blur is neither forced off nor reported as
     * enabled.
     */
    public static boolean blurDisabled() {
        BlurConfig blur = currentInstance();
        return blur != null && blur.disableBlur.get();
    }

    /**
     * True only when all three hold: an enabled module, disableBlur off, and a level above 0.01.
     * For example, hudBlur at 0.05 passes, while 0.0 fails.
     */
    public static boolean hudBlurEnabled() {
        BlurConfig blur = currentInstance();
        return blur != null && !blur.disableBlur.get() && blur.hudBlur.get().floatValue() > 0.01f;
    }

    /**
     * Same three conditions as hudBlurEnabled, applied to the clickGuiBlur slider.
     */
    public static boolean clickGuiBlurEnabled() {
        BlurConfig blur = currentInstance();
        return blur != null && !blur.disableBlur.get() && blur.clickGuiBlur.get().floatValue() > 0.01f;
    }

    /**
     * Keeps 40% of each channel of the HUD accent. The default purple 0xFF7D5ECB becomes
     * 0xFF322651, since 125, 94 and 203 scale to 50, 37.6 and 81.2 and round to 50, 38 and 81.
     */
    public static int hudSliderBg() {
        return darkenColor(hudAccent(), 0.60f);
    }

    /**
     * Keeps 32% of each channel, slightly darker than hudSliderBg. The default purple gives
     * 0xFF281E41 (40, 30.08 and 64.96 round to 40, 30 and 65).
     */
    public static int hudToggleOff() {
        return darkenColor(hudAccent(), 0.68f);
    }

    /**
     * Unlike hudAccent, there is no purple fallback here. When enabled it returns itemAccentColor
     * directly, and otherwise 0.
     */
    public static int itemPanelTint() {
        BlurConfig blur = currentInstance();
        return blur == null || !blur.item.get() ? 0 : blur.itemAccentColor();
    }

    /**
     * Fixed at 0.6; no setting feeds it.
     */
    public static float itemPanelTintAlpha() {
        return 0.6f;
    }

    /**
     * Keeps the stored RGB and forces alpha to 0xFF, so a stored 0x807D5ECB comes back as
     * 0xFF7D5ECB. It reads color whether or not menu is on.
     */
    public int guiAccentColor() {
        return 0xFF000000 | (color.get() & 0x00FFFFFF);
    }

    /**
     * Same masking as guiAccentColor, applied to hudColor.
     */
    public int hudAccentColor() {
        return 0xFF000000 | (hudColor.get() & 0x00FFFFFF);
    }

    /**
     * Same masking, applied to itemColor.
     */
    public int itemAccentColor() {
        return 0xFF000000 | (itemColor.get() & 0x00FFFFFF);
    }

    /**
     * The single point where every static accessor finds the module. Treating a disabled module
     * like a missing one is what makes all accessors revert to their defaults when the module is
     * switched off.
     */
    private static BlurConfig currentInstance() {
        BlurConfig blur = ModuleManager.getInstance().get(BlurConfig.class);
        if (blur == null || !blur.isEnabled()) return null;
        return blur;
    }

    /**
     * Clamps amount to the range 0 to 1, so each channel stays within 0 to 255 and cannot spill
     * into its neighbour when shifted back. The input alpha is dropped and the result is always
     * opaque.
     */
    private static int lightenColor(int color, float amount) {
        float blend = Math.max(0.0f, Math.min(1.0f, amount));
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        // Adds the given share of the distance to 255: a channel at 200 with blend 0.5 becomes 200
        // + round(27.5) = 228.
        red = red + Math.round((255 - red) * blend);
        green = green + Math.round((255 - green) * blend);
        blue = blue + Math.round((255 - blue) * blend);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    /**
     * Clamps strength to the range 0 to 1, so every channel stays between 0 and its original
     * value. The input alpha is dropped and the result is opaque.
     */
    private static int darkenColor(int color, float amount) {
        float strength = Math.max(0.0f, Math.min(1.0f, amount));
        // Scales each channel by what strength leaves over: white with strength 0.60 keeps 255 ×
        // 0.4 = 102 per channel, giving 0xFF666666.
        int red = Math.round(((color >> 16) & 0xFF) * (1.0f - strength));
        int green = Math.round(((color >> 8) & 0xFF) * (1.0f - strength));
        int blue = Math.round((color & 0xFF) * (1.0f - strength));
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    // Setting texts are resolved once through a bootstrap call site and cached per cell.
    private static String menuName() {
        // Cell 0 feeds the first argument of the menu toggle. A null cell means no result has been
        // stored yet, either on the first call or while another thread is still linking.
        Linkage linked = Linkage.cells.get(0);
        // Two threads can both see null and both link, but keep stores only the first result, and
        // both threads return whatever sits in the cell.
        if (linked == null) {
            try {
                // The lookup passed here is this class's own, so the bootstrap sees BlurConfig as
                // the caller. Arguments are passed in the order bootstrapType declares: lookup,
                // name, type, two strings, two ints.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilIiiIilIIiiIilIlIilIillliIIIiIiliIIlIliIlilillIiIlIIllIIiiIiiIIiilIlIlilllIilIi", stringType(),
                        "NfSKglRXrRy14kVUvhyrwduQpvxXwxsX6YBeYQuxV1xc3UJF",
                        "VqyNf/qmj/WR84kjpcfQQw31kVpzfPuKYHBIOeTP+ds=", 222, 4), null);
            } catch (LinkageError error) {
                // Catches both a BootstrapMethodError from site and a failure to build the
                // bootstrap handle. Caching the error means later calls rethrow it instead of
                // retrying. Errors that are not LinkageErrors are not caught and leave the cell
                // empty.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // get rethrows a cached error before any call is made. invokeExact needs the call's
            // type to match exactly; the String cast and no arguments match the ()String type that
            // site checked when linking.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // The throw keyword is only there for the compiler's flow analysis; pass never returns
            // normally.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 is shared: every setting-text method calls this before its own linking, so the
     * findStatic lookup runs once.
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
                // Turns the checked reflective exception into a LinkageError so the cell stores
                // only LinkageErrors.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // If the cached entry holds an error, this throws it inside the caller's try block. The
        // caller then stores the same error in its own cell as well.
        return (MethodHandle) linked.get();
    }

    /**
     * Declares (Lookup, String, MethodType, String, String, int, int) returning CallSite.
     * findStatic fails with an error if BootstrapHost has no static method of exactly this type
     * under the given name.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Builds a new ()String type on each call. MethodType equality is structural, so the check in
     * site still passes against the target type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String menuDisplayName() {
        // Cells from here on are offset by one from the method's place in declaration order,
        // counting menuName as 0, because cell 1 belongs to the bootstrap handle.
        Linkage linked = Linkage.cells.get(2);
        // Cell 2 supplies the display name of the menu toggle.
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIliIliiIlIiIllilIIIlIIIIiiIilIiiIlilIIliiIiIilIiIIIIilIlIlilIIlIliIiliIillIiIiIlii",
                        stringType(), "HsqfpTJo1MEpIYlrIqgpDEFNG7gRxgDXdfS0mRAEBUI=",
                        "es90ED1JHOm797epDA76RS3yAHUqKxhbouLFm0JunLI=", 223, 2), null);
            } catch (LinkageError error) {
                // A failure stored here makes every later call throw the same error instance, so a
                // failure during field initialization aborts construction of the module.
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String menuDescription() {
        // Cell 3 holds the description of the menu toggle.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iililiIlllIlIIiIIiillliIIIiilIIIlIlIIiilIiIlllIIIIiIIililiiiiIlliiiiIiIilllllli", stringType(),
                        "tdpDxoyHizcs6WWxtm2+aDseclUzdzbuh5NZbnQrJgdwI1UWkHQci/zzwlKdRCh9w1dwwrqDqnpt1w==",
                        "UWbBKrn9pEG4jVB2g0NOubc5xHqVTgaTrU86jvXJdx4=", 224, 3), null);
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

    private static String hudName() {
        // Cell 4 holds the first text of the hud toggle.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIlIiIIlliIlIiIiiIlliIIIiIlIlIIiIIIlilllIiIliIiIiilillIliiIIiiiIiiiiiilIIIiiIiliIiilii",
                        stringType(), "2WmtArPOZGLfU4cvzIhlPHwgMNTKkGuD+V3Ae9F/7zfwX9Qcoz/OBYkCHwINDA==",
                        "2NuGo0ziuFzEzCG4Ly8XKjwF3FiY4KskVnDqEVPH5Uc=", 225, 3), null);
            } catch (LinkageError error) {
                // A failure in cell 4 leaves the cells before it untouched, so texts linked
                // earlier keep working on later calls.
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudDisplayName() {
        // Cell 5 holds the display name of the hud toggle.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiillIliIIllllIlliIllIIlIIIililllIIIIIIiliiIlilililiiiIi", stringType(),
                        "XiEsTl3YYoy3sgBU99eOqRFSSqCRZ6MV0uZc/H1a9w==", "O7b4X3J4amMiHYIUb+1LhG83LbfHodtBHS/qN58Bgqs=",
                        226, 0), null);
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

    private static String hudDescription() {
        // Cell 6 holds the description of the hud toggle.
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIliIIliliiIIIIiliillliiIiIIllllIiilIlIIiiiIiIIililIilliiIIlllIIlIiIIll", stringType(),
                        "P5KU6AmM3PR9PFOXOGdcRRdDSeYQWNzAV3xmmIt6QVaFInOu2bz1AqIFpXw0A3PjY9ScbiH1GCylCKMz5Ooqkkh8N/8bA0LiUtk=",
                        "1gi+0QOfAIccXsTtefoODAQslKrSfZWAHu2jBxhmeks=", 227, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemName() {
        // Cell 7 holds the first text of the item toggle.
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlliiilliliIlIlIiiliIIIiiilIlIiillIilIlIllIiIIIII", stringType(),
                        "2iI0MUuHFjdKS+Df3pPQyRiBAfgZQYatW+AKmOoYnubdPqweXnvCIUqfz04=",
                        "eJ3AJboJklMO5r01RhM2EWKigFbIMQa0p81yB+hhs9o=", 228, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemDisplayName() {
        // Cell 8 holds the display name of the item toggle.
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilillIlIliliiIIliiliillIlIlIIilIlIliIIIlllillIIliIIlllliIillIIlll", stringType(),
                        "i/q/TmIJSOHXrPgo575DxFXFlBBMY2bJZlyw5PzwIWs=", "1eT0lrql9oPzk3vtu8/X9rgJyx1h214XRgYlwVA22Gg=",
                        229, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemDescription() {
        // Cell 9 holds the description of the item toggle.
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllilIlIIlililIilillilIIlIIiliIlIIllIiIIiliiliiI", stringType(),
                        "kroMq3WRIzktDiK5tb/g+ru/fqtJwaf0twFbmLf4iAccFZjbbXRsTPJ19v3esk5owCD+dTrC+wyfVP3I/6DkJpKpd6x5RsDucevWnM43JaZUvR9kTWz9",
                        "8RXWlqXfy8WWRQ9O1gIxhNbVtNi3sEaKot3KWx2c/b4=", 230, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String colorName() {
        // Cell 10 holds the first text of the color setting.
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIilllIlIIIIIiiilIlilIIiiIiiiiiiIiIlIlllIilllIIllIlllliiiiiIIIIllIllilIiIiIilIill", stringType(),
                        "SN507LTogYrvFwsv/T3e3Nm5+RL+rWaz1yIpx7UkduKhnrX6",
                        "Zqwxh+etURnl4IJ7L8GYVlffKSqKL/+4VQ2M3mCKstw=", 231, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            // The CallSite is linked only once, but its target runs on every call, so each
            // construction of the module invokes the target again.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String colorDisplayName() {
        // Cell 11 holds the display name of the color setting.
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIIIlilllIIllIlIlIillIllilIiliIIlIiilIIIlilllIllliIIIIiilIIlllIillIllIIlIIiiiIilll",
                        stringType(), "QF1VHVi1s09G8t1wKLBCn2c5KqBf+H9n422vqJeclbJ8",
                        "M0zVsUByS8bj9Ysn+8t02ylNuHfwSU+RtcqoDAud1A0=", 232, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String colorDescription() {
        // Cell 12 holds the description of the color setting.
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIIIiIllIilIlIIIlllilliIlillliIiliilIIiiiilillllllIIIIIiIlIliIlIIiIIIiIIiilililiiIliiIiili",
                        stringType(),
                        "/jjymmFzmbroHLJJSj0QSX5OsmzxGkOqbVMf40kKbunQFogMiyOODXCEA0gl3kV4QD5kyX7o41khTGqFRIo=",
                        "eg8pSPhVeatDUzH7+loSoBkhI4FrjK6grvQjK+Yqy3c=", 233, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudColorName() {
        // Cell 13 holds the first text of hudColor.
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiliIIliiiiiilililiiiiIliIiIIiIiIIilIlIiIiIIIliIIIIliIiIil", stringType(),
                        "UqubtvLJD3NJCIwWVi3VPRV98HSPwiugkr9QdAeZex7g8iow+g/bGg==",
                        "lTq/fHq/KkhwxfGQSbC89+wa1/4OqAQWH6CuspWPBzA=", 234, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudColorDisplayName() {
        // Cell 14 holds the display name of hudColor.
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ililIIIilIIIIilIiilIiiilIiiIiIlIiiiiIiiliIIlIillIllilIIiilIiIliiIiIllIiIlillliIIlIilIIlI",
                        stringType(), "qqL4CWwN62GKX8wQbmv+rgKg6FupaQ9uoPHpnNBlNoPW59Qy2Q==",
                        "+XeErPRv8smWGb8pb3T/8hRAFzv2JvV8BGMN7mvsEWg=", 235, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudColorDescription() {
        // Cell 15 holds the description of hudColor.
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllIiIIiIiIliliIIiIillIIIIIiIIIIiiliilIiIlIliliIlIllilIIlIillliillllIIlliiIIlllIIlIlIliliiii",
                        stringType(),
                        "SvIg4Qhh+P4Narble9JhYmb7r45cHiB8zb/EWgDOxXkzbjMvipY4RAFieMNolYFjRSQIc1n2iYc+3rQ02gdSmRtt4U1ZjoD6mwOidfHZ",
                        "Oy/dEQBIaSKFN25yVnARA7BSQyOrsor87tZkZPl1QAk=", 236, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemColorName() {
        // Cell 16 holds the first text of itemColor.
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lillliiIiiiilIlilIliliIlilliIlIlliIlliIlilIiIIiillllliiilIiIIllIIilIIiIiiIilIiI", stringType(),
                        "Q+LzhpZ+ZRmKHyIlLNie+CZMCAR95f5mqRJ5/ubg5wjv3tRE8k9t5fcuF79XnOiWaN80gfI4rw==",
                        "cbSTaJJS26xv1C8OU+NCv6onbS1cqNOF32gvte9k5Xg=", 237, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemColorDisplayName() {
        // Cell 17 holds the display name of itemColor.
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIliIilIIiIlililIIiIIiliIIIlIlliIllIIiIiIiIllllIiIIIlIiIliliiiilllIIliIlIl", stringType(),
                        "ixFtX0rKn2VIR8CjSj72EOoIxGZ8eYTHDU06God/vSVsIjoNA5A=",
                        "441eIuvQAvSTgxnM3LR2eqZTTdCgH+Nq3AnalAwqVNU=", 238, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String itemColorDescription() {
        // Cell 18 holds the description of itemColor.
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIIiliIlIillIilliliiIlliiIiIliIIIlIillIllilIllIliiiiIlliIIIi", stringType(),
                        "VmBkjVbQfuwcnzLtG854eK2+7e2gS45UYrIYKYXw7lV48dDAy2V56RWXsvjx2bnKJHOzOfq2/MMj8DBPXa+E0hOOb67emOQsL0Q=",
                        "JsjKNIIJnBqs4mTrrK/de0rt1CDtjPRbIwYgIx/eKmQ=", 239, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudBlurName() {
        // Cell 19 holds the first text of the hudBlur slider.
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lililiIiilIillIIliiiIiIIiiliiIiIilllIllIlliililIIllIIilIiIIliIIiIlIlllIiiiiliiiIIillIiIiIliiiil",
                        stringType(), "jJIJ+E6NuaQttTKcHOvtaSI9ym7fZqtRue1f4MlZUdEGi8QcDG5i6A==",
                        "/JrwaHUQCl04G4KGqVt5rl3IrVfL6Uk2dWXqojNX1EI=", 240, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudBlurDisplayName() {
        // Cell 20 holds the display name of hudBlur.
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIllIillIlIiiiiiIIIiIIiiIliiiIlIIliiiiIlIililIiiilIiillIiliIiIIIilIlii", stringType(),
                        "+URTuW5dF/VTodk0SkHVIjJL9BRCx0A7yHPmQVSuB/tMEgEI",
                        "m/TZIFMLvhjA6zpt7YiKA/sqnSxjPIT63mgCjTslKX0=", 241, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudBlurDescription() {
        // Cell 21 holds the description of hudBlur.
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIiliiiIlIlIIIlIiIillIIillilIIilliilIilIilliIllIllIii", stringType(),
                        "Yv+RZZxp54SfwUiChSyRxeA/XGCwXdEKSk0dRFOpNjhrPANBnOAZc9U6LipuKzNi2pRa8jmf48/ulL5KCLFumR2Y1KWFAesrwFLMbwqHoJxsw5YGkw==",
                        "jEvGsPouCGtI8YALF6COwqDNHk1JNb/sJM4ClYj1Ido=", 242, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiBlurName() {
        // Cell 22 holds the first text of clickGuiBlur.
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlIIliiliIliliilIlilillliliililIIIilIillilIIIiilIIIilIiIiiIIlilIiIIlIIIlIIIlllIIlIIIlllIiiiiIi",
                        stringType(), "OTgbwATw0NfSRSvtbwPyxofdBfABr+YP4M5ABS2cpgcFaSsciV+O0m1mjDGU",
                        "OWiW66GeJ2Vv+rPxBp0K1vhnliKxnXEDUigDO9wXGsw=", 243, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiBlurDisplayName() {
        // Cell 23 holds the display name of clickGuiBlur.
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilIillliIIilliilIllIlilIIillliIlIllIIIliIllIIIilIl", stringType(),
                        "WdKHHEZO7UpLd8N9wfmp7z5MBrAV79vLoHH3QIzT+X5gjTM8nh/MgD8X",
                        "uwV/DR2N1y721UaQKXCrcNogIx+tUkKOcPlMG++J82k=", 244, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiBlurDescription() {
        // Cell 24 holds the description of clickGuiBlur.
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIilIiIllliIIiiiIiiiiIlIiIllIIIIIlIillliilIlIiIIilililliliiiIIIlIIlliIIilllIi", stringType(),
                        "wFVouvaIz8JTIcJ4kM4gkXul4VfysdxEpbsn36iq+Xy/ua2+BrzYEkEdTwhPfZX8lLxEQs7J/G/GsMjfmMmTlhu6ENX6",
                        "fbZYwOYH/zm1OoPgVDJy08Gaqo7XNXSehhYP5KeDwTU=", 245, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudOpacityName() {
        // Cell 25 holds the first text of hudOpacity.
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIllliIlIliliIlilIIliliIliiiliIiililiIliiiiIlIlllllIliIIiliIIIlII", stringType(),
                        "Ifx8ELPZghD/+zSbU6+nWkocHFUJO+rPNaDdYbaH4NLrWTfcklGYy/aGxLIsi8W9uqzB3+gDjaA=",
                        "PUBaMVrnKwJtldbi2uMmuJgzRCFHWpQN/IjMYQrlKmU=", 246, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudOpacityDisplayName() {
        // Cell 26 holds the display name of hudOpacity.
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlililllIiIIiiillIIIiliIIiiIiIiIiIIIiillIllIiIlillliliiiiiiIlIIIiillIIiiI", stringType(),
                        "AW4ds/eJdMgKsKmI4fzKW4L4cV05jMKVVGcfSWenuCvdadB28GkL",
                        "xi5SwyzdzjvBezWJr7hTe/FP1ezjnL6GLxFbhUwkn0w=", 247, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String hudOpacityDescription() {
        // Cell 27 holds the description of hudOpacity.
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIilIllllllliIiiIiliIliililIllliliiiIiiillIiIlIiIliIlIiiIIIIiiIIIilIiiiiIiiIiII", stringType(),
                        "d3eUID2F7vgrf7hejIDTEw4Tv6vpj+VY0iLQ1OvlCUO+smGj0VnJyNnpvTcJgY3w+BettES9n40W5fbc0YqLg2GDldiK8otYkNJr1XQY3n9mAyuNAqgtvRhwLhg=",
                        "r/t1+HoTN30dwsat8SCCcz8L0PvVQCMxuWkkyBLWyiA=", 248, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiOpacityName() {
        // Cell 28 holds the first text of clickGuiOpacity.
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlilIiIIIlIilililIIllliiIiIiiiliiliIIilIIIiilIillIiliIIliililiiliiilIiiIiiIliiIIlIiIiIilliiliI",
                        stringType(),
                        "P3ooyD2ONqjyvzZMbzzgMsmWuarIVoN5PdFZEjauv6JqEyvEHZn6hAN+gP0Urgp6qedNYltu9fXjIAX1CQ==",
                        "8wagUWUIf1S4fbzI0OdyZ+FIuucsBuzVnqkjLePz0qs=", 249, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiOpacityDisplayName() {
        // Cell 29 holds the display name of clickGuiOpacity.
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IllIIilIiiiiiiiIiiIliiillIIIiiiiIIIIIlIlilillIIlliIlIIliIllilIlilliIilIlliIiIIIiliilIiiilliiiI",
                        stringType(), "z4m0vOnrt5MZ2GjR3kl31mVpzbQcr06+rOJX8k8eTk4usd58GoeESEhAFAGc",
                        "1GFwSILlMLeZHoOAkVn9yWFhviFMoVsz255rh35pQDc=", 250, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String clickGuiOpacityDescription() {
        // Cell 30 holds the description of clickGuiOpacity.
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIiiilliilillIIiiIIliIIIilIlliiiIllIiIlliiillilliIliIIillIliilllIlIIiII", stringType(),
                        "huZsWkw/ColuHstV0UbpXVjTf5NLvjXa4JnArhv8LwrEQ/aJaiPtddHdf5aeTsFJ9zwBfF7/A79M4dIvHBd/ioTsxzV50iooBqq4dYIk849JHyIPaTthvN/qbLJ9+4OtYA==",
                        "suRkSRGRS3DFRzrJnHGx6qnlqGvhX2fXMOEET0wtD3U=", 251, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String disableBlurName() {
        // Cell 31 holds the first text of disableBlur.
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIiIIillIIliilliiIlIIiiiIillIIilIllliIIiilliliIiliIl", stringType(),
                        "sJQcOmBr+A6CvVQY1PIBSuKVBfebOQFgJq24JSVX6GdUJiqNXwyl8oGDjeCoRsabBATq9Bc+nw==",
                        "CkPCLFr6k5pJZteftJHiY79dXcgLGW/HTt/scNErsps=", 252, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String disableBlurDisplayName() {
        // Cell 32 holds the display name of disableBlur.
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIllliiIlIiIIiiliIiilIlllllliiillIiIiIliIIIilliIIllIliiliIiillIIIIl", stringType(),
                        "sIIzVJneLRb93l0x3nePOq16TY+OlkOvdfxvGWdw0XFRgeB7OV8eMQ==",
                        "l8CKYM6TzT5RNokughHGXBUhMCGgkWgOfs4INys81is=", 253, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String disableBlurDescription() {
        // Cell 33 is the last index the 34-slot array allows; it holds the description of
        // disableBlur.
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liiliIIllllIiIllIIliIliIIlilliiiIiIiiIliiilIliliIli", stringType(),
                        "INDtoJGXwACuKwgcPD3rg10d2Nf7RwUYcsmxKWNq1j2pRzdhxZJpF750OG5Xc1R+nHEQ4QEQEYG6BKsJhmzNBCm9k+j5NWTxEboZaoNHVX7Ie+47gQ8FIPodADvPPamAu4TCYGK1LvjK6xi3WJfeO4M2gQWz0zVH5K9p0PKz01fj4xBRuQUNalhVdedLi5HpTQNsznN8hK5yWoNBitIj4AThUvsqGq6BXg==",
                        "dPRPOiCwDYlit7OfGK87Cb3bldF6KCqs+Y3m/WquXJE=", 254, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Holds the outcome of one linkage attempt (value or error); the first stored result per cell wins.
    private static final class Linkage {
        /**
         * Cell layout: 0 holds menuName, 1 holds the shared bootstrap handle, and 2 to 33 hold
         * menuDisplayName to disableBlurDescription. A new lookup needs an unused index and a
         * larger array. A reused index would hand back another method's cached result.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(34);
        /**
         * Holds a CallSite for the text cells or a MethodHandle for cell 1, and stays null
         * whenever error is set.
         */
        final Object value;
        /**
         * When set, the entry stands for a failed link, and get throws this error instead of
         * returning value.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet succeeds only on an empty cell, and nothing ever clears a cell. The cell
         * is re-read rather than the new object returned, so a thread that loses a race gets the
         * winner's result, not its own.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the same stored instance each time, so every rethrow carries the stack trace of
         * the first failure.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments excludes the bootstrap handle itself, so index 2 is the MethodType. A result
         * that is not a CallSite, or whose target type differs, raises a RuntimeException that the
         * catch below wraps.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments adapts the argument array to the handle's declared parameter
                // types, boxing and unboxing the two ints as needed.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors, including any LinkageError raised by the bootstrap, pass through
                // unchanged so the caller can cache them as they are.
                throw error;
            } catch (Throwable thrown) {
                // Wrapping every other throwable, including the two checks above, in
                // BootstrapMethodError turns it into a LinkageError that the callers' catch blocks
                // store.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters and Lookup first. It then invokes the
         * bootstrap and passes the result through an identity handle of the class at arguments[2],
         * so an incompatible result raises an exception that is wrapped as BootstrapMethodError.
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
         * A cause that is already a LinkageError is returned as it is. Otherwise the exception is
         * mapped to a matching error, for example a NoSuchMethodException from findStatic to a
         * NoSuchMethodError with the same message.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError covers any reflective exception the three checks below
            // do not match. Those three types do not extend one another, so at most one of them
            // replaces it.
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
            // The cause becomes the exception's own cause when one exists, and the exception
            // itself otherwise. initCause works here because each error was just created without a
            // cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // T appears only in the throws clause, so at each call site it is inferred as
            // RuntimeException and the enclosing methods need no throws clause. Erasure removes
            // the cast, so checked throwables leave unchanged.
            throw (T) thrown;
        }
    }
}
