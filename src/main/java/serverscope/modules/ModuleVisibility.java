package serverscope.modules;

import java.util.Collections;
import java.util.Set;

/**
 * The current scope and the module ids hidden under it.
 */
public final class ModuleVisibility {

    private static volatile Scope currentScope = Scope.FULL;
    /**
     * Both fields are volatile so the render and network threads see updates.
     */
    private static volatile Set<String> hiddenModules = Collections.emptySet();

    private ModuleVisibility() {
    }

    public static Scope getCurrentScope() {
        return currentScope;
    }

    /** The hidden ids; empty under FULL. */
    public static Set<String> getHiddenModules() {
        return currentScope == Scope.FULL ? Collections.emptySet() : hiddenModules;
    }

    /**
     * The set is written before the scope, so a reader that sees the new scope also sees its set.
     * hidden must be non-null with no null ids, as Set.copyOf requires.
     */
    public static void setScope(Scope scope, Set<String> hidden) {
        hiddenModules = Set.copyOf(hidden);
        currentScope = scope;
    }
}
