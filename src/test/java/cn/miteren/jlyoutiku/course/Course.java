package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import stubserver.Store;

/** Small helpers of the course-part tests: signed-in state, the exam chosen, texts a screen shows. */
final class Course {
    static final String USER = "stubuser";

    private Course() {
    }

    static Store store() {
        return AppHost.server().store;
    }

    /** The seeded user signed in through the app's own sign-in, with the exam the seed data has chosen. */
    static void signIn() {
        // A device with its storage mounted (Robolectric's default is removed); the players keep their cache there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppHost.signIn();
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
    }

    /** Signed out: what the app's sign-out leaves (no token, visitor). */
    static void signOut() {
        SpUtils.put("IsVisitor", true);
        SpUtils.put("username", "");
        SpUtils.put("loginToken", "");
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = AppHost.start(intent);
        AppHost.idle(2500);
        return a;
    }

    /** The next screen the app asked for, checked to be of the class. */
    static Intent next(Class<?> cls) {
        Intent i = AppHost.nextStarted();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
        }
        return i;
    }

    /** The screen the app's router (UIUtils.startType, as banners, pushes and deep links use it) opens. */
    static Intent route(String id, String type, String action, String url, String productId, Class<?> cls) {
        app.miteren.cn.utils.UIUtils.startType(org.robolectric.RuntimeEnvironment.getApplication(), id, type, action, url, productId, "", false);
        return next(cls);
    }

    static void click(View v) {
        v.performClick();
        AppHost.idle(1500);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The fragment of the class the activity hosts (also inside other fragments). */
    static <T extends android.support.v4.app.Fragment> T fragment(Activity a, Class<T> cls) {
        java.util.ArrayDeque<android.support.v4.app.FragmentManager> todo = new java.util.ArrayDeque<>();
        todo.add(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (android.support.v4.app.Fragment f : todo.poll().getFragments()) {
                if (cls.isInstance(f)) return cls.cast(f);
                if (f.isAdded()) todo.add(f.getChildFragmentManager());
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + a);
    }

    static boolean bought(String productId) {
        for (JsonObject p : store().table("cPurchases")) if (USER.equals(Store.str(p, "UserName")) && productId.equals(Store.str(p, "ProductsId"))) return true;
        return false;
    }
}
