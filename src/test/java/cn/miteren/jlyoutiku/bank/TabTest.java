package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.FollowGZGZHActivity;
import app.miteren.cn.utils.SpUtils;

import app.miteren.cn.activity.MainModule1Activity;
import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.activity.WrongExeciseActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The question-bank tab; newcomer gift, official account and daily check-in; reminders. */
@RunWith(RobolectricTestRunner.class)
public class TabTest {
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
        AppHost.server().store.find("users", "UserName", "stubuser").remove("Gift");
    }

    /** The question-bank tab shows the subject's statistics from the answers, its five practice tabs and its shortcuts. */
    @Test
    public void questionBankTabShowsStatisticsAndShortcuts() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();

        Activity main = Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainModule1Activity.class));
        Bank.idle();
        AppHost.shot(main, "bank-tiku-module1");
        assertTrue(Bank.texts(main), Bank.texts(main).contains("每日一练|考点练习|历年真题|模拟试题|高频数据"));
        assertEquals("初级会计实务", ((TextView) main.findViewById(R.id.textview_title_bar)).getText().toString());
        // the title opens the subject list below it: the list's spacer reaches down to the title's bottom edge
        TextView title = main.findViewById(R.id.textview_title_bar);
        Bank.tap(title);
        android.widget.PopupWindow subjects = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.shot(subjects.getContentView(), "bank-tiku-subjects");
        android.graphics.Rect r = new android.graphics.Rect();
        title.getGlobalVisibleRect(r);
        assertEquals(r.bottom, subjects.getContentView().findViewById(R.id.subject_select_zhanwei).getLayoutParams().height);
        subjects.dismiss();
        assertEquals("100%", ((TextView) main.findViewById(R.id.ability_zhenqu)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.ability_duiti)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.ability_zongshu)).getText().toString());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) main.findViewById(R.id.tiku_module_viewpager);
        for (int i = 4; i >= 1; i--) { // each of the five tabs as the user swipes to it, ending on 考点练习
            pages.setCurrentItem(i, false);
            Bank.idle();
            AppHost.shot(main, "bank-tiku-page" + i);
        }
        String chapters = Bank.rowTexts((ListView) Bank.fragments((android.support.v4.app.FragmentActivity) main,
                app.miteren.cn.fragment.TestPointFrament.class).get(0).getView().findViewById(R.id.point_elv));
        assertTrue(chapters, chapters.contains("第一章 会计概述|1/5"));

        Bank.tap(main.findViewById(R.id.main_module1_error));
        Intent wrong = AppHost.nextStarted();
        assertEquals(WrongExeciseActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("401", wrong.getStringExtra("subjectID"));
        Bank.idle();
        Bank.tap(main.findViewById(R.id.main_module1_rank));
        Activity rank = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(RankOfAllActivity.class, rank.getClass());
        String rows = Bank.rowTexts((ListView) rank.findViewById(R.id.lv_rank));
        assertTrue(rows, rows.contains("3|测试用户|1道|"));
    }

    /** The home screen offers the daily check-in, whose 免费领取 opens today's daily practice; the newcomer gift's follow step opens the official-account page, whose 去关注 is kept. */
    @Test
    public void checkInOpensDailyPracticeAndGiftStepOpensFollow() throws Exception {
        MainActivity main = (MainActivity) Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog checkIn = checkInDialog();
        assertNotNull(checkIn);
        AppHost.shot(checkIn.getWindow().getDecorView(), "bank-checkin");
        while (AppHost.nextStarted() != null) {
            // the start-up ad and the like
        }
        AppHost.tap(Bank.withText(checkIn.getWindow().getDecorView(), "免费领取"));
        Bank.idle();
        Intent daily = AppHost.nextStarted();
        assertEquals(NewTestPaperActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("每日一练", daily.getStringExtra("title"));

        Bank.closeAll();
        com.google.gson.JsonObject gift = new com.google.gson.JsonObject();
        for (String k : new String[]{"isBind", "isFollow", "isReceiveBindReward"}) gift.addProperty(k, 0);
        gift.addProperty("isReceiveFollowReward", 1); // the follow step is the one left
        gift.addProperty("rewardType", "2");
        gift.addProperty("jfNum", "100");
        AppHost.server().store.find("users", "UserName", "stubuser").add("Gift", gift);
        main = (MainActivity) Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.idle(3000);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof app.miteren.cn.page_module.dialog.NewcomerGiftDialog && d.isShowing()) AppHost.shot(d.getWindow().getDecorView(), "bank-newcomer-gift");
            d.dismiss();
        }
        Bank.tap(main.findViewById(R.id.home_fragment_get_member_float_layout));
        Activity follow = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(FollowGZGZHActivity.class, follow.getClass());
        AppHost.shot(follow, "bank-follow");
        assertEquals("关注公众号", ((TextView) follow.findViewById(R.id.textview_title_bar)).getText().toString());
        Bank.tap(Bank.withText(follow.getWindow().getDecorView(), "去关注"));
        assertEquals(true, SpUtils.get(AppConstants.clickFollowKey, false));
    }

    /**
     * The server's VIP gift (reward type 1) whose follow step is left shows on its card on the home screen; its button opens
     * the official-account page; once followed, the next start claims the reward and shows the card of the VIP received.
     */
    @Test
    public void vipGiftCardOpensFollow() throws Exception {
        Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // the server makes the user's gift
        AppHost.idle(3000);
        Bank.closeAll();
        com.google.gson.JsonObject gift = AppHost.server().store.find("users", "UserName", "stubuser").getAsJsonObject("Gift");
        gift.addProperty("isReceiveFollowReward", 1);
        Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.idle(3000);
        Dialog card = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof app.miteren.cn.page_module.dialog.NewPeopleVipDialog && d.isShowing()) card = d;
            else d.dismiss();
        }
        assertNotNull(card);
        View shown = card.getWindow().getDecorView();
        AppHost.shot(shown, "bank-vip-gift");
        assertTrue(Bank.texts(shown), Bank.texts(shown).startsWith("恭喜，您的新人礼包已到帐|VIP会员体验卡|"));
        while (AppHost.nextStarted() != null) {
            // the start-up ad and the like
        }
        Bank.tap(AppHost.shownWithText(shown, "关注公众号再得7天会员"));
        assertEquals(FollowGZGZHActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(!card.isShowing());

        Bank.idle();
        gift.addProperty("isFollow", 1); // followed on WeChat
        Bank.closeAll();
        Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.idle(3000);
        card = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof app.miteren.cn.page_module.dialog.NewPeopleVipSuccessDialog && d.isShowing()) card = d;
        assertNotNull(card);
        AppHost.shot(card.getWindow().getDecorView(), "bank-vip-gift-received");
        assertTrue(Bank.texts(card.getWindow().getDecorView()), Bank.texts(card.getWindow().getDecorView()).startsWith("领取成功|VIP会员体验卡|"));
    }

    /** The check-in dialog is offered once a day: the day is kept in the app's own database, so the next start shows none. */
    @Test
    public void checkInIsOfferedOncePerDay() throws Exception {
        Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog first = checkInDialog();
        assertNotNull(first);
        first.dismiss();
        Bank.closeAll();
        Bank.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNull(checkInDialog());
    }

    /**
     * The daily check-in dialog, once the home screen shows it, or null. It comes at the end of a chain that starts
     * with the app's own 3 s timer (StudyHomePresenter.scheduleLoginCheck), then asks the server for an unpaid order
     * and the attendance, so a fixed wait races it: this waits for it, up to 6 s.
     */
    private static Dialog checkInDialog() {
        for (int i = 0; i < 24; i++) {
            AppHost.idle(250);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && Bank.texts(d.getWindow().getDecorView()).contains("领取每日一练")) return d;
            }
        }
        return null;
    }
}
