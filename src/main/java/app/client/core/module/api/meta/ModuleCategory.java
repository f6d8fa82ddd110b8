package app.client.core.module.api.meta;

/**
 * The groups that modules are listed under.
 */
public enum ModuleCategory {
    /**
     * Modules name these constants in ModuleInfo, so renaming one touches every module using it.
     */
    VISUAL,
    UTILS,
    CLIENT
}
