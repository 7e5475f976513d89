package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.SimulationExamMatchActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseResultActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** High-frequency questions; daily practice and its result. */
@RunWith(RobolectricTestRunner.class)
public class FrequentDailyTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() throws Exception {
        Bank.freshUser();
    }

    @After
    public void close() {
        Bank.closeAll();
        Bank.forget();
        AppHost.server().store.find("users", "UserName", "stubuser").remove("JfLog");
    }

    /** The home's 高频题库 lists the high-frequency groups with their question counts; a group opens its questions. */
    @Test
    public void highFrequencyGroupsOpenTheirQuestions() throws Exception {
        Activity a = Bank.fromHome("高频题库");
        assertEquals(GaoPinActivity.class, a.getClass());
        AppHost.shot(a, "bank-highfrequency");
        // the subject's banner over its groups opens what its ad names (模考大赛)
        AppHost.tap(AppHost.adShown(a, R.id.gao_lun_bo));
        assertEquals(SimulationExamMatchActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        RecyclerView groups = (RecyclerView) a.findViewById(R.id.recycler_gao);
        assertTrue(Bank.rowTexts(groups), Bank.rowTexts(groups).contains("会计概述高频题|共3道|0.0%"));
        Bank.tap(Bank.shownRow(groups, "会计概述高频题"));
        Bank.idle();
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals("1/3", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        String options = Bank.rowTexts((RecyclerView) Bank.page(paper, 0).getView().findViewById(R.id.paper_option_rcv));
        assertTrue(options, options.contains("核算与监督"));
    }

    /** A group without entries yet (first of the subject's groups) shows its title alone; the groups after it list their entries. */
    @Test
    public void groupWithoutEntriesShowsItsTitleAlone() throws Exception {
        com.google.gson.JsonObject empty = new com.google.gson.JsonObject();
        empty.addProperty("TypeID", 3);
        empty.addProperty("TypeName", "模拟考点");
        empty.addProperty("IcoUrl", "");
        empty.addProperty("IsBuy", true);
        empty.addProperty("Flag", 0);
        empty.add("QuestionIDs", new com.google.gson.JsonObject());
        empty.add("Chidren", new com.google.gson.JsonArray());
        List<com.google.gson.JsonObject> groups = AppHost.server().store.table("bankDifficult");
        groups.add(0, empty);
        try {
            Activity a = Bank.fromHome("高频题库");
            AppHost.shot(a, "bank-highfrequency-empty-group");
            String rows = Bank.rowTexts((RecyclerView) a.findViewById(R.id.recycler_gao));
            assertTrue(rows, rows.startsWith("模拟考点") && rows.contains("\n高频考点") && rows.contains("会计概述高频题|共3道|0.0%"));
        } finally {
            groups.remove(empty);
        }
    }

    /**
     * The home's 每日一练 lists the days; a day's questions are answered, the last a multiple choice that a swipe on hands in,
     * and the result counts and ranks the user, reports the day (user/cancellationAccount answered) and shows the points the answers earned.
     */
    @Test
    public void dailyPracticeIsAnsweredAndRanked() throws Exception {
        Activity a = Bank.fromHome("每日一练");
        assertEquals(EveryDayExeciseActivity.class, a.getClass());
        AppHost.shot(a, "bank-daily");
        RecyclerView days = (RecyclerView) a.findViewById(R.id.activity_day_rcv);
        assertTrue(Bank.rowTexts(days).contains("《" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + " 初级会计实务》每日一练|5道|今天"));
        Bank.tap(Bank.shownRow(days, "《" + lastMultipleChoiceDay(days) + " "));
        Bank.idle();
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        Bank.dismissGuides(paper);
        int pos = Bank.firstSingleChoice();
        ((ViewPager) paper.findViewById(R.id.newtest_viewpager)).setCurrentItem(pos, false); // swiped to the page
        Bank.idle();
        AppHost.shot(paper, "bank-daily-paper");
        Bank.choose(paper, pos, NewTestPaperActivity.userBeans.get(pos).getRightChoice());
        Bank.idle();
        Bank.swipe(paper, 4);
        String last = NewTestPaperActivity.userBeans.get(4).getQuestions().ID;
        for (String option : new String[]{"A", "C", "D"}) Bank.choose(paper, 4, option); // wrong: B of q3 left out, or D of q6 taken
        Bank.idle();
        AppHost.swipeLeft(paper, paper.findViewById(R.id.newtest_viewpager)); // a finger swipes on: the answer is sent and shown
        Bank.idle();
        Bank.clickInDialog("好的");
        AppHost.swipeLeft(paper, paper.findViewById(R.id.newtest_viewpager)); // and on again, to the result
        Bank.idle();
        assertTrue(Bank.mine("bankErrors", "QuestionID").toString(), Bank.mine("bankErrors", "QuestionID").contains(last));
        com.google.gson.JsonArray members = AppHost.server().store.find("bankStudyGroups", "Id", "g1").getAsJsonArray("Members");
        members.add("stubuser"); // a member of the study group (joined through an invitation, outside the app)
        rx.Observable<String> daka = RxBus.getInstance().observe(EventKeys.everyDayDakaEvent, String.class);
        List<String> reported = new ArrayList<>();
        daka.subscribe(reported::add);
        Activity result;
        try {
            result = Bank.start(AppHost.nextStarted());
            Bank.idle();
        } finally {
            members.remove(new com.google.gson.JsonPrimitive("stubuser"));
            RxBus.getInstance().unregister(EventKeys.everyDayDakaEvent, daka);
        }
        assertEquals(EveryDayExeciseResultActivity.class, result.getClass());
        assertEquals(1, reported.size());
        // the points of the day's practice (v2_Ranking/SendJifen), shown for five seconds
        assertTrue(result.findViewById(R.id.every_day_result_point_hint_layout).isShown());
        assertEquals("恭喜您获得5积分，快去积分商城兑换商品", ((TextView) result.findViewById(R.id.every_day_result_point_hint_text)).getText().toString());
        AppHost.shot(result, "bank-daily-result");
        assertEquals("1", ((TextView) result.findViewById(R.id.right_EveryDayExeciseResultActivity)).getText().toString());
        assertEquals("behind 学霸01's 85% right", "2", ((TextView) result.findViewById(R.id.ranking_EveryDayExeciseResultActivity)).getText().toString());
        assertTrue(result.findViewById(R.id.ranking_EveryDayExeciseResultActivity).isShown());
        AppHost.reveal(result.findViewById(R.id.everyday_result_ranking_day_recycler_view));
        AppHost.shot(result, "bank-daily-result-ranking");
        // the group's row (the user's, first) counts its members' daily-practice answers given today, as its 每日一练答题 says
        String ranking = Bank.rowTexts((RecyclerView) result.findViewById(R.id.everyday_result_ranking_day_recycler_view));
        assertTrue(ranking, ranking.startsWith("初级会计冲刺小组|3人|每日一练答题|17|"));

        // 再练一次 before sharing the day: the dialog offers sharing (or VIP) and can be closed
        View again = result.findViewById(R.id.reply_choice_EveryDayExeciseResultActivity);
        AppHost.reveal(again);
        Bank.tap(again);
        Dialog share = ShadowDialog.getLatestDialog();
        AppHost.idle(300);
        AppHost.shot(share.getWindow().getDecorView(), "bank-daily-share-dialog");
        assertTrue(Bank.texts(share.getWindow().getDecorView()).contains("分享解锁继续刷\n好友组队一起学|"));
        Bank.tap(share.findViewById(R.id.neddl_share_btn));
        assertTrue(!share.isShowing());
    }

    /** The listed day whose five questions end with a multiple choice (each day's five move on with the date). */
    private static int lastMultipleChoiceDay(RecyclerView days) throws ReflectiveOperationException {
        java.lang.reflect.Field data = days.getAdapter().getClass().getDeclaredField("data");
        data.setAccessible(true);
        for (app.miteren.cn.bean.GetEveryDayInfo.Data day : (List<app.miteren.cn.bean.GetEveryDayInfo.Data>) data.get(days.getAdapter())) {
            String[] ids = day.QuestionsID.split(",");
            if (Store.num(AppHost.server().store.find("bankQuestions", "ID", ids[ids.length - 1]), "QuestionType") == 2) return day.Day;
        }
        throw new AssertionError("no day ends with a multiple choice");
    }
}
