/*
 * Reads a whole response body as JSON into T with a Gson TypeAdapter. The body is closed whether
 * parsing succeeds or throws.
 */
package app.miteren.cn.network.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter {
    @Override
    public Object convert(Object value) throws IOException {
        return readJson((ResponseBody) value);
    }

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    
    GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    public T readJson(ResponseBody value) throws IOException {
        // charStream decodes the bytes with the charset given in Content-Type, or UTF-8 if there
        // is none.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // Releases the connection even when adapter.read throws on malformed JSON.
            value.close();
        }
    }
}
