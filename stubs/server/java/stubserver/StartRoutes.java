// Stand-in for the app's backend: routes of start-up and sign-in (config, push tags, login, SMS,
// third party, registration, exam/subject lists, regions and education, main screen, share and official-account
// pages, ads and activities of the app's screens). Data: users, device, appConfig, protocols (appconfig.json), sysClass (exams.json), areas, educations (regions.json), start.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.StubServer.*;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

class StartRoutes implements StubServer.Routes {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String[] MVC_ZTK = {MVC, ZTK};
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        // start-up
        s.on("POST", CFG + "api/v2_Service/GetAppConfig", this::appConfig);
        s.on("POST", ZTK + "common/getJpushTags", this::pushTags);
        s.on("*", API + "app/JPushTags.ashx", this::pushDevice);
        s.on("GET", MVC + "STExams/GetProtocolHTML", q -> {
            JsonObject p = st.find("protocols", "ID", q.f("id"));
            return p == null ? Reply.fail(9, "协议不存在") : Reply.ok(p);
        });
        // sign-in: the v2 paths answer BaseBean<DynamicLoginData>, user.ashx / third.ashx the State form
        s.on("POST", MVC_ZTK, "v2_Users/Login", q -> signedIn(q, passwordUser(q), "登录成功"));
        s.on("*", APP + "user.ashx?t=login", q -> signedIn(q, passwordUser(q), "登录成功"));
        s.on("POST", MVC_ZTK, "v2_Users/VisitorLogin", this::visitor);
        s.on("POST", MVC_ZTK, "v2_Users/GetMobileCode", this::mobileCode);
        s.on("POST", ZTK + "common/sendSms", q -> {
            st.sendSms(mobile(q));
            return Reply.bean(0, "发送成功", null);
        });
        s.on("*", APP + "user.ashx?t=mobilelogincode", q -> {
            st.sendSms(mobile(q));
            return Reply.state(1, "发送成功", null);
        });
        s.on("*", APP + "user.ashx?t=getcode", q -> {
            boolean taken = st.find("users", "Mobile", mobile(q)) != null;
            st.sendSms(mobile(q));
            return Reply.state(taken ? 2 : 1, taken ? "该手机号已注册，请直接登录" : "发送成功", null);
        });
        s.on("*", APP + "user.ashx?t=getbackpasswordcode", q -> {
            if (st.find("users", "Mobile", mobile(q)) == null) return Reply.state(0, "该手机号未注册", null);
            st.sendSms(mobile(q));
            return Reply.state(1, "发送成功", null);
        });
        s.on("*", APP + "user.ashx?t=checkisusegraphiccaptcha", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("IsUse", false);
            d.addProperty("CodeUrl", "");
            d.addProperty("validatekey", q.f("validatekey"));
            return Reply.state(1, "成功", d);
        });
        s.on("POST", MVC_ZTK, "v2_Users/MobileLogin", q -> signedIn(q, bindThird(q, codeUser(q)), "登录成功"));
        s.on("*", APP + "user.ashx?t=mobilelogin", q -> signedIn(q, bindThird(q, codeUser(q)), "登录成功"));
        s.on("*", APP + "user.ashx?t=visitorreg", q -> {
            if (st.find("users", "Mobile", mobile(q)) != null) throw err(q, "该手机号已注册，请直接登录");
            return signedIn(q, codeUser(q), "注册成功");
        });
        s.on("POST", MVC_ZTK, "v2_Users/JGLogin", this::oneClick);
        s.on("POST", MVC_ZTK, "v2_Users/FindPassword", this::findPassword);
        s.on("*", APP + "user.ashx?t=getbackpassword", this::findPassword);
        s.on("POST", MVC_ZTK, "v2_Users/ChangeMobile", this::changeMobile);
        s.on("POST", MVC_ZTK, "v2_Third/Login", this::thirdLogin);
        s.on("*", APP + "third.ashx?t=login", this::thirdLogin);
        s.on("POST", MVC_ZTK, "v2_Third/Bind", this::thirdBind);
        s.on("*", APP + "third.ashx?t=bind", this::thirdBind);
        // exams and subjects (table sysClass: ClassType 1 category, 2 exam, 4 subject, 5 chapter, 6 section)
        s.on("POST", CFG + "api/v2_Service/CheckExamType", this::examChoice);
        s.on("POST", ZTK + "sys/examList", q -> Reply.ok(ztkList(children("0"), true)));
        s.on("POST", ZTK + "sys/sysClassSubItem", q -> {
            JsonObject n = st.find("sysClass", "ID", q.f("id"));
            return n == null ? Reply.fail(9, "考试不存在") : Reply.ok(ztk(n, true));
        });
        s.on("POST", ZTK + "sys/sysClassPathInfo", q -> {
            List<JsonObject> path = new ArrayList<>();
            for (JsonObject n = st.find("sysClass", "ID", q.f("id")); n != null; n = st.find("sysClass", "ID", str(n, "ParentID"))) path.add(0, n);
            return path.isEmpty() ? Reply.fail(9, "考试不存在") : Reply.ok(ztkList(path, false));
        });
        s.on("*", APP + "class.ashx", this::zdwxExams);
        s.on("POST", MVC + "v2_SysClass/GetSubjects", this::subjects);
        s.on("GET", CORE + "Category/GetSubjects", q -> {
            JsonArray a = subjectTree(q.f("id"));
            boolean groups = false; // SubjectSelectPopup lists groups and their subjects when Message is "group"
            for (JsonElement e : a) groups |= e.getAsJsonObject().getAsJsonArray("Children").size() > 0;
            return a.size() == 0 ? Reply.fail(9, "暂无科目") : Reply.bean(0, groups ? "group" : "成功", a);
        });
        // regions and education
        s.on("POST", new String[]{TK, MVC}, "SysArea/GetAreas", q -> Reply.ok(st.table("areas")));
        s.on("POST", MVC + "v2_Users/GetInitEducation", q -> Reply.ok(st.table("educations")));
        s.on("POST", TK + "ApplyArea/InsertOrUpdate", q -> {
            JsonObject area = q.data().deepCopy();
            area.remove("UserName");
            q.needUser().add("ApplyArea", area);
            return Reply.bean(0, "保存成功", null);
        });
        s.on("POST", TK + "ApplyArea/GetApplyArea", q -> {
            JsonObject u = q.needUser();
            JsonElement a = u.has("ApplyArea") ? u.get("ApplyArea") : profileArea(u);
            return a == null ? Reply.fail(9, "未设置地区") : Reply.ok(a);
        });
        s.on("*", APP + "user.ashx?t=getUserApplyAreaAndEducation", q -> {
            JsonObject u = q.needUser(), d = new JsonObject();
            JsonElement area = u.get("ApplyArea");
            d.addProperty("isNeedSelect", area == null || num(u, "Education") == 0 ? 1 : 0);
            d.addProperty("education", num(u, "Education"));
            d.addProperty("areaName", area == null ? "" : str(area.getAsJsonObject(), "AreaName"));
            return Reply.state(1, "成功", d);
        });
        home(s);
    }

    // ---- main screen: study tab, pop-up ad, newcomer gift, followed exams and courses (data: start.json)

    private void home(StubServer s) {
        s.on("POST", CFG + "api/v2_Service/GetExamConfig", this::examConfig);
        s.on("GET", CFG + "service/GetShareConfig", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.table("shareConfig")) {
                JsonObject r = c.deepCopy();
                if (str(r, "Url").startsWith("/")) r.addProperty("Url", q.root() + str(r, "Url"));
                a.add(r);
            }
            return Reply.ok(a);
        });
        // the shared page (shareConfig Url, looked up when asked for) and the official account to follow (DialogPrompt's 关注公众号): plain pages from the data
        s.page(q -> {
            JsonObject c = st.find("shareConfig", "Url", q.path);
            return c == null ? null : Reply.page(str(c, "Title"), "<p>" + str(c, "Content") + "</p>");
        });
        s.on("GET", WAP + "user/userwchat", q -> Reply.page("关注公众号", "<p>微信搜索公众号「" + str(st.obj("appConfig"), "Name") + "」并关注</p>"));
        s.on("*", APP + "ad.ashx", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : st.table("ads")) if (str(ad, "adtypeid").equals(q.f("adtypeid"))) a.add(ad);
            JsonObject o = Reply.state(a.size() == 0 ? 0 : 1, a.size() == 0 ? "暂无广告" : "成功", a);
            o.addProperty("flag", q.f("adtypeid").hashCode() & 0xffffL);
            return o;
        });
        // banners of the bank and material screens (typeAds by the ad type Id asked for), the study pop-up
        // (activities running now) and their pictures (adImages: small placeholder PNGs)
        s.on("POST", MVC + "v2_Ad/GetByAdTypeId", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : st.table("typeAds")) {
                if (!str(ad, "AdTypeId").equals(q.f("Id"))) continue;
                JsonObject r = ad.deepCopy();
                r.addProperty("Ico", q.root() + str(ad, "Ico"));
                a.add(r);
            }
            if (a.size() == 0) return Reply.fail(9, "暂无广告");
            JsonObject d = new JsonObject();
            d.add("List", a);
            d.addProperty("flag", q.f("Id").hashCode() & 0xffff);
            return Reply.ok(d);
        });
        s.on("GET", MVC + "v2_Activity/GetActivityState", q -> {
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            JsonArray a = new JsonArray();
            for (JsonObject act : st.table("activities")) {
                if (now.compareTo(str(act, "BeginTime")) < 0 || now.compareTo(str(act, "EndTime")) > 0) continue;
                JsonObject r = act.deepCopy();
                r.addProperty("img", q.root() + str(act, "img"));
                a.add(r);
            }
            JsonObject o = Reply.state(a.size() == 0 ? 0 : 1, a.size() == 0 ? "暂无活动" : "成功", a);
            o.addProperty("AdSpaceType", 0);
            o.addProperty("flag", a.size() == 0 ? 0 : str(a.get(0).getAsJsonObject(), "ID").hashCode() & 0xffffL);
            return o;
        });
        s.page(q -> {
            JsonObject img = st.find("adImages", "Path", q.path);
            return img == null ? null : new Reply.Raw("image/png", java.util.Base64.getDecoder().decode(str(img, "Png")));
        });
        s.on("POST", MVC + "v2_Message/GetMessage", q -> {
            JsonObject m = st.find("topMessages", "ExamID", q.p("examId"));
            return m == null ? Reply.fail(9, "暂无消息") : Reply.ok(m);
        });
        s.on("POST", ZTK + "index/getExamTime", q -> {
            JsonObject t = st.find("examTimes", "ExamID", q.p("examId"));
            return t == null ? Reply.fail(9, "暂无考试时间") : Reply.ok(t);
        });
        s.on("POST", TK + "SysClassEstimate/GetUpGrades", q -> {
            JsonObject u = st.find("upgrades", "SubjectID", q.p("SubjectID", "subjectId"));
            return u == null ? Reply.fail(9, "暂无更新") : Reply.ok(u);
        });
        s.on("POST", ZTK + "user/getJFTaskTips", q -> {
            JsonObject t = st.find("jfTaskTips", "type", q.f("type"));
            return t == null ? Reply.fail(9, "暂无任务") : Reply.ok(t);
        });
        s.on("POST", ZTK + "everydayTestNew/getDailyAttendance", q -> {
            JsonObject u = q.needUser(), d = new JsonObject();
            d.addProperty("isShow", "1");
            d.addProperty("dayCount", String.valueOf(num(u, "AttendanceDays")));
            d.addProperty("todayIsDone", java.time.LocalDate.now().toString().equals(str(u, "AttendanceDate")) ? "1" : "0");
            return Reply.ok(d);
        });
        s.on("POST", ZTK + "member/popFreeVipPlus", q -> Reply.ok(st.obj("freeVip")));
        // message-centre dot: the user's notices (meNotices of the profile part) not in its ReadNotices
        s.on("POST", ZTK + "userMessage/checkUnread", q -> {
            JsonArray read = q.needUser().getAsJsonArray("ReadNotices");
            int n = 0;
            for (JsonObject m : st.table("meNotices")) if (read == null || !read.contains(new com.google.gson.JsonPrimitive(str(m, "id")))) n++;
            return Reply.ok(n);
        });
        // the user's newest order still unpaid within orderTimeoutMinute (table buyOrders of the buy part)
        s.on("POST", ZTK + "index/getTipsUnpaidOrder", q -> {
            long since = System.currentTimeMillis() / 1000 - q.i("orderTimeoutMinute", 30) * 60L;
            JsonObject last = null;
            for (JsonObject o : st.visible("buyOrders", q.needUser())) {
                if (num(o, "OrderStatus") == 0 && o.get("CreateTimeStamp").getAsLong() > since) last = o;
            }
            if (last == null) return Reply.fail(9, "暂无未支付订单");
            JsonObject d = new JsonObject();
            d.addProperty("createTimeStamp", last.get("CreateTimeStamp").getAsLong());
            d.addProperty("orderNumber", str(last, "OrderNumber"));
            return Reply.ok(d);
        });
        s.on("POST", ZTK + "index/newcomerGiftStatus", q -> Reply.ok(gift(q.needUser())));
        s.on("POST", ZTK + "index/giveMemberOrJiFen", q -> {
            JsonObject g = gift(q.needUser()), r = new JsonObject();
            String key = q.i("taskType", 0) == 2 ? "isReceiveFollowReward" : "isReceiveBindReward";
            if (num(g, key) == 0) return Reply.fail(1, "奖励已领取");
            g.addProperty(key, 0);
            r.addProperty("taskType", q.i("taskType", 0));
            r.addProperty("rewardType", num(g, "rewardType"));
            for (String k : new String[]{"jfNum", "vipDays", "vipNameText"}) r.addProperty(k, str(g, k));
            return Reply.ok(r);
        });
        // lives of the study tab (homeLives, by day and time) and the user's start reminders (Appointments)
        s.on("POST", MVC + "v2_Live/GetLiveListToIndex", q -> {
            JsonObject u = q.user(), day = new JsonObject(), recent = new JsonObject(), d = new JsonObject();
            JsonArray list = new JsonArray(), days = new JsonArray();
            List<JsonObject> rows = new ArrayList<>(st.table("homeLives"));
            rows.sort(Comparator.comparing(l -> str(l, "LiveDate") + " " + str(l, "LiveTime")));
            for (JsonObject l : rows) {
                JsonObject o = l.deepCopy();
                if (u != null && appointments(u).contains(str(l, "LiveAcitivityId"))) {
                    o.addProperty("ClassHoursStatus", 4);
                    o.addProperty("AppointmentCount", num(l, "AppointmentCount") + 1);
                }
                list.add(o);
            }
            day.addProperty("LiveDate", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "LiveDate"));
            day.add("List", list);
            days.add(day);
            recent.add("SelectedList", new JsonArray());
            recent.add("LiveList", days);
            d.add("RcentLive", recent);
            // today's lives (LiveDate of today) for the study tab
            JsonObject today = new JsonObject(), todayDay = new JsonObject();
            JsonArray todayList = new JsonArray(), todayDays = new JsonArray();
            for (JsonElement l : list) if (str(l.getAsJsonObject(), "LiveDate").equals(java.time.LocalDate.now().toString())) todayList.add(l);
            if (todayList.size() > 0) {
                todayDay.addProperty("LiveDate", java.time.LocalDate.now().toString());
                todayDay.add("List", todayList);
                todayDays.add(todayDay);
            }
            today.add("SelectedList", new JsonArray());
            today.add("LiveList", todayDays);
            d.add("ToDayLive", today);
            JsonObject o = Reply.ok(d);
            if (list.size() == 0) o.addProperty("ResultCode", 9);
            return o;
        });
        s.on("POST", MVC + "v2_Live/Appointment", q -> {
            JsonObject live = st.find("homeLives", "LiveAcitivityId", q.f("Id"));
            if (live == null) live = CourseRoutes.appointable(st, q.needUser(), q.f("Id"), q.i("Action", 0) == 1);
            if (live == null) return Reply.fail(9, "直播不存在");
            JsonArray mine = new JsonArray();
            for (String id : appointments(q.needUser())) if (!id.equals(q.f("Id"))) mine.add(id);
            if (q.i("Action", 0) == 1) mine.add(q.f("Id"));
            q.needUser().add("Appointments", mine);
            JsonObject d = new JsonObject(), info = new JsonObject(), wx = new JsonObject();
            info.addProperty("beginTime", str(live, "BeginTime"));
            wx.addProperty("IsShow", false);
            d.add("LiveInfo", info);
            d.add("WeixinInfo", wx);
            return Reply.bean(0, q.i("Action", 0) == 1 ? "预约成功" : "取消预约成功", d);
        });
        // followed exams: the user's ConcernExams (exam ids)
        s.on("POST", MVC + "SysClass/CheckIsConcernExam", q -> {
            String exam = q.f("ExamId");
            JsonObject n = st.find("sysClass", "ID", exam), d = new JsonObject();
            d.addProperty("Status", concerned(q.needUser()).contains(exam) ? 1 : 0);
            d.addProperty("ConcernExamInfo", n == null ? "" : str(n, "Name"));
            d.addProperty("ExamId", exam);
            return Reply.ok(d);
        });
        s.on("POST", MVC + "SysClass/ConcernExam", this::concernExam);
        s.on("POST", MVC + "SysClass/GetUserConcernExam", q -> {
            JsonArray a = new JsonArray();
            for (String id : concerned(q.needUser())) {
                JsonObject n = st.find("sysClass", "ID", id), o = new JsonObject();
                o.addProperty("ExamClassId", id);
                o.addProperty("ExamName", n == null ? id : str(n, "Name"));
                a.add(o);
            }
            return Reply.ok(a);
        });
        s.on("POST", MVC + "SysClass/GetConcernSysClass", q -> {
            List<String> mine = concerned(q.needUser());
            JsonArray a = new JsonArray();
            for (JsonObject c : children("0")) {
                JsonObject o = follow(c, 2, mine);
                JsonArray kids = new JsonArray();
                for (JsonObject e : children(str(c, "ID"))) kids.add(follow(e, 0, mine));
                o.add("Children", kids);
                a.add(o);
            }
            return Reply.ok(a);
        });
        // followed courses (table concernCourses, per user)
        s.on("POST", TK + "Concern/GetPage", q -> {
            q.needUser();
            return Handlers.page(q, q.store.visible("concernCourses", q.user()));
        });
        s.on("POST", TK + "Concern/Delete", q -> {
            String me = str(q.needUser(), "UserName"), id = q.f("FKID");
            boolean gone = st.table("concernCourses").removeIf(c -> str(c, Store.OWNER).equals(me) && str(c, "FKID").equals(id));
            return gone ? Reply.bean(0, "取消关注成功", null) : Reply.fail(9, "未关注该课程");
        });
        // education chosen on the degree pages: State and ResultCode, as both pages read one of them
        s.on("POST", MVC + "v2_Users/UpdateUsersInfo", q -> {
            JsonObject u = q.needUser();
            if (q.i("Education", 0) > 0) u.addProperty("Education", q.i("Education", 0));
            JsonObject o = Reply.bean(0, "修改成功", null);
            o.addProperty("State", 1);
            return o;
        });
    }

    /** ExamModuleListData of the exam in the examId header. */
    private Object examConfig(Req q) {
        JsonObject exam = st.find("sysClass", "ID", q.p("examId"));
        if (exam == null) return Reply.fail(9, "考试不存在");
        JsonObject t = st.find("examTimes", "ExamID", str(exam, "ID")), d = new JsonObject();
        d.addProperty("ExamName", str(exam, "Name"));
        d.addProperty("Name", str(exam, "Name"));
        d.addProperty("sign", str(exam, "Sign"));
        // days from today to the exam date (the app reads examTime as a day count)
        d.addProperty("examTime", t == null ? "" : String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(str(t, "examTime")))));
        d.addProperty("CCUrl", q.root() + WAP + "consult.html");
        d.addProperty("isOpenMemberService", 1);
        JsonArray mods = new JsonArray();
        st.table("examModules").stream().sorted(Comparator.comparingInt(m -> num(m, "Sort"))).forEach(mods::add);
        d.add("Modules", mods);
        return Reply.ok(d);
    }

    /** The user's newcomer gift state (kept on the user; rewards to claim start at 0). */
    private JsonObject gift(JsonObject u) {
        if (!u.has("Gift")) {
            JsonObject g = new JsonObject();
            for (String k : new String[]{"isBind", "isFollow", "isReceiveBindReward", "isReceiveFollowReward"}) g.addProperty(k, 0);
            g.addProperty("rewardType", "1");
            g.addProperty("vipDays", str(st.obj("freeVip"), "days"));
            g.addProperty("vipNameText", str(st.obj("buyVip").getAsJsonArray("tabs").get(0).getAsJsonObject(), "name")); // the basic tier's name (buy.json)
            g.addProperty("jfNum", "100");
            u.add("Gift", g);
        }
        return u.getAsJsonObject("Gift");
    }

    private List<String> appointments(JsonObject u) {
        List<String> out = new ArrayList<>();
        if (u.has("Appointments")) for (JsonElement e : u.getAsJsonArray("Appointments")) out.add(e.getAsString());
        return out;
    }

    private List<String> concerned(JsonObject u) {
        List<String> out = new ArrayList<>();
        if (u.has("ConcernExams")) for (JsonElement e : u.getAsJsonArray("ConcernExams")) out.add(e.getAsString());
        return out;
    }

    /** ConcernExam: {ExamId, Status} (follow or not) or {ExamIds[], Status 1} (the followed set). */
    private Object concernExam(Req q) {
        JsonObject u = q.needUser();
        List<String> mine = concerned(u);
        JsonElement ids = q.data().get("ExamIds");
        if (ids != null && ids.isJsonArray()) {
            mine.clear();
            for (JsonElement e : ids.getAsJsonArray()) mine.add(e.getAsString());
        } else if (q.f("ExamId").isEmpty()) {
            return Reply.fail(1, "缺少考试");
        } else if (q.i("Status", 1) == 1) {
            if (!mine.contains(q.f("ExamId"))) mine.add(q.f("ExamId"));
        } else {
            mine.remove(q.f("ExamId"));
        }
        JsonArray a = new JsonArray();
        for (String id : mine) a.add(id);
        u.add("ConcernExams", a);
        return Reply.bean(0, "保存成功", null);
    }

    private JsonObject follow(JsonObject n, int type, List<String> mine) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", str(n, "ID"));
        o.addProperty("Name", str(n, "Name"));
        o.addProperty("Type", type);
        o.addProperty("Status", mine.contains(str(n, "ID")) ? 1 : 0);
        return o;
    }

    // ---- start-up

    /** The config; AppVersion is offered (ResultCode 0) only when the version header is older. */
    private Object appConfig(Req q) {
        JsonObject c = st.obj("appConfig").deepCopy();
        for (String k : new String[]{"PrivacyProtocol", "RegistrationAgreement"}) if (str(c, k).startsWith("/")) c.addProperty(k, q.root() + str(c, k));
        JsonElement v = c.remove("AppVersion");
        if (v != null) {
            JsonObject nv = v.getAsJsonObject();
            if (str(nv, "Address").startsWith("/")) nv.addProperty("Address", q.root() + str(nv, "Address"));
            double have = Double.MAX_VALUE;
            try {
                have = Double.parseDouble(q.header("version"));
            } catch (NumberFormatException noVersion) {
                // no update offered
            }
            c.add("AppVersion", have < nv.get("VersionNo").getAsDouble() ? Reply.ok(nv) : Reply.fail(9, "已是最新版本"));
        }
        return Reply.ok(c);
    }

    /** JPushBean: State 0 and the tags of this user and the chosen exam/subject. */
    private Object pushTags(Req q) {
        JsonObject u = q.user();
        JsonArray tags = new JsonArray();
        tags.add(u == null || bool(u, "IsVisitor") ? "visitor" : "member");
        for (String h : new String[]{"examId", "subjectId"}) if (!q.header(h).isEmpty()) tags.add(h + "_" + q.header(h).replace("-", ""));
        return Reply.state(0, "成功", tags);
    }

    /** Keeps the device's push registration (t=add) for the signed-in user, if any. */
    private Object pushDevice(Req q) {
        String id = q.f("RegistrationID");
        if (id.isEmpty()) return Reply.state(0, "缺少RegistrationID", null);
        JsonObject d = st.find("pushDevices", "RegistrationID", id);
        if (d == null) st.table("pushDevices").add(d = new JsonObject());
        JsonObject u = q.user();
        d.addProperty("RegistrationID", id);
        d.addProperty("SysClassIds", q.f("SysClassIds"));
        d.addProperty("UserName", u == null ? "" : str(u, "UserName"));
        return Reply.state(1, "成功", null);
    }

    // ---- sign-in

    private static Reply.Fail err(Req q, String message) {
        return new Reply.Fail(q.legacy ? Reply.state(0, message, null) : Reply.fail(1, message));
    }

    private static String mobile(Req q) {
        String m = q.f("Mobile");
        if (!MOBILE.matcher(m).matches()) throw err(q, "手机号格式错误");
        return m;
    }

    /** A new session: DynamicLoginData, or legacy {State 1, Data: user name, Token, IsFirst}. */
    private Object signedIn(Req q, JsonObject u, String message) {
        int first = num(u, "IsFirst");
        u.addProperty("IsFirst", 0);
        String token = st.newToken(u);
        if (q.legacy) {
            JsonObject o = Reply.state(1, message, str(u, "UserName"));
            o.addProperty("Token", token);
            o.addProperty("IsFirst", first);
            return o;
        }
        JsonObject d = new JsonObject();
        d.addProperty("Token", token);
        d.addProperty("UserName", str(u, "UserName"));
        d.addProperty("IsFirst", first);
        d.addProperty("IsVisitor", bool(u, "IsVisitor"));
        d.addProperty("IsBindMobile", !str(u, "Mobile").isEmpty());
        return Reply.bean(0, message, d);
    }

    /** The account named (user name or mobile) whose password matches. */
    private JsonObject passwordUser(Req q) {
        String name = q.f("UserName"), pw = q.f("Password");
        JsonObject u = st.find("users", "UserName", name);
        if (u == null) u = st.find("users", "Mobile", name);
        if (u == null || pw.isEmpty() || bool(u, "IsVisitor") || !pw.equals(str(u, "Password"))) throw err(q, "用户名或密码错误");
        return u;
    }

    /** The account of a mobile whose SMS code matches; registered (with the optional password) when new. */
    private JsonObject codeUser(Req q) {
        String m = mobile(q);
        if (!st.useSms(m, q.f("Code"))) throw err(q, "验证码错误或已失效");
        JsonObject u = st.find("users", "Mobile", m);
        return u != null ? u : register(q, m);
    }

    /** A visitor signed in on this device becomes the account; otherwise a new one named by the mobile. */
    private JsonObject register(Req q, String mobile) {
        JsonObject u = q.user();
        if (u == null || !bool(u, "IsVisitor")) {
            u = new JsonObject();
            u.addProperty("UserName", mobile);
            u.addProperty("NickName", "用户" + mobile.substring(7));
            st.table("users").add(u);
        }
        u.addProperty("Mobile", mobile);
        u.addProperty("Password", q.f("Password"));
        u.addProperty("IsVisitor", false);
        u.addProperty("IsFirst", 1);
        StubServer.log("registered " + str(u, "UserName") + " (" + mobile + ")");
        return u;
    }

    /** Binds the request's ThirdSign/ThAccount (if any) to the account. */
    private JsonObject bindThird(Req q, JsonObject u) {
        String sign = q.f("ThirdSign"), acc = q.f("ThAccount");
        if (acc.isEmpty() || thirdUser(sign, acc) == u) return u;
        JsonObject t = new JsonObject();
        t.addProperty("ThirdSign", sign);
        t.addProperty("ThAccount", acc);
        t.addProperty("ThUserName", q.f("ThUserName"));
        if (!u.has("Third")) u.add("Third", new JsonArray());
        u.getAsJsonArray("Third").add(t);
        return u;
    }

    private JsonObject thirdUser(String sign, String account) {
        for (JsonObject u : st.table("users")) {
            JsonElement ts = u.get("Third");
            if (ts != null) for (JsonElement t : ts.getAsJsonArray()) {
                JsonObject o = t.getAsJsonObject();
                if (str(o, "ThAccount").equals(account) && (sign.isEmpty() || str(o, "ThirdSign").equalsIgnoreCase(sign))) return u;
            }
        }
        return null;
    }

    /** The visitor of this device (token), or a new one. */
    private Object visitor(Req q) {
        JsonObject u = q.user();
        if (u == null || !bool(u, "IsVisitor")) {
            u = new JsonObject();
            u.addProperty("UserName", "visitor" + st.nextId());
            u.addProperty("IsVisitor", true);
            st.table("users").add(u);
        }
        return signedIn(q, u, "登录成功");
    }

    /** GetMobileCode: a code is kept and logged; IsRegister tells whether the mobile has an account. */
    private Object mobileCode(Req q) {
        String m = mobile(q);
        st.sendSms(m);
        JsonObject d = new JsonObject();
        d.addProperty("IsRegister", st.find("users", "Mobile", m) != null);
        d.addProperty("GraphicVerificationCodeUrl", "");
        return Reply.ok(d);
    }

    /** One-click (JVerification stand-in): JG_LoginToken "stub-[jv-]<mobile>", or "stub-..." for this device's number. */
    private Object oneClick(Req q) {
        // A real JVerification login token is an opaque value that a server must exchange through
        // the service's server API to learn the phone number. This stub does not do that. It
        // accepts only tokens starting with "stub-". It takes the mobile from the text after the
        // last hyphen when that text is 1 followed by ten digits, and otherwise uses the Mobile of
        // the device object. Any other token is refused with code 1.
        String t = q.f("JG_LoginToken");
        if (!t.startsWith("stub-")) return Reply.fail(1, "一键登录失败，请使用其他方式登录");
        String n = t.substring(t.lastIndexOf('-') + 1);
        String m = MOBILE.matcher(n).matches() ? n : str(st.obj("device"), "Mobile");
        JsonObject u = st.find("users", "Mobile", m);
        return signedIn(q, bindThird(q, u != null ? u : register(q, m)), "登录成功");
    }

    private Object findPassword(Req q) {
        String m = mobile(q), pw = q.f("Password");
        JsonObject u = st.find("users", "Mobile", m);
        if (u == null) throw err(q, "该手机号未注册");
        if (pw.isEmpty()) throw err(q, "密码不能为空");
        if (!st.useSms(m, q.f("Code"))) throw err(q, "验证码错误或已失效");
        u.addProperty("Password", pw);
        return q.legacy ? Reply.state(1, "密码修改成功", null) : Reply.bean(0, "密码修改成功", null);
    }

    private Object changeMobile(Req q) {
        JsonObject u = q.needUser(), other = st.find("users", "Mobile", mobile(q));
        if (other != null && other != u) return Reply.fail(1, "该手机号已绑定其他账号");
        if (!st.useSms(mobile(q), q.f("Code"))) return Reply.fail(1, "验证码错误或已失效");
        u.addProperty("Mobile", mobile(q));
        return Reply.bean(0, "绑定成功", null);
    }

    /** Umeng stand-in's openid/uid as ThAccount: signs in the bound account, else code 2 (bind or register). */
    private Object thirdLogin(Req q) {
        String acc = q.f("ThAccount");
        JsonObject u = acc.isEmpty() ? null : thirdUser(q.f("ThirdSign"), acc);
        if (u != null) return signedIn(q, u, "登录成功");
        return q.legacy ? Reply.state(0, "该账号未绑定", null) : Reply.fail(2, "该账号未绑定，请绑定手机号");
    }

    /** Binds the third-party account to an account given by user name + password or mobile + SMS code. */
    private Object thirdBind(Req q) {
        if (q.f("ThAccount").isEmpty()) throw err(q, "缺少第三方账号");
        JsonObject u = q.f("Mobile").isEmpty() ? passwordUser(q) : codeUser(q);
        return signedIn(q, bindThird(q, u), "绑定成功");
    }

    /** The area the zone screen saved into the profile (provinceId, cityId) as UserSetZoneBean data; null when none. */
    private JsonObject profileArea(JsonObject u) {
        for (JsonObject p : st.table("areas")) {
            if (!String.valueOf(num(p, "Id")).equals(str(u, "provinceId"))) continue;
            String name = str(p, "Name");
            for (JsonElement c : p.getAsJsonArray("Children")) {
                if (String.valueOf(num(c.getAsJsonObject(), "Id")).equals(str(u, "cityId"))) name += " " + str(c.getAsJsonObject(), "Name");
            }
            JsonObject o = new JsonObject();
            o.addProperty("ProviceId", str(u, "provinceId"));
            o.addProperty("CityId", str(u, "cityId"));
            o.addProperty("AreaName", name);
            return o;
        }
        return null;
    }

    // ---- exams and subjects

    private List<JsonObject> children(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.table("sysClass")) if (str(n, "ParentID").equals(id)) out.add(n);
        out.sort(Comparator.comparingInt(n -> num(n, "Sort")));
        return out;
    }

    /** SelectExamChoiceBean: AppType, categories with their exams. */
    private Object examChoice(Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children("0")) {
            JsonObject o = choice(c);
            JsonArray kids = new JsonArray();
            for (JsonObject e : children(str(c, "ID"))) kids.add(choice(e));
            o.add("Children", kids);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("AppType", num(st.obj("appConfig"), "AppType"));
        d.add("ExamList", list);
        return Reply.ok(d);
    }

    private JsonObject choice(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("ClassID", str(n, "ID"));
        o.addProperty("Title", str(n, "Name"));
        o.addProperty("Ico", str(n, "Ico"));
        o.addProperty("Sign", str(n, "Sign"));
        o.addProperty("Sort", num(n, "Sort"));
        o.addProperty("AppType", num(st.obj("appConfig"), "AppType"));
        return o;
    }

    /** ExamAndSubjectBean (camelCase), with its direct children as subItemList when asked. */
    private JsonObject ztk(JsonObject n, boolean items) {
        JsonObject o = new JsonObject();
        String id = str(n, "ID");
        o.addProperty("id", id);
        o.addProperty("originalId", id);
        o.addProperty("name", str(n, "Name"));
        o.addProperty("shortTitle", str(n, "ShortTitle"));
        o.addProperty("sign", str(n, "Sign"));
        o.addProperty("parentId", str(n, "ParentID"));
        o.addProperty("classType", str(n, "ClassType"));
        o.addProperty("subjectType", num(n, "SubjectType"));
        o.addProperty("isSubscribe", 0);
        List<JsonObject> kids = children(id);
        if (!kids.isEmpty()) o.addProperty("subItemClassType", str(kids.get(0), "ClassType"));
        if (items) o.add("subItemList", ztkList(kids, false));
        return o;
    }

    private JsonArray ztkList(List<JsonObject> nodes, boolean items) {
        JsonArray a = new JsonArray();
        for (JsonObject n : nodes) a.add(ztk(n, items));
        return a;
    }

    /** class.ashx {PID}: the nodes under PID (the categories when none), each with its children; State 1. */
    private Object zdwxExams(Req q) {
        List<JsonObject> top = children(q.f("PID"));
        JsonArray a = new JsonArray();
        for (JsonObject n : top.isEmpty() ? children("0") : top) {
            JsonObject o = zdwx(n);
            JsonArray kids = new JsonArray();
            for (JsonObject k : children(str(n, "ID"))) kids.add(zdwx(k));
            o.add("Children", kids);
            a.add(o);
        }
        return Reply.state(1, "成功", a);
    }

    private JsonObject zdwx(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", str(n, "ID"));
        o.addProperty("Name", str(n, "Name"));
        o.addProperty("ShortTitle", str(n, "ShortTitle"));
        o.addProperty("Ico", str(n, "Ico"));
        o.addProperty("Type", num(n, "ClassType"));
        o.addProperty("Sign", str(n, "Sign"));
        return o;
    }

    /** GetSubjectsIdData {List: subject groups/subjects of the exam, Deep: their depth}. */
    private Object subjects(Req q) {
        String exam = q.p("ExamID");
        JsonArray list = subjectTree(exam);
        if (list.size() == 0) return Reply.fail(9, "暂无科目");
        int deep = 1;
        for (JsonElement e : list) if (e.getAsJsonObject().getAsJsonArray("Children").size() > 0) deep = 2;
        JsonObject d = new JsonObject();
        d.add("List", list);
        d.addProperty("Deep", deep);
        return Reply.ok(d);
    }

    /** Subject groups and subjects under a node: {ID, ParentID, Sort, Name, Sign, SubjectType, ClassType, Children}. */
    private JsonArray subjectTree(String id) {
        JsonArray a = new JsonArray();
        for (JsonObject n : children(id)) {
            if (num(n, "ClassType") < 3 || num(n, "ClassType") > 4) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "ParentID", "Name", "Sign"}) o.addProperty(k, str(n, k));
            for (String k : new String[]{"Sort", "SubjectType", "ClassType"}) o.addProperty(k, num(n, k));
            o.add("Children", subjectTree(str(n, "ID")));
            a.add(o);
        }
        return a;
    }
}
