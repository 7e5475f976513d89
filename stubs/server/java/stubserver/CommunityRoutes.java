// Stand-in for the app's backend: community routes (posts, topics, comments, likes, Q&A, search,
// interaction messages, follows and personal pages). Data: stubs/server/data/community.json
// (findUsers, findFollows, findPostTypes, findTopics, findPosts, findComments, findActions,
// sensitiveWords, wenda, wendaComments, interactMessages, findSwitch).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

class CommunityRoutes implements StubServer.Routes {
    private static final int POST_PAGE = 10;
    private Store st;
    private StubServer srv;

    @Override
    public void register(StubServer s) {
        st = s.store;
        srv = s;
        // forum (v2_Find on the MVC host)
        s.on("POST", MVC + "v2_Find/GetFindUserAction", q -> Reply.ok(st.table("findActions")));
        s.on("POST", MVC + "v2_Find/UpLoadImg", this::uploadImages);
        s.on("POST", MVC + "v2_Find/GetPageFindPostInformation", q -> postList(q, null));
        s.on("POST", MVC + "v2_Find/GetPageOtherFindPostInformation", q -> postList(q, q.f("userName")));
        s.on("POST", ZTK + "find/getPostInformationList", this::searchPosts);
        s.on("POST", MVC + "v2_Find/GetFindPostInformation", this::postDetail);
        s.on("POST", MVC + "v2_Find/ClickPraiseOrCancel", this::praise);
        s.on("POST", MVC + "v2_Find/FillComment", this::comment);
        s.on("POST", MVC + "v2_Find/FillReply", this::reply);
        s.on("POST", MVC + "v2_Find/GetPageFindPostInformationByUser", this::myPosts);
        s.on("POST", MVC + "v2_Find/DelFindPostInformationById", this::deletePost);
        s.on("POST", MVC + "v2_Find/GetFindTopicList", this::topicList);
        s.on("POST", MVC + "v2_Find/GetFindTopicDetails", this::topicDetail);
        s.on("POST", MVC + "v2_Find/PostTopic", this::publish);
        // Q&A (wenda on the ZTK host)
        s.on("POST", ZTK + "wenda/wendaList", q -> issuePage(q, issues(q, q.f("listType"))));
        s.on("POST", ZTK + "wenda/userWendaList", q -> issuePage(q, byUser(q.f("userName"))));
        s.on("POST", ZTK + "wenda/searchCompletion", this::completion);
        s.on("POST", ZTK + "wenda/searchPrepare", this::searchPrepare);
        s.on("POST", ZTK + "wenda/wendaInfo", q -> {
            JsonObject w = st.find("wenda", "wendaId", q.f("id"));
            if (w == null) return Reply.fail(9, "该问答已删除");
            w.addProperty("browseNumber", num(w, "browseNumber") + 1);
            return Reply.ok(issue(w, me(q)));
        });
        s.on("POST", ZTK + "wenda/saveWendaComment", this::issueComment);
        s.on("POST", ZTK + "wenda/wendaCommentList", this::issueComments);
        s.on("POST", ZTK + "wenda/wendaInteractive", this::interact);
        s.on("POST", ZTK + "wenda/removeWenda", this::removeIssue);
        s.on("POST", ZTK + "wenda/saveWenda", this::ask);
        s.on("POST", ZTK + "wenda/myWenda", this::myAnswers);
        s.on("POST", ZTK + "wenda/checkContentExists", q -> {
            String type = q.f("type");
            boolean gone = ("2".equals(type) && st.find("findPosts", "Id", q.f("id")) == null)
                    || ("3".equals(type) && st.find("wenda", "wendaId", q.f("id")) == null);
            return gone ? Reply.fail(1, "内容已被删除") : Reply.ok("1");
        });
        // interaction messages, switches
        s.on("POST", ZTK + "interactMessage/getInteractMessageList", this::messages);
        s.on("POST", ZTK + "interactMessage/readMessage", q -> {
            JsonObject m = st.find("interactMessages", "messageId", q.f("id"));
            if (m != null) m.addProperty("readFlag", "1");
            return Reply.ok("");
        });
        s.on("POST", ZTK + "interactMessage/getUnreadMessageCount", q -> {
            int n = 0;
            for (JsonObject m : myMessages(me(q))) if ("0".equals(str(m, "readFlag"))) n++;
            return Reply.ok(n);
        });
        s.on("POST", ZTK + "moduleSwitch/switchInfo", q -> Reply.ok(st.obj("findSwitch")));
        s.on("POST", ZTK + "user/getUserBuyServiceInfo2", this::memberStatus);
        // follows and personal pages (JFA on the MVC host)
        s.on("POST", MVC + "JFA/Acquaintance", this::acquaintance);
        s.on("POST", MVC + "JFA/HandleUserFanc", this::follow);
        s.on("POST", MVC + "JFA/ConcernedList", this::concerned);
        s.on("POST", MVC + "JFA/PersonalPage", q -> Reply.ok(personal(str(q.needUser(), "UserName"), me(q))));
        s.on("POST", MVC + "JFA/OtherPage", q -> Reply.ok(personal(q.f("OtherUserName"), me(q))));
    }

    // ---- forum

    private Object uploadImages(Req q) {
        q.needUser();
        if (q.files.isEmpty()) return Reply.fail(1, "请选择图片");
        JsonArray out = new JsonArray();
        for (byte[] f : q.files) {
            String path = MVC0 + "upload/find/" + st.nextId() + ".jpg", url = q.root() + path;
            srv.on("GET", path, g -> f);
            JsonObject img = new JsonObject();
            img.addProperty("Thumbnail", url);
            img.addProperty("Original", url);
            img.addProperty("Size", f.length);
            out.add(img);
        }
        return Reply.ok(out);
    }

    /** A page of posts: all, or one author's; display type 2 is newest first, others put roof posts first. */
    private Object postList(Req q, String author) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.table("findPosts")) if (author == null || str(p, "UserName").equals(author)) rows.add(p);
        int type = q.i("displayType", 1);
        Comparator<JsonObject> newest = Comparator.comparingLong(p -> -Store.get(p, "TimeStamp").getAsLong());
        rows.sort(type == 2 ? newest : Comparator.<JsonObject>comparingInt(p -> -num(p, "RoofFlag")).thenComparing(newest));
        JsonObject d = new JsonObject();
        d.addProperty("RecordCount", rows.size());
        d.add("Type", Reply.tree(st.table("findPostTypes")));
        d.add("postInfo", posts(page(rows, q.i("index", 1), POST_PAGE), me(q), false));
        return Reply.ok(d);
    }

    private Object searchPosts(Req q) {
        String key = q.f("content");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.table("findPosts")) if (contains(str(p, "PostContent"), key) || topicTitled(p, key)) rows.add(p);
        JsonObject d = new JsonObject();
        d.add("list", posts(page(rows, q.i("pageNum", 1), q.i("pageSize", 10)), me(q), false));
        return Reply.ok(d);
    }

    private Object postDetail(Req q) {
        JsonObject p = st.find("findPosts", "Id", q.f("FindPostInformationId"));
        if (p == null) return Reply.fail(9, "帖子已删除");
        List<JsonObject> one = new ArrayList<>();
        one.add(p);
        JsonObject d = new JsonObject();
        d.add("postInfo", posts(one, me(q), true));
        return Reply.ok(d);
    }

    /** type 1 a post, 2 a comment; state 1 like, 0 cancel. */
    private Object praise(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject target = st.find(q.i("type", 1) == 2 ? "findComments" : "findPosts", "Id", q.f("Id"));
        if (target == null) return Reply.fail(9, "内容已删除");
        JsonArray likers = arr(target, "Likers");
        remove(likers, me);
        if (q.i("state", 0) == 1) likers.add(me);
        return Reply.ok(String.valueOf(likers.size()));
    }

    private Object comment(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject post = st.find("findPosts", "Id", q.f("FindPostInformationId"));
        if (post == null) return Reply.fail(9, "帖子已删除");
        String text = q.f("CommentContent");
        JsonObject bad = pingLun(text);
        if (bad != null) return Reply.ok(bad);
        JsonObject c = new JsonObject();
        c.addProperty("Id", st.nextId());
        c.addProperty("PostId", str(post, "Id"));
        c.addProperty("UserName", me);
        c.addProperty("CommentContent", text);
        c.addProperty("TimeStamp", System.currentTimeMillis());
        st.table("findComments").add(c);
        message(str(post, "UserName"), me, "1", str(post, "Id"), "评论了你的帖子：" + text, str(post, "PostContent"));
        return Reply.ok(pingLun(null));
    }

    private Object reply(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject c = st.find("findComments", "Id", q.f("FindCommentId"));
        if (c == null) return Reply.fail(9, "评论已删除");
        String text = q.f("ReplyContent");
        JsonObject bad = pingLun(text);
        if (bad != null) return Reply.ok(bad);
        JsonObject r = new JsonObject();
        r.addProperty("ReplyUserName", me);
        r.addProperty("ToUserName", q.f("ToUserName"));
        r.addProperty("ReplyContent", text);
        arr(c, "Replies").add(r);
        String to = q.f("ToUserName").isEmpty() ? str(c, "UserName") : q.f("ToUserName");
        message(to, me, "1", str(c, "PostId"), "回复了你：" + text, str(c, "CommentContent"));
        return Reply.ok(pingLun(null));
    }

    private Object myPosts(Req q) {
        String me = str(q.needUser(), "UserName");
        List<JsonObject> rows = new ArrayList<>();
        int comments = 0, praises = 0;
        for (JsonObject p : st.table("findPosts")) {
            if (!str(p, "UserName").equals(me)) continue;
            rows.add(p);
            comments += commentsOf(str(p, "Id")).size();
            praises += arr(p, "Likers").size();
        }
        rows.sort(Comparator.comparingLong(p -> -Store.get(p, "TimeStamp").getAsLong()));
        JsonObject u = profile(me), d = new JsonObject();
        d.addProperty("TotalPostInfoCount", rows.size());
        d.addProperty("Nickname", nick(u));
        d.addProperty("HeadIcoUrl", str(u, "HeadPic"));
        d.addProperty("TotalCommentCount", comments);
        d.addProperty("TotalPraiseCount", praises);
        d.add("postInfo", posts(page(rows, q.i("index", 1), POST_PAGE), me, false));
        return Reply.ok(d);
    }

    private Object deletePost(Req q) {
        String me = str(q.needUser(), "UserName");
        for (Iterator<JsonObject> it = st.table("findPosts").iterator(); it.hasNext(); ) {
            JsonObject p = it.next();
            if (!str(p, "Id").equals(q.f("FindPostInformationId"))) continue;
            if (!str(p, "UserName").equals(me)) return Reply.fail(1, "只能删除自己的帖子");
            it.remove();
            st.table("findComments").removeIf(c -> str(c, "PostId").equals(str(p, "Id")));
            return Reply.ok("删除成功");
        }
        return Reply.fail(9, "帖子不存在");
    }

    /** SearchType 3 searches titles; Index/Size page the list when given; LastReadTopics are the user's recent ones. */
    private Object topicList(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        String title = q.f("TopicTitle");
        for (JsonObject t : st.table("findTopics")) {
            if (q.i("SearchType", 1) == 3 && !contains(str(t, "Title"), title)) continue;
            if (num(t, "AuditStatus") == 0 && !str(t, Store.OWNER).equals(me(q))) continue;
            rows.add(t);
        }
        int size = q.i("Size", 0);
        JsonObject d = new JsonObject();
        d.add("Topics", Reply.tree(size > 0 ? page(rows, q.i("Index", 1), size) : rows));
        JsonArray last = new JsonArray();
        for (JsonObject t : rows) if (has(arr(t, "Readers"), me(q))) last.add(t);
        d.add("LastReadTopics", last);
        return Reply.ok(clean(d));
    }

    private Object topicDetail(Req q) {
        JsonObject t = st.find("findTopics", "TopicId", q.f("TopicId"));
        if (t == null) return Reply.fail(9, "话题不存在");
        String me = me(q);
        if (!me.isEmpty() && !has(arr(t, "Readers"), me)) arr(t, "Readers").add(me);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.table("findPosts")) if (hasTopic(p, str(t, "TopicId"))) rows.add(p);
        rows.sort(Comparator.comparingLong(p -> -Store.get(p, "TimeStamp").getAsLong()));
        JsonObject d = new JsonObject();
        d.add("Topic", clean(t.deepCopy()));
        d.add("postInfo", posts(page(rows, q.i("Index", 1), POST_PAGE), me, false));
        return Reply.ok(d);
    }

    /** Stores the post unless it holds a sensitive word (then ResultCode 1 with the words). */
    private Object publish(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject in = q.data();
        String text = str(in, "PostContent");
        JsonArray words = new JsonArray();
        for (String w : sensitive(text)) {
            JsonObject o = new JsonObject();
            o.addProperty("Keyword", w);
            words.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("SensitiveWords", words);
        if (words.size() > 0) return Reply.bean(1, "内容包含敏感词，请修改后发布", d);
        JsonElement img = Store.get(in, "Img"), topics = Store.get(in, "Topics");
        if (text.trim().isEmpty() && (img == null || !img.isJsonArray() || img.getAsJsonArray().size() == 0))
            return Reply.fail(1, "请填写帖子内容");
        JsonObject p = new JsonObject();
        p.addProperty("Id", st.nextId());
        p.addProperty("UserName", me);
        p.addProperty("PostContent", text);
        p.add("Img", img != null && img.isJsonArray() ? img : new JsonArray());
        p.add("Topic", topics != null && topics.isJsonArray() ? topics : new JsonArray());
        p.addProperty("RoofFlag", 0);
        p.addProperty("JumpType", 0);
        p.addProperty("ProductId", str(in, "ProductId"));
        p.addProperty("TimeStamp", System.currentTimeMillis());
        st.table("findPosts").add(p);
        d.addProperty("DisplayTypeIndex", 1);
        return Reply.ok(d);
    }

    private JsonArray posts(List<JsonObject> rows, String me, boolean withComments) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject o = p.deepCopy(), u = profile(str(p, "UserName"));
            JsonArray likers = arr(p, "Likers");
            List<JsonObject> comments = commentsOf(str(p, "Id"));
            o.addProperty("Nickname", nick(u));
            o.addProperty("HeadIcoUrl", str(u, "HeadPic"));
            o.addProperty("IsOfficial", num(u, "IsOfficial"));
            o.addProperty("IsMine", str(p, "UserName").equals(me) && !me.isEmpty() ? 1 : 0);
            o.addProperty("PraiseCount", likers.size());
            o.addProperty("PraiseState", has(likers, me) ? 1 : 0);
            o.addProperty("CommentCount", comments.size());
            if (withComments) {
                JsonArray cl = new JsonArray();
                for (JsonObject c : comments) cl.add(comment(c, me));
                o.add("CommentList", cl);
            }
            out.add(clean(o));
        }
        return out;
    }

    private JsonObject comment(JsonObject c, String me) {
        JsonObject o = new JsonObject(), u = profile(str(c, "UserName"));
        JsonArray likers = arr(c, "Likers"), replies = new JsonArray();
        for (JsonElement e : arr(c, "Replies")) {
            JsonObject r = e.getAsJsonObject(), x = new JsonObject();
            x.addProperty("ReplyContent", str(r, "ReplyContent"));
            x.add("ReplyUser", replyUser(str(r, "ReplyUserName")));
            x.add("ToUser", str(r, "ToUserName").isEmpty() ? new JsonObject() : replyUser(str(r, "ToUserName")));
            replies.add(x);
        }
        o.addProperty("Id", str(c, "Id"));
        o.addProperty("UserName", str(c, "UserName"));
        o.addProperty("Nickname", nick(u));
        o.addProperty("HeadIcoUrl", str(u, "HeadPic"));
        o.addProperty("IsOfficial", num(u, "IsOfficial"));
        o.addProperty("CommentContent", str(c, "CommentContent"));
        o.addProperty("CommentCount", replies.size());
        o.addProperty("PraiseCount", likers.size());
        o.addProperty("PraiseState", has(likers, me) ? 1 : 0);
        o.add("TimeStamp", Store.get(c, "TimeStamp"));
        o.addProperty("Time", str(c, "TimeStamp"));
        o.add("ReplyList", replies);
        return o;
    }

    private JsonObject replyUser(String name) {
        JsonObject u = profile(name), o = new JsonObject();
        o.addProperty("UserName", name);
        o.addProperty("Nickname", nick(u));
        o.addProperty("IsOfficial", num(u, "IsOfficial"));
        return o;
    }

    private List<JsonObject> commentsOf(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("findComments")) if (str(c, "PostId").equals(postId)) out.add(c);
        out.sort(Comparator.comparingLong(c -> -Store.get(c, "TimeStamp").getAsLong()));
        return out;
    }

    /** FindModulePingLunBean: State 0 accepted, 1 with the sensitive words and their positions. */
    private JsonObject pingLun(String text) {
        JsonObject o = new JsonObject();
        JsonArray words = new JsonArray();
        if (text != null) for (String w : sensitive(text)) {
            JsonObject x = new JsonObject();
            x.addProperty("Postion", text.indexOf(w));
            x.addProperty("Keyword", w);
            words.add(x);
        }
        if (text != null && words.size() == 0) return null;
        o.addProperty("State", words.size() > 0 ? 1 : 0);
        o.addProperty("Msg", words.size() > 0 ? "内容包含敏感词" : "发布成功");
        o.add("SensitiveWords", words);
        return o;
    }

    private List<String> sensitive(String text) {
        List<String> out = new ArrayList<>();
        for (JsonObject w : st.table("sensitiveWords")) {
            String k = str(w, "Keyword");
            if (!k.isEmpty() && text != null && text.contains(k)) out.add(k);
        }
        return out;
    }

    // ---- Q&A

    /** listType 1 essence, 7 answered by a teacher, 6 hottest, others newest first; content and relationId filter when sent. */
    private List<JsonObject> issues(Req q, String listType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : st.table("wenda")) {
            if ("1".equals(listType) && !"1".equals(str(w, "isEssence"))) continue;
            if ("7".equals(listType) && str(w, "reportContent").isEmpty()) continue;
            if (!contains(str(w, "wendaContent"), q.f("content"))) continue;
            if (!q.f("relationId").isEmpty() && !q.f("relationId").equals(str(w, "relationId"))) continue;
            rows.add(w);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(w -> -Long.parseLong(str(w, "createTime")));
        rows.sort("6".equals(listType) ? Comparator.<JsonObject>comparingInt(w -> -(arr(w, "praisers").size() + issueComments(str(w, "wendaId")).size())).thenComparing(newest) : newest);
        return rows;
    }

    private List<JsonObject> byUser(String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : st.table("wenda")) if (str(w, "userName").equals(user)) rows.add(w);
        rows.sort(Comparator.comparingLong(w -> -Long.parseLong(str(w, "createTime"))));
        return rows;
    }

    private Object issuePage(Req q, List<JsonObject> rows) {
        int pageNum = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (JsonObject w : page(rows, pageNum, size)) list.add(issue(w, me(q)));
        JsonObject d = new JsonObject();
        d.addProperty("pageNum", pageNum);
        d.addProperty("pageSize", size);
        d.addProperty("total", rows.size());
        d.add("list", list);
        return Reply.ok(d);
    }

    private JsonObject issue(JsonObject w, String me) {
        JsonObject o = w.deepCopy(), u = profile(str(w, "userName"));
        JsonArray praisers = arr(w, "praisers"), helpful = arr(w, "helpful");
        o.addProperty("nickName", nick(u));
        o.addProperty("headPic", str(u, "HeadPic"));
        o.addProperty("isPraise", has(praisers, me) ? "1" : "0");
        o.addProperty("praiseNumber", String.valueOf(praisers.size()));
        o.addProperty("commentNumber", String.valueOf(issueComments(str(w, "wendaId")).size()));
        o.addProperty("isMine", str(w, "userName").equals(me) && !me.isEmpty() ? "1" : "0");
        o.addProperty("isHelpful", has(helpful, me) ? "1" : has(arr(w, "unhelpful"), me) ? "0" : "");
        o.addProperty("helpfulNumber", String.valueOf(helpful.size()));
        o.addProperty("browseNumber", String.valueOf(num(w, "browseNumber")));
        o.remove("praisers");
        o.remove("helpful");
        o.remove("unhelpful");
        return o;
    }

    private List<JsonObject> issueComments(String wendaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("wendaComments")) if (str(c, "wendaId").equals(wendaId)) out.add(c);
        return out;
    }

    private Object completion(Req q) {
        String key = q.f("content");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        if (!key.trim().isEmpty()) {
            for (JsonObject w : st.table("wenda")) suggest(out, seen, str(w, "wendaContent"), key);
            for (JsonObject p : st.table("findPosts")) suggest(out, seen, str(p, "PostContent"), key);
        }
        return Reply.ok(out);
    }

    private void suggest(JsonArray out, List<String> seen, String text, String key) {
        if (out.size() >= 10 || !contains(text, key)) return;
        String s = text.length() > 30 ? text.substring(0, 30) : text;
        if (seen.contains(s)) return;
        seen.add(s);
        JsonObject o = new JsonObject();
        o.addProperty("content", s);
        o.addProperty("dataType", 2);
        out.add(o);
    }

    /** searchType 2 (posts) when only posts match the keyword, else 1 (questions). */
    private Object searchPrepare(Req q) {
        String key = q.f("content");
        boolean questions = false, posts = false;
        for (JsonObject w : st.table("wenda")) questions |= contains(str(w, "wendaContent"), key);
        for (JsonObject p : st.table("findPosts")) posts |= contains(str(p, "PostContent"), key) || topicTitled(p, key);
        JsonObject d = new JsonObject();
        d.addProperty("searchType", posts && !questions ? "2" : "1");
        return Reply.ok(d);
    }

    /** type 1 a comment on the question, 2 a reply to comment commentId. */
    private Object issueComment(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject w = st.find("wenda", "wendaId", q.f("wendaId"));
        if (w == null) return Reply.fail(9, "该问答已删除");
        String text = q.f("commentContent");
        if (text.trim().isEmpty()) return Reply.fail(1, "请输入内容");
        if (!sensitive(text).isEmpty()) return Reply.fail(1, "内容包含敏感词：" + sensitive(text).get(0));
        if (q.i("type", 1) == 2) {
            JsonObject c = st.find("wendaComments", "id", q.f("commentId"));
            if (c == null) return Reply.fail(9, "评论已删除");
            JsonObject r = new JsonObject();
            r.addProperty("replyId", st.nextId());
            r.addProperty("replyContent", text);
            r.addProperty("replyUserName", me);
            JsonObject to = q.f("replyId").isEmpty() ? null : findReply(c, q.f("replyId"));
            r.addProperty("toUserName", to == null ? str(c, "userName") : str(to, "replyUserName"));
            arr(c, "replies").add(r);
            message(str(r, "toUserName"), me, "3", str(w, "wendaId"), "回复了你：" + text, str(c, "commentContent"));
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("wendaId", str(w, "wendaId"));
            c.addProperty("userName", me);
            c.addProperty("commentContent", text);
            c.addProperty("time", System.currentTimeMillis());
            st.table("wendaComments").add(c);
            message(str(w, "userName"), me, "3", str(w, "wendaId"), "评论了你的提问：" + text, str(w, "wendaContent"));
        }
        return Reply.ok("");
    }

    private JsonObject findReply(JsonObject comment, String id) {
        for (JsonElement e : arr(comment, "replies")) if (str(e.getAsJsonObject(), "replyId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Object issueComments(Req q) {
        List<JsonObject> rows = issueComments(q.f("wendaId"));
        rows.sort(Comparator.comparingLong(c -> -Store.get(c, "time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject c : page(rows, q.i("pageNum", 1), q.i("pageSize", 10))) {
            JsonObject u = profile(str(c, "userName")), o = new JsonObject();
            JsonArray replies = new JsonArray();
            for (JsonElement e : arr(c, "replies")) {
                JsonObject r = e.getAsJsonObject(), x = new JsonObject();
                x.addProperty("replyId", str(r, "replyId"));
                x.addProperty("replyContent", str(r, "replyContent"));
                x.add("replyUser", issueUser(str(r, "replyUserName")));
                x.add("toUser", issueUser(str(r, "toUserName")));
                replies.add(x);
            }
            o.addProperty("id", str(c, "id"));
            o.addProperty("userName", str(c, "userName"));
            o.addProperty("nickname", nick(u));
            o.addProperty("headIcoUrl", str(u, "HeadPic"));
            o.addProperty("isOfficial", num(u, "IsOfficial"));
            o.addProperty("commentContent", str(c, "commentContent"));
            o.add("time", Store.get(c, "time"));
            o.add("replyList", replies);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.add("list", list);
        return Reply.ok(d);
    }

    private JsonObject issueUser(String name) {
        JsonObject u = profile(name), o = new JsonObject();
        o.addProperty("userName", name);
        o.addProperty("nickname", nick(u));
        o.addProperty("isOfficial", num(u, "IsOfficial"));
        return o;
    }

    /** interactiveType 1 like (operationType 1 on, 0 off), 4 helpful, 5 not helpful (isHelpful "" until voted). */
    private Object interact(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject w = st.find("wenda", "wendaId", q.f("contentId"));
        if (w == null) return Reply.fail(9, "该问答已删除");
        int type = q.i("interactiveType", 1);
        JsonArray list = arr(w, type == 1 ? "praisers" : type == 4 ? "helpful" : "unhelpful");
        remove(list, me);
        if ((type == 1 && q.i("operationType", 0) == 1) || type == 4 || type == 5) list.add(me);
        return Reply.ok("");
    }

    private Object removeIssue(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject w = st.find("wenda", "wendaId", q.f("id"));
        if (w == null) return Reply.fail(9, "该问答已删除");
        if (!str(w, "userName").equals(me)) return Reply.fail(1, "只能删除自己的提问");
        st.table("wenda").remove(w);
        st.table("wendaComments").removeIf(c -> str(c, "wendaId").equals(str(w, "wendaId")));
        return Reply.ok("删除成功");
    }

    private Object ask(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject in = q.data();
        String text = str(in, "content");
        if (text.trim().isEmpty()) return Reply.fail(1, "请输入问题内容");
        if (!sensitive(text).isEmpty()) return Reply.fail(1, "内容包含敏感词：" + sensitive(text).get(0));
        JsonObject w = new JsonObject();
        w.addProperty("wendaId", st.nextId());
        w.addProperty("userName", me);
        w.addProperty("wendaContent", text);
        w.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        for (String k : new String[]{"source", "wendaType", "subjectId", "classHoursId", "parentId", "playPosition", "relationId"})
            w.addProperty(k, str(in, k));
        JsonObject subject = st.find("sysClass", "ID", str(in, "subjectId"));
        w.addProperty("subjectName", subject == null ? "" : str(subject, "Name"));
        JsonElement imgs = Store.get(in, "imgList");
        w.add("questionImgList", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
        w.addProperty("isEssence", "0");
        w.addProperty("isTop", "0");
        w.addProperty("sponsorType", "1");
        st.table("wenda").add(w);
        return Reply.bean(0, "提问成功", null);
    }

    private Object myAnswers(Req q) {
        String me = str(q.needUser(), "UserName");
        List<JsonObject> rows = byUser(me);
        JsonArray list = new JsonArray();
        int pageNum = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        for (JsonObject w : page(rows, pageNum, size)) {
            JsonObject o = new JsonObject();
            o.addProperty("wendaId", str(w, "wendaId"));
            o.addProperty("wendaContent", str(w, "wendaContent"));
            o.addProperty("createTime", Long.parseLong(str(w, "createTime")));
            o.addProperty("readFlag", 1);
            o.addProperty("reportStatus", str(w, "reportContent").isEmpty() ? "待解答" : "已解答");
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("pageNum", pageNum);
        d.addProperty("pageSize", size);
        d.addProperty("total", rows.size());
        d.addProperty("pages", (rows.size() + size - 1) / size);
        d.add("list", list);
        return Reply.ok(d);
    }

    /** The Q&A entry shows as findSwitch says; asking needs the user's own Q&A package (WendaTaocan), unpaid by default. */
    private Object memberStatus(Req q) {
        JsonObject u = q.user(), sw = st.obj("findSwitch"), d = new JsonObject();
        int paid = u != null && num(u, "WendaTaocan") == 1 ? 1 : 0;
        d.addProperty("havaWenda", num(sw, "havaWenda"));
        d.addProperty("sendWenda", paid);
        d.addProperty("purchasedWendaTaocan", paid);
        d.addProperty("isPlusOpen", num(sw, "isPlusOpen"));
        d.addProperty("purchasedPlus", 0);
        d.addProperty("isBuyUserService", "0");
        d.addProperty("buyType", paid == 1 ? 2 : 0);
        d.addProperty("buyText", "");
        return Reply.ok(d);
    }

    // ---- interaction messages

    private List<JsonObject> myMessages(String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("interactMessages")) if (!me.isEmpty() && str(m, "toUser").equals(me)) out.add(m);
        out.sort(Comparator.comparingLong(m -> -Store.get(m, "createTime").getAsLong()));
        return out;
    }

    private Object messages(Req q) {
        List<JsonObject> rows = myMessages(str(q.needUser(), "UserName"));
        JsonObject d = new JsonObject();
        d.addProperty("pageSize", q.i("pageSize", 10));
        d.add("list", Reply.tree(page(rows, q.i("pageNum", 1), q.i("pageSize", 10))));
        return Reply.ok(d);
    }

    /** source 1 a post, 3 a question; not kept when users act on their own content. */
    private void message(String to, String from, String source, String postId, String text, String original) {
        if (to.isEmpty() || to.equals(from)) return;
        JsonObject u = profile(from), m = new JsonObject();
        m.addProperty("messageId", st.nextId());
        m.addProperty("toUser", to);
        m.addProperty("postId", postId);
        m.addProperty("source", source);
        m.addProperty("readFlag", "0");
        m.addProperty("headPic", str(u, "HeadPic"));
        m.addProperty("senderNickName", nick(u));
        m.addProperty("newContent", text);
        m.addProperty("originalContent", original);
        m.addProperty("createTime", System.currentTimeMillis());
        st.table("interactMessages").add(m);
    }

    // ---- follows and personal pages

    private boolean follows(String a, String b) {
        for (JsonObject f : st.table("findFollows")) if (str(f, "Follower").equals(a) && str(f, "Followee").equals(b)) return true;
        return false;
    }

    private JsonObject fan(String name, String me, String content) {
        JsonObject u = profile(name), o = new JsonObject();
        o.addProperty("UserName", name);
        o.addProperty("NickName", nick(u));
        o.addProperty("HeadPic", str(u, "HeadPic"));
        o.addProperty("Status", follows(me, name) ? 1 : 0);
        o.addProperty("OthersStatus", follows(name, me) ? 1 : 0);
        o.addProperty("Content", content);
        return o;
    }

    /** People the user may know: community users the user does not follow yet, fans first. */
    private Object acquaintance(Req q) {
        String me = me(q);
        JsonArray list = new JsonArray();
        for (String fans : new String[]{"1", "0"})
            for (JsonObject u : st.table("findUsers")) {
                String n = str(u, "UserName");
                if (n.equals(me) || follows(me, n) || follows(n, me) != "1".equals(fans)) continue;
                list.add(fan(n, me, follows(n, me) ? "关注了你" : str(u, "WorkCompany")));
            }
        JsonObject d = new JsonObject();
        d.add("AcquaintanceList", list);
        d.addProperty("IsSevenDayNohasLogin", 0);
        return Reply.ok(d);
    }

    /** Status 0 unfollows UserName; otherwise follows everyone in UserList. */
    private Object follow(Req q) {
        String me = str(q.needUser(), "UserName");
        if (q.i("Status", 0) == 0) {
            String other = q.f("UserName");
            st.table("findFollows").removeIf(f -> str(f, "Follower").equals(me) && str(f, "Followee").equals(other));
            return Reply.ok(new JsonObject());
        }
        JsonElement list = Store.get(q.data(), "UserList");
        if (list == null || !list.isJsonArray()) return Reply.fail(1, "请选择要关注的用户");
        for (JsonElement e : list.getAsJsonArray()) {
            String other = str(e.getAsJsonObject(), "UserName");
            if (other.isEmpty() || other.equals(me) || follows(me, other)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("Follower", me);
            f.addProperty("Followee", other);
            st.table("findFollows").add(f);
            message(other, me, "0", "", "关注了你", "");
        }
        return Reply.ok(new JsonObject());
    }

    /** Type 1 the users I follow, 2 my fans; PageIndex/PageSize. */
    private Object concerned(Req q) {
        String me = str(q.needUser(), "UserName");
        boolean fans = q.i("Type", 1) == 2;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : st.table("findFollows")) {
            if (fans && str(f, "Followee").equals(me)) rows.add(fan(str(f, "Follower"), me, ""));
            if (!fans && str(f, "Follower").equals(me)) rows.add(fan(str(f, "Followee"), me, ""));
        }
        return Reply.ok(Reply.tree(page(rows, q.i("PageIndex", 1), q.i("PageSize", 10))));
    }

    private JsonObject personal(String name, String me) {
        if (name.isEmpty()) throw new Reply.Fail(Reply.fail(1, "用户不存在"));
        JsonObject u = profile(name), o = new JsonObject();
        int fans = 0, follows = 0, posts = 0, today = 0;
        for (JsonObject f : st.table("findFollows")) {
            if (str(f, "Followee").equals(name)) fans++;
            if (str(f, "Follower").equals(name)) follows++;
        }
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86400000L;
        for (JsonObject p : st.table("findPosts"))
            if (str(p, "UserName").equals(name)) {
                posts++;
                if (Store.get(p, "TimeStamp").getAsLong() >= dayStart) today++;
            }
        o.addProperty("UserName", name);
        o.addProperty("NickName", nick(u));
        o.addProperty("HeadPic", str(u, "HeadPic"));
        o.addProperty("Sex", sex(u));
        o.addProperty("Age", num(u, "Age"));
        o.addProperty("WorkCompany", str(u, "WorkCompany"));
        o.addProperty("MedalSum", num(u, "MedalSum"));
        o.addProperty("FollowStatus", follows(me, name) ? 1 : 0);
        o.addProperty("OtherFollowStatus", follows(name, me) ? 1 : 0);
        o.addProperty("FSNumber", fans);
        o.addProperty("GZNumber", follows);
        o.addProperty("LJZTNumber", posts);
        o.addProperty("JRZTNumber", today);
        o.addProperty("LJXXumber", num(u, "LJXXumber"));
        for (String k : new String[]{"IsInvitation", "IsAnswers", "IsStudyRecently", "IsStudyStatistics"})
            o.addProperty(k, Store.get(u, k) == null ? 1 : num(u, k));
        JsonElement studies = Store.get(u, "Studies");
        if (studies != null) o.add("Studies", studies);
        return o;
    }

    private static String sex(JsonObject u) {
        String s = str(u, "Sex");
        return "1".equals(s) ? "男" : "2".equals(s) || "0".equals(s) ? "女" : s;
    }

    // ---- small helpers

    private String me(Req q) {
        JsonObject u = q.user();
        return u == null ? "" : str(u, "UserName");
    }

    /** The signed-in user's record, or the community profile, or just the name. */
    private JsonObject profile(String name) {
        JsonObject u = st.find("users", "UserName", name);
        if (u == null) u = st.find("findUsers", "UserName", name);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("UserName", name);
        }
        return u;
    }

    private static String nick(JsonObject u) {
        String n = str(u, "NickName");
        return n.isEmpty() ? str(u, "UserName") : n;
    }

    private static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(field, e);
        }
        return e.getAsJsonArray();
    }

    private static boolean has(JsonArray a, String v) {
        if (v == null || v.isEmpty()) return false;
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    private static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(v)) a.remove(i);
    }

    private static boolean contains(String text, String key) {
        return key == null || key.trim().isEmpty() || text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean hasTopic(JsonObject post, String topicId) {
        for (JsonElement e : arr(post, "Topic")) if (str(e.getAsJsonObject(), "TopicId").equals(topicId)) return true;
        return false;
    }

    private static boolean topicTitled(JsonObject post, String key) {
        if (key == null || key.trim().isEmpty()) return false;
        for (JsonElement e : arr(post, "Topic")) if (contains(str(e.getAsJsonObject(), "Title"), key)) return true;
        return false;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Drops the store's own fields (likers, readers, owner) from a reply. */
    private static JsonObject clean(JsonObject o) {
        for (String k : new String[]{"Likers", "Readers", Store.OWNER}) o.remove(k);
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) clean(e.getValue().getAsJsonObject());
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) clean(x.getAsJsonObject());
        }
        return o;
    }
}
