/*
 * Runtime-retained annotation for method parameters that carries a required name string and an
 * encoded flag, which reflection can read at runtime.
 */
package app.rest.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String value();

    /**
     * Defaults to false, so only the name must be given.
     */
    boolean encoded() default false;
}
