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
        device();
        AppHost.signIn();
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
    }

    /** A user of this part who bought nothing, signed in with the values the app's sign-in (UIUtils.saveLoginData) stores. */
    static synchronized void signInNewUser() {
        AppHost.freshProcess();
        device();
        JsonObject u = store().find("users", "UserName", "courseuser");
        if (u == null) {
            u = new JsonObject();
            u.addProperty("UserName", "courseuser");
            u.addProperty("Password", "course123");
            u.addProperty("Mobile", "13900000025");
            u.addProperty("NickName", "学员");
            u.addProperty("HeadPic", "");
            u.addProperty("IsVisitor", false);
            store().table("users").add(u);
        }
        SpUtils.put("IsVisitor", false);
        SpUtils.put("username", "courseuser");
        SpUtils.put("loginToken", store().newToken(u));
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
    }

    /** A device with its shared storage mounted and listed (Robolectric has none) and storage access granted. */
    static void device() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File root = android.os.Environment.getExternalStorageDirectory();
        root.mkdirs();
        android.os.storage.StorageManager sm = (android.os.storage.StorageManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.STORAGE_SERVICE);
        org.robolectric.shadows.ShadowStorageManager shadow = org.robolectric.shadow.api.Shadow.extract(sm);
        shadow.resetStorageVolumeList();
        shadow.addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary", root, "shared", android.os.Process.myUserHandle(),
                android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsRemovable(false).setIsEmulated(true).build());
        wifi(true);
        if (cn.miteren.application.SysApplication.getDrmServer() == null) {
            // What the app's start does once the user has agreed to the privacy terms (SDKs of video, live and chat).
            if (com.bokecc.sdk.mobile.live.DWLiveEngine.getInstance() == null) {
                com.bokecc.sdk.mobile.live.DWLiveEngine.init(cn.miteren.application.SysApplication.getInstance());
            }
            com.tencent.imsdk.TIMManager.getInstance().init(app.miteren.cn.utils.UIUtils.getContext(), new com.tencent.imsdk.TIMSdkConfig(1400005677));
            cn.miteren.application.SysApplication.initStorage();
            cn.miteren.application.SysApplication.startDrmServer();
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The device's active network: Wi-Fi, else mobile data. */
    static void wifi(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, on ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE,
                0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** Signed out: what the app's sign-out leaves (no token, visitor). */
    static void signOut() {
        SpUtils.put("IsVisitor", true);
        SpUtils.put("username", "");
        SpUtils.put("loginToken", "");
    }

    /** The root of the server stand-in the app talks to. */
    static String root() {
        AppHost.server();
        return System.getProperty("jlyoutiku.server");
    }

    /** The page the web view was given to load, as the server stand-in answers it (only 200 passes). */
    static String page(android.webkit.WebView web) throws java.io.IOException {
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        org.junit.Assert.assertEquals(url, 200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = AppHost.start(intent);
        AppHost.idle(2500);
        return a;
    }

    /** The next screen of the class the app asked for (screens it asked for before, like the main screen's ad, are passed over). */
    static Intent next(Class<?> cls) {
        Intent i;
        while ((i = AppHost.nextStarted()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("expected " + cls.getSimpleName() + " to start");
    }

    /** The screen the app's router (UIUtils.startType, as banners, pushes and deep links use it) opens. */
    static Intent route(String id, String type, String action, String url, String productId, Class<?> cls) {
        app.miteren.cn.utils.UIUtils.startType(org.robolectric.RuntimeEnvironment.getApplication(), id, type, action, url, productId, "", false);
        return next(cls);
    }

    /** Scrolls the view on screen, as a user's swipe would, and taps it. */
    static void click(View v) {
        AppHost.scrollToAndTap(v);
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
        return AppHost.texts(v);
    }

    static String texts(Activity a) {
        return AppHost.texts(a);
    }

    /** The titles are shown in this order. */
    static void assertOrder(String shown, String... titles) {
        for (int i = 1; i < titles.length; i++) {
            org.junit.Assert.assertTrue(shown, shown.indexOf(titles[i - 1]) >= 0 && shown.indexOf(titles[i - 1]) < shown.indexOf(titles[i]));
        }
    }

    /** The view is wholly on screen and none of the floating views that are shown lies over it, so a tap on it reaches it. */
    static void clearOf(View v, View... floating) {
        android.graphics.Rect seen = new android.graphics.Rect(), over = new android.graphics.Rect();
        org.junit.Assert.assertTrue(seen + " of " + v.getHeight(), v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight());
        for (View f : floating) {
            boolean covered = f.isShown() && f.getGlobalVisibleRect(over) && android.graphics.Rect.intersects(seen, over);
            org.junit.Assert.assertFalse(seen + " under " + over, covered);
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

    /** The first view of the class under the view (depth first). */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The inner player of the app's video view (CustomVideoView) with that id. */
    static Object player(Activity a, int videoViewId) {
        return field(a.findViewById(videoViewId), "player");
    }

    /** The screen's display gives the player's TextureView its surface (Robolectric draws no hardware layer). */
    static void surfaceReady(Object player) {
        android.view.TextureView tv = (android.view.TextureView) field(player, "textureView");
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), tv.getWidth(), tv.getHeight());
    }

    /** A field of the object (declared in its class or a superclass). */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // next
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static final java.util.List<Runnable> storedAfterStart = new java.util.ArrayList<>();

    /** A record stored after the server started: a copy of the seeded one with its texts replaced (old, new, ...); forget() removes it. */
    static JsonObject stored(String table, JsonObject seeded, String... replace) {
        String text = seeded.toString();
        for (int i = 0; i + 1 < replace.length; i += 2) text = text.replace(replace[i], replace[i + 1]);
        JsonObject r = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
        store().table(table).add(r);
        storedAfterStart.add(() -> store().table(table).removeIf(x -> x == r));
        return r;
    }

    /** Removes the records the test stored after the server's start. */
    static void forget() {
        for (Runnable r : storedAfterStart) r.run();
        storedAfterStart.clear();
    }

    static boolean bought(String productId) {
        for (JsonObject p : store().table("cPurchases")) if (USER.equals(Store.str(p, "UserName")) && productId.equals(Store.str(p, "ProductsId"))) return true;
        return false;
    }

    /** The main screen as a user first sees it, with its guide tapped away. */
    static Activity main() throws ClassNotFoundException {
        Activity main = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.MainActivity.class));
        View guide = main.findViewById(cn.miteren.jlyoutiku.R.id.main_guide);
        if (guide.isShown()) click(guide);
        return main;
    }

    /** The first lesson of the study tab's first chapter, opened by tapping from the main screen. */
    static Activity lessonFromMain() throws ClassNotFoundException {
        Activity main = main();
        android.support.v7.widget.RecyclerView list = fragment(main, app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment.class)
                .getView().findViewById(cn.miteren.jlyoutiku.R.id.fragment_zjk_recycler);
        if (list.getAdapter().getItemCount() == 1) click(list.findViewHolderForAdapterPosition(0).itemView);
        AppHost.idle(500);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.miteren.jlyoutiku.R.id.chapter_test));
        return open(next(app.miteren.cn.activity.ZhangJieDetailActivity.class));
    }

    /** Taps the study tab's home module with that title (the laid-out cell of its grid) and waits for its shrink animation. */
    static void module(Activity main, String title) {
        View v = AppHost.withText(main.getWindow().getDecorView(), title);
        if (v == null) throw new AssertionError("no home module " + title + " in " + texts(main));
        while (!(v.getParent() instanceof android.widget.AdapterView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        click(v);
        AppHost.idle(1000);
    }
}
