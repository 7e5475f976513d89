/*
 * Marks methods, and can be read at runtime through reflection. It has no elements, so it only
 * flags a method.
 */
package app.miteren.cn.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InterfaceCache {
}
