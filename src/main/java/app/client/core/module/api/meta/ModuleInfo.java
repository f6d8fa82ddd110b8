/*
 * Declares class-level module metadata, kept at runtime so reflection can read it.
 */
package app.client.core.module.api.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleInfo {
    String name();
    String id();
    /**
     * Only the description may be omitted; name, id and category must be given.
     */
    String description() default "";
    ModuleCategory category();
}
