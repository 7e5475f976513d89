// Stand-in for the app's backend: the reply envelopes the app reads (BaseBean and the legacy State form).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    private Reply() {
    }

    /** Thrown by a handler to answer at once with the given body. */
    public static class Fail extends RuntimeException {
        final JsonObject body;

        public Fail(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    /** BaseBean {ResultCode 0, Message, Data}. */
    public static JsonObject ok(Object data) {
        return bean(0, "成功", data);
    }

    /** BaseBean with a failing code: 9 empty, 15 unknown token, others shown as Message. */
    public static JsonObject fail(int code, String message) {
        return bean(code, message, null);
    }

    public static JsonObject bean(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.addProperty("Message", message);
        if (data != null) o.add("Data", tree(data));
        return o;
    }

    /** Legacy .ashx reply {State, Message, Data}: State 1 success. */
    public static JsonObject state(int state, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        o.addProperty("Message", message);
        if (data != null) o.add("Data", tree(data));
        return o;
    }

    public static JsonObject pageInfo(int page, int size, int rows) {
        JsonObject o = new JsonObject();
        o.addProperty("CurrentPage", page);
        o.addProperty("PageSize", size);
        o.addProperty("RowCount", rows);
        o.addProperty("PageCount", (rows + size - 1) / size);
        return o;
    }

    /** A plain web page: the title as its heading, then the HTML of the record it shows. */
    public static String page(String title, String html) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + html + "</body></html>";
    }

    /** A stored file, sent as it is with its content type. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : StubServer.GSON.toJsonTree(o);
    }
}
