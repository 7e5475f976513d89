package app.miteren.cn.cache.observable;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

/**
 * The Observable a service method returns, carrying its request URL and body type for the cache.
 */
public class CacheSelfObservable<T> extends Observable<T> {
    private final String url;
    private final Type type;

    public CacheSelfObservable(final Observable<T> source, String url, Type type) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                source.unsafeSubscribe(subscriber);
            }
        });
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }
}
