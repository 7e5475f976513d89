// Stand-in for the app's backend: one parsed request (query, form, JSON, pre-serialised JSON or multipart).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every field the request carries, whatever its encoding, is in params (names without case): the
 * query, form fields, multipart text parts and the primitive fields of a JSON body, the outer ones
 * first, then those of nested objects such as {"Data":{...}}.
 */
public class Req {
    public final String method, path;
    public final boolean legacy;
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final List<byte[]> files = new ArrayList<>();
    public final Store store;
    /** The JSON body, or null. */
    public JsonElement body;
    private final Headers headers;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getPath();
        legacy = path.endsWith(".ashx") || path.endsWith(".aspx");
        headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery());
        byte[] b = readAll(ex.getRequestBody());
        String type = String.valueOf(headers.getFirst("Content-Type"));
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(b, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            return;
        }
        String raw = new String(b, StandardCharsets.UTF_8).trim();
        if (raw.startsWith("{") || raw.startsWith("[")) {
            try {
                body = new JsonParser().parse(raw);
                flatten(body);
                return;
            } catch (RuntimeException notJson) {
                body = null;
            }
        }
        form(raw);
    }

    /** First non-empty value among the names: request fields, then headers (token, username, examId...). */
    public String p(String... names) {
        String v = f(names);
        for (int i = 0; v.isEmpty() && i < names.length; i++) v = header(names[i]);
        return v;
    }

    /** First non-empty request field among the names (no header). */
    public String f(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A header, URL-decoded (the app encodes username); "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        if (v == null) return "";
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** The record the request sends: the body's Data/data object, else the body, else the fields. */
    public JsonObject data() {
        if (body != null && body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            for (String k : new String[]{"Data", "data"}) if (o.has(k) && o.get(k).isJsonObject()) return o.getAsJsonObject(k);
            return o;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    /** The signed-in user: the token header, or the legacy body field key; null when unknown. */
    public JsonObject user() {
        String t = header("token");
        return store.byToken(t.isEmpty() ? f("key") : t);
    }

    /** The signed-in user, or a reply with code 15 (State 15 on legacy paths). */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw new Reply.Fail(legacy ? Reply.state(15, "请先登录", null) : Reply.fail(15, "登录已失效，请重新登录"));
        return u;
    }

    /** http://host:port of this server as the app reached it. */
    public String root() {
        return "http://" + header("Host");
    }

    private void flatten(JsonElement root) {
        Deque<JsonElement> todo = new ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            JsonElement e = todo.poll();
            if (!e.isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive()) params.putIfAbsent(en.getKey(), v.getAsString());
                else if (v.isJsonObject()) todo.add(v);
            }
        }
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) params.putIfAbsent(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] b, String boundary) {
        String s = new String(b, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher m = name.matcher(head);
            if (head.contains("filename=")) files.add(val.getBytes(StandardCharsets.ISO_8859_1));
            else if (m.find()) params.putIfAbsent(m.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
