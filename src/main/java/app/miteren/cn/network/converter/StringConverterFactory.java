/*
 * A Retrofit converter factory that offers its String converters for every type without checking.
 * For that reason it has to be registered after any factory that chooses by type, as
 * RetrofitFactory does after GsonConverterFactory.
 */
package app.miteren.cn.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    private StringConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new StringResponseConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A body value that is not a String reaching this converter would throw ClassCastException
        // in convert.
        return new StringRequestConverter();
    }
}
