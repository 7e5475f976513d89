package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.fragment.NewTestPaperFragment;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

/** Small helpers of the question-bank tests: the chosen exam, the app's router, the texts a screen shows. */
final class Bank {
    private Bank() {
    }

    /** The exam and subject the app's exam choice stores (初级会计职称 / 初级会计实务 of the seed data). */
    static void chooseExam() {
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts and resumes the activity the intent names, as AppHost.start does, and keeps it to be closed by closeAll. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        Activity a = c.setup().get();
        started.add(c);
        return a;
    }

    /** Leaves every screen the test opened (last first), so their listeners on the app's event bus go away. */
    static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        started.clear();
    }

    /** Forgets what the seeded user did in the question bank (answers, wrong book, favourites, papers...). */
    static void forget() {
        Store st = AppHost.server().store;
        for (String t : new String[]{"bankAnswers", "bankErrors", "bankCollect", "bankPaperHistory", "bankAnalyses", "bankMarks",
                "bankCorrections", "bankUnlocks", "bankApproves", "bankMockSignUps"}) {
            st.table(t).removeIf(r -> r.has(Store.OWNER));
        }
    }

    /** The user's records of a server table, one field each, in order. */
    static List<String> mine(String table, String field) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonObject r : AppHost.server().store.table(table)) {
            if ("stubuser".equals(r.has(Store.OWNER) ? r.get(Store.OWNER).getAsString() : "")) out.add(r.get(field).getAsString());
        }
        return out;
    }

    /** The answers the server scored for the user: "q1=0 q2=1" (question = IsRight). */
    static String answers() {
        StringBuilder sb = new StringBuilder();
        List<String> ids = mine("bankAnswers", "QuestionID"), right = mine("bankAnswers", "IsRight");
        for (int i = 0; i < ids.size(); i++) sb.append(i == 0 ? "" : " ").append(ids.get(i)).append('=').append(right.get(i));
        return sb.toString();
    }

    /** Signed in as the seeded user, the exam chosen, nothing done yet, on a phone whose storage is mounted. */
    static void freshUser() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppHost.signIn();
        chooseExam();
        forget();
    }

    /** The answer screen of chapter 501 (first chapter), reached from the home module 章节练习 as the user does. */
    static NewTestPaperActivity chapterPaper() throws ClassNotFoundException {
        Activity a = homeModule("章节练习");
        idle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.point_elv);
        AppHost.tap(withText(shown(list).get(0), "练习"));
        Activity d = start(AppHost.nextStarted());
        AppHost.tap(d.findViewById(R.id.testpoint_detail_start));
        idle();
        clickInDialog("继续做题");
        NewTestPaperActivity paper = (NewTestPaperActivity) start(AppHost.nextStarted());
        idle();
        dismissGuides(paper);
        return paper;
    }

    /**
     * Taps a view of a row made by rows(), which is not on screen: ButterKnife's click debouncer re-enables itself by a
     * post to the tapped view, which such a view never runs, so this does what that post does once the tap is handled.
     */
    static void tap(View v) throws ReflectiveOperationException {
        AppHost.tap(v);
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the app's member-status request (the community's MemberPresenter), which stores the Q&A switches the server gives the user. */
    static void loadMemberStatus() {
        final boolean[] done = new boolean[1];
        cn.miteren.app.view.FindMemberView view = (cn.miteren.app.view.FindMemberView) java.lang.reflect.Proxy.newProxyInstance(
                Bank.class.getClassLoader(), new Class[]{cn.miteren.app.view.FindMemberView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showMemberStatus") || m.getName().equals("finishLoading")) done[0] = true;
                    return null;
                });
        new cn.miteren.app.presenter.MemberPresenter(view).loadMemberStatus();
        for (int i = 0; i < 50 && !done[0]; i++) AppHost.idle(100);
    }

    static void idle() {
        AppHost.idle(1500);
    }

    /** Every added fragment of this class in the activity, nested ones included, in order. */
    static <T extends Fragment> List<T> fragments(android.support.v4.app.FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collectFragments(a.getSupportFragmentManager(), cls, out);
        return out;
    }

    private static <T extends Fragment> void collectFragments(android.support.v4.app.FragmentManager fm, Class<T> cls, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (cls.isInstance(f)) out.add(cls.cast(f));
            if (f.getHost() != null) collectFragments(f.getChildFragmentManager(), cls, out);
        }
    }

    /** The question page at this position of the answer screen. */
    static NewTestPaperFragment page(NewTestPaperActivity paper, int position) {
        for (Fragment f : paper.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewTestPaperFragment && f.getArguments().getInt("position") == position) return (NewTestPaperFragment) f;
        }
        throw new AssertionError("no page " + position);
    }

    /** The first page of the answer screen holding a single-choice question (type 1). */
    static int firstSingleChoice() {
        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
            if (NewTestPaperActivity.userBeans.get(i).getQuestions().QuestionType == 1) return i;
        }
        throw new AssertionError("no single-choice question");
    }

    /**
     * Swipes the answer screen to the question at this page, as a swipe ends: the page settles at once (a smooth
     * scroll would need the frames a device draws, which the host doesn't draw).
     */
    static void swipe(NewTestPaperActivity paper, int position) {
        ((android.support.v4.view.ViewPager) paper.findViewById(R.id.newtest_viewpager)).setCurrentItem(position, false);
        idle();
    }

    /** Goes to the page and taps its right option (as the server stores it: Options[].IsRight). */
    static void answerRight(NewTestPaperActivity paper, int position) {
        swipe(paper, position);
        choose(paper, position, NewTestPaperActivity.userBeans.get(position).getRightChoice());
        idle();
    }

    /** Taps the option with this name (A, B...) on the question page. */
    static void choose(NewTestPaperActivity paper, int position, String option) {
        RecyclerView rv = (RecyclerView) page(paper, position).getView().findViewById(R.id.paper_option_rcv);
        for (View row : shown(rv)) {
            if (withText(row, option) != null) {
                AppHost.scrollToAndTap(row);
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + rowTexts(rv));
    }

    /** Opens a screen through the app's UIUtils.startType router and starts what it asked for. */
    static Activity route(String type, String action, String id) throws ClassNotFoundException {
        UIUtils.startType(RuntimeEnvironment.getApplication(), id, type, action, "", "", "", false);
        Intent intent = AppHost.nextStarted();
        return intent == null ? null : start(intent);
    }

    /** The rows an adapter makes for its data, each bound as the list would bind it. */
    static List<View> rows(RecyclerView rv) {
        RecyclerView.Adapter ad = rv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /** The rows a list adapter makes for its data. */
    static List<View> rows(android.widget.AdapterView<?> list) {
        android.widget.Adapter ad = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getCount(); i++) out.add(ad.getView(i, null, list));
        return out;
    }

    static String rowTexts(android.widget.AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (View v : rows(list)) sb.append(texts(v)).append('\n');
        return sb.toString();
    }

    /** The chapter rows (groups) of an expandable list. */
    static List<View> groups(android.widget.ExpandableListView list) {
        android.widget.ExpandableListAdapter ad = list.getExpandableListAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getGroupCount(); i++) out.add(ad.getGroupView(i, false, null, list));
        return out;
    }

    static String rowTexts(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (View v : rows(rv)) sb.append(texts(v)).append('\n');
        return sb.toString();
    }

    /** The view under root showing exactly this text (visible or not), or null. */
    static View withText(View root, String text) {
        return AppHost.withText(root, text);
    }

    /** Clicks the button with this text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null ? null : withText(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no dialog button " + text + (d == null ? "" : " in " + texts(d.getWindow().getDecorView())));
        AppHost.tap(v);
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    static String texts(View v) {
        return AppHost.texts(v);
    }

    static String texts(Activity a) {
        return AppHost.texts(a);
    }

    /** The texts a view draws itself (such as a result ring's figure), in the order drawn. */
    static List<String> drawnTexts(View v) {
        List<String> out = new ArrayList<>();
        v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                out.add(text);
            }
        });
        return out;
    }

    /** The rows a list has laid out on screen, in order. */
    static List<View> shown(RecyclerView rv) {
        AppHost.idle(100);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** Opens the main screen and taps the study tab's home module with this name; returns the screen it opens. */
    static Activity homeModule(String name) throws ClassNotFoundException {
        Activity main = main();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        View module = null;
        for (int i = 0; i < 20 && module == null; i++) {
            AppHost.idle(250);
            module = AppHost.shownWithText(main.findViewById(R.id.home_fragment_module_view), name);
            while (module != null && !module.hasOnClickListeners()) module = (View) module.getParent();
        }
        AppHost.tap(module);
        AppHost.idle(1000); // the module's shrink animation runs before its action
        Intent next = AppHost.nextStarted();
        if (next == null) throw new AssertionError("home module " + name + " opened nothing");
        return start(next);
    }

    /** The main screen's study tab: taps the home module with this title, as the user does, and starts what it opens. */
    static Activity fromHome(String module) throws Exception {
        Activity a = homeModule(module);
        idle();
        return a;
    }

    /** The laid-out row of the list on screen that shows this text. */
    static View shownRow(ViewGroup list, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String t = texts(list.getChildAt(i));
            if (t.contains(text)) return list.getChildAt(i);
            seen.append(t).append('\n');
        }
        throw new AssertionError("no row " + text + " on screen in:\n" + seen);
    }

    /** Taps away the guides the answer screen lays over itself on a first visit, as the user does. */
    static void dismissGuides(NewTestPaperActivity paper) {
        for (int id : new int[]{R.id.relativeYinDao_newTestPaperActivity, R.id.request_friends_questions_guide1, R.id.request_friends_questions_guide2}) {
            View guide = paper.findViewById(id);
            if (guide.isShown()) AppHost.tap(guide);
        }
    }

    /** Taps what shows this text on the screen: the view itself or the row that holds it (the nearest that handles taps). */
    static void tapText(Activity a, String text) throws ReflectiveOperationException {
        View v = AppHost.shownWithText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " shown in " + texts(a));
        while (v.getParent() instanceof View && !v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** The main screen as the user finds it after start, its own ad page closed. */
    static Activity main() throws ClassNotFoundException {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.MainActivity.class));
        AppHost.idle(3000);
        while (AppHost.nextStarted() != null) ;
        return main;
    }

    /** The main screen's 我的 tab tapped, then the view with this id on it; starts what that opens. */
    static Activity fromProfile(int id) throws Exception {
        Activity main = main();
        tap(main.findViewById(R.id.main_myself));
        idle();
        AppHost.reveal(main.findViewById(id));
        tap(main.findViewById(id));
        Activity a = start(AppHost.nextStarted());
        idle();
        return a;
    }
}
