package cn.miteren.jlyoutiku;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.login.contract.ThirdPartyContract;
import app.miteren.cn.page_module.login.presenter.PasswordLoginPresenter;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test host: the server stand-in on a free port of this machine, and the app run as Android would. */
public final class AppHost {
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the server stand-in once per sandbox and points the app's ApiUrls setting at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // A test class of another Robolectric sandbox (other graphics mode) has its own server; this one is ours.
        System.setProperty("jlyoutiku.server", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /**
     * Each test gets a new Application in the same JVM, but a process's statics outlive it: BaseApplication
     * keeps the first Application it saw (so SpUtils and UIUtils.getContext() would use it) and the screens
     * of earlier tests, RxBus keeps their subscriptions, and ButterKnife's click debouncer stays off when its
     * re-enable was posted to a view that went away, and the SMS code countdown runs on. Sets them as a new
     * process has them, on a device that lists its built-in storage as a phone does (Robolectric's lists none, and UIUtils.getStoragePath looks there).
     */
    public static void freshProcess() {
        try {
            set(BaseApplication.class, null, "appContext", RuntimeEnvironment.getApplication());
            BaseApplication.activityStack.clear();
            BaseApplication.requestTags.clear();
            set(RxBus.class, RxBus.getInstance(), "subscribers", new java.util.concurrent.ConcurrentHashMap<>());
            // the earlier screens' timers and requests still on RxJava's threads: answered in this test (a request sent
            // before its sign-in answers 15 after it, and the app then signs out), so they are stopped, their threads
            // waited for, and what they handed to the main thread (a timer's tick, a reply) dropped before it runs here
            rx.schedulers.Schedulers.shutdown();
            awaitRxThreadsEnded();
            java.lang.reflect.Field handler = rx.android.schedulers.AndroidSchedulers.mainThread().getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            ((android.os.Handler) handler.get(rx.android.schedulers.AndroidSchedulers.mainThread())).removeCallbacksAndMessages(null);
            rx.schedulers.Schedulers.start();
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), null, "enabled", true);
            app.miteren.cn.service.CountDownTimerService countdown = app.miteren.cn.service.CountDownTimerService.instance;
            if (countdown != null && countdown.getState() == 1) countdown.pause();
            app.miteren.cn.service.CountDownTimerService.instance = null;
            set(app.miteren.cn.service.CountDownTimerService.class, null, "remainingMillis", 0L);
            Application app = RuntimeEnvironment.getApplication();
            ShadowStorageManager storage = shadowOf(app.getSystemService(StorageManager.class));
            storage.resetStorageVolumeList();
            storage.addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "storage",
                    android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the RxJava threads of this sandbox, which Schedulers.shutdown interrupts, have ended (at most 20 s). */
    private static void awaitRxThreadsEnded() {
        ClassLoader ours = Thread.currentThread().getContextClassLoader();
        long end = System.currentTimeMillis() + 20000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.getName().startsWith("Rx") || t.getContextClassLoader() != ours) continue;
            try {
                t.join(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (t.isAlive()) throw new IllegalStateException("an earlier test's RxJava thread still runs: " + t.getName()
                    + java.util.Arrays.toString(t.getStackTrace()));
        }
    }

    private static void set(Class<?> c, Object target, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Runs the main looper while background work (network) goes on, for about the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits (running the main looper) until the condition holds, at most about ms. */
    public static void until(java.util.function.BooleanSupplier condition, long ms) {
        for (long waited = 0; waited < ms && !condition.getAsBoolean(); waited += 100) {
            idle(100);
        }
    }

    /** Swipes a finger leftwards across the view, as a user does to bring out a row's hidden buttons or turn a pager's page. */
    public static void swipeLeft(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() - 10, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x - 15 * i, y, 0));
        }
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x - 150, y, 0));
        idle(600);
    }

    /** Starts and resumes the activity that the given intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Starts the manifest's launcher activity and follows the screens it hands on to, up to the given
     * number, running the main looper in between. Returns every activity that came up, in order.
     */
    public static List<Activity> launch(int maxScreens, long millisEach) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> shown = new ArrayList<>();
        while (intent != null && shown.size() < maxScreens) {
            Activity a = start(intent);
            shown.add(a);
            idle(millisEach);
            intent = nextStarted();
        }
        return shown;
    }

    /** Draws what the activity shows into a PNG file. */
    public static void screenshot(Activity activity, File file) throws java.io.IOException {
        screenshot(activity.getWindow().getDecorView().getRootView(), file);
    }

    /** Saves what the activity (or a dialog's window, given its decor view) shows as target/screens/NAME.png, to be looked at. */
    public static void shot(Object activityOrView, String name) throws java.io.IOException {
        File f = new File("target/screens/" + name + ".png");
        if (activityOrView instanceof Activity) screenshot((Activity) activityOrView, f);
        else screenshot(((View) activityOrView).getRootView(), f);
    }

    /**
     * Taps a view as a user would: fails unless it is shown, has a width and height after layout, and some part of it
     * lies inside its window (not on a pager page that isn't shown, nor scrolled out of its list).
     */
    public static void tap(View v) {
        if (v == null) throw new AssertionError("no such view to tap");
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            String id = v.getClass().getSimpleName();
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException noName) {
                // a view without an id of the app's
            }
            throw new AssertionError("a user can't see or touch " + id + " (shown " + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight()
                    + ", inside the window " + v.getGlobalVisibleRect(new android.graphics.Rect()) + ")");
        }
        v.performClick();
    }

    /** Scrolls the scroll views and lists that hold the view until it is on screen, as a user's swipe would. */
    public static void reveal(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view on screen as a user's swipe would (reveal), then taps it (tap). */
    public static void scrollToAndTap(View v) {
        if (v != null) reveal(v);
        tap(v);
    }

    private static void screenshot(View root, File file) throws java.io.IOException {
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Signs the seeded user (stubuser / stub123) in the way the app does: its PasswordLoginPresenter asks the
     * server stand-in and UIUtils.saveLoginData stores username, loginToken and IsVisitor.
     */
    public static void signIn() {
        freshProcess();
        server();
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] outcome = new String[1];
        SignInView view = new SignInView() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void finishThisActivity(int code) {
                outcome[0] = "ok";
            }

            public void showToast(String text) {
                if (!"登录成功".equals(text)) {
                    outcome[0] = text;
                }
            }

            public void leagueThirdLogin(String openId, String platform, String openType) {
            }

            public Activity getActivityContext() {
                return host;
            }

            public void onThirdInfoReceived(java.util.Map<String, String> map) {
            }

            public void onAccountInfo(String sign, String accessToken, String openID) {
            }
        };
        new PasswordLoginPresenter(view).loginWithPassword("stubuser", "stub123");
        until(() -> outcome[0] != null, 10000);
        host.finish();
        if (!"ok".equals(outcome[0]) || "".equals(SpUtils.get("loginToken", ""))) {
            throw new IllegalStateException("sign-in failed: " + outcome[0]);
        }
    }

    private interface SignInView extends ThirdLoginView, ThirdPartyContract.ThirdPartyView {
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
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

    /** The view under root that a user sees showing exactly this text (shown, with a height), or null. */
    public static View shownWithText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && v.getHeight() > 0);
    }

    /** The view under root showing exactly this text (visible or not), or null. */
    public static View withText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view under root, root included and depth first, that matches, or null. */
    private static View first(View root, java.util.function.Predicate<View> matches) {
        if (matches.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = first(g.getChildAt(i), matches);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The picture of the ad banner (AdLunBoPictureView) with this id that the screen shows inside its window (a screen and
     * each of its pages may have one); fails unless the banner is shown, has a height and shows the picture the server sent.
     */
    public static android.widget.ImageView adShown(Activity a, int bannerId) {
        shadowOf(Looper.getMainLooper()).idle();
        View banner = first(a.getWindow().getDecorView(), v -> v.getId() == bannerId && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
        ViewGroup pager = banner == null ? null : (ViewGroup) banner.findViewById(R.id.fragment_course_advp);
        View page = pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0);
        if (banner == null || banner.getHeight() == 0 || !(page instanceof android.widget.ImageView)
                || !(((android.widget.ImageView) page).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            throw new AssertionError("no ad picture shown in banner " + a.getResources().getResourceEntryName(bannerId));
        }
        return (android.widget.ImageView) page;
    }
}
