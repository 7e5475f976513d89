/*
 * Robolectric tests that drive the app's start flow: they launch the splash, open each screen from
 * the intent the app started, and check the stored sign-in, exam and subject values against the
 * lists and pager on screen. AppHost.server() runs once for the class, and the one-tap test reads
 * its store back through AppHost.server(). freshProcess runs before every test and
 * Screens.closeAll after it. Inside a test, the idle and until calls come before any assertion on
 * results that arrive after a delay, such as the one-tap stub's callbacks posted to the main
 * looper.
 */
package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.fragment.HomeFragment;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.SplashActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.NoScrollViewpager;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start and routing, main screen, one-tap sign-in, exam and subject choice. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * JUnit calls this once per class, before any test method and before the per-test setup.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** Nobody signed in: the splash loads the app config (AppType 1 of the server) and opens the first sign-in screen. */
    @Before
    public void freshProcess() {
        // JUnit runs this before every test method, always after the class-level server call.
        AppHost.freshProcess();
    }

    @After
    public void close() {
        // JUnit runs this after every test, failed ones included.
        Screens.closeAll();
    }

    @Test
    public void launcherOpensFirstSignInScreen() throws Exception {
        ActivityController<? extends Activity> splash = Screens.open(Screens.launcher());
        assertTrue(splash.get() instanceof SplashActivity);
        AppHost.shot(splash.get(), "start-splash");
        // The 2500 ms idle gives the splash time to load its config and route before the started
        // intent is read.
        AppHost.idle(2500);
        Intent next = Screens.next(FirstShowLoginActivity.class);
        // The extra is read with default true, so this passes only if the splash put
        // isNeedWhite=false itself; an intent without the extra would fail.
        assertFalse(next.getBooleanExtra("isNeedWhite", true));
        assertTrue(splash.get().isFinishing());
        assertEquals(1, UIUtils.getAppType());
        assertEquals("0", UIUtils.getSkinCode());
    }

    /** Routing: a signed-in user without an exam is sent to the exam choice; with exam and subject to the main screen. */
    @Test
    public void splashRoutesBySignedInState() throws Exception {
        AppHost.signIn();
        // The first launch must land on the exam choice, where chooseExam makes a choice; after
        // nextStarted, a second launch with the same sign-in must land on MainActivity instead.
        Screens.chooseExam(Screens.launchTo(SelectExamChoiceActivity.class));
        AppHost.nextStarted();
        Screens.launchTo(MainActivity.class);
    }

    /**
     * The agreement dialog, one-tap sign-in of this phone's number (stubuser), the exam grid
     * of the first category, the subjects of the chosen exam, then the main screen with five tabs.
     */
    @Test
    public void oneTapSignInThenExamAndSubjectThenMainScreen() throws Exception {
        Screens.open(Screens.launcher());
        AppHost.idle(2500);
        ActivityController<? extends Activity> first = Screens.open(Screens.next(FirstShowLoginActivity.class));
        // The stub's enabled flag is static, so it is set here before the agreement is tapped and
        // the app asks whether one-tap login can be used.
        cn.jiguang.verifysdk.api.JVerificationInterface.setEnabledForTest(true);
        AppHost.shot(Screens.latestDialog().getWindow().getDecorView(), "start-privacy");
        // Tapping the agreement's right button goes on to one-tap login, and the stub posts its
        // results to the main looper instead of answering at once. The user name is therefore
        // polled with a 5000 ms limit rather than asserted right away.
        Screens.tap(Screens.latestDialog(), R.id.tvRight_privacyProtocolDialog);
        AppHost.until(() -> !UIUtils.getUserName().isEmpty(), 5000);
        assertEquals("stubuser", UIUtils.getUserName());
        // Finds the saved loginToken in the server's store and checks that it belongs to stubuser,
        // so the device kept the issued token and not only the name.
        assertEquals("stubuser", AppHost.server().store.byToken((String) SpUtils.get("loginToken", "")).get("UserName").getAsString());
        assertTrue(first.get().isFinishing());

        Activity exam = Screens.open(Screens.next(SelectExamChoiceActivity.class)).get();
        AppHost.idle(1000);
        AppHost.shot(exam, "start-exam-choice");
        GridView grid = exam.findViewById(R.id.lv_selectxam_right);
        // The grid holds exactly the two exams of the first category, in this order; the first is
        // then chosen by tapping its text view.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("初级会计", ((TextView) Screens.item(grid, 0).findViewById(R.id.select_exam_right)).getText().toString());
        assertEquals("中级会计", ((TextView) Screens.item(grid, 1).findViewById(R.id.select_exam_right)).getText().toString());
        Screens.tap(Screens.item(grid, 0).findViewById(R.id.select_exam_right));
        AppHost.idle(1000);

        Activity subjects = Screens.open(Screens.next(SelectSubjectChoiceFiveActivity.class)).get();
        AppHost.idle(1000);
        AppHost.shot(subjects, "start-subjects");
        GridView mine = subjects.findViewById(R.id.userGridView), others = subjects.findViewById(R.id.otherGridView);
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals("初级会计实务", ((TextView) Screens.item(mine, 0).findViewById(R.id.text_drag)).getText().toString());
        assertEquals("经济法基础", ((TextView) Screens.item(mine, 1).findViewById(R.id.text_drag)).getText().toString());
        // Both subjects start in the user's grid and none in the other grid, so confirming keeps
        // both.
        assertEquals(0, others.getAdapter().getCount());
        Screens.tap(subjects, R.id.click_my_category_ok);
        // The stored exam and subject are asserted only after the subject screen has finished.
        AppHost.until(() -> subjects.isFinishing(), 3000);
        // After choosing 初级会计 and confirming, the exam id "201", its name and the subject id "401"
        // are all kept as strings.
        assertEquals("201", UIUtils.getExamID());
        assertEquals("初级会计", SpUtils.get("examName", ""));
        assertEquals("401", UIUtils.getSubjectID());

        MainActivity main = (MainActivity) Screens.open(Screens.nextOf(MainActivity.class)).get();
        AppHost.idle(2000);
        NoScrollViewpager pager = main.findViewById(R.id.main_viewpager_viewpager);
        // The main screen has five pager pages, shows page 0 first and has a HomeFragment among
        // its attached fragments.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, main.getCurrentPage());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    }

    /** The main screen registers itself and switches pages with its tab buttons. */
    @Test
    public void mainScreenTabs() throws Exception {
        AppHost.signIn();
        MainActivity main = Screens.mainFromLauncher();
        AppHost.shot(main, "start-main");
        // the study page's pop-up ad, closed by its 关闭 (the ad is not offered again for this exam)
        Activity ad = Screens.open(Screens.nextOf(app.miteren.cn.activity.MainGuanggaoActivity.class)).get();
        AppHost.shot(ad, "start-ad");
        Screens.tap(AppHost.shownWithText(ad.getWindow().getDecorView(), "关闭"));
        assertTrue(ad.isFinishing());
        // After the close, mainFlag ends with the current exam id, which ties the closed ad to
        // that exam.
        assertTrue(((String) SpUtils.get("mainFlag", "")).endsWith(UIUtils.getExamID()));
        NoScrollViewpager pager = main.findViewById(R.id.main_viewpager_viewpager);
        // The main screen is found under the key "mainActivity" in the application's activity
        // list.
        assertTrue(SysApplication.getInstance2().hasActivity("mainActivity"));
        assertEquals(0, main.getCurrentPage());
        // The tab mapping checked here: main_teacher_live goes to page 2, main_course to 1 and
        // main_myself to 4, the last read through getCurrentPage; selectCourseTab returns to page
        // 1 from code.
        Screens.tap(main, R.id.main_teacher_live);
        assertEquals(2, pager.getCurrentItem());
        Screens.tap(main, R.id.main_course);
        assertEquals(1, pager.getCurrentItem());
        Screens.tap(main, R.id.main_myself);
        assertEquals(4, main.getCurrentPage());
        main.selectCourseTab();
        assertEquals(1, pager.getCurrentItem());
    }

    /** Rule: a token the server does not know (ResultCode 15) clears the sign-in and brings back the first sign-in screen. */
    @Test
    public void unknownTokenForcesSignInAgain() throws Exception {
        AppHost.signIn();
        Screens.chooseExam(Screens.launchTo(SelectExamChoiceActivity.class));
        AppHost.nextStarted();
        // After a full setup, this replaces the saved token with one the server has no entry for,
        // so the next MainActivity launch works with an unknown token.
        SpUtils.put("loginToken", "stub-token-forgotten");
        Activity main = Screens.launchTo(MainActivity.class);
        // The main screen must finish within 5000 ms, and FirstShowLoginActivity must be started
        // after it.
        AppHost.until(() -> main.isFinishing(), 5000);
        Screens.nextOf(FirstShowLoginActivity.class);
        assertEquals("", UIUtils.getUserName());
        // The default is "?" rather than "", so the assertion cannot pass just because the default
        // came back; an empty token string has to be read.
        assertEquals("", SpUtils.get("loginToken", "?"));
    }
}
