/*
 * Collects form fields and turns them into an OkHttp form-encoded request body.
 */
package app.miteren.cn.utils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters for HttpTask.
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps fields in the order they were first put; putting an existing key
     * replaces its value but keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * Returns the live map, so changes made through it show up in later build calls.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public RequestBody build() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
