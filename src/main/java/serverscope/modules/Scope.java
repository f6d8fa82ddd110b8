package serverscope.modules;

/**
 * How much of the client a server allows: all modules, or all but the hidden ones.
 */
public enum Scope {
    FULL,
    /**
     * Under RESTRICTED the hidden set in ModuleVisibility applies; under FULL it is ignored.
     */
    RESTRICTED
}
