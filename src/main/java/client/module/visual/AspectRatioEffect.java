/*
 * Provides a visual module that, while enabled, widens a width to the given height times a slider
 * ratio, and otherwise returns the width unchanged. The slider's three strings are built at
 * runtime rather than written as literals. Each resolver runs a bootstrap method, looked up
 * reflectively on BootstrapHost, through a call site and invokes its target. Every resolved value
 * or linkage error is stored once in a shared atomic slot array, so later calls reuse it.
 */
package client.module.visual;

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

@ModuleInfo(name = "Aspect Ratio", id = "aspectratio", description = "Изменяет соотношение сторон экрана", category = ModuleCategory.VISUAL)
public class AspectRatioEffect extends Module {

    /**
     * The three string arguments are resolved here when the module is constructed, so a failed
     * lookup surfaces as an error from the constructor.
     */
    public final SliderOption ratio = add(new SliderOption(ratioName(), ratioDisplayName(), ratioDescription(), 1.77, 0.1, 4.0, 0.01));

    public float getRatio() {
        return ratio.get().floatValue();
    }

    public int getCustomWidth(int width, int height) {
        // Height times ratio is truncated toward zero: 1080 × 1.77 = 1911.6, which gives 1911.
        // When the module is disabled, the height is ignored.
        if (isEnabled()) return (int) (height * getRatio());
        return width;
    }

    // Resolves the string through the bootstrap call site once and caches it in slot 0.
    private static java.lang.String ratioName() {
        LinkageCell cached = LinkageCell.cells.get(0);
        if (cached == null)
            try {
                // The arguments after the lookup must line up with the seven bootstrap parameters.
                // site also checks that the returned target's type equals stringSupplierType,
                // which invokeExact below needs.
                cached = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "iiliiiiiIlililiIiIIIlliliiiilIIilIlilliiiIIIlIIiIIilliiIIiIlI", stringSupplierType(), "/Xz9dIw1eIM0BdlvPA0IPjhO66mWwd9BA0ih0YY5xurP/qv65GVXAQ==", "6h1N17JJzaUgYN5687FZlYniwS5NBsoSs5wWJov1zi4=", 622, 6), null);
            } catch (LinkageError linkError) {
                // The error is cached, so every later call rethrows this same error instead of
                // trying to link again.
                cached = LinkageCell.keep(0, null, linkError);
            }
        try {
            // invokeExact needs the exact ()String shape, and the cast to String is part of that
            // shape.
            return (java.lang.String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable cause) {
            // pass never returns normally, so writing throw only satisfies the compiler; checked
            // throwables leave this method without being wrapped.
            throw LinkageCell.pass(cause);
        }
    }

    private static MethodHandle bootstrapHandle() {
        LinkageCell cached = LinkageCell.cells.get(1);
        if (cached == null)
            try {
                // Slot 1 holds the single bootstrap handle that all three string resolvers share.
                cached = LinkageCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException lookupError) {
                // Reflective exceptions are mapped to a LinkageError subtype so the cell can store
                // them.
                cached = LinkageCell.keep(1, null, LinkageCell.failure(lookupError));
            } catch (LinkageError linkError) {
                cached = LinkageCell.keep(1, null, linkError);
            }
        // A cached failure is thrown again on every call.
        return (MethodHandle) cached.get();
    }

    private static MethodType bootstrapHandleType() {
        // The order matters: it must match both the BootstrapHost method's signature and the
        // argument order passed to site.
        Class<?>[] parameterTypes = {java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, String.class, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    private static MethodType stringSupplierType() {
        Class<?>[] parameterTypes = {};
        return java.lang.invoke.MethodType.methodType(String.class, parameterTypes);
    }

    private static java.lang.String ratioDisplayName() {
        LinkageCell cached = LinkageCell.cells.get(2);
        if (cached == null)
            try {
                // This follows the same pattern as ratioName, using slot 2.
                cached = LinkageCell.keep(2, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "lIiiiIiiilIlilIllilIlilIliIIiIiiIiliiIIilliiliIiiIllilIlliIllliiiIlIliilIiIIliilIllillIiiliIII", stringSupplierType(), "MizaOdRiLD+gd6edwTq1/xk9d/CPT6B1ZXni6C+Iqaw+", "ELP6ihHgVq+Qh28y1QbUylQRLErPS+5nUS4Gv+By0aQ=", 623, 5), null);
            } catch (LinkageError linkError) {
                cached = LinkageCell.keep(2, null, linkError);
            }
        try {
            return (java.lang.String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable cause) {
            throw LinkageCell.pass(cause);
        }
    }

    private static java.lang.String ratioDescription() {
        LinkageCell cached = LinkageCell.cells.get(3);
        if (cached == null)
            try {
                // This follows the same pattern as ratioName, using slot 3.
                cached = LinkageCell.keep(3, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "IiiilIiIlliiillliliiIIliiIIlliIIiliIliilIiilIIlIIiIIIlilllIl", stringSupplierType(), "Fiz7Hfl+oi1ta8rZrSbgFwzC4CSDmNEQk756TaLrXFoY6RtX3B+Q0AaPFjsch5phTPxCbekFpXWqCkfxdHijjTqgA5q4jb+nX4FDCYrUrnqk15rLqDM=", "LxYZOnRNfvguLWzkCHodEd9SQmSDa12O6A0B0TS77u8=", 624, 2), null);
            } catch (LinkageError linkError) {
                cached = LinkageCell.keep(3, null, linkError);
            }
        try {
            return (java.lang.String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable cause) {
            throw LinkageCell.pass(cause);
        }
    }

    // One slot per linked value; holds either the resolved value or the linkage error to rethrow.
    private static final class LinkageCell {

        /**
         * Slots are 0 for the name, 1 for the bootstrap handle, 2 for the display name and 3 for
         * the description.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(4);

        final Object value;

        final LinkageError error;

        LinkageCell(Object resolved, LinkageError failure) {
            value = resolved;
            error = failure;
        }

        static LinkageCell keep(int slot, Object resolved, LinkageError failure) {
            // The first writer wins. Racing threads may each resolve, but all of them return the
            // stored cell, so every caller sees one value or one error.
            cells.compareAndSet(slot, null, new LinkageCell(resolved, failure));
            return cells.get(slot);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the array across the bootstrap parameters.
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // arguments[2] is the MethodType that callers expect, so a mismatch fails here
                // rather than at invokeExact.
                if (!((CallSite) result).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error err) {
                // Errors, including LinkageErrors, pass through unchanged; any other throwable is
                // wrapped below.
                throw err;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error err) {
                throw err;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            // An existing LinkageError cause is returned as is.
            if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
            // IncompatibleClassChangeError is the default; a recognised access or missing-member
            // exception replaces it with the matching error.
            LinkageError converted = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof java.lang.IllegalAccessException) converted = new IllegalAccessError(exception.getMessage());
            if (exception instanceof java.lang.NoSuchMethodException) converted = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof java.lang.NoSuchFieldException) converted = new NoSuchFieldError(exception.getMessage());
            // The recorded cause is the underlying cause when there is one, otherwise the
            // reflective exception itself.
            converted.initCause(exception.getCause() == null ? exception : exception.getCause());
            return converted;
        }

        // Rethrows any throwable without declaring it.
        static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown) throws T {
            // The unchecked cast is erased at runtime. The RuntimeException return type lets
            // callers write throw pass(...).
            throw (T) thrown;
        }
    }
}
