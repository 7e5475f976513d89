/*
 * Robolectric tests for the course detail screen, which loads a course's web page and exposes a
 * JavaScript bridge named "android". The stub server starts once per class, and each test signs in
 * and seeds the user's cart with exactly two products. Each test then opens the screen through a
 * routed intent and calls bridge methods by reflection, the way the page's script would. The open
 * helper keeps the activity's controller in c, and close tears down only that controller, so a
 * test that opens a second page must destroy the first itself.
 */
package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail: the course's web page (CourseNewDetailActivity) the router opens, and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * JUnit builds a new instance for each test, so this is null until open runs; close then skips
     * the teardown.
     */
    private ActivityController<CourseNewDetailActivity> c;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
        // Only this user's rows are removed before two are added, so the cart count the server
        // returns is always 2, whatever earlier tests stored.
        Course.store().table("buyCart").removeIf(r -> Course.USER.equals(Store.str(r, Store.OWNER)));
        for (String id : new String[]{"9001", "9003"}) {
            JsonObject r = new JsonObject();
            r.addProperty(Store.OWNER, Course.USER);
            r.addProperty("ProductId", id);
            Course.store().table("buyCart").add(r);
        }
    }

    @After
    public void close() {
        // The activity is finished before the pause, stop and destroy steps, so it runs its
        // closing path as it would on a real exit.
        if (c != null) {
            c.get().finish();
            c.pause().stop().destroy();
        }
        Course.forget();
    }

    /** A banner's course link (0/2) loads the course page; the page shows the cart with the server's count and plays a lesson. */
    @Test
    public void coursePageShowsCartAndPlaysLesson() throws Exception {
        // This opens through the banner link type 0/2 with the course's m/course/ address, which
        // the next line expects to be loaded unchanged.
        WebView web = open("p1001");
        assertEquals(Course.root() + "m/course/p1001", shadowOf(web).getLastLoadedUrl());
        assertTrue(Course.page(web).contains("零基础到通关的精讲课程"));
        Object bridge = shadowOf(web).getJavascriptInterface("android");

        // The idle after ShowCarts lets the cart request answer; "2" in the title's right corner
        // is the two rows seeded in signedIn.
        js(bridge, "ShowCarts", 1);
        AppHost.idle(1500);
        assertEquals("2", ((android.widget.TextView) c.get().findViewById(R.id.tv_title_right_top)).getText().toString());
        AppHost.shot(c.get(), "course-web-detail");

        // CoursePlay takes the product id and then the lesson id; the started RecordPlayActivity
        // carries them as ProductsId and Id.
        js(bridge, "CoursePlay", "p1001", "ch1001");
        AppHost.idle(300);
        Intent play = Course.next(RecordPlayActivity.class);
        assertEquals("p1001", play.getStringExtra("ProductsId"));
        assertEquals("ch1001", play.getStringExtra("Id"));

        // A course stored after the server started: the page its DetailUrl names answers with its record.
        JsonObject added = Course.stored("cTaocan", Course.store().find("cTaocan", "ProductsId", "p1002"), "p1002", "p1004", "经济法基础直播班", "税法直播班");
        // open overwrites c, so this first screen is torn down here or close would never destroy
        // it.
        c.get().finish();
        c.pause().stop().destroy();
        web = open("p1004");
        // The expected address is the stored record's own DetailUrl, not the m/course/ path built
        // in open.
        assertEquals(Course.root() + Store.str(added, "DetailUrl"), shadowOf(web).getLastLoadedUrl());
        assertTrue(Course.page(web).contains("税法直播班"));
    }

    /** A visitor paying the deposit from the page is asked to sign in; no order is made. */
    @Test
    public void visitorDepositAsksSignIn() throws Exception {
        Course.signOut();
        // The order count is taken before the page opens, so any order the deposit call created
        // would show as a difference.
        int orders = Course.store().table("buyOrders").size();
        Object bridge = shadowOf(open("p1001")).getJavascriptInterface("android");
        // downPayment takes one JSON string holding the course Id.
        js(bridge, "downPayment", "{\"Id\":\"p1001\"}");
        AppHost.idle(1500);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.miteren.cn.utils.DialogPrompt);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A started activity or a new order would mean the visitor got past the sign-in prompt.
        assertNull(AppHost.nextStarted());
        assertEquals(orders, Course.store().table("buyOrders").size());
    }

    /** What the page's script calls on the app's bridge object. */
    private static void js(Object bridge, String name, Object... args) throws Exception {
        // getDeclaredMethods sees only methods declared on the bridge's own class, and the first
        // method whose name matches is used, whatever its parameters. The arguments must fit that
        // method's parameters or invoke throws.
        for (java.lang.reflect.Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private WebView open(String courseId) {
        // The empty first argument, type "0" and sub-type "2" route as a banner course link. setup
        // runs the activity through create, start and resume, and the idle gives the page time to
        // load before the WebView is returned.
        Intent i = Course.route("", "0", "2", Course.root() + "m/course/" + courseId, courseId, CourseNewDetailActivity.class);
        c = Robolectric.buildActivity(CourseNewDetailActivity.class, i).setup();
        AppHost.idle(1000);
        return c.get().findViewById(R.id.course_new_detail_webview);
    }
}
