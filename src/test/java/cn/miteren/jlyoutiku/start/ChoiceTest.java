/*
 * Robolectric tests that drive the exam, subject, region, followed-exam and followed-course
 * screens the way a user would, through the Screens helpers, and check both the views and the rows
 * in the shared store. The store is fetched once per class from AppHost.server(). Each test begins
 * with AppHost.freshProcess() and ends by destroying every screen Screens opened, so activities
 * from one test do not carry into the next. Tests that change an account sign in a freshly added
 * user whose name ends in System.nanoTime(), so lookups by UserName find only that test's row.
 */
package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.FollowExamActivity;
import app.miteren.cn.activity.SettingZoneActivity;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.page_module.myself.activity.ConCernCourseNewActivity;
import app.miteren.cn.page_module.myself.activity.UserConcernExamActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Region and education, followed exams and courses. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {
    /**
     * Shared by every test in the class; tests both add rows to it and read rows back after the
     * app's calls.
     */
    private static Store store;

    @BeforeClass
    public static void server() {
        // Runs once, before any test, so every test sees the same store instance.
        store = AppHost.server().store;
    }

    @Before
    public void freshProcess() {
        AppHost.freshProcess();
    }

    @After
    public void close() {
        // Screens.closeAll() swallows the RuntimeException thrown for screens the app already
        // finished and destroyed itself.
        Screens.closeAll();
    }

    /**
     * Screens.open reads the component class name back from this intent to build the activity.
     */
    private static Intent of(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** A new user from the launcher: the exam chosen by tapping, the main screen, then its 我的 tab. */
    private static app.miteren.cn.page_module.MainActivity myTabAsNewUser(String prefix) throws Exception {
        // The password must match the "pw1234" that Screens.newUser stores; the user has to be
        // signed in before mainFromLauncher, whose launchTo fails unless the splash hands on to
        // the exam choice.
        Screens.signInAs(Screens.newUser(prefix), "pw1234");
        app.miteren.cn.page_module.MainActivity main = Screens.mainFromLauncher();
        Screens.tap(main, R.id.main_myself);
        // Gives the 我的 tab time to load before the screenshot is taken.
        AppHost.idle(1000);
        AppHost.shot(main, "start-my-tab");
        return main;
    }

    /** Without an exam the exam choice hides its back arrow, and Back is refused until a subject is chosen. */
    @Test
    public void examChoiceCannotBeLeftWithoutSubject() throws Exception {
        AppHost.signIn();
        // Opened directly after a fresh process, so no exam has been chosen yet.
        Activity exam = Screens.open(of(app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity.class)).get();
        assertEquals(View.GONE, exam.findViewById(R.id.imageview_title_back).getVisibility());
        // A true return from onKeyDown means the screen consumed Back; together with the
        // isFinishing check below, this shows Back did not close it.
        assertTrue(exam.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        assertEquals("请选择考试", Screens.toast());
        assertTrue(!exam.isFinishing());
    }

    /** 跳过 on an exam's subject list keeps its first subject: the name is stored with the id, not the one chosen before. */
    @Test
    public void skippedSubjectIsStoredWithItsName() throws Exception {
        // A previous subject (401) is seeded first, so the assertions can tell a correctly stored
        // name from a leftover one.
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
        // One subject (403) at depth 1, parsed by Gson into the app's bean; its List is passed as
        // a Serializable extra, which works because Gson builds it as an ArrayList.
        app.miteren.cn.bean.GetSubjectsIdData data = new com.google.gson.Gson().fromJson(
                "{\"List\":[{\"ID\":\"403\",\"Name\":\"中级会计实务\"}],\"Deep\":1}", app.miteren.cn.bean.GetSubjectsIdData.class);
        Activity a = Screens.open(of(app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFinalActivity.class)
                .putExtra("subjectList", (java.io.Serializable) data.List).putExtra("examId", "202").putExtra("examTitle", "中级会计职称")).get();
        // The title's right button is the 跳过 (skip) action.
        Screens.tap(a, R.id.textview_title_right);
        assertEquals("403", SpUtils.get("subjectId", ""));
        assertEquals("中级会计实务", SpUtils.get("subjectName", ""));
    }

    /** The exam chooser with categories on the left shows the categories and the first one's exams from the class list. */
    @Test
    public void examChooserListsCategoriesAndExams() throws Exception {
        AppHost.signIn();
        // the image loader, as the app's start service (InstantSDKService) sets it up
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        Activity a = Screens.open(of(app.miteren.cn.activity.SelectExamActivity.class)).get();
        android.widget.GridView exams = a.findViewById(R.id.lv_selectxam_right);
        // The right-hand grid fills asynchronously; the test waits up to 5000 ms for its first
        // exam.
        AppHost.until(() -> exams.getAdapter().getCount() > 0, 5000);
        AppHost.shot(a, "start-select-exam");
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_selectxam_left)).getAdapter().getCount());
        // Position 1 of the first category is the same cell that Screens.chooseExam taps.
        assertEquals("中级会计", ((TextView) Screens.item(exams, 1).findViewById(R.id.select_exam_right)).getText().toString());
    }

    /** 我的 → 资料完成度 (edit profile) → 地区: provinces, a province shows its cities; the city is saved to the account and shown, also when the profile opens again. */
    @Test
    public void regionSavedToAccount() throws Exception {
        Activity main = myTabAsNewUser("zone");
        // Read after sign-in; it is the key used to find the account row in the users table later.
        String name = UIUtils.getUserName();
        Screens.tap(main, R.id.relativeEditParent_personalPageActivity);
        Activity info = Screens.open(Screens.next(ChangeUserInfoActivity.class)).get();
        AppHost.idle(1000);
        Screens.scrollToAndTap(info, R.id.user_zone_rll);
        // The intent is kept because receiveResult below must be given the same intent the info
        // screen started.
        Intent zone = Screens.next(SettingZoneActivity.class);
        Activity a = Screens.open(zone).get();
        AppHost.idle(1000);
        AppHost.shot(a, "start-zone");
        RecyclerView list = a.findViewById(R.id.chang_need_zone_recyc);
        // The first list level holds one row per entry in the areas table.
        assertEquals(store.table("areas").size(), list.getAdapter().getItemCount());
        // Tapping the second province swaps the same list over to that province's two cities.
        Screens.tap(Screens.row(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        AppHost.shot(a, "start-zone-cities");
        // Tapping a city saves it and finishes the zone screen, which is why the test waits on
        // isFinishing.
        Screens.tap(Screens.row(list, 1));
        AppHost.until(a::isFinishing, 5000);
        AppHost.idle(1000);
        JsonObject u = store.find("users", "UserName", name);
        // Row 1 on each level leads to province id "2" and city id "202" on the account.
        assertEquals("2", u.get("provinceId").getAsString());
        assertEquals("202", u.get("cityId").getAsString());
        // Robolectric does not pass the zone screen's result back by itself, so its result code
        // and intent are handed to the info screen by hand.
        shadowOf(info).receiveResult(zone, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(((TextView) info.findViewById(R.id.user_select_zone)).getText().toString().endsWith("深圳"));
        // A new profile screen has to build its label from the saved account, not from the result
        // just delivered; the label shows province then city, separated by a space.
        Activity again = Screens.open(of(ChangeUserInfoActivity.class)).get();
        AppHost.idle(1000);
        AppHost.reveal(again.findViewById(R.id.user_select_zone));
        AppHost.shot(again, "start-profile-zone");
        assertEquals("广东 深圳", ((TextView) again.findViewById(R.id.user_select_zone)).getText().toString());
        Activity settings = Screens.open(of(SettingActivity.class)).get();
        AppHost.idle(1000);
        assertEquals("广东 深圳", ((TextView) settings.findViewById(R.id.setting_select_zone)).getText().toString());
    }

    /** Turning the device keeps one followed-exams list (the restored one), not a second one over it. */
    @Test
    public void followedExamsKeepOneListOnRotation() throws Exception {
        AppHost.signIn();
        ActivityController<? extends Activity> c = Screens.open(of(UserConcernExamActivity.class));
        // recreate() mimics a configuration change, such as rotation, on the same controller.
        c.recreate();
        AppHost.idle(1000);
        int lists = 0;
        // Counts UserConcernExamFragment instances in the support manager; two would mean a new
        // list was added over the restored one.
        for (Object f : ((android.support.v4.app.FragmentActivity) c.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.miteren.cn.page_module.myself.fragment.UserConcernExamFragment) lists++;
        }
        assertEquals(1, lists);
    }

    /** 我的 → 关注的考试 lists the exam chosen at the start; cancelled it leaves the empty state; "add" saves the chosen exam again. */
    @Test
    public void followAndUnfollowExam() throws Exception {
        Activity main = myTabAsNewUser("follow");
        String name = UIUtils.getUserName();
        Screens.scrollToAndTap(main, R.id.myself_concern_exam);
        Activity mine = Screens.open(Screens.next(UserConcernExamActivity.class)).get();
        AppHost.idle(1000);
        // the one-time hint over the list, tapped away
        AppHost.shot(mine, "start-followed-exams-hint");
        // Dismisses the one-time hint image that covers the list.
        Screens.tap(mine, R.id.cancrel_concern_default_image);
        AppHost.shot(mine, "start-followed-exams");
        ListView list = mine.findViewById(R.id.user_concern_list);
        // The one followed exam is the exam that mainFromLauncher chose at the start.
        assertEquals(1, list.getAdapter().getCount());
        View row = Screens.item(list, 0);
        assertEquals("中级会计职称", ((TextView) row.findViewById(R.id.user_concern_examname)).getText().toString());
        // The swipe reveals the row's cancel button, which is tapped next.
        AppHost.swipeLeft(mine, row);
        AppHost.shot(mine, "start-followed-exam-swiped");
        Screens.tap(row.findViewById(R.id.cancel_user_concern_exam));
        // Unfollowing goes through the server, so the test waits for the adapter to empty.
        AppHost.until(() -> list.getAdapter().getCount() == 0, 5000);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_user_concern_exam).getVisibility());
        AppHost.shot(mine, "start-followed-exams-none");
        // The account's ConcernExams becomes an empty JSON array, not a missing field.
        assertEquals("[]", store.find("users", "UserName", name).get("ConcernExams").toString());

        Screens.tap(mine, R.id.textview_title_right);
        Activity follow = Screens.open(Screens.next(FollowExamActivity.class)).get();
        AppHost.idle(1000);
        AppHost.shot(follow, "start-follow-exam");
        RecyclerView exams = follow.findViewById(R.id.followexam_recy);
        // The follow screen offers five exams to choose from.
        assertEquals(5, exams.getAdapter().getItemCount());
        // Confirming with nothing chosen shows a toast, and the screen stays open.
        Screens.tap(follow, R.id.textview_title_right);
        assertEquals("请选择一个考试", Screens.toast());
        Screens.tap(Screens.row(exams, 2));
        assertTrue(((TextView) follow.findViewById(R.id.followexam_num)).getText().toString().contains("您已选择1个"));
        AppHost.shot(follow, "start-follow-exam-chosen");
        Screens.tap(follow, R.id.textview_title_right);
        AppHost.until(follow::isFinishing, 5000);
        // Result code 100 is what the follow screen returns to its caller after a successful save.
        assertEquals(100, shadowOf(follow).getResultCode());
        // The third exam in the list carries id 202, which is saved as the only followed exam.
        assertEquals("[\"202\"]", store.find("users", "UserName", name).get("ConcernExams").toString());
    }

    /** 我的 → 我的关注 lists the user's own followed course. */
    @Test
    public void followedCoursesOfTheUser() throws Exception {
        String name = "course" + System.nanoTime();
        JsonObject c = new JsonObject();
        // Store.OWNER ties the course row to this user's name, so only this user sees it.
        c.addProperty(Store.OWNER, name);
        c.addProperty("FKID", "c9" + name);
        c.addProperty("ConcernType", 1);
        c.addProperty("content", "中级会计实务精讲班");
        c.addProperty("SubjectID", "403");
        // The row is added before sign-in, so it is already in the table when the 我的关注 list loads.
        store.table("concernCourses").add(c);
        com.google.gson.JsonObject u = new com.google.gson.JsonObject();
        u.addProperty("UserName", name);
        u.addProperty("Password", "pw1234");
        u.addProperty("Mobile", "");
        // Built by hand with the same fields as Screens.newUser, but under a name that is also
        // used as the course row's owner.
        store.table("users").add(u);
        Screens.signInAs(name, "pw1234");
        Activity main = Screens.mainFromLauncher();
        Screens.tap(main, R.id.main_myself);
        AppHost.idle(1000);
        Screens.scrollToAndTap(main, R.id.myself_concern);
        Activity a = Screens.open(Screens.next(ConCernCourseNewActivity.class)).get();
        AppHost.idle(1500);
        AppHost.shot(a, "start-followed-courses-hint");
        // Dismisses the one-time hint image that covers the course list.
        Screens.tap(a, R.id.concern_default_image1);
        AppHost.shot(a, "start-followed-courses");
        app.miteren.cn.PullToRefresh.PullToRefreshListView lv = a.findViewById(R.id.concern_course_lv);
        // The pull-to-refresh wrapper holds the list view; its adapter holds the single course
        // owned by this user.
        assertEquals(1, lv.getRefreshableView().getAdapter().getCount());
    }
}
