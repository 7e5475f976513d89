/*
 * Reads a whole response body into a String.
 */
package app.miteren.cn.network.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseConverter implements Converter {
    @Override
    public Object convert(Object value) throws IOException {
        return readString((ResponseBody) value);
    }

    
    public String readString(ResponseBody value) throws IOException {
        try {
            // The full body is held in memory and decoded with the charset given in Content-Type.
            return value.string();
        } finally {
            value.close();
        }
    }
}
