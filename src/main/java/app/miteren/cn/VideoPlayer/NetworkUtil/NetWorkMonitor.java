/*
 * Method annotation kept at runtime so reflection can read it. Its monitorFilter names the network
 * types a method wants, and the default covers all three.
 */
package app.miteren.cn.VideoPlayer.NetworkUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetWorkMonitor {
    NetworkType[] monitorFilter() default {NetworkType.GPRS, NetworkType.WIFI, NetworkType.NONE};
}
