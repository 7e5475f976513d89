// Stand-in for the app's backend: routes of the profile part (profile and its edits, messages and
// notices, push-free read marks, privacy, feedback, teacher services, participation). Data:
// stubs/server/data/me.json (meNoticeGroups, meNotices, meAppMessages, meModules, meWorkTypes,
// meSchools, meFaculties, meCompanies, meSuggestionClasses, meInfoPermissions, mePages, meWechat); per-user
// state is kept on the user record (profile fields, read marks, privacy, update counts, points).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Serves the profile section's endpoints from the in-memory Store. register keeps the store and
 * server in fields and binds each path to a lambda or method, so it has to run before any handler
 * is called. Handlers answer from the Store's tables and keep per-user state as extra fields on
 * the user's JsonObject: the ReadNotices, ReadMessages and ClearedMessages id lists, which mark
 * fills without duplicates; UpdateCounts, which saveProfile bumps and updateCount reads; Privacy,
 * created on first access; and the JfLog points log. saveProfile appends to JfLog, and profile's
 * isScorePopup and lastWeekPoints both read its entries from the past seven days. lastWeekPoints
 * then stores ScorePopupSeen, so the popup flag drops to 0 until new points are logged.
 */
class MeRoutes implements StubServer.Routes {
    private static final int UPDATE_LIMIT = 3;
    private static final long WEEK = 7L * 24 * 3600 * 1000;
    private Store st;
    private StubServer srv;

    @Override
    public void register(StubServer s) {
        st = s.store;
        srv = s;
        // profile
        s.on("POST", ZTK + "user/getUserInfo", q -> Reply.ok(profile(q.needUser())));
        s.on("POST", ZTK + "user/updateUserInfoV486", this::saveProfile);
        s.on("POST", ZTK + "user/getUpdateCount", this::updateCount);
        s.on("POST", MVC + "v2_Users/UploadHeadPic", this::uploadHead);
        s.on("POST", ZTK + "common/vocationList", q -> Reply.ok(st.table("meWorkTypes")));
        s.on("POST", ZTK + "common/searchSchool", this::searchSchool);
        s.on("POST", ZTK + "common/searchCompany", q -> Reply.ok(named("meCompanies", q.f("name"))));
        s.on("POST", ZTK + "common/recommendSchool", q -> Reply.ok(named("meCompanies", "")));
        s.on("POST", ZTK + "common/faculty", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : st.table("meFaculties")) if (str(f, "schoolId").equals(q.f("schoolId"))) a.add(f);
            return Reply.ok(a);
        });
        s.on("POST", ZTK + "common/addSchool", q -> {
            String name = q.f("schoolName");
            if (name.isEmpty()) return Reply.fail(1, "学校名称不能为空");
            if (first("meSchools", "name", name) == null) st.table("meSchools").add(obj("id", st.nextId(), "name", name));
            return Reply.bean(0, "添加成功", null);
        });
        s.on("POST", MVC + "v2_Users/ChangePassword", this::changePassword);
        s.on("POST", MVC + "v2_Third/UnBind", this::unbindThird);
        // profile tab
        s.on("POST", MVC + "v2_Custom/GetCustomModule", q -> Reply.ok(st.table("meModules")));
        s.on("POST", TK + "AppUserState/GetAppUserState", this::userState);
        s.on("POST", TK + "AppUserState/GetAppUserParticipationState", this::userState);
        s.on("POST", ZTK + "wenda/unreadReportCount", q -> Reply.ok(myQuestions(str(q.needUser(), "UserName"), true).size()));
        s.on("POST", ZTK + "url/getComplaintUrl", q -> Reply.ok(q.root() + WAP + "complaint.html"));
        s.on("*", WAP + "complaint.html", q -> "<html><body><h3>投诉与建议</h3></body></html>");
        s.on("POST", ZTK + "mine/tipMsgPop", this::tips);
        s.on("POST", ZTK + "member/vipUpGradePop", this::vipGradePop);
        s.on("POST", MVC + "JFA/JFPreWeek", this::lastWeekPoints);
        // notices (Java-style) and app messages (legacy TK)
        s.on("POST", ZTK + "userMessage/messageGroupList", this::noticeGroups);
        s.on("POST", ZTK + "userMessage/listNoticeMessage", this::noticeList);
        s.on("POST", ZTK + "userMessage/readMessage", this::readNotices);
        s.on("POST", TK + "AppUserMessage/GetList", this::messageList);
        s.on("POST", TK + "AppUserMessage/SetRead", this::messageRead);
        s.on("POST", TK + "AppUserMessage/Clear", this::messageClear);
        s.on("POST", TK + "AppUserMessage/GetDetail", this::messageDetail);
        // privacy, permissions, account cancellation code
        s.on("GET", MVC + "JFA/GetPrivacy", q -> Reply.ok(privacy(q.needUser())));
        s.on("POST", MVC + "JFA/Privacy", q -> {
            JsonObject p = privacy(q.needUser());
            for (String k : new String[]{"StudyStatistics", "StudyRecently", "Answers", "Invitation"}) if (!q.f(k).isEmpty()) p.addProperty(k, q.i(k, 0));
            return Reply.ok(p);
        });
        s.on("POST", ZTK + "user/infoPermissionList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : st.table("meInfoPermissions")) {
                JsonObject c = g.deepCopy();
                for (JsonElement e : c.getAsJsonArray("infoList")) {
                    JsonObject i = e.getAsJsonObject();
                    if (str(i, "jumpUrl").startsWith("wap/")) i.addProperty("jumpUrl", q.root() + "/" + str(i, "jumpUrl"));
                }
                a.add(c);
            }
            return Reply.ok(a);
        });
        // the agreements (appconfig.json PrivacyProtocol, RegistrationAgreement) and the share list: plain pages, looked up when asked for
        s.page(q -> {
            JsonObject p = q.path.toLowerCase(Locale.ROOT).startsWith(WAP) ? st.find("mePages", "path", q.path.substring(WAP.length())) : null;
            return p == null ? null : Reply.page(str(p, "title"), str(p, "html"));
        });
        s.on("POST", ZTK + "common/verifyCode", this::verifyCode);
        // what the account's cancellation stands at (ApiService2.getMemberInfo sends no fields: it only asks)
        s.on("POST", ZTK + "user/cancellationAccount", q -> {
            JsonObject u = q.needUser();
            return Reply.ok(obj("userName", str(u, "UserName"), "mobile", str(u, "Mobile"), "isCancelApplied", Store.bool(u, "CancelApplied") ? 1 : 0));
        });
        // feedback
        s.on("*", APP + "suggestion.ashx?t=getclass", q -> Reply.state(1, "成功", st.obj("meSuggestionClasses")));
        s.on("*", APP + "suggestion.ashx?t=add", this::addSuggestion);
        // teacher services and participation
        s.on("POST", MVC + "v2_Users/GetUserWchat", q -> {
            JsonObject w = first("meWechat", "Scene", q.f("Scene"));
            if (w == null && !st.table("meWechat").isEmpty()) w = st.table("meWechat").get(0);
            return w == null ? Reply.fail(9, "暂无老师") : Reply.ok(w);
        });
        s.on("*", WAP + "consult.html", q -> "<html><body><h3>在线咨询</h3></body></html>");
        s.on("*", APP + "wenda.ashx?t=userq", q -> asks(q, true));
        s.on("*", APP + "wenda.ashx?t=usera", q -> asks(q, false));
    }

    // ---- profile: the user record's fields in the camelCase the Java endpoints use

    private JsonObject profile(JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("userName", str(u, "UserName"));
        p.addProperty("nickName", str(u, "NickName"));
        p.addProperty("headPic", str(u, "HeadPic"));
        p.addProperty("mobile", str(u, "Mobile"));
        p.addProperty("sex", str(u, "Sex"));
        p.addProperty("isVisitorLogin", Store.bool(u, "IsVisitor") ? "1" : "0");
        p.addProperty("isBindWeiXin", third(u, "qqweixin") == null ? "0" : "1");
        JsonObject th = third(u, "qqweixin");
        p.addProperty("thUserName", th == null ? "" : str(th, "ThUserName"));
        p.addProperty("thAccount", th == null ? "" : str(th, "ThAccount"));
        int edu = num(u, "Education");
        p.addProperty("education", edu == 0 ? "" : String.valueOf(edu));
        JsonObject e = first("educations", "Id", String.valueOf(edu));
        p.addProperty("educationName", e == null ? "" : str(e, "Title"));
        for (String k : new String[]{"graduateSchool", "schoolId", "schoolName", "facultyId", "facultyName", "workCompany",
                "vocation", "cityId", "provinceId", "areaName", "globalSign"}) {
            p.addProperty(k, str(u, k));
        }
        p.addProperty("birthday", Store.get(u, "birthday") == null ? 0L : Long.parseLong(str(u, "birthday")));
        p.addProperty("examTime", Store.get(u, "examTime") == null ? 0L : Long.parseLong(str(u, "examTime")));
        p.addProperty("vipLevel", num(u, "VipLevel"));
        p.addProperty("isVip", num(u, "VipLevel") > 0 ? 1 : 0);
        p.addProperty("isHasVipService", num(u, "IsHasVipService"));
        // 1 while points of the last week are in the log that the week's points card (JFPreWeek) has not yet shown
        long seen = Math.max(System.currentTimeMillis() - WEEK, Store.get(u, "ScorePopupSeen") == null ? 0L : Long.parseLong(str(u, "ScorePopupSeen")));
        int popup = 0;
        if (u.has("JfLog")) for (JsonElement l : list(u, "JfLog")) if (Long.parseLong(str(l.getAsJsonObject(), "TimeInfo")) > seen) popup = 1;
        p.addProperty("isScorePopup", popup);
        // the share of the fields that ChangeUserInfoActivity.checkProfileComplete asks for
        int filled = 0;
        for (String k : new String[]{"headPic", "nickName", "sex", "educationName", "graduateSchool", "vocation", "workCompany", "provinceId"}) {
            if (!str(p, k).isEmpty()) filled++;
        }
        if (p.get("birthday").getAsLong() != 0) filled++;
        if (p.get("examTime").getAsLong() != 0) filled++;
        p.addProperty("completionRate", filled * 10);
        return p;
    }

    /**
     * Saves the fields sent; an item filled for the first time with a real value (not empty, 暂不透露 or -1) earns 10 points (jfNum).
     * The region is one item: its city (cityId) is sent with its province (proviceId), which counts it.
     */
    private Object saveProfile(Req q) throws Exception {
        JsonObject u = q.needUser(), d = q.data();
        int points = 0;
        for (String key : d.keySet()) {
            String v = str(d, key), k = key.toLowerCase(Locale.ROOT);
            boolean unset = v.isEmpty() || v.equals("暂不透露") || v.equals("-1");
            String field;
            switch (k) {
                case "nickname": field = "NickName"; break;
                case "headpic": field = "HeadPic"; break;
                case "sex": field = "Sex"; break;
                case "education": field = "Education"; break;
                case "proviceid": field = "provinceId"; break;
                case "birthday":
                case "examtime":
                    field = k.equals("birthday") ? "birthday" : "examTime";
                    v = unset ? "0" : String.valueOf(new SimpleDateFormat(k.equals("birthday") ? "yyyy-MM-dd" : "yyyy-MM").parse(v).getTime());
                    break;
                default:
                    field = key;
            }
            if (str(u, field).isEmpty() && !unset && !k.equals("cityid")) points += 10;
            if (field.equals("Education")) {
                u.addProperty("Education", unset || !v.matches("\\d+") ? 0 : Integer.parseInt(v));
            } else {
                u.addProperty(field, unset && !field.equals("birthday") && !field.equals("examTime") ? "" : v);
            }
            counted(u, k);
        }
        if (!str(d, "schoolId").isEmpty()) {
            JsonObject school = first("meSchools", "id", str(d, "schoolId"));
            u.addProperty("schoolName", school == null ? "" : str(school, "name"));
            u.addProperty("graduateSchool", str(u, "schoolName"));
        }
        if (!str(d, "graduateSchool").isEmpty()) u.addProperty("schoolName", str(u, "graduateSchool"));
        if (!str(d, "facultyId").isEmpty()) {
            JsonObject f = first("meFaculties", "id", str(d, "facultyId"));
            u.addProperty("facultyName", f == null ? "" : str(f, "name"));
        }
        if (!str(d, "cityId").isEmpty()) u.addProperty("areaName", areaName(str(d, "proviceId"), str(d, "cityId")));
        if (points > 0) {
            JsonArray log = list(u, "JfLog");
            log.add(obj("Title", "完善个人资料", "JiFen", String.valueOf(points), "TimeInfo", String.valueOf(System.currentTimeMillis())));
        }
        return Reply.bean(0, "保存成功", obj("defaultImg", "", "jfNum", points));
    }

    /** updateItem 4 education, 5 school, 6 company, 11 faculty: UPDATE_LIMIT changes each. */
    private Object updateCount(Req q) {
        JsonObject u = q.needUser();
        int left = UPDATE_LIMIT - num(counts(u), q.f("updateItem"));
        return Reply.ok(obj("isCanUpdate", left > 0 ? "1" : "0",
                "promptContent", left > 0 ? "该信息每年最多修改" + UPDATE_LIMIT + "次，您还可以修改" + left + "次" : "该信息本年度修改次数已用完"));
    }

    private void counted(JsonObject u, String key) {
        String item = key.equals("education") ? "4" : key.equals("schoolid") || key.equals("graduateschool") ? "5"
                : key.equals("workcompany") ? "6" : key.equals("facultyid") ? "11" : "";
        if (!item.isEmpty()) counts(u).addProperty(item, num(counts(u), item) + 1);
    }

    private JsonObject counts(JsonObject u) {
        if (!u.has("UpdateCounts")) u.add("UpdateCounts", new JsonObject());
        return u.getAsJsonObject("UpdateCounts");
    }

    private Object uploadHead(Req q) {
        q.needUser();
        if (q.files.isEmpty()) return Reply.fail(1, "请选择图片");
        byte[] image = q.files.get(0);
        String path = WAP + "head/" + st.nextId() + ".jpg";
        srv.on("GET", path, g -> image);
        return Reply.bean(0, "上传成功", q.root() + path);
    }

    private Object searchSchool(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : named("meSchools", q.f("name"))) rows.add(e.getAsJsonObject());
        int page = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) a.add(rows.get(i));
        return Reply.ok(obj("total", rows.size(), "pageNum", page, "pageSize", size, "size", a.size(),
                "pages", (rows.size() + size - 1) / size, "list", a));
    }

    private Object changePassword(Req q) {
        JsonObject u = q.needUser();
        if (!q.f("Password1").equals(q.f("Password2"))) return Reply.fail(1, "两次输入的密码不一致");
        if (q.f("Password1").length() < 6) return Reply.fail(1, "密码至少6位");
        if (!st.useSms(q.f("Mobile"), q.f("Code"))) return Reply.fail(1, "验证码错误");
        u.addProperty("Password", q.f("Password1"));
        return Reply.bean(0, "修改成功", "修改成功");
    }

    private Object unbindThird(Req q) {
        JsonObject u = q.needUser(), th = third(u, q.f("ThirdSign"));
        JsonObject r = new JsonObject();
        if (th == null) {
            r.addProperty("State", 0);
            r.addProperty("Message", "未绑定该账号");
        } else {
            u.getAsJsonArray("Third").remove(th);
            r.addProperty("State", 1);
            r.addProperty("Message", "解绑成功");
        }
        r.addProperty("ResultCode", 0);
        return r;
    }

    private Object verifyCode(Req q) {
        JsonObject u = q.needUser();
        if (!st.useSms(str(u, "Mobile"), q.f("code"))) return Reply.bean(1, "验证码错误", "验证码错误");
        if (q.f("type").equals("1")) u.addProperty("CancelApplied", true);
        return Reply.bean(0, "成功", "注销申请已提交");
    }

    // ---- profile tab badges, tips, grade, points

    private Object userState(Req q) {
        JsonObject u = who(q);
        String me = str(u, "UserName");
        int unpaid = 0;
        for (JsonObject o : st.visible("buyOrders", u)) if (str(o, Store.OWNER).equals(me) && num(o, "OrderStatus") == 0) unpaid++;
        JsonObject d = new JsonObject();
        d.add("Question", count(myQuestions(me, true).size()));
        d.add("Answer", count(myAnswers(me).size()));
        d.add("Analysis", count(0));
        d.add("AppUserState", count(unreadMessages(u, 0)));
        d.add("Inform", count(unreadNotices(u, -1)));
        d.add("Message", count(unreadMessages(u, 1)));
        d.add("Order", count(unpaid));
        return Reply.ok(d);
    }

    private JsonObject count(int n) {
        return obj("ShowState", n > 0 ? 2 : 0, "Count", n);
    }

    private Object tips(Req q) {
        JsonObject u = q.needUser();
        String me = str(u, "UserName");
        List<JsonObject> orders = st.visible("buyOrders", u);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (!str(o, Store.OWNER).equals(me)) continue;
            if (!q.f("orderNumber").isEmpty() && !q.f("orderNumber").equals(str(o, "OrderNumber"))) continue;
            // The tip types of the app's dialog: 1 去签署 (protocol page), 2 and 3 去填写 (invoice / address form).
            JsonObject tip = BuyRoutes.tip(st, o);
            if (tip == null) continue;
            return Reply.ok(obj("orderNumber", str(o, "OrderNumber"), "tipMsg", str(tip, "tipMsg"), "tipMsgType", num(tip, "tipMsgType"),
                    "tipMsgTypeName", num(tip, "tipMsgType") == 1 ? "去签署" : "去填写", "userName", me));
        }
        return Reply.fail(9, "暂无提示");
    }

    private Object vipGradePop(Req q) {
        JsonObject u = q.needUser();
        int cur = num(u, "VipLevel"), seen = num(u, "VipLevelSeen");
        u.addProperty("VipLevelSeen", cur);
        return Reply.ok(obj("isPop", cur > seen ? 1 : 0, "curVipLevel", cur, "oldVipLevel", seen,
                "title", "会员等级提升", "detail", "恭喜您升级为VIP" + cur));
    }

    private Object lastWeekPoints(Req q) {
        JsonObject u = q.needUser();
        long since = System.currentTimeMillis() - WEEK;
        int sum = 0;
        JsonArray week = new JsonArray();
        for (JsonElement e : list(u, "JfLog")) {
            if (Long.parseLong(str(e.getAsJsonObject(), "TimeInfo")) < since) continue;
            sum += num(e.getAsJsonObject(), "JiFen");
            week.add(e);
        }
        if (sum == 0) return Reply.fail(9, "上周暂无积分");
        u.addProperty("ScorePopupSeen", String.valueOf(System.currentTimeMillis()));
        return Reply.ok(obj("JiFenSum", String.valueOf(sum), "DateInfo", "近7天", "TopMessage", "上周共获得" + sum + "积分",
                "TwoMessage", "继续学习可获得更多积分", "JFDetailList", week));
    }

    // ---- notices (groups, list, read marks kept on the user as ReadNotices)

    /** Each group's newest entry and unread count, from what its row opens: 活动通知 (6) the app messages of Type 0, the others their notices. */
    private Object noticeGroups(Req q) throws Exception {
        JsonObject u = q.needUser();
        JsonArray a = new JsonArray();
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject g : st.table("meNoticeGroups")) {
            int type = num(g, "groupType");
            String content = "";
            long last = 0;
            for (JsonObject n : notices(type)) {
                long sent = Long.parseLong(str(n, "sendTime"));
                if (sent > last) {
                    last = sent;
                    content = str(n, "content");
                }
            }
            if (type == 6) {
                for (JsonObject m : messages(u, 0)) {
                    long sent = at.parse(str(m, "MessageCreateTime")).getTime();
                    if (sent > last) {
                        last = sent;
                        content = str(m, "Title");
                    }
                }
            }
            a.add(obj("groupType", type, "icon", str(g, "icon"), "title", str(g, "title"), "content", content, "sendTime", last,
                    "unreadNum", type == 6 ? unreadMessages(u, 0) : unreadNotices(u, type)));
        }
        return Reply.ok(a);
    }

    private Object noticeList(Req q) {
        JsonObject u = q.needUser();
        List<JsonObject> rows = notices(q.i("groupType", -1));
        rows.sort((x, y) -> Long.compare(Long.parseLong(str(y, "sendTime")), Long.parseLong(str(x, "sendTime"))));
        int page = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject n = rows.get(i).deepCopy();
            n.addProperty("readFlag", read(u, "ReadNotices", str(n, "id")) ? 1 : 0);
            a.add(n);
        }
        return Reply.ok(obj("list", a));
    }

    private Object readNotices(Req q) {
        JsonObject u = q.needUser();
        boolean all = q.f("isReadAll").equals("1");
        int type = q.i("groupType", -1);
        String id = q.f("messageId");
        for (JsonObject n : notices(-1)) {
            if (all || str(n, "id").equals(id) || (id.isEmpty() && num(n, "groupType") == type)) mark(u, "ReadNotices", str(n, "id"));
        }
        if (all) for (JsonObject m : messages(u, 0)) mark(u, "ReadMessages", str(m, "Id")); // 活动通知's row counts these
        return Reply.bean(0, "成功", "成功");
    }

    private List<JsonObject> notices(int groupType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.table("meNotices")) if (groupType < 0 || num(n, "groupType") == groupType) out.add(n);
        return out;
    }

    private int unreadNotices(JsonObject u, int groupType) {
        int n = 0;
        for (JsonObject r : notices(groupType)) if (!read(u, "ReadNotices", str(r, "id"))) n++;
        return n;
    }

    // ---- app messages (legacy AppUserMessage: Type 0 activity notices, 1 system messages)

    private Object messageList(Req q) {
        JsonObject u = who(q);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(u, q.i("Type", 0))) {
            JsonObject r = m.deepCopy();
            r.addProperty("IsRead", read(u, "ReadMessages", str(m, "Id")) ? 1 : 0);
            r.addProperty("Username", str(u, "UserName"));
            rows.add(r);
        }
        return Handlers.page(q, rows);
    }

    /** Data is one message id, or an exam id (all messages read). */
    private Object messageRead(Req q) {
        JsonObject u = who(q);
        String data = q.f("Data");
        boolean one = first("meAppMessages", "Id", data) != null;
        for (JsonObject m : st.table("meAppMessages")) if (!one || str(m, "Id").equals(data)) mark(u, "ReadMessages", str(m, "Id"));
        return Reply.bean(0, "成功", null);
    }

    private Object messageClear(Req q) {
        JsonObject u = who(q);
        for (JsonObject m : messages(u, q.i("Type", 0))) mark(u, "ClearedMessages", str(m, "Id"));
        return Reply.bean(0, "清空成功", null);
    }

    private Object messageDetail(Req q) {
        JsonObject m = first("meAppMessages", "Id", q.f("Data"));
        if (m == null) return Reply.fail(9, "通知不存在");
        JsonObject u = q.user();
        if (u != null) mark(u, "ReadMessages", str(m, "Id"));
        return Reply.ok(obj("Title", str(m, "Title"), "MessageCreateTime", str(m, "MessageCreateTime"), "MessContent", str(m, "MessContent")));
    }

    private List<JsonObject> messages(JsonObject u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("meAppMessages")) {
            if (num(m, "Type") == type && !read(u, "ClearedMessages", str(m, "Id"))) out.add(m);
        }
        return out;
    }

    private int unreadMessages(JsonObject u, int type) {
        int n = 0;
        for (JsonObject m : messages(u, type)) if (!read(u, "ReadMessages", str(m, "Id"))) n++;
        return n;
    }

    // ---- privacy, feedback

    private JsonObject privacy(JsonObject u) {
        if (!u.has("Privacy")) u.add("Privacy", obj("StudyStatistics", 0, "StudyRecently", 0, "Answers", 0, "Invitation", 0));
        return u.getAsJsonObject("Privacy");
    }

    private Object addSuggestion(Req q) {
        JsonObject u = who(q);
        if (q.f("Title").isEmpty()) return Reply.state(0, "意见标题不能为空", null);
        JsonObject r = obj("ID", st.nextId(), "Title", q.f("Title"), "Content", q.f("Content"), "Type", q.i("Type", 0),
                "CreateTime", q.f("CreateTime"));
        r.addProperty(Store.OWNER, str(u, "UserName"));
        st.table("meSuggestions").add(r);
        return Reply.state(1, "提交成功", str(r, "ID"));
    }

    // ---- participation: the user's questions and answers in the community Q&A (wenda, wendaComments)

    private Object asks(Req q, boolean questions) {
        JsonObject u = who(q);
        String me = str(u, "UserName");
        JsonArray a = new JsonArray();
        for (JsonObject w : questions ? myQuestions(me, false) : myAnswers(me)) {
            JsonArray answers = new JsonArray();
            // the best answer is the teacher's: only the asker's own list shows it
            if (questions && !str(w, "reportContent").isEmpty()) answers.add(obj("CreateTime", time(str(w, "reportTime")), "aContent", str(w, "reportContent"), "Best", true));
            for (JsonObject c : st.table("wendaComments")) {
                if (!str(c, "wendaId").equals(str(w, "wendaId")) || (!questions && !str(c, "userName").equals(me))) continue;
                answers.add(obj("CreateTime", time(str(c, "time")), "aContent", str(c, "commentContent"), "Best", false));
            }
            a.add(obj("UserName", str(w, "userName"), "CreateTime", time(str(w, "createTime")), "qTitle", str(w, "wendaContent"),
                    "Status", str(w, "reportContent").isEmpty() ? 1 : 0, "Answerlist", answers));
        }
        return a.size() == 0 ? Reply.state(0, "暂无数据", a) : Reply.state(1, "成功", a);
    }

    private List<JsonObject> myQuestions(String me, boolean answeredOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.table("wenda")) {
            if (str(w, "userName").equals(me) && (!answeredOnly || !str(w, "reportContent").isEmpty())) out.add(w);
        }
        return out;
    }

    private List<JsonObject> myAnswers(String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.table("wenda")) {
            for (JsonObject c : st.table("wendaComments")) {
                if (str(c, "wendaId").equals(str(w, "wendaId")) && str(c, "userName").equals(me)) {
                    out.add(w);
                    break;
                }
            }
        }
        return out;
    }

    // ---- helpers

    /** The signed-in user, or (legacy bodies without a token header) the user named in the request. */
    private JsonObject who(Req q) {
        JsonObject u = q.user();
        if (u == null) u = st.find("users", "UserName", q.p("Username", "UserName", "username"));
        if (u == null) u = q.needUser();
        return u;
    }

    private JsonObject third(JsonObject u, String sign) {
        if (!u.has("Third")) return null;
        for (JsonElement e : u.getAsJsonArray("Third")) if (str(e.getAsJsonObject(), "ThirdSign").equals(sign)) return e.getAsJsonObject();
        return null;
    }

    private String areaName(String provinceId, String cityId) {
        for (JsonObject p : st.table("areas")) {
            for (JsonElement c : p.getAsJsonArray("Children")) {
                if (str(c.getAsJsonObject(), "Id").equals(cityId)) return str(p, "Name") + " " + str(c.getAsJsonObject(), "Name");
            }
            if (str(p, "Id").equals(provinceId)) return str(p, "Name");
        }
        return "";
    }

    private JsonArray named(String table, String keyword) {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.table(table)) if (keyword.isEmpty() || str(r, "name").contains(keyword)) a.add(r);
        return a;
    }

    private JsonObject first(String table, String field, String value) {
        return st.find(table, field, value);
    }

    private static JsonArray list(JsonObject u, String field) {
        if (!u.has(field)) u.add(field, new JsonArray());
        return u.getAsJsonArray(field);
    }

    private static boolean read(JsonObject u, String field, String id) {
        for (JsonElement e : list(u, field)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static void mark(JsonObject u, String field, String id) {
        if (!read(u, field, id)) list(u, field).add(id);
    }

    private static String time(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** A JSON object from name/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Reply.tree(kv[i + 1]));
        return o;
    }
}
