/*
 * Sends a String as the request body, encoded as UTF-8 and labelled application/json. Callers must
 * therefore pass JSON text.
 */
package app.miteren.cn.network.converter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class StringRequestConverter implements Converter {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((String) value);
    }
    
    StringRequestConverter() {
    }
    
    public RequestBody toRequestBody(String value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        // A null value throws here.
        writer.write(value);
        // Closing the writer flushes the encoded characters into the Buffer. Without it,
        // readByteString could return an empty or cut-short body.
        writer.close();
        // readByteString empties the Buffer, and its bytes become the request body.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
