// Stand-in for the app's backend: routes of the question bank (chapters and exam points, practice,
// papers, answers and results, wrong book, favourites, notes and analyses, daily practice,
// high-frequency questions, mock contest, rankings, ability statistics, recommended apps).
// Seed data: bank.json (questions, papers, ...) and sysClass (exams.json); what users submit is kept
// in the store and every list, count, score and rank below is computed from it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Serves the question-bank API of the stub backend from the shared Store: register binds each path
 * to a handler, and the handlers read seeded tables such as sysClass, bankQuestions and bankPapers
 * and write mostly the user's own rows. Rows a user creates go through add, which stamps
 * Store.OWNER from who(q) and a CreateTime; own and mine filter on that owner, so a request
 * without a user sees none of its own rows and cannot add any. Progress, wrong book, paper
 * results, daily ranks, rankings and ability figures are recomputed from bankAnswers on each
 * request. register must run first, since it sets st.
 */
class BankRoutes implements StubServer.Routes {
    /**
     * Store table names; the other tables (sysClass, bankCourses, bankMocks, bankStudyGroups and
     * more) are named inline where used.
     */
    private static final String QUESTIONS = "bankQuestions", ANSWERS = "bankAnswers", ERRORS = "bankErrors", COLLECT = "bankCollect",
            PAPERS = "bankPapers", HISTORY = "bankPaperHistory", ANALYSES = "bankAnalyses", MARKS = "bankMarks";
    /**
     * Set once by register; every helper reads it, so none of them can run before registration.
     */
    private Store st;

    @Override
    public void register(StubServer s) {
        // Must come first: the bankImages loop below reads the store during registration, and the
        // handlers read st when a request arrives.
        st = s.store;
        // chapters, sections and exam points
        s.on("GET", CORE + "Category/GetSections", q -> ok(nodes(q.f("id"), 5, true)));
        s.on("POST", TK + "Category_QuestionCount/Gets", this::questionCounts);
        s.on("POST", TK + "UnlockConfig/GetSections", this::chapterCount);
        // The tree carries no progress; GetExamPointUser returns the user's figures keyed by the
        // same node ids.
        s.on("POST", TK + "v2_ExamPointPractice/GetExamPointTree", q -> Reply.ok(pointTree(q.p("SubjectId", "SubjectID"))));
        s.on("POST", TK + "v2_ExamPointPractice/GetExamPointUser", this::pointUser);
        s.on("POST", TK + "v2_ExamPointPractice/GetExamPointStatistics", this::pointStatistics);
        s.on("POST", TK + "v2_ExamPointPractice/GetLastStudyInfo", this::lastStudy);
        // practice and the answer screen
        s.on("POST", TK + "Question/GetsRandomByChapterOrSection", this::randomQuestions);
        s.on("POST", TK + "Question/RemoveQuestionHistory", this::resetNode);
        s.on("POST", TK + "Question/GetOne", q -> {
            // Unknown ids fail with code 9; a found question comes back with its answer statistics
            // from question().
            JsonObject qn = st.find(QUESTIONS, "ID", q.f("ID", "QuestionID"));
            return qn == null ? Reply.fail(9, "试题不存在") : Reply.ok(question(qn));
        });
        s.on("POST", TK + "QuestionHistory/UpdateUserQuestionHistory", this::answer);
        // Acknowledged with no effect on the store.
        s.on("POST", TK + "QuestionHistory/DealVideoAnalysis", q -> Reply.ok(null));
        // the CC media of the questions' video analyses (played from VideoBeginTime to VideoEndTime), looked up when asked for
        s.page(q -> q.path.startsWith("/cc/video/") && q.path.endsWith(".mp4")
                && st.find(QUESTIONS, "cc_VideoId", q.path.substring(10, q.path.length() - 4)) != null ? CourseRoutes.mp4(60) : null);
        // Succeeds when the question is among the user's favourites and fails with code 9
        // otherwise, so the answer is carried by the result code alone.
        s.on("POST", TK + "UserCollect/Get", q -> mine(COLLECT, q).stream().anyMatch(r -> str(r, "QuestionID").equals(q.f("QuestionID")))
                ? Reply.ok(null) : Reply.fail(9, "未收藏"));
        s.on("POST", TK + "UserCollect/Insert", this::collect);
        s.on("POST", TK + "UserCollect/Delete", q -> {
            // Removes only the requesting user's rows; deleting a question that was not a
            // favourite still succeeds.
            st.table(COLLECT).removeIf(r -> own(r, q) && str(r, "QuestionID").equals(q.f("QuestionID")));
            return Reply.ok(null);
        });
        // Marks are matched on QuestionId with a lower-case d, unlike favourites and answers,
        // which use QuestionID.
        s.on("POST", TK + "QuestionCorrectChapterSection/Get", q -> mine(MARKS, q).stream().anyMatch(r -> str(r, "QuestionId").equals(q.f("QuestionId")))
                ? Reply.ok(null) : Reply.fail(9, "未标记"));
        s.on("POST", TK + "QuestionCorrectChapterSection/Insert", q -> {
            // Stores a copy of the whole request body; posting the same mark again adds another
            // row, which the check above still reads as marked.
            add(MARKS, q, q.data().deepCopy());
            return Reply.bean(0, "标记成功", null);
        });
        s.on("POST", TK + "QuestionCorrection/Insert", q -> {
            add("bankCorrections", q, q.data().deepCopy());
            return Reply.bean(0, "提交成功，感谢您的纠错", null);
        });
        s.on("POST", TK + "SysClassEstimate/GetUserCanTestQuestion", q -> {
            JsonObject o = Reply.ok(null);
            o.addProperty("IsStartUpGrades", false);
            // The number of answer rows the user has stored, across every subject and paper.
            o.addProperty("TestCount", mine(ANSWERS, q).size());
            return o;
        });
        // The size of the whole question table, sent as a string.
        s.on("POST", ZTK + "question/getQuestionCount", q -> Reply.ok(String.valueOf(st.table(QUESTIONS).size())));
        s.on("POST", MVC + "course/GetTestResultRecommendCourse", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("CourseDescription", "针对薄弱章节推荐课程");
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("bankCourses")) {
                JsonObject r = new JsonObject();
                // These fields are copied as strings; ProductsId and Title are renamed to Id and
                // ProductsTitle, and each course is tagged type 1.
                for (String k : new String[]{"Price", "CurrentPrice", "Description", "Img", "SaleInfo"}) r.addProperty(k, str(c, k));
                r.addProperty("Id", str(c, "ProductsId"));
                r.addProperty("ProductsTitle", str(c, "Title"));
                r.addProperty("type", 1);
                list.add(r);
            }
            d.add("CourseList", list);
            return Reply.ok(d);
        });
        // papers, their history and results
        s.on("POST", TK + "TestPaper/GetPage", this::papers);
        s.on("POST", TK + "TestPaper/GetPaperRules", this::paperRules);
        s.on("POST", TK + "TestPaper/GetPaperRuleQuestions", this::paperQuestions);
        s.on("POST", TK + "TestPaper/TestCountAddOne", q -> {
            JsonObject p = st.find(PAPERS, "ID", q.f("id", "ID"));
            // Counts a start of the paper, then answers as GetPaperRuleQuestions does; for an
            // unknown id nothing is counted and that call fails with code 9.
            if (p != null) p.addProperty("TestCount", num(p, "TestCount") + 1);
            return paperQuestions(q);
        });
        // Reports true whatever the paper.
        s.on("POST", TK + "TestPaper/CheckIsBy", q -> Reply.ok(true));
        s.on("POST", TK + "UnlockHistory/Insert", q -> {
            add("bankUnlocks", q, q.data().deepCopy());
            return Reply.bean(0, "解锁成功", null);
        });
        s.on("POST", TK + "PaperHistory/GetLastDetail", this::lastDetail);
        s.on("POST", TK + "PaperHistory/Update", q -> {
            // Only the user's own attempts can be found, so another user's attempt id fails with
            // code 9.
            JsonObject h = history(q, q.f("ID"));
            if (h == null) return Reply.fail(9, "记录不存在");
            h.addProperty("LastQuestionIndex", q.i("LastQuestionIndex", 0));
            // UsedSeconds is overwritten only when sent; an empty field keeps the stored value.
            if (!q.f("UsedSeconds").isEmpty()) h.addProperty("UsedSeconds", q.i("UsedSeconds", 0));
            return Reply.ok(null);
        });
        s.on("POST", TK + "PaperHistory/Submit", this::submitPaper);
        s.on("POST", TK + "PaperHistory/GetDetail", q -> {
            JsonObject h = history(q, q.f("ID"));
            return h == null ? Reply.fail(9, "记录不存在") : Reply.ok(detail(h));
        });
        s.on("POST", TK + "PaperHistory/GetPage", q -> {
            List<JsonObject> rows = new ArrayList<>();
            // The subject filter applies only when SubjectID is sent.
            for (JsonObject h : mine(HISTORY, q)) if (q.f("SubjectID").isEmpty() || str(h, "SubjectID").equals(q.f("SubjectID"))) rows.add(h);
            // CreateTime strings come from now() in year-first order, so comparing them as text
            // orders by time; reversed puts the newest first.
            rows.sort(Comparator.comparing((JsonObject h) -> str(h, "CreateTime")).reversed());
            return Handlers.page(q, rows);
        });
        s.on("POST", TK + "PaperHistory/GetPaperHistory", this::examRecords);
        // wrong book, favourites and notes
        for (String book : new String[]{"UserError", "UserCollect", "UserNotes", "QuestionAnalysis"}) {
            // Each book gets a group count; QuestionAnalysis gets no GetPageQuestion route here,
            // as its listings are the routes further down. The lambdas capture book, a fresh
            // variable per iteration.
            s.on("POST", TK + book + "/GetCategoryGroupCount", q -> groupCount(q, book));
            if (!book.equals("QuestionAnalysis")) s.on("POST", TK + book + "/GetPageQuestion", q -> pageQuestions(q, book));
        }
        s.on("POST", TK + "UserError/GetExamGroupCount", q -> {
            JsonArray a = new JsonArray();
            Set<String> ids = bookIds(q, "UserError");
            for (JsonObject exam : st.table("sysClass")) {
                // Only ClassType 2 nodes count as exams here; each exam's total is the wrong-book
                // questions whose ExamID matches it, and exams with none are left out.
                if (num(exam, "ClassType") != 2) continue;
                int n = (int) st.table(QUESTIONS).stream().filter(qn -> ids.contains(str(qn, "ID")) && str(qn, "ExamID").equals(str(exam, "ID"))).count();
                if (n > 0) a.add(group(str(exam, "ID"), str(exam, "Name"), n));
            }
            // An empty result is reported as failure code 9 rather than as an empty list.
            return a.size() == 0 ? Reply.fail(9, "暂无数据") : Reply.ok(a);
        });
        s.on("POST", TK + "UserCollect/GetRecently", this::recentCollect);
        // notes: a note is the user's own analysis of a question
        s.on("POST", TK + "QuestionAnalysis/GetRecently", this::recentNotes);
        s.on("POST", TK + "QuestionAnalysis/GetList", this::noteList);
        s.on("POST", TK + "QuestionAnalysis/GetPage", q -> analyses(q, false));
        s.on("POST", TK + "QuestionAnalysis/GetHotQuestionAnalysis", q -> analyses(q, true));
        s.on("POST", TK + "QuestionAnalysis/GetUserAnalysisPage", this::userAnalyses);
        s.on("POST", TK + "QuestionAnalysis/Insert", q -> {
            JsonObject u = q.needUser();
            JsonObject r = q.data().deepCopy();
            // The id that Update, Delete and votes refer to.
            r.addProperty("ID", st.nextId());
            r.addProperty("username", str(u, "UserName"));
            r.addProperty("UserNick", str(u, "NickName"));
            r.addProperty("CreateTime", now());
            r.addProperty("ApproveCount", 0);
            r.addProperty("NoApproveCount", 0);
            // Owner is set by hand because the row is stored without add; own() and mine() match
            // on it.
            r.addProperty(Store.OWNER, str(u, "UserName"));
            st.table(ANALYSES).add(r);
            return Reply.bean(0, "发布成功", null);
        });
        s.on("POST", TK + "QuestionAnalysis/Update", q -> {
            // Looked up among the user's own notes only, so another user's note id fails with code
            // 9.
            JsonObject r = mine(ANALYSES, q).stream().filter(a -> str(a, "ID").equals(q.f("ID"))).findFirst().orElse(null);
            if (r == null) return Reply.fail(9, "解析不存在");
            // The new text is read from content or Content.
            r.addProperty("content", q.f("content", "Content"));
            return Reply.bean(0, "修改成功", null);
        });
        s.on("POST", TK + "QuestionAnalysis/Delete", q -> {
            // removeIf reports whether anything matched, which picks the reply.
            boolean gone = st.table(ANALYSES).removeIf(a -> own(a, q) && str(a, "ID").equals(q.f("ID")));
            return gone ? Reply.bean(0, "删除成功", null) : Reply.fail(9, "解析不存在");
        });
        s.on("POST", TK + "Approve/Approve", this::approve);
        // high-frequency questions
        s.on("POST", TK + "Question/GetDifficult", this::difficult);
        s.on("POST", TK + "Question/GetDifficultQuestion", this::difficultQuestions);
        // daily practice
        s.on("POST", TK + "EverydayTest/GetPage", this::everyDayPage);
        // The day's set for SubjectID and Day, with today() passed as the fallback for Day,
        // returned unpaged by passing page 0.
        s.on("POST", TK + "EverydayTest/GetQuestions", q -> allTest(dayQuestions(q.f("SubjectID"), q.i("Day", today())), null, 0));
        s.on("POST", TK + "v2_EveryDayTest/GetEveryDayAtt", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("Title", "每日打卡");
            d.addProperty("TitleImg", "");
            // Users from the users and bankRankUsers tables, a name present in both counted once.
            d.addProperty("ParticipateCount", String.valueOf(users().size()));
            // Distinct days on which the user answered anything, whatever the subject.
            d.addProperty("AttCount", String.valueOf(answerDays(who(q)).size()));
            d.addProperty("IsShowEveryDayAtt", false);
            d.addProperty("IsShowSuperscript", false);
            return Reply.ok(d);
        });
        // Both paths compute the same figures; neither writes to the store.
        s.on("POST", ZTK + "everydayTestRank/addUserEveryDayTestInfo", this::everyDayRank);
        s.on("POST", ZTK + "everydayTestRank/getUserEveryDayTestRank", this::everyDayRank);
        // mock contest
        s.on("POST", ZTK + "mockTest/mockInfo", this::mockInfo);
        s.on("POST", ZTK + "mockTest/signUp", q -> {
            JsonObject m = mock(q);
            if (m == null) return Reply.fail(9, "模考不存在");
            JsonObject r = new JsonObject();
            r.addProperty("mockId", str(m, "mockId"));
            // A repeated sign-up adds another row, and joinNum and signUpCount count rows, so it
            // counts twice.
            add("bankMockSignUps", q, r);
            return Reply.bean(0, "报名成功", null);
        });
        // Milliseconds to the start as a string once signed up; before that, code 9.
        s.on("POST", ZTK + "mockTest/toMockTestTime", q -> signedUp(q, mock(q)) ? Reply.ok(String.valueOf(toStart(mock(q)))) : Reply.fail(9, "请先报名"));
        s.on("POST", ZTK + "mockTest/myMockTestResult", this::mockMine);
        s.on("POST", ZTK + "mockTest/mockTestResult", this::mockReport);
        s.on("POST", ZTK + "mockTest/getProductsInfo", q -> {
            JsonObject m = mock(q);
            if (m == null) return Reply.fail(9, "模考不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"mockId", "mockTitle", "price", "productDetail", "lessonId", "productId"}) d.addProperty(k, str(m, k));
            d.addProperty("isJoin", signedUp(q, m) ? "1" : "0");
            d.addProperty("joinNum", String.valueOf(st.table("bankMockSignUps").stream().filter(r -> str(r, "mockId").equals(str(m, "mockId"))).count()));
            // Today's date in yyyyMMdd form, whatever the mock holds.
            d.addProperty("testTime", day(0));
            d.addProperty("liveStatus", "0");
            d.addProperty("liveTime", "");
            return Reply.ok(d);
        });
        // rankings
        s.on("POST", TK + "UserStatistics/GetPage", q -> rankOfAll(q, false));
        s.on("POST", TK + "UserDayStatistics/GetPage", q -> rankOfAll(q, true));
        s.on("POST", TK + "v2_Ranking/GetStudyPersonalList", q -> ranking(q, "personal"));
        s.on("POST", TK + "v2_Ranking/GetStudyGroupList", q -> ranking(q, "group"));
        s.on("POST", TK + "v2_Ranking/GetStudyCompanyList", q -> ranking(q, "company"));
        // The follow list is the personal board.
        s.on("POST", TK + "v2_Ranking/GetFollowList", q -> ranking(q, "personal"));
        s.on("POST", TK + "v2_Ranking/GetStudyGroupMemberList", this::groupMembers);
        s.on("POST", TK + "v2_Ranking/UpdateParam", this::updateGroup);
        s.on("POST", TK + "v2_Ranking/GroupSignOut", q -> {
            String me = str(q.needUser(), "UserName");
            for (JsonObject g : st.table("bankStudyGroups")) {
                // Gson removes the first element equal to the name, and JsonPrimitive compares by
                // value; the user leaves every group and its join day is dropped.
                g.getAsJsonArray("Members").remove(new com.google.gson.JsonPrimitive(me));
                joined(g).remove(me);
            }
            return Reply.ok("退出成功");
        });
        s.on("POST", TK + "v2_Ranking/SendJifen", this::sendPoints);
        // ability statistics and the AI report
        s.on("POST", TK + "UserSubjectStatistics/GetUserStatistics", this::userStatistics);
        s.on("POST", TK0 + "api/UserSubjectStatistics/GetUserSubjectStatistics", this::ability);
        s.on("POST", MVC + "Course/GetRecommendCourse", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("CourseDescription", "根据你的答题情况推荐");
            d.addProperty("EstimateDescription", "多做题可以提高预估分");
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("bankCourses")) {
                JsonObject r = new JsonObject();
                // Copies the raw elements, so these keep the types they have in bankCourses,
                // unlike the string copies made for GetTestResultRecommendCourse.
                for (String k : new String[]{"ProductsId", "Title", "Img", "TypeAction"}) r.add(k, c.get(k));
                list.add(r);
            }
            d.add("CourseList", list);
            return Reply.ok(d);
        });
        s.on("POST", TK + "v2_Stat/GetShareInfo", q -> {
            List<JsonObject> mine = mine(ANSWERS, q);
            // Counts over all the user's answer rows, so a question answered three times outside a
            // paper counts three times.
            int right = (int) mine.stream().filter(a -> num(a, "IsRight") == 1).count();
            JsonObject d = new JsonObject();
            d.addProperty("Title", "我的学习报告");
            d.addProperty("Contents", "累计答题" + mine.size() + "道");
            // Points to the PNG routes registered below from bankImages.
            d.addProperty("CoverImg", q.root() + TK + "v2_Stat/image/share_cover.png");
            d.addProperty("QRCodeImg", q.root() + TK + "v2_Stat/image/share_qrcode.png");
            d.addProperty("RightCount", right);
            // Integer percent rounded down: 7 right of 9 answers gives 77.
            d.addProperty("RightPercentage", String.valueOf(percent(right, mine.size()))); // shown after 正确率(%)
            return Reply.ok(d);
        });
        // the report's poster and QR code: small placeholder PNGs kept in bank.json
        for (JsonObject img : st.table("bankImages")) {
            // Each image is decoded once at registration, and its bytes are returned for every GET
            // of its path.
            byte[] png = java.util.Base64.getDecoder().decode(str(img, "Png"));
            s.on("GET", TK + "v2_Stat/image/" + str(img, "Name") + ".png", q -> png);
        }
        // Reports how many files the request carried.
        s.on("POST", ZTK + "file/checkImg", q -> Reply.ok(q.files.size()));
        // official account and recommended apps
        s.on("POST", ZTK + "user/checkUserSubscribe", q -> {
            JsonObject d = new JsonObject();
            // Reports the user as not subscribed, with empty image and ids.
            d.addProperty("isSubscribe", "0");
            d.addProperty("qrcodeImge", "");
            d.addProperty("originalId", "");
            d.addProperty("actionPath", "");
            return Reply.ok(d);
        });
        // The bankApps rows as stored.
        s.on("GET", CFG + "GetCommendApplication", q -> Reply.ok(st.table("bankApps")));
        // sharing a result: mini-program config, whether the share post was made, its copy text
        s.on("POST", MVC + "v2_App/GetShare", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("UseNewConfig", false);
            return Reply.ok(d);
        });
        // The share-post state is always false.
        s.on("GET", MVC + "v2_Find/GetUserState", q -> Reply.ok(false));
        s.on("POST", MVC + "v2_Find/GetCopywriting", q -> {
            JsonObject d = new JsonObject();
            d.addProperty("Copywriting", "今天的每日一练完成啦，一起来刷题吧！");
            d.add("Img", new JsonArray());
            return Reply.ok(d);
        });
    }

    // ---- users and their own records

    /** The signed-in user's name, else the user name the body carries. */
    private String who(Req q) {
        JsonObject u = q.user();
        // An empty name means no user: own() then matches nothing and add() fails with code 15.
        return u != null ? str(u, "UserName") : q.f("Username", "username", "UserName", "userName");
    }

    private boolean own(JsonObject r, Req q) {
        String me = who(q);
        // The empty-name check keeps an anonymous request from matching rows whose owner field is
        // empty.
        return !me.isEmpty() && str(r, Store.OWNER).equals(me);
    }

    private List<JsonObject> mine(String table, Req q) {
        List<JsonObject> out = new ArrayList<>();
        // Scans the whole table and keeps table order, which lastStudy relies on to find the
        // latest answer.
        for (JsonObject r : st.table(table)) if (own(r, q)) out.add(r);
        return out;
    }

    private JsonObject add(String table, Req q, JsonObject r) {
        String me = who(q);
        // Aborts the handler by throwing a Reply.Fail that holds the code-15 reply, so callers
        // need no check of their own.
        if (me.isEmpty()) throw new Reply.Fail(Reply.fail(15, "登录已失效，请重新登录"));
        // Owner and CreateTime overwrite any values the body carried; the same object is returned
        // and stays live in the table.
        r.addProperty(Store.OWNER, me);
        r.addProperty("CreateTime", now());
        st.table(table).add(r);
        return r;
    }

    private Set<String> users() {
        Set<String> out = new HashSet<>();
        // A Set, so a name in both users and bankRankUsers counts once.
        for (JsonObject u : st.table("users")) out.add(str(u, "UserName"));
        for (JsonObject u : st.table("bankRankUsers")) out.add(str(u, "UserName"));
        return out;
    }

    // ---- questions and nodes

    private static JsonObject ok(Object data) {
        return Reply.ok(data);
    }

    private JsonObject node(String id) {
        // Null when no sysClass row has this ID; callers fall back to empty names or code 9.
        return st.find("sysClass", "ID", id);
    }

    /** Children of a sysClass node; with sections, each chapter carries its sections as Children. */
    private JsonArray nodes(String parent, int type, boolean withChildren) {
        JsonArray a = new JsonArray();
        for (JsonObject n : st.table("sysClass")) {
            // Chapters are ClassType 5 and sections 6, so type + 1 below fetches a chapter's
            // sections; the result follows sysClass order.
            if (!str(n, "ParentID").equals(parent) || num(n, "ClassType") != type) continue;
            JsonObject r = new JsonObject();
            r.addProperty("ID", str(n, "ID"));
            r.addProperty("Name", str(n, "Name"));
            // Children are one level deep: sections are fetched without children of their own.
            if (withChildren) r.add("Children", nodes(str(n, "ID"), type + 1, false));
            a.add(r);
        }
        return a;
    }

    /** The questions under a subject, chapter or section id (all questions for an empty id). */
    private List<JsonObject> under(String nodeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject qn : st.table(QUESTIONS)) {
            // ExamID matches too, so an exam id selects its questions; a question is added once
            // even when several of its ids match, and an empty id selects the whole table.
            if (nodeId.isEmpty() || nodeId.equals(str(qn, "SubjectID")) || nodeId.equals(str(qn, "ChapterID")) || nodeId.equals(str(qn, "SectionID"))
                    || nodeId.equals(str(qn, "ExamID"))) out.add(qn);
        }
        return out;
    }

    /** A question as the app reads it, with its answer statistics over all users. */
    private JsonObject question(JsonObject qn) {
        // Works on a copy so the computed counts never enter the stored question.
        JsonObject r = qn.deepCopy();
        int right = 0, wrong = 0;
        // Counts every stored answer row for the question, from all users; outside a paper each
        // repeated answer is a new row and counts again.
        for (JsonObject a : st.table(ANSWERS)) {
            if (!str(a, "QuestionID").equals(str(qn, "ID"))) continue;
            if (num(a, "IsRight") == 1) right++;
            else wrong++;
        }
        r.addProperty("RightCount", right);
        r.addProperty("WrongCount", wrong);
        r.addProperty("TestCount", right + wrong);
        // A fraction, not a percent: 1 right and 3 wrong give 0.75; no answers give 0.0 instead of
        // a division by zero.
        r.addProperty("WrongRate", right + wrong == 0 ? 0.0 : wrong * 1.0 / (right + wrong));
        // Favourite rows of all users; collect keeps at most one per user and question.
        r.addProperty("CollectCount", st.table(COLLECT).stream().filter(c -> str(c, "QuestionID").equals(str(qn, "ID"))).count());
        return r;
    }

    /** GetExeciseAllTest: the questions, paged when page &gt; 0 (ResultCode 9 when none). */
    private JsonObject allTest(List<JsonObject> questions, Req q, int page) {
        JsonArray a = new JsonArray();
        // Without a request the whole list is one page, at least 1 so an empty list still has a
        // size; with one, PageSize is used, with 30 passed as its fallback.
        int size = q == null ? Math.max(1, questions.size()) : Math.max(1, q.i("PageSize", 30));
        // Page 2 of size 30 starts at index 30 and stops before 60; page 0 drops the upper bound
        // and returns every question.
        int from = page > 0 ? (page - 1) * size : 0;
        for (int i = from; i < questions.size() && (page == 0 || i < from + size); i++) a.add(question(questions.get(i)));
        // An empty result is code 9 but still carries the empty array and the paging info.
        JsonObject o = a.size() == 0 ? Reply.bean(9, "暂无试题", a) : Reply.ok(a);
        o.add("PageInfo", Reply.pageInfo(Math.max(page, 1), size, questions.size()));
        o.addProperty("IsStartUpGrades", false);
        o.addProperty("IsStartVideoAnalysisUpGrade", false);
        o.addProperty("TestCount", 0);
        return o;
    }

    /** The user's latest answer per question. */
    private Map<String, JsonObject> lastAnswers(String user) {
        Map<String, JsonObject> out = new HashMap<>();
        // Later rows overwrite earlier ones, and add appends, so the map ends with each question's
        // newest answer by this user.
        for (JsonObject a : st.table(ANSWERS)) if (str(a, Store.OWNER).equals(user)) out.put(str(a, "QuestionID"), a);
        return out;
    }

    // ---- chapters, sections, exam points

    private JsonObject questionCounts(Req q) {
        JsonArray a = new JsonArray();
        JsonElement ids = Store.get(q.data(), "CategoryIds");
        // Counts are strings in the order of CategoryIds; a missing or non-array field gives an
        // empty list.
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) a.add(String.valueOf(under(e.getAsString()).size()));
        return ok(a);
    }

    /** GetChapterCountNew: chapters and sections of a subject with question counts and the user's progress. */
    private JsonObject chapterCount(Req q) {
        String subject = q.p("SubjectID", "SubjectId", "id");
        Map<String, JsonObject> done = lastAnswers(who(q));
        JsonArray chapters = new JsonArray();
        int total = 0, studied = 0;
        // Chapters (ClassType 5) of the subject, each with its sections attached by nodes().
        for (JsonElement e : nodes(subject, 5, true)) {
            JsonObject c = e.getAsJsonObject();
            chapters.add(countNode(c, str(c, "ID"), subject, done));
            // Totals count questions whose ChapterID is the chapter; studied means the user has
            // any stored answer to it.
            for (JsonObject qn : under(str(c, "ID"))) {
                total++;
                if (done.containsKey(str(qn, "ID"))) studied++;
            }
        }
        JsonObject o = ok(chapters);
        o.addProperty("IsBuy", true);
        o.addProperty("TotalCount", total);
        o.addProperty("StudyCount", studied);
        // Integer percent: 3 studied of 8 gives 37; no questions give 0.
        o.addProperty("Progress", percent(studied, total));
        return o;
    }

    /** A chapter or section with its QuestionCount as the app reads it: "answered/total" by the user. */
    private JsonObject countNode(JsonObject n, String id, String parent, Map<String, JsonObject> done) {
        JsonObject r = new JsonObject();
        r.addProperty("ID", id);
        r.addProperty("ParentID", parent);
        r.addProperty("Name", str(n, "Name"));
        List<JsonObject> qs = under(id);
        // Answered over total under this node, e.g. "2/5" when the user has answered two of its
        // five questions.
        r.addProperty("QuestionCount", qs.stream().filter(qn -> done.containsKey(str(qn, "ID"))).count() + "/" + qs.size());
        r.addProperty("UnlockWay", 0);
        JsonArray kids = new JsonArray();
        JsonElement ch = n.get("Children");
        // Recurses into the Children that nodes() attached; sections carry none, so recursion
        // stops one level down and their Children list is empty.
        if (ch != null) for (JsonElement k : ch.getAsJsonArray()) kids.add(countNode(k.getAsJsonObject(), str(k.getAsJsonObject(), "ID"), id, done));
        r.add("Children", kids);
        return r;
    }

    /** Exam points of a subject: its chapters with their sections. */
    private JsonArray pointTree(String subject) {
        JsonArray a = new JsonArray();
        for (JsonElement e : nodes(subject, 5, true)) {
            JsonObject c = e.getAsJsonObject(), p = point(c, subject, 5);
            JsonArray kids = new JsonArray();
            // Each chapter from nodes(..., true) has a Children array, so this loop can rely on
            // it; sections become type 6 points under their chapter.
            for (JsonElement k : c.getAsJsonArray("Children")) kids.add(point(k.getAsJsonObject(), str(c, "ID"), 6));
            p.add("Children", kids);
            a.add(p);
        }
        return a;
    }

    private JsonObject point(JsonObject n, String parent, int type) {
        // Renames ID and Name to Id and Title; IsBuy is set true, so nothing shows as locked.
        JsonObject p = new JsonObject();
        p.addProperty("Id", str(n, "ID"));
        p.addProperty("ParentId", parent);
        p.addProperty("Title", str(n, "Name"));
        p.addProperty("ClassType", type);
        p.addProperty("IsBuy", true);
        return p;
    }

    /** The user's progress per exam point (UserDic) of a subject. */
    private JsonObject pointUser(Req q) {
        String subject = q.p("SubjectId", "SubjectID");
        Map<String, JsonObject> done = lastAnswers(who(q));
        JsonObject dic = new JsonObject();
        // Walks every chapter and section in sysClass, not just the subject's tree, and filters
        // below.
        for (JsonObject n : st.table("sysClass")) {
            int type = num(n, "ClassType");
            if (type != 5 && type != 6) continue;
            List<JsonObject> qs = under(str(n, "ID"));
            // With a subject given, nodes none of whose questions belong to it are skipped, which
            // also drops nodes without questions; with no subject those appear with 0/0.
            if (!subject.isEmpty() && qs.stream().noneMatch(qn -> str(qn, "SubjectID").equals(subject))) continue;
            int studied = (int) qs.stream().filter(qn -> done.containsKey(str(qn, "ID"))).count();
            JsonObject u = new JsonObject();
            u.addProperty("Id", str(n, "ID"));
            // Integer percent: 1 of 3 answered gives 33, shown as "33%".
            u.addProperty("Process", percent(studied, qs.size()));
            u.addProperty("ProcessInfo", percent(studied, qs.size()) + "%");
            u.addProperty("QuestionInfo", studied + "/" + qs.size() + "题");
            u.addProperty("QuestionCountInfo", qs.size() + "题");
            u.addProperty("Status", 0);
            u.addProperty("IsBuy", true);
            dic.add(str(n, "ID"), u);
        }
        JsonObject d = new JsonObject();
        d.addProperty("IsBuy", true);
        d.addProperty("Description", "");
        d.add("UserDic", dic);
        return ok(d);
    }

    private JsonObject pointStatistics(Req q) {
        String subject = q.p("SubjectId", "SubjectID");
        // All questions under the subject id; Title is empty when the id is not a sysClass node.
        List<JsonObject> qs = under(subject);
        Map<String, JsonObject> done = lastAnswers(who(q));
        int studied = (int) qs.stream().filter(qn -> done.containsKey(str(qn, "ID"))).count();
        JsonObject n = node(subject);
        JsonObject d = new JsonObject();
        d.addProperty("Title", n == null ? "" : str(n, "Name"));
        d.addProperty("Progress", percent(studied, qs.size()));
        d.addProperty("TotalCount", String.valueOf(qs.size()));
        d.addProperty("StudyCount", String.valueOf(studied));
        return ok(d);
    }

    /** The chapter or section of the user's latest answer. */
    private JsonObject lastStudy(Req q) {
        List<JsonObject> mine = mine(ANSWERS, q);
        if (mine.isEmpty()) return Reply.fail(9, "暂无学习记录");
        // The last of the user's rows in table order, the newest since add appends.
        JsonObject qn = st.find(QUESTIONS, "ID", str(mine.get(mine.size() - 1), "QuestionID"));
        // Prefers the question's section and falls back to its chapter when SectionID is empty; an
        // unknown question or node gives code 9.
        JsonObject n = qn == null ? null : node(str(qn, str(qn, "SectionID").isEmpty() ? "ChapterID" : "SectionID"));
        if (n == null) return Reply.fail(9, "暂无学习记录");
        JsonObject d = new JsonObject();
        d.addProperty("Id", str(n, "ID"));
        d.addProperty("Title", str(n, "Name"));
        return ok(d);
    }

    // ---- practice

    /** Questions of a chapter or section filtered by DoState (0 undone, 1 done, 2 wrong) and QuestionType; 9 when none. */
    private JsonObject randomQuestions(Req q) {
        String nodeId = q.f("NodeId", "SectionID", "ChapterID", "SubjectID");
        Map<String, JsonObject> done = lastAnswers(who(q));
        Set<String> wrong = bookIds(q, "UserError");
        String state = q.f("DoState"), type = q.f("QuestionType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject qn : under(nodeId)) {
            String id = str(qn, "ID");
            // DoState 0 keeps unanswered questions, 1 answered ones and 2 those in the wrong book;
            // any other value keeps all.
            if (state.equals("0") && done.containsKey(id) || state.equals("1") && !done.containsKey(id) || state.equals("2") && !wrong.contains(id)) continue;
            // QuestionType filters only when sent.
            if (!type.isEmpty() && !type.equals(str(qn, "QuestionType"))) continue;
            out.add(qn);
            // Takes questions in table order and stops at QuestionCount, with 30 passed as its
            // fallback.
            if (out.size() >= q.i("QuestionCount", 30)) break;
        }
        // The failure message depends on whether DoState was 0; the selection is returned unpaged.
        if (out.isEmpty()) return Reply.fail(9, state.equals("0") ? "该章节试题已全部作答" : "暂无试题");
        return allTest(out, null, 0);
    }

    /** Question/RemoveQuestionHistory: forgets the user's answers under a node. */
    private JsonObject resetNode(Req q) {
        Set<String> ids = new HashSet<>();
        // An empty NodeId selects every question, so the user's whole answer history is cleared.
        for (JsonObject qn : under(q.f("NodeId"))) ids.add(str(qn, "ID"));
        // Only answers go; wrong-book entries and favourites stay.
        st.table(ANSWERS).removeIf(a -> own(a, q) && ids.contains(str(a, "QuestionID")));
        return Reply.bean(0, "重置成功", null);
    }

    /**
     * One answer: choice questions are scored against the stored right options, the others keep
     * the user's self-assessment. A wrong answer enters the wrong book; a right one leaves it when
     * IsDel is 1. An answer of the same paper attempt replaces the earlier one.
     */
    private JsonObject answer(Req q) {
        String me = who(q);
        if (me.isEmpty()) return Reply.fail(15, "登录已失效，请重新登录");
        JsonObject a = q.data().deepCopy();
        JsonObject qn = st.find(QUESTIONS, "ID", str(a, "QuestionID"));
        if (qn == null) return Reply.fail(9, "试题不存在");
        int type = num(qn, "QuestionType");
        // Types 1 to 4 are judged by Handlers.isRight against the stored question; for other types
        // the IsRight the app sent is kept, e.g. a type 7 answer posted with IsRight 1 counts as
        // right.
        boolean right = type >= 1 && type <= 4 ? Handlers.isRight(qn, a) : num(a, "IsRight") == 1;
        a.addProperty("IsRight", right ? 1 : 0);
        a.addProperty("SubjectID", str(qn, "SubjectID"));
        a.addProperty("ExamID", str(qn, "ExamID"));
        // Day as a yyyyMMdd integer, which the daily figures and streaks compare with today().
        a.addProperty("Day", today());
        String attempt = str(a, "PaperHistoryID");
        // Replaces the user's earlier answer only within the same non-empty PaperHistoryID;
        // outside a paper every post adds a row.
        st.table(ANSWERS).removeIf(o -> str(o, Store.OWNER).equals(me) && str(o, "QuestionID").equals(str(qn, "ID"))
                && !attempt.isEmpty() && str(o, "PaperHistoryID").equals(attempt));
        // add stamps owner and CreateTime; the user was checked above, so it cannot fail here.
        add(ANSWERS, q, a);
        // A wrong answer already in the wrong book adds nothing, so the book holds one row per
        // question.
        boolean inBook = st.table(ERRORS).stream().anyMatch(e -> own(e, q) && str(e, "QuestionID").equals(str(qn, "ID")));
        if (!right && !inBook) {
            JsonObject e = new JsonObject();
            e.addProperty("QuestionID", str(qn, "ID"));
            add(ERRORS, q, e);
        } else if (right && num(a, "IsDel") == 1) {
            st.table(ERRORS).removeIf(e -> own(e, q) && str(e, "QuestionID").equals(str(qn, "ID")));
        }
        JsonObject o = Reply.ok(null);
        o.addProperty("IsRight", right ? 1 : 0);
        return o;
    }

    private JsonObject collect(Req q) {
        String id = q.f("QuestionID");
        // Unknown questions fail with code 9 before anything changes.
        if (st.find(QUESTIONS, "ID", id) == null) return Reply.fail(9, "试题不存在");
        // Removing first keeps one favourite per question and refreshes its CreateTime, so
        // collecting twice leaves a single row.
        st.table(COLLECT).removeIf(r -> own(r, q) && str(r, "QuestionID").equals(id));
        JsonObject r = new JsonObject();
        r.addProperty("QuestionID", id);
        add(COLLECT, q, r);
        return Reply.ok(null);
    }

    // ---- papers

    private JsonObject papers(Req q) {
        String subject = q.p("subjectID", "SubjectID"), type = q.f("paperType", "PaperType"), year = q.f("year");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.table(PAPERS)) {
            // Each filter applies only when its field is sent.
            if (!subject.isEmpty() && !str(p, "SubjectID").equals(subject)) continue;
            if (!type.isEmpty() && !type.equals(str(p, "PaperType"))) continue;
            if (!year.isEmpty() && !year.equals(str(p, "Year"))) continue;
            JsonObject r = p.deepCopy();
            // The copy drops Rules, leaving the stored paper intact, so rule question ids are not
            // sent with each paper.
            r.remove("Rules");
            rows.add(r);
        }
        JsonObject o = Handlers.page(q, rows);
        // The same paging info is also sent under info.
        JsonObject info = o.getAsJsonObject("PageInfo").deepCopy();
        o.add("info", info);
        o.addProperty("IsBuy", true);
        o.addProperty("ExpiresType", 0);
        return o;
    }

    private JsonObject paperRules(Req q) {
        JsonObject p = st.find(PAPERS, "ID", q.f("id", "ID", "PaperID"));
        if (p == null) return Reply.fail(9, "试卷不存在");
        JsonObject d = new JsonObject();
        JsonObject tp = p.deepCopy();
        tp.remove("Rules");
        d.add("TestPaper", tp);
        JsonArray rules = new JsonArray();
        // Only each rule's Title and Content are sent; its question ids stay behind.
        for (JsonElement r : p.getAsJsonArray("Rules")) {
            JsonObject x = new JsonObject();
            x.addProperty("Title", str(r.getAsJsonObject(), "Title"));
            x.addProperty("Content", str(r.getAsJsonObject(), "Content"));
            rules.add(x);
        }
        d.add("PaperRules", rules);
        return ok(d);
    }

    /** GetPaperRuleQuestionsInfo: the paper and each rule with its questions. */
    private JsonObject paperQuestions(Req q) {
        JsonObject p = st.find(PAPERS, "ID", q.f("id", "ID", "PaperID"));
        if (p == null) return Reply.fail(9, "试卷不存在");
        JsonObject d = new JsonObject();
        JsonObject tp = p.deepCopy();
        tp.remove("Rules");
        d.add("TestPaper", tp);
        JsonArray rules = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("Rules")) {
            // Works on a copy because remove("QuestionIDs") below would otherwise strip the ids
            // from the stored paper.
            JsonObject rule = e.getAsJsonObject().deepCopy(), prq = new JsonObject();
            JsonArray qs = new JsonArray();
            for (JsonElement id : rule.remove("QuestionIDs").getAsJsonArray()) {
                JsonObject qn = st.find(QUESTIONS, "ID", id.getAsString());
                // Ids with no stored question are dropped from the rule.
                if (qn != null) qs.add(question(qn));
            }
            rule.addProperty("PaperID", str(p, "ID"));
            rule.addProperty("ExamID", str(p, "ExamID"));
            prq.add("PaperRule", rule);
            prq.add("Questions", qs);
            // No materials are kept, so the list is empty.
            prq.add("Materials", new JsonArray());
            rules.add(prq);
        }
        d.add("PaperRuleQuestions", rules);
        JsonObject o = ok(d);
        o.addProperty("IsStartUpGrades", false);
        o.addProperty("IsStartVideoAnalysisUpGrade", false);
        return o;
    }

    private JsonObject history(Req q, String id) {
        // Only the requesting user's attempts are searched; null means none matched.
        for (JsonObject h : mine(HISTORY, q)) if (str(h, "ID").equals(id)) return h;
        return null;
    }

    /** GetLastDetail.Data of an attempt: the record with the answers given in it. */
    private JsonObject detail(JsonObject h) {
        // A copy without the owner field, so the stored record is unchanged.
        JsonObject d = h.deepCopy();
        d.remove(Store.OWNER);
        JsonArray answers = new JsonArray();
        // Answers are matched by PaperHistoryID alone, in table order.
        for (JsonObject a : st.table(ANSWERS)) if (str(a, "PaperHistoryID").equals(str(h, "ID"))) answers.add(a);
        d.add("QuestionHistorys", answers);
        return d;
    }

    /** The user's unfinished attempt at the paper, or a new one (IsEmpty 1 starts afresh). */
    private JsonObject lastDetail(Req q) {
        String me = who(q);
        if (me.isEmpty()) return Reply.fail(15, "登录已失效，请重新登录");
        JsonObject data = q.data();
        String paper = str(data, "PaperID");
        JsonObject h = null;
        // The last unfinished (Status 0) attempt at this paper in table order wins.
        for (JsonObject r : mine(HISTORY, q)) if (str(r, "PaperID").equals(paper) && num(r, "Status") == 0) h = r;
        // IsEmpty 1 discards that attempt; its answer rows stay in bankAnswers under the old id,
        // and detail() of the new attempt does not see them.
        if (h != null && num(data, "IsEmpty") == 1) {
            final JsonObject old = h;
            st.table(HISTORY).remove(old);
            h = null;
        }
        if (h == null) {
            h = new JsonObject();
            // A new attempt copies its paper fields from the request, starts at Status 0 with no
            // score, time or position, and gets a fresh id.
            for (String k : new String[]{"PaperID", "PaperTitle", "ExamID", "SubjectID"}) h.addProperty(k, str(data, k));
            for (String k : new String[]{"TotalScore", "PassingScore", "Source"}) h.addProperty(k, num(data, k));
            h.addProperty("ID", st.nextId());
            h.addProperty("Username", me);
            h.addProperty("Status", 0);
            h.addProperty("UserScore", 0);
            h.addProperty("UsedSeconds", 0);
            h.addProperty("LastQuestionIndex", 0);
            add(HISTORY, q, h);
        }
        return ok(detail(h));
    }

    /**
     * Hands in an attempt: it keeps the score the app computed and hands in (NewUserScore, two
     * decimals in a string; UserScore rounded), as answers given on the last page are never posted;
     * RightCount and AnsweredCount count the answers posted during the attempt; DefeatPercent and
     * AverageScore come from all handed-in attempts at the paper.
     */
    private JsonObject submitPaper(Req q) {
        String me = who(q);
        if (me.isEmpty()) return Reply.fail(15, "登录已失效，请重新登录");
        JsonObject data = q.data();
        JsonObject h = history(q, str(data, "ID"));
        // An unknown or absent ID makes a fresh attempt, so a hand-in without GetLastDetail is
        // still recorded.
        if (h == null) {
            h = new JsonObject();
            h.addProperty("ID", st.nextId());
            add(HISTORY, q, h);
        }
        // Text fields are overwritten only when sent non-empty; the numeric ones are rewritten
        // from the body each time.
        for (String k : new String[]{"PaperID", "PaperTitle", "ExamID", "SubjectID"}) if (!str(data, k).isEmpty()) h.addProperty(k, str(data, k));
        for (String k : new String[]{"TotalScore", "PassingScore", "Source", "UsedSeconds"}) h.addProperty(k, num(data, k));
        JsonObject paper = st.find(PAPERS, "ID", str(h, "PaperID"));
        // NewUserScore is parsed as a double, e.g. "72.50" gives 72.5; when empty, UserScore is
        // used. A value that does not parse throws NumberFormatException.
        double score = str(data, "NewUserScore").isEmpty() ? num(data, "UserScore") : Double.parseDouble(str(data, "NewUserScore"));
        int right = 0, answered = 0, total = 0;
        // Without a stored paper the three counts stay 0.
        if (paper != null) {
            Map<String, JsonObject> given = new HashMap<>();
            // The attempt's answers keyed by question, a later row replacing an earlier one.
            for (JsonObject a : st.table(ANSWERS)) if (str(a, "PaperHistoryID").equals(str(h, "ID"))) given.put(str(a, "QuestionID"), a);
            for (JsonElement e : paper.getAsJsonArray("Rules")) {
                // Totals run over every id of every rule: with 40 ids, 35 answered in this attempt
                // and 30 of those right, the counts are 40, 35 and 30.
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("QuestionIDs")) {
                    total++;
                    JsonObject a = given.get(id.getAsString());
                    if (a == null) continue;
                    answered++;
                    if (num(a, "IsRight") == 1) right++;
                }
            }
        }
        h.addProperty("UserScore", num(data, "UserScore"));
        h.addProperty("NewUserScore", score);
        h.addProperty("Status", 1);
        h.addProperty("SubmitTime", now());
        h.addProperty("RightCount", right);
        h.addProperty("AnsweredCount", answered);
        h.addProperty("QuestionCount", total);
        List<Double> all = new ArrayList<>();
        // Scores of all handed-in attempts at this paper, this one included since its Status is
        // already 1.
        for (JsonObject r : st.table(HISTORY)) if (str(r, "PaperID").equals(str(h, "PaperID")) && num(r, "Status") == 1) all.add(r.get("NewUserScore").getAsDouble());
        final double mineScore = score;
        long below = all.stream().filter(x -> x < mineScore).count();
        // The share of the other attempts scoring lower: scores 60, 70 and 80 with this one at 80
        // give 2 of 2 = 1.0; a lone attempt gets 0.0.
        h.addProperty("DefeatPercent", all.size() <= 1 ? 0.0 : below * 1.0 / (all.size() - 1));
        // The mean rounded to an int: 60, 70 and 80 give 70.
        h.addProperty("AverageScore", (int) Math.round(all.stream().mapToDouble(Double::doubleValue).average().orElse(0)));
        JsonObject d = h.deepCopy();
        d.remove(Store.OWNER);
        // The reply's UserScore is the parsed score, while the stored record keeps the UserScore
        // the app sent.
        d.addProperty("UserScore", score);
        return ok(d);
    }

    /** UserHistoryExamRecordBean: the user's attempts, newest first, with their progress. */
    private JsonObject examRecords(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : mine(HISTORY, q)) {
            JsonObject r = new JsonObject();
            // Answered counts the rows carrying this attempt's id right now; QuestionCount is
            // stored only at hand-in.
            int count = num(h, "QuestionCount"), answered = (int) st.table(ANSWERS).stream().filter(a -> str(a, "PaperHistoryID").equals(str(h, "ID"))).count();
            // An unfinished attempt has no stored count, so the paper's rule ids are summed
            // instead; an unknown paper leaves 0 and Progress 0.
            if (count == 0) {
                JsonObject p = st.find(PAPERS, "ID", str(h, "PaperID"));
                if (p != null) for (JsonElement e : p.getAsJsonArray("Rules")) count += e.getAsJsonObject().getAsJsonArray("QuestionIDs").size();
            }
            r.addProperty("PaperHistoryID", str(h, "ID"));
            r.addProperty("PaperID", str(h, "PaperID"));
            r.addProperty("PaperTitle", str(h, "PaperTitle"));
            r.addProperty("PaperStatus", num(h, "Status"));
            r.addProperty("Status", num(h, "Status"));
            r.addProperty("Source", num(h, "Source"));
            r.addProperty("Progress", percent(answered, count));
            r.addProperty("QuestionStastics", answered + "/" + count);
            r.addProperty("UserScore", num(h, "UserScore"));
            r.addProperty("NewUserScore", h.has("NewUserScore") ? h.get("NewUserScore").getAsDouble() : 0);
            r.addProperty("TestTime", str(h, "CreateTime"));
            rows.add(r);
        }
        // TestTime is the attempt's CreateTime from now(), whose text order is time order;
        // reversed puts the newest first.
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("TestTime").getAsString()).reversed());
        return Handlers.page(q, rows);
    }

    // ---- wrong book, favourites, notes

    /** Question ids in the user's wrong book, favourites or notes. */
    private Set<String> bookIds(Req q, String book) {
        // Any name other than UserError and UserCollect reads the notes table.
        String table = book.equals("UserError") ? ERRORS : book.equals("UserCollect") ? COLLECT : ANALYSES;
        Set<String> ids = new HashSet<>();
        // A Set, so several notes on one question count it once.
        for (JsonObject r : mine(table, q)) ids.add(str(r, "QuestionID"));
        return ids;
    }

    private static JsonObject group(String id, String name, int count) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", id);
        r.addProperty("Name", name);
        r.addProperty("Count", count);
        return r;
    }

    /** Counts of the book's questions per child of CategoryID (exam -&gt; subjects, subject -&gt; chapters, chapter -&gt; sections). */
    private JsonObject groupCount(Req q, String book) {
        String cat = q.f("CategoryID");
        JsonObject n = node(cat);
        // An unknown CategoryID fails with code 9.
        if (n == null) return Reply.fail(9, "暂无数据");
        Set<String> ids = bookIds(q, book);
        int type = num(n, "ClassType");
        JsonArray a = new JsonArray();
        for (JsonObject c : st.table("sysClass")) {
            int ct = num(c, "ClassType");
            // A category of ClassType 3 or less groups by subjects (ClassType 4) anywhere below
            // it, found by walking parents; deeper nodes group by direct children one type down,
            // e.g. a subject (4) by chapters (5) and a chapter by sections (6).
            boolean child = type <= 3 ? ct == 4 && isUnder(c, cat) : ct == type + 1 && str(c, "ParentID").equals(cat);
            if (!child) continue;
            int count = (int) under(str(c, "ID")).stream().filter(qn -> ids.contains(str(qn, "ID"))).count();
            // Only children holding at least one of the book's questions are listed.
            if (count > 0) a.add(group(str(c, "ID"), str(c, "Name"), count));
        }
        return a.size() == 0 ? Reply.fail(9, "暂无数据") : ok(a);
    }

    private boolean isUnder(JsonObject n, String ancestor) {
        // Follows ParentID upward until node() finds nothing, returning true as soon as the
        // ancestor id appears.
        for (JsonObject p = node(str(n, "ParentID")); p != null; p = node(str(p, "ParentID"))) if (str(p, "ID").equals(ancestor)) return true;
        return false;
    }

    private JsonObject pageQuestions(Req q, String book) {
        Set<String> ids = bookIds(q, book);
        String nodeId = q.f("SectionID", "ChapterID", "SubjectID");
        List<JsonObject> out = new ArrayList<>();
        // Keeps the book's questions under the id sent, in question-table order.
        for (JsonObject qn : under(nodeId)) if (ids.contains(str(qn, "ID"))) out.add(qn);
        // CurrentPage is raised to at least 1, so this listing is always paged.
        return allTest(out, q, Math.max(1, q.i("CurrentPage", 1)));
    }

    /** UserCollect/GetRecently: flag 1 the favourites, any other flag the wrong book. */
    private JsonObject recentCollect(Req q) {
        // Flag 1 reads favourites; any other flag reads the wrong book.
        boolean collect = q.f("flag").equals("1");
        JsonArray list = new JsonArray();
        for (JsonObject c : mine(collect ? COLLECT : ERRORS, q)) {
            JsonObject qn = st.find(QUESTIONS, "ID", str(c, "QuestionID"));
            // Entries whose question is no longer stored are skipped.
            if (qn == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("CollectTime", str(c, "CreateTime"));
            r.addProperty("QuestionID", str(qn, "ID"));
            r.addProperty("QuestionType", typeName(num(qn, "QuestionType")));
            r.addProperty("QuestionContent", plain(str(qn, "Content")));
            r.addProperty("QuestionStatus", 1);
            JsonObject n = node(str(qn, "ChapterID"));
            r.addProperty("ClassName", n == null ? "" : str(n, "Name"));
            list.add(r);
        }
        if (list.size() == 0) return Reply.fail(9, collect ? "暂无收藏" : "暂无错题");
        JsonObject d = new JsonObject();
        d.add("List", list);
        // IsShowALL flags more than three entries; the whole list is sent either way.
        d.addProperty("IsShowALL", list.size() > 3);
        return ok(d);
    }

    /** The type's name as the answer screen gives it (NewTestPaperPresenter.getQuestionTypeName). */
    private static String typeName(int type) {
        switch (type) {
            case 1: return "单选题";
            case 2: return "多项选择题";
            case 3: return "不定项选择题";
            case 4: return "判断题";
            case 6: return "填空题";
            case 7: return "简述题";
            // Type 5, and any value not listed, falls to this name.
            default: return "报关题";
        }
    }

    /** A question's HTML as the plain text that a list row (TextView.setText) shows. */
    private static String plain(String html) {
        // Drops every tag and turns &nbsp; into a space; other entities remain. "<p>A&nbsp;B</p>"
        // becomes "A B".
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    private JsonObject note(JsonObject a, String me) {
        // An analysis row shaped for note lists; QuestionContent is empty when the question is
        // gone, and ApproveStatus is the viewer's own vote.
        JsonObject qn = st.find(QUESTIONS, "ID", str(a, "QuestionID"));
        JsonObject r = new JsonObject();
        r.addProperty("QuestionAnalysisId", str(a, "ID"));
        r.addProperty("QuestionAnalysisContent", str(a, "content"));
        r.addProperty("CreateTime", str(a, "CreateTime"));
        r.addProperty("UserNick", str(a, "UserNick"));
        r.addProperty("HeadPic", str(a, "HeadPic"));
        r.addProperty("QuestionID", str(a, "QuestionID"));
        r.addProperty("QuestionContent", qn == null ? "" : plain(str(qn, "Content")));
        r.addProperty("QuestionStatus", 1);
        r.addProperty("ApproveCount", num(a, "ApproveCount"));
        r.addProperty("NoApproveCount", num(a, "NoApproveCount"));
        r.addProperty("ApproveStatus", approveStatus(a, me));
        return r;
    }

    private JsonObject recentNotes(Req q) {
        JsonArray list = new JsonArray();
        // The user's notes in table order, oldest first.
        for (JsonObject a : mine(ANALYSES, q)) list.add(note(a, who(q)));
        if (list.size() == 0) return Reply.fail(9, "暂无笔记");
        JsonObject d = new JsonObject();
        d.add("Data", list);
        d.addProperty("IsShowALL", list.size() > 3);
        return ok(d);
    }

    /** UserNoteListBean: the user's notes under a chapter or section (ClassId), paged. */
    private JsonObject noteList(Req q) {
        String cls = q.f("ClassId", "ClassParentId", "SubjectId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(ANALYSES, q)) {
            JsonObject qn = st.find(QUESTIONS, "ID", str(a, "QuestionID"));
            // A note counts when its question is among those under cls; with no class id, every
            // note whose question still exists is listed.
            if (qn != null && (cls.isEmpty() || under(cls).contains(qn))) rows.add(note(a, who(q)));
        }
        return Handlers.page(q, rows);
    }

    private int approveStatus(JsonObject analysis, String me) {
        // The viewer's vote on the analysis: 1 approve, 0 disapprove, 2 when there is none.
        for (JsonObject v : st.table("bankApproves")) if (str(v, Store.OWNER).equals(me) && str(v, "AnalysisID").equals(str(analysis, "ID"))) return num(v, "ApproveStatus");
        return 2;
    }

    /** TextHotAnalyBean: the analyses of a question, the hot ones by approvals. */
    private JsonObject analyses(Req q, boolean hot) {
        String id = q.f("QuestionID");
        List<JsonObject> rows = new ArrayList<>();
        // GetHotQuestionAnalysis is the user's own note of the question (the app edits its first entry)
        for (JsonObject a : hot ? mine(ANALYSES, q) : st.table(ANALYSES)) {
            if (!str(a, "QuestionID").equals(id)) continue;
            // Copies strip the owner; ApproveStatus is the requester's vote on each, and rows stay
            // in table order.
            JsonObject r = a.deepCopy();
            r.remove(Store.OWNER);
            r.addProperty("ApproveStatus", approveStatus(a, who(q)));
            rows.add(r);
        }
        // No match gives code 9 with an empty array.
        return rows.isEmpty() ? Reply.bean(9, "暂无解析", new JsonArray()) : ok(rows);
    }

    private JsonObject userAnalyses(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(ANALYSES, q)) {
            JsonObject qn = st.find(QUESTIONS, "ID", str(a, "QuestionID"));
            JsonObject r = new JsonObject();
            r.addProperty("ID", str(a, "ID"));
            r.addProperty("QuestionID", str(a, "QuestionID"));
            // Unlike the note lists, QuestionContent keeps its HTML here.
            r.addProperty("QuestionContent", qn == null ? "" : str(qn, "Content"));
            r.addProperty("content", str(a, "content"));
            r.addProperty("ApproveCount", num(a, "ApproveCount"));
            r.addProperty("NoApproveCount", num(a, "NoApproveCount"));
            r.addProperty("AnalysisStatus", 0);
            r.addProperty("ReleaseTime", str(a, "CreateTime"));
            rows.add(r);
        }
        return Handlers.page(q, rows);
    }

    /** A vote on an analysis: ApproveStatus 1 approve / 0 disapprove, action 1 set / 0 cancel. */
    private JsonObject approve(Req q) {
        String me = who(q);
        JsonObject a = st.find(ANALYSES, "ID", q.f("AnalysisID"));
        // A missing user gets the same code-9 reply as a missing analysis.
        if (a == null || me.isEmpty()) return Reply.fail(9, "解析不存在");
        int old = approveStatus(a, me), status = q.i("ApproveStatus", 1);
        // The previous vote is removed and its count taken back before anything new is applied, so
        // switching from approve to disapprove moves ApproveCount down 1 and NoApproveCount up 1.
        st.table("bankApproves").removeIf(v -> str(v, Store.OWNER).equals(me) && str(v, "AnalysisID").equals(str(a, "ID")));
        if (old == 1) a.addProperty("ApproveCount", num(a, "ApproveCount") - 1);
        if (old == 0) a.addProperty("NoApproveCount", num(a, "NoApproveCount") - 1);
        // action 0 stops after the removal, which cancels the vote.
        if (q.i("action", 1) == 1) {
            JsonObject v = new JsonObject();
            v.addProperty("AnalysisID", str(a, "ID"));
            v.addProperty("ApproveStatus", status);
            add("bankApproves", q, v);
            a.addProperty(status == 1 ? "ApproveCount" : "NoApproveCount", num(a, status == 1 ? "ApproveCount" : "NoApproveCount") + 1);
        }
        return Reply.ok(null);
    }

    // ---- high-frequency questions

    private JsonObject difficult(Req q) {
        Map<String, JsonObject> done = lastAnswers(who(q));
        JsonArray a = new JsonArray();
        for (JsonObject t : st.table("bankDifficult")) {
            // Works on a copy: QuestionIDs is removed from it and the children gain counts,
            // leaving the seeded entry as it was.
            JsonObject r = t.deepCopy();
            JsonObject ids = r.remove("QuestionIDs").getAsJsonObject();
            int pos = 0;
            // Children sit under the key "Chidren" as the entries store it; each child's ID
            // selects its id list in QuestionIDs.
            for (JsonElement c : r.getAsJsonArray("Chidren")) {
                JsonObject ch = c.getAsJsonObject();
                JsonArray qs = ids.getAsJsonArray(str(ch, "ID"));
                int studied = 0;
                // Studied means the user has any answer to the question.
                for (JsonElement id : qs) if (done.containsKey(id.getAsString())) studied++;
                ch.addProperty("QuestionCount", qs.size());
                ch.addProperty("HasStudyCount", studied);
                ch.addProperty("Count", String.valueOf(qs.size()));
                ch.addProperty("ProcessInfo", studied + "/" + qs.size());
                ch.addProperty("IsBuy", true);
                // Positions count from 0 within each entry.
                ch.addProperty("positionItem", pos++);
            }
            a.add(r);
        }
        return ok(a);
    }

    /** The questions of one high-frequency entry: its id is DifficultyRate for type 1, DifficultError otherwise. */
    private JsonObject difficultQuestions(Req q) {
        // DifficultType 1 takes the id from DifficultyRate, any other type from DifficultError.
        String id = q.f("DifficultType").equals("1") ? q.f("DifficultyRate") : q.f("DifficultError");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("bankDifficult")) {
            // Every entry is searched; a question listed under the id in several entries appears
            // once per listing.
            JsonArray qs = t.getAsJsonObject("QuestionIDs").getAsJsonArray(id);
            if (qs != null) for (JsonElement e : qs) {
                JsonObject qn = st.find(QUESTIONS, "ID", e.getAsString());
                if (qn != null) out.add(qn);
            }
        }
        return allTest(out, null, 0);
    }

    // ---- daily practice

    private static int today() {
        // Today as an int in yyyyMMdd form, the same form answer() stores in Day.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
    }

    private static String day(int offset) {
        // Calendar carries the offset across month and year ends; day(-1) is yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
    }

    private static String now() {
        // Year-first text, so the sorts that compare CreateTime strings get time order.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The day's set: up to 5 of the subject's questions, starting at an offset that moves with the day. */
    private List<JsonObject> dayQuestions(String subject, int day) {
        List<JsonObject> qs = under(subject), out = new ArrayList<>();
        // Index (day + i) mod the count: with 7 questions and a Day that leaves 3 mod 7, the set
        // is indexes 3, 4, 5, 6, 0. Fewer than 5 questions give all of them, and none gives an
        // empty set without a division by zero.
        for (int i = 0; i < Math.min(5, qs.size()); i++) out.add(qs.get((day + i) % qs.size()));
        return out;
    }

    /** The last seven days of daily practice of the subject, today first. */
    private JsonObject everyDayPage(Req q) {
        String subject = q.p("SubjectID");
        JsonObject n = node(subject);
        // Unknown subjects and subjects without questions fail with code 9.
        if (n == null || under(subject).isEmpty()) return Reply.fail(9, "暂无每日一练");
        JsonArray a = new JsonArray();
        // Seven rows, from today (offset 0) back to six days ago.
        for (int i = 0; i < 7; i++) {
            JsonObject r = new JsonObject();
            int d = Integer.parseInt(day(-i));
            r.addProperty("Day", d);
            r.addProperty("SubjectName", str(n, "Name"));
            StringBuilder ids = new StringBuilder();
            // Question ids joined by commas.
            for (JsonObject qn : dayQuestions(subject, d)) ids.append(ids.length() == 0 ? "" : ",").append(str(qn, "ID"));
            r.addProperty("QuestionsID", ids.toString());
            a.add(r);
        }
        return ok(a);
    }

    private Set<Integer> answerDays(String user) {
        Set<Integer> out = new HashSet<>();
        // Distinct Day values of the user's answers, over all subjects.
        for (JsonObject a : st.table(ANSWERS)) if (str(a, Store.OWNER).equals(user)) out.add(num(a, "Day"));
        return out;
    }

    /** EveryDayExeciseRankBean: today's right rate and rank among all users' daily results. */
    private JsonObject everyDayRank(Req q) {
        String me = who(q);
        // Today's figures per user: [0] answered, [1] right; a user with no entry gets zeros.
        Map<String, int[]> stats = stats(true);
        int[] mine = stats.getOrDefault(me, new int[2]);
        int rate = percent(mine[1], mine[0]);
        int rank = 1;
        // Rank is 1 plus the number of others with a strictly higher rate, so ties share a rank:
        // rates 90, 80 and 80 with this user at 80 give rank 2.
        for (Map.Entry<String, int[]> e : stats.entrySet()) if (!e.getKey().equals(me) && percent(e.getValue()[1], e.getValue()[0]) > rate) rank++;
        // The streak counts back from today while each day has an answer; with no answer today it
        // is 0 even if yesterday had one.
        int streak = 0;
        Set<Integer> days = answerDays(me);
        while (days.contains(Integer.parseInt(day(-streak)))) streak++;
        JsonObject d = new JsonObject();
        d.addProperty("rank", String.valueOf(rank));
        d.addProperty("rightRate", rate);
        d.addProperty("totalCount", mine[0]);
        d.addProperty("continuityDay", String.valueOf(streak));
        // Thresholds 80 and 60 pick one of three fixed phrases.
        d.addProperty("wordDescription", rate >= 80 ? "太棒了" : rate >= 60 ? "继续加油" : "再接再厉");
        d.addProperty("shareWords", "我今天在每日一练中答对了" + mine[1] + "道题");
        d.addProperty("userName", me);
        d.addProperty("headImg", "");
        d.addProperty("imgUrl", "");
        d.addProperty("ztkDownLoadTwoDimensionalCodeUrl", "");
        d.addProperty("canShareMini", 0);
        return ok(d);
    }

    // ---- mock contest

    private JsonObject mock(Req q) {
        String id = q.f("mockId");
        // An explicit mockId wins and is not replaced by a subject match when it finds nothing.
        if (!id.isEmpty()) return st.find("bankMocks", "mockId", id);
        String subject = q.p("subjectId", "SubjectID");
        // Otherwise the first mock of the subject, or the first mock of all when no subject is
        // sent.
        for (JsonObject m : st.table("bankMocks")) if (subject.isEmpty() || str(m, "subjectId").equals(subject)) return m;
        return null;
    }

    private boolean signedUp(Req q, JsonObject m) {
        // True when the user has a sign-up row for this mock; a null mock counts as not signed up.
        return m != null && st.table("bankMockSignUps").stream().anyMatch(r -> own(r, q) && str(r, "mockId").equals(str(m, "mockId")));
    }

    private JsonObject mockAttempt(Req q, JsonObject m) {
        JsonObject best = null;
        // Keeps the last matching attempt in table order: Source 3 at the mock's paper, finished
        // or not.
        for (JsonObject h : mine(HISTORY, q)) if (str(h, "PaperID").equals(str(m, "paperId")) && num(h, "Source") == 3) best = h;
        return best;
    }

    /** Milliseconds until the contest starts (its StartAt, epoch ms), 0 once started or when it has none. */
    private long toStart(JsonObject m) {
        // A start already past clamps to 0 through Math.max.
        return m != null && m.has("StartAt") ? Math.max(0, m.get("StartAt").getAsLong() - System.currentTimeMillis()) : 0;
    }

    /** MockInfoBean: status 3 (sign up) before the user signed up, then 6 (enter the exam room). */
    private JsonObject mockInfo(Req q) {
        JsonObject m = mock(q);
        if (m == null) return Reply.fail(9, "暂无模考大赛");
        boolean in = signedUp(q, m);
        JsonObject attempt = mockAttempt(q, m);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"mockId", "mockTitle", "paperId", "testDesc", "testAnalysis", "signUpWelfare", "testTotalTime"}) d.addProperty(k, str(m, k));
        d.addProperty("signUpCount", String.valueOf(st.table("bankMockSignUps").stream().filter(r -> str(r, "mockId").equals(str(m, "mockId"))).count()));
        d.addProperty("testTime", day(0));
        d.addProperty("testTimeStart", "今天");
        // testStatus depends on sign-up alone, not on the time to start.
        d.addProperty("testStatus", in ? "6" : "3");
        // answerStatus: 1 no attempt, 2 an attempt not yet handed in, 3 handed in.
        d.addProperty("answerStatus", attempt == null ? "1" : num(attempt, "Status") == 1 ? "3" : "2");
        d.addProperty("paperHistoryId", attempt == null ? "" : str(attempt, "ID"));
        d.addProperty("toSignUpStartTime", "0");
        // The sign-up window is fixed: open now and closing one day (86400000 ms) later.
        d.addProperty("toSignUpEndTime", "86400000");
        d.addProperty("toWaitingTime", "0");
        long wait = toStart(m);
        d.addProperty("toTestStartTime", String.valueOf(wait));
        // The later marks follow the start by one and two hours: with a start 60000 ms away they
        // are 3660000 and 7260000.
        d.addProperty("toNotInTestTime", String.valueOf(wait + 3600000));
        d.addProperty("toTestEndTime", String.valueOf(wait + 7200000));
        // The countdown page shows only while the start is still ahead.
        d.addProperty("isCountDownPage", wait > 0);
        return ok(d);
    }

    /** MockMineBean: the user's handed-in mock result against everyone's. */
    private JsonObject mockMine(Req q) {
        JsonObject m = mock(q);
        if (m == null) return Reply.fail(9, "暂无模考大赛");
        JsonObject attempt = mockAttempt(q, m);
        JsonObject p = st.find(PAPERS, "ID", str(m, "paperId"));
        List<Double> all = mockScores(m);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"mockId", "mockTitle", "paperId", "subjectName", "chartRangeNum", "chartRangeFloating"}) d.addProperty(k, str(m, k));
        d.addProperty("paperScore", p == null ? "0" : str(p, "TotalScore"));
        // joinNum counts handed-in mock attempts of all users, not sign-ups.
        d.addProperty("joinNum", String.valueOf(all.size()));
        boolean done = attempt != null && num(attempt, "Status") == 1;
        d.addProperty("isCanGetResult", done ? "1" : "0");
        d.addProperty("isCanGetAnalysis", done ? "1" : "0");
        d.addProperty("noResultContent", "交卷后可查看成绩");
        if (done) {
            // A handed-in attempt has NewUserScore, since submitPaper writes it together with
            // Status 1.
            double score = attempt.get("NewUserScore").getAsDouble();
            d.addProperty("selfScore", fmt(score));
            d.addProperty("averageScore", fmt(all.stream().mapToDouble(Double::doubleValue).average().orElse(0)));
            // Integer percent of the other attempts scoring lower: 4 scores with 2 below this one
            // give 2 * 100 / 3 = 66.
            d.addProperty("defeatProportion", String.valueOf(all.size() <= 1 ? 0 : all.stream().filter(x -> x < score).count() * 100 / (all.size() - 1)));
        }
        return ok(d);
    }

    private List<Double> mockScores(JsonObject m) {
        List<Double> all = new ArrayList<>();
        // Handed-in (Status 1) attempts of Source 3 at the mock's paper, from every user.
        for (JsonObject h : st.table(HISTORY)) if (str(h, "PaperID").equals(str(m, "paperId")) && num(h, "Source") == 3 && num(h, "Status") == 1) all.add(h.get("NewUserScore").getAsDouble());
        return all;
    }

    /** DataReportingBGBean: score report with the distribution of all handed-in scores. */
    private JsonObject mockReport(Req q) {
        JsonObject m = mock(q);
        if (m == null) return Reply.fail(9, "暂无模考大赛");
        JsonObject attempt = mockAttempt(q, m);
        JsonObject p = st.find(PAPERS, "ID", str(m, "paperId"));
        int total = p == null ? 0 : num(p, "TotalScore");
        List<Double> all = mockScores(m);
        // Without a scored attempt the user's score is 0.
        double score = attempt == null || !attempt.has("NewUserScore") ? 0 : attempt.get("NewUserScore").getAsDouble();
        JsonObject d = new JsonObject();
        d.addProperty("mockId", str(m, "mockId"));
        d.addProperty("paperId", str(m, "paperId"));
        d.addProperty("paperHistoryId", attempt == null ? "" : str(attempt, "ID"));
        d.addProperty("isCanGetAnalysis", attempt != null && num(attempt, "Status") == 1 ? 1 : 0);
        d.addProperty("selfScore", fmt(score));
        d.addProperty("paperScore", String.valueOf(total));
        d.addProperty("chartTitle", "成绩分布");
        d.addProperty("averageScore", fmt(all.stream().mapToDouble(Double::doubleValue).average().orElse(0)));
        d.addProperty("highestScore", fmt(all.stream().mapToDouble(Double::doubleValue).max().orElse(0)));
        // Same formula as in mockMine.
        d.addProperty("defeatProportion", String.valueOf(all.size() <= 1 ? 0 : all.stream().filter(x -> x < score).count() * 100 / (all.size() - 1)));
        JsonArray chart = new JsonArray();
        // The chart splits the paper's total into quarter steps at least 1 point wide, each bucket
        // covering (lo, hi]; a score of 0 goes to the first bucket.
        int step = Math.max(1, total / 4);
        // Total 100 gives step 25 and buckets ending at 25, 50, 75 and 100, so 50 lands in the
        // second; total 10 gives step 2 and five buckets; total 0 gives one bucket ending at 1.
        for (int high = step; high <= Math.max(step, total); high += step) {
            final int lo = high - step, hi = high;
            JsonObject c = new JsonObject();
            c.addProperty("rangeHighScore", hi);
            c.addProperty("userNum", all.stream().filter(x -> x > lo && x <= hi || lo == 0 && x == 0).count());
            chart.add(c);
        }
        d.add("chartDataList", chart);
        return ok(d);
    }

    // ---- rankings

    /**
     * Per user {answered, right, daily-practice answers (Source 3)}, today only or all time, over the seeded others and the
     * answers given here.
     */
    private Map<String, int[]> stats(boolean todayOnly) {
        Map<String, int[]> out = new LinkedHashMap<>();
        // Seeded users enter with their stored totals whatever todayOnly says; stored answers are
        // added on top, so a seeded name that also answers gets both.
        for (JsonObject u : st.table("bankRankUsers")) out.put(str(u, "UserName"), new int[]{num(u, "TestCount"), num(u, "RightCount"), num(u, "EveryDayCount")});
        for (JsonObject a : st.table(ANSWERS)) {
            // todayOnly keeps answers whose Day equals today().
            if (todayOnly && num(a, "Day") != today()) continue;
            // A LinkedHashMap: seeded users first, then new names in answer order, which the
            // stable sorts keep for ties.
            int[] s = out.computeIfAbsent(str(a, Store.OWNER), k -> new int[3]);
            s[0]++;
            if (num(a, "IsRight") == 1) s[1]++;
            // Source 3 marks daily-practice answers; Source is whatever the app posted with the
            // answer.
            if (num(a, "Source") == 3) s[2]++;
        }
        return out;
    }

    private JsonObject profile(String user) {
        JsonObject u = st.find("users", "UserName", user);
        // Registered users take precedence over seeded ones of the same name.
        return u != null ? u : st.find("bankRankUsers", "UserName", user);
    }

    /** RankOfAllGetData rows: SortField 0 answered, 1 right, 2 right rate. */
    private JsonObject rankOfAll(Req q, boolean todayOnly) {
        int sort = q.i("SortField", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : stats(todayOnly).entrySet()) {
            JsonObject u = profile(e.getKey());
            JsonObject r = new JsonObject();
            // Nickname when the profile has one, else the raw user name.
            r.addProperty("Username", u == null || str(u, "NickName").isEmpty() ? e.getKey() : str(u, "NickName"));
            r.addProperty("HeadPic", u == null ? "" : str(u, "HeadPic"));
            r.addProperty("ExamID", q.f("ExamID"));
            r.addProperty("TestCount", e.getValue()[0]);
            r.addProperty("RightCount", e.getValue()[1]);
            r.addProperty("WrongCount", e.getValue()[0] - e.getValue()[1]);
            // A fraction: 6 right of 8 gives 0.75.
            r.addProperty("RightRate", e.getValue()[0] == 0 ? 0.0 : e.getValue()[1] * 1.0 / e.getValue()[0]);
            r.addProperty("Day", todayOnly ? day(0) : "");
            rows.add(r);
        }
        // SortField 0 sorts by answered, 1 by right, any other value by right rate, largest first.
        String key = sort == 0 ? "TestCount" : sort == 1 ? "RightCount" : "RightRate";
        rows.sort(Comparator.comparingDouble((JsonObject r) -> r.get(key).getAsDouble()).reversed());
        // No users gives code 9 with an empty array.
        return rows.isEmpty() ? Reply.bean(9, "暂无数据", new JsonArray()) : ok(rows);
    }

    private List<String> members(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("Members")) out.add(e.getAsString());
        return out;
    }

    /** The day each member joined the group (yyyyMMdd). */
    private static JsonObject joined(JsonObject g) {
        // Creates the Joined object on first use, so reading it also changes the stored group.
        if (!g.has("Joined")) g.add("Joined", new JsonObject());
        return g.getAsJsonObject("Joined");
    }

    /** Days the user has been in the group, the joining day counted as the first; 0 when no joining day is kept. */
    private static int joinDays(JsonObject g, String user) {
        String d = str(joined(g), user);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        try {
            // Whole days between the join date and today plus one: joined today gives 1, yesterday
            // 2; rounding absorbs days of 23 or 25 hours.
            return d.isEmpty() ? 0 : (int) Math.round((f.parse(day(0)).getTime() - f.parse(d).getTime()) / 86400000.0) + 1;
        } catch (java.text.ParseException e) {
            // An unparsable stored day counts as 0.
            return 0;
        }
    }

    private JsonObject groupOf(String user) {
        // The first group in table order that lists the user.
        for (JsonObject g : st.table("bankStudyGroups")) if (members(g).contains(user)) return g;
        return null;
    }

    /**
     * One ranking row (GroupRangkingListBean): today's and this week's counts as scores, of what the screen says (k 2: daily-practice
     * answers, 每日一练答题 of the group board and page; k 1: right answers, 答对 of the unit and follow boards); SumScore all answers
     * given (累计做题 of the leave dialog).
     */
    private JsonObject row(String id, String name, String leader, String company, List<String> people, Map<String, int[]> today, Map<String, int[]> all, int k) {
        JsonObject r = new JsonObject();
        int t = 0, w = 0, sum = 0, answeredToday = 0;
        for (String p : people) {
            // k picks the column of each member's figures that is summed: 1 right answers, 2
            // daily-practice answers; members without figures add 0.
            t += today.getOrDefault(p, new int[3])[k];
            // NowWeekScore sums the same column from the map passed as all, which the callers
            // build with stats(false).
            w += all.getOrDefault(p, new int[3])[k];
            // SumScore and answeredToday use column 0, the answered count, whatever k is.
            sum += all.getOrDefault(p, new int[3])[0];
            answeredToday += today.getOrDefault(p, new int[3])[0];
        }
        JsonObject u = profile(leader);
        r.addProperty("Id", id);
        r.addProperty("StudyGroupId", id);
        r.addProperty("GroupName", name);
        r.addProperty("UserName", leader);
        r.addProperty("LeaderUserName", leader);
        // The leader's nickname when a profile exists, else the leader's name.
        r.addProperty("NickName", u == null ? leader : str(u, "NickName"));
        r.addProperty("HeadPic", u == null ? "" : str(u, "HeadPic"));
        r.addProperty("CompanyName", company);
        r.addProperty("MemberNum", people.size());
        r.addProperty("UserNum", String.valueOf(people.size()));
        r.addProperty("ToDayScore", t);
        r.addProperty("NowWeekScore", w);
        r.addProperty("SumScore", sum);
        r.addProperty("IsMadeToday", answeredToday > 0 ? 1 : 0);
        r.addProperty("IsJoinGroup", people.size() > 1 ? 1 : 0); // a group is formed from two members on
        JsonArray ms = new JsonArray();
        // MemberList is what ranking() scans to find the requester's row.
        for (String p : people) {
            JsonObject m = new JsonObject(), pu = profile(p);
            m.addProperty("UserName", p);
            m.addProperty("NickName", pu == null ? p : str(pu, "NickName"));
            m.addProperty("HeadPic", pu == null ? "" : str(pu, "HeadPic"));
            ms.add(m);
        }
        r.add("MemberList", ms);
        return r;
    }

    /** RankingListBean for the personal, group or company board; dayOrWeek 1 sorts by today's answers. */
    private JsonObject ranking(Req q, String board) {
        String me = who(q);
        Map<String, int[]> today = stats(true), all = stats(false);
        // Adds the requester with zero figures, so the personal and company boards list them even
        // before any answer.
        if (!me.isEmpty()) all.putIfAbsent(me, new int[3]);
        List<JsonObject> rows = new ArrayList<>();
        if (board.equals("group")) {
            // Group board: one row per stored group, scored on daily-practice answers (k 2).
            for (JsonObject g : st.table("bankStudyGroups")) rows.add(row(str(g, "Id"), str(g, "GroupName"), str(g, "LeaderUserName"), str(g, "CompanyName"), members(g), today, all, 2));
        } else if (board.equals("company")) {
            Map<String, List<String>> byCompany = new LinkedHashMap<>();
            for (String u : all.keySet()) {
                JsonObject p = profile(u);
                // Users without a company are pooled under a fixed placeholder name; the first
                // user of each company in map order serves as its leader.
                String c = p == null || str(p, "CompanyName").isEmpty() ? "未填写单位" : str(p, "CompanyName");
                byCompany.computeIfAbsent(c, k -> new ArrayList<>()).add(u);
            }
            for (Map.Entry<String, List<String>> e : byCompany.entrySet()) rows.add(row(e.getKey(), e.getKey(), e.getValue().get(0), e.getKey(), e.getValue(), today, all, 1));
        } else {
            // Personal board: a one-member row per user, scored on right answers (k 1).
            for (String u : all.keySet()) {
                JsonObject p = profile(u);
                List<String> one = new ArrayList<>();
                one.add(u);
                rows.add(row(u, p == null ? u : str(p, "NickName"), u, p == null ? "" : str(p, "CompanyName"), one, today, all, 1));
            }
        }
        // dayOrWeek 1 ranks by today's score, any other value by NowWeekScore.
        String key = q.i("dayOrWeek", 1) == 1 ? "ToDayScore" : "NowWeekScore";
        // The sort is stable, so ties keep the order the rows were built in.
        rows.sort(Comparator.comparingInt((JsonObject r) -> num(r, key)).reversed());
        JsonObject mineRow = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("Ranking", i + 1);
            boolean isMine = false;
            for (JsonElement m : rows.get(i).getAsJsonArray("MemberList")) isMine |= str(m.getAsJsonObject(), "UserName").equals(me);
            // The first row containing the requester is copied after its Ranking is set, so
            // MyGroupRangkingInfo shows the rank even when that row falls outside the requested
            // page.
            if (isMine && mineRow == null) mineRow = rows.get(i).deepCopy();
        }
        JsonObject page = Handlers.page(q, rows);
        JsonObject d = new JsonObject();
        d.addProperty("TopMessage", board.equals("personal") ? "个人排行" : board.equals("group") ? "学习小组排行" : "单位排行");
        d.addProperty("TwoMessage", board.equals("group") ? "按每日一练答题数排名" : "按答对题数排名");
        d.addProperty("IsPreWeek", q.i("isPreWeek", 0));
        if (mineRow != null) d.add("MyGroupRangkingInfo", mineRow);
        // The page's Data becomes GroupRangkingList, an empty array when the page carries none.
        d.add("GroupRangkingList", page.has("Data") ? page.get("Data") : new JsonArray());
        // Medals are computed only on the group board, for the requester's first group; with no
        // group, progress counts as 0.
        d.add("StudyGroup_Medal_Config_List", board.equals("group") ? medals(groupOf(me), all) : new JsonArray());
        JsonObject o = ok(d);
        o.add("PageInfo", page.get("PageInfo"));
        return o;
    }

    private JsonObject groupMembers(Req q) {
        // studyGroupId picks the group; when it matches none, the requester's first group is used.
        JsonObject g = st.find("bankStudyGroups", "Id", q.f("studyGroupId"));
        if (g == null) g = groupOf(who(q));
        if (g == null) return Reply.fail(9, "小组不存在");
        Map<String, int[]> today = stats(true), all = stats(false);
        JsonObject d = new JsonObject();
        d.addProperty("TopMessage", str(g, "GroupName"));
        JsonObject info = row(str(g, "Id"), str(g, "GroupName"), str(g, "LeaderUserName"), str(g, "CompanyName"), members(g), today, all, 2);
        for (JsonElement e : medals(g, all)) {
            JsonObject md = e.getAsJsonObject();
            // MedalClass 1 counts as gold, 2 as silver and any other value as bronze; only
            // completed medals add to the group's counts.
            String k = num(md, "MedalClass") == 1 ? "GoldMedalNum" : num(md, "MedalClass") == 2 ? "SilverMedalNum" : "BronzeMedalNum";
            if (num(md, "IsComplete") == 1) info.addProperty(k, num(info, k) + 1);
        }
        d.add("GroupInfo", info);
        List<JsonObject> ms = new ArrayList<>();
        for (String p : members(g)) {
            List<String> one = new ArrayList<>();
            one.add(p);
            JsonObject pu = profile(p);
            // Each member is a one-person row scored on daily-practice answers, with the member
            // shown as leader.
            JsonObject r = row(str(g, "Id"), str(g, "GroupName"), p, pu == null ? "" : str(pu, "CompanyName"), one, today, all, 2);
            r.addProperty("JoinDayNum", joinDays(g, p));
            ms.add(r);
        }
        // Members are ranked by NowWeekScore, largest first, ranks starting at 1.
        ms.sort(Comparator.comparingInt((JsonObject r) -> num(r, "NowWeekScore")).reversed());
        for (int i = 0; i < ms.size(); i++) ms.get(i).addProperty("Ranking", i + 1);
        JsonArray a = new JsonArray();
        ms.forEach(a::add);
        d.add("GroupMemberList", a);
        return ok(d);
    }

    /** The medals (bankMedals) with the group's progress: answers of its members against each medal's goal. */
    private JsonArray medals(JsonObject g, Map<String, int[]> all) {
        int done = 0;
        // Progress is the members' all-time answered total; with no group it is 0.
        if (g != null) for (String p : members(g)) done += all.getOrDefault(p, new int[3])[0];
        JsonArray out = new JsonArray();
        for (JsonObject m : st.table("bankMedals")) {
            JsonObject r = m.deepCopy();
            boolean complete = done >= num(m, "Denominator");
            // Capped at the goal: 120 answers against a Denominator of 100 give Molecule 100 and
            // IsComplete 1.
            r.addProperty("Molecule", Math.min(done, num(m, "Denominator")));
            r.addProperty("IsComplete", complete ? 1 : 0);
            // The completion day is today's date whenever the goal is met, as no completion day is
            // stored.
            r.addProperty("CompleteDate", complete ? day(0) + "达成" : "");
            r.addProperty("StudyGroupId", g == null ? "" : str(g, "Id"));
            out.add(r);
        }
        return out;
    }

    /**
     * activityType 6 joins the group studyGroupId (a member stays in it; GroupSignOut leaves); 4 renames the user's group
     * (studyGroupName); other types (reminder switch, seen medals, reminders) only answer.
     */
    private JsonObject updateGroup(Req q) {
        String me = str(q.needUser(), "UserName");
        JsonObject g = st.find("bankStudyGroups", "Id", q.f("studyGroupId"));
        int type = q.i("activityType", 0);
        if (type == 6) {
            if (g == null) return Reply.fail(9, "小组不存在");
            // Joining twice changes nothing; joining a second group leaves the user in the first
            // as well, and groupOf returns whichever comes first in the table.
            if (!members(g).contains(me)) {
                g.getAsJsonArray("Members").add(me);
                // Records today's date, which joinDays counts from.
                joined(g).addProperty(me, day(0));
            }
            return Reply.ok(str(g, "Id"));
        }
        // Types other than 4 and 6 succeed with an empty string and change nothing.
        if (type != 4) return Reply.ok("");
        g = groupOf(me);
        if (g == null) return Reply.fail(9, "你还没有加入小组");
        // A blank name fails with code 1; the stored name is trimmed.
        if (q.f("studyGroupName").trim().isEmpty()) return Reply.fail(1, "请输入小组昵称");
        g.addProperty("GroupName", q.f("studyGroupName").trim());
        return Reply.ok(str(g, "Id"));
    }

    /**
     * The points of a daily-practice activity (bankJifen by activityType: 1 an invitation shared, 2 and 3 the day's practice
     * answered before and after sharing it), each once a day, kept in the user's point log (JfLog). Data: the points given as a
     * number, "0" when none are due (given today already, or no daily-practice answer today).
     */
    private JsonObject sendPoints(Req q) {
        JsonObject u = q.needUser();
        // The rule is looked up by activityType as a string.
        JsonObject rule = st.find("bankJifen", "activityType", String.valueOf(q.i("activityType", 0)));
        if (rule == null) return Reply.fail(9, "暂无积分活动");
        if (!u.has("JfLog")) u.add("JfLog", new JsonArray());
        JsonArray log = u.getAsJsonArray("JfLog");
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        for (JsonElement e : log) {
            JsonObject l = e.getAsJsonObject();
            // Each log entry's TimeInfo (epoch ms) is turned into a local yyyyMMdd day; an entry
            // with the same Title today means the points were given, so rules sharing a Title
            // share one daily award.
            if (str(l, "Title").equals(str(rule, "Title")) && f.format(new Date(Long.parseLong(str(l, "TimeInfo")))).equals(day(0))) return Reply.ok("0");
        }
        // Types other than 1 also need a daily-practice answer (Source 3) dated today.
        if (num(rule, "activityType") != 1 && mine(ANSWERS, q).stream().noneMatch(a -> num(a, "Source") == 3 && num(a, "Day") == today())) return Reply.ok("0");
        JsonObject l = new JsonObject();
        l.addProperty("Title", str(rule, "Title"));
        l.addProperty("JiFen", str(rule, "JiFen"));
        // Stored as epoch milliseconds in a string, the form the check above parses.
        l.addProperty("TimeInfo", String.valueOf(System.currentTimeMillis()));
        log.add(l);
        return Reply.ok(str(rule, "JiFen"));
    }

    // ---- ability statistics

    private JsonObject userStatistics(Req q) {
        Map<String, int[]> bySubject = new LinkedHashMap<>();
        for (JsonObject a : mine(ANSWERS, q)) {
            // The user's answers counted per SubjectID: [0] answered, [1] right.
            int[] s = bySubject.computeIfAbsent(str(a, "SubjectID"), k -> new int[2]);
            s[0]++;
            if (num(a, "IsRight") == 1) s[1]++;
        }
        JsonArray list = new JsonArray();
        for (JsonObject sub : st.table("sysClass")) {
            // Lists subjects (ClassType 4) that hold questions, including those the user never
            // answered, which show 0.
            if (num(sub, "ClassType") != 4 || under(str(sub, "ID")).isEmpty()) continue;
            int[] s = bySubject.getOrDefault(str(sub, "ID"), new int[2]);
            JsonObject r = new JsonObject();
            r.addProperty("SubjectID", str(sub, "ID"));
            r.addProperty("SubjectName", str(sub, "Name"));
            r.addProperty("TestCount", String.valueOf(s[0]));
            r.addProperty("RightCount", String.valueOf(s[1]));
            r.addProperty("RightRate", String.valueOf(percent(s[1], s[0])));
            // EstimateScore is the right-rate percent itself: 6 right of 8 gives 75.
            r.addProperty("EstimateScore", String.valueOf(percent(s[1], s[0])));
            list.add(r);
        }
        return ok(list);
    }

    /** AbilityGetDataBean of one subject: the user's counts and rank among all users. */
    private JsonObject ability(Req q) {
        String subject = q.p("SubjectID", "SubjectId");
        Map<String, int[]> bySubject = new LinkedHashMap<>();
        // Keyed by user, not by subject: seeded users enter with their overall totals, unfiltered
        // by subject, and stored answers are added only when their SubjectID matches or no subject
        // was sent.
        for (JsonObject u : st.table("bankRankUsers")) bySubject.put(str(u, "UserName"), new int[]{num(u, "TestCount"), num(u, "RightCount")});
        for (JsonObject a : st.table(ANSWERS)) {
            if (!subject.isEmpty() && !str(a, "SubjectID").equals(subject)) continue;
            int[] s = bySubject.computeIfAbsent(str(a, Store.OWNER), k -> new int[2]);
            s[0]++;
            if (num(a, "IsRight") == 1) s[1]++;
        }
        String me = who(q);
        int[] mine = bySubject.getOrDefault(me, new int[2]);
        int rank = 1, rightRank = 1, sumCount = 0, sumRight = 0;
        for (Map.Entry<String, int[]> e : bySubject.entrySet()) {
            sumCount += e.getValue()[0];
            sumRight += e.getValue()[1];
            if (e.getKey().equals(me)) continue;
            // Rank counts users with strictly more answers, RightRank those with more right
            // answers; ties do not push the user down.
            if (e.getValue()[0] > mine[0]) rank++;
            if (e.getValue()[1] > mine[1]) rightRank++;
        }
        int rate = percent(mine[1], mine[0]);
        JsonObject d = new JsonObject();
        d.addProperty("TestCount", mine[0]);
        d.addProperty("RightCount", mine[1]);
        d.addProperty("RightRate", rate);
        d.addProperty("EstimateScore", rate);
        d.addProperty("Level", rate >= 80 ? "优秀" : rate >= 60 ? "良好" : "待提高");
        d.addProperty("Rank", rank);
        d.addProperty("RightRank", rightRank);
        // Integer means over every user in the map, the requester included only when they have
        // figures: totals of 30 over 4 users give 7.
        d.addProperty("Avg", bySubject.isEmpty() ? 0 : sumCount / bySubject.size());
        d.addProperty("AvgRight", bySubject.isEmpty() ? 0 : sumRight / bySubject.size());
        d.addProperty("SubjectStatisticsCount", sumCount);
        d.addProperty("SubjectStatisticsRightCount", sumRight);
        // Users ranked below: 5 users with this user at rank 2 give 3.
        d.addProperty("BeatCount", String.valueOf(bySubject.size() - rank));
        // The largest answered count of any user.
        d.addProperty("SubjectHighestCount", String.valueOf(bySubject.values().stream().mapToInt(s -> s[0]).max().orElse(0)));
        return ok(d);
    }

    private static int percent(int part, int whole) {
        // Integer percent rounded down: 2 of 3 gives 66; a whole of 0 gives 0 instead of a
        // division by zero.
        return whole == 0 ? 0 : part * 100 / whole;
    }

    private static String fmt(double d) {
        // Whole values print without decimals, others with one: 80.0 gives "80", 66.666 gives
        // "66.7".
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.1f", d);
    }
}
