/*
 * A Retrofit converter factory that uses Gson to write request bodies and read response bodies for
 * every type except String. Returning null for String tells Retrofit to ask the next factory in
 * line, which in RetrofitFactory is StringConverterFactory.
 */
package app.miteren.cn.network.api;

import app.miteren.cn.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        // Each call makes a new Gson with default settings.
        return create(new Gson());
    }
    
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }
    
    private final Gson gson;
    public String subjectId;
    public String loginToken;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
        subjectId = AppUtils.getSubjectID();
        loginToken = AppUtils.getLoginToken();
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact raw type String is declined. A body type such as List<String> still goes
        // to Gson.
        if(type == String.class){
            return null;
        }
        // The adapter is resolved for the full generic type, so for example List<Foo> is read as a
        // list of Foo.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if(type == String.class){
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter<>(gson, adapter);
    }
}
