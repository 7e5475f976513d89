/*
 * Drives the study-materials screens under Robolectric against a server started once for the
 * class, with a sign-in before each test. Every activity is built through screen(), which keeps
 * its controller so close() can tear down each screen the test opened and then call
 * Course.forget(). A test moves on by building the activity named in the intent Course.next
 * returns, then checks the joined texts of its views. row() finds the list row that shows a text
 * so a test can tap it, and it is static because SelfStudyTest calls it too.
 */
package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.activity.MaterialProductDetailActivity;
import app.miteren.cn.activity.MaterialProductListActivity;
import app.miteren.cn.page_module.MainActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Study materials: the shop and the user's own materials. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    /**
     * Holds the controllers built by screen() in the current test. JUnit makes a new instance for
     * each test, so the list starts empty and close() tears down only that test's screens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any per-test sign-in.
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
    }

    @After
    public void close() {
        // Each screen goes through pause, stop and destroy, in the order it was opened, before
        // Course.forget() runs.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        Course.forget();
    }

    /**
     * The study tab's 考点资料 module opens the materials shop of the chosen subject (not another subject's); a material (one stored
     * after the server started) opens its detail with its price, its page and the agreement ticked, not bought.
     */
    @Test
    public void shopListsMaterialsAndOpensDetail() throws Exception {
        Course.stored("cMaterials", Course.store().find("cMaterials", "id", "m4001"), "m4001", "m4009", "考点精编", "速记手册", "实务考点", "实务速记");
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Course.click(main, R.id.main_guide);
        AppHost.reveal(AppHost.withText(main.getWindow().getDecorView(), "考点资料"));
        Course.module(main, "考点资料");
        Activity shop = screen(Course.next(MaterialProductListActivity.class));
        // This wait comes on top of the 2500 ms that screen() already idles.
        AppHost.idle(1500);
        String shown = Course.texts(shop);
        // The assertions expect each view's text followed by '|', so 'title|100人阅读|' needs the
        // title and its reading count in adjacent views. The 经济法高频考点 check fails if another
        // subject's material is listed.
        assertTrue(shown, shown.contains("初级会计考点精编|100人阅读|") && shown.contains("初级会计速记手册|100人阅读|") && !shown.contains("经济法高频考点"));
        AppHost.shot(shop, "course2-materials-shop");
        AppHost.adShown(shop, R.id.material_fragment_img_view);
        // The click goes to the whole row, the RecyclerView child, not to the text view inside it.
        Course.click(row(shop.getWindow().getDecorView(), "初级会计速记手册"));
        Intent detail = Course.next(MaterialProductDetailActivity.class);
        // m4009 is one of the ids passed to Course.stored above, so this shows that the tapped row
        // carries the stored material's id.
        assertEquals("m4009", detail.getStringExtra("materialId"));
        Activity d = screen(detail);
        shown = Course.texts(d);
        assertTrue(shown, shown.contains("初级会计速记手册|") && shown.contains("抢先阅读  ¥29.9|") && shown.contains("立即购买|"));
        // The agreement box is already ticked when the detail opens, before any tap.
        assertTrue(((android.widget.CheckBox) d.findViewById(R.id.material_detail_agreement_check_box)).isChecked());
        // The page is read from the private mWebView field, because it is not exposed any other
        // way.
        assertTrue(Course.page((android.webkit.WebView) Course.field(d, "mWebView")).contains("初级会计实务速记"));
        AppHost.shot(d, "course2-material-detail");
    }

    /** The profile tab's "my materials" lists the sources and types of what the user bought, each type once; a type lists its files (one stored after the server started too). */
    @Test
    public void myMaterialsListBoughtFiles() throws Exception {
        Course.stored("cMaterialFiles", Course.store().find("cMaterialFiles", "materialUrl", "m/material/file1.pdf"), "file1", "file9", "会计概述", "会计等式");
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Course.click(main, R.id.main_guide);
        Course.click(main, R.id.main_myself);
        AppHost.reveal(main.findViewById(R.id.myself_material));
        Course.click(main, R.id.myself_material);
        Activity mine = screen(Course.next(app.miteren.cn.activity.NewMyMaterialActivity.class));
        String shown = Course.texts(mine);
        // indexOf equal to lastIndexOf means PDF讲义 appears exactly once, so the type is not
        // repeated for each bought item.
        assertTrue(shown, shown.contains("课程讲义|") && shown.contains("PDF讲义|") && shown.indexOf("PDF讲义") == shown.lastIndexOf("PDF讲义"));
        AppHost.shot(mine, "course2-my-materials");
        Course.click(row(mine.getWindow().getDecorView(), "PDF讲义"));
        Intent files = Course.next(app.miteren.cn.activity.MaterialDetailListActivity.class);
        Activity list = screen(files);
        shown = Course.texts(list);
        AppHost.shot(list, "course2-my-material-files");
        assertTrue(shown, shown.contains("会计概述讲义.pdf|") && shown.contains("会计要素讲义.pdf|") && shown.contains("会计等式讲义.pdf|") && !shown.contains("经济法笔记.doc"));
        Course.click(row(list.getWindow().getDecorView(), "会计等式讲义.pdf"));
        Activity file = screen(Course.next(MaterialProductDetailActivity.class));
        // A bought file opens the same detail activity as a shop material, but its page is held in
        // haveBuyWebView rather than mWebView.
        assertTrue(Course.page((android.webkit.WebView) Course.field(file, "haveBuyWebView")).contains("会计等式：会计的概念"));
    }

    /** A user who bought no material finds "my materials" empty. */
    @Test
    public void myMaterialsEmptyWithoutPurchase() throws Exception {
        // Switches to a user with no purchases, so the screen gets no bought materials.
        Course.signInNewUser();
        Activity mine = screen(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.activity.NewMyMaterialActivity.class));
        // The empty state is checked through the visibility of both layouts, with the no-data
        // layout shown and the data layout gone.
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.new_my_material_no_data_layout).getVisibility());
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.new_my_material_data_layout).getVisibility());
    }

    /** The row of a list (the child of a RecyclerView) that shows the text. */
    static android.view.View row(android.view.View v, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled text from getText
        // still matches a plain String.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (android.view.View) v.getParent();
            return v;
        }
        // Searches depth-first in child order and returns the first row found. It returns null
        // when no view in the subtree shows the text.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View r = row(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private Activity screen(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so the intent must name an
        // explicit activity. setup() takes the activity through create, start and resume to
        // visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // The controller is recorded before the idle, so close() still destroys it if a later step
        // of the test fails.
        screens.add(c);
        AppHost.idle(2500);
        return c.get();
    }
}
