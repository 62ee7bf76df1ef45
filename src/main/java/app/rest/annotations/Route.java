/*
 * Runtime-retained annotation for methods that carries one optional string, which reflection can
 * read at runtime.
 */
package app.rest.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    /**
     * Has a default, so the annotation can be written bare.
     */
    String value() default "";
}
