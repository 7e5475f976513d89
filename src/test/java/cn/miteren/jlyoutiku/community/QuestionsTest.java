/*
 * Robolectric tests drive the community Q&A screens against a stub server, whose store they also
 * read and edit directly. The server is started once for the class, and each test signs in first.
 * Each test then clicks through the screens and picks up the started activity with Community.next
 * or AppHost.nextStarted. Where results come later it waits with AppHost.idle, then checks both
 * what the screen shows and the rows stored on the server. After each test the stub user's
 * WendaTaocan property is removed, so one test's setup doesn't reach the next.
 */
package cn.miteren.jlyoutiku.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.page_module.myself.activity.MyAnswersrActivity;
import app.miteren.cn.page_module.myself.activity.MyNoticeActivity;
import cn.miteren.app.find_activity.FindModuleInteractActivity;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community Q&A: asking (needs the user's Q&A package), answering, and what others did on my content. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Runs once before any test of the class, so all tests work against what this call sets up.
     * Rows a test adds to the store are not reset between tests, which is why counts are read
     * before acting rather than assumed.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Community.signIn();
    }

    /**
     * Removes the WendaTaocan property that three of the tests add to the stub user. Without this,
     * askingNeedsAQuestionPackage could see it, since JUnit doesn't promise any order of tests.
     */
    @After
    public void noPackage() {
        Community.store().find("users", "UserName", "stubuser").remove("WendaTaocan");
    }

    /** With a Q&A package the Q&A page's ask button opens the question screen; the question is stored, listed there and in my answers. */
    @Test
    public void questionIsAskedStoredAndListed() throws Exception {
        // The property is added before loadMemberStatus is called, so the status loaded afterwards
        // can include it; the visible ask button checked below relies on that order.
        Community.store().find("users", "UserName", "stubuser").addProperty("WendaTaocan", 1);
        Community.loadMemberStatus();
        Activity main = Community.communityTab();
        View page = Community.qaPage(main);
        AppHost.shot(main, "community-qa");
        View ask = page.findViewById(R.id.custom_btn);
        assertEquals(View.VISIBLE, ask.getVisibility());
        Community.click(ask);
        // The intent is kept because it is handed back below to receiveResult on the main
        // activity, as the request whose result arrives.
        Intent askIntent = AppHost.nextStarted();
        Activity put = Community.open(askIntent);
        assertTrue(put instanceof FindModulePutIssueActivity);
        AppHost.shot(put, "community-ask");
        ((EditText) put.findViewById(R.id.put_issue_edit_text)).setText("心肺复苏的按压深度是多少？");
        // The subject picker is confirmed without turning its wheel, so its default entry is
        // taken; the subjectName check below expects that entry to be 初级会计实务.
        Community.click(put.findViewById(R.id.put_issue_select_project_layout));
        AppHost.shot(Community.dialog(), "community-ask-subject");
        Community.click(Community.dialog().findViewById(R.id.single_wheel_sure));
        Community.click(put.findViewById(R.id.textview_title_right));
        AppHost.shot(Community.dialog(), "community-asked");
        Community.click(Community.dialog().findViewById(R.id.issue_post_dialog_close_img));
        // Closing the posted dialog should end the ask screen with RESULT_OK; the wait comes
        // before the finishing and result-code checks.
        AppHost.idle(1500);
        assertTrue(put.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(put).getResultCode());
        JsonObject stored = Community.store().find("wenda", "wendaContent", "心肺复苏的按压深度是多少？");
        assertNotNull("the question reached the server", stored);
        assertEquals("stubuser", Store.str(stored, "userName"));
        assertEquals("2", Store.str(stored, "source"));
        assertEquals("the chosen subject of the exam", "初级会计实务", Store.str(stored, "subjectName"));

        // Robolectric does not pass a finished activity's result back to its caller by itself, so
        // the test delivers RESULT_OK for askIntent to main. After that the Q&A list is expected
        // to show the new question together with its subject.
        shadowOf(main).receiveResult(askIntent, Activity.RESULT_OK, new Intent());
        AppHost.idle(1500);
        RecyclerView list = page.findViewById(R.id.module_find_fragment_issue_bottom_recycler_view);
        assertTrue(Community.texts(Community.rowWith(list, "心肺复苏的按压深度是多少？")).contains("初级会计实务"));
        AppHost.shot(main, "community-qa-asked");

        // the profile tab's 我的解答 row
        Community.click(main.findViewById(R.id.main_myself));
        Community.click(main.findViewById(R.id.myself_answers_Rl));
        Activity mine = Community.next(MyAnswersrActivity.class);
        AppHost.shot(mine, "community-myanswers");
        // The first argument is the failure message, so a failed check prints every text on the
        // screen.
        assertTrue(Community.texts(mine), Community.texts(mine).contains("心肺复苏的按压深度是多少？"));
    }

    /** A question's comment button opens it with the comment box; the answer is stored and counted, a helpful vote too. */
    @Test
    public void answerAndHelpfulVoteAreStored() throws Exception {
        Community.store().find("users", "UserName", "stubuser").addProperty("WendaTaocan", 1);
        Community.loadMemberStatus();
        Activity main = Community.communityTab();
        RecyclerView list = Community.qaPage(main).findViewById(R.id.module_find_fragment_issue_bottom_recycler_view);
        // The row's comment area is clicked, not the row itself; the detail screen is then
        // expected to open with its comment box already showing.
        Community.click(Community.rowWith(list, "心电图的P波代表什么").findViewById(R.id.issue_holder_comment_layout));
        Activity detail = Community.next(FindModuleIssueDetailActivity.class);
        AppHost.shot(detail, "community-question");
        // The size is read before answering so the count afterwards can be checked as before + 1,
        // e.g. 3 stored comments must become 4.
        int before = Community.store().table("wendaComments").size();

        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue("the comment box opens by itself", box != null && box.isShowing());
        ((EditText) box.findViewById(R.id.et_comment)).setText("代表心房除极");
        Community.click(box.findViewById(R.id.tv_commit));
        JsonObject stored = Community.store().find("wendaComments", "commentContent", "代表心房除极");
        assertNotNull("the answer reached the server", stored);
        // 702 is the wendaId the test expects for the question in that row; the same id is used
        // below to read its helpful votes.
        assertEquals("702", Store.str(stored, "wendaId"));
        assertEquals(before + 1, Community.store().table("wendaComments").size());

        Community.click(detail.findViewById(R.id.issue_detail_yes_help_layout));
        AppHost.idle(1000);
        assertTrue(Store.get(Community.store().find("wenda", "wendaId", "702"), "helpful").toString().contains("stubuser"));
        // The label must show a count of 1, so the stub user's single vote is the only one counted
        // for this question.
        assertEquals("有帮助（1）", ((TextView) detail.findViewById(R.id.issue_detail_yes_help_text)).getText().toString());
        AppHost.shot(detail, "community-question-helpful");
    }

    /** The question's screen is rebuilt (a rotation) while its comment box shows: it comes back, with a comment box. */
    @Test
    public void commentBoxSurvivesRotation() throws Exception {
        RecyclerView list = Community.qaPage(Community.communityTab()).findViewById(R.id.module_find_fragment_issue_bottom_recycler_view);
        Community.click(Community.rowWith(list, "心电图的P波代表什么").findViewById(R.id.issue_holder_comment_layout));
        // The detail activity is built through an ActivityController from the started intent,
        // rather than through Community.next, because recreate() below needs the controller.
        ActivityController<FindModuleIssueDetailActivity> c = Robolectric.buildActivity(FindModuleIssueDetailActivity.class, AppHost.nextStarted()).setup();
        AppHost.idle(2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // recreate() tears the activity down and builds it again as a configuration change such as
        // a rotation would; the latest dialog must be showing again afterwards.
        c.recreate();
        AppHost.idle(2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Another user answers my question: "related to me" lists it; opening it marks it read and opens the question. */
    @Test
    public void othersAnswerShowsInRelatedToMe() throws Exception {
        // The question is put straight into the store, with a fresh id from nextId and stubuser,
        // the signed-in user, as its author, so an answer by another user is activity on the
        // signed-in user's content.
        JsonObject mine = new JsonObject();
        mine.addProperty("wendaId", Community.store().nextId());
        mine.addProperty("userName", "stubuser");
        mine.addProperty("wendaContent", "药物半衰期怎么算？");
        mine.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        Community.store().table("wenda").add(mine);
        String id = Store.str(mine, "wendaId");
        // The comment is posted as helper01, who is shown later as 热心网友. The question's id is
        // concatenated into the JSON body to tie the comment to the question above.
        Community.asOther("helper01", "热心网友", "/ztk/wenda/saveWendaComment",
                "{\"type\":1,\"wendaId\":\"" + id + "\",\"commentContent\":\"看血药浓度降一半的时间\"}");

        // the tab's notice button, then the notices' "related to me" group
        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.module_find_main_notice_layout));
        Activity notices = Community.next(MyNoticeActivity.class);
        AppHost.shot(notices, "community-notices");
        Community.click(Community.rowWith((RecyclerView) notices.findViewById(R.id.mfan_recycler_view), "与我相关").findViewById(R.id.mnil_parent_layout));
        Activity related = Community.next(FindModuleInteractActivity.class);
        AppHost.shot(related, "community-related");
        RecyclerView list = related.findViewById(R.id.recyclerView_interactActivity);
        View row = Community.rowWith(list, "评论了你的提问：看血药浓度降一半的时间");
        assertTrue(Community.texts(row), Community.texts(row).contains("热心网友"));
        // The interact message for this question must read readFlag 0 before the row is clicked
        // and 1 right after, so the click itself marks it read.
        JsonObject message = Community.store().find("interactMessages", "postId", id);
        assertEquals("0", Store.str(message, "readFlag"));
        Community.click(row.findViewById(R.id.linearParent_interactViewHolder));
        assertEquals("1", Store.str(message, "readFlag"));
        Activity detail = Community.next(FindModuleIssueDetailActivity.class);
        assertTrue(Community.texts(detail), Community.texts(detail).contains("药物半衰期怎么算？"));
    }

    /** Without a Q&A package neither the Q&A page nor a question's page offers to ask. A not-helpful vote is stored, uncounted. */
    @Test
    public void askingNeedsAQuestionPackage() throws Exception {
        // No WendaTaocan is set here; the status is loaded without it, and the ask button must
        // then be GONE.
        Community.loadMemberStatus();
        Activity main = Community.communityTab();
        View page = Community.qaPage(main);
        assertEquals(View.GONE, page.findViewById(R.id.custom_btn).getVisibility());
        RecyclerView list = page.findViewById(R.id.module_find_fragment_issue_bottom_recycler_view);
        Community.click(Community.rowWith(list, "阿司匹林的不良反应有哪些").findViewById(R.id.issue_holder_item_layout));
        Activity detail = Community.next(FindModuleIssueDetailActivity.class);
        assertTrue(Community.texts(detail), Community.texts(detail).contains("阿司匹林的不良反应有哪些"));
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // parent also counts as not offering to ask.
        assertFalse(detail.findViewById(R.id.issue_detail_my_question_layout).isShown());

        TextView helpful = detail.findViewById(R.id.issue_detail_yes_help_text);
        // The helpful label's text is kept before the not-helpful vote so it can be checked
        // unchanged afterwards; the vote only shows in the question's unhelpful field.
        String count = helpful.getText().toString();
        Community.click(detail.findViewById(R.id.issue_detail_no_help_layout));
        AppHost.idle(1000);
        AppHost.shot(detail, "community-question-unhelpful");
        assertTrue(Store.get(Community.store().find("wenda", "wendaId", "701"), "unhelpful").toString().contains("stubuser"));
        assertEquals(count, helpful.getText().toString());
    }

    /** An empty question is refused on the device; one with a sensitive word is refused by the server; neither is stored. */
    @Test
    public void emptyOrSensitiveQuestionIsRefused() throws Exception {
        Community.store().find("users", "UserName", "stubuser").addProperty("WendaTaocan", 1);
        Community.loadMemberStatus();
        // The question count is taken first so that both refusals can be checked as leaving the
        // wenda table the same size.
        int questions = Community.store().table("wenda").size();
        Activity main = Community.communityTab();
        Community.click(Community.qaPage(main).findViewById(R.id.custom_btn));
        Activity put = Community.next(FindModulePutIssueActivity.class);
        // Posting with nothing typed must be stopped on the device with a toast.
        Community.click(put.findViewById(R.id.textview_title_right));
        assertEquals("请输入您要提交的内容！", Community.toast());
        ((EditText) put.findViewById(R.id.put_issue_edit_text)).setText("哪里能找人代考");
        Community.click(put.findViewById(R.id.textview_title_right));
        assertEquals("内容包含敏感词：代考", Community.toast());
        // After the server refuses, the ask screen must still be open, unlike the accepted post in
        // questionIsAskedStoredAndListed.
        assertFalse(put.isFinishing());
        assertEquals(questions, Community.store().table("wenda").size());
    }
}
