/*
 * Robolectric tests that drive the wrong-question book, favourites, notes and the exam-record book
 * through taps, deep links and direct activity starts, checking both the screens and what the
 * local server stores for the user. The server is started once for the class. Each test starts
 * from Bank.freshUser() and ends with Bank.closeAll() then Bank.forget(). A tap that launches a
 * screen is only recorded, so the test then calls Bank.start(AppHost.nextStarted()) to build that
 * activity, and calls Bank.idle() after each action before asserting on its effect.
 */
package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.AllUserRecordActivity;
import app.miteren.cn.activity.OwnAnalysisActivity;
import app.miteren.cn.activity.WrongExeciseActivity;
import app.miteren.cn.activity.WrongNewClassfiActivity;
import app.miteren.cn.fragment.LatestNotesFragment;
import app.miteren.cn.page_module.myself.alluserrecord.LatestCollectFragment;
import app.miteren.cn.page_module.myself.alluserrecord.UserHistoryExamRecordFragment;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.myself.alluserrecord.UserCollectQuestionFragment;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wrong-question book; favourites, notes and the exam-record book. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    /**
     * JUnit requires a static method here, so AppHost.server() runs once for all tests in the
     * class.
     */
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
        // Open screens are closed before Bank.forget runs, and the next test starts again from
        // freshUser.
        Bank.closeAll();
        Bank.forget();
    }

    /** A wrong answer enters the wrong book (the home's 错题本) by chapter; practising it right there takes it out again. */
    @Test
    public void wrongBookCollectsWrongAnswersAndClearsRightOnes() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // Choice B on question 0 is the wrong answer; the single chapter group asserted below
        // depends on it.
        Bank.choose(paper, 0, "B");
        Bank.idle();
        // The paper is closed so that Bank.fromHome can reach the home's entry.
        Bank.closeAll();

        Activity book = Bank.fromHome("错题本");
        assertEquals(WrongNewClassfiActivity.class, book.getClass());
        AppHost.shot(book, "bank-wrongbook");
        AppHost.adShown(book, R.id.wrong_lun_bo);
        ExpandableListView list = (ExpandableListView) book.findViewById(R.id.classfi_collect_expandablelistview);
        List<View> chapters = Bank.groups(list);
        assertEquals(1, chapters.size());
        // Each group's texts are joined with a trailing bar: the chapter name, the count "1道" and
        // the "测试" button label.
        assertEquals("第一章 会计概述|1道|测试|", Bank.texts(chapters.get(0)));
        // the question-bank tab's 错题 lists the same book by chapter (its tab's host is started by nothing: the tab's intent)
        Activity byChapter = Bank.start(new Intent(RuntimeEnvironment.getApplication(), WrongExeciseActivity.class)
                .putExtra("subjectID", "401").putExtra("title", "初级会计实务"));
        Bank.idle();
        AppHost.shot(byChapter, "bank-wrongbook-chapters");
        // Bank.rowTexts ends every row with a newline, so the single chapter row reads "…|练习|\n".
        assertEquals("第一章 会计概述|1道|练习|\n", Bank.rowTexts((ExpandableListView) byChapter.findViewById(R.id.wrong_elv)));
        // The tap goes to the 测试 button on the wrong book's own list, not on byChapter, and
        // launches the practice paper.
        Bank.tap(Bank.shownRow(list, "第一章 会计概述").findViewById(R.id.collect_classfi_test));
        Bank.idle();
        NewTestPaperActivity again = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertTrue(Bank.texts(again).startsWith("错题练习|"));
        // "1/1" means the practice holds only the one question answered wrongly.
        assertEquals("1/1", ((TextView) again.findViewById(R.id.newtest_currentitem)).getText().toString());
        // A is the right answer this time, so with auto-removal on (its checkbox is checked by
        // default, as the last test asserts) the server's bankErrors list for the user ends up
        // empty and prints as "[]".
        Bank.choose(again, 0, "A");
        Bank.idle();
        assertEquals("[]", Bank.mine("bankErrors", "QuestionID").toString());
    }

    /** Left while its 考试记录 (deep link 99/2) is still on its way, the record book's late answer shows no error. */
    @Test
    public void recordBookLeftWhileExamRecordsLoad() throws Exception {
        // The server's monitor is held while the deep link opens, 500 ms pass and every screen
        // closes, so no reply can be handled before the book is gone.
        synchronized (AppHost.server()) { // the server answers only once the book is closed
            Bank.route("99", "2", "");
            AppHost.idle(500);
            Bank.closeAll();
        }
        // Once the lock is released, idling lets the late reply arrive. A null latest toast means
        // nothing at all was toasted.
        Bank.idle();
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The wrong book needs a signed-in user: signed out, deep link 2/5 opens the sign-in screen. */
    @Test
    public void wrongBookSignedOutAsksToSignIn() throws Exception {
        // Puts the app in the signed-out state before the deep link.
        AppUtils.turnToFirstLoginPage();
        UIUtils.startType(RuntimeEnvironment.getApplication(), "", "2", "5", "", "", "", false);
        // The sign-in screen is only checked as the next started intent; it is never built.
        assertEquals(UserPasswordLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** A question collected on the answer screen and a note written on another are listed in the record book (我的 → 学习记录 → subject), and reopen. */
    @Test
    public void favouritesAndNotesAreListedInTheRecordBook() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        // The favourite is taken on the paper's first question, while the note below is written on
        // q3, a different question.
        Bank.tap(paper.findViewById(R.id.newtest_collection));
        Bank.idle();
        // The note screen is started straight from an Intent carrying only the question id.
        Activity own = Bank.start(new Intent(RuntimeEnvironment.getApplication(), OwnAnalysisActivity.class).putExtra("questionID", "q3"));
        ((EditText) own.findViewById(R.id.et_own_analysis)).setText("四个假设记牢了");
        Bank.tap(own.findViewById(R.id.btn_own_analysis));
        Bank.idle();
        Bank.closeAll();

        // The profile's 学习记录 entry lists the subjects, and tapping one launches the record book.
        Activity subjects = Bank.fromProfile(R.id.myself_allrecord);
        AppHost.shot(subjects, "bank-record-subjects");
        Bank.tapText(subjects, "初级会计实务");
        FragmentActivity book = (FragmentActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        AppHost.shot(book, "bank-record-book");
        assertEquals(AllUserRecordActivity.class, book.getClass());
        // The first of these fragments holds the favourites. The second is expected to be empty
        // because nothing is answered in this test.
        List<LatestCollectFragment> latest = Bank.fragments(book, LatestCollectFragment.class);
        List<View> collected = Bank.rows((RecyclerView) latest.get(0).getView().findViewById(R.id.fragment_latest_recycleview));
        assertEquals(1, collected.size());
        // The row's own text is the failure message, so a failing run shows what the row held.
        assertTrue(Bank.texts(collected.get(0)), Bank.texts(collected.get(0)).contains("会计的基本职能是（ ）。"));
        assertEquals(0, ((RecyclerView) latest.get(1).getView().findViewById(R.id.fragment_latest_recycleview)).getAdapter().getItemCount());
        String notes = Bank.rowTexts((RecyclerView) Bank.fragments(book, LatestNotesFragment.class).get(0).getView().findViewById(R.id.latest_notes_recycleview));
        assertTrue(notes, notes.contains("四个假设记牢了"));
        View records = Bank.fragments(book, UserHistoryExamRecordFragment.class).get(0).getView();
        // No paper has been handed in, so the empty placeholder is shown.
        assertEquals(View.VISIBLE, records.findViewById(R.id.histor_null_show).getVisibility());

        // The id of the "测试" label is taken from the collected row, then looked up under the
        // list's first child, which is the view that gets tapped.
        Bank.tap(((RecyclerView) latest.get(0).getView().findViewById(R.id.fragment_latest_recycleview)).getChildAt(0).findViewById(Bank.withText(collected.get(0), "测试").getId()));
        Bank.idle();
        NewTestPaperActivity again = (NewTestPaperActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertTrue(Bank.texts(again).startsWith("我的收藏|"));
        // 错题's 设置 pops up a card whose checkbox turns off the removal of questions answered right (on by default)
        ((android.support.v4.view.ViewPager) book.findViewById(R.id.all_user_record_viewpager)).setCurrentItem(1, false); // swiped to 错题
        Bank.idle();
        Bank.tap(Bank.fragments(book, UserCollectQuestionFragment.class).get(1).getView().findViewById(R.id.setting_btn));
        // The settings card is a PopupWindow, found through the application shadow rather than
        // through the activity's views.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idle(100);
        AppHost.shot(popup.getContentView(), "bank-record-wrong-setting");
        android.widget.CheckBox remove = (android.widget.CheckBox) AppHost.shownWithText(popup.getContentView(), "答对后自动移除错题");
        assertTrue(remove.isChecked());
        Bank.tap(remove);
        // A single tap both unchecks the box and turns off the stored setting that
        // AppUtils.isAutoRemoveErrorTest reads.
        assertTrue(!remove.isChecked() && !AppUtils.isAutoRemoveErrorTest());
        popup.dismiss();
        // The switch to the 笔记 tab is only screenshotted; nothing is asserted.
        Bank.tapText(book, "笔记");
        Bank.idle();
        AppHost.shot(book, "bank-record-notes");
    }
}
