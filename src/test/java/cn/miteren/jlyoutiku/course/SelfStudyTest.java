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

import app.miteren.cn.activity.SelfContentActivity;
import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.activity.SelfExamSectionDetailActivity;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Self-study exam courses: course detail, its knowledge points, studying one. */
@RunWith(RobolectricTestRunner.class)
public class SelfStudyTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
        Course.store().table("cStStudy").removeIf(r -> Course.USER.equals(Store.str(r, Store.OWNER)));
    }

    @After
    public void close() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        Course.forget();
    }

    /** The bought course (the study tab's 自考课程 module) shows its progress; starting opens its point list (the server's catalog), whose first point opens and is marked mastered. */
    @Test
    public void boughtCourseListsItsPoints() throws Exception {
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.MainActivity.class));
        Course.click(main, R.id.main_guide);
        // The module sits on a later page of the home modules' pager: the user swipes to it.
        View page = AppHost.withText(main.getWindow().getDecorView(), "自考课程");
        while (!(page.getParent() instanceof android.support.v4.view.ViewPager)) page = (View) page.getParent();
        ((android.support.v4.view.ViewPager) page.getParent()).setCurrentItem(page.getLeft() / page.getWidth(), false);
        Course.module(main, "自考课程");
        Activity detail = screen(Course.next(SelfExamCourseDetailActivity.class));
        String shown = Course.texts(detail);
        assertTrue(shown, shown.contains("自考会计基础精讲") && shown.contains("共3个知识点，已学至0个") && shown.contains("开始学习")
                && shown.contains("课程介绍|知识点|学习评价|"));
        assertTrue(Course.page(detail.findViewById(R.id.fragment_self_course_wv)).contains("按章节精讲自考会计基础的知识点"));
        AppHost.shot(detail, "course2-selfstudy-course");

        Course.click(detail, R.id.self_exam_continueorstart);
        Intent catalogue = Course.next(SelfContentActivity.class);
        Activity content = screen(catalogue);
        AppHost.shot(content, "course2-selfstudy-catalogue");
        RecyclerView list = content.findViewById(R.id.activity_self_content_lv);
        assertTrue(Course.texts(list), Course.texts(list).startsWith("第一章 会计基础|3个知识点，已掌握0个，0个需复习|"));
        View status = firstPoint(list);
        shown = Course.texts(list);
        AppHost.shot(content, "course2-selfstudy-catalogue-points");
        assertTrue(shown, shown.contains("第一节 会计概念|3个知识点，已掌握0个，0个需复习|知识点1 会计的定义|未学习"));
        Course.click(status);
        Intent open = Course.next(SelfExamSectionDetailActivity.class);
        assertEquals("sec3001", open.getStringExtra("SectionId"));
        assertEquals("st3001", open.getStringExtra("ProductsId"));

        // The point opens; marking it mastered is saved for this user and the reloaded point shows it.
        Activity point = screen(open);
        AppHost.shot(point, "course2-selfstudy-point");
        shown = Course.texts(point);
        assertTrue(shown, shown.contains("第一章 会计基础|共3个知识点 0个已掌握 0个需复习|0%"));
        assertTrue(Course.page(point.findViewById(R.id.self_section_content_webview)).contains("会计是以货币为主要计量单位"));
        Course.click(point, R.id.self_section_grasp_tv);
        AppHost.idle(1500);
        assertEquals("已标记", Course.toast());
        assertTrue(Course.store().table("cStStudy").stream().anyMatch(r -> Course.USER.equals(Store.str(r, Store.OWNER))
                && "sec3001".equals(Store.str(r, "SectionId")) && "2".equals(Store.str(r, "Status"))));
        shown = Course.texts(point);
        assertTrue(shown, shown.contains("共3个知识点 1个已掌握 0个需复习|33%"));
        // Reading settings: 设置 opens them, 发音人 lists the voices.
        Course.click(point, R.id.textview_title_right);
        android.view.View settings = ((android.widget.PopupWindow) Course.field(point, "settingPopup")).getContentView();
        Course.click(settings.findViewById(R.id.xunfei_setting_people));
        android.view.View voices = ((android.widget.PopupWindow) Course.field(point, "voiceListPopup")).getContentView();
        assertTrue(Course.texts(voices), voices.isShown() && Course.texts(voices).length() > 0);
        AppHost.shot(voices, "course2-selfstudy-voices");
        // The list fills this small screen's popup: the user scrolls to 取消 to close it.
        RecyclerView options = voices.findViewById(R.id.xunfei_setting_list);
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        AppHost.idle(500);
        Course.click(MaterialsTest.row(voices, "取消"));
        Course.click(point, R.id.self_section_content_tv);
        Activity points = screen(Course.next(app.miteren.cn.activity.SelfExamNewTestPointActivity.class));
        AppHost.shot(points, "course2-selfstudy-points");
        assertTrue(Course.texts(points), Course.texts(points).contains("课程目录|会计的定义|已掌握|会计的职能|未学习|"));

        // The catalogue opened again shows the point mastered and counts it.
        list = screen(catalogue).findViewById(R.id.activity_self_content_lv);
        firstPoint(list);
        assertTrue(Course.texts(list), Course.texts(list).contains("第一节 会计概念|3个知识点，已掌握1个，0个需复习|知识点1 会计的定义|已掌握"));

        // A course with three points stored after the server started, bought and never opened: none of the other course's study
        // counts, so it starts at its catalogue; its introduction and its points' pages answer with their texts.
        String[] other = {"st3001", "st3002", "sec300", "sec310", "自考会计基础", "自考财务管理", "会计是以货币", "财务管理是以货币"};
        Course.stored("cStProducts", Course.store().find("cStProducts", "Id", "st3001"), other);
        for (String id : new String[]{"sec3001", "sec3002", "sec3003"}) Course.stored("cStSections", Course.store().find("cStSections", "Id", id), other);
        Course.stored("cPurchases", Course.store().find("cPurchases", "ProductsId", "st3001"), other);
        detail = screen(Course.route("", "5", "2", "", "st3002", SelfExamCourseDetailActivity.class));
        shown = Course.texts(detail);
        AppHost.shot(detail, "course2-selfstudy-other-course");
        assertTrue(shown, shown.contains("自考财务管理精讲") && shown.contains("0%") && shown.contains("共3个知识点，已学至0个") && shown.contains("开始学习")
                && !shown.contains("继续学习"));
        assertTrue(Course.page(detail.findViewById(R.id.fragment_self_course_wv)).contains("按章节精讲自考财务管理的知识点"));
        Course.click(detail, R.id.self_exam_continueorstart);
        Course.click(firstPoint(screen(Course.next(SelfContentActivity.class)).findViewById(R.id.activity_self_content_lv)));
        open = Course.next(SelfExamSectionDetailActivity.class);
        assertEquals("sec3101", open.getStringExtra("SectionId"));
        assertTrue(Course.page(screen(open).findViewById(R.id.self_section_content_webview)).contains("财务管理是以货币为主要计量单位"));
    }

    /** Reading a point whose text holds a percentage speaks it as written. */
    @Test
    public void pointIsReadAsWritten() throws Exception {
        com.google.gson.JsonObject section = Course.store().find("cStSections", "Id", "sec3001");
        String content = Store.str(section, "Content");
        try {
            section.addProperty("Content", "增长20%");
            Activity point = screen(new Intent(RuntimeEnvironment.getApplication(), SelfExamSectionDetailActivity.class)
                    .putExtra("SectionId", "sec3001").putExtra("ProductsId", "st3001"));
            Course.click(point, R.id.self_section_read_audio);
            assertEquals("会计的定义增长20%", Course.field(Course.field(point, "speechSynthesizer"), "text"));
        } finally {
            section.addProperty("Content", content);
        }
    }

    /** Someone who has not bought it sees the prices and the free point, can add it to the cart, and from the free point is offered to join. */
    @Test
    public void unboughtCourseShowsPricesAndFreePoint() throws Exception {
        Course.signInNewUser();
        Activity detail = screen(Course.route("", "5", "2", "", "st3001", SelfExamCourseDetailActivity.class));
        String shown = Course.texts(detail);
        AppHost.shot(detail, "course2-selfstudy-unbought");
        assertTrue(shown, shown.contains("现价¥99") && shown.contains("原价¥199") && shown.contains("已售10席") && shown.contains("加入购物车"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.self_exam_freestudy).getVisibility());
        Course.click(detail, R.id.self_exam_freestudy);
        Intent free = Course.next(SelfExamSectionDetailActivity.class);
        assertEquals("sec3001", free.getStringExtra("SectionId"));
        assertEquals("st3001", free.getStringExtra("ProductsId"));

        // "加入购物车" puts the course into this user's cart on the server.
        Course.store().table("buyCart").removeIf(r -> "courseuser".equals(Store.str(r, Store.OWNER)));
        Course.click(detail, R.id.self_exam_read_eatimate);
        assertEquals("加入购物车成功", Course.toast());
        assertTrue(Course.store().table("buyCart").stream().anyMatch(r -> "courseuser".equals(Store.str(r, Store.OWNER))
                && "st3001".equals(Store.str(r, "ProductId"))));

        // The free point opens; its next point is not free, so "参加课程" is offered and opens the cart.
        Activity point = screen(free);
        assertTrue(Course.texts(point), Course.texts(point).contains("第一章 会计基础|共3个知识点 0个已掌握 0个需复习"));
        Course.click(point, R.id.self_section_nextsection);
        android.app.Dialog join = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(join.isShowing());
        AppHost.shot(join.getWindow().getDecorView(), "course2-selfstudy-join");
        Course.click(join.findViewById(R.id.login_submit));
        Course.next(ShoppingCartActivity.class);
        assertEquals(1, Course.store().table("buyCart").stream().filter(r -> "courseuser".equals(Store.str(r, Store.OWNER))).count());
    }

    /** A bought course with no reviews yet: the review written from 写评价 shows in its 学习评价 list on return. */
    @Test
    public void firstReviewIsListed() throws Exception {
        Course.store().table("cEstimates").removeIf(e -> "st3001".equals(Store.str(e, "FKID")));
        Activity detail = screen(Course.route("", "5", "2", "", "st3001", SelfExamCourseDetailActivity.class));
        Course.click(detail, R.id.self_exam_read_eatimate);
        Intent write = Course.next(app.miteren.cn.activity.MySelfEstimateActivity.class);
        Activity form = screen(write);
        ((android.widget.EditText) form.findViewById(R.id.myself_estimate_input)).setText("知识点讲得清楚");
        Course.click(form, R.id.myself_estimate_confirm);
        org.robolectric.Shadows.shadowOf(detail).receiveResult(write, 1, null);
        AppHost.idle(2500);
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.self_exam_pager_viewpager)).setCurrentItem(2, false);
        RecyclerView reviews = detail.findViewById(R.id.self_estimate_rcv);
        reviews.scrollToPosition(reviews.getAdapter().getItemCount() - 1);
        AppHost.idle(500);
        AppHost.shot(detail, "course2-selfstudy-reviews");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.self_estimate_srl).getVisibility());
        assertTrue(Course.texts(reviews), Course.texts(reviews).contains("知识点讲得清楚"));
    }

    /** The points list left before its catalogue arrives: the late reply reaches no closed screen. */
    @Test
    public void pointsLeftBeforeCatalogueArrives() throws Exception {
        synchronized (AppHost.server()) { // the server answers once the screen is closed
            Robolectric.buildActivity(app.miteren.cn.activity.SelfExamNewTestPointActivity.class, new Intent()
                    .putExtra("produceID", "st3001")).setup().pause().stop().destroy();
        }
        java.io.PrintStream stderr = System.err;
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(err, true));
        try {
            AppHost.idle(2500);
        } finally {
            System.setErr(stderr);
        }
        assertFalse(err.toString(), err.toString().contains("NullPointerException"));
    }

    private Activity screen(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(c);
        AppHost.idle(2500);
        return c.get();
    }

    /** The catalogue's first point: its rows tapped open until one shows. */
    private static View firstPoint(RecyclerView list) {
        View status;
        for (int row = 0; (status = firstVisible(list, R.id.record_group_status)) == null && row < 3; row++) {
            Course.click(list.findViewHolderForAdapterPosition(row).itemView);
        }
        return status;
    }

    private static View firstVisible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = firstVisible(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
