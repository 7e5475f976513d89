package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.miteren.cn.page_module.study.activity.EveryDayExeciseResultActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 chapter / exam-point practice. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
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
    }

    /** J14: the home module 章节练习 lists the subject's chapters with counts; 练习 filters and opens the chapter's questions. */
    @Test
    public void examPointPracticeListsChaptersAndStartsTheirQuestions() throws Exception {
        Activity a = Bank.homeModule("章节练习");
        assertEquals(TestPointActivity.class, a.getClass());
        Bank.idle();
        AppHost.shot(a, "bank-test-point");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.point_elv);
        String rows = Bank.rowTexts(list);
        assertTrue(rows, rows.contains("第一章 会计概述|0/5题") && rows.contains("第二章 资产|0/3题"));
        AppHost.tap(Bank.withText(Bank.shown(list).get(0), "练习"));
        Intent detail = AppHost.nextStarted();
        assertEquals(TestPointDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("id"));
        Activity d = Bank.start(detail);
        AppHost.shot(d, "bank-testpoint-detail");
        AppHost.tap(d.findViewById(R.id.testpoint_detail_start));
        Bank.idle();
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的未作答试题已经不足30道了！"));
        Bank.clickInDialog("继续做题");
        Activity paper = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(NewTestPaperActivity.class, paper.getClass());
        assertTrue(d.isFinishing());
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
    }

    /** What was answered shows as the chapter's progress, counted by the server from the answers. */
    @Test
    public void answeredQuestionsCountAsChapterProgress() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "C");
        Bank.idle();
        Activity a = Bank.route("2", "1", "");
        Bank.idle();
        String rows = Bank.rowTexts((RecyclerView) a.findViewById(R.id.point_elv));
        assertTrue(rows, rows.contains("第一章 会计概述|1/5题"));
    }

    /** With every question of the chapter answered, "undone" finds none: the reset dialog clears them and starts again. */
    @Test
    public void allAnsweredOffersAResetThatStartsAgain() throws Exception {
        for (String id : new String[]{"q5", "q6", "q7"}) {
            JsonObject ans = new JsonObject();
            ans.addProperty("QuestionID", id);
            ans.addProperty("IsRight", 1);
            ans.addProperty(Store.OWNER, "stubuser");
            AppHost.server().store.table("bankAnswers").add(ans);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPointDetailActivity.class).putExtra("id", "502");
        Activity d = Bank.start(intent);
        AppHost.tap(d.findViewById(R.id.testpoint_detail_start));
        Bank.idle();
        assertNull(AppHost.nextStarted());
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要重置所有试题为未作答状态？"));
        Bank.clickInDialog("确定");
        Bank.idle();
        assertEquals("[]", Bank.mine("bankAnswers", "QuestionID").toString());
        Bank.clickInDialog("继续做题");
        assertEquals(NewTestPaperActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** A visitor tapping 练习 gets the sign-in prompt instead of the questions. */
    @Test
    public void visitorIsAskedToSignIn() throws Exception {
        SpUtils.put("IsVisitor", true);
        Activity a = Bank.route("2", "1", "");
        Bank.idle();
        AppHost.tap(Bank.withText(Bank.shown((RecyclerView) a.findViewById(R.id.point_elv)).get(0), "练习"));
        assertNull(AppHost.nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J18: deep link 2/4 lists the high-frequency groups with their question counts; a group opens its questions. */
    @Test
    public void highFrequencyGroupsOpenTheirQuestions() throws Exception {
        Activity a = Bank.route("2", "4", "");
        Bank.idle();
        List<View> rows = Bank.rows((RecyclerView) a.findViewById(R.id.recycler_gao));
        assertEquals(5, rows.size());
        assertTrue(Bank.texts(rows.get(0)).contains("高频考点"));
        assertTrue(Bank.texts(rows.get(1)), Bank.texts(rows.get(1)).contains("会计概述高频题|0.0%|共3道"));
        assertTrue(Bank.texts(rows.get(3)).contains("易错题"));
        rows.get(1).performClick();
        Bank.idle();
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals("1/3", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        String options = Bank.rowTexts((RecyclerView) Bank.page(paper, 0).getView().findViewById(R.id.paper_option_rcv));
        assertTrue(options, options.contains("核算与监督"));
    }

    /** J19: deep link 2/0 lists the days of daily practice; today's questions are answered, and the result counts and ranks the user. */
    @Test
    public void dailyPracticeIsAnsweredAndRanked() throws Exception {
        Activity a = Bank.route("2", "0", "");
        Bank.idle();
        RecyclerView days = (RecyclerView) a.findViewById(R.id.activity_day_rcv);
        assertTrue(Bank.rowTexts(days).contains("5道|《" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + " 初级会计实务》每日一练|今天"));
        Bank.rows(days).get(0).performClick();
        Bank.idle();
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        Bank.answerRight(paper, Bank.firstSingleChoice());
        paper.findViewById(R.id.newtest_answersheet).performClick();
        Intent sheetIntent = AppHost.nextStarted();
        Activity sheet = Bank.start(sheetIntent);
        sheet.findViewById(R.id.end_test).performClick();
        shadowOf(paper).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        Bank.idle();
        Activity result = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(EveryDayExeciseResultActivity.class, result.getClass());
        assertEquals("1", ((TextView) result.findViewById(R.id.right_EveryDayExeciseResultActivity)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.ranking_EveryDayExeciseResultActivity)).getText().toString());
    }
}
