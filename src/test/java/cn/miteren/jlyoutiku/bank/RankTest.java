package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.page_module.ranking.activity.GroupInnerRankingActivity;
import stubserver.Store;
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

import java.util.List;

import app.miteren.cn.page_module.myself.activity.AiShareReport1Activity;
import app.miteren.cn.page_module.myself.activity.AiShareReport2Activity;
import app.miteren.cn.page_module.myself.activity.NengliPingguActivity;
import app.miteren.cn.page_module.myself.activity.NengliPingguDetailsActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.ranking.fragment.RankingTabFragment;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rankings, study groups and medals; ability assessment and the AI report. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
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
        com.google.gson.JsonObject g = group();
        g.getAsJsonArray("Members").remove(new com.google.gson.JsonPrimitive("stubuser"));
        g.getAsJsonObject("Joined").remove("stubuser");
        g.addProperty("GroupName", "初级会计冲刺小组");
        AppHost.server().store.table("bankRankUsers").removeIf(u -> Store.str(u, "UserName").equals("15012345678"));
    }

    /** The seeded study group as the server stand-in keeps it. */
    private static com.google.gson.JsonObject group() {
        return AppHost.server().store.find("bankStudyGroups", "Id", "g1");
    }

    /**
     * A member's group board shows the group's medals with their progress in answers given and, as its 每日一练答题, its
     * members' daily-practice answers; the group's page lists it with each member's, renames it and leaves it (在小组N天 since the
     * user joined, 累计做题: all the user's answers).
     */
    @Test
    public void studyGroupMedalsRenameAndLeave() throws Exception {
        group().getAsJsonArray("Members").add("stubuser"); // joined through an invitation, outside the app, the day before yesterday
        group().getAsJsonObject("Joined").addProperty("stubuser", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)));
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "B"); // a wrong answer: answered, not right
        Bank.idle();
        Bank.closeAll();

        FragmentActivity board = (FragmentActivity) Bank.route("2", "15", "");
        Bank.idle();
        RankingTabFragment groups = Bank.fragments(board, RankingTabFragment.class).get(0);
        List<View> medals = Bank.rows((RecyclerView) groups.getView().findViewById(R.id.frt_header_medal_recycler_view));
        assertEquals(2, medals.size());
        AppHost.shot(board, "bank-ranking-group");
        Bank.tap(((RecyclerView) groups.getView().findViewById(R.id.frt_header_medal_recycler_view)).getChildAt(1));
        Bank.idle();
        Dialog medal = ShadowDialog.getLatestDialog();
        AppHost.idle(300);
        AppHost.shot(medal.getWindow().getDecorView(), "bank-ranking-medal");
        String shown = Bank.texts(medal.getWindow().getDecorView());
        assertTrue(shown, shown.contains("勤学小组|") && shown.contains("距达成：53/100道"));
        ProgressBar bar = (ProgressBar) medal.findViewById(R.id.ranking_medal_progress_bar);
        assertTrue(!bar.isIndeterminate() && bar.getProgress() == 53 && bar.getMax() == 100);
        medal.dismiss();
        String groupRows = Bank.rowTexts((RecyclerView) groups.getView().findViewById(R.id.frt_recycler_view));
        assertTrue(groupRows, groupRows.contains("每日一练答题|15|"));

        View row = ((RecyclerView) groups.getView().findViewById(R.id.frt_recycler_view)).getChildAt(0);
        AppHost.reveal(row);
        AppHost.shot(board, "bank-ranking-group-row");
        Bank.tap(row.findViewById(R.id.rli_parent_layout));
        Activity inner = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(GroupInnerRankingActivity.class, inner.getClass());
        assertEquals("+1", ((TextView) inner.findViewById(R.id.agir_title_tag_text)).getText().toString());
        String members = Bank.rowTexts((RecyclerView) inner.findViewById(R.id.agir_recycler_view));
        assertTrue(members, members.contains("测试用户|每日一练答题|0|") && members.contains("学霸01|示例会计师事务所|每日一练答题|10|"));
        AppHost.shot(inner, "bank-group-inner");

        Bank.tap(inner.findViewById(R.id.agir_edit_img));
        AppHost.idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edl_edit)).setText("会计冲刺的小组");
        AppHost.idle(300);
        AppHost.shot(edit.getWindow().getDecorView(), "bank-group-rename");
        Bank.tap(edit.findViewById(R.id.edl_cancel_save));
        Bank.idle();
        assertEquals("会计冲刺的小组", ((TextView) inner.findViewById(R.id.agir_group_name_text)).getText().toString());
        assertEquals("会计冲刺的小组", Store.str(group(), "GroupName"));

        Bank.tap(inner.findViewById(R.id.agir_title_right_img));
        AppHost.idle(300);
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank-group-leave");
        assertTrue(Bank.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你已在小组3天，累计做题1道"));
        Bank.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rdel_confirm_btn));
        Bank.idle();
        assertTrue(inner.isFinishing());
        assertEquals("[\"xueba01\",\"xueba02\"]", group().get("Members").toString());
    }

    /** The ranking icon of the home's 每日一练 shows the study-group board; the unit board ranks today's answers, so the user's one answer puts its unit first. */
    @Test
    public void rankingsCountTodaysAnswers() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();

        Bank.tap(Bank.fromHome("每日一练").findViewById(R.id.imageView_title_right));
        FragmentActivity board = (FragmentActivity) Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(RankingListActivity.class, board.getClass());
        RankingTabFragment groups = Bank.fragments(board, RankingTabFragment.class).get(0);
        String groupRows = Bank.rowTexts((RecyclerView) groups.getView().findViewById(R.id.frt_recycler_view));
        assertTrue(groupRows, groupRows.contains("初级会计冲刺小组|2人|"));
        Bank.tap(board.findViewById(R.id.arl_center_tab));
        Bank.idle();
        RankingTabFragment units = Bank.fragments(board, RankingTabFragment.class).get(1);
        List<View> unitRows = Bank.rows((RecyclerView) units.getView().findViewById(R.id.frt_recycler_view));
        assertTrue(Bank.texts(unitRows.get(0)), Bank.texts(unitRows.get(0)).endsWith("未填写单位|答对|1|道|"));
        assertTrue(Bank.texts(unitRows.get(1)), Bank.texts(unitRows.get(1)).contains("示例会计师事务所"));
        AppHost.shot(board, "bank-ranking-unit");
    }

    /** 答题榜 (the home's, shown in some of its states) ranks the users by their answers, the user's one answer counted. */
    @Test
    public void answerBoardCountsTheAnswers() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();
        // a user who signed up with a mobile number and set no nick name: the board masks the middle of the number
        com.google.gson.JsonObject byPhone = new com.google.gson.JsonObject();
        byPhone.addProperty("UserName", "15012345678");
        byPhone.addProperty("TestCount", 30);
        byPhone.addProperty("RightCount", 25);
        AppHost.server().store.table("bankRankUsers").add(byPhone);

        Activity board = Bank.start(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.activity.RankOfAllActivity.class));
        Bank.idle();
        assertEquals(app.miteren.cn.activity.RankOfAllActivity.class, board.getClass());
        AppHost.shot(board, "bank-answer-board");
        String rows = Bank.rowTexts((android.widget.ListView) board.findViewById(R.id.lv_rank));
        assertTrue(rows, rows.contains("1道"));
        assertTrue(rows, rows.contains("150****5678") && !rows.contains("15012345678"));
    }

    /** The ability assessment (profile) and its details (deep link 99/4) and the AI report show what the user answered. */
    @Test
    public void abilityAndReportShowTheAnswers() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();

        Activity ability = Bank.start(new Intent(RuntimeEnvironment.getApplication(), NengliPingguActivity.class));
        Bank.idle();
        // MySelfFragment, the only screen that opens it, is hosted by no screen: started as that fragment does
        assertTrue(Bank.texts(ability), Bank.texts(ability).contains("初级会计实务|预估分：|") && Bank.texts(ability).contains("|正确率：|100%|答对：|1|答题数：|1|"));
        AppHost.shot(ability, "bank-ability");
        Activity details = Bank.route("99", "4", "");
        Bank.idle();
        assertEquals(NengliPingguDetailsActivity.class, details.getClass());
        assertEquals("100%", ((TextView) details.findViewById(R.id.ability_details_zhengque)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.ability_details_zongshu)).getText().toString());
        AppHost.shot(details, "bank-ability-details");
        assertTrue(details.findViewById(R.id.blur_layout).isShown() && !details.findViewById(R.id.nengli_list).isShown());
        // a member (as MemberStatusPresenter stores a bought membership) sees the chapters instead of the blur
        app.miteren.cn.utils.SpUtils.put(app.miteren.cn.utils.AppConstants.isMemberKey, "1");
        Activity member = Bank.route("99", "4", "");
        Bank.idle();
        View chapters = member.findViewById(R.id.nengli_list);
        AppHost.reveal(chapters);
        AppHost.shot(member, "bank-ability-details-chapters");
        assertTrue(Bank.texts(chapters), chapters.isShown() && Bank.texts(chapters).contains("第一章 会计概述"));
        Activity report = Bank.start(new Intent(RuntimeEnvironment.getApplication(), AiShareReport1Activity.class));
        Bank.idle();
        assertTrue(Bank.texts(report), Bank.texts(report).contains("累计答题1道"));
        AppHost.shot(report, "bank-ai-report");
        // 海报 → 继续: the poster (its cover served by the server) is captured and handed to the share screen
        Bank.tap(report.findViewById(R.id.ai_phone_jixu));
        Intent share = AppHost.nextStarted();
        assertEquals(AiShareReport2Activity.class.getName(), share.getComponent().getClassName());
        assertTrue(new java.io.File(share.getStringExtra("sharePaths")).length() > 0);
        Activity poster = Bank.start(share);
        Bank.idle();
        AppHost.shot(poster, "bank-ai-share");
        assertTrue(((android.widget.ImageView) poster.findViewById(R.id.share_dialog_img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // 照片: 继续 is dimmed until a photo is added, its own background only
        Bank.tap(report.findViewById(R.id.ai_phone));
        AppHost.idle(300);
        AppHost.shot(report, "bank-ai-report-photo");
        assertEquals(30, report.findViewById(R.id.ai_phone_jixu).getBackground().getAlpha());
    }
}
