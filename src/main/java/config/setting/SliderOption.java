/*
 * Holds a double setting that validate clamps to [min, max] and snaps to a multiple of step, and
 * maps it to and from a 0 to 1 progress fraction for slider input. getDisplayValue picks a format
 * by step size. The format patterns for fractional steps come from call sites built by a static
 * bootstrap method on BootstrapHost. Each link result, or its failure, is stored once in a shared
 * three-slot atomic array and reused by every later call.
 */
package config.setting;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

public class SliderOption extends Setting<Double> {
    
    private final double min;
    private final double max;
    /**
     * A step of zero or less turns off snapping; step also chooses the display format.
     */
    private final double step;
    /**
     * Appended after the number in getDisplayValue; the shorter constructors pass an empty suffix.
     */
    private final String suffix;
    
    public SliderOption(String name, String displayName, String description, double defaultValue, double min, double max, double step, String suffix) {
        super(name, displayName, description, defaultValue);
        this.min = min;
        this.max = max;
        this.step = step;
        this.suffix = suffix;
    }
    
    public SliderOption(String name, String displayName, String description, double defaultValue, double min, double max, double step) {
        this(name, displayName, description, defaultValue, min, max, step, "");
    }
    
    public SliderOption(String name, String displayName, double defaultValue, double min, double max, double step) {
        this(name, displayName, "", defaultValue, min, max, step, "");
    }
    
    @Override
    protected Double validate(Double value) {
        // Clamp to range
        double clamped = Math.max(min, Math.min(max, value));
        // Round to step
        if (step > 0) {
            // Snapping happens after clamping, e.g. min 0, max 10, step 0.5, value 3.3: 3.3 / 0.5
            // = 6.6, which rounds to 7, giving 3.5.
            clamped = Math.round(clamped / step) * step;
        }
        return clamped;
    }
    
    /**
     * Get progress (0.0 - 1.0)
     */
    public float getProgress() {
        // Equal bounds would make the division below 0 / 0, which is NaN.
        if (max == min) return 0;
        // Example: min 0, max 200, value 50 gives 50 / 200 = 0.25.
        return (float) ((get() - min) / (max - min));
    }
    
    /**
     * Set value from progress (0.0 - 1.0)
     */
    public void setFromProgress(float progress) {
        // Out-of-range progress is pinned to the ends, so 1.4 sets max; with min 0 and max 10,
        // progress 0.3 sets 3.0.
        progress = Math.max(0, Math.min(1, progress));
        set(min + (max - min) * progress);
    }
    
    /**
     * Get display string with suffix
     */
    public String getDisplayValue() {
        // Whole-number steps cast to int, which truncates, so 2.9 with suffix "%" shows "2%".
        if (step >= 1) {
            return String.valueOf((int) get().doubleValue()) + suffix;
        } else if (step >= 0.1) {
            // Steps from 0.1 up to just below 1 use the coarse pattern; both patterns receive the
            // value and the suffix as arguments.
            return String.format(coarseStepFormat(), get(), suffix);
        } else {
            return String.format(fineStepFormat(), get(), suffix);
        }
    }
    
    // Getters
    public double getMin() { return min; }
    public double getMax() { return max; }
    public double getStep() { return step; }
    public String getSuffix() { return suffix; }
    
    @Override
    public Object serialize() {
        // Returns the stored Double as it is, so deserialize can read it back as a Number.
        return get();
    }
    
    @Override
    public void deserialize(Object value) {
        // Accepts any Number or a numeric string; an unparsable string leaves the current value
        // unchanged.
        if (value instanceof Number) {
            set(((Number) value).doubleValue());
        } else if (value instanceof String) {
            try {
                set(Double.parseDouble((String) value));
            } catch (NumberFormatException ignored) {}
        }
    }

    // Format patterns are resolved through a bootstrap method; each link result is cached in a cell.
    private static String fineStepFormat() {
        // Slot 0 caches the call site for the fine pattern; null means it has not been linked yet.
        CallSiteLinker linkedSite = (CallSiteLinker) CallSiteLinker.cells.get(0);
        if (linkedSite == null) {
            try {
                // The bootstrap receives a lookup, a name, the ()String type and two strings and
                // two ints, matching bootstrapType; site rejects any result that is not a CallSite
                // of that type.
                linkedSite = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "liillIlllIliIllliiIlIliillIllIiliiliIIIIllllilIillllliiiliIlIililIlllilliiliIlliIilillIIll", noArgStringType(), "h+7ghkhIErj9E5EfvJru52frAasrtXGcVF+X1xWmLJP2Vg==", "5JCKWx/0Kf4z5xcwSI9SyJTibkf5AI/fRQ1eFvfDNCM=", 1358, 1), null);
            } catch (LinkageError error) {
                // The failure is cached, so every later call rethrows the same error instead of
                // linking again.
                linkedSite = CallSiteLinker.keep(0, null, error);
            }
        }

        try {
            // The String cast makes the invokeExact call type ()String, which matches the target
            // type that site checked.
            return (String) ((CallSite)linkedSite.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the throwable unchanged, including checked exceptions, without
            // wrapping it.
            throw CallSiteLinker.pass(throwable);
        }
   }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the handle to the bootstrap method that both format lookups share.
        CallSiteLinker linkedSite = (CallSiteLinker) CallSiteLinker.cells.get(1);
        if (linkedSite == null) {
            try {
                linkedSite = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError before
                // caching.
                linkedSite = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linkedSite = CallSiteLinker.keep(1, null, error);
            }
        }

        return (MethodHandle)linkedSite.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name, MethodType, two strings and two ints, returning a CallSite.
        Class<?>[] parameterTypes = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, parameterTypes);
   }

    private static MethodType noArgStringType() {
        Class<?>[] parameterTypes = new Class[0];
        Class<?> returnType = String.class;
        return MethodType.methodType(returnType, parameterTypes);
   }

    private static String coarseStepFormat() {
       // Same flow as fineStepFormat, but with slot 2 and its own bootstrap arguments.
       CallSiteLinker linkedSite = (CallSiteLinker) CallSiteLinker.cells.get(2);
       if (linkedSite == null) {
          try {
             linkedSite = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IlIiliIlIiliIIlIIlliiiiiIilIIliIlilIliiillIIiIIIilliiIiIli", noArgStringType(), "PsWymocS481FlVdlFPcdpHnZkF418e3lOudXNp1Ax4Ap8A==", "3mBvcBI195UTHcrctswfpDnfbr+bLSpSm6MMN2PNnbg=", 1357, 5), null);
          } catch (LinkageError e) {
             linkedSite = CallSiteLinker.keep(2, null, e);
          }
       }

       try {
          return (String)((CallSite)linkedSite.get()).getTarget().invokeExact();
       } catch (Throwable throwable) {
          throw CallSiteLinker.pass(throwable);
       }
   }

    private static final class CallSiteLinker {
        /**
         * Slot 0 holds the fine pattern, slot 1 the bootstrap handle and slot 2 the coarse
         * pattern.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

    CallSiteLinker(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
            // Only the first writer's entry is stored; a thread that loses the race returns the
            // winner's entry, so all callers share one result.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return (CallSiteLinker)cells.get(cell);
        }

        Object get() {
            // A cached failure is rethrown on every access.
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        static Object site(final MethodHandle handle, final Object... args) {
            try {
                Object result = handle.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return result;
                }
            } catch (Error error) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(final MethodHandle handle, final Object... args) {
            try {
                if (handle.type().parameterCount() >= 2 && handle.type().parameterType(0) == MethodHandles.Lookup.class) {
                    // Invokes a lookup-first bootstrap and passes its result through identity for
                    // the class in args[2], which casts it to that type.
                    return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(final ReflectiveOperationException cause) {
            // If the reflective exception wraps a LinkageError, that error is returned as it is.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // IncompatibleClassChangeError is the default; the checks below replace it with the
            // specific error for access, method or field failures.
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }
            // Keeps the deeper cause when there is one, otherwise the reflective exception itself.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
