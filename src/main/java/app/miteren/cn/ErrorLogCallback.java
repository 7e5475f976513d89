/*
 * RxJava error action that only prints the throwable's stack trace.
 */
package app.miteren.cn;

import rx.functions.Action1;

final class ErrorLogCallback implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
