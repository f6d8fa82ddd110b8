/*
 * Defines a visual module that chooses a 3D model resource path and a fixed yaw offset from a mode
 * setting, and also exposes size and yaw-offset sliders. The constructor stores the instance in a
 * static field, and active() hands it out only while the module is enabled. Every setting label,
 * default and choice string comes from a private static accessor. On its first call, the accessor
 * builds a CallSite through a bootstrap method found on BootstrapHost, caches either the site or
 * the linkage failure in its own slot of a shared 20-slot array, and then invokes the site's
 * no-argument String target. Slot 1 holds the bootstrap MethodHandle that every other accessor
 * passes to CallSiteCell.site, so a failure there spreads to every accessor that has not yet
 * linked.
 */
package client.module.visual;

import config.setting.ModeSetting;
import config.setting.SliderOption;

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

/**
 * The module's display name, id, description and category are declared here as fixed annotation
 * values, unlike the setting labels below, which are resolved at run time.
 */
@ModuleInfo(
        name = "Custom Model",
        id = "custom_model",
        description = "Заменяет модель игрока на 3D модель",
        category = ModuleCategory.VISUAL
)
public class CustomModelFeature extends Module {

    /**
     * Holds the most recently constructed instance. It is written only by the constructor and read
     * only by active(), so constructing a second instance replaces the first.
     */
    private static CustomModelFeature INSTANCE;

    /**
     * The name, display name, description, default and choices all come from the static accessors
     * below. These run during field initialization, so a linkage failure there makes the
     * constructor throw.
     */
    public final ModeSetting
            model = add(new ModeSetting(modelSettingName(), modelSettingDisplayName(), modelSettingDescription(), modelSettingDefault(), new String[]{firstModelChoice(), secondModelChoice(), thirdModelChoice(), fourthModelChoice()}));

    /**
     * Field initializers run in source order, so the accessors for model (slots 0 and 2 to 8, plus
     * slot 1 for the bootstrap handle) link before size's slots 9 to 11. The four numbers are
     * passed unchanged to SliderOption.
     */
    public final SliderOption
            size = add(new SliderOption(sizeSettingName(), sizeSettingDisplayName(),
            sizeSettingDescription(), 1.0D, 0.25D, 3.0D, 0.05D));

    /**
     * The labels come from slots 12 to 14. This slider's value is never read by modelYawOffset(),
     * which returns a fixed angle chosen by the model mode instead.
     */
    public final SliderOption
            yawOffset = add(new SliderOption(yawSettingName(),
            yawSettingDisplayName(), yawSettingDescription(), 180.0D, -180.0D, 180.0D, 5.0D));

    /**
     * Field initializers run before this body, so INSTANCE is set only after all three settings
     * are built. If an accessor throws during initialization, construction fails and INSTANCE
     * keeps its previous value.
     */
    public CustomModelFeature() {
        INSTANCE = this;
    }

    /**
     * Compares the current mode against the car, repo and trashcan choice strings in that order,
     * and the first match wins. Any other value, including one matching none of the three, falls
     * through to the glamrock_freddy path. These comparison strings come from slots 15 to 17, not
     * from the slots 5 to 8 used to build the choices, so a branch can only be taken when both
     * resolve to the same text.
     */
    public String modelPath() {
        if (model.is(carModelChoice())) {
            return "/assets/enough/models/custom/car.glb";
        }

        if (model.is(repoModelChoice())) {
            return "/assets/enough/models/custom/repo.glb";
        }

        if (model.is(trashcanModelChoice())) {
            return "/assets/enough/models/custom/trashcan.glb";
        }

        return "/assets/enough/models/custom/glamrock_freddy.glb";
    }


    /**
     * Returns 180 for the half-turn choice, 90 for the quarter-turn choice and 0 for anything
     * else. Each call runs up to two accessor calls (slots 18 and 19), which are cached lookups
     * after their first use.
     */
    public float modelYawOffset() {
        if (model.is(halfTurnModelChoice())) {
            return 180.0F;
        }

        if (model.is(quarterTurnModelChoice())) {
            return 90.0F;
        }

        return 0.0F;
    }

    /**
     * Returns null both before any instance exists and while the instance is disabled, so every
     * caller must null-check the result before using modelPath or the sliders.
     */
    public static CustomModelFeature active() {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return null;
        }

        return INSTANCE;
    }


    // Lazily links and caches the call sites that supply this class's string constants.
    private static final class CallSiteCell {

        /**
         * Holds one slot per accessor, indices 0 to 19, and slot 1 holds the bootstrap
         * MethodHandle. A null slot means the accessor has not linked yet. A new accessor needs a
         * fresh index below the array length, or get and compareAndSet throw
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(20);

        /**
         * Set to the linked CallSite, or to the MethodHandle for slot 1. Every keep call shown
         * passes either a value with a null error or a null value with an error, never both.
         */
        final Object value;
        /**
         * When non-null, get() rethrows this same instance on every call, so a failed link is
         * never retried.
         */
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compareAndSet from null means the first thread to finish linking wins. A thread that
         * loses the race gets the winner's cell back from get, and its own result, even a
         * successful one, is dropped. Because a stored cell is never replaced, one linkage error
         * in a slot is permanent.
         */
        static CallSiteCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCell(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows a cached LinkageError rather than returning null, so accessors never see a null
         * site from a failed slot.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap handle with the arguments (lookup, name, type, two strings, two
         * ints), then checks that the result is a CallSite whose target type equals arguments[2].
         * For every accessor shown, that type is ()String. A wrong result type or mismatched
         * target type is a RuntimeException here and is wrapped in BootstrapMethodError, while any
         * Error passes through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = (Object) bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                // MethodType.equals compares the return and all parameter types, so a target typed
                // ()Object would fail this check even though it could return a String.
                if (!((CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                // Non-linkage errors such as OutOfMemoryError also pass through here. The
                // accessors catch only LinkageError, so these errors propagate without being
                // cached, and the slot stays empty for a later retry.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires the bootstrap handle to take at least two parameters with MethodHandles.Lookup
         * first, and otherwise throws BootstrapMethodError before invoking it. The bootstrap
         * result then goes through an identity handle for the class in arguments[2]. The generic
         * invoke adapts to that class, so a value of the wrong reference type fails with
         * ClassCastException, which is wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a reflective failure into the matching LinkageError. If the cause is already a
         * LinkageError, that cause is returned as is. Otherwise the default is
         * IncompatibleClassChangeError, and each instanceof test below overrides it. For example,
         * a findStatic NoSuchMethodException becomes a NoSuchMethodError with the same message.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            // Attaches the original cause when there is one, or else the reflective exception
            // itself. This works because the freshly built error has no cause set yet, and
            // initCause may be called only once.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Erasure turns the cast to T into a no-op, so any Throwable, checked or not, is thrown
         * without being declared. The RuntimeException return type exists only so callers can
         * write throw pass(t) and the compiler sees the path end; the method never returns
         * normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


    /**
     * Checks slot 0, and if it is empty, fetches the bootstrap handle from slot 1 and links a call
     * site from the lookup, a name, the ()String type, two string operands and two ints. The
     * result or the LinkageError is stored, and the site's target is then invoked. Every later
     * accessor follows the same steps with its own slot and operands.
     */
    private static String modelSettingName() {
        CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "illiIliiiIlililIlliliiiiIIIIiilIilIiilliiiIIIiliilIiIiiiIiIiilliiiiIIiiIlII", stringSupplierType(), "LBU2pHvNKrG0DRMhnPduPn6FRKtkmdJT9FdWjkfRGu4SXpwxqxfqzg==", "uYAc1/M8fkPfqaP1tlE7LUBdmntlpHa7oQ5OIs+qxNg=", 749, 0), null);
            } catch (LinkageError error) {
                // Storing the error makes every later call to this accessor rethrow it, including
                // a failure that came from bootstrapHandle() rather than from linking this site.
                linked = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact matches on the call expression's own type. The String cast and empty
            // argument list make that ()String, which equals the target type site() verified.
            // Dropping the cast would make the expression type ()Object and throw
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // Rethrows whatever the target throws unchanged, checked exceptions included, through
            // the unchecked helper.
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Resolves the static bootstrap method on BootstrapHost once and caches it in slot 1.
     * ReflectiveOperationException from findStatic is mapped through failure, and LinkageError,
     * for example when BootstrapHost cannot be loaded, is stored directly. Because every accessor
     * calls this inside its try block, a cached failure here is caught and cached again in that
     * accessor's own slot.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Builds (Lookup, String, MethodType, String, String, int, int)CallSite, which matches the
     * seven arguments every accessor passes to site(). findStatic fails with NoSuchMethodException
     * if BootstrapHost declares the method with any other signature.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Builds the ()String type that every linked target must have, checked in site() and relied on
     * by invokeExact.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = new Class<?>[]{};
        return MethodType.methodType(String.class, parameters);
    }


    /**
     * Follows the same flow as modelSettingName, using slot 2. It supplies the mode setting's
     * display name.
     */
    private static String modelSettingDisplayName() {
        CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "IIIIlliiIIiIlIliililiiiIlilIIiIllilililillliiiliIiIilIiiiiiillIllillllIi", stringSupplierType(), "PNim4YbTsmWUVNpuALYfih1ymj8PGXr52lKPBf/X4sCZ", "Bd0XEog77ZF3ESNJ2ioBGpMLkBUVlN1vs3rNks3SGns=", 750, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 3 to supply the mode setting's description.
     */
    private static String modelSettingDescription() {
        CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "liIliiiIIilIIlllIIliilIIiliiIiiliIlllIIIliIlliiiIiIiIlllIiIiIIiIlIliiiIIillIiiiilIIlIIl", stringSupplierType(), "0AG52lAP9Tlr1ZH6q8q2cXTD93IQ3sdJOeaGzPmlhsMW9n/aCyeaDokYqW3g0lEAZuoE8ZM=", "OHTfZuunKV3TwDoVOZ3jMZpOZhm5NZ22SzX2EKx+lv0=", 751, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 4 to supply the default passed to ModeSetting, resolved separately from the four
     * choices.
     */
    private static String modelSettingDefault() {
        CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "IiiIiiiIillIllIIilIlIiliiIlIliIIiIilIliIilIiiiiliiilIIIII", stringSupplierType(), "NGKF1EUSJGJenM01YfKVsG2a/a+WZbfqpPkOYK7Z983XCtg7AEK/HoW9Qw==", "AbGMnsHm6LNz3JrJmbmDUKd+OX/M9lZfC7ewBmE6MJs=", 752, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 5 for the first entry of the choices array. The order of the four choice accessors
     * fixes the order of the array.
     */
    private static String firstModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "illiIllilillliIiilIIiIIilliiIIiiiiIIillIIIIIIliIIiiiilliillIIIlliIIiliIlliIIilIIiiililliI", stringSupplierType(), "A//h9E6/8xIJcqReBPQFVw3UcaJEHjoFdWKpdFqImA==", "s+XhPAopmq8W3xPulE7sf8VvoceziTvXl884z794ggk=", 753, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 6 for the second choice.
     */
    private static String secondModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "iIlllIliIlilIiliiiiilIliIiilIlIIIilllliiIilliliIlIiIiIIIIiilIIIiiIiIIIlill", stringSupplierType(), "FgXwB7tiRFL+u6WXitX17ufk6Jb8zWeXdMsfSn9hkExAUc2Xk9WykZHSJQ==", "+r2P+immCqBfDCBlcOxn0z5B9yZccKyowW82BfNYUOU=", 754, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 7 for the third choice.
     */
    private static String thirdModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "IilliIilIiiiiliIIIliliiIllliliIllIiIlliilIllIlIlllilillIiilliililiIIIlIlllIllIliiillIiIli", stringSupplierType(), "SY//JgYarJbFJSUHV4CZ6GMDmjPA5Hrrx085ikYM+ow=", "MR43I8MZQx7ocnfW4PLT2e6TE8kE50IesHGzdC21SAk=", 755, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 8 for the fourth choice, the last mode accessor linked during field
     * initialization.
     */
    private static String fourthModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "lIIiiIlliIliliIilllliIllliIiiiilIlIliliIilliiIllIIiIiIIiIlilIliIIiIiillI", stringSupplierType(), "9jmuGFpPqvmJFCjAUKF+U5l2jCzpjX6C21m7p2lcevSycEC8", "ciP+m/8ls7AJ+1J3M0+pJzc03qxMdeJSh52H2GV38UQ=", 756, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 9 for the size slider's name.
     */
    private static String sizeSettingName() {
        CallSiteCell linked = CallSiteCell.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "lIliIllIlIilllIiiiiiIIlIlIlliliIilIIIiIiiIliIiIIIiIIllliiiIIllIIlIIlIIiIilI", stringSupplierType(), "D6hY3LE4QUAgCSB0DhdqxbpS67gtQzmaqf20kPTZpmT8bJezDGezjQ==", "Yu9nKoshOZDsmp34twPvwKmjz38n42wxHH+VGTW5Ilg=", 757, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 10 for the size slider's display name.
     */
    private static String sizeSettingDisplayName() {
        CallSiteCell linked = CallSiteCell.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "IIIlillIIiIlillliIIiIiliiIilllIIlIIllIllIiiiIIilillIilIiiiIillIllliliIiliiIilIilIllli", stringSupplierType(), "FUJgNqSV6hF6qnxinoXoBtDMM/7yW2bN5knSpuUDyos=", "fnxJD+RO1aFRH0Gu7mBple58H6SKyiTAYTFy43GMwRg=", 758, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 11 for the size slider's description.
     */
    private static String sizeSettingDescription() {
        CallSiteCell linked = CallSiteCell.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(11, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "IlIiIllIiililillliiIiiiiiIllllliillIIiiIiliIiilIlliliIIliIIililIIIilIii", stringSupplierType(), "JMv6spjMBjgaubLSgpF6dHpZAMCOlEfstswCh/QK+0OjWwQVByfEPBDDiwUmAoZbfx3lSpn4EA==", "rMm/sS3YndhlgIqKYlP0OKWXT6gWnDvGdSmnWWUcfhA=", 759, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 12 for the yaw slider's name.
     */
    private static String yawSettingName() {
        CallSiteCell linked = CallSiteCell.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(12, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "iiIilIilliliIIiiIIlIlilllliliiiIilIlllillilIililIIliIlliiIiIlIlIIi", stringSupplierType(), "bWUOjM1wA1TAHw/byb0ShYIGLKA7u0h8duJpMlqBv0QN3aip4i5I0dw4", "q6Zua/IJmCcxVzGuKSqGEMrlHxE8Ob/DVqnL1wM3fiw=", 760, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 13 for the yaw slider's display name.
     */
    private static String yawSettingDisplayName() {
        CallSiteCell linked = CallSiteCell.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "lIIIIIIIIiilIillilIliIlIiiiIIilIIlIlIiiliIiiliIIIlliIIiIiliilllIliilIllIIIlIIIIIi", stringSupplierType(), "94kEtIiBZxJqBMx1tuSIm8RMEz1L5NcwM3X1DO3g/2BZi7n6Vrk=", "XYVw5ch22GpPQMGfMmrJPiuLSH5iH23+gmsUQxm2nac=", 761, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 14 for the yaw slider's description, the last accessor reached while fields are
     * initialized.
     */
    private static String yawSettingDescription() {
        CallSiteCell linked = CallSiteCell.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "iIIIIlliliIIilIIilIIiIililIIiiiIliliIIlIIlIIilllIIiIlIlllI", stringSupplierType(), "JjxIoc7RfMnZg1hrf3yIlvTmdXqRy2Tz0MBe/VKh0j2wvrv78oNG9Lfhb2tqTuVfvPAwSaA3OpSiJzumJRPzbm6m86yPbp16GHa0M7LltB8cMU/CRSX9lnRXROA4/IetiyOi1/KmoQyhN1fBNBnBDA==", "OA7OrPT2Swvr0f8e16zXX9R+Uu7+heVOl7jWQUBU3R4=", 762, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 15 and is read only by modelPath. It is first linked on the first modelPath call,
     * not during construction.
     */
    private static String carModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(15, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "llIllillIIIiIlllliIIlIiiilliiilllIiIIlIIIiilIiillilil", stringSupplierType(), "SM1d27SLHJ8s2m/e0VbhrQ5KvEAHi92BgSaHWIv5Fw==", "X6uCGZrFe/qdS4mPvAT+rV3lEVuQFS/lReoQ8hKtIxo=", 763, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 16 and is read by modelPath only when the car check fails.
     */
    private static String repoModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "lilIlliIlllliliIIIlIIlIiiIiiiIllIIlIiiIIlIIIIIiIIlliiIiII", stringSupplierType(), "bgIWmOjHlVvoo+N56UIG7UPRCMtDAwkOFE1ENAl58OA=", "dKiUZr4PvbUUBqhYvduQaMZaaPCaKEJCbONgkUumqdg=", 764, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 17 and is read by modelPath only when both earlier checks fail.
     */
    private static String trashcanModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(17, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "llliIiIiiIIlIIlllIIiiIIililIIiiliIlIIIliIiIiIllIl", stringSupplierType(), "5s+BMtzaGOWuXY71l74nF1vVpLgHfENytG7NbN+1jL2m2cW6", "QEuu9VZrp8sqIfRaWz4RY5cVOxDfrD1OYX26FVrEvIo=", 765, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 18 and is read by modelYawOffset to select the 180-degree result.
     */
    private static String halfTurnModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "iiiIliIiiIIlilIiiIilliiiillIIIiIiIIilIiIiIilIiiIllililIlIlIlilIilliIiilIIiiIiIlil", stringSupplierType(), "eDTGt6f2uumG5grgMIGmt2U2krCoEYeQ6eT7gMsU+g==", "Goyb5uLcKE9xlEm+HdVTVf9WB1by+9foszq+ekg+fsI=", 766, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


    /**
     * Uses slot 19, the last index of the 20-slot array, and is read by modelYawOffset only after
     * the half-turn check fails.
     */
    private static String quarterTurnModelChoice() {
        CallSiteCell linked = CallSiteCell.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(19, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "iIIlIiililIllilliIlIlIIIIIllIliiiiiliiliiiIililliIiiiiiliIIIiiliiIIIIIiiI", stringSupplierType(), "JwtDNWrqfLByWb1nqttsPZrlmC/SIuQW/kJi9+/KYk3UFNC6qSPExL2DYg==", "p1Uwv48nfnRKaCsUJ88sPyJwLVFQdhge7VPYneC/rQ4=", 767, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }


}
