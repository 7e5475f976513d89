/*
 * Robolectric tests of the mock-exam contest: signing up, the countdown room, answering and
 * handing in the paper, the score and its chart in 我的, the report and its record, and a visitor
 * being refused. The tests share the seeded contest record with mockId m1 in the server's store.
 * Tests set StartAt and chartRangeNum on that record to change what the app is served, so @After
 * removes StartAt and puts chartRangeNum back to "5" before the next test. Each test starts from
 * Bank.freshUser(); screens launched by taps are built with Bank.start(AppHost.nextStarted()).
 */
package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import java.time.Duration;

import app.miteren.cn.activity.CountDownActivity;
import app.miteren.cn.activity.NewAnswerSheetActivity;
import app.miteren.cn.activity.SimulationExamMatchActivity;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.page_module.examination.activity.DataReportingBGActivity;
import app.miteren.cn.page_module.examination.activity.MockResultActivity;
import app.miteren.cn.page_module.myself.alluserrecord.UserHistoryExamRecordFragment;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mock-exam contest: sign-up, entering the room, the paper and the report. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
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
        // Undoes the two changes tests make to the m1 record, so every test sees the seeded
        // contest.
        mock().remove("StartAt");
        mock().addProperty("chartRangeNum", "5");
    }

    /** The seeded contest as the server stand-in keeps it. */
    private static com.google.gson.JsonObject mock() {
        // Looks up the bankMocks row whose mockId is m1.
        return AppHost.server().store.find("bankMocks", "mockId", "m1");
    }

    /** The home's 模考大赛 shows the contest; signing up turns the button into 进入考场, the room opens the paper, and the handed-in paper is scored in 我的 and its report. */
    @Test
    public void contestSignUpExamAndReport() throws Exception {
        Activity contest = Bank.fromHome("模考大赛");
        assertEquals(SimulationExamMatchActivity.class, contest.getClass());
        // The same button first signs up ("免费报名") and afterwards enters the room ("进入考场"), as the
        // text and count checks around each tap show.
        TextView enter = (TextView) contest.findViewById(R.id.enter_btn_SignupMatchFragment);
        assertEquals("免费报名", enter.getText().toString());
        assertTrue(Bank.texts(contest).contains("已有0人报名"));
        AppHost.shot(contest, "bank-contest");
        Bank.tap(enter);
        Bank.idle();
        assertEquals("进入考场", enter.getText().toString());
        assertTrue(Bank.texts(contest).contains("已有1人报名"));
        Bank.tap(enter);
        Bank.idle();
        // The second tap on the button launches the paper, which has four questions ("1/4").
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertTrue(Bank.texts(paper).contains("1/4"));
        Bank.choose(paper, 0, "A");
        Bank.idle();
        // the last question answered (wrongly) ends the paper on the contest's end card: what is left, the answer sheet, 提交
        Bank.swipe(paper, 3);
        // Picks whichever of A and B is not the right choice, so the last answer is always wrong.
        // If the right choice is A, B is chosen; otherwise A is chosen.
        Bank.choose(paper, 3, "A".equals(NewTestPaperActivity.userBeans.get(3).getRightChoice()) ? "B" : "A");
        Bank.idle();
        android.app.Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(end), end instanceof MockResultActivity && end.isShowing());
        View card = end.getWindow().getDecorView();
        AppHost.shot(card, "bank-contest-end-card");
        // With questions 0 and 3 answered out of 4, the card reports 2 still unanswered.
        assertTrue(Bank.texts(card), Bank.texts(card).contains("模考大赛|共 4道题，还有 2道未答|"));
        Bank.tap(AppHost.shownWithText(card, "查看答题卡"));
        // The answer sheet is only checked as the next started intent; it is never built.
        assertEquals(NewAnswerSheetActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(!end.isShowing());
        Bank.tap(paper.findViewById(R.id.newtest_submit));
        // Submitting asks for confirmation, and the "交卷" button in that dialog hands the paper in.
        Bank.clickInDialog("交卷");
        Bank.idle();
        Intent back = AppHost.nextStarted();
        // After handing in, the contest screen reopens on column 1, the column that shows the
        // user's own score.
        assertEquals(1, back.getIntExtra("choiceCloum", 0));
        Activity mine = Bank.start(back);
        Bank.idle();
        assertEquals("2", ((TextView) mine.findViewById(R.id.mine_score_MineMatchFragment)).getText().toString());
        assertTrue(Bank.texts(mine).contains("共1人参加"));
        AppHost.shot(mine, "bank-contest-mine");
        // The button is brought into view before it is tapped.
        AppHost.reveal(mine.findViewById(R.id.data_report_MineMatchFragment));
        Bank.tap(mine.findViewById(R.id.data_report_MineMatchFragment));
        Activity report = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(DataReportingBGActivity.class, report.getClass());
        // The report shows the paper's score of 2 out of a total of 8.
        assertTrue(Bank.texts(report), Bank.texts(report).contains("2 /8分"));
        AppHost.shot(report, "bank-contest-report");
        // the handed-in paper's analysis is open: a swipe turns to it and the tab bar follows
        AppHost.swipeLeft(report, report.findViewById(R.id.reporting_view_pager));
        Bank.idle();
        // One left swipe moves the pager from page 0 to page 1, and the two indicator views swap
        // which one is shown.
        assertEquals(1, ((android.support.v4.view.ViewPager) report.findViewById(R.id.reporting_view_pager)).getCurrentItem());
        assertTrue(report.findViewById(R.id.reporting_view2).isShown() && !report.findViewById(R.id.reporting_view1).isShown());

        // the handed-in paper is kept in the record book's 考试记录 (deep link 99/2 opens that tab)
        FragmentActivity book = (FragmentActivity) Bank.route("99", "2", "");
        Bank.idle();
        AppHost.shot(book, "bank-record-exams");
        View records = Bank.fragments(book, UserHistoryExamRecordFragment.class).get(0).getView();
        String kept = Bank.rowTexts((RecyclerView) records.findViewById(R.id.histor_main_recy));
        assertTrue(kept, kept.contains("查看测评"));
    }

    /** Before the start, 进入考场 opens the countdown room; at the start it hands in a blank paper and opens the paper. */
    @Test
    public void roomCountsDownToTheStartThenOpensThePaper() throws Exception {
        // The start time is 60,000 ms ahead of now, so the room has to count down.
        mock().addProperty("StartAt", System.currentTimeMillis() + 60000);
        Activity contest = Bank.route("2", "16", "401");
        Bank.idle();
        TextView enter = (TextView) contest.findViewById(R.id.enter_btn_SignupMatchFragment);
        Bank.tap(enter);
        Bank.idle();
        assertEquals("进入考场", enter.getText().toString());
        Bank.tap(enter);
        Activity room = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(CountDownActivity.class, room.getClass());
        String left = ((TextView) room.findViewById(R.id.show_time_CountDownActivity)).getText().toString();
        // The pattern accepts "00:10" through "00:59", which means under a minute is left but the
        // clock has not yet run down.
        assertTrue(left, left.matches("00:[1-5]\\d"));
        // Nothing has been handed in before the start.
        assertTrue(Bank.mine("bankPaperHistory", "PaperID").isEmpty());
        AppHost.shot(room, "bank-contest-countdown");

        // Advances the main looper's clock by 60 s, which carries the countdown past StartAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Bank.idle();
        // At the start a blank paper p2 is recorded for the user, and the paper screen is
        // launched.
        assertEquals("[p2]", Bank.mine("bankPaperHistory", "PaperID").toString());
        assertEquals(NewTestPaperActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(room.isFinishing());
    }

    /** The handed-in contest's chart in 我的 is as tall as the four score bands the server asks for, so its dots sit on the labelled lines. */
    @Test
    public void mineChartFitsTheServersBands() throws Exception {
        // The server is asked for four score bands instead of the default five.
        mock().addProperty("chartRangeNum", "4");
        // The handed-in record is written straight into bankPaperHistory for stubuser, so no paper
        // has to be answered.
        com.google.gson.JsonObject handedIn = new com.google.gson.JsonObject();
        handedIn.addProperty(stubserver.Store.OWNER, "stubuser");
        handedIn.addProperty("ID", "h-m1");
        handedIn.addProperty("PaperID", "p2");
        handedIn.addProperty("Source", 3);
        handedIn.addProperty("Status", 1);
        handedIn.addProperty("NewUserScore", 2.0);
        AppHost.server().store.table("bankPaperHistory").add(handedIn);
        // Opens the contest screen directly on column 1 for subject 401 and contest m1.
        Activity mine = Bank.start(new Intent(RuntimeEnvironment.getApplication(), SimulationExamMatchActivity.class)
                .putExtra("choiceCloum", 1).putExtra("subjectId", "401").putExtra("mockId", "m1"));
        Bank.idle();
        assertEquals("2", ((TextView) mine.findViewById(R.id.mine_score_MineMatchFragment)).getText().toString());
        int row = mine.getResources().getDimensionPixelSize(R.dimen.distance_42);
        // The chart's height must be four band rows of distance_42 pixels each, plus 60 and
        // another 60.
        assertEquals(4 * row + 60 + 60, mine.findViewById(R.id.score_point_MineMatchFragment).getHeight());
    }

    /** A visitor tapping 免费报名 gets the sign-in prompt and is not signed up. */
    @Test
    public void visitorCannotSignUp() throws Exception {
        // Marks the current user as a visitor before the contest opens.
        SpUtils.put("IsVisitor", true);
        Activity contest = Bank.route("2", "16", "401");
        Bank.idle();
        Bank.tap(contest.findViewById(R.id.enter_btn_SignupMatchFragment));
        Bank.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt);
        // No row is written to bankMockSignUps for this user.
        assertTrue(Bank.mine("bankMockSignUps", "mockId").isEmpty());
    }
}
