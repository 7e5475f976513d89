package cn.miteren.jlyoutiku.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import cn.miteren.app.find.FindMainFragment;

import app.miteren.cn.page_module.MainActivity;
import cn.miteren.app.presenter.MemberPresenter;
import cn.miteren.app.view.FindMemberView;
import cn.miteren.jlyoutiku.R;

import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import stubserver.Store;

/** Small helpers of the community tests: the signed-in state, screens the app asks for, texts a view shows. */
final class Community {
    private Community() {
    }

    static Store store() {
        return AppHost.server().store;
    }

    /** The seeded user signed in by the app's own sign-in code, with an exam chosen. */
    static void signIn() {
        AppHost.signIn();
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
    }

    /** Runs the community's own member-status request (MemberPresenter), which stores the Q&A switches. */
    static void loadMemberStatus() {
        final boolean[] done = new boolean[1];
        FindMemberView view = (FindMemberView) Proxy.newProxyInstance(FindMemberView.class.getClassLoader(),
                new Class[]{FindMemberView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showMemberStatus") || m.getName().equals("finishLoading")) done[0] = true;
                    return null;
                });
        new MemberPresenter(view).loadMemberStatus();
        for (int i = 0; i < 50 && !done[0]; i++) AppHost.idle(100);
    }

    /** The main screen (as the start hands on to it) with its community tab chosen. */
    static Activity communityTab() throws ClassNotFoundException {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        drain();
        View guide = main.findViewById(R.id.main_guide);
        if (guide.isShown()) click(guide);
        click(main.findViewById(R.id.main_student_find));
        AppHost.idle(2000);
        return main;
    }

    /** The community tab's Q&A page, chosen by tapping its tab label. */
    static View qaPage(Activity main) {
        clickText(main.findViewById(R.id.module_find_main_tab_layout), "问答");
        // the pager scrolls to the page in its frame step (computeScroll), which runs when a screen draws
        main.findViewById(R.id.module_find_main_view_pager).computeScroll();
        AppHost.idle(300);
        return tabPage(main, cn.miteren.app.find.FindIssueFragment.class).getView();
    }

    /** The fragment of the given class inside the main screen's community tab. */
    static <T extends Fragment> T tabPage(Activity main, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FindMainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return cls.cast(c);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in the community tab");
    }

    /** Another community user, acting through the server's own API with a token of their own. */
    static String asOther(String userName, String nick, String path, String json) throws Exception {
        JsonObject u = store().find("users", "UserName", userName);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("UserName", userName);
            u.addProperty("NickName", nick);
            store().table("users").add(u);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.server().getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("token", store().newToken(u));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A visitor: what saveLoginData stores for a visitor sign-in. */
    static void visitor() {
        SpUtils.put("IsVisitor", true);
        SpUtils.put("username", "");
        SpUtils.put("loginToken", "");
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

    static void drain() {
        while (AppHost.nextStarted() != null) {
        }
    }

    /** Scrolls the view on screen as a user would, then taps it. */
    static void click(View v) {
        AppHost.scrollToAndTap(v);
        AppHost.idle(1500);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row i of the list as the list laid it out on screen, scrolled to as a user would. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("row " + i + " of the list is not laid out on screen");
        return h.itemView;
    }

    /** The first row of the list showing the text, or an error listing what the rows show. */
    static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (texts(v).contains(text)) return v;
        }
        throw new AssertionError("no row with " + text + " in\n" + rowTexts(rv));
    }

    /** The rows of the list as laid out on screen, texts joined. */
    static String rowTexts(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) sb.append(texts(row(rv, i))).append('\n');
        return sb.toString();
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    static String texts(View v) {
        return AppHost.texts(v);
    }

    /** The view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        return AppHost.withText(root, text);
    }

    /** Clicks the view showing the text, or the nearest parent that takes clicks (a list row). */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String texts(Activity a) {
        return AppHost.texts(a);
    }
}
