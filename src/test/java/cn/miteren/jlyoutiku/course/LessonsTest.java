package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkMonitor;
import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Chapter video lessons and handouts; recorded-course playback. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
        Course.store().table("cHistory").removeIf(h -> Course.USER.equals(Store.str(h, "UserName")));
    }

    @org.junit.After
    public void forget() {
        Course.forget();
    }

    /** The study tab's chapter lessons list the chosen subject's chapters; a lesson plays from the CC stand-in and its progress is saved. */
    @Test
    public void chapterLessonPlaysAndSavesProgress() throws Exception {
        Activity main = Course.main();
        ZJKClassHourFragment zjk = Course.fragment(main, ZJKClassHourFragment.class);
        RecyclerView list = zjk.getView().findViewById(R.id.fragment_zjk_recycler);
        String shown = Course.texts(zjk.getView());
        assertTrue(shown, shown.contains("第一章 总论") && !shown.contains("经济法概论"));
        assertEquals("3", ((TextView) zjk.getView().findViewById(R.id.pager_study_total)).getText().toString());

        expandFirstChapter(list);
        assertEquals(4, list.getAdapter().getItemCount());
        AppHost.reveal(zjk.getView().findViewById(R.id.study_fragment_circle));
        AppHost.shot(main, "course-chapters");
        Course.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_test));
        Intent lesson = Course.next(ZhangJieDetailActivity.class);
        assertEquals("ch1001", lesson.getStringExtra("id"));

        ActivityController<ZhangJieDetailActivity> c = Robolectric.buildActivity(ZhangJieDetailActivity.class, lesson).setup();
        AppHost.idle(1500);
        AppHost.shot(c.get(), "course-lesson");
        assertTrue(Course.page((android.webkit.WebView) Course.field(Course.field(c.get(), "handoutsFragment"), "fragment_handout_jiangyi")).contains("第一讲 会计概述 讲义"));
        CustomVideoView video = c.get().findViewById(R.id.zhangjie_video_view);
        Object player = Course.field(Course.field(video, "player"), "mediaPlayer");
        assertEquals(Course.root() + "cc/video/ccv1001.mp4", Course.field(player, "source"));
        assertEquals(10000, video.getVideoDuration());
        playFor(11000);
        assertEquals("played to the end", 10000, video.getCurrentPosition());

        c.get().finish();
        c.pause();
        AppHost.idle(1500);
        JsonObject saved = null;
        for (JsonObject h : Course.store().table("cHistory")) if (Course.USER.equals(Store.str(h, "UserName"))) saved = h;
        assertNotNull("progress saved", saved);
        assertEquals("ch1001", Store.str(saved, "ClassHoursId"));
        assertEquals(10, Store.num(saved, "Time"));
        c.stop().destroy();
    }

    /** A lesson watched partway opens again where it was left and plays on from there. */
    @Test
    public void lessonResumesWhereLeftAndPlaysOn() throws Exception {
        JsonObject left = new JsonObject();
        left.addProperty("UserName", Course.USER);
        left.addProperty("ClassHoursId", "ch1001");
        left.addProperty("Time", 4);
        Course.store().table("cHistory").add(left);
        ActivityController<ZhangJieDetailActivity> c = firstLesson();
        CustomVideoView video = c.get().findViewById(R.id.zhangjie_video_view);
        playFor(1000);
        AppHost.shot(c.get(), "course-lesson-resumed");
        assertTrue("plays on from 4 s: " + video.getCurrentPosition(), video.getCurrentPosition() > 4000 && video.getCurrentPosition() < 10000);
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** The handouts tab lists the chapter; a lesson's handout shows the server's handout page. */
    @Test
    public void handoutShowsServerHandout() throws Exception {
        Activity main = Course.main();
        Course.click(main, R.id.home_inner_fragment_second_text);
        ZJKClassHourFragment handouts = null;
        for (android.support.v4.app.Fragment f : Course.fragment(main, app.miteren.cn.fragment.HomeInnerFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof ZJKClassHourFragment && f.isVisible()) handouts = (ZJKClassHourFragment) f;
        }
        RecyclerView list = handouts.getView().findViewById(R.id.fragment_zjk_recycler);
        expandFirstChapter(list);
        Course.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_test));
        Intent open = Course.next(app.miteren.cn.activity.HandOutActivity.class);
        assertEquals("ch1001", open.getStringExtra("id"));
        Activity handout = Course.open(open);
        AppHost.shot(handout, "course-handout");
        android.webkit.WebView web = handout.findViewById(R.id.activity_handout_webview);
        assertTrue(Course.texts(handout).contains("第一讲 会计概述"));
        assertEquals("<p>第一讲 会计概述 讲义</p>", org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** A lesson not bought opens the purchase page from the list, and its detail refuses to download it. */
    @Test
    public void unboughtLessonGoesToPurchase() throws Exception {
        Course.signInNewUser();
        Activity main = Course.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ZJKClassHourFragment zjk = Course.fragment(main, ZJKClassHourFragment.class);
        RecyclerView list = zjk.getView().findViewById(R.id.fragment_zjk_recycler);
        expandFirstChapter(list);
        assertTrue(Course.texts(list), Course.texts(list).endsWith("|第二讲 会计要素|已学0%|未下载|购买|第三讲 会计科目|已学0%|未下载|购买|"));
        Course.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.buy_btn));
        Intent buy = Course.next(app.miteren.cn.activity.EstimateBuyActivity.class);
        assertEquals("ch1002", buy.getStringExtra("id"));
        assertEquals("章节课", buy.getStringExtra("enterTitle"));

        Activity d = Course.open(Course.route("ch1002", "4", "0", "", "", ZhangJieDetailActivity.class));
        Course.click(d, R.id.zhangjie_download_class);
        assertEquals("该视频需要购买，暂不能下载~", Course.toast());
        d.finish();

        // A lesson stored after the server started: its handout page answers with its text.
        Course.stored("cClassHours", Course.store().find("cClassHours", "Id", "ch1002"), "1002", "1009", "第二讲 会计要素", "第九讲 会计等式");
        d = Course.open(Course.route("ch1009", "4", "0", "", "", ZhangJieDetailActivity.class));
        assertTrue(Course.page((android.webkit.WebView) Course.field(Course.field(d, "handoutsFragment"), "fragment_handout_jiangyi")).contains("第九讲 会计等式 讲义"));
        d.finish();
    }

    /** My recorded courses list the bought course; it plays from the CC stand-in, its 问答 tab asks about the lesson there, and the watched time comes back as its progress. */
    @Test
    public void recordedCoursePlaysAndShowsProgress() throws Exception {
        Activity main = Course.main();
        Course.click(main, R.id.main_myself);
        Course.click(main, R.id.myself_mycourse);
        Activity mine = Course.open(Course.next(app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity.class));
        assertEquals("我的课程|初级会计实务精讲班|已完成0%|3课时|", Course.texts(mine));
        AppHost.shot(mine, "course-my-recorded");
        android.widget.ListView courses = Course.find(mine.getWindow().getDecorView(), android.widget.ListView.class);
        Course.click(courses.getChildAt(0));
        Intent play = Course.next(app.miteren.cn.activity.RecordPlayActivity.class);
        assertEquals("p1001", play.getStringExtra("ProductsId"));

        ActivityController<app.miteren.cn.activity.RecordPlayActivity> c = Robolectric.buildActivity(app.miteren.cn.activity.RecordPlayActivity.class, play).setup();
        AppHost.idle(1500);
        AppHost.shot(c.get(), "course-record");
        CustomVideoView video = c.get().findViewById(R.id.record_video_view);
        assertEquals(Course.root() + "cc/video/ccv1001.mp4", Course.field(Course.field(Course.field(video, "player"), "mediaPlayer"), "source"));
        String catalogue = Course.texts(c.get().findViewById(R.id.pager_viewpager));
        assertTrue(catalogue, catalogue.contains("初级会计实务精讲班") && catalogue.contains("2027-12-31到期"));
        // The subject and course of the lesson that plays open by themselves (IsSpread); the course row folds and unfolds on a tap.
        android.widget.ListView rows = c.get().findViewById(R.id.fragment_record_content_rcv);
        assertEquals("subject, course and its 3 lessons, not the other subject's 第一讲 法律基础", 5, rows.getAdapter().getCount());
        Course.click(rows.getChildAt(1));
        assertEquals(2, rows.getAdapter().getCount());
        AppHost.shot(c.get(), "course-record-folded");
        Course.click(rows.getChildAt(1));
        assertEquals(5, rows.getAdapter().getCount());
        // The 问答 tab asks about the lesson at the time it has played to (tapped without waiting: the lesson plays on).
        AppHost.tap(AppHost.shownWithText(c.get().findViewById(R.id.pager_tabstrip), "问答"));
        AppHost.idle(600);
        c.get().findViewById(R.id.pager_viewpager).computeScroll();
        AppHost.shot(c.get(), "course-record-answers");
        String at = video.getCurrentPosition() / 1000 + "";
        AppHost.tap(AppHost.shownWithText(c.get().findViewById(R.id.pager_viewpager), "我要提问"));
        Intent ask = Course.next(cn.miteren.app.find_activity.FindModulePutIssueActivity.class);
        assertEquals("ch1001|" + at + "|p1001", ask.getStringExtra("classHoursId") + "|" + ask.getStringExtra("playPosition") + "|" + ask.getStringExtra("relationId"));
        playFor(11000);
        assertEquals(10000, video.getCurrentPosition());
        c.get().finish();
        c.pause();
        AppHost.idle(1500);
        c.stop().destroy();

        mine = Course.open(Course.route("", "1", "7", "", "", app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity.class));
        assertEquals("the lesson watched to its end is 1 of the course's 3 lessons", "我的课程|初级会计实务精讲班|已完成33%|3课时|", Course.texts(mine));
        // Back on the study tab, 讲义 then 章节课: its lessons are pulled past the app's cache, the user's lesson times having changed since.
        Course.click(main, R.id.main_study);
        Course.click(main, R.id.home_inner_fragment_second_text);
        Course.click(main, R.id.home_inner_fragment_first_text);
        RecyclerView lessons = Course.fragment(main, ZJKClassHourFragment.class).getView().findViewById(R.id.fragment_zjk_recycler);
        expandFirstChapter(lessons);
        AppHost.reveal(lessons.findViewHolderForAdapterPosition(1).itemView);
        AppHost.shot(main, "course-chapters-pulled");
        assertTrue(Course.texts(lessons), Course.texts(lessons).contains("|第一讲 会计概述|已学100%|"));
    }

    /** Someone who has not bought the course sees its price and is sent to the product page; my courses stay empty. */
    @Test
    public void unboughtRecordedCourseOffersPurchase() throws Exception {
        Course.signInNewUser();
        Activity record = Course.open(Course.route("", "5", "1", "", "p1001", app.miteren.cn.activity.RecordPlayActivity.class));
        String shown = Course.texts(record);
        AppHost.shot(record, "course-record-unbought");
        assertTrue(shown, shown.contains("课程介绍") && shown.contains("¥199.0"));
        // The catalogue's lessons not bought show their locked icon; tapping one offers the course to buy.
        android.widget.ListView rows = record.findViewById(R.id.fragment_record_content_rcv);
        rows.setSelection(3);
        AppHost.idle(300);
        android.widget.ImageView locked = rows.getChildAt(3 - rows.getFirstVisiblePosition()).findViewById(R.id.record_group_status);
        assertTrue(locked.isShown() && locked.getDrawable() != null);
        AppHost.shot(record, "course-record-locked");
        Course.click(locked);
        assertEquals("p1001", Course.next(app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity.class).getStringExtra("productId"));
        Course.click(record, R.id.record_productbuy);
        assertEquals("p1001", Course.next(app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity.class).getStringExtra("productId"));
        Activity mine = Course.open(Course.route("", "1", "7", "", "", app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity.class));
        assertEquals("nothing bought, nothing listed", "我的课程|暂无课程|", Course.texts(mine));
    }

    /** The course's page opened by someone who has not bought it shows it bought once its buyer signs in and comes back to it. */
    @Test
    public void recordedCoursePageShowsBoughtAfterBuyerSignsIn() throws Exception {
        Course.signInNewUser();
        Intent play = Course.route("", "5", "1", "", "p1001", app.miteren.cn.activity.RecordPlayActivity.class);
        ActivityController<app.miteren.cn.activity.RecordPlayActivity> c = Robolectric.buildActivity(app.miteren.cn.activity.RecordPlayActivity.class, play).setup();
        AppHost.idle(2500);
        assertTrue(Course.texts(c.get()), Course.texts(c.get()).contains("目录|课程介绍|讲义|相关课程|评价"));
        c.pause().stop();
        // the buyer signs in on the sign-in screen (the values the app's sign-in stores) and comes back
        app.miteren.cn.utils.SpUtils.put("username", Course.USER);
        app.miteren.cn.utils.SpUtils.put("loginToken", Course.store().newToken(Course.store().find("users", "UserName", Course.USER)));
        c.restart().start().resume();
        AppHost.idle(3000);
        AppHost.shot(c.get(), "course-record-bought-after-sign-in");
        String shown = Course.texts(c.get());
        assertTrue(shown, shown.contains("目录|讲义|问答|评价") && shown.contains("初级会计实务精讲班|2027-12-31到期"));
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** A lesson's screen closed, its player no longer hears changes of the connection. */
    @Test
    public void closedLessonPlayerStopsWatchingNetwork() throws Exception {
        ActivityController<ZhangJieDetailActivity> c = firstLesson();
        CustomVideoView video = c.get().findViewById(R.id.zhangjie_video_view);
        AppHost.idle(2000);
        Object player = Course.field(video, "player");
        assertTrue(((java.util.Map<?, ?>) Course.field(NetworkMonitor.getInstance(), "targets")).containsKey(player));
        c.get().finish();
        c.pause().stop().destroy();
        assertFalse(((java.util.Map<?, ?>) Course.field(NetworkMonitor.getInstance(), "targets")).containsKey(player));
    }

    /** The first chapter's first lesson opened from the study tab, its video loaded. */
    private static ActivityController<ZhangJieDetailActivity> firstLesson() throws Exception {
        Activity main = Course.main();
        RecyclerView list = Course.fragment(main, ZJKClassHourFragment.class).getView().findViewById(R.id.fragment_zjk_recycler);
        expandFirstChapter(list);
        Course.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_test));
        ActivityController<ZhangJieDetailActivity> c = Robolectric.buildActivity(ZhangJieDetailActivity.class, Course.next(ZhangJieDetailActivity.class)).setup();
        CustomVideoView video = c.get().findViewById(R.id.zhangjie_video_view);
        AppHost.until(() -> video.getVideoDuration() == 10000, 5000);
        return c;
    }

    /** Opens the first chapter (the list keeps a chapter open once one of its lessons was opened: its cached tree says so). */
    private static void expandFirstChapter(RecyclerView list) {
        if (list.getAdapter().getItemCount() == 1) Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        AppHost.idle(500);
    }

    /** The screen's clock runs on while the lesson plays (no server call in between). */
    private static void playFor(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
