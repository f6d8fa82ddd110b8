package runtime.support.bootstrap.linkage.strings.host;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Links the call sites that fetch the mod's stored strings. The stored text is handed back
 * exactly as given: nothing is decoded here.
 */
public final class BootstrapHost {

    private BootstrapHost() {
    }

    /**
     * Returns a constant call site of the requested type whose value is the stored text as given.
     */
    public static CallSite lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI(
            MethodHandles.Lookup lookup, String name, MethodType type, String text, String key, int line, int kind) {
        // The handle ignores every call argument and always yields text. asType then fits it to
        // the call site's type, whose return type must accept a String.
        MethodHandle value = MethodHandles.constant(Object.class, text);
        value = MethodHandles.dropArguments(value, 0, type.parameterList());
        return new ConstantCallSite(value.asType(type));
    }

    /** Hands its argument back unchanged. */
    public static String resolve(String text) {
        return text;
    }
}
