package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.Message_Detail_Activity;
import app.miteren.cn.activity.My_Message;
import app.miteren.cn.activity.TongZhiDetails_Activity;
import app.miteren.cn.page_module.myself.activity.MyNoticeActivity;
import app.miteren.cn.page_module.myself.activity.MyNoticeDetailListActivity;
import app.miteren.cn.page_module.myself.activity.MyRemindActivity;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Messages and notifications inbox: notice groups, read marks, app messages and the deep links to them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Me.signIn();
    }

    /**
     * The profile tab's bell opens the notice groups with the server's unread counts (活动通知: of the app messages it opens, with
     * the newest one); opening a group marks it read and lists its notices.
     */
    @Test
    public void noticeGroupsOpenAndMarkRead() throws Exception {
        Me.click(ProfileTest.profileTab(), R.id.rl_myself_notice);
        Activity notices = Me.next(MyNoticeActivity.class);
        AppHost.shot(notices, "me-notice-groups");
        RecyclerView groups = notices.findViewById(R.id.mfan_recycler_view);
        assertEquals(6, groups.getAdapter().getItemCount());
        String shown = Me.texts(groups);
        assertTrue(shown, shown.contains("|新增粉丝通知|xuexi02 关注了你|2|") && shown.contains("|活动通知|模考大赛报名开始|2|"));

        View fans = groups.getLayoutManager().findViewByPosition(1);
        Me.click(fans.findViewById(R.id.mnil_parent_layout));
        Intent next = AppHost.nextStarted();
        assertEquals(MyNoticeDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("groupType", 0));
        assertTrue(Me.user().get("ReadNotices").toString().contains("6003"));
        shown = Me.texts(groups);
        assertTrue(shown, shown.contains("2024/12/10|新增粉丝通知|xuexi02 关注了你|2024/12/10|奖励通知|"));

        Activity list = Me.open(next);
        AppHost.shot(list, "me-notice-list");
        shown = Me.texts(list);
        assertTrue(shown, shown.contains("xuexi02 关注了你") && shown.contains("xuexi01 关注了你"));
    }

    /** The inbox's clear icon (the title bar's right-hand icon) marks every notice read, and the groups come back without unread counts. */
    @Test
    public void clearIconMarksEveryNoticeRead() throws Exception {
        Me.click(ProfileTest.profileTab(), R.id.rl_myself_notice);
        Activity notices = Me.next(MyNoticeActivity.class);
        Me.click(notices, R.id.title_img);
        assertEquals(5, Me.user().getAsJsonArray("ReadNotices").size());
        AppHost.shot(notices, "me-notice-groups-cleared");
        String shown = Me.texts(notices.findViewById(R.id.mfan_recycler_view));
        assertTrue(shown, shown.contains("|新增粉丝通知|xuexi02 关注了你|2024/12/10|奖励通知|") && shown.contains("|活动通知|模考大赛报名开始|提醒通知|"));
    }

    /** A reload that brings no groups (here the one after the clear icon) leaves no old group on screen. */
    @Test
    public void emptyReloadEmptiesNoticeGroups() throws Exception {
        Me.click(ProfileTest.profileTab(), R.id.rl_myself_notice);
        Activity notices = Me.next(MyNoticeActivity.class);
        java.util.List<com.google.gson.JsonObject> groups = new java.util.ArrayList<>(Me.store().table("meNoticeGroups"));
        Me.store().table("meNoticeGroups").clear();
        try {
            Me.click(notices, R.id.title_img);
            assertEquals("", Me.texts(notices.findViewById(R.id.mfan_recycler_view)));
        } finally {
            Me.store().table("meNoticeGroups").addAll(groups);
        }
    }

    /** Deep links 1/1 and 1/2 list the app messages of each type; opening one shows it and marks the exam's messages read. */
    @Test
    public void deepLinksListAppMessages() throws Exception {
        UIUtils.startType(RuntimeEnvironment.getApplication(), "", "1", "1", "", "", "", false);
        Activity remind = Me.next(MyRemindActivity.class);
        AppHost.shot(remind, "me-remind");
        String shown = Me.texts(remind);
        assertTrue(shown, shown.contains("活动通知|寒假直播课开课啦|模考大赛报名开始|"));

        UIUtils.startType(RuntimeEnvironment.getApplication(), "", "1", "2", "", "", "", false);
        Activity messages = Me.next(My_Message.class);
        ListView lv = messages.findViewById(R.id.LV_Message);
        assertEquals(1, lv.getAdapter().getCount());
        AppHost.shot(messages, "me-app-messages");
        Me.clickRow(lv, 0);
        Activity detail = Me.next(Message_Detail_Activity.class);
        AppHost.shot(detail, "me-message-detail");
        assertTrue(Me.texts(detail).contains("系统维护通知"));
        assertEquals("opening one marks the exam's messages read", 3, Me.user().getAsJsonArray("ReadMessages").size());

        Me.user().remove("ReadMessages");
        UIUtils.startType(RuntimeEnvironment.getApplication(), "7003", "1", "5", "", "", "", false);
        Activity notice = Me.next(TongZhiDetails_Activity.class);
        AppHost.shot(notice, "me-notice-detail");
        shown = Me.texts(notice);
        assertTrue(shown, shown.contains("系统维护通知") && shown.contains("2024-12-13 18:00:00"));
        assertEquals("the notice opened is marked read", "[\"7003\"]", Me.user().get("ReadMessages").toString());
    }

    /** Clearing the activity notices hides them for this user: the list comes back empty. */
    @Test
    public void clearedNoticesStayCleared() throws Exception {
        Activity remind = Me.open(new Intent(RuntimeEnvironment.getApplication(), MyRemindActivity.class).putExtra("type", 0));
        View clear = remind.findViewById(R.id.img_title_right_new2);
        assertEquals(View.VISIBLE, clear.getVisibility());
        Me.click(clear);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppHost.shot(confirm.getWindow().getDecorView(), "me-clear-dialog");
        assertTrue("the prompt wraps its content", confirm.getWindow().getDecorView().getHeight() < remind.getWindow().getDecorView().getHeight() / 2);
        Me.click(confirm.findViewById(R.id.login_submit));
        assertEquals(2, Me.user().getAsJsonArray("ClearedMessages").size());

        remind = Me.open(new Intent(RuntimeEnvironment.getApplication(), MyRemindActivity.class).putExtra("type", 0));
        assertEquals(View.VISIBLE, remind.findViewById(R.id.tongzhi_null_show).getVisibility());
        assertTrue(Me.texts(remind), !Me.texts(remind).contains("寒假直播课开课啦"));
    }

    /** A token the server no longer knows: the inbox's request clears the stored sign-in. */
    @Test
    public void unknownTokenClearsSignIn() throws Exception {
        app.miteren.cn.utils.SpUtils.put("loginToken", "expired-token");
        Me.open(new Intent(RuntimeEnvironment.getApplication(), MyNoticeActivity.class));
        assertEquals("", UIUtils.getLoginToken());
        assertEquals("", UIUtils.getUserName());
    }
}
