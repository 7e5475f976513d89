// Stand-in for the app's backend: generic handlers over the store's tables, for the feature routes to reuse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public final class Handlers {
    private Handlers() {
    }

    /** A page of the visible records whose fields equal the request's values of the same names. */
    public static StubServer.Handler page(String table, String... filters) {
        return q -> page(q, filter(q, q.store.visible(table, q.user()), filters));
    }

    /** BaseBean {Data: one page, PageInfo}; page from CurrentPage/PageIndex/pageNum, size from PageSize; 9 when empty. */
    public static JsonObject page(Req q, List<JsonObject> rows) {
        int page = Math.max(1, q.i("CurrentPage", q.i("PageIndex", q.i("pageNum", 1))));
        int size = Math.max(1, q.i("PageSize", 10));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) a.add(rows.get(i));
        JsonObject o = a.size() == 0 ? Reply.bean(9, "暂无数据", a) : Reply.ok(a);
        o.add("PageInfo", Reply.pageInfo(page, size, rows.size()));
        return o;
    }

    /** Rows whose fields equal the request's (or header's) value of the same name; empty values match all. */
    public static List<JsonObject> filter(Req q, List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : rows) {
            for (String f : fields) {
                String v = q.p(f);
                if (!v.isEmpty() && !Store.str(r, f).equalsIgnoreCase(v)) continue next;
            }
            out.add(r);
        }
        return out;
    }

    /** One visible record by its id field (request field of the same name, or id). */
    public static StubServer.Handler byId(String table, String idField) {
        return q -> {
            JsonObject r = own(q, q.store.visible(table, q.user()), idField);
            return r == null ? Reply.fail(9, "数据不存在") : Reply.ok(r);
        };
    }

    /** Adds the request's record (Data object or fields) for the signed-in user; replies with its new ID. */
    public static StubServer.Handler insert(String table) {
        return q -> {
            JsonObject u = q.needUser();
            JsonObject r = q.data().deepCopy();
            if (Store.str(r, "ID").isEmpty()) r.addProperty("ID", q.store.nextId());
            r.addProperty(Store.OWNER, Store.str(u, "UserName"));
            q.store.table(table).add(r);
            return Reply.ok(Store.str(r, "ID"));
        };
    }

    /** Copies the request's fields onto the user's own record with that id. */
    public static StubServer.Handler update(String table, String idField) {
        return q -> {
            JsonObject r = own(q, mine(q, table), idField);
            if (r == null) return Reply.fail(9, "数据不存在");
            for (java.util.Map.Entry<String, JsonElement> e : q.data().entrySet()) if (!e.getKey().equals(Store.OWNER)) r.add(e.getKey(), e.getValue());
            return Reply.ok(r);
        };
    }

    /** Removes the user's own record with that id. */
    public static StubServer.Handler delete(String table, String idField) {
        return q -> {
            JsonObject r = own(q, mine(q, table), idField);
            if (r == null) return Reply.fail(9, "数据不存在");
            for (Iterator<JsonObject> it = q.store.table(table).iterator(); it.hasNext(); ) if (it.next() == r) it.remove();
            return Reply.ok(Store.str(r, idField));
        };
    }

    /**
     * Scores the answers found under answersKey ([{QuestionID, UserOptionsID | UserOptionsName}])
     * against the questions' right options, keeps the result for the user in resultTable.
     */
    public static StubServer.Handler submit(String questionTable, String resultTable, String answersKey) {
        return q -> {
            JsonObject u = q.needUser();
            JsonElement a = Store.get(q.data(), answersKey);
            JsonObject r = score(q.store, questionTable, a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray());
            r.addProperty("ID", q.store.nextId());
            r.addProperty(Store.OWNER, Store.str(u, "UserName"));
            q.store.table(resultTable).add(r);
            return Reply.ok(r);
        };
    }

    /** {RightCount, WrongCount, UserScore, QuestionHistorys: the answers with IsRight}; a question's Score counts 1 when absent. */
    public static JsonObject score(Store s, String questionTable, JsonArray answers) {
        int right = 0, wrong = 0;
        double score = 0;
        JsonArray marked = new JsonArray();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject(), qn = s.find(questionTable, "ID", Store.str(a, "QuestionID"));
            if (qn == null) continue;
            boolean ok = isRight(qn, a);
            if (ok) {
                right++;
                score += Store.str(qn, "Score").isEmpty() ? 1 : Double.parseDouble(Store.str(qn, "Score"));
            } else {
                wrong++;
            }
            JsonObject m = a.deepCopy();
            m.addProperty("IsRight", ok ? 1 : 0);
            marked.add(m);
        }
        JsonObject r = new JsonObject();
        r.addProperty("RightCount", right);
        r.addProperty("WrongCount", wrong);
        r.addProperty("UserScore", score);
        r.add("QuestionHistorys", marked);
        return r;
    }

    /** Right when the chosen option ids (or names, e.g. "A,C") are exactly the options marked IsRight. */
    public static boolean isRight(JsonObject question, JsonObject answer) {
        TreeSet<String> ids = new TreeSet<>(), names = new TreeSet<>();
        JsonElement opts = Store.get(question, "Options");
        if (opts != null && opts.isJsonArray()) for (JsonElement o : opts.getAsJsonArray()) {
            if (!Store.bool(o.getAsJsonObject(), "IsRight")) continue;
            ids.add(Store.str(o.getAsJsonObject(), "ID"));
            names.add(Store.str(o.getAsJsonObject(), "Name").toUpperCase(Locale.ROOT));
        }
        String chosenIds = Store.str(answer, "UserOptionsID"), chosen = Store.str(answer, "UserOptionsName");
        if (!chosenIds.isEmpty()) return ids.equals(new TreeSet<>(Arrays.asList(chosenIds.split(","))));
        boolean letters = names.stream().allMatch(n -> n.length() == 1);
        TreeSet<String> picked = new TreeSet<>();
        for (String t : chosen.toUpperCase(Locale.ROOT).split(chosen.contains(",") ? "," : letters ? "" : "\\n")) if (!t.trim().isEmpty()) picked.add(t.trim());
        return !picked.isEmpty() && picked.equals(names);
    }

    private static List<JsonObject> mine(Req q, String table) {
        String me = Store.str(q.needUser(), "UserName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : q.store.table(table)) if (Store.str(r, Store.OWNER).equals(me)) out.add(r);
        return out;
    }

    private static JsonObject own(Req q, List<JsonObject> rows, String idField) {
        String id = Store.str(q.data(), idField);
        if (id.isEmpty()) id = q.f(idField, "id");
        for (JsonObject r : rows) if (!id.isEmpty() && Store.str(r, idField).equalsIgnoreCase(id)) return r;
        return null;
    }
}
