// Stand-in for the app's backend: a small HTTP server on this machine (JDK HttpServer + Gson).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One route table (method + path -> handler). The server sees the first label of each host the
 * app calls as a path prefix (APP, MVC, TK, ... below); legacy .ashx operations are told apart by
 * the field t and may be registered as "user.ashx?t=login".
 */
public class StubServer {
    public static final String APP = "/api/app/", API = "/api/", LIVE = "/api/live/", MVC = "/apimvc/api/",
            MVC0 = "/apimvc/", TK = "/tikuapi/api/", TK0 = "/tikuapi/", CORE = "/coreapi/api/", CFG = "/appconfig/",
            ZTK = "/ztk/", ZTKM = "/ztkm/", WAP = "/wap/", PAY = "/pay/", M = "/m/", SHOP = "/shop/", CRM = "/crm/crm/";

    /** The feature parts: each adds its routes here and reads its own tables from stubs/server/data/*.json. */
    static Routes[] parts() {
        return new Routes[]{new StartRoutes(), new BuyRoutes(), new CommunityRoutes(), new CourseRoutes(), new BankRoutes(), new MeRoutes()};
    }

    public interface Handler {
        /** Returns the reply: a String is sent as it is (an "<html" one as a page), a byte[] as an image, a Reply.Raw as its file, anything else as Gson JSON. */
        Object handle(Req q) throws Exception;
    }

    public interface Routes {
        void register(StubServer s);
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Handler> pages = new ArrayList<>();
    public final Store store;
    private HttpServer http;

    StubServer(Store store) {
        this.store = store;
    }

    /** Starts the server in-process on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Store.load());
        for (Routes r : parts()) r.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 8800));
        System.out.println("stub server listening on port " + s.getPort());
    }

    /** method: GET, POST or * (any); path: prefix + path, e.g. MVC + "v2_Users/Login". Case is ignored. */
    public void on(String method, String path, Handler h) {
        String key = method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT);
        if (routes.put(key, h) != null) log("route registered twice: " + key);
    }

    /** Pages looked up when asked for (so records stored after start answer too): tried in turn for a path no route has; null when it is none of theirs. */
    public void page(Handler h) {
        pages.add(h);
    }

    /** The same path under several host prefixes. */
    public void on(String method, String[] prefixes, String path, Handler h) {
        for (String p : prefixes) on(method, p + path, h);
    }

    private Handler find(Req q) {
        String p = q.path.toLowerCase(Locale.ROOT);
        String t = q.legacy ? q.f("t").toLowerCase(Locale.ROOT) : "";
        for (String k : new String[]{p + "?t=" + t, p}) {
            if (k.endsWith("?t=")) continue;
            Handler h = routes.get(q.method + " " + k);
            if (h == null) h = routes.get("* " + k);
            if (h != null) return h;
        }
        return null;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out, type = null;
        byte[] raw = null;
        try {
            Req q = new Req(ex, store);
            Handler h = find(q);
            Object r = null;
            try {
                if (h != null) r = h.handle(q);
                for (int i = 0; h == null && r == null && i < pages.size(); i++) r = pages.get(i).handle(q);
            } catch (Reply.Fail f) {
                r = f.body;
            }
            if (h == null && r == null) {
                status = 404;
                out = "no route";
                log("no route: " + q.method + " " + q.path + (q.legacy ? " t=" + q.f("t") : ""));
            } else {
                if (r instanceof Reply.Raw) {
                    type = ((Reply.Raw) r).type;
                    r = ((Reply.Raw) r).body;
                }
                raw = r instanceof byte[] ? (byte[]) r : null; // a stored file, sent as it is
                out = raw != null ? "" : r instanceof String ? (String) r : GSON.toJson(r);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
            e.printStackTrace();
        }
        byte[] b = raw != null ? raw : out.getBytes(StandardCharsets.UTF_8);
        if (type == null) type = raw != null ? "image/jpeg" : out.startsWith("<html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(b);
        }
    }

    static void log(String s) {
        System.out.println("[stub-server] " + s);
    }
}
