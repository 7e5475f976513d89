/*
 * Turns a value into a JSON request body with a Gson TypeAdapter. The value is encoded as UTF-8
 * text into an in-memory okio Buffer, and the bytes are sent as application/json.
 */
package app.miteren.cn.network.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class GsonRequestConverter<T> implements Converter {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Object convert(Object value) throws IOException {
        // Retrofit calls convert through the raw Converter interface. The unchecked cast assumes
        // the value has the type the adapter was made for.
        return toRequestBody((T) value);
    }
    
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    
    GsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also flushes the OutputStreamWriter. Without this step its
        // buffered characters would not reach the Buffer, and the body could come out empty or cut
        // short.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
