/*
 * Wraps the stock RxJava call adapter. For each service method it asks that adapter first, and
 * when the adapted result is an Observable it rewraps it with the call's URL and response type.
 */
package app.miteren.cn.cache.adapter;

import app.miteren.cn.cache.observable.CacheSelfObservable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * RxJavaCallAdapterFactory whose Observables are CacheSelfObservables (request URL + body type),
 * so UIUtils.getCacheUrl can build the cache key from them.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<Object, ?> delegate = (CallAdapter<Object, ?>) original.get(returnType, annotations, retrofit);
        // Returning null when the stock factory does not handle this return type lets Retrofit try
        // the next registered factory.
        if (delegate == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                // Anything that is not an Observable is returned exactly as the stock adapter
                // produced it.
                if (!(adapted instanceof Observable)) {
                    return adapted;
                }
                // Stays null when the request cannot be built, so getUrl on the result can return
                // null.
                String url = null;
                try {
                    url = call.request().url().toString();
                } catch (RuntimeException e) {
                    // the request cannot be built; the Observable reports that error when subscribed
                }
                // responseType is the body type rather than the Observable type, so a reader of
                // getType gets the type to deserialize into.
                return new CacheSelfObservable<>((Observable<Object>) adapted, url, delegate.responseType());
            }
        };
    }
}
