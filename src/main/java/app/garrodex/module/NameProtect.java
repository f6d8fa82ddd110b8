/*
 * Masks the names gathered by getPlayerNames inside plain strings and styled text, replacing each
 * case-insensitive occurrence with a configurable mask. Every protect overload first passes its
 * input through ScoreboardCapture.filter when either that module or this one is active, and masks
 * the filtered result only when this module is active. Styled inputs are flattened into per-char
 * style pairs, rewritten by maskChars, and rebuilt into style runs only if something changed. The
 * setting's texts and fallback masks come from bootstrap-linked call sites that are resolved
 * lazily and cached in the shared Linkage cells.
 */
package app.garrodex.module;

import config.setting.TextInputFilter;
import config.setting.TextSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import trading.autoresell.module.ScoreboardCapture;

import client.module.Module;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

@ModuleInfo(
        name = "Name Protect",
        id = "name_protect",
        description = "\u0421\u043a\u0440\u044b\u0432\u0430\u0435\u0442 \u043d\u0438\u043a",
        category = ModuleCategory.UTILS
)
public class NameProtect extends Module {

    /**
     * Every constructor call sets this, so the static helpers read the most recently constructed
     * instance. It stays null until then, and isActive and getMaskedName treat that as inactive or
     * as the fallback case.
     */
    public static NameProtect INSTANCE;

    /**
     * This initializer runs before the constructor body, so the first construction already links
     * the five string getters it calls. getMaskedName uses its value as the mask when it is
     * neither null nor blank.
     */
    public final TextSetting nickname = add(new TextSetting(
            nicknameName(), nicknameDisplayName(), nicknameDescription(), nicknameDefaultValue(),
            64, nicknamePlaceholder(),
            TextInputFilter.ANY
    ));

    public NameProtect() {
        INSTANCE = this;
    }

    /**
     * True only when an instance exists and is enabled. Each protect overload checks this twice,
     * once before and once after the ScoreboardCapture filter.
     */
    public static boolean isActive() {
        return INSTANCE != null && INSTANCE.isEnabled();
    }

    /**
     * A non-blank setting is returned without trimming, so surrounding spaces stay in the mask. A
     * null or blank setting gives blankNicknameMaskedName, and a missing instance gives
     * noInstanceMaskedName.
     */
    public static String getMaskedName() {
        if (INSTANCE != null) {
            String value = INSTANCE.nickname.get();
            return value == null || value.isBlank() ? blankNicknameMaskedName() : value;
        }
        return noInstanceMaskedName();
    }

    public static String protect(String input) {
        // With neither module active the input object comes back untouched, including null.
        if (!isActive() && !ScoreboardCapture.isActive()) {
            return input;
        }

        // The filter runs even when only ScoreboardCapture is active, and in that case its result
        // is returned without masking.
        String result = ScoreboardCapture.filter(input);
        // Null or empty filter output has nothing to mask and is passed through.
        if (!isActive() || result == null || result.isEmpty()) {
            return result;
        }

        String display = result;
        String mask = getMaskedName();

        Set<String> playerNames = getPlayerNames();
        // Names are replaced one after another in the set's insertion order, and each pass runs
        // over the previous pass's output. Example: with names {Steve} and mask Hidden, the input
        // "STEVE joined" gives "Hidden joined".
        for (String name : playerNames) {
            // An empty name would match at every position. A name equal to the mask, ignoring
            // case, would only rewrite the mask with itself.
            if (name == null || name.isBlank() || name.equalsIgnoreCase(mask)) {
                continue;
            }
            // Pattern.quote makes regex characters in a name literal, and Matcher.quoteReplacement
            // keeps $ and backslash in the mask literal. UNICODE_CASE extends the case-insensitive
            // match beyond ASCII. A new pattern is compiled for each name on every call.
            display = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                    .matcher(display)
                    .replaceAll(Matcher.quoteReplacement(mask));
        }

        return display;
    }

    /**
     * Returns the filtered object itself when no name matched, and a newly built value only when
     * maskChars reports a change.
     */
    public static class_2561 protect(class_2561 text) {
        if (!isActive() && !ScoreboardCapture.isActive()) {
            return text;
        }

        class_2561 filtered = ScoreboardCapture.filter(text);
        if (!isActive() || filtered == null) {
            return filtered;
        }

        StyledChars styledChars = maskChars(toStyledChars(filtered));
        return styledChars.changed() ? buildText(styledChars.chars()) : filtered;
    }

    /**
     * Follows the same flow as the class_2561 overload, but method_30937 converts the rebuilt
     * class_5250 to the class_5481 return type.
     */
    public static class_5481 protect(class_5481 visitable) {
        if (!isActive() && !ScoreboardCapture.isActive()) {
            return visitable;
        }

        class_5481 filtered = ScoreboardCapture.filter(visitable);
        if (!isActive() || filtered == null) {
            return filtered;
        }

        StyledChars styledChars = maskChars(toStyledChars(filtered));
        return styledChars.changed() ? buildText(styledChars.chars()).method_30937() : filtered;
    }

    /**
     * Gathers up to three name candidates from the class_310 returned by method_1551, keeping
     * first-seen order and dropping duplicates. If that call yields null, the set is empty and
     * every protect overload returns its filtered input unmasked.
     */
    private static Set<String> getPlayerNames() {
        Set<String> names = new LinkedHashSet<>();

        class_310 mc = class_310.method_1551();
        if (mc == null) {
            return names;
        }

        // Each source has its own try block, so an exception from one skips only that candidate
        // and the others are still collected.
        try {
            if (mc.method_1548() != null && mc.method_1548().method_1676() != null) {
                names.add(mc.method_1548().method_1676());
            }
        } catch (Exception ignored) {}

        if (mc.field_1724 != null) {
            try {
                names.add(mc.field_1724.method_5477().getString());
            } catch (Exception ignored) {}

            try {
                if (mc.field_1724.method_7334() != null && mc.field_1724.method_7334().getName() != null) {
                    names.add(mc.field_1724.method_7334().getName());
                }
            } catch (Exception ignored) {}
        }

        // Trimming happens after the first set is built. Names that differ only in surrounding
        // whitespace therefore collapse into one entry here, and whitespace-only names are
        // dropped.
        Set<String> sanitized = new LinkedHashSet<>();
        for (String name : names) {
            if (name == null) {
                continue;
            }
            String trimmed = name.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            sanitized.add(trimmed);
        }

        return sanitized;
    }

    /**
     * Flattens the styled segments into one list of UTF-16 chars, each carrying the style of its
     * segment. class_2583.field_24360 is passed as the starting style.
     */
    private static List<StyledChar> toStyledChars(class_2561 text) {
        List<StyledChar> chars = new ArrayList<>();
        text.method_27658((style, value) -> {
            appendChars(chars, value, style);
            return Optional.empty();
        }, class_2583.field_24360);
        return chars;
    }

    /**
     * Character.toChars splits code points above the BMP into two surrogate chars that share one
     * style. List indices therefore line up with the UTF-16 chars of the names compared in
     * matchesAt.
     */
    private static List<StyledChar> toStyledChars(class_5481 visitable) {
        List<StyledChar> chars = new ArrayList<>();
        visitable.accept((index, style, codePoint) -> {
            for (char ch : Character.toChars(codePoint)) {
                chars.add(new StyledChar(ch, style));
            }
            return true;
        });
        return chars;
    }

    /**
     * Null or empty segments add nothing, so they leave no trace in the rebuilt text.
     */
    private static void appendChars(List<StyledChar> chars, String value, class_2583 style) {
        if (value == null || value.isEmpty()) {
            return;
        }
        for (int i = 0; i < value.length(); i++) {
            chars.add(new StyledChar(value.charAt(i), style));
        }
    }

    /**
     * Scans left to right, replacing each case-insensitive name occurrence with the mask and
     * copying every other char with its style unchanged. The returned flag is true only if at
     * least one replacement happened, which lets callers keep the original object otherwise.
     */
    private static StyledChars maskChars(List<StyledChar> chars) {
        if (chars.isEmpty()) {
            return new StyledChars(chars, false);
        }

        List<String> names = new ArrayList<>();
        for (String name : getPlayerNames()) {
            if (name == null || name.isBlank()) {
                continue;
            }
            names.add(name);
        }

        if (names.isEmpty()) {
            return new StyledChars(chars, false);
        }

        // Longest names are tried first, so a shorter name that is a prefix cannot cut a longer
        // one short. Example: with names Alex and Alex_2, "Alex_2 hi" matches Alex_2 at index 0,
        // and all six chars are replaced instead of "_2" being left behind.
        names.sort((a, b) -> Integer.compare(b.length(), a.length()));

        List<StyledChar> masked = new ArrayList<>(chars.size());
        String mask = getMaskedName();
        boolean changed = false;
        int index = 0;

        while (index < chars.size()) {
            String matchedName = null;
            int matchedLength = 0;

            for (String name : names) {
                if (name.isEmpty()) {
                    continue;
                }
                if (matchesAt(chars, index, name)) {
                    matchedName = name;
                    matchedLength = name.length();
                    break;
                }
            }

            if (matchedName != null) {
                changed = true;
                // The whole mask takes the style of the first matched char, so any style changes
                // inside the matched span are lost.
                class_2583 style = chars.get(index).style();
                for (int i = 0; i < mask.length(); i++) {
                    masked.add(new StyledChar(mask.charAt(i), style));
                }
                // Advances by the name's length, not the mask's, so the output length differs from
                // the input length when those lengths differ. Matches never overlap because
                // scanning resumes after each one.
                index += matchedLength;
                continue;
            }

            // No name starts here, so this char is copied as is and the scan moves one position.
            masked.add(chars.get(index));
            index++;
        }

        return new StyledChars(masked, changed);
    }

    /**
     * Compares case-insensitively per UTF-16 char using Character.toLowerCase. Returns false when
     * the name would run past the end, e.g. a 5-char name at start 8 of a 10-char list.
     */
    private static boolean matchesAt(List<StyledChar> chars, int start, String name) {
        if (start < 0 || name == null || start + name.length() > chars.size()) {
            return false;
        }

        for (int i = 0; i < name.length(); i++) {
            char value = chars.get(start + i).chr();
            char expected = name.charAt(i);
            if (Character.toLowerCase(value) != Character.toLowerCase(expected)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Merges each run of consecutive chars with equal styles into one literal segment. Example: a
     * and b styled A, then c styled B, yield "ab" styled A followed by "c" styled B. An empty list
     * gives the bare value from method_43473.
     */
    private static class_5250 buildText(List<StyledChar> chars) {
        class_5250 result = class_2561.method_43473();
        if (chars.isEmpty()) {
            return result;
        }

        class_2583 currentStyle = chars.get(0).style();
        StringBuilder current = new StringBuilder();

        for (StyledChar value : chars) {
            if (!value.style().equals(currentStyle)) {
                result.method_10852(class_2561.method_43470(current.toString()).method_10862(currentStyle));
                current.setLength(0);
                currentStyle = value.style();
            }
            current.append(value.chr());
        }

        // Flushes the final run, which the loop never appends because it only flushes on a style
        // change.
        if (current.length() > 0) {
            result.method_10852(class_2561.method_43470(current.toString()).method_10862(currentStyle));
        }

        return result;
    }

    // Encoded string constants are resolved once through the bootstrap method and cached per cell.
    private static String nicknameName() {
        // Cell 0 caches this call site. Cells 2 to 7 serve nicknameDisplayName to noInstanceMaskedName.
        Linkage linked = Linkage.cells.get(0);
        // The first use links the call site. A LinkageError from linking, including the
        // BootstrapMethodError that site wraps other failures in, is cached so later calls rethrow
        // it instead of relinking.
        if (linked == null) {
            try {
                // After the bootstrap handle, the arguments follow bootstrapType: a lookup, a
                // name, the expected ()String type, two strings and two ints. All are handed
                // unchanged to the bootstrap method.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIIlIIlIliIliillIllIIIiiiIiillllIIllIIlliliiililiIiilIlIIllliIlIi", stringGetterType(),
                        "l1wgwcJOf9YDlpUumF4JXlQg4ZbbJ4AlG7o53AyfDjKdrQ==",
                        "tSX/yBxSZxew8mqJ3Mm3OYa46GTXrlSHYg2j50m+6Fc=", 539, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact ()String type. site already checked that the target has
            // this type, so the cast and the empty argument list match it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw, checked exceptions included, without wrapping.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds the static bootstrap method on BootstrapHost once and caches it. failure turns
     * reflective lookup errors into LinkageErrors so they are cached the same way.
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
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // After a failed lookup, this throws the cached error on every call.
        return (MethodHandle) linked.get();
    }

    /**
     * Bootstrap signature: Lookup, String, MethodType, two Strings and two ints, returning
     * CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Every call site target here has this type: no parameters, returning String.
     */
    private static MethodType stringGetterType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Supplies the second argument of the nickname setting.
     */
    private static String nicknameDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliliIilllIIliililliIlllIIiiliilIIilIlIIilIiIIiIIillIlIliIiIlIiIiiIilIIiIll", stringGetterType(),
                        "rt+Br9H4zMZWg/TRRDNqy3+NqkAr04vQXOhVDoZN+pg=", "hUltSKcbowZMXdSpdxeI9XXrOk0DKvxXftIsieixKoE=",
                        540, 4), null);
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

    /**
     * Supplies the third argument of the nickname setting.
     */
    private static String nicknameDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilliiiIIllIliiiiiilliiiliIliIliilIIiIiIiIIilIiilIlillIIliIiIiIlllIi", stringGetterType(),
                        "ENkmKzgEUDT9aYWckB6x7u++PbNRmTIt78tkHsBvMVarbY77OvtJrvw1ds8ErA8cuEagRTrnrA==",
                        "5mu4AtjPC6R433AJlbjx9ofshgFkfcBVdp/wWGw0ncM=", 541, 0), null);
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

    /**
     * Supplies the fourth argument of the nickname setting.
     */
    private static String nicknameDefaultValue() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllillIiIiiiIlliliIilIlllliIIIIlIlllIlIiiilIiiIIIIIiliIIllIilI", stringGetterType(),
                        "7PgaampMFd3AMbK0m2Y9vr4U8IxkCpEkpSCY/zVo3PazGA==",
                        "1DKW8Ht6fNVx1fnySvHMU5Jd3o/FKcMzeeT9NZPdxVg=", 542, 7), null);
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

    /**
     * Supplies the sixth argument of the nickname setting.
     */
    private static String nicknamePlaceholder() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liliIliIlilliIIIlllllIliIlIlIiIllIIiIIIIlIlllIillIli", stringGetterType(),
                        "1I3JeCgYcQH20I2s6R2aR9OZdzlODTfTd2QcMm/1MlsTxmKfPUZBbJ4=",
                        "V4Aeomt5nMMZgxyfwktew/01nuX5M8W25v9l1DLfTfs=", 543, 1), null);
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

    /**
     * The mask getMaskedName returns when the nickname setting is null or blank.
     */
    private static String blankNicknameMaskedName() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IllliIililIilIllliiIIIIIiiIIlIlIIllIlilIIlIIIlIiIiliilllIIllilIlIIiIiiiIIlIIiiIllillIIl",
                        stringGetterType(), "Z62oix4hOeIDGBMgCJSS8tC3Yu9AtCjO5iwNS8UfUg9zEQ==",
                        "TAU713yQWclFMaGV8mWODPA732Q69bZoUEBefcv319s=", 545, 2), null);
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

    /**
     * The mask getMaskedName returns when no instance has been constructed.
     */
    private static String noInstanceMaskedName() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illliIIIiIIiIilIilIiliIIIiIIlliilIlllililIliIillilIIIIlliliIililIliiiIIlIIiIIliIIiIllI",
                        stringGetterType(), "aVnL5xkQ4g2UdLPzZpmtkx4aUxYEFsXVGhURNaSD+b4WwA==",
                        "2aUWDk3CqG5vSi1HpCIGc2fzNMcB+aAImj93dS4vPnI=", 544, 6), null);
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

    /**
     * Holds either a resolved value or the LinkageError that prevented it, for the cells shared by
     * the getters above.
     */
    private static final class Linkage {
        /**
         * Slots are indexed 0 to 7 as the getters use them. An empty slot means not yet resolved.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(8);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets the first result win when threads race, and the losing
         * thread gets the winner's entry back. Every caller of a cell therefore sees the same
         * value or error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on each call instead of returning a value, so a failed link is
         * never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap method and checks that it returned a CallSite whose target type
         * equals arguments[2], the expected MethodType. Errors pass through unchanged, and any
         * other throwable is wrapped in BootstrapMethodError, which callers catch as a
         * LinkageError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    // This and the type-mismatch exception are thrown inside the try, so they
                    // reach callers wrapped in BootstrapMethodError.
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
         * Maps a reflective exception to a LinkageError. A cause that is already a LinkageError is
         * returned as is. IllegalAccessException, NoSuchMethodException and NoSuchFieldException
         * become IllegalAccessError, NoSuchMethodError and NoSuchFieldError, and anything else
         * becomes IncompatibleClassChangeError.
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
            // The new error's cause is the exception's own cause when present, otherwise the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
