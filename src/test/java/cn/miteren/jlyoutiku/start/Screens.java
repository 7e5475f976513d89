package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.miteren.jlyoutiku.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Small steps the start part's tests share: open the screen an intent names, follow the next one, tap views. */
final class Screens {
    private static final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    private Screens() {
    }

    /** Destroys the screens this test opened, so they unregister (the main screen's "mainActivity" tag among them). */
    static void closeAll() {
        for (ActivityController<? extends Activity> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        opened.clear();
    }

    /** Builds, starts and resumes the activity the intent names; the controller drives its later life. */
    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        c.setup();
        opened.add(c);
        AppHost.idle(600);
        return c;
    }

    /** The next screen the app started; fails unless it is of the given class. */
    static Intent next(Class<? extends Activity> expected) {
        Intent i = AppHost.nextStarted();
        assertNotNull("a screen was started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Skips started screens until one of the given class, or fails. */
    static Intent nextOf(Class<? extends Activity> expected) {
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (expected.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("no screen " + expected.getSimpleName() + " was started");
    }

    /** The first sign-in screen as the splash starts it when nobody is signed in. */
    static Intent firstSignIn() {
        return new Intent(RuntimeEnvironment.getApplication(), FirstShowLoginActivity.class).putExtra("isNeedWhite", false);
    }

    /** Agreement to the privacy dialog, as its "agree" button stores it; with one-tap login on or off. */
    static void agreed(boolean oneTap) {
        SpUtils.put(AppConstants.firstSureUserXieYiKey, true);
        JVerificationInterface.setEnabledForTest(oneTap);
    }

    /** The launcher's intent (the splash). */
    static Intent launcher() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the launcher (the splash) and opens the screen it hands on to, which must be of the given class. */
    static Activity launchTo(Class<? extends Activity> expected) throws ClassNotFoundException {
        open(launcher());
        AppHost.idle(2500);
        return open(next(expected)).get();
    }

    /**
     * From the launcher as the signed-in user: chooses the exam "中级会计职称" (second exam of the first category),
     * keeps its common subject and confirms; then the main screen, its guide tapped away.
     */
    static app.miteren.cn.page_module.MainActivity mainFromLauncher() throws ClassNotFoundException {
        chooseExam(launchTo(app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity.class));
        app.miteren.cn.page_module.MainActivity main = (app.miteren.cn.page_module.MainActivity) open(nextOf(app.miteren.cn.page_module.MainActivity.class)).get();
        AppHost.idle(1500);
        tap(main, cn.miteren.jlyoutiku.R.id.main_guide);
        return main;
    }

    /** On the exam choice screen: taps the exam "中级会计职称", keeps its common subject and confirms; returns the subject screen. */
    static Activity chooseExam(Activity exam) throws ClassNotFoundException {
        AppHost.idle(1000);
        android.widget.GridView grid = exam.findViewById(cn.miteren.jlyoutiku.R.id.lv_selectxam_right);
        tap(item(grid, 1).findViewById(cn.miteren.jlyoutiku.R.id.select_exam_right));
        AppHost.idle(1000);
        Activity subjects = open(next(app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity.class)).get();
        AppHost.idle(1000);
        tap(subjects, cn.miteren.jlyoutiku.R.id.click_my_category_ok);
        AppHost.until(() -> subjects.isFinishing(), 3000);
        return subjects;
    }

    /** Taps a view; waits out the app's 500 ms double-tap guard first. */
    static void tap(View v) {
        AppHost.idle(550);
        AppHost.tap(v);
        AppHost.idle(600);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    /** Scrolls the screen until the view is on it, as a user's swipe would, then taps it. */
    static void scrollToAndTap(Activity a, int id) {
        AppHost.reveal(a.findViewById(id));
        tap(a, id);
    }

    static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The item view an adapter view shows at position (laid out child, else the adapter's own view). */
    static View item(AdapterView<?> list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    /** The item view a recycler view shows at position (lays the list out first if it has not been). */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        android.support.v7.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " of " + list.getAdapter().getItemCount() + ", children " + list.getChildCount()
                + ", manager " + list.getLayoutManager(), h);
        return h.itemView;
    }

    /** Signs in with name and password on the app's password sign-in screen. */
    static void signInAs(String name, String password) throws ClassNotFoundException {
        Activity pw = open(new Intent(RuntimeEnvironment.getApplication(),
                app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity.class)).get();
        type(pw, cn.miteren.jlyoutiku.R.id.login_et_usernum, name);
        type(pw, cn.miteren.jlyoutiku.R.id.login_et_userpwd, password);
        tap(pw, cn.miteren.jlyoutiku.R.id.login_btn_login);
        AppHost.until(() -> pw.isFinishing(), 5000);
        assertEquals(name, SpUtils.get("username", ""));
    }

    /** A new account in the server stand-in's users, to sign in as. */
    static String newUser(String prefix) {
        String name = prefix + System.nanoTime();
        com.google.gson.JsonObject u = new com.google.gson.JsonObject();
        u.addProperty("UserName", name);
        u.addProperty("Password", "pw1234");
        u.addProperty("Mobile", "");
        AppHost.server().store.table("users").add(u);
        return name;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Text of the last toast shown, or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
