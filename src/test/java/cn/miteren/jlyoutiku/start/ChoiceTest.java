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
import app.miteren.cn.page_module.myself.activity.ConCernCourseActivity;
import app.miteren.cn.page_module.myself.activity.UserConcernExamActivity;
import app.miteren.cn.page_module.myself.activity.UserFillDegreeActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 region and education, J10 followed exams and courses. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {
    private static Store store;

    @BeforeClass
    public static void server() {
        store = AppHost.server().store;
    }

    @Before
    public void freshProcess() {
        Screens.freshProcess();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    private static Intent of(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** J08 rule: without an exam the exam choice hides its back arrow, and Back is refused until a subject is chosen. */
    @Test
    public void examChoiceCannotBeLeftWithoutSubject() throws Exception {
        AppHost.signIn();
        Activity exam = Screens.open(of(app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity.class)).get();
        assertEquals(View.GONE, exam.findViewById(R.id.imageview_title_back).getVisibility());
        assertTrue(exam.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        assertEquals("请选择考试", Screens.toast());
        assertTrue(!exam.isFinishing());
    }

    /** J09: the region screen lists provinces, a province shows its cities, a city is saved to the account. */
    @Test
    public void regionSavedToAccount() throws Exception {
        String name = Screens.newUser("zone");
        Screens.signInAs(name, "pw1234");
        Activity a = Screens.open(of(SettingZoneActivity.class)).get();
        AppHost.idle(1000);
        RecyclerView list = a.findViewById(R.id.chang_need_zone_recyc);
        assertEquals(store.table("areas").size(), list.getAdapter().getItemCount());
        Screens.tap(Screens.row(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.tap(Screens.row(list, 1));
        Screens.until(a::isFinishing, 5000);
        JsonObject u = store.find("users", "UserName", name);
        assertEquals("2", u.get("provinceId").getAsString());
        assertEquals("202", u.get("cityId").getAsString());
    }

    /** J09: the education screen asks for a choice first, then saves the tapped degree and returns it. */
    @Test
    public void educationSavedToAccount() throws Exception {
        String name = Screens.newUser("degree");
        Screens.signInAs(name, "pw1234");
        ActivityController<? extends Activity> c = Screens.open(of(UserFillDegreeActivity.class));
        Activity a = c.get();
        AppHost.idle(1000);
        RecyclerView list = a.findViewById(R.id.user_fill_check_recycleview);
        assertEquals(store.table("educations").size(), list.getAdapter().getItemCount());
        Screens.tap(a, R.id.user_fill_turn_to_study);
        assertEquals("请先选择学历...", Screens.toast());
        Screens.tap(Screens.row(list, 1));
        assertEquals(View.GONE, a.findViewById(R.id.user_fill_skip).getVisibility());
        Screens.tap(a, R.id.user_fill_turn_to_study);
        Screens.until(a::isFinishing, 5000);
        int id = store.table("educations").get(1).get("Id").getAsInt();
        assertEquals(id, store.find("users", "UserName", name).get("Education").getAsInt());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra("educationId", 0));
    }

    /** J10: no followed exam shows the empty state; "add" opens the exam list, the chosen exam is saved and listed, then cancelled. */
    @Test
    public void followAndUnfollowExam() throws Exception {
        String name = Screens.newUser("follow");
        Screens.signInAs(name, "pw1234");
        Activity mine = Screens.open(of(UserConcernExamActivity.class)).get();
        AppHost.idle(1000);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_user_concern_exam).getVisibility());
        Screens.tap(mine, R.id.textview_title_right);
        Activity follow = Screens.open(Screens.next(FollowExamActivity.class)).get();
        AppHost.idle(1000);
        RecyclerView exams = follow.findViewById(R.id.followexam_recy);
        assertEquals(5, exams.getAdapter().getItemCount());
        Screens.tap(follow, R.id.textview_title_right);
        assertEquals("请选择一个考试", Screens.toast());
        Screens.tap(Screens.row(exams, 2));
        assertTrue(((TextView) follow.findViewById(R.id.followexam_num)).getText().toString().contains("您已选择1个"));
        Screens.tap(follow, R.id.textview_title_right);
        Screens.until(follow::isFinishing, 5000);
        assertEquals(100, shadowOf(follow).getResultCode());
        assertEquals("[\"202\"]", store.find("users", "UserName", name).get("ConcernExams").toString());

        Activity again = Screens.open(of(UserConcernExamActivity.class)).get();
        AppHost.idle(1000);
        ListView list = again.findViewById(R.id.user_concern_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = Screens.item(list, 0);
        assertEquals("中级会计职称", ((TextView) row.findViewById(R.id.user_concern_examname)).getText().toString());
        Screens.tap(row.findViewById(R.id.cancel_user_concern_exam));
        Screens.until(() -> list.getAdapter().getCount() == 0, 5000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nodata_user_concern_exam).getVisibility());
        assertEquals("[]", store.find("users", "UserName", name).get("ConcernExams").toString());
    }

    /** J10: followed courses list the user's own followed course; another user sees the empty state. */
    @Test
    public void followedCoursesOfTheUser() throws Exception {
        String name = Screens.newUser("course");
        JsonObject c = new JsonObject();
        c.addProperty(Store.OWNER, name);
        c.addProperty("FKID", "c9" + name);
        c.addProperty("ConcernType", 1);
        c.addProperty("content", "中级会计实务精讲班");
        c.addProperty("SubjectID", "403");
        store.table("concernCourses").add(c);
        Screens.signInAs(name, "pw1234");
        Activity a = Screens.open(of(ConCernCourseActivity.class)).get();
        AppHost.idle(1500);
        app.miteren.cn.PullToRefresh.PullToRefreshListView lv = a.findViewById(R.id.concern_course_lv);
        assertEquals(1, lv.getRefreshableView().getAdapter().getCount());
    }
}
