package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import stubserver.Store;

/** Small helpers of the profile-part tests: a user of their own, the state sign-in stores, texts a screen shows. */
final class Me {
    static final String USER = "meuser";
    static final String MOBILE = "13900000012";
    private static String token;

    private Me() {
    }

    static Store store() {
        return AppHost.server().store;
    }

    /** This part's own user on the server, as seeded afresh (its edits don't touch the seeded user others sign in with). */
    static synchronized JsonObject user() {
        JsonObject u = store().find("users", "UserName", USER);
        if (u == null) {
            u = fresh();
            store().table("users").add(u);
        }
        if (token == null) token = store().newToken(u);
        return u;
    }

    private static JsonObject fresh() {
        JsonObject u = new JsonObject();
        u.addProperty("UserName", USER);
        u.addProperty("Password", "me123456");
        u.addProperty("Mobile", MOBILE);
        u.addProperty("NickName", "小明");
        u.addProperty("HeadPic", "");
        u.addProperty("Sex", 1);
        u.addProperty("IsVisitor", false);
        u.addProperty("Education", 3);
        JsonArray third = new JsonArray();
        JsonObject wx = new JsonObject();
        wx.addProperty("ThirdSign", "qqweixin");
        wx.addProperty("ThAccount", "me-openid");
        wx.addProperty("ThUserName", "微信小明");
        third.add(wx);
        u.add("Third", third);
        return u;
    }

    /** Puts this part's user back as seeded (same record, so its token stays valid). */
    static synchronized JsonObject resetUser() {
        JsonObject u = user();
        for (String k : new java.util.ArrayList<>(u.keySet())) u.remove(k);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : fresh().entrySet()) u.add(e.getKey(), e.getValue());
        return u;
    }

    /** The values the app's sign-in code (UIUtils.saveLoginData) stores, for this part's user, with an exam chosen. */
    static JsonObject signIn() {
        freshProcess();
        JsonObject u = resetUser();
        SpUtils.put("IsVisitor", false);
        SpUtils.put("username", USER);
        SpUtils.put("loginToken", token);
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
        return u;
    }

    static void freshProcess() {
        AppHost.freshProcess();
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = AppHost.start(intent);
        AppHost.idle(2000);
        return a;
    }

    /** The next screen the app asked for, checked to be of the class, then started. */
    static Activity next(Class<?> cls) throws ClassNotFoundException {
        Intent i = AppHost.nextStarted();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
        }
        return open(i);
    }

    /** Scrolls the view into sight as a user's swipe would, then taps it. */
    static void click(View v) {
        AppHost.scrollToAndTap(v);
        AppHost.idle(1500);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the laid-out row at the position of the list on screen, as a user's tap on it reaches the list. */
    static void clickRow(android.widget.ListView lv, int position) {
        AppHost.idle(100);
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        AppHost.tap(row);
        lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
        AppHost.idle(1500);
    }

    /** The list row (a RecyclerView's child) that shows exactly this text. */
    static View row(View root, String text) {
        View v = AppHost.shownWithText(root, text);
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** What the server stand-in answers at the address, as the app's WebView or Glide would fetch it; null unless found. */
    static byte[] fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (c.getResponseCode() != 200) return null;
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    static String texts(View v) {
        return AppHost.texts(v);
    }

    static String texts(Activity a) {
        return AppHost.texts(a);
    }
}
