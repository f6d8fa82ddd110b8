/*
 * Registers a visual module that hooks SkyOverlayRenderer.drawOverlay into Fabric's world render
 * pass just before entities are drawn, and exposes six settings: a two-choice mode, four sliders
 * and a color. Every setting's identifier, label and description, plus the mode's default and
 * options, comes from a private accessor. Each accessor links a call site through a static
 * bootstrap method on BootstrapHost, caches the result in a shared 22-slot array and invokes the
 * linked target to get its String. Enabling and disabling both reset the renderer. active()
 * returns the most recently constructed module, but only while it is enabled.
 */
package client.module.visual;

import config.setting.ModeSetting;
import config.setting.SliderOption;
import config.setting.ColorSetting;

import app.linkage.SkyOverlayRenderer;

import app.client.core.module.api.meta.ModuleInfo;
import app.client.core.module.api.meta.ModuleCategory;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

@ModuleInfo(
        name = "Shader Sky",
        id = "skybox",
        description = "Шейдерное небо",
        category = ModuleCategory.VISUAL
)
public class SkyboxModule
        extends Module {
    /**
     * Every constructor call overwrites this, so it holds the last module built, or null before
     * the first construction.
     */
    public static SkyboxModule INSTANCE;
    /**
     * Static guard so the render callback is registered once per loaded class, even if more than
     * one module object is constructed.
     */
    private static boolean eventRegistered;
    /**
     * Field initializers run after super() and before the constructor body, so this is the first
     * place an accessor runs. Evaluating modeName()'s bootstrap arguments calls bootstrapHandle()
     * first, which fills slot 1 before slot 0.
     */
    public final ModeSetting mode = this.add(new ModeSetting(
            modeName(), modeDisplayName(), modeDescription(), modeDefault(),
            new String[]{modeFirstOption(), modeSecondOption()}
    ));
    /**
     * Each slider gets three texts, then a starting value that lies inside the next two bounds,
     * then an increment. Here 0.1 sits inside 0.0 to 5.0 and is two increments of 0.05.
     */
    public final SliderOption speed = this.add(new SliderOption(
            speedName(), speedDisplayName(), speedDescription(), 0.1,
            0.0, 5.0, 0.05
    ));
    /**
     * The start of 18.0 is 34 increments of 0.5 above the lower bound of 1.0.
     */
    public final SliderOption scale = this.add(new SliderOption(
            scaleName(), scaleDisplayName(), scaleDescription(), 18.0,
            1.0, 30.0, 0.5
    ));
    /**
     * The lower bound is 0.001 rather than 0.0, and it matches the increment. The start of 0.2 is
     * 199 increments above that bound.
     */
    public final SliderOption intensity = this.add(new SliderOption(
            intensityName(), intensityDisplayName(), intensityDescription(), 0.2,
            0.001, 0.5, 0.001
    ));
    /**
     * Assigned in the constructor instead of an initializer, so alpha and color are added after
     * the four settings above. As final fields, each must be assigned exactly once on every
     * constructor path.
     */
    public final SliderOption alpha;
    public final ColorSetting color;

    /**
     * Builds the last two settings, publishes the instance, and wires the render callback at most
     * once.
     */
    public SkyboxModule() {
        // Starts at the upper bound of 1.0, which is 20 increments of 0.05 above 0.0.
        this.alpha = this.add(new SliderOption(
                alphaName(), alphaDisplayName(), alphaDescription(), 1.0,
                0.0, 1.0, 0.05
        ));
        this.color = this.add(new ColorSetting(
                colorName(), colorDisplayName(), colorDescription(), 0xFF3BE8E0
        ));
        // Assigned only after all six setting fields are set, so active() never returns a module
        // whose settings are still unassigned.
        INSTANCE = this;
        // Without this check, a second construction would add a second listener, and drawOverlay
        // would run twice per frame.
        if (!eventRegistered) {
            // The lambda forwards every BEFORE_ENTITIES context, and it does not check isEnabled()
            // itself.
            WorldRenderEvents.BEFORE_ENTITIES.register(ctx -> SkyOverlayRenderer.drawOverlay(ctx));
            eventRegistered = true;
        }
    }

    /**
     * Resetting here and in onDisable clears renderer state on both transitions, so each enabled
     * period starts fresh.
     */
    @Override
    protected void onEnable() {
        SkyOverlayRenderer.reset();
    }

    @Override
    protected void onDisable() {
        SkyOverlayRenderer.reset();
    }

    /**
     * Returns null in two cases: no module has been constructed yet, or the latest one is
     * disabled.
     */
    public static SkyboxModule active() {
        return INSTANCE != null && INSTANCE.isEnabled() ? INSTANCE : null;
    }

    // Each text accessor links its call site once through the bootstrap and caches it in its own cell.
    private static String modeName() {
        // Slot 0 belongs to this accessor. A null cell means linking has not been attempted yet.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            // The bootstrap arguments follow bootstrapType: this class's lookup, a name, the
            // expected ()String type, two strings and two ints. All of them are passed through
            // unchanged.
            try {
                linked = CallSiteLinker.remember(0,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlllIililIlIiIIIIIIiIIIIIiIliliIliIiIIiliIllllIlIIliIiilIiIIIIlllIlll", stringType(),
                        "jt6QbDPK5NuZEwRDCQvFuz4ouHuUmFjk9wJHXO2CQNkTAuBKsJU=",
                        "dtlQbNakZp13IgC48/P4tlsnKFfC+Lx30B27NEyOhe8=", 1137, 5), null);
            } catch (LinkageError error) {
                // Caching the error means later calls rethrow the same LinkageError instead of
                // linking again. Any non-Error failure has already been wrapped in
                // BootstrapMethodError, which is a LinkageError, so it is cached too.
                linked = CallSiteLinker.remember(0, null, error);
            }
        }
        // get() throws the cached error if linking failed. Otherwise the cast is valid because the
        // value stored here is a CallSite.
        try {
            // invokeExact needs a ()String target, which bootstrap verified. The (String) cast
            // makes the call's symbolic type match that exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path ends. rethrow itself throws the
            // original Throwable, checked or not, without wrapping it.
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Resolves the static bootstrap method on BootstrapHost once and caches it in slot 1, which
     * all the text accessors share.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Converting to a LinkageError lets a reflective failure be cached alongside other
                // linking errors, and later calls rethrow it from get().
                linked = CallSiteLinker.remember(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                // Errors thrown while resolving the method are cached as they are.
                linked = CallSiteLinker.remember(1, null, error);
            }
        }
        // If resolution failed, this throws the cached error on every call, so each text accessor
        // fails with that same error.
        return (MethodHandle) linked.get();
    }

    /**
     * The first three parameters (Lookup, String, MethodType) form the standard bootstrap-method
     * prefix. The two Strings and two ints after them carry each call site's own data.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * A fresh MethodType is built on each call. MethodType.equals compares return and parameter
     * types, so bootstrap's equality check still holds.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String modeDisplayName() {
        // Slot 2, with the same lazy linking and caching as modeName.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(2,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IillIIlIIllIlIIlIIlililillIIiiliIIiiIiiIIiiIiiiIIIlillliIlliIIiliiiIlllI", stringType(),
                        "Db+cg+YOEUIhefgXIcINKf/7H2S2lJaLUV3eFVC44eA=", "/PaeuYqTP/eqD8P/E7DIQhFdNv3k7cb+y54YCw9tFew=",
                        1138, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String modeDescription() {
        // Slot 3. The description string passed here is longer than most, but linking works the
        // same way.
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(3,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIlilliIIlIiIlIlillillIilIlIlIIiIiIllilIlIIIIilIIIIiiiiiliiIlllllliIiiIllIIIilliiIIIIillIIIl",
                        stringType(),
                        "I+jSwerpJhCbhU6dKrp3hVdK2xCO2tBE294fHRwdy7JxoRetQZUs9h7Rbca91tQTs9ihXFNUUVcM/snXiwhecA==",
                        "6VenfN5x7hCcz7akexrjRtS70cafV7cYbdGltbqCCzM=", 1139, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * The String returned becomes the mode's default. Nothing here checks that it equals one of
     * the two option strings.
     */
    private static String modeDefault() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(4,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "lllllilillIiIiIlliiiiilIIiiIilIlliIIiIiillIiiliIiiIIiiliilliilliliIiIlI", stringType(),
                        "95FJW5qgweZN+2WT9u2CYG56va+7E9fd0Ai1o1p/uyjXhYk=",
                        "jhAUWEGJ1RruA7ZxqoMO+A/sH2L+2AuVt1YB0c/TMv8=", 1140, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slot 5 supplies the first of the two mode options.
     */
    private static String modeFirstOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(5,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IilllilIilIIIliIIIIiIiIIIlIliIlIlIlIiIIiiiliIiIillillliIliIliIiIiillIIlIIll", stringType(),
                        "FN6eoYqSqyvKfqsBf50VVAZN2ZT6t12Fl+Lpxx4dQN9IhHc=",
                        "AP3uMVaBMCDxlGvhp0r9dke5z0mkRas8b0oLg61GfYM=", 1141, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slot 6 supplies the second mode option. Both options are built into the same array.
     */
    private static String modeSecondOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(6,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiliiIIIliliIIIiiIlIiIiIIlIiliIlllIIilliillliIllilIIIIllIlIliIiIiIiI", stringType(),
                        "lVbsaFfza/SDCqpi5IAxPj38ta0LH85QxKls7vhLJIw8/g==",
                        "CzxYIOUJVnIRsoQHsv9EHGkq9m5Goy56yYSTXwbTL80=", 1142, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slot 7 starts the speed slider's three texts.
     */
    private static String speedName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(7,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IilllIlIIIIIllllIIliiillillliliiliiIIiiliiiIiiIIiiIilllIiiIiil", stringType(),
                        "OMFRXlSiAK9bFBBvaMrC6eOwNBk86O4lwZ5Nadeak+0vF2p5fZCUcGZozZ4=",
                        "OmCilr0hTOQyld3MdZbV2uv7ykrn4oLP8zkH4AaOXrc=", 1143, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String speedDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(8,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIiIiIIillllIiIiliIliiIlIililiIIiliiIIlliIiiIiililIIlIllIlliIlIilIliIIiliilliIiIiiiiIi",
                        stringType(), "XOkDWVpCTgMlPKPfMJdPRmmP0UwHj33fBNOX9JbyYYBu",
                        "wMTVcDm+35pCTeAuPBGe/qLEXaatmmST5xukZ2HvfXc=", 1144, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String speedDescription() {
        // Slot 9. As with every accessor, an Error thrown by the bootstrap propagates but is not
        // cached, so the next call tries linking again.
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(9,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIlIiilililllIIIliiIIlllllIiliiiiiIliIIiIIiIliIiIlil", stringType(),
                        "6TlpwJ/jUa9KdPh+aD+FLarEjPfYJkN9PfGAjL7ZKWedD6zpbisCGREa6mo5OeSc7UcL4tuNiR1bnpVTplWpjkmg1gsTU004HCQpwyev",
                        "XVndfsfN5RAv9oEMCqHbCWOG0P3rc6Wuf/B2YdCl8EE=", 1145, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slots 10 to 12 supply the scale slider's texts.
     */
    private static String scaleName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(10,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IiillilIilliIIllliiiIliiIliliiiiilIIililiIlIlIiiiliIiiiIiilllliil", stringType(),
                        "emh/dEtGLYwg1iFNsBeNiQlP/B6SysL2CvxPkreHxRRBH6z2CrzEC52D",
                        "j164cS8lWTMBOVYJe7VABGVV4aow3784yldmNqIk3vA=", 1146, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String scaleDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(11,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIllIiillIiIllliIIilIiiillliillllIliIilllIIilliillllIliiIll", stringType(),
                        "+sPrBa9GtzUPFOA2EJcbwpEjM/gp/uIC6Gd0hiuE12Dj", "znoG1WY+mdXCO/DpILOdeDzc5Obw1InO5Nt24Q0ObfE=",
                        1147, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String scaleDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(12,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IiliiIiiiillIiIIiiIiililIlilllIlIIiiIiilllIiiillilIIilIlii", stringType(),
                        "VRuRtVkEK8l+pVLgChqwHHsYVKx/w5i/zaCHzBEuQag3BrmBVFkJlR/Zaw9waQQo5Ka2cKsRCdcgGIRN",
                        "+FPRp1LmESwbXpSBWfxSCQGuufmcGKAIc4XuQnyBVak=", 1148, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slots 13 to 15 supply the intensity slider's texts.
     */
    private static String intensityName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(13,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIiIilliIllllliIlliIlliiIIilIiiiliiIIiliIillllIilIlli", stringType(),
                        "LmW62Fu2Pg7IjWiw9W3wsyk9JEGRu8IVyzolDW/pKvIV4gIuCcqSKHVYlFkzGwWQ66vmdoJD",
                        "+pKf0W/rYnP+OrfIDxBb2Cp2rakeFIxdqZx2qPIclZ8=", 1149, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String intensityDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(14,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiIiIlIIliilIilIIiliillIliiiIIIllilIIlliilIIilill", stringType(),
                        "QfKsETAi+rlQe1AAILRu5yOJeAM1NsvPR58w9lK8rN8DpBMkzg==",
                        "QXfYOgGHC0R5kBQO1vO/W6c9pqst+ZG5JVSt5kzdmkA=", 1150, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String intensityDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(15,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "illIiiIIIiIlilllilIIiiilIIilIIIIIliillIlilIiIilliIIililIlilIlIIIilllIIIililiiilllIl", stringType(),
                        "AyK7RLZ0b2GTDOnz/4qxK8/SBZ7/+KEoRX8BWbh1oUxRtk+ngX54C1ghMQdv8ZkmixhW0Spfmre0+LvqnOK3ckTZ2alS8v0Zb68=",
                        "vjIqWVRFLfNW7bSDbhkcex3Exq+WeBwOYYS+23xZs2M=", 1151, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slots 16 to 18 supply the alpha texts. They are first called from the constructor rather
     * than from a field initializer.
     */
    private static String alphaName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(16,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "llillIIilIiiIlIlliIIlIiiiiiliiilllIiIIIIIIilllIlIIii", stringType(),
                        "zJFqIq+17AjOw/dm24qN0lIVXzdhgxcehGVBgKKeCN8UvLNPDX8fYidPHua0SSIkNzeiZg==",
                        "G5E+df8hkvc4pVGMVwOpBvlZcUtth4KxcfNTPQrNUBU=", 1152, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String alphaDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(17,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "liiiillIiIillIIlilIIiIillliliIIlIliIlllilIiliIiiIllilliilIlliiIi", stringType(),
                        "gd9/AQxbAXYal4zUBXghqAYwVEKRjR6B9wqgi2/AjtFV", "yEYnWjkA+YwDa21J6B6ajyuRz4seFU2XzsK+I1VsIcI=",
                        1153, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String alphaDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(18,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "iliilIiIiIIlIIIiliiIllIIlIiiIIIIIiiiiiiIlIlIilIliIlilIlIilIilI", stringType(),
                        "NiQQKu5Ipe7PaqCr+2p8WJ/qgWXm8XgkstzzfNUnxOFmXF+OY78Jg7rIUT1b+QGoqlVPT5Njn2VYYCjn1qxFTV0j/9MDHfcn53mCXUeUkUcKlg==",
                        "J6OPD5zqXwJgAxYyf/tF/YXiNpSDVH2wf6DEQWYFgN4=", 1154, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slots 19 to 21 supply the color setting's texts.
     */
    private static String colorName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(19,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "IliiiliiiliIiliIIiiIllliiIiIllIIllIiiIIllilliIlIiliillllIiliIIiIIi", stringType(),
                        "91I6Uc7cTPM1FONP6nI/AoCuhTduH1bZq0vQAbryLbtr7B4P",
                        "aTkTVP+fztkjYFMsOqtD6h5XNNqIEap3cMhxw4TJkSk=", 1155, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    private static String colorDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(20,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "lliIiIilIIlIIiIIliilIliIIlIIilIiIiliiIliIiiIIiiilIilIiiIIllillillliililliIliiIiilI", stringType(),
                        "5LG2CXRltm3UFvYo3d1QzMPfDnSYr2EcI+u0NLEjddxQ", "LLfUgJojZB3blBl6qWBoT5aZ8vvok0KEXJDZzrEP0tE=",
                        1156, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Slot 21 is the last index of the 22-cell array. Adding another accessor needs a larger array
     * and a new slot.
     */
    private static String colorDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.remember(21,
                        CallSiteLinker.bootstrap(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlIiIiiliIiilliIiiiIlilliIiliiIiiIIiIlIlilIiIiIII", stringType(),
                        "+jTPZZNY0hDtb3jE0r9C4ClZglSklPB7k1YQHW22n/0LcbemdlYr0PUIDa9K3zmgEfXSjgV60uGEQv5GQfpkpg6X/ZT/DA==",
                        "nVQbggICfMMUD5a8EV22Ha9Vq5zZxqJbw59h3+gCDiE=", 1157, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.remember(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.rethrow(thrown);
        }
    }

    /**
     * Holds one cached link result: either a value (a CallSite or a MethodHandle) or the
     * LinkageError raised while producing it.
     */
    private static final class CallSiteLinker {
        /**
         * Created raw with a fixed length of 22, one cell per slot in use from 0 to 21. An index
         * of 22 or more throws IndexOutOfBoundsException.
         */
        private static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray(22);
        private final Object value;
        private final LinkageError error;

        CallSiteLinker(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        /**
         * Throwing the stored error takes priority, so a failed slot never hands back its null
         * value.
         */
        private Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * compareAndSet installs a result only into an empty cell. Under a race the first stored
         * result wins, and re-reading the cell gives every caller that same result, discarding any
         * later-produced call site.
         */
        private static CallSiteLinker remember(int n, Object object, LinkageError linkageError) {
            cells.compareAndSet(n, null, new CallSiteLinker(object, linkageError));
            return cells.get(n);
        }

        /**
         * The varargs array becomes the bootstrap's argument list in order, so index 2 holds the
         * expected MethodType.
         */
        private static Object bootstrap(MethodHandle methodHandle, Object ... objectArray) {
            try {
                Object object = methodHandle.invokeWithArguments(objectArray);
                // A non-CallSite result raises ClassCastException. That is a RuntimeException, so
                // it reaches the last catch and leaves as a BootstrapMethodError.
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A CallSite whose target is, for example, (int)String instead of ()String fails
                // here. The WrongMethodTypeException is likewise wrapped in a
                // BootstrapMethodError.
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        private static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective failure to a LinkageError. A cause that is already a LinkageError is
         * returned as it is. Otherwise the default is IncompatibleClassChangeError, and one of the
         * three checks below may override it.
         */
        private static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError object = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            // The three exception types are unrelated classes, so at most one of these checks
            // replaces the default error.
            if (reflectiveOperationException instanceof IllegalAccessException) {
                object = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                object = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                object = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The new error was built with only a message, so initCause can set its cause here
            // without throwing. The cause is the original cause when there is one, otherwise the
            // reflective exception itself.
            object.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return object;
        }

        /**
         * At each call site T is inferred as RuntimeException, so callers need no throws clause.
         * The cast is erased at runtime, so the Throwable is thrown as it is, even a checked
         * exception.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
