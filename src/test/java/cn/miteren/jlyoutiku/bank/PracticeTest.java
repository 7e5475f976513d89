/*
 * Checks chapter practice against the stub server. Each test starts as a fresh signed-in user, and
 * the screens and dialogs are closed after it. The chapter list shows per-chapter counts the
 * server derives from stored answers. The chapter detail screen decides whether to start the paper
 * or first show a dialog. The paper itself feeds answers back into those counts and into the wrong
 * book. Tests drive screens by starting the captured Intents themselves and running pending work
 * with Bank.idle() before asserting.
 */
package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;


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
import app.miteren.cn.page_module.dialog.ErrorDialog;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chapter / exam-point practice. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @BeforeClass
    public static void server() {
        // Reached once before any test of the class; later tests reach the same store through it.
        AppHost.server();
    }

    @Before
    public void signedIn() throws Exception {
        // A fresh signed-in user, so no answers from another test count toward chapter progress.
        Bank.freshUser();
    }

    @After
    public void close() {
        Bank.closeAll();
        Bank.forget();
    }

    /** The home module 章节练习 lists the subject's chapters with counts; 练习 filters and opens the chapter's questions. */
    @Test
    public void examPointPracticeListsChaptersAndStartsTheirQuestions() throws Exception {
        Activity a = Bank.homeModule("章节练习");
        assertEquals(TestPointActivity.class, a.getClass());
        Bank.idle();
        AppHost.shot(a, "bank-test-point");
        AppHost.adShown(a, R.id.gao_lun_bo);
        // The rows fade their 练习 background to alpha 20; other views of that colour keep theirs.
        assertEquals(255, a.getResources().getDrawable(R.color.colorAccount).getAlpha());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.point_elv);
        String rows = Bank.rowTexts(list);
        // Nothing has been answered yet, so each chapter counts 0 against its 5 and 3 questions.
        assertTrue(rows, rows.contains("第一章 会计概述|0/5题") && rows.contains("第二章 资产|0/3题"));
        AppHost.tap(Bank.withText(Bank.shown(list).get(0), "练习"));
        Intent detail = AppHost.nextStarted();
        assertEquals(TestPointDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first chapter's 练习 opens the detail screen for id 501.
        assertEquals("501", detail.getStringExtra("id"));
        Activity d = Bank.start(detail);
        AppHost.shot(d, "bank-testpoint-detail");
        AppHost.tap(d.findViewById(R.id.testpoint_detail_start));
        Bank.idle();
        // That chapter has 5 questions, fewer than 30 unanswered, so a dialog comes before the
        // paper. 继续做题 goes on anyway.
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的未作答试题已经不足30道了！"));
        Bank.clickInDialog("继续做题");
        Activity paper = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(NewTestPaperActivity.class, paper.getClass());
        // The detail screen finishes once the paper is started.
        assertTrue(d.isFinishing());
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.newtest_currentitem)).getText().toString());
    }

    /** What was answered shows as the chapter's progress, counted by the server from the answers. */
    @Test
    public void answeredQuestionsCountAsChapterProgress() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // One answer, right or wrong, raises the first chapter from 0/5 to 1/5.
        Bank.choose(paper, 0, "C");
        Bank.idle();
        Activity a = Bank.route("2", "1", "");
        Bank.idle();
        String rows = Bank.rowTexts((RecyclerView) a.findViewById(R.id.point_elv));
        assertTrue(rows, rows.contains("第一章 会计概述|1/5题"));
    }

    /** Asking for help on a question offers 发现 (Discover) beside the WeChat channels; it opens the post with the question's card. */
    @Test
    public void askingForHelpOffersDiscover() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        AppHost.tap(paper.findViewById(R.id.textview_title_right));
        Bank.idle();
        android.view.View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.shot(share, "bank-question-share");
        assertTrue(Bank.texts(share), Bank.texts(share).contains("发现"));
        // The tap goes to the 发现 label's parent, the item that takes the click.
        AppHost.tap((android.view.View) Bank.withText(share, "发现").getParent());
        Bank.idle();
        android.app.Dialog post = ShadowDialog.getLatestDialog();
        AppHost.shot(post.getWindow().getDecorView(), "bank-question-find");
        assertTrue(Bank.texts(post.getWindow().getDecorView()), post instanceof app.miteren.cn.page_module.dialog.FindShareDialog);
    }

    /** With every question of the chapter answered, "undone" finds none: the reset dialog clears them and starts again. */
    @Test
    public void allAnsweredOffersAResetThatStartsAgain() throws Exception {
        // Right answers for q5, q6 and q7 leave chapter 502 with no undone question.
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
        // Nothing starts; the reset dialog is asked first.
        assertNull(AppHost.nextStarted());
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要重置所有试题为未作答状态？"));
        Bank.clickInDialog("确定");
        Bank.idle();
        // 确定 deletes every stored answer of the user, so the list is empty.
        assertEquals("[]", Bank.mine("bankAnswers", "QuestionID").toString());
        // After the reset, 继续做题 opens the paper.
        Bank.clickInDialog("继续做题");
        assertEquals(NewTestPaperActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** 错题 of an exam point answered right asks about removing it from the wrong book, though the wrong book's own prompt was turned off. */
    @Test
    public void rightAnswerInWrongPointPracticeAsksToRemove() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // B is the wrong choice for q1, which puts q1 into the wrong book.
        Bank.choose(paper, 0, "B");
        Bank.idle();
        Bank.closeAll();
        // Turns the wrong book's own removal prompt off, to show that this practice asks
        // regardless.
        UIUtils.setIsRemoveErrorPrompt(false);
        Activity d = Bank.start(new Intent(RuntimeEnvironment.getApplication(), TestPointDetailActivity.class).putExtra("id", "501"));
        // Picks the wrong-question mode of the chapter, so the paper holds q1.
        AppHost.tap(d.findViewById(R.id.error_rb));
        AppHost.tap(d.findViewById(R.id.testpoint_detail_start));
        Bank.idle();
        NewTestPaperActivity again = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        Bank.dismissGuides(again);
        // A is right for q1, which brings up the ErrorDialog asking to remove it.
        Bank.choose(again, 0, "A");
        Bank.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-remove-wrong-point");
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("移除错题提醒"));
    }

    /** A visitor tapping 练习 gets the sign-in prompt instead of the questions. */
    @Test
    public void visitorIsAskedToSignIn() throws Exception {
        // Marks the user as a visitor for this test.
        SpUtils.put("IsVisitor", true);
        Activity a = Bank.route("2", "1", "");
        Bank.idle();
        AppHost.tap(Bank.withText(Bank.shown((RecyclerView) a.findViewById(R.id.point_elv)).get(0), "练习"));
        // Nothing starts; a DialogPrompt shows instead.
        assertNull(AppHost.nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
