/*
 * Drives the app's answer screen end to end against the stub server, checking on-screen state and
 * the server store it fills. The screens covered are answering, the answer sheet, the result,
 * error reports, analyses and notes, per-question Q&A, and past papers with their history. Every
 * test starts from Bank.freshUser() and walks screens by starting each captured Intent itself,
 * calling Bank.idle() after each action so queued work runs before asserting. The store is shared
 * across the class, so @After removes what these tests add to the users and wenda tables.
 * Screenshots written by AppHost.shot are read back from target/screens to compare drawn pixels.
 */
package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import android.view.MotionEvent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import app.miteren.cn.fragment.AnaynisFragment;
import stubserver.Store;

import app.miteren.cn.activity.ErrorCheckActivity;
import app.miteren.cn.activity.HistoryExeciseActivity;
import app.miteren.cn.activity.TestResultActivity;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.activity.MyAnalysisActivity;
import app.miteren.cn.activity.OwnAnalysisActivity;
import app.miteren.cn.fragment.NewTestPaperFragment;
import app.miteren.cn.fragment.TextAnalysisFragment;
import app.miteren.cn.page_module.myself.alluserrecord.UserHistoryExamRecordFragment;

import app.miteren.cn.activity.TestQuestionsResultKDActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The answer screen (paper engine), its answer sheet and error report; analyses. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {
    @BeforeClass
    public static void server() {
        // Reached once before any test of the class; every test and the cleanup reach the same
        // store through this method.
        AppHost.server();
    }

    @Before
    public void fresh() {
        // Each test begins as a freshly signed-in user, so answers, errors and histories from
        // earlier tests do not show.
        Bank.freshUser();
    }

    @After
    public void close() {
        Bank.closeAll();
        Bank.forget();
        // Undoes the Q&A package that questionQaIsAskedAndListedUnderTheQuestion grants. Without
        // this, later tests would see the Q&A section shown from the start.
        AppHost.server().store.find("users", "UserName", "stubuser").remove("WendaTaocan");
        // Drops the questions that test posts, which are stored with source "4" for stubuser.
        // Without this, its "no data" check would fail on a rerun against the same store.
        AppHost.server().store.table("wenda").removeIf(w -> "stubuser".equals(Store.str(w, "userName")) && "4".equals(Store.str(w, "source")));
    }

    /** Each tap is scored by the server, the answer sheet colours them, and submitting counts them per type. */
    @Test
    public void answersAreScoredAndTheSheetSubmits() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // B is a wrong choice for q1, so two dialogs follow in order: the auto-jump choice, then
        // the notice that the question joined the wrong book. Each must be dismissed before the
        // pager can be swiped.
        Bank.choose(paper, 0, "B");
        Bank.idle();
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-autojump-dialog");
        Bank.clickInDialog("不自动显示");
        Bank.idle();
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-error-added-dialog");
        Bank.clickInDialog("好的");
        ViewPager pager = (ViewPager) paper.findViewById(R.id.newtest_viewpager);
        Bank.swipe(paper, 1);
        Bank.choose(paper, 1, "A");
        Bank.idle();
        // Choosing A on page 1 was right, so the pager advanced from 1 to 2 by itself.
        assertEquals("a right answer moves on to the next question", 2, pager.getCurrentItem());
        // The server scored q1 as 0 (wrong, B) and q2 as 1 (right, A).
        assertEquals("q1=0 q2=1", Bank.answers());
        // Only the wrong q1 was added to the user's wrong book; the right q2 was not.
        assertEquals("[q1]", Bank.mine("bankErrors", "QuestionID").toString());

        AppHost.shot(paper, "bank-paper");
        Bank.swipe(paper, 4);
        View shortAnswer = Bank.page(paper, 4).getView();
        AppHost.shot(paper, "bank-short-answer");
        ((EditText) shortAnswer.findViewById(R.id.newtest_study_ask_input)).setText("会计要素包括资产、负债、所有者权益、收入、费用和利润。");
        AppHost.tap(shortAnswer.findViewById(R.id.newtest_study_ask_commit_tv));
        Bank.idle();
        // The short answer shows its self-grading choices after commit; tapping 回答错误 grades it.
        View wrong = AppHost.shownWithText(shortAnswer, "回答错误");
        AppHost.reveal(wrong);
        AppHost.shot(paper, "bank-short-answered");
        AppHost.tap(wrong);
        Bank.idle();
        AppHost.reveal(wrong);
        AppHost.shot(paper, "bank-short-graded");
        // Page 4 is the fifth question; a self-grade of 回答错误 stores 2 as its IsRight, and the
        // typed text is kept beside it.
        assertEquals("回答错误 grades the short answer wrong", 2, NewTestPaperActivity.userBeans.get(4).getIsRight());
        assertEquals("会计要素包括资产、负债、所有者权益、收入、费用和利润。", NewTestPaperActivity.userBeans.get(4).getShortAnswerString());
        AppHost.tap(paper.findViewById(R.id.newtest_answersheet));
        // The sheet Intent is kept so that its result can be handed back to the paper later.
        Intent sheetIntent = AppHost.nextStarted();
        Activity sheet = Bank.start(sheetIntent);
        Bank.idle();
        AppHost.shot(sheet, "bank-answer-sheet");
        List<View> cells = Bank.shown((RecyclerView) sheet.findViewById(R.id.new_answersheet_frame).findViewById(R.id.new_answersheet_rcv));
        // One cell per question: five.
        assertEquals(5, cells.size());
        // Cell 0 is q1, answered wrong, and cell 1 is q2, answered right; each is checked for its
        // own text colour.
        assertEquals(Color.parseColor("#FF5B64"), ((TextView) cells.get(0).findViewById(R.id.answer_sheet_tv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#00CA52"), ((TextView) cells.get(1).findViewById(R.id.answer_sheet_tv)).getCurrentTextColor());
        // Decodes the file that the shot of the sheet just wrote, so this must come after that
        // shot.
        android.graphics.Bitmap drawn = android.graphics.BitmapFactory.decodeFile("target/screens/bank-answer-sheet.png");
        // Cell 2 is q3, never answered; its drawn mark must equal the 未答 legend's mark, fill
        // colour and ring alike.
        assertEquals("an unanswered cell wears 未答's mark", mark(drawn, sheet.findViewById(R.id.new_answer_sheet_no)),
                mark(drawn, cells.get(2).findViewById(R.id.answer_sheet_tv)));
        Bank.tap(sheet.findViewById(R.id.end_test));
        assertEquals(100, shadowOf(sheet).getResultCode());
        // Robolectric does not deliver the sheet's result on its own, so it is handed to the paper
        // here. The paper then starts the result screen and finishes.
        shadowOf(paper).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        Bank.idle();
        Activity result = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(TestQuestionsResultKDActivity.class, result.getClass());
        AppHost.shot(result, "bank-result-kd");
        // One right (q2) out of five questions: 1 / 5 × 100 = 20, drawn on the ring as "20".
        assertEquals("1 of 5 right: the ring reads a whole 20", "[20]", Bank.drawnTexts(result.findViewById(R.id.exe_test_result_progress)).toString());
        // Of the two single-choice questions q1 and q2, one was right: 1/2道.
        assertTrue(Bank.texts(result), Bank.texts(result).contains("单选题|1/2道"));
        assertTrue(paper.isFinishing());
        assertEquals("1/2道", ((TextView) result.findViewById(R.id.exe_dan_select_num)).getText().toString());
        assertTrue(Bank.texts(result).contains("初级会计实务精讲班"));
        AppHost.reveal(result.findViewById(R.id.answer_execise_tuijian));
        AppHost.shot(result, "bank-result-kd-courses");
    }

    /** A round mark as the screenshot draws it: its fill over the middle, and "ring" when grey edges it at its left. */
    private static String mark(android.graphics.Bitmap drawn, View v) {
        // Screen position of the view's top-left corner within the window. This matches pixel
        // coordinates in the full-window screenshot.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        boolean ring = false;
        // Scans the left quarter of the view along its vertical middle. For a view 40 px wide at x
        // = 100 that is x = 100 to 109.
        for (int x = at[0]; x < at[0] + v.getWidth() / 4; x++) {
            int c = drawn.getPixel(x, at[1] + v.getHeight() / 2);
            // A pixel counts as ring when its red, green and blue are equal (grey) and below 0xE0.
            // Very light greys and white therefore do not count.
            ring |= Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) && Color.red(c) < 0xE0;
        }
        // The fill is sampled at the horizontal middle and a quarter of the height down, so that a
        // centred label's glyphs are not hit. Two marks compare equal only if both fill and ring
        // agree.
        return Integer.toHexString(drawn.getPixel(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 4)) + (ring ? " ring" : "");
    }

    /** Error report: without a type it is refused; with one the report reaches the server with the question. */
    @Test
    public void errorReportNeedsATypeAndIsSent() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // Opens the error report for the current question, q1.
        AppHost.tap(paper.findViewById(R.id.newtest_recovery_test));
        Activity report = Bank.start(AppHost.nextStarted());
        assertEquals(ErrorCheckActivity.class, report.getClass());
        AppHost.shot(report, "bank-error-check");
        ((EditText) report.findViewById(R.id.input_error_check)).setText("选项B也对");
        AppHost.tap(report.findViewById(R.id.error_check_submit));
        // Typed text alone is refused with this toast, and the report stays open.
        assertEquals("请输入或点击纠错内容", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        View wrongAnswer = Bank.withText(report.getWindow().getDecorView(), "答案不正确");
        // The type must be laid out and visible before it can take a touch.
        assertTrue(wrongAnswer.isShown() && wrongAnswer.getHeight() > 0);
        // A bare ACTION_DOWN at (0, 0) is enough to tick the type here; no click follows.
        wrongAnswer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Bank.withText(report.getWindow().getDecorView(), "题目不完整").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppHost.shot(report, "bank-error-check-ticked");
        // The types are not exclusive: ticking the second leaves the first ticked.
        assertTrue("both types stay ticked", ((android.widget.RadioButton) report.findViewById(R.id.rb2)).isChecked()
                && ((android.widget.RadioButton) report.findViewById(R.id.rb3)).isChecked());
        // The hint gets one prompt line per ticked type, in the order they were ticked.
        assertEquals("each ticked type adds its prompt", "请输入正确答案...\n请输入错题内容...\n",
                ((EditText) report.findViewById(R.id.input_error_check)).getHint().toString());
        AppHost.tap(report.findViewById(R.id.error_check_submit));
        Bank.idle();
        assertTrue(report.isFinishing());
        // One correction was stored for q1, carrying both ticked type names in a single list.
        assertEquals("[q1]", Bank.mine("bankCorrections", "QuestionId").toString());
        assertEquals("[[答案不正确, 题目不完整]]", Bank.mine("bankCorrections", "TypeName").toString());

        AppHost.tap(paper.findViewById(R.id.newtest_typeface));
        Bank.idle();
        // The typeface button opens a PopupWindow, not a dialog, so the latest popup window is
        // fetched from the application shadow.
        android.widget.PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.shot(settings.getContentView(), "bank-paper-settings");
        AppHost.tap(settings.getContentView().findViewById(R.id.up_select));
        // Read with 16 as the default: one tap of up_select leaves 18 stored under testSize.
        assertEquals("A+ sets a larger question text", 18f, (float) app.miteren.cn.utils.SpUtils.get("testSize", 16f), 0f);
    }

    /** 答案 shows the analysis and the other users' notes of the question; a note written there lists under 我的笔记. */
    @Test
    public void analysisShowsNotesAndANewNoteIsListed() throws Exception {
        // Two answers by xueba01 to q3, one right: 2 answers and 1 right give the 50.0% asserted
        // below.
        for (int right : new int[]{1, 0}) { // two other users answered question 3 before, one of them right
            JsonObject earlier = new JsonObject();
            earlier.addProperty("QuestionID", "q3");
            earlier.addProperty("IsRight", right);
            earlier.addProperty(Store.OWNER, "xueba01");
            AppHost.server().store.table("bankAnswers").add(earlier);
        }
        NewTestPaperActivity paper = Bank.chapterPaper();
        // Page 2 holds q3, the question those answers and the note below belong to.
        Bank.swipe(paper, 2);
        AppHost.tap(paper.findViewById(R.id.newtest_look_answer));
        Bank.idle();
        NewTestPaperFragment page = Bank.page(paper, 2);
        AppHost.reveal(page.getView().findViewById(R.id.newtest_right_content));
        AppHost.shot(paper, "bank-analysis");
        assertTrue(Bank.texts(page.getView()), Bank.texts(page.getView()).contains("本题共被作答2次，正确率为50.0%"));
        assertEquals(2.5f, ((android.widget.RatingBar) page.getView().findViewById(R.id.newtest_right_ratingbar)).getRating(), 0f);
        TextAnalysisFragment notes = (TextAnalysisFragment) page.getChildFragmentManager().findFragmentById(R.id.new_text_analysis);
        AppHost.reveal(notes.getView().findViewById(R.id.all_analy_lvm));
        AppHost.shot(paper, "bank-analysis-notes");
        String all = Bank.rowTexts((ListView) notes.getView().findViewById(R.id.all_analy_lvm));
        assertTrue(all, all.contains("xueba01") && all.contains("记住四个假设：主体、持续、分期、货币。"));
        // The hot list stays empty while the full list shows xueba01's note.
        assertEquals(0, ((ListView) notes.getView().findViewById(R.id.hot_analy_lvm)).getAdapter().getCount());
        RecyclerView rows = (RecyclerView) page.getView().findViewById(R.id.paper_option_rcv);
        // With the analysis shown, the option list has 6 rows; hiding it removes just the analysis
        // row, leaving 5.
        assertEquals(6, rows.getAdapter().getItemCount());
        AppHost.tap(Bank.withText(paper.getWindow().getDecorView(), "隐藏"));
        Bank.idle();
        assertEquals("the analysis row goes", 5, rows.getAdapter().getItemCount());
        // The analysis is shown again so that the note button can be revealed and tapped.
        AppHost.tap(Bank.withText(paper.getWindow().getDecorView(), "答案"));
        Bank.idle();
        AppHost.reveal(notes.getView().findViewById(R.id.text_analy_note));

        Bank.tap(notes.getView().findViewById(R.id.text_analy_note));
        Activity own = Bank.start(AppHost.nextStarted());
        assertEquals(OwnAnalysisActivity.class, own.getClass());
        AppHost.shot(own, "bank-own-analysis");
        ((EditText) own.findViewById(R.id.et_own_analysis)).setText("假设：主体、持续经营、分期、货币计量");
        AppHost.tap(own.findViewById(R.id.btn_own_analysis));
        Bank.idle();
        // The note was saved against q3, the question on page 2.
        assertEquals("[q3]", Bank.mine("bankAnalyses", "QuestionID").toString());

        Activity mine = Bank.start(new Intent(RuntimeEnvironment.getApplication(), MyAnalysisActivity.class));
        Bank.idle();
        AppHost.shot(mine, "bank-my-analysis");
        // PullToRefreshListView wraps the ListView that holds the rows, so the rows are read from
        // getRefreshableView().
        String listed = Bank.rowTexts((ListView) ((PullToRefreshListView) mine.findViewById(R.id.lv_my_analysis)).getRefreshableView());
        assertTrue(listed, listed.contains("假设：主体、持续经营、分期、货币计量"));

        // Page 3 carries a video analysis, which appears once 答案 is tapped there.
        Bank.swipe(paper, 3);
        AppHost.tap(Bank.withText(paper.getWindow().getDecorView(), "答案"));
        Bank.idle();
        View video = Bank.page(paper, 3).getChildFragmentManager().findFragmentById(R.id.video_anay_frgament).getView();
        AppHost.reveal(video.findViewById(R.id.video_analy_play));
        AppHost.shot(paper, "bank-video-analysis");
        AppHost.tap(video.findViewById(R.id.video_analy_play));
        Bank.idle();
        assertTrue("the question's video analysis plays", video.findViewById(R.id.video_parent_layout).isShown());
        AppHost.shot(paper, "bank-video-playing");
    }

    /** The Q&A under a question shows only with a Q&A package; a question asked there is kept for that question, shown under it and on 全部问答. */
    @Test
    public void questionQaIsAskedAndListedUnderTheQuestion() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // Without a Q&A package, the Q&A block under question 2 (page 1) stays GONE.
        assertEquals(View.GONE, qa(paper, 1).getView().findViewById(R.id.answers_ll).getVisibility());

        // Grants the package in the store; loadMemberStatus then reloads it, and it shows on the
        // next page opened.
        AppHost.server().store.find("users", "UserName", "stubuser").addProperty("WendaTaocan", 1);
        Bank.loadMemberStatus();
        View section = qa(paper, 2).getView();
        assertEquals(View.VISIBLE, section.findViewById(R.id.answers_ll).getVisibility());
        // Nobody has asked about q3 yet, so the empty-state view shows.
        assertEquals(View.VISIBLE, section.findViewById(R.id.answers_no_data).getVisibility());
        AppHost.shot(paper, "bank-question-qa");
        AppHost.reveal(section.findViewById(R.id.answers_go_wen_click));
        Bank.tap(section.findViewById(R.id.answers_go_wen_click));
        // The ask Intent is kept so that the post screen's result can be handed back to the paper.
        Intent ask = AppHost.nextStarted();
        Activity put = Bank.start(ask);
        ((EditText) put.findViewById(R.id.put_issue_edit_text)).setText("第三题的货币计量怎么理解？");
        AppHost.tap(put.findViewById(R.id.textview_title_right));
        Bank.idle();
        // Posting shows a dialog that is closed before checking the store.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.issue_post_dialog_close_img));
        Bank.idle();
        JsonObject stored = AppHost.server().store.find("wenda", "wendaContent", "第三题的货币计量怎么理解？");
        // The question is stored against q3 (relationId) with source 4, which the cleanup later
        // matches on.
        assertEquals("q3 4", Store.str(stored, "relationId") + " " + Store.str(stored, "source"));

        // The result reaches the paper by hand. The section under q3 then shows the new question
        // as its first entry.
        shadowOf(paper).receiveResult(ask, shadowOf(put).getResultCode(), new Intent());
        Bank.idle();
        assertEquals("第三题的货币计量怎么理解？", ((TextView) section.findViewById(R.id.answers_wen)).getText().toString());
        Bank.tap(section.findViewById(R.id.answers_all_click));
        Activity all = Bank.start(AppHost.nextStarted());
        Bank.idle();
        AppHost.shot(all, "bank-all-qa");
        assertTrue(Bank.texts(all), Bank.texts(all).contains("全部问答") && Bank.texts(all).contains("第三题的货币计量怎么理解？"));
    }

    /** The Q&A part (AnaynisFragment) of the analysis of the question at this page, with the answer shown. */
    private static AnaynisFragment qa(NewTestPaperActivity paper, int position) {
        // The Q&A fragment exists only after 答案 has been tapped on that page and the work has run,
        // hence this order.
        Bank.swipe(paper, position);
        AppHost.tap(paper.findViewById(R.id.newtest_look_answer));
        Bank.idle();
        NewTestPaperFragment page = Bank.page(paper, position);
        return (AnaynisFragment) page.getChildFragmentManager().findFragmentById(R.id.text_answers_fragment);
    }

    /**
     * Past papers list the subject's papers; one opens with its rules, is answered in exam mode, handed in, scored and kept in the history.
     * Three of a multiple choice's four right options score 1.5 each, as the rule says, and two of three on the last page 3: the
     * result and the records show the score the app computes and hands in (2 + 4.5 + 3).
     */
    @Test
    public void pastPaperIsAnsweredScoredAndKept() throws Exception {
        // One paper is seeded for the subject, so exactly one row lists.
        Activity list = Bank.homeModule("历年真题");
        Bank.idle();
        AppHost.shot(list, "bank-zhenti");
        AppHost.adShown(list, R.id.test_paper_lun_bo);
        List<View> papers = Bank.shown((RecyclerView) list.findViewById(R.id.zhenti_news_lv));
        assertEquals(1, papers.size());
        assertTrue(Bank.texts(papers.get(0)).contains("2023年初级会计实务真题"));
        AppHost.tap(papers.get(0));
        Activity detail = Bank.start(AppHost.nextStarted());
        Bank.idle();
        AppHost.shot(detail, "bank-test-detail");
        // The detail page shows the scoring rule that the 1.5-per-option sum below relies on.
        assertTrue(Bank.texts(detail).contains("二、多项选择题  每小题5分，少选每项得1.5分"));
        Bank.tap(detail.findViewById(R.id.startTest));
        Bank.idle();
        NewTestPaperActivity paper = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        // The guide overlays are dismissed so that the taps and swipes below reach the paper.
        Bank.dismissGuides(paper);
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        // In exam mode a choice is not scored at once. Question 1 answered A is worth 2 toward the
        // total.
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.swipe(paper, 3);
        // Three of the four right options of the multiple choice on page 3: 3 × 1.5 = 4.5.
        for (String option : new String[]{"A", "B", "C"}) Bank.choose(paper, 3, option);
        Bank.idle();
        AppHost.shot(paper, "bank-paper-multiple");
        android.graphics.Bitmap seen = android.graphics.BitmapFactory.decodeFile("target/screens/bank-paper-multiple.png");
        List<View> options = Bank.shown((RecyclerView) Bank.page(paper, 3).getView().findViewById(R.id.paper_option_rcv));
        // Row 0 of the option list is skipped; rows 1 to 4 are options A to D. Each badge is
        // sampled at its left edge, half its height down.
        int[] at = new int[2], rim = new int[4]; // each letter badge's left rim as the shot shows it
        for (int i = 0; i < 4; i++) {
            options.get(i + 1).findViewById(R.id.choice_name_rl).getLocationInWindow(at);
            rim[i] = seen.getPixel(at[0], at[1] + options.get(i + 1).findViewById(R.id.choice_name_rl).getHeight() / 2);
        }
        // A, B and C must share one badge colour and unchosen D another.
        assertTrue("the chosen A, B, C wear one badge, D another", rim[0] == rim[1] && rim[1] == rim[2] && rim[2] != rim[3]);
        // Moving off page 3 by a real swipe is what sends its answer, landing on 5/5.
        AppHost.swipeLeft(paper, paper.findViewById(R.id.newtest_viewpager)); // a finger swipes on to the next question, which sends the answer
        Bank.idle();
        assertEquals("5/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
        // Two of three right on the last page, worth 3. That answer goes out only with the
        // hand-in.
        for (String option : new String[]{"B", "A"}) Bank.choose(paper, 4, option); // two of three right, on the last page: not sent before 提交
        Bank.idle();
        Bank.tap(paper.findViewById(R.id.newtest_submit));
        Bank.idle();
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-handin-dialog");
        Bank.clickInDialog("交卷");
        Bank.idle();
        Activity result = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(TestResultActivity.class, result.getClass());
        // A volume key event must not close the result screen.
        result.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("a volume key leaves the result open", result.isFinishing());
        AppHost.shot(result, "bank-test-result");
        AppHost.reveal(result.findViewById(R.id.test_result_tuijian));
        AppHost.shot(result, "bank-test-result-courses");
        // The total 2 + 4.5 + 3 = 9.5 shows as typed, with its fraction.
        assertEquals("9.5", ((TextView) result.findViewById(R.id.test_result_scores)).getText().toString());
        List<String> ringTexts = Bank.drawnTexts(result.findViewById(R.id.test_result_progress));
        assertTrue("the ring shows 得分's 9.5, not a rounded 10: " + ringTexts, ringTexts.contains("9.5") && !ringTexts.contains("10"));
        // Per chapter, the result lists its count of right answers beside the chapter name.
        assertTrue(Bank.texts(result).contains("1/3|第一章 会计概述|0/2|第二章 资产"));

        Activity history = Bank.start(new Intent(RuntimeEnvironment.getApplication(), HistoryExeciseActivity.class)
                .putExtra("subjectID", "401").putExtra("title", "初级会计实务"));
        Bank.idle();
        AppHost.shot(history, "bank-history");
        String rows = Bank.rowTexts((ListView) ((PullToRefreshListView) history.findViewById(R.id.history_exe_lv)).getRefreshableView());
        assertTrue(rows, rows.contains("2023年初级会计实务真题"));
        // a finger pulls the list down: its first page is loaded again in place of the rows shown
        View pulled = history.findViewById(R.id.history_exe_lv);
        int[] top = new int[2];
        pulled.getLocationInWindow(top);
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts 10 px below the list's top, at its horizontal middle.
        float x = top[0] + pulled.getWidth() / 2f, y = top[1] + 10;
        history.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 30 px, 20 ms apart, drag the finger 300 px down over 200 ms; the up
            // follows at 220 ms.
            history.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        history.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 300, 0));
        Bank.idle();
        AppHost.shot(history, "bank-history-pulled");
        // After the pull, the list holds exactly the rows it had before: the first page replaced
        // them rather than being added to them.
        assertEquals(rows, Bank.rowTexts((ListView) ((PullToRefreshListView) history.findViewById(R.id.history_exe_lv)).getRefreshableView()));

        // This route opens an activity whose UserHistoryExamRecordFragment lists the records.
        FragmentActivity book = (FragmentActivity) Bank.route("99", "2", "");
        Bank.idle();
        View records = Bank.fragments(book, UserHistoryExamRecordFragment.class).get(0).getView();
        AppHost.shot(book, "bank-record-book");
        String kept = Bank.rowTexts((RecyclerView) records.findViewById(R.id.histor_main_recy));
        // The record keeps the paper's name and the same 9.5 score.
        assertTrue(kept, kept.contains("2023年初级会计实务真题") && kept.contains("9.5分"));
    }

    /** 年份's pop-up filters the past papers by the year picked: 2016 lists no 2023 paper, 全部 lists it again. */
    @Test
    public void pastPapersFollowTheChosenYear() throws Exception {
        Activity list = Bank.homeModule("历年真题");
        Bank.idle();
        RecyclerView papers = (RecyclerView) list.findViewById(R.id.zhenti_news_lv);
        // With no year picked, the single 2023 paper lists.
        assertEquals(1, Bank.shown(papers).size());
        Bank.tap(list.findViewById(R.id.year));
        ListView years = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zhenti_lv);
        // Position 1 of the year list is 2016, which lists nothing.
        years.performItemClick(null, 1, 0);
        Bank.idle();
        assertEquals("2016", ((TextView) list.findViewById(R.id.year)).getText().toString());
        assertEquals(0, Bank.shown(papers).size());
        Bank.tap(list.findViewById(R.id.year));
        // Position 0 brings the 2023 paper back.
        years.performItemClick(null, 0, 0);
        Bank.idle();
        assertTrue(Bank.texts(Bank.shown(papers).get(0)).contains("2023年初级会计实务真题"));
    }

    /** After 重新开始, a later start of the same paper again offers to continue where the new attempt was left. */
    @Test
    public void restartedPaperStillOffersToContinue() throws Exception {
        Activity list = Bank.homeModule("历年真题");
        Bank.idle();
        AppHost.tap(Bank.shown((RecyclerView) list.findViewById(R.id.zhenti_news_lv)).get(0));
        Activity detail = Bank.start(AppHost.nextStarted());
        Bank.idle();
        Bank.tap(detail.findViewById(R.id.startTest));
        Bank.idle();
        // The first start has no attempt yet, so the paper opens directly with no dialog.
        assertEquals(NewTestPaperActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Marks the attempt that just opened as left at its second question, so that the next
        // start offers to continue.
        leaveAtSecondQuestion();
        Bank.tap(detail.findViewById(R.id.startTest));
        Bank.idle();
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本套试题您上次已经做到了2题"));
        // 重新开始 begins a new attempt, and the paper opens again.
        Bank.clickInDialog("重新开始");
        Bank.idle();
        assertEquals(NewTestPaperActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        leaveAtSecondQuestion();
        Bank.tap(detail.findViewById(R.id.startTest));
        Bank.idle();
        // The third start launches nothing. It shows the continue dialog for the new attempt,
        // which has also been left at question 2.
        assertEquals("the new attempt is offered, not cleared", null, AppHost.nextStarted());
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-continue-dialog");
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本套试题您上次已经做到了2题"));
    }

    /** The user's open attempt is left at its second question, as the paper screen records it on leaving. */
    private static void leaveAtSecondQuestion() {
        // Only stubuser's open attempts (Status 0) are changed; finished ones keep their index.
        for (JsonObject h : AppHost.server().store.table("bankPaperHistory")) {
            if ("stubuser".equals(Store.str(h, "Username")) && Store.num(h, "Status") == 0) h.addProperty("LastQuestionIndex", 2);
        }
    }
}
