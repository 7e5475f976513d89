/*
 * Checks a lesson's reviews: the review tab's averages and comments, a scored review that is
 * written and saved to the stub server's cEstimates table, and the refusal of an empty review or
 * one from a signed-out user. Before each test, the signed-in user's reviews are removed from that
 * table. After that, mine() returns only a review the current test saved. comments() reads the
 * review texts straight from the tab fragment's comments list.
 */
package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.MySelfEstimateActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Course reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
        // Without this, a review saved by an earlier test would change the averages and make
        // mine() non-null.
        Course.store().table("cEstimates").removeIf(e -> Course.USER.equals(Store.str(e, "UserName")));
    }

    /** A lesson's review tab shows the server's reviews and averages; a review written with stars is saved and listed. */
    @Test
    public void reviewIsWrittenAndListed() throws Exception {
        Activity lesson = Course.lessonFromMain();
        Course.click(lesson, R.id.zhangjie_estimate);
        AppHost.shot(lesson, "course-reviews");
        String shown = Course.texts(lesson);
        // 4.7 is the mean of 5.0, 5.0 and 4.0 (14 / 3 = 4.67), rounded to one place.
        assertTrue(shown, shown.contains("综合评分|4.7|共1次|课程内容|5.0|推荐|讲师水平|5.0|推荐|画面音质|4.0|推荐") && shown.contains("|1人评价|"));
        assertEquals("[老师讲得细致]", comments(lesson));

        Course.click(lesson, R.id.estimate_myself);
        Intent write = Course.next(MySelfEstimateActivity.class);
        // The item names are joined by commas, with a trailing comma, one name per scored item.
        assertEquals("课程内容,讲师水平,画面音质,", write.getStringExtra("starName"));
        ActivityController<MySelfEstimateActivity> c = Robolectric.buildActivity(MySelfEstimateActivity.class, write).setup();
        AppHost.shot(c.get(), "course-review-write");
        ListView stars = c.get().findViewById(R.id.myself_estimate_lv);
        // The screen shows one rating row for each name in starName.
        assertEquals(3, stars.getChildCount());
        for (int i = 0; i < 3; i++) {
            ((RatingBar) stars.getChildAt(i).findViewById(R.id.myself_estimate_rb)).setRating(i == 2 ? 3 : 5);
            AppHost.idle(200);
        }
        ((EditText) c.get().findViewById(R.id.myself_estimate_input)).setText("讲得清楚，例题很多");
        Course.click(c.get(), R.id.myself_estimate_confirm);
        assertEquals("评价成功", Course.toast());
        assertTrue(c.get().isFinishing());
        JsonObject saved = mine();
        assertEquals("ch1001", Store.str(saved, "FKID"));
        // The scores are saved in item order, keyed by ScoreItemID 1 to 3.
        assertEquals("[{\"ScoreItemID\":\"1\",\"Score\":5.0},{\"ScoreItemID\":\"2\",\"Score\":5.0},{\"ScoreItemID\":\"3\",\"Score\":3.0}]",
                saved.get("Scores").toString());

        lesson.finish();
        // The lesson is reopened so its review tab loads again from the server.
        lesson = Course.open(Course.route("ch1001", "4", "0", "", "", ZhangJieDetailActivity.class));
        shown = Course.texts(lesson);
        // The third item becomes (4 + 3) / 2 = 3.5, and the overall score becomes (5 + 5 + 3.5) /
        // 3 = 4.5, with the count now 2.
        assertTrue(shown, shown.contains("综合评分|4.5|共2次|课程内容|5.0|推荐|讲师水平|5.0|推荐|画面音质|3.5|还行") && shown.contains("|2人评价|"));
        // The new review is listed before the older one.
        assertEquals("[讲得清楚，例题很多, 老师讲得细致]", comments(lesson));
        lesson.finish();
    }

    /** An empty review is refused on the phone, and a visitor is asked to sign in; nothing is saved. */
    @Test
    public void emptyOrVisitorReviewIsNotSent() throws Exception {
        // Built directly with the extras a lesson passes, the same starName asserted in the first
        // test.
        Intent write = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MySelfEstimateActivity.class)
                .putExtra("starName", "课程内容,讲师水平,画面音质,").putExtra("classHourID", "ch1001").putExtra("scoreItemID", "1,2,3,");
        Activity a = Course.open(write);
        ((EditText) a.findViewById(R.id.myself_estimate_input)).setText("   ");
        Course.click(a, R.id.myself_estimate_confirm);
        assertEquals("请填写评价内容", Course.toast());
        // After the refusal the screen stays open, so the same form is reused signed out.
        assertTrue(!a.isFinishing());

        Course.signOut();
        ((EditText) a.findViewById(R.id.myself_estimate_input)).setText("很好");
        Course.click(a, R.id.myself_estimate_confirm);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.miteren.cn.utils.DialogPrompt);
        // A null here means no review for the test user reached the store.
        assertEquals(null, mine());
    }

    /**
     * Returns the first cEstimates row written by the test user, or null if there is none.
     */
    private static JsonObject mine() {
        for (JsonObject e : Course.store().table("cEstimates")) if (Course.USER.equals(Store.str(e, "UserName"))) return e;
        return null;
    }

    /** The review texts the lesson's review tab holds. */
    private static String comments(Activity lesson) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Reads the private comments list of the EstimateCourseFragment inside the lesson.
        java.util.List<?> list = (java.util.List<?>) Course.field(Course.fragment(lesson, app.miteren.cn.fragment.EstimateCourseFragment.class), "comments");
        for (Object o : list) out.add(((app.miteren.cn.bean.EstimateCommentBean.Data) o).CommentContent);
        // List.toString gives the form [a, b] that the assertions compare against.
        return out.toString();
    }
}
