/*
 * Robolectric tests follow lesson downloads from the main screen's study tab: the chapter download
 * list, the file written to the player's video cache, the downloads screens and offline playback.
 * They also cover a lesson the user has not bought and the deletion of the last download. Each
 * step clicks a view, takes the intent that click started with Course.next, and builds that
 * activity through screen. screen records every controller in screens, and close tears them all
 * down. Before each test, static fields of the download managers are reset by reflection, because
 * statics outlive earlier tests in the same process.
 */
package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.activity.ZhangjieKeDownLoadActivity;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.course.activity.OfflineVideoPlayActivity;
import app.miteren.cn.page_module.course.activity.ShowDownloadClassHourActivity;
import app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Video downloads and offline playback. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Controllers are kept in the order their screens were opened, and close pauses, stops and
     * destroys each in that order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** Signed in, with the download queue as a new process has it (its statics outlive earlier tests' screens and storage). */
    @Before
    public void signedIn() throws Exception {
        Course.signIn();
        // The managers' singleton and downloader are nulled and DownloadManager2's initialized
        // flag is cleared, so the next download builds them again in this test.
        reset(app.miteren.cn.VideoPlayer.download.VideoDownloadManager.class, "instance", null);
        reset(app.miteren.cn.VideoPlayer.download.VideoDownloadManager.class, "downloader", null);
        reset(app.miteren.cn.VideoPlayer.download.ccDownload.DownloadManager2.class, "initialized", false);
    }

    private static void reset(Class<?> c, String field, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on c itself, and a null target works only
        // for a static field; a renamed field throws NoSuchFieldException.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void close() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /**
     * A chapter lesson downloaded from the study tab is written to the device, reads downloaded when the list is opened again, is
     * listed under downloads (its 离线课程) and played from the file.
     */
    @Test
    public void lessonDownloadsAndPlaysOffline() throws Exception {
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Course.click(main, R.id.main_guide);
        ZJKClassHourFragment zjk = Course.fragment(main, ZJKClassHourFragment.class);
        AppHost.reveal(zjk.getView().findViewById(R.id.zhangjieke_download_tv));
        Course.click(zjk.getView().findViewById(R.id.zhangjieke_download_tv));
        Activity chapters = screen(Course.next(ZhangjieKeDownLoadActivity.class));
        RecyclerView list = chapters.findViewById(R.id.zhangjie_download);
        // Row 0 is the chapter; clicking it expands the chapter, and after the idle row 1 is its
        // first lesson.
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        AppHost.idle(500);
        View lesson = list.findViewHolderForAdapterPosition(1).itemView;
        // Course.texts joins the row's texts, each followed by "|": title, progress, download
        // state, then the button.
        assertEquals("第一讲 会计概述|已学0%|未下载|下载|", Course.texts(lesson));
        Course.click(lesson.findViewById(R.id.chapter_test));
        AppHost.idle(1500);
        // The expected file name is the lesson title, "CCVideo" and the video id ccv1001, in the
        // player's cache folder.
        File file = new File(app.miteren.cn.VideoPlayer.config.PlayerUtils.getVideoCachePath(), "第一讲 会计概述CCVideoccv1001.mp4");
        byte[] head = new byte[8];
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            // An MP4 file starts with a box whose bytes 4 to 7 spell its type, "ftyp". Reading 8
            // bytes and checking them shows that a video was written, not an empty or text reply.
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        AppHost.shot(chapters, "course2-chapter-downloads");
        // The list is opened again as a new screen, so the 已下载 state must come from stored
        // download data, not from the first screen's views.
        Course.click(zjk.getView().findViewById(R.id.zhangjieke_download_tv));
        Activity again = screen(Course.next(ZhangjieKeDownLoadActivity.class));
        list = again.findViewById(R.id.zhangjie_download);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("第一讲 会计概述|已学0%|已下载|下载|", Course.texts(list.findViewHolderForAdapterPosition(1).itemView));

        // The screen's full text is the assertion message, so a failure shows what the screen
        // held.
        assertTrue(Course.texts(again), Course.texts(again).endsWith("|离线课程|"));
        Course.click(again, R.id.download_zhangjie);
        Activity downloads = screen(Course.next(DownloadPlayActivity.class));
        AppHost.shot(downloads, "course2-downloads");
        View course = MaterialsTest.row(downloads.getWindow().getDecorView(), "第一章 总论");
        Course.click(course.findViewById(R.id.bt_news_course));
        Activity hours = screen(Course.next(ShowDownloadClassHourActivity.class));
        AppHost.shot(hours, "course2-downloaded-hours");
        Course.click(MaterialsTest.row(hours.getWindow().getDecorView(), "第一讲 会计概述"));
        Intent offline = Course.next(OfflineVideoPlayActivity.class);
        // With a dozen lessons downloaded the player stays whole on screen, the list under it.
        List<Object> lessons = (List<Object>) offline.getSerializableExtra("downloadInfoList");
        // One entry plus 11 copies makes 12, all naming the same downloaded lesson. The list is
        // put back so the intent that builds the player carries the longer list.
        for (int i = 0; i < 11; i++) lessons.add(lessons.get(0));
        offline.putExtra("downloadInfoList", (java.io.Serializable) lessons);
        Activity play = screen(offline);
        CustomVideoView video = play.findViewById(R.id.offline_video_view);
        // The player's surface is reported ready before the idle, so playback can start within it.
        Course.surfaceReady(Course.field(video, "player"));
        AppHost.idle(1500);
        // The media player's source is the downloaded file's path, not a server address, which
        // shows the lesson plays offline.
        assertEquals(file.getPath(), Course.field(Course.field(Course.field(video, "player"), "mediaPlayer"), "source"));
        // 10000 ms is the test video's length; a position above zero means playback moved after
        // the surface was ready.
        assertEquals(10000, video.getVideoDuration());
        assertTrue(video.getCurrentPosition() > 0);
        android.graphics.Rect seen = new android.graphics.Rect();
        // getGlobalVisibleRect returns false for a view with no visible area. A visible height
        // equal to the full, non-zero height means no part of the player is clipped.
        assertTrue(video.getGlobalVisibleRect(seen) && seen.height() == video.getHeight() && video.getHeight() > 0);
        AppHost.shot(play, "course2-offline-play");
    }

    /** A lesson the user has not bought is not downloaded: its button asks to buy, and no file is written. */
    @Test
    public void lessonNotBoughtAsksToBuy() throws Exception {
        // A new user owns nothing, so every lesson but the first reads 购买; row 2 is the chapter's
        // second lesson.
        Course.signInNewUser();
        Activity chapters = chapterDownloads();
        RecyclerView list = chapters.findViewById(R.id.zhangjie_download);
        View lesson = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("第二讲 会计要素|已学0%|未下载|购买|", Course.texts(lesson));
        Course.click(shown(lesson, "购买"));
        assertEquals("ch1002", Course.next(app.miteren.cn.activity.EstimateBuyActivity.class).getStringExtra("id"));
        AppHost.idle(1000);
        // The idle gives any download time to start, so a missing file here means none was begun.
        assertTrue(!new File(app.miteren.cn.VideoPlayer.config.PlayerUtils.getVideoCachePath(), "第二讲 会计要素CCVideoccv1002.mp4").exists());
    }

    /** The only downloaded lesson deleted from its course's list leaves the downloads list empty when the user comes back to it. */
    @Test
    public void lastDownloadDeletedEmptiesDownloads() throws Exception {
        Activity chapters = chapterDownloads();
        RecyclerView list = chapters.findViewById(R.id.zhangjie_download);
        // This downloads the first lesson as the default signed-in user, making it the only
        // download.
        Course.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_test));
        AppHost.idle(1500);
        Course.click(chapters, R.id.download_zhangjie);
        Activity downloads = screen(Course.next(DownloadPlayActivity.class));
        Course.click(MaterialsTest.row(downloads.getWindow().getDecorView(), "第一章 总论").findViewById(R.id.bt_news_course));
        Intent opened = Course.next(ShowDownloadClassHourActivity.class);
        Activity hours = screen(opened);
        Course.click(MaterialsTest.row(hours.getWindow().getDecorView(), "第一讲 会计概述").findViewById(R.id.item_already_download_delete));
        // tvRight_askDialog is the confirming button of the delete prompt the row's delete opens.
        Course.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvRight_askDialog));
        AppHost.idle(1000);
        // The hours screen was built apart from downloads, so its result is handed back here with
        // receiveResult, matched by the intent that opened it, with no data.
        org.robolectric.Shadows.shadowOf(downloads).receiveResult(opened, org.robolectric.Shadows.shadowOf(hours).getResultCode(), null);
        AppHost.idle(1000);
        Object done = Course.fragment(downloads, app.miteren.cn.page_module.play.fragment.AlreadyDownloadFragment.class);
        // An empty list hides the recycler view and shows the no-data view in its place.
        assertEquals(View.GONE, ((View) Course.field(done, "recyclerView")).getVisibility());
        assertEquals(View.VISIBLE, ((View) Course.field(done, "noDataView")).getVisibility());
    }

    /** The study tab's chapter download list, its first chapter opened. */
    private Activity chapterDownloads() throws Exception {
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Course.click(main, R.id.main_guide);
        View download = Course.fragment(main, ZJKClassHourFragment.class).getView().findViewById(R.id.zhangjieke_download_tv);
        AppHost.reveal(download);
        Course.click(download);
        Activity chapters = screen(Course.next(ZhangjieKeDownLoadActivity.class));
        RecyclerView list = chapters.findViewById(R.id.zhangjie_download);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        AppHost.idle(500);
        return chapters;
    }

    /** The visible text view under v with exactly that text. */
    private static View shown(View v, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree. contentEquals compares
        // the text whatever CharSequence type getText returns. The search is depth-first, returns
        // the first match in child order, and returns null when none matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = shown(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private Activity screen(Intent intent) throws ClassNotFoundException {
        // The intent must name its component, and that class must be an Activity or asSubclass
        // throws. The controller is added before the idle, so close still destroys it if the idle
        // fails.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(c);
        AppHost.idle(2500);
        return c.get();
    }
}
