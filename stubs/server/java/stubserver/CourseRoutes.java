// Stand-in for the app's backend: routes of courses, product detail, chapter lessons, playback,
// reviews, live and replay, VIP live, self-study exams, downloads and study materials, plus the
// CC video files and the pages its replies hand out (m/...). Data: course.json (cTypes, cProducts,
// cProductComments, cCoupons, cTaocan, cScreening, cClassHours, cLives, cScoreItems, cEstimates, cStProducts, cStSections, cMaterials,
// cMaterialFiles, cPPVip, cPurchases); progress, reviews, follows (concernCourses), claimed coupons (the wallet's buyCoupons)
// and appointments (the user's Appointments) are kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.StubServer.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

class CourseRoutes implements StubServer.Routes {
    static final String ROOT_ID = "00000000-0000-0000-0000-000000000000";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        // course tab and catalogue
        s.on("POST", ZTK + "products/productsTypeTAB", q -> Reply.ok(arr(st.table("cTypes"))));
        s.on("POST", ZTK + "products/taocanList", q -> Reply.ok(skuList(q.f("type"))));
        s.on("POST", ZTK + "products/recommendProductsList", q -> Reply.ok(skuList("")));
        s.on("POST", ZTK + "products/productsList", this::skuPage);
        s.on("POST", ZTK + "products/allProductsList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.table("cTypes")) {
                JsonObject g = new JsonObject();
                g.addProperty("title", str(t, "title"));
                g.add("skuList", skuList(str(t, "type")));
                a.add(g);
            }
            return Reply.ok(a);
        });
        s.on("GET", MVC + "course/Index", this::courseIndex);
        s.on("POST", MVC + "course/CheckHasPower", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("IsBuy", bought(q, q.f("id")));
            return Reply.ok(d);
        });
        s.on("POST", MVC + "course/list", this::courseList);
        s.on("GET", MVC + "course/GetScreeningRule", q -> Reply.ok(arr(st.table("cScreening"))));
        s.on("POST", MVC + "Course/GetActivityProducts", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.table("cTaocan")) if (num(t, "ActivityStatus") > 0) a.add(taocan(q, t));
            return Reply.ok(a);
        });
        s.on("POST", MVC + "v2_ClassHours/GetRelevantCourses", q -> Reply.ok(taocanOf(q, q.f("SubjectId", "subjectId"))));
        // product detail
        s.on("POST", ZTK + "products/skuBaseInfo", this::skuBaseInfo);
        s.on("POST", ZTK + "products/skuContent", q -> Reply.ok(product(q).get("content")));
        s.on("POST", ZTK + "products/teacherList", q -> Reply.ok(product(q).get("teacherList")));
        s.on("POST", ZTK + "products/giveawayList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.table("cProducts")) for (JsonElement g : p.getAsJsonArray("gifts")) a.add(g);
            return Reply.ok(a);
        });
        s.on("POST", ZTK + "get_usercomment", this::productComments);
        s.on("POST", ZTK + "get_usercommentsummary", this::productCommentSummary);
        s.on("POST", ZTK + "productsConcern/concern", q -> {
            JsonObject u = q.needUser();
            JsonObject f = follow(u, q.f("id"));
            if (f == null) {
                addFollow(u, q.f("id"), q.f("title"), 2);
                return Reply.ok("收藏成功");
            }
            st.table("concernCourses").remove(f);
            return Reply.ok("取消收藏成功");
        });
        // the coupons to claim on a product's page (cCoupons); a claimed one is the user's coupon in buyCoupons (我的钱包 → 优惠券)
        s.on("POST", ZTK + "yhq/getYhqList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.table("cCoupons")) if (c.getAsJsonArray("productsIds").contains(new JsonPrimitive(q.f("productId")))) a.add(couponOf(q, c));
            return Reply.ok(a);
        });
        s.on("POST", ZTK + "yhq/receiveYhq", this::receiveCoupon);
        // chapter lessons and handouts
        String[] mvc = {MVC};
        s.on("POST", mvc, "v2_ClassHours/GetClassHoursTree", q -> Reply.ok(classHourTree(q.p("subjectId", "SubjectId"), ROOT_ID)));
        s.on("POST", mvc, "v2_ClassHours/GetClassHoursStatistics", this::classHourStats);
        s.on("POST", mvc, "v2_ClassHours/GetLectureNotesStatistics", this::classHourStats);
        s.on("POST", mvc, "v2_ClassHours/GetClassHoursUser", this::classHourUsers);
        s.on("POST", mvc, "v2_ClassHours/GetLectureNotesUser", this::classHourUsers);
        s.on("POST", MVC + "v2_ClassHours/GetLastStudy", q -> {
            JsonObject d = new JsonObject();
            JsonObject last = lastStudy(q.user());
            d.addProperty("LastStudyClassHoursId", last == null ? "" : str(last, "ClassHoursId"));
            d.addProperty("LastStudyClassHoursTitle", last == null ? "" : str(st.find("cClassHours", "Id", str(last, "ClassHoursId")), "Title"));
            d.addProperty("LastStudyLectureNotesId", "");
            d.addProperty("LastStudyLectureNotesTitle", "");
            return Reply.ok(d);
        });
        s.on("POST", ZTK + "user/getTimeByUserName", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("title", "");
            d.addProperty("showTitle", "");
            // The sign names the state of the user's lesson times; the app sends the one it last pulled with ("0": none yet)
            // and pulls the lessons' progress again (past its cache) on needPull "1": when the times changed since.
            String sign = Integer.toHexString(history(q).toString().hashCode());
            d.addProperty("sign", sign);
            d.addProperty("needPull", sign.equals(q.f("id")) ? "0" : "1");
            return Reply.ok(d);
        });
        s.on("POST", MVC + "v2_ClassHours/GetClassHoursById", this::playClassHour);
        s.on("POST", MVC + "v2_ClassHours/CheckClassHoursChaper", q -> Reply.ok(canPlay(q, st.find("cClassHours", "Id", q.f("ClassHoursChaperId")))));
        s.on("POST", MVC + "v2_ClassHours/GetChapterLesson", q -> Reply.ok(st.table("cClassHours").size()));
        s.on("*", APP + "letv.ashx", this::letv);
        s.on("POST", MVC + "Course/GetDownloadClassHours", this::downloadClassHours);
        s.on("GET", new String[]{MVC0, WAP, ZTKM}, "ZhangJieKeService/UpdateClassHoursHistory", this::recordTime);
        s.on("GET", new String[]{MVC0, ZTKM}, "ZhangJieKeService/GetClassHours", q -> {
            JsonObject d = new JsonObject();
            d.add("ClassHoursList", classHourTree(q.f("subjectId"), ROOT_ID));
            return Reply.ok(d);
        });
        s.on("GET", new String[]{MVC0, WAP, CFG}, "ZhangJieKeService/GetClassHoursCart", q -> Reply.ok(cartIds(q)));
        s.on("POST", new String[]{MVC0, ZTKM}, "ZhangJieKeService/GetGrasp", this::handout);
        s.on("GET", new String[]{MVC0, ZTKM}, "TimeNode/GetTimeNodes", q -> Reply.bean(9, "暂无数据", new JsonArray()));
        s.on("POST", TK + "Concern/Insert", q -> {
            JsonObject u = q.needUser();
            String id = q.f("FKID", "ClassHoursId", "Id");
            JsonObject c = st.find("cClassHours", "Id", id);
            if (follow(u, id) == null) addFollow(u, id, c == null ? id : str(c, "Title"), 1);
            return Reply.ok(concern(u, id));
        });
        s.on("POST", TK + "Concern/Get", q -> {
            JsonObject u = q.user(), f = u == null ? null : follow(u, q.f("FKID", "ClassHoursId", "Id"));
            return f == null ? Reply.fail(9, "未关注") : Reply.ok(concern(u, str(f, "FKID")));
        });
        s.on("POST", MVC + "MatrixAPP/SClasshourList", q -> Reply.ok(chapterDetail(q)));
        s.on("POST", MVC + "MatrixAPP/SClasshourDestory", q -> {
            JsonObject d = new JsonObject(), next = null;
            boolean after = false;
            for (JsonObject c : st.table("cClassHours")) {
                if (after && num(c, "Level") == 2) {
                    next = c;
                    break;
                }
                after = str(c, "Id").equals(q.f("Id"));
            }
            d.addProperty("NextId", next == null ? "" : str(next, "Id"));
            d.addProperty("NextTitle", next == null ? "" : str(next, "Title"));
            d.addProperty("ShowSuccessInfo", "");
            d.addProperty("IsShowTest", false);
            return Reply.ok(d);
        });
        // recorded-course playback
        s.on("POST", MVC + "v2_Live_Video/GetPlayConfig", this::recordDetail);
        s.on("POST", MVC + "Course/GetClassHoursList", q -> {
            JsonObject d = new JsonObject();
            d.add("RecentClassHours", recentHours(q, q.f("Id")));
            d.add("OldClassHours", new JsonArray());
            return Reply.ok(d);
        });
        s.on("POST", MVC + "Course/GetUserCourse", this::myCourses);
        s.on("POST", ZTK + "deal/checkUserDeal", q -> {
            JsonObject d = new JsonObject();
            // No seeded product asks for a signed protocol: dealStatus 1 (nothing to sign).
            d.addProperty("dealId", "");
            d.addProperty("dealStatus", 1);
            return Reply.ok(d);
        });
        s.on("POST", MVC + "v2_Live_Video/GetProductIntro", q -> Reply.ok(str(product(q.f("ProductsId", "Id")), "desc")));
        // the record course's catalogue (RecordContentsFragment)
        s.on("POST", MVC + "v2_Live_Video/RecommendCourse", this::recordCatalogue);
        // reviews
        s.on("POST", new String[]{TK, API}, "Comment/GetPageChapterSectionComments", this::estimates);
        s.on("POST", new String[]{TK, API}, "Comment/GetChapterSectionCommentsSummary", this::estimateSummary);
        s.on("POST", TK + "Comment/InserteChapterSectionComments", this::insertEstimate);
        // live tab and schedule
        s.on("POST", MVC + "v2_Live/GetLiveList", this::liveList);
        s.on("POST", MVC + "v2_Live/GetLiveList_v2", q -> {
            JsonObject d = new JsonObject();
            d.add("ToolBar", toolBar());
            d.add("List", lives(q, null));
            return Reply.ok(d);
        });
        s.on("POST", MVC + "MatrixAPP/ZLiveList", this::liveWeek);
        s.on("*", LIVE + "LiveActivity.ashx?t=detail", q -> livingInfo(q, q.f("id"), true));
        s.on("*", LIVE + "LiveActivity.ashx?t=getLiveActivitys", this::vipLives);
        s.on("POST", MVC + "v2_Live/GetLiveConfig", q -> livingInfo(q, q.f("Id"), false));
        s.on("*", LIVE + "LiveActivityAppointment.ashx", this::appointLegacy);
        s.on("POST", MVC + "v2_Live/GetPraiseCount", q -> {
            JsonObject l = st.find("cLives", "LiveAcitivityId", q.f("LiveActivityId"));
            if (l == null) return Reply.fail(9, "直播不存在");
            l.addProperty("PraiseCount", num(l, "PraiseCount") + Math.max(0, q.i("PraiseNum", 0)));
            return Reply.ok(num(l, "PraiseCount"));
        });
        // live room and replay
        s.on("GET", CORE + "OnlineCount/OnlineCount", q -> Reply.ok(num(st.find("cLives", "LiveAcitivityId", q.f("fkID")), "ViewCount")));
        s.on("GET", CORE + "TencentIM/GetUserIDSignature", q -> {
            JsonObject u = userOf(q), d = new JsonObject();
            if (u == null) return Reply.fail(15, "请先登录");
            d.addProperty("UserID", str(u, "UserName"));
            d.addProperty("Signature", "im-sig-" + str(u, "UserName"));
            return Reply.ok(d);
        });
        s.on("GET", CORE + "TencentIM/GetGuestSignature", q -> {
            JsonObject d = new JsonObject();
            String guest = "guest" + st.nextId();
            d.addProperty("GuestName", guest);
            d.addProperty("Signature", "im-sig-" + guest);
            return Reply.ok(d);
        });
        s.on("POST", TK + "Question/GetQuestionOtions", q -> {
            JsonObject qn = st.find("questions", "ID", q.f("ID"));
            return qn == null ? Reply.fail(9, "试题不存在") : Reply.ok(qn);
        });
        s.on("POST", TK + "Question/GetQuestionStatistics", q -> {
            JsonObject qn = st.find("questions", "ID", q.f("ID"));
            if (qn == null) return Reply.fail(9, "试题不存在");
            JsonArray stats = new JsonArray();
            JsonElement opts = Store.get(qn, "Options");
            if (opts != null && opts.isJsonArray()) for (JsonElement o : opts.getAsJsonArray()) {
                JsonObject r = new JsonObject();
                r.addProperty("OptionName", str(o.getAsJsonObject(), "Name"));
                r.addProperty("SelectCount", num(o.getAsJsonObject(), "SelectCount"));
                r.addProperty("SelectPercent", 0);
                stats.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("OptionStatistics", stats);
            return Reply.ok(d);
        });
        // VIP live courses
        s.on("*", LIVE + "livecourse.ashx", q -> {
            if (q.f("t").equals("detail")) {
                // The live room's chat: its chat room id.
                JsonObject l = st.find("cLives", "LiveAcitivityId", q.f("id"));
                if (l == null) return Reply.state(0, "直播不存在", null);
                JsonObject d = new JsonObject();
                d.addProperty("ChatRoomId", str(l, "ChatRoomId"));
                return Reply.state(1, "成功", d);
            }
            JsonArray a = new JsonArray();
            for (JsonObject v : st.table("cPPVip")) a.add(vipCourse(v));
            return Reply.state(1, "成功", a);
        });
        s.on("*", LIVE + "MyLiveCourse.ashx", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : st.table("cPPVip")) if (bought(q, str(v, "Id"))) a.add(vipCourse(v));
            return Reply.state(1, "成功", a);
        });
        // older "my courses"
        s.on("*", APP + "Course.ashx?t=tree", this::courseTree);
        s.on("*", APP + "CourseHour.ashx", this::courseHours);
        // self-study exams
        s.on("POST", MVC + "STExams/GetStudyPage", this::stStudyPage);
        s.on("POST", MVC + "STExams/GetCourseList", q -> Reply.ok(stRecommends()));
        s.on("POST", MVC + "STExams/GetDetail", this::stDetail);
        s.on("POST", MVC + "STExams/GetProductsList", q -> {
            JsonObject p = st.find("cStProducts", "Id", q.f("ProductsId"));
            if (p == null) return Reply.fail(9, "课程不存在");
            JsonArray a = p.getAsJsonArray("Catalog").deepCopy();
            for (JsonElement e : a) stStatuses(q, e.getAsJsonObject());
            JsonObject top = a.get(0).getAsJsonObject();
            top.addProperty("Price", str(p, "Price"));
            top.addProperty("CurrentPrice", str(p, "CurrentPrice"));
            top.addProperty("IsBuy", bought(q, str(p, "Id")));
            return Reply.ok(a);
        });
        s.on("POST", MVC + "STExams/GetSTExamsSectionDetail", this::stSection);
        s.on("POST", MVC + "STExams/SetStudyStatus", q -> {
            q.needUser();
            JsonObject r = new JsonObject();
            r.addProperty("SectionId", q.f("SectionId"));
            r.addProperty("Status", q.f("Status"));
            r.addProperty(Store.OWNER, str(q.user(), "UserName"));
            st.table("cStStudy").removeIf(o -> str(o, "SectionId").equals(q.f("SectionId")) && str(o, Store.OWNER).equals(str(q.user(), "UserName")));
            st.table("cStStudy").add(r);
            return Reply.ok("设置成功");
        });
        s.on("POST", MVC + "STExams/GetUserCourse", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.table("cStProducts")) if (bought(q, str(p, "Id"))) a.add(stCourse(q, p));
            return Reply.ok(a);
        });
        s.on("POST", MVC + "STExams/GetKnowledgeCatalog", this::stCatalog);
        s.on("POST", MVC + "STExams/GetKnowledgeChidrenCatalog", q -> Reply.ok(new JsonArray()));
        // study materials
        s.on("POST", ZTK + "materialProducts/materialProductsList", q -> {
            JsonArray a = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("tagName", "考点资料");
            g.addProperty("tagIconUrl", "");
            g.addProperty("isStress", "0");
            g.add("materialProductsList", materials(q, q.f("id"), false));
            a.add(g);
            return Reply.ok(a);
        });
        s.on("POST", new String[]{ZTK}, "materialProducts/materialProductsBaseInfo", this::material);
        s.on("POST", ZTK + "materialProducts/materialProductsInfo", this::material);
        s.on("POST", ZTK + "materialProducts/recommendMaterialProductsList", q -> {
            JsonObject d = new JsonObject();
            JsonArray a = new JsonArray();
            for (JsonElement m : materials(q, q.f("subjectId"), false)) if (!str(m.getAsJsonObject(), "id").equals(q.f("productsId"))) a.add(m);
            d.add("list", a);
            return Reply.ok(d);
        });
        s.on("POST", ZTK + "materialProducts/myMaterialProducts", q -> {
            q.needUser();
            JsonObject c = new JsonObject();
            c.addProperty("sysClassId", "201");
            c.addProperty("sysClassName", "初级会计职称");
            c.add("materialProductsList", materials(q, "", true));
            c.add("sysClassSubItemList", new JsonArray());
            JsonArray a = new JsonArray();
            a.add(c);
            return Reply.ok(a);
        });
        s.on("POST", ZTK + "materialProducts/myMaterialExam", q -> Reply.ok(myMaterialClasses(q, "")));
        s.on("POST", ZTK + "materialProducts/myMaterialSubjcet", q -> Reply.ok(myMaterialClasses(q, q.f("id"))));
        s.on("POST", ZTK + "materialProducts/myMaterialList", q -> {
            q.needUser();
            JsonArray a = new JsonArray();
            for (JsonObject f : st.table("cMaterialFiles")) {
                if (!bought(q, str(f, "ProductsId")) || !str(f, "source").equals(q.f("materialSource")) || !str(f, "type").equals(q.f("materialType"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("materialName", str(f, "materialName"));
                m.addProperty("materialUrl", q.root() + "/" + str(f, "materialUrl"));
                m.addProperty("fileSize", str(f, "fileSize"));
                m.addProperty("download", false);
                a.add(m);
            }
            return a.size() == 0 ? Reply.bean(9, "暂无数据", a) : Reply.ok(a);
        });
        // CC media (tiny MP4 files) and the pages the replies hand out, looked up when asked for
        s.page(this::page);
    }

    /**
     * The page a reply handed out (SectionDetailUrl, ProductIntroUrl, LectureNotesH5 / LectureNotesUrl / JiangYiH5, jiangYi,
     * materialUrl, DetailUrl), made from the record its path names; a material file is its stored text; a CC media file
     * of a video, live room or replay record in the data is a tiny MP4. Null when no record has the path.
     */
    private Object page(Req q) {
        String p = q.path.substring(1);
        JsonObject x;
        if ((x = st.find("cStSections", "Id", tail(p, "m/stexams/section/"))) != null) return Reply.page(str(x, "SectionTile"), "<p>" + str(x, "Content") + "</p>");
        if ((x = st.find("cClassHours", "Id", tail(p, "m/handout/"))) != null) return Reply.page(str(x, "Title"), handoutHtml(x));
        if ((x = st.find("cStProducts", "ProductIntroUrl", p)) != null) return Reply.page(str(x, "ProductsTitle"), "<p>" + str(x, "ProductIntro") + "</p>");
        if ((x = st.find("cMaterials", "jiangYi", p)) != null) return Reply.page(str(x, "title"), "<p>" + str(x, "content") + "</p>");
        if ((x = st.find("cMaterialFiles", "materialUrl", p)) != null) return new Reply.Raw("text/plain; charset=utf-8", str(x, "content").getBytes(StandardCharsets.UTF_8));
        if ((x = st.find("cTaocan", "DetailUrl", p)) != null) {
            JsonObject d = st.find("cProducts", "id", str(x, "ProductsId"));
            return Reply.page(str(x, "Title"), "<p>" + (d == null ? "" : str(d, "desc")) + "</p>");
        }
        for (String m : media()) if (("cc/" + m + ".mp4").equalsIgnoreCase(p)) return mp4(10);
        return null;
    }

    /** The rest of the path after the prefix (case ignored), "" when it has another. */
    private static String tail(String path, String prefix) {
        return path.toLowerCase(Locale.ROOT).startsWith(prefix) ? path.substring(prefix.length()) : "";
    }

    /** The CC media of every video, live room and replay record in the data: video/id, live/room, replay/record. */
    private Set<String> media() {
        Set<String> media = new LinkedHashSet<>();
        for (JsonObject c : st.table("cClassHours")) if (!str(c, "cc_VideoId").isEmpty()) media.add("video/" + str(c, "cc_VideoId"));
        for (JsonObject p : st.table("cProducts")) for (JsonElement c : p.getAsJsonArray("content"))
            for (JsonElement pl : c.getAsJsonObject().getAsJsonArray("productsList"))
                for (JsonElement l : pl.getAsJsonObject().getAsJsonArray("courseList"))
                    if (!str(l.getAsJsonObject(), "ccVideoId").isEmpty()) media.add("video/" + str(l.getAsJsonObject(), "ccVideoId"));
        for (JsonObject l : st.table("cLives")) {
            media.add("live/" + str(l, "CcRoomId"));
            if (!str(l, "CcRecordId").isEmpty()) media.add("replay/" + str(l, "CcRecordId"));
            if (!str(l, "CcVideoId").isEmpty()) media.add("video/" + str(l, "CcVideoId"));
        }
        return media;
    }

    // ---- helpers

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    /** The signed-in user, else the user the legacy request names (username field, no token sent). */
    private JsonObject userOf(Req q) {
        JsonObject u = q.user();
        return u != null ? u : st.find("users", "UserName", q.f("username", "UserName"));
    }

    private boolean bought(Req q, String productId) {
        JsonObject u = userOf(q);
        if (u == null || productId.isEmpty()) return false;
        for (JsonObject p : st.table("cPurchases")) if (str(p, "UserName").equals(str(u, "UserName")) && str(p, "ProductsId").equals(productId)) return true;
        return false;
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** A playable MP4 of the given length in seconds; every byte is below 0x80 so the reply String keeps it intact. */
    static String mp4(int seconds) {
        StringBuilder b = new StringBuilder();
        box(b, 24, "ftyp");
        b.append("isom").append(int32(0x200)).append("isom").append("mp41");
        box(b, 116, "moov");
        box(b, 108, "mvhd");
        b.append(int32(0)).append(int32(0)).append(int32(0)).append(int32(1)).append(int32(seconds));
        b.append(int32(0x00010000)).append((char) 1).append((char) 0).append(new String(new char[10]));
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.append(int32(m));
        b.append(new String(new char[24])).append(int32(2));
        return b.toString();
    }

    private static void box(StringBuilder b, int size, String type) {
        b.append(int32(size)).append(type);
    }

    private static String int32(int v) {
        return new String(new char[]{(char) (v >>> 24 & 0xff), (char) (v >>> 16 & 0xff), (char) (v >>> 8 & 0xff), (char) (v & 0xff)});
    }

    // ---- products

    private JsonObject product(Req q) {
        return product(q.f("id", "Id", "ProductsId"));
    }

    private JsonObject product(String id) {
        JsonObject p = st.find("cProducts", "id", id);
        if (p == null) throw new Reply.Fail(Reply.fail(9, "商品不存在"));
        return p;
    }

    private JsonObject sku(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "skuType", "nowPrice", "oriPrice", "img"}) o.addProperty(k, str(p, k));
        o.addProperty("activityPrice", str(p, "nowPrice"));
        o.addProperty("activityFlag", "0");
        o.addProperty("leftCount", "0");
        o.addProperty("limitCount", "0");
        o.addProperty("appointmentCount", "0");
        o.addProperty("percentage", "0");
        o.add("tagTitleList", p.get("tagTitleList"));
        o.add("teacherList", p.get("teacherList"));
        return o;
    }

    private JsonArray skuList(String type) {
        JsonArray a = new JsonArray();
        for (JsonObject p : st.table("cProducts")) if (type.isEmpty() || str(p, "type").equals(type)) a.add(sku(p));
        return a;
    }

    private Object skuPage(Req q) {
        int page = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        JsonArray all = skuList(q.f("type")), list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("pages", (all.size() + size - 1) / size);
        d.add("list", list);
        return Reply.ok(d);
    }

    private Object skuBaseInfo(Req q) {
        JsonObject p = product(q), info = sku(p);
        info.addProperty("desc", str(p, "desc"));
        info.addProperty("buyCount", str(p, "buyCount"));
        info.addProperty("collectFlag", q.user() != null && follow(q.user(), str(p, "id")) != null ? 1 : 0);
        info.addProperty("onLineFlag", 1);
        info.addProperty("lowestNowPrice", str(p, "nowPrice"));
        info.addProperty("lowestOriPrice", str(p, "oriPrice"));
        info.add("tagList", p.get("tagTitleList"));
        JsonArray subjects = new JsonArray();
        if (p.has("subjects")) for (JsonElement e : p.getAsJsonArray("subjects")) subjects.add(e);
        info.add("subjectProductsList", subjects);
        if (p.has("subjects")) skuTypeLists(p, info);
        JsonObject d = new JsonObject();
        d.addProperty("skuType", str(p, "skuType"));
        d.add(str(p, "skuType").equals("2") ? "multipleInfo" : "singleInfo", info);
        return Reply.ok(d);
    }

    private List<JsonObject> commentsOf(Req q) {
        Set<String> ids = new LinkedHashSet<>();
        JsonElement list = q.body != null && q.body.isJsonObject() ? Store.get(q.body.getAsJsonObject(), "fkIdList") : null;
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("cProductComments")) if (ids.isEmpty() || ids.contains(str(c, "fkId"))) out.add(c);
        return out;
    }

    private Object productComments(Req q) {
        List<JsonObject> all = commentsOf(q);
        int page = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("pages", (all.size() + size - 1) / size);
        d.add("list", list);
        return Reply.ok(d);
    }

    private Object productCommentSummary(Req q) {
        List<JsonObject> all = commentsOf(q);
        double sum = 0;
        for (JsonObject c : all) sum += num(c, "score");
        JsonObject total = new JsonObject();
        total.addProperty("name", "");
        total.addProperty("avgScore", all.isEmpty() ? 0 : sum / all.size());
        total.addProperty("remarkCount", all.size());
        JsonArray a = new JsonArray();
        a.add(total);
        for (JsonObject item : st.table("cScoreItems")) {
            JsonObject r = new JsonObject();
            r.addProperty("name", str(item, "ScoreItemName"));
            r.addProperty("avgScore", all.isEmpty() ? 0 : sum / all.size());
            r.addProperty("remark", all.isEmpty() ? "" : "推荐");
            r.addProperty("remarkCount", all.size());
            a.add(r);
        }
        return Reply.ok(a);
    }

    /** Follows are the user's records in concernCourses (listed by Concern/GetPage). */
    private JsonObject follow(JsonObject u, String id) {
        for (JsonObject f : st.table("concernCourses")) if (str(f, Store.OWNER).equals(str(u, "UserName")) && str(f, "FKID").equals(id)) return f;
        return null;
    }

    private void addFollow(JsonObject u, String id, String title, int type) {
        JsonObject f = new JsonObject();
        f.addProperty(Store.OWNER, str(u, "UserName"));
        f.addProperty("FKID", id);
        f.addProperty("ConcernType", type);
        f.addProperty("content", title);
        st.table("concernCourses").add(f);
    }

    private JsonObject concern(JsonObject u, String id) {
        JsonObject d = new JsonObject();
        d.addProperty("username", str(u, "UserName"));
        d.addProperty("FKID", id);
        d.addProperty("ConcernType", 1);
        return d;
    }

    /** A coupon to claim as CouponInfoBean: how many were claimed, and whether by this user ("1"). */
    private JsonObject couponOf(Req q, JsonObject c) {
        JsonObject r = c.deepCopy();
        r.remove("productsIds");
        r.addProperty("receiveCount", String.valueOf(claims(c, null)));
        r.addProperty("isReceive", q.user() != null && claims(c, q.user()) > 0 ? "1" : "0");
        return r;
    }

    /** The coupons claimed from the batch: by the user, or by anyone when null. */
    private int claims(JsonObject c, JsonObject u) {
        int n = 0;
        for (JsonObject y : st.table("buyCoupons")) if (str(y, "bid").equals(str(c, "bid")) && (u == null || str(y, Store.OWNER).equals(str(u, "UserName")))) n++;
        return n;
    }

    /** yhq/receiveYhq: the user claims a coupon (bid) once, while any are left; it becomes an unused coupon of the wallet for the batch's products. */
    private Object receiveCoupon(Req q) {
        JsonObject u = q.needUser(), c = st.find("cCoupons", "bid", q.f("bid"));
        if (c == null) return Reply.fail(9, "优惠券不存在");
        if (claims(c, u) > 0) return Reply.fail(1, "您已领取过该优惠券");
        if (claims(c, null) >= num(c, "totalCount")) return Reply.fail(1, "优惠券已领完");
        StringBuilder scope = new StringBuilder();
        for (JsonElement id : c.getAsJsonArray("productsIds")) {
            JsonObject p = st.find("cProducts", "id", id.getAsString());
            if (p != null) scope.append(scope.length() == 0 ? "" : "、").append(str(p, "title"));
        }
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(c.get("expireTimeEnd").getAsLong()));
        st.table("buyCoupons").add(BuyRoutes.obj(Store.OWNER, str(u, "UserName"), "YhNumber", "YH" + st.nextId(), "bid", str(c, "bid"),
                "Title", "满" + str(c, "yhLimit") + "减" + str(c, "yhMoney"), "YhMoney", num(c, "yhMoney"), "YhLimit", num(c, "yhLimit"), "Unit", "元",
                "ExpireTime", end, "UseState", 1, "sysclassNames", scope.toString()));
        return Reply.ok("领取成功");
    }

    // ---- .NET course lists

    private JsonArray taocanOf(Req q, String subjectId) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.table("cTaocan")) if (subjectId.isEmpty() || str(t, "SubjectId").equals(subjectId)) a.add(taocan(q, t));
        return a;
    }

    /** A course row as the lists send it: its page (DetailUrl) on this server. */
    private static JsonObject taocan(Req q, JsonObject t) {
        JsonObject r = t.deepCopy();
        r.addProperty("DetailUrl", q.root() + "/" + str(t, "DetailUrl"));
        return r;
    }

    private Object courseIndex(Req q) {
        JsonObject d = new JsonObject();
        JsonArray lives = new JsonArray();
        for (JsonObject l : timeOrder()) {
            JsonObject t = new JsonObject();
            t.addProperty("ProductsId", str(l, "ProductsId"));
            t.addProperty("LiveActivityId", str(l, "LiveAcitivityId"));
            t.addProperty("Title", str(l, "ActivityTitle"));
            t.addProperty("Img", "");
            t.addProperty("IsBeingLive", num(l, "ClassHoursStatus") == 2);
            t.addProperty("IsFreeLive", Store.bool(l, "IsFree"));
            t.addProperty("Airtime", day(num(l, "DayOffset"), "yyyy-MM-dd") + " " + str(l, "LiveTime"));
            t.addProperty("Price", 0.0);
            lives.add(t);
        }
        d.add("LiveTaocan", lives);
        JsonArray types = new JsonArray();
        for (JsonObject ty : st.table("cTypes")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : st.table("cTaocan")) if (str(t, "TaocanTypeName").equals(str(ty, "title"))) list.add(taocan(q, t));
            if (list.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("TaocanTypeName", str(ty, "title"));
            g.add("CourseTaocanList", list);
            types.add(g);
        }
        d.add("CourseTaocanType", types);
        d.add("CourseConfig", new JsonArray());
        d.add("SysClassFastTrack", new JsonArray());
        d.add("SysClassTaocan", new JsonArray());
        return Reply.ok(d);
    }

    /** course/list: filtered by the searcher's TaocanType, sorted by ProOrder (1 price up, 2 price down, 3 most bought), paged. */
    private Object courseList(Req q) {
        String type = q.f("TaocanType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.table("cTaocan")) {
            JsonObject ty = st.find("cTypes", "title", str(t, "TaocanTypeName"));
            if (type.isEmpty() || type.equals("-1") || (ty != null && str(ty, "type").equals(type))) rows.add(t);
        }
        int order = q.i("ProOrder", 7);
        if (order == 1 || order == 2) rows.sort((a, b) -> Double.compare(a.get("CurrentPrice").getAsDouble(), b.get("CurrentPrice").getAsDouble()) * (order == 1 ? 1 : -1));
        if (order == 3) rows.sort((a, b) -> Integer.compare(num(b, "pBuy"), num(a, "pBuy")));
        int page = Math.max(1, q.i("pageIndex", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) a.add(taocan(q, rows.get(i)));
        return a.size() == 0 && page > 1 ? Reply.bean(9, "没有更多了", a) : Reply.ok(a);
    }

    private Object myCourses(Req q) {
        q.needUser();
        JsonArray a = new JsonArray();
        for (JsonObject t : st.table("cTaocan")) {
            if (!bought(q, str(t, "ProductsId"))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("ProductsId", str(t, "ProductsId"));
            c.addProperty("Title", str(t, "Title"));
            c.addProperty("Img", "");
            c.addProperty("ClassHoursCount", str(t, "ClassHoursCount"));
            c.addProperty("Progress", progressOf(q, str(t, "ProductsId")));
            c.add("Tags", new JsonArray());
            a.add(c);
        }
        return a.size() == 0 ? Reply.bean(9, "暂无课程", a) : Reply.ok(a);
    }

    // ---- chapter class hours

    private JsonArray classHourTree(String subjectId, String parent) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.table("cClassHours")) {
            if (!str(c, "ParentID").equals(parent) || (!subjectId.isEmpty() && !str(c, "SubjectId").equals(subjectId))) continue;
            JsonObject n = c.deepCopy();
            n.add("Children", classHourTree(subjectId, str(c, "Id")));
            a.add(n);
        }
        return a;
    }

    private List<JsonObject> history(Req q) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject u = q.user();
        if (u != null) for (JsonObject h : st.table("cHistory")) if (str(h, "UserName").equals(str(u, "UserName"))) out.add(h);
        return out;
    }

    private int seen(Req q, JsonObject hour) {
        for (JsonObject h : history(q)) if (str(h, "ClassHoursId").equals(str(hour, "Id"))) return Math.min(100, num(h, "Time") * 100 / Math.max(1, num(hour, "VideoLength")));
        return 0;
    }

    private int progressOf(Req q, String productId) {
        int n = 0, sum = 0;
        for (JsonObject c : st.table("cClassHours")) if (str(c, "ProductsId").equals(productId) && num(c, "Level") == 2) {
            n++;
            sum += seen(q, c);
        }
        return n == 0 ? 0 : sum / n;
    }

    /** The user's latest record of a class hour (the replays' records name lives). */
    private JsonObject lastStudy(JsonObject u) {
        JsonObject last = null;
        if (u != null) for (JsonObject h : st.table("cHistory")) if (str(h, "UserName").equals(str(u, "UserName")) && st.find("cClassHours", "Id", str(h, "ClassHoursId")) != null) last = h;
        return last;
    }

    private Object classHourStats(Req q) {
        int total = 0, done = 0, minutes = 0;
        for (JsonObject c : st.table("cClassHours")) {
            if (num(c, "Level") != 2 || !ofSubject(q, c)) continue;
            total++;
            int p = seen(q, c);
            if (p >= 90) done++;
            minutes += p * num(c, "VideoLength") / 100 / 60;
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalHoursCount", String.valueOf(total));
        d.addProperty("TotalHasHoursCount", String.valueOf(done));
        d.addProperty("TotalGraspCount", String.valueOf(total));
        d.addProperty("TotalHasGraspCount", String.valueOf(done));
        d.addProperty("StudyProgress", total == 0 ? 0 : done * 100 / total);
        d.addProperty("GraspProgress", total == 0 ? 0 : done * 100 / total);
        d.addProperty("PreviousYear", 0);
        d.addProperty("SectionYear", Calendar.getInstance().get(Calendar.YEAR));
        d.addProperty("TotalStudyMinuteCount", minutes);
        return Reply.ok(d);
    }

    /** The class hour is of the subject the request names (field or the app's subjectId header), or none is named. */
    private static boolean ofSubject(Req q, JsonObject hour) {
        String subject = q.p("subjectId", "SubjectId");
        return subject.isEmpty() || str(hour, "SubjectId").equals(subject);
    }

    /** Status per class hour for the user: 0 playable (free or bought), 5 to buy. */
    private int status(Req q, JsonObject hour) {
        return num(hour, "Status") == 5 && bought(q, str(hour, "ProductsId")) ? 0 : num(hour, "Status");
    }

    private boolean canPlay(Req q, JsonObject hour) {
        return hour != null && status(q, hour) == 0;
    }

    private Object classHourUsers(Req q) {
        JsonObject map = new JsonObject();
        for (JsonObject c : st.table("cClassHours")) {
            if (num(c, "Level") != 2 || !ofSubject(q, c)) continue;
            JsonObject u = new JsonObject();
            int p = seen(q, c);
            // The lists show play/download for 1 and hide the button for 0.
            u.addProperty("Status", canPlay(q, c) ? 1 : status(q, c));
            u.addProperty("Process", p);
            u.addProperty("ProcessInfo", p + "%");
            u.addProperty("Explain", "已学" + p + "%");
            u.addProperty("pBuyInfo", "");
            u.addProperty("watchNum", 0);
            map.add(str(c, "Id"), u);
        }
        JsonObject d = new JsonObject();
        d.add("UserDataInfo", map);
        return Reply.ok(d);
    }

    private Object playClassHour(Req q) {
        JsonObject c = st.find("cClassHours", "Id", q.f("classHoursId"));
        if (c == null) return Reply.fail(9, "课时不存在");
        JsonObject d = new JsonObject();
        d.addProperty("ClassHoursId", str(c, "Id"));
        d.addProperty("Title", str(c, "Title"));
        d.addProperty("cc_VideoId", str(c, "cc_VideoId"));
        d.addProperty("MP4Url", str(c, "MP4Url"));
        d.addProperty("Status", status(q, c));
        d.addProperty("FreePlayLength", num(c, "FreePlayLength"));
        d.addProperty("VideoLength", num(c, "VideoLength"));
        d.addProperty("LectureNotesH5", q.root() + "/m/handout/" + str(c, "Id"));
        JsonObject t = st.find("cTaocan", "ProductsId", str(c, "ProductsId"));
        d.addProperty("pBuyInfo", (t == null ? 0 : num(t, "pBuy")) + "人学习");
        for (JsonObject h : history(q)) if (str(h, "ClassHoursId").equals(str(c, "Id"))) d.addProperty("ClassHoursHistoryTimes", num(h, "Time"));
        d.addProperty("SectionYear", Calendar.getInstance().get(Calendar.YEAR));
        return Reply.ok(d);
    }

    private Object recordTime(Req q) {
        JsonObject u = q.needUser();
        String id = q.f("ClassHoursId");
        st.table("cHistory").removeIf(h -> str(h, "UserName").equals(str(u, "UserName")) && str(h, "ClassHoursId").equals(id));
        JsonObject h = new JsonObject();
        h.addProperty("UserName", str(u, "UserName"));
        h.addProperty("ClassHoursId", id);
        h.addProperty("Time", q.i("Time", 0));
        st.table("cHistory").add(h);
        return Reply.ok(q.i("Time", 0));
    }

    private JsonObject playData(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("title", str(c, "Title"));
        v.addProperty("courseTitle", str(st.find("cClassHours", "Id", str(c, "ParentID")), "Title"));
        v.addProperty("cc_VideoId", str(c, "cc_VideoId"));
        v.addProperty("ClassHoursId", str(c, "Id"));
        v.addProperty("VersionFlag", 0);
        v.addProperty("key", str(c, "SubjectId"));
        return v;
    }

    /** letv.ashx: play or download data of class hours (comma list); State 15 when one is not bought. */
    private Object letv(Req q) {
        JsonArray a = new JsonArray();
        for (String id : q.f("classHoursId", "ClassHoursId", "Ids", "id").split(",")) {
            JsonObject c = st.find("cClassHours", "Id", id.trim());
            if (c == null) continue;
            if (!canPlay(q, c)) return Reply.state(15, "请先购买课程", null);
            a.add(playData(c));
        }
        return a.size() == 0 ? Reply.state(0, "课时不存在", null) : Reply.state(1, "成功", a);
    }

    private Object downloadClassHours(Req q) {
        JsonArray a = new JsonArray();
        for (String id : q.f("Ids").split(",")) {
            JsonObject c = st.find("cClassHours", "Id", id.trim());
            if (c != null && canPlay(q, c)) a.add(playData(c));
        }
        JsonObject o = a.size() == 0 ? Reply.fail(9, "没有可下载的课时") : Reply.ok(a);
        o.addProperty("State", a.size() == 0 ? 0 : 1);
        return o;
    }

    private String cartIds(Req q) {
        StringBuilder b = new StringBuilder();
        JsonObject u = q.user();
        if (u != null) for (JsonObject p : st.table("cPurchases")) if (str(p, "UserName").equals(str(u, "UserName"))) b.append(str(p, "ProductsId")).append(',');
        return b.toString();
    }

    private Object handout(Req q) {
        JsonObject c = st.find("cClassHours", "Id", q.f("ClassHoursId"));
        if (c == null) return Reply.fail(9, "暂无讲义");
        JsonObject d = new JsonObject();
        d.addProperty("ClassHoursId", str(c, "Id"));
        d.addProperty("subjectId", str(c, "SubjectId"));
        d.addProperty("LectureNotesUrl", q.root() + "/m/handout/" + str(c, "Id"));
        d.addProperty("JiangYiHtml", handoutHtml(c));
        d.addProperty("IsGrasp", false);
        return Reply.ok(d);
    }

    private static String handoutHtml(JsonObject c) {
        return "<p>" + str(c, "Title") + " 讲义</p>";
    }

    /** MatrixAPP/SClasshourList: the chapter (Id) with its class hours, or the subject's catalogue. */
    private JsonObject chapterDetail(Req q) {
        JsonObject d = new JsonObject(), c = st.find("cClassHours", "Id", q.f("Id"));
        d.addProperty("Info", c == null ? "" : str(c, "Title"));
        d.add("Catalog", c == null ? classHourTree(q.f("SubjectId"), ROOT_ID) : classHourTree(q.f("SubjectId"), str(c, "Id")));
        d.addProperty("IsNeedToDestroy", false);
        d.addProperty("IsShowSuccess", false);
        d.addProperty("IsShowTest", false);
        return d;
    }

    private JsonArray recentHours(Req q, String courseId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.table("cClassHours")) {
            if (num(c, "Level") != 2 || !(str(c, "ParentID").equals(courseId) || str(c, "ProductsId").equals(courseId))) continue;
            JsonObject h = new JsonObject();
            h.addProperty("Id", str(c, "Id"));
            h.addProperty("ParentId", str(c, "ParentID"));
            h.addProperty("Title", str(c, "Title"));
            h.addProperty("ClassHoursStatus", canPlay(q, c) ? 5 : 1);
            h.addProperty("Progress", seen(q, c));
            h.addProperty("VideoLength", String.valueOf(num(c, "VideoLength")));
            h.addProperty("JiangYiH5", q.root() + "/m/handout/" + str(c, "Id"));
            h.addProperty("IsBuy", canPlay(q, c));
            // RecordAdapter reads it for a lesson not bought: sold alone only when its record says so
            h.addProperty("IsSupportSingleBuy", Store.bool(c, "IsSupportSingleBuy"));
            JsonObject cc = new JsonObject();
            cc.addProperty("CcVideoId", str(c, "cc_VideoId"));
            h.add("CcParameter", cc);
            a.add(h);
        }
        return a;
    }

    /** v2_Live_Video/GetPlayConfig: the product's catalogue and the class hour to play first. */
    private Object recordDetail(Req q) {
        String pid = q.f("ProductsId");
        JsonObject t = st.find("cTaocan", "ProductsId", pid);
        if (t == null) return Reply.fail(9, "课程不存在");
        boolean buy = bought(q, pid);
        JsonArray hours = recentHours(q, pid);
        JsonObject first = null;
        for (JsonElement h : hours) if (first == null || str(h.getAsJsonObject(), "Id").equals(q.f("Id"))) first = h.getAsJsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("Title", str(t, "Title"));
        d.addProperty("Price", t.get("CurrentPrice").getAsDouble());
        d.addProperty("IsBuyProducts", buy);
        d.addProperty("BuyType", buy ? 0 : 1);
        d.addProperty("ProductIntro", "<p>" + str(t, "Title") + "</p>");
        d.addProperty("Jiangyi", "");
        JsonObject play = new JsonObject();
        if (first != null) {
            play.addProperty("Id", str(first, "Id"));
            play.addProperty("Title", str(first, "Title"));
            play.addProperty("ClassHoursStatus", Store.bool(first, "IsBuy") ? 0 : 1);
            play.addProperty("Times", 0);
            play.add("CcParameter", first.get("CcParameter"));
        }
        d.add("CoursePlayClassHours", play);
        // The catalogue is a tree by ParentId (RecordContentsFragment): subject, then the course, then its class hours.
        for (JsonElement h : hours) h.getAsJsonObject().addProperty("ParentId", pid);
        JsonObject course = new JsonObject();
        course.addProperty("Id", pid);
        course.addProperty("ParentId", str(t, "SubjectId"));
        course.addProperty("Title", str(t, "Title"));
        course.add("RecentClassHours", hours);
        // RecordAdapter reads IsSpread on both: the product's subject opens by itself, and so does the course that holds the class hour to play.
        course.addProperty("IsSpread", first != null);
        JsonArray courses = new JsonArray();
        courses.add(course);
        JsonObject subject = new JsonObject();
        subject.addProperty("Id", str(t, "SubjectId"));
        subject.addProperty("ParentId", "0");
        subject.addProperty("Name", str(st.find("sysClass", "ID", str(t, "SubjectId")), "Name"));
        subject.addProperty("IsSpread", true);
        subject.add("Courses", courses);
        JsonArray subjects = new JsonArray();
        subjects.add(subject);
        d.add("Subjects", subjects);
        d.add("RecommendCourse", taocanOf(q, str(t, "SubjectId")));
        d.add("Gifts", new JsonArray());
        return Reply.ok(d);
    }

    // ---- reviews

    private List<JsonObject> estimatesOf(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.table("cEstimates")) if (str(e, "FKID").equals(q.f("FKID"))) out.add(e);
        return out;
    }

    private Object estimates(Req q) {
        List<JsonObject> all = estimatesOf(q);
        int page = Math.max(1, q.i("CurrentPage", 1)), size = Math.max(1, q.i("PageSize", 10));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) a.add(all.get(i));
        JsonObject o = a.size() == 0 ? Reply.bean(9, "暂无评论", a) : Reply.ok(a);
        o.add("PageInfo", Reply.pageInfo(page, size, all.size()));
        return o;
    }

    /** The overall row first (its count is the number of reviews), then one row per score item. */
    private Object estimateSummary(Req q) {
        List<JsonObject> all = estimatesOf(q);
        JsonArray a = new JsonArray();
        double total = 0;
        int scores = 0;
        for (JsonObject e : all) for (JsonElement s : e.getAsJsonArray("Scores")) {
            total += s.getAsJsonObject().get("Score").getAsDouble();
            scores++;
        }
        JsonObject overall = new JsonObject();
        overall.addProperty("ScoreItemID", "0");
        overall.addProperty("ScoreItemName", "综合评分");
        overall.addProperty("AvgScore", scores == 0 ? 0 : Math.round(total / scores * 10) / 10.0);
        overall.addProperty("RemarkCount", all.size());
        overall.addProperty("RemarkName", "");
        a.add(overall);
        for (JsonObject item : st.table("cScoreItems")) {
            double sum = 0;
            int n = 0;
            for (JsonObject e : all) for (JsonElement s : e.getAsJsonArray("Scores")) {
                if (!str(s.getAsJsonObject(), "ScoreItemID").equals(str(item, "ScoreItemID"))) continue;
                sum += s.getAsJsonObject().get("Score").getAsDouble();
                n++;
            }
            JsonObject r = item.deepCopy();
            r.addProperty("AvgScore", n == 0 ? 0 : sum / n);
            r.addProperty("RemarkCount", n);
            r.addProperty("RemarkName", n == 0 ? "" : sum / n >= 4 ? "推荐" : "还行");
            a.add(r);
        }
        return Reply.ok(a);
    }

    private Object insertEstimate(Req q) {
        JsonObject u = q.needUser();
        JsonObject d = q.data(), detail = d.has("CommentDetail") ? d.getAsJsonObject("CommentDetail") : d;
        if (str(detail, "CommentContent").trim().isEmpty()) return Reply.fail(1, "请填写评价内容");
        JsonObject e = new JsonObject();
        e.addProperty("FKID", str(detail, "FKID"));
        e.addProperty("ModuleId", num(detail, "ModuleId"));
        e.addProperty("UserName", str(u, "UserName"));
        e.addProperty("CommentContent", str(detail, "CommentContent"));
        e.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        e.addProperty("HeadPic", str(u, "HeadPic"));
        JsonArray scores = new JsonArray();
        JsonElement items = d.get("CommentItemDetails");
        if (items != null && items.isJsonArray()) for (JsonElement s : items.getAsJsonArray()) {
            JsonObject r = new JsonObject();
            r.addProperty("ScoreItemID", str(s.getAsJsonObject(), "ScoreItemID"));
            r.add("Score", new JsonPrimitive(s.getAsJsonObject().has("Score") ? s.getAsJsonObject().get("Score").getAsDouble() : 0));
            scores.add(r);
        }
        e.add("Scores", scores);
        st.table("cEstimates").add(0, e);
        return Reply.bean(0, "评价成功", null);
    }

    // ---- live

    private JsonObject toolBar() {
        JsonObject t = new JsonObject();
        t.addProperty("Tips", "名师直播");
        t.addProperty("Description", "每晚七点准时开讲");
        return t;
    }

    private JsonObject live(Req q, JsonObject l) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"LiveAcitivityId", "ProductsId", "ActivityTitle", "TeacherName", "TeacherPortrait", "LiveTime"}) r.addProperty(k, str(l, k));
        r.addProperty("LiveDate", day(num(l, "DayOffset"), "yyyy-MM-dd"));
        r.addProperty("date", day(num(l, "DayOffset"), "MM-dd"));
        int status = num(l, "ClassHoursStatus");
        if (status == 3 && appointment(q, str(l, "LiveAcitivityId")) != null) status = 4;
        r.addProperty("ClassHoursStatus", status);
        r.addProperty("CanReplay", num(l, "CanReplay"));
        r.addProperty("IsFree", Store.bool(l, "IsFree"));
        r.addProperty("IsBuy", Store.bool(l, "IsFree") || bought(q, str(l, "ProductsId")));
        r.addProperty("CanStudy", Store.bool(l, "IsFree") || bought(q, str(l, "ProductsId")));
        r.addProperty("AppointmentCount", num(l, "AppointmentCount"));
        r.addProperty("ViewCount", num(l, "ViewCount"));
        r.addProperty("IsRecommend", Store.bool(l, "IsRecommend"));
        r.addProperty("ProductsImg", "");
        return r;
    }

    /** The stored lives in time order: by day, then by the start of LiveTime. */
    private List<JsonObject> timeOrder() {
        List<JsonObject> rows = new ArrayList<>(st.table("cLives"));
        rows.sort(Comparator.comparingLong(l -> at(num(l, "DayOffset"), str(l, "LiveTime").split("-")[0])));
        return rows;
    }

    /** Lives whose day offset passes the test (null: all), in time order. */
    private JsonArray lives(Req q, java.util.function.IntPredicate when) {
        JsonArray a = new JsonArray();
        for (JsonObject l : timeOrder()) if (when == null || when.test(num(l, "DayOffset"))) a.add(live(q, l));
        return a;
    }

    /** LiveBean: the recommended lives (IsRecommend) in SelectedList, the others in LiveList, each grouped by day. */
    private JsonObject liveBean(JsonArray list) {
        JsonArray selected = new JsonArray(), others = new JsonArray();
        for (JsonElement e : list) (Store.bool(e.getAsJsonObject(), "IsRecommend") ? selected : others).add(e);
        JsonObject b = new JsonObject();
        b.add("LiveList", byDay(others));
        b.add("SelectedList", byDay(selected));
        return b;
    }

    /** The lives grouped by day, {LiveDate, List}. */
    private static JsonArray byDay(JsonArray list) {
        JsonArray days = new JsonArray();
        for (JsonElement e : list) {
            String date = str(e.getAsJsonObject(), "LiveDate");
            JsonObject day = null;
            for (JsonElement d : days) if (str(d.getAsJsonObject(), "LiveDate").equals(date)) day = d.getAsJsonObject();
            if (day == null) {
                day = new JsonObject();
                day.addProperty("LiveDate", date);
                day.add("List", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("List").add(e);
        }
        return days;
    }

    private Object liveList(Req q) {
        JsonObject d = new JsonObject();
        d.add("ToDayLive", liveBean(lives(q, o -> o == 0)));
        d.add("RcentLive", liveBean(lives(q, o -> o > 0)));
        JsonArray replay = new JsonArray();
        for (JsonObject l : timeOrder()) if (num(l, "CanReplay") == 1) replay.add(live(q, l));
        d.add("CanReplayList", liveBean(replay));
        d.add("ToolBar", toolBar());
        return Reply.ok(d);
    }

    private Object liveWeek(Req q) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 7; i++) {
            final int off = i;
            JsonArray list = lives(q, o -> o == off);
            JsonObject d = new JsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, i);
            d.addProperty("Today", i == 0);
            d.addProperty("HasLive", list.size() > 0);
            d.addProperty("Spread", i == 0);
            d.addProperty("Day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            d.addProperty("Week", i == 0 ? "今天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            d.add("List", list);
            a.add(d);
        }
        return Reply.ok(a);
    }

    /** LivingInfo: the room's CC parameters; the stream plays only when free or bought. */
    private Object livingInfo(Req q, String id, boolean legacy) {
        JsonObject l = st.find("cLives", "LiveAcitivityId", id);
        if (l == null) return legacy ? Reply.state(0, "直播不存在", null) : Reply.fail(9, "直播不存在");
        JsonObject t = st.find("cTaocan", "ProductsId", str(l, "ProductsId"));
        boolean buy = bought(q, str(l, "ProductsId"));
        JsonObject d = new JsonObject();
        d.addProperty("ID", id);
        d.addProperty("ActivityTitle", str(l, "ActivityTitle"));
        d.addProperty("TeacherName", str(l, "TeacherName"));
        d.addProperty("TeacherPortrait", str(l, "TeacherPortrait"));
        d.addProperty("ChatRoomId", str(l, "ChatRoomId"));
        d.addProperty("ProductsId", str(l, "ProductsId"));
        d.addProperty("LiveCourseID", str(l, "LiveCourseID"));
        d.addProperty("IsBuyProducts", buy);
        double price = t == null ? 0 : t.get("CurrentPrice").getAsDouble();
        // 0 bought, 1 free to enrol, 2 to order.
        d.addProperty("BuyType", buy ? 0 : price == 0 ? 1 : 2);
        d.addProperty("Price", price);
        d.addProperty("IsTrySee", !buy && !Store.bool(l, "IsFree"));
        // 0 offers the room's "share to listen free" dialog: to whom neither bought it nor has it free.
        d.addProperty("BuyLiveCourseStatus", buy || Store.bool(l, "IsFree") ? 1 : 0);
        d.addProperty("CanPlaySeconds", 300);
        d.addProperty("LiveType", num(l, "CanReplay") == 1 ? 2 : 1);
        d.addProperty("Status", num(l, "ClassHoursStatus"));
        // "MM-dd HH:mm": the live room puts the current year in front.
        d.addProperty("BeginTime", day(num(l, "DayOffset"), "MM-dd") + " " + str(l, "LiveTime").split("-")[0]);
        d.addProperty("EndTime", day(num(l, "DayOffset"), "MM-dd") + " " + str(l, "LiveTime").split("-")[1]);
        d.addProperty("Count", num(l, "ViewCount"));
        d.addProperty("MemberCount", num(l, "ViewCount"));
        d.addProperty("ProductIntro", "<p>" + str(l, "ActivityTitle") + "</p>");
        d.addProperty("IsAppointment", appointment(q, id) != null);
        JsonObject cc = new JsonObject();
        cc.addProperty("CcRoomId", num(l, "CanReplay") == 1 ? "" : str(l, "CcRoomId"));
        cc.addProperty("CcRecordId", str(l, "CcRecordId"));
        cc.addProperty("CcVideoId", str(l, "CcVideoId"));
        cc.addProperty("CcLiveId", id);
        JsonObject v = new JsonObject();
        v.addProperty("Activityid", id);
        v.addProperty("LiveActivityId", id);
        v.addProperty("ActivityStatus", num(l, "ClassHoursStatus"));
        v.add("CcParameter", cc);
        v.addProperty("VideoUnique", str(l, "CcVideoId"));
        JsonArray vi = new JsonArray();
        vi.add(v);
        d.add("VideoInfo", vi);
        d.add("RecommendCourse", taocanOf(q, str(l, "SubjectId")));
        JsonObject qr = new JsonObject();
        qr.addProperty("IsShow", false);
        d.add("QRCodeInfo", qr);
        return legacy ? Reply.state(1, "成功", d) : Reply.ok(d);
    }

    /** LiveActivity.ashx?t=getLiveActivitys: the lives of a VIP live course; LiveStatus 0 live, 1 booked, 2 to book, 3 replay. */
    private Object vipLives(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject l : timeOrder()) {
            if (!str(l, "LiveCourseID").equals(q.f("LiveCourseID"))) continue;
            String[] time = str(l, "LiveTime").split("-");
            JsonObject r = new JsonObject();
            r.addProperty("ID", str(l, "LiveAcitivityId"));
            r.addProperty("LiveCourseID", str(l, "LiveCourseID"));
            r.addProperty("ActivityTitle", str(l, "ActivityTitle"));
            r.addProperty("TeacherName", str(l, "TeacherName"));
            r.addProperty("TeacherPortrait", str(l, "TeacherPortrait"));
            r.addProperty("BeginTime", "/Date(" + at(num(l, "DayOffset"), time[0]) + ")/");
            r.addProperty("EndTime", "/Date(" + at(num(l, "DayOffset"), time[1]) + ")/");
            int status = num(l, "ClassHoursStatus");
            r.addProperty("LiveStatus", status == 2 ? 0 : status == 5 ? 3 : appointment(q, str(l, "LiveAcitivityId")) != null ? 1 : 2);
            r.addProperty("CanReplay", num(l, "CanReplay"));
            a.add(r);
        }
        return Reply.state(a.size() == 0 ? 0 : 1, a.size() == 0 ? "暂无直播" : "成功", a);
    }

    /** A VIP live course with NextTime: the start of its earliest live on air or to come ("/Date(ms)/"), "" when none is left. */
    private JsonObject vipCourse(JsonObject v) {
        JsonObject r = v.deepCopy();
        long next = Long.MAX_VALUE;
        for (JsonObject l : st.table("cLives")) {
            int status = num(l, "ClassHoursStatus");
            if (str(l, "LiveCourseID").equals(str(v, "Id")) && (status == 2 || status == 3)) next = Math.min(next, at(num(l, "DayOffset"), str(l, "LiveTime").split("-")[0]));
        }
        r.addProperty("NextTime", next == Long.MAX_VALUE ? "" : "/Date(" + next + ")/");
        return r;
    }

    /** Milliseconds of the day offset from today at the time "HH:mm". */
    private static long at(int offset, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.split(":")[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.split(":")[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A live of the live tab, for v2_Live/Appointment (StartRoutes): its count follows the user's booking; BeginTime from its day. */
    static JsonObject appointable(Store st, JsonObject user, String id, boolean add) {
        JsonObject l = st.find("cLives", "LiveAcitivityId", id);
        if (l == null) return null;
        boolean had = false;
        if (user.has("Appointments")) for (JsonElement e : user.getAsJsonArray("Appointments")) had |= e.getAsString().equals(id);
        if (had != add) l.addProperty("AppointmentCount", num(l, "AppointmentCount") + (add ? 1 : -1));
        JsonObject r = new JsonObject();
        r.addProperty("BeginTime", day(num(l, "DayOffset"), "yyyy-MM-dd") + " " + str(l, "LiveTime").split("-")[0] + ":00");
        return r;
    }

    /** Appointments are the ids in the user's Appointments list (as kept by v2_Live/Appointment). */
    private JsonElement appointment(Req q, String liveId) {
        JsonObject u = q.user();
        if (u != null && u.has("Appointments")) for (JsonElement e : u.getAsJsonArray("Appointments")) if (e.getAsString().equals(liveId)) return e;
        return null;
    }

    private boolean toggleAppointment(Req q, String liveId, boolean add) {
        JsonObject u = q.needUser();
        JsonObject l = st.find("cLives", "LiveAcitivityId", liveId);
        if (l == null) return false;
        JsonElement a = appointment(q, liveId);
        if (!u.has("Appointments")) u.add("Appointments", new JsonArray());
        if (add && a == null) {
            u.getAsJsonArray("Appointments").add(liveId);
            l.addProperty("AppointmentCount", num(l, "AppointmentCount") + 1);
        } else if (!add && a != null) {
            u.getAsJsonArray("Appointments").remove(a);
            l.addProperty("AppointmentCount", num(l, "AppointmentCount") - 1);
        }
        return true;
    }

    private Object appointLegacy(Req q) {
        boolean add = !q.f("t").equals("delete");
        if (!toggleAppointment(q, q.f("ActivityID"), add)) return Reply.state(0, "直播不存在", null);
        // Its callers send the same fields: PPLiveHomeAdapter (VIP lives) tells booked and cancelled apart by the request it
        // made and shows its word only on Message 成功; RecordAdapter reads no reply.
        return Reply.state(1, "成功", null);
    }

    // ---- older "my courses"

    private Object courseTree(Req q) {
        q.needUser();
        JsonArray a = new JsonArray();
        for (JsonObject ty : st.table("cTypes")) {
            JsonArray children = new JsonArray();
            for (JsonObject t : st.table("cTaocan")) if (str(t, "TaocanTypeName").equals(str(ty, "title")) && bought(q, str(t, "ProductsId"))) {
                JsonObject c = new JsonObject();
                c.addProperty("ProductId", str(t, "ProductsId"));
                c.addProperty("Title", str(t, "Title"));
                children.add(c);
            }
            if (children.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("Title", str(ty, "title"));
            g.add("Children", children);
            a.add(g);
        }
        return Reply.state(a.size() == 0 ? 0 : 1, a.size() == 0 ? "暂无课程" : "成功", a);
    }

    private Object courseHours(Req q) {
        q.needUser();
        JsonArray a = new JsonArray();
        int sort = 0;
        for (JsonObject c : st.table("cClassHours")) {
            if (num(c, "Level") != 2 || !str(c, "ProductsId").equals(q.f("CourseId"))) continue;
            JsonObject h = new JsonObject();
            h.addProperty("Id", str(c, "Id"));
            h.addProperty("Title", str(c, "Title"));
            h.addProperty("Sort", ++sort);
            h.addProperty("Status", canPlay(q, c) ? 1 : 0);
            a.add(h);
        }
        return Reply.state(a.size() == 0 ? 0 : 1, a.size() == 0 ? "暂无课时" : "成功", a);
    }

    // ---- self-study exams

    private JsonObject stCourse(Req q, JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("ProductsId", str(p, "Id"));
        c.addProperty("Title", str(p, "ProductsTitle"));
        c.addProperty("Img", str(p, "Img"));
        c.addProperty("Price", str(p, "Price"));
        c.addProperty("CurrentPrice", str(p, "CurrentPrice"));
        c.addProperty("Progress", stProgress(q, p));
        return c;
    }

    private int stProgress(Req q, JsonObject p) {
        int n = 0, done = 0;
        JsonObject u = q.user();
        for (JsonObject s : st.table("cStSections")) {
            if (!str(s, "ProductsId").equals(str(p, "Id"))) continue;
            n++;
            if (u != null) for (JsonObject r : st.table("cStStudy")) if (str(r, "SectionId").equals(str(s, "Id")) && str(r, Store.OWNER).equals(str(u, "UserName"))) done++;
        }
        return n == 0 ? 0 : done * 100 / n;
    }

    /** A catalogue row with the user's stored statuses: a point's StudyStatus, a chapter's mastered / to-revise counts; returns {mastered, to revise}. */
    private int[] stStatuses(Req q, JsonObject row) {
        int[] n = new int[2];
        if (!row.has("Children")) {
            JsonObject u = q.user(), r = null;
            if (u != null) for (JsonObject o : st.table("cStStudy")) if (str(o, "SectionId").equals(str(row, "Id")) && str(o, Store.OWNER).equals(str(u, "UserName"))) r = o;
            String status = r == null ? "" : str(r, "Status");
            row.addProperty("StudyStatus", status.equals("2") ? "已掌握" : status.equals("3") ? "需复习" : "未学习");
            if (status.equals("2")) n[0]++;
            if (status.equals("3")) n[1]++;
            return n;
        }
        for (JsonElement e : row.getAsJsonArray("Children")) {
            int[] c = stStatuses(q, e.getAsJsonObject());
            n[0] += c[0];
            n[1] += c[1];
        }
        row.addProperty("GraspCount", n[0]);
        row.addProperty("ReviseCount", n[1]);
        return n;
    }

    private JsonArray stRecommends() {
        JsonArray a = new JsonArray();
        for (JsonObject p : st.table("cStProducts")) {
            JsonObject r = new JsonObject();
            r.addProperty("ProductsId", str(p, "Id"));
            r.addProperty("Title", str(p, "ProductsTitle"));
            r.addProperty("Img", str(p, "Img"));
            r.addProperty("Price", str(p, "Price"));
            r.addProperty("CurrentPrice", str(p, "CurrentPrice"));
            a.add(r);
        }
        return a;
    }

    private Object stStudyPage(Req q) {
        JsonObject d = new JsonObject();
        for (JsonObject p : st.table("cStProducts")) if (bought(q, str(p, "Id"))) {
            JsonObject r = new JsonObject();
            r.addProperty("ProductsId", str(p, "Id"));
            r.addProperty("ProductsTitle", str(p, "ProductsTitle"));
            r.addProperty("Img", str(p, "Img"));
            r.addProperty("Progress", stProgress(q, p));
            r.addProperty("SectionTitle", str(st.find("cStSections", "ProductsId", str(p, "Id")), "SectionTile"));
            r.addProperty("SysClassId", str(p, "SysClassId"));
            d.add("Recent", r);
        }
        d.add("Recommend", stRecommends());
        return Reply.ok(d);
    }

    private Object stDetail(Req q) {
        JsonObject p = st.find("cStProducts", "Id", q.f("ProductsId", "productId", "Id"));
        if (p == null) return Reply.fail(9, "课程不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"ProductsTitle", "Img", "Price", "CurrentPrice", "Discount", "FreeStudySectionId"}) d.addProperty(k, str(p, k));
        d.addProperty("ProductIntroUrl", q.root() + "/" + str(p, "ProductIntroUrl"));
        d.addProperty("pBuy", num(p, "pBuy"));
        d.addProperty("IsBuy", bought(q, str(p, "Id")));
        d.addProperty("SectionCount", num(p, "SectionCount"));
        int progress = stProgress(q, p);
        d.addProperty("Progress", progress);
        d.addProperty("HasStudyCount", progress * num(p, "SectionCount") / 100);
        JsonObject last = null;
        JsonObject u = q.user();
        if (u != null) for (JsonObject r : st.table("cStStudy")) {
            JsonObject sec = st.find("cStSections", "Id", str(r, "SectionId"));
            if (sec != null && str(r, Store.OWNER).equals(str(u, "UserName")) && str(sec, "ProductsId").equals(str(p, "Id"))) last = r;
        }
        d.addProperty("LastStudySectionId", last == null ? "" : str(last, "SectionId"));
        return Reply.ok(d);
    }

    private Object stSection(Req q) {
        JsonObject s = st.find("cStSections", "Id", q.f("SectionId"));
        if (s == null) return Reply.fail(9, "知识点不存在");
        JsonObject p = st.find("cStProducts", "Id", str(s, "ProductsId"));
        if (!bought(q, str(p, "Id")) && !str(p, "FreeStudySectionId").equals(str(s, "Id"))) return Reply.fail(1, "请先参加课程");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"CourseTitle", "ChapterTile", "SectionTile", "Content"}) d.addProperty(k, str(s, k));
        d.addProperty("SectionDetailUrl", q.root() + "/m/stexams/section/" + str(s, "Id"));
        d.addProperty("SectionCount", num(p, "SectionCount"));
        int progress = stProgress(q, p);
        d.addProperty("Progress", progress);
        int grasp = 0, revise = 0;
        JsonObject u = q.user();
        if (u != null) for (JsonObject r : st.table("cStStudy")) {
            JsonObject sec = st.find("cStSections", "Id", str(r, "SectionId"));
            if (sec == null || !str(r, Store.OWNER).equals(str(u, "UserName")) || !str(sec, "ProductsId").equals(str(p, "Id"))) continue;
            if (str(r, "Status").equals("2")) grasp++;
            if (str(r, "Status").equals("3")) revise++;
        }
        d.addProperty("GraspCount", grasp);
        d.addProperty("ReviseCount", revise);
        d.addProperty("IsHasQuestion", Store.bool(s, "IsHasQuestion"));
        for (String k : new String[]{"Prev", "Next"}) {
            if (str(s, k).isEmpty()) continue;
            JsonObject n = new JsonObject();
            n.addProperty("SysClassId", str(s, k));
            n.addProperty("Status", bought(q, str(p, "Id")) || str(p, "FreeStudySectionId").equals(str(s, k)) ? 0 : 3);
            d.add(k, n);
        }
        d.add("QuestionHistory", new JsonArray());
        return Reply.ok(d);
    }

    private Object stCatalog(Req q) {
        JsonObject p = st.find("cStProducts", "Id", q.f("ProductsId"));
        if (p == null) return Reply.fail(9, "课程不存在");
        JsonObject d = new JsonObject(), prod = new JsonObject();
        prod.addProperty("ProductsId", str(p, "Id"));
        prod.addProperty("IsBuy", bought(q, str(p, "Id")));
        prod.addProperty("Price", str(p, "Price"));
        prod.addProperty("CurrentPrice", str(p, "CurrentPrice"));
        d.add("Products", prod);
        JsonArray cat = new JsonArray();
        for (JsonObject s : st.table("cStSections")) if (str(s, "ProductsId").equals(str(p, "Id"))) {
            JsonObject c = new JsonObject();
            c.addProperty("Id", str(s, "Id"));
            c.addProperty("ParentId", str(p, "Id"));
            c.addProperty("ProductsId", str(p, "Id"));
            c.addProperty("Title", str(s, "SectionTile"));
            c.addProperty("Status", bought(q, str(p, "Id")) ? 0 : 1);
            // the point's line under its title: the user's stored study state
            stStatuses(q, c);
            c.add("Message", c.remove("StudyStatus"));
            c.add("Children", new JsonArray());
            cat.add(c);
        }
        d.add("Catalog", cat);
        return Reply.ok(d);
    }

    // ---- materials

    private JsonObject materialOf(Req q, JsonObject m) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "title", "nowPrice", "oriPrice"}) r.addProperty(k, str(m, k));
        r.addProperty("readNum", num(m, "readNum"));
        r.addProperty("isBuy", bought(q, str(m, "id")) ? 1 : 0);
        r.addProperty("jiangYi", q.root() + "/" + str(m, "jiangYi"));
        return r;
    }

    /** The materials of the subject (all when empty), only the bought ones when mine. */
    private JsonArray materials(Req q, String subjectId, boolean mine) {
        JsonArray a = new JsonArray();
        for (JsonObject m : st.table("cMaterials")) {
            if ((!mine || bought(q, str(m, "id"))) && (subjectId.isEmpty() || subjectId.equals(str(m, "subjectId")))) a.add(materialOf(q, m));
        }
        return a;
    }

    private Object material(Req q) {
        JsonObject m = st.find("cMaterials", "id", q.f("id"));
        return m == null ? Reply.fail(9, "资料不存在") : Reply.ok(materialOf(q, m));
    }

    private JsonArray myMaterialClasses(Req q, String sysClassId) {
        q.needUser();
        JsonArray sources = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject f : st.table("cMaterialFiles")) {
            if (!bought(q, str(f, "ProductsId")) || !seen.add(str(f, "source"))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("source", str(f, "source"));
            s.addProperty("sourceName", str(f, "sourceName"));
            JsonArray types = new JsonArray();
            Set<String> typeSeen = new LinkedHashSet<>();
            for (JsonObject g : st.table("cMaterialFiles")) if (str(g, "source").equals(str(f, "source")) && bought(q, str(g, "ProductsId")) && typeSeen.add(str(g, "type"))) {
                JsonObject t = new JsonObject();
                t.addProperty("type", str(g, "type"));
                t.addProperty("typeName", str(g, "typeName"));
                types.add(t);
            }
            s.add("materialTypeList", types);
            sources.add(s);
        }
        JsonArray a = new JsonArray();
        if (sources.size() == 0 || (!sysClassId.isEmpty() && !sysClassId.equals("201"))) return a;
        JsonObject c = new JsonObject();
        c.addProperty("sysClassId", "201");
        c.addProperty("sysClassName", "初级会计职称");
        c.add("materialSourceList", sources);
        a.add(c);
        return a;
    }

    // ---- record catalogue and multi-subject SKU choices

    /** A course (cTaocan), self-study course (cStProducts) or VIP live course (cPPVip) as the cart lists a product (BuyRoutes.cartProduct), or null. */
    static JsonObject cartProduct(Store st, String id) {
        JsonObject t = st.find("cTaocan", "ProductsId", id), s = st.find("cStProducts", "Id", id), v = st.find("cPPVip", "Id", id);
        if (t == null && s == null && v == null) return null;
        String title = t != null ? str(t, "Title") : s != null ? str(s, "ProductsTitle") : str(v, "Title");
        JsonObject p = t != null ? t : s != null ? s : v;
        return BuyRoutes.obj("ProductId", id, "Title", title, "Image", str(p, "Img"), "Price", str(p, "Price"), "CurrentPrice", str(p, "CurrentPrice"));
    }

    /** v2_Live_Video/RecommendCourse: the subjects, courses and class hours of the product (ProductsId), as GetPlayConfig lists them. */
    private Object recordCatalogue(Req q) {
        JsonObject r = (JsonObject) recordDetail(q);
        if (!r.has("Data")) return r;
        JsonArray subjects = r.getAsJsonObject("Data").getAsJsonArray("Subjects");
        String expire = bought(q, q.f("ProductsId")) ? str(st.find("cTaocan", "ProductsId", q.f("ProductsId")), "ExpireTime") : "";
        for (JsonElement s : subjects) for (JsonElement c : s.getAsJsonObject().getAsJsonArray("Courses")) c.getAsJsonObject().addProperty("ExpireTime", expire);
        return Reply.ok(subjects);
    }

    /** A multi-subject product is bought whole (entireTypeProductsList: the product itself) or by subject (singleTypeProductsList: each subject's products). */
    private void skuTypeLists(JsonObject p, JsonObject info) {
        JsonArray entire = new JsonArray(), single = new JsonArray();
        entire.add(skuChoice(p, "全科"));
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("productsIdList")) {
                JsonObject one = st.find("cProducts", "id", id.getAsString());
                if (one != null) single.add(skuChoice(one, str(e.getAsJsonObject(), "subjectName")));
            }
        }
        info.add("entireTypeProductsList", entire);
        info.add("singleTypeProductsList", single);
    }

    private JsonObject skuChoice(JsonObject p, String subjectName) {
        JsonObject o = new JsonObject();
        o.addProperty("productsId", str(p, "id"));
        o.addProperty("subjectName", subjectName);
        o.addProperty("nowPrice", str(p, "nowPrice"));
        o.addProperty("oriPrice", str(p, "oriPrice"));
        o.addProperty("activityPrice", str(p, "nowPrice"));
        o.addProperty("activityFlag", "0");
        o.addProperty("activityStatus", "1");
        return o;
    }
}
