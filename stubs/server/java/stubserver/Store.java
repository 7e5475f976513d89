// Stand-in for the app's backend: in-memory state, seeded from stubs/server/data/*.json at start.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each data file is a JSON object of named tables (arrays of records) and objects; a name is
 * defined once over all files. Records a user adds carry OWNER and are seen by that user only.
 */
public class Store {
    public static final String OWNER = "_owner";
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> objects = new HashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final Random random = new Random();

    /** Reads every *.json in the directory named by system property stub.data (default stubs/server/data). */
    static Store load() throws IOException {
        Store s = new Store();
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        File[] fs = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (fs == null) throw new IOException("no seed data in " + dir.getAbsolutePath() + " (set -Dstub.data)");
        Arrays.sort(fs);
        for (File f : fs) {
            JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (s.tables.containsKey(e.getKey()) || s.objects.containsKey(e.getKey())) StubServer.log("defined twice: " + e.getKey());
                if (e.getValue().isJsonObject()) s.objects.put(e.getKey(), e.getValue().getAsJsonObject());
                else for (JsonElement r : e.getValue().getAsJsonArray()) s.table(e.getKey()).add(r.getAsJsonObject());
            }
        }
        // A seeded user may carry a Token, so a test can start signed in.
        for (JsonObject u : s.table("users")) if (u.has("Token")) s.tokens.put(u.remove("Token").getAsString(), u);
        return s;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject obj(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    /** Records with no owner, and those of the user. */
    public List<JsonObject> visible(String table, JsonObject user) {
        String me = user == null ? "" : str(user, "UserName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            String o = str(r, OWNER);
            if (o.isEmpty() || o.equals(me)) out.add(r);
        }
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject r : table(table)) if (!value.isEmpty() && str(r, field).equalsIgnoreCase(value)) return r;
        return null;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- users, tokens and SMS codes

    public JsonObject byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user);
        return t;
    }

    /** Makes and keeps a 6-digit code for the number; printed since no SMS can be sent from here. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        StubServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True once for the code last sent to the number. */
    public boolean useSms(String mobile, String code) {
        return !code.isEmpty() && sms.remove(mobile, code);
    }

    /** The code last sent to the number (for tests), or null. */
    public String smsCode(String mobile) {
        return sms.get(mobile);
    }

    // ---- field access (names without case)

    public static JsonElement get(JsonObject o, String field) {
        JsonElement v = o.get(field);
        if (v == null) for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(field)) return e.getValue();
        return v;
    }

    public static String str(JsonObject o, String field) {
        JsonElement v = get(o, field);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    public static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        String v = str(o, field);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }
}
