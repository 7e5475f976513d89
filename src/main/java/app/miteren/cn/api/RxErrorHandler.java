/*
 * Replaces the static ERROR_NOT_IMPLEMENTED action in RxJava's InternalObservableUtils with an
 * action that prints and logs the throwable.
 */
package app.miteren.cn.api;

import app.miteren.cn.utils.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.functions.Action1;
import rx.internal.util.InternalObservableUtils;

/**
 * rxerror处理
 */
public class RxErrorHandler {
    public static void installErrorHandler() {
        try {
            Field field = InternalObservableUtils.class.getDeclaredField("ERROR_NOT_IMPLEMENTED");
            field.setAccessible(true);
            // On Android, Field keeps its modifiers in accessFlags. Clearing the FINAL bit there
            // lets set() write the static final field. If any step throws, the exception is
            // printed and the original action stays in place.
            Field modifiersField = field.getClass().getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(null, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    DebugLog.logError("捕获异常："+throwable.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
