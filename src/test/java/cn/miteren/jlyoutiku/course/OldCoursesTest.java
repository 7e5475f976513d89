package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.Activity_MyCourseDetail;
import app.miteren.cn.activity.MyCourseActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older "my courses" screens. Nothing in the app starts MyCourseActivity, so the test starts it itself. */
@RunWith(RobolectricTestRunner.class)
public class OldCoursesTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
    }

    /**
     * The bought courses are listed by type; a course opens its lessons from the server. The title bar's download icon drops its
     * lessons down over the list with 全选 and 下载; all of them chosen are queued and the downloads screen opens.
     */
    @Test
    public void boughtCourseOpensItsLessons() throws Exception {
        Activity mine = Course.open(new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class));
        ExpandableListView list = mine.findViewById(R.id.mycourse_elv);
        list.expandGroup(0);
        AppHost.idle(500);
        String shown = Course.texts(list);
        AppHost.shot(mine, "course-old-courses");
        assertTrue(shown, shown.contains("初级会计实务精讲班"));
        Course.click(list.getChildAt(1).findViewById(R.id.bt_news_course));
        Intent open = Course.next(Activity_MyCourseDetail.class);
        assertEquals("p1001", open.getStringExtra("id"));
        assertEquals("new", open.getStringExtra("sectionversion"));
        Activity detail = Course.open(open);
        shown = Course.texts(detail);
        AppHost.shot(detail, "course-old-lessons");
        assertTrue(shown, shown.contains("第一讲 会计概述"));

        Course.click(detail, R.id.imageView_title_right);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) Course.field(detail, "downloadPopup");
        assertTrue(popup.isShowing());
        View sheet = popup.getContentView();
        shown = Course.texts(sheet);
        assertTrue(shown, shown.startsWith("[第1课时]|第一讲 会计概述|") && shown.endsWith("全选|下载|"));
        Course.click(sheet.findViewById(R.id.view_bottom_all));
        shown = Course.texts(sheet);
        assertTrue(shown, shown.endsWith("取消全选|下载(3)|"));
        // the boxes' check animations end, as on the next frames
        sheet.jumpDrawablesToCurrentState();
        AppHost.shot(sheet, "course-old-download-popup");
        Course.click(sheet.findViewById(R.id.view_bottom_dload));
        Course.next(app.miteren.cn.page_module.play.activity.DownloadPlayActivity.class);
        assertTrue(detail.isFinishing() && !popup.isShowing());
        assertTrue(new app.miteren.cn.db.DownloadDao(detail).existsByClassHoursId("ch1003"));
    }

    /** A downloaded lesson plays on the player screen; sent to the background and brought back, it goes on from where it was. */
    @Test
    public void lessonPlayerGoesOnAfterTheBackground() throws Exception {
        String path = "/sdcard/jlyoutiku/ch1001.mp4";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.activity.MediaPlayerActivity.class)
                .putExtra("videopath", path).putExtra("title", "第一讲 会计概述").putExtra("id", "ch1001");
        org.robolectric.android.controller.ActivityController<app.miteren.cn.activity.MediaPlayerActivity> screen =
                org.robolectric.Robolectric.buildActivity(app.miteren.cn.activity.MediaPlayerActivity.class, open).setup();
        android.view.SurfaceView surface = screen.get().findViewById(R.id.mSurfaceView);
        android.view.SurfaceHolder.Callback display = org.robolectric.Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next();
        android.media.MediaPlayer player = (android.media.MediaPlayer) Course.field(screen.get(), "mediaPlayer");
        display.surfaceCreated(surface.getHolder());
        AppHost.until(player::isPlaying, 3000);
        AppHost.idle(1000);
        int at = player.getCurrentPosition();
        assertTrue(at + " ms", at > 0);

        screen.pause().stop();
        display.surfaceDestroyed(surface.getHolder());
        screen.restart().start().resume();
        display.surfaceCreated(surface.getHolder());
        AppHost.until(player::isPlaying, 3000);
        assertTrue(player.getCurrentPosition() + " ms, left at " + at, player.isPlaying() && player.getCurrentPosition() >= at);
        screen.pause().stop().destroy();
    }

    /** Paused and left by the back arrow, the lesson's player is let go, as it is when left while playing. */
    @Test
    public void lessonPlayerLeftWhilePausedIsReleased() throws Exception {
        String path = "/sdcard/jlyoutiku/ch1002.mp4";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity screen = player(path);
        android.media.MediaPlayer player = (android.media.MediaPlayer) Course.field(screen, "mediaPlayer");
        AppHost.until(player::isPlaying, 3000);
        // the controls hide once it plays; a tap on the picture brings them back
        Course.click(screen, R.id.mSurfaceView);
        AppHost.shot(screen, "course-old-player");
        Course.click(screen, R.id.video_img_start);
        Course.click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(player).getState());
    }

    /** A downloaded lesson whose file is gone closes the player screen with a toast, instead of leaving it black. */
    @Test
    public void lessonPlayerSaysSoWhenTheVideoWontLoad() throws Exception {
        String path = "/sdcard/jlyoutiku/ch1003.mp4";
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new java.io.IOException("no such file"));
        Activity screen = player(path);
        AppHost.until(screen::isFinishing, 3000);
        assertTrue(screen.isFinishing());
        assertEquals("您所播放的视频不存在", Course.toast());
    }

    /** The lesson's player screen, its surface shown, which starts loading the video. */
    private static Activity player(String path) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.activity.MediaPlayerActivity.class)
                .putExtra("videopath", path).putExtra("title", "第一讲 会计概述").putExtra("id", "ch1001");
        Activity screen = org.robolectric.Robolectric.buildActivity(app.miteren.cn.activity.MediaPlayerActivity.class, open).setup().get();
        android.view.SurfaceView surface = screen.findViewById(R.id.mSurfaceView);
        org.robolectric.Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(surface.getHolder());
        return screen;
    }
}
