package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.activity.AboutZhunTiKuActivity;
import app.miteren.cn.activity.TongZhiDetails_Activity;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ZhiBoDialog;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push notifications: a JPush message reaches the app's receivers and opens the screen its payload names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Me.freshProcess();
        AppHost.signIn();
        SpUtils.put("examId", "201");
        SpUtils.put("subjectId", "401");
    }

    private static void push(boolean opened, String alert, String extras) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = "m1";
        m.notificationTitle = "通知";
        m.notificationContent = alert;
        m.notificationExtras = extras;
        JPushInterface.deliverForTest(RuntimeEnvironment.getApplication(), opened, m);
        AppHost.idle(1000);
    }

    /** Opened while a screen is up: the notice it names opens (deep link 1/5) and the text is shown with its label. */
    @Test
    public void openedPushOpensNamedNotice() throws Exception {
        Me.open(new Intent(RuntimeEnvironment.getApplication(), AboutZhunTiKuActivity.class));
        push(true, "本周六凌晨系统维护两小时", "{\"Type\":\"1\",\"TypeAction\":\"5\",\"ID\":\"7003\"}");
        assertEquals("系统通知：本周六凌晨系统维护两小时", Me.toast());
        Intent next = AppHost.nextStarted();
        assertEquals(TongZhiDetails_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7003", next.getStringExtra("ID"));
        String shown = Me.texts(Me.open(next));
        assertTrue(shown, shown.contains("系统维护通知"));
    }

    /** Opened with no screen of the app up: the main screen starts with the payload and hands it on to its screen. */
    @Test
    public void openedPushWithoutScreensStartsMain() throws Exception {
        push(true, "专属老师为你服务", "{\"Type\":\"1\",\"TypeAction\":\"10\"}");
        Intent main = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        LivingGetQuestionBean bean = (LivingGetQuestionBean) main.getSerializableExtra("LivingGetQuestionBean");
        assertEquals("10", bean.TypeAction);
        Me.open(main);
        boolean teacher = false;
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            teacher |= ZhunShuTeachActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue("the main screen opens the teacher page", teacher);
    }

    /** Received while the main screen is up: the reminder dialog shows the alert, its ring marks the live unread, and its button opens the screen. */
    @Test
    public void receivedPushShowsReminderDialog() throws Exception {
        Me.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        while (AppHost.nextStarted() != null) {
        }
        push(false, "直播马上开始", "{\"Type\":\"1\",\"TypeAction\":\"10\",\"ring\":1}");
        assertEquals(true, SpUtils.get("LIVE_UNREAD", false));
        Intent dialog = AppHost.nextStarted();
        assertNotNull(dialog);
        assertEquals(ZhiBoDialog.class.getName(), dialog.getComponent().getClassName());
        Activity d = Me.open(dialog);
        AppHost.shot(d, "me-push-dialog");
        String shown = Me.texts(d);
        assertTrue(shown, shown.contains("系统提醒") && shown.contains("直播马上开始"));
        Me.click(d, R.id.zhibo_go);
        assertEquals(ZhunShuTeachActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    /** Received with no main screen: no dialog, and a push without a ring leaves the live unread mark alone. */
    @Test
    public void receivedPushWithoutMainShowsNothing() throws Exception {
        push(false, "每日一练已更新", "{\"Type\":\"2\",\"TypeAction\":\"0\"}");
        assertNull(AppHost.nextStarted());
        assertEquals(false, SpUtils.get("LIVE_UNREAD", false));
    }

    /** A second ringing push, after the first one's sound has played out, plays its sound too. */
    @Test
    public void secondRingingPushPlaysAgain() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        push(false, "直播马上开始", "{\"Type\":\"1\",\"TypeAction\":\"10\",\"ring\":1}");
        push(false, "每日一练已更新", "{\"Type\":\"2\",\"TypeAction\":\"0\",\"ring\":2}");
        assertEquals(2, players.size());
    }
}
