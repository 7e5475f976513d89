package cn.miteren.jlyoutiku.start;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.miteren.cn.fragment.HomeFragment;
import app.miteren.cn.fragment.HomeInnerFragment;
import app.miteren.cn.page_module.MainActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The study tab of the main screen for the chosen exam. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshProcess() {
        AppHost.freshProcess();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    private static <T extends Fragment> T find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The exam's name, its days to the exam, its modules and the lives of the day on the study tab. */
    @Test
    public void studyTabShowsTheChosenExam() throws Exception {
        com.google.gson.JsonObject live = AppHost.server().store.table("homeLives").get(0).deepCopy();
        live.addProperty("LiveAcitivityId", "live-today");
        live.addProperty("ActivityTitle", "今日直播：中级会计实务");
        live.addProperty("LiveDate", LocalDate.now().toString());
        AppHost.server().store.table("homeLives").add(live);
        AppHost.signIn();
        MainActivity main = Screens.mainFromLauncher();
        AppHost.idle(1500);
        AppHost.shot(main, "start-home");
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        View v = home.getView();
        assertEquals("中级会计", ((TextView) v.findViewById(R.id.home_fragment_exam_name_text)).getText().toString());
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2030-09-07"));
        assertEquals(String.valueOf(days), ((TextView) v.findViewById(R.id.home_fragment_exam_count_down_text)).getText().toString());
        HomeInnerFragment inner = find(main.getSupportFragmentManager(), HomeInnerFragment.class);
        assertNotNull(inner);
        RecyclerView modules = inner.getView().findViewById(R.id.home_fragment_module_recycler_view);
        assertEquals(AppHost.server().store.table("examModules").size(), modules.getAdapter().getItemCount());
        // from the study tab: the exam name opens the exam choice with the chosen exam marked
        Screens.tap(v.findViewById(R.id.home_fragment_change_exam_layout));
        android.app.Activity exams = Screens.open(Screens.nextOf(app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity.class)).get();
        AppHost.idle(1000);
        AppHost.shot(exams, "start-exam-rechoice");
        View lives = inner.getView().findViewById(R.id.home_fragment_inner_hot_live_layout);
        assertEquals(View.VISIBLE, lives.getVisibility());
        AppHost.reveal(lives);
        AppHost.shot(main, "start-home-lives");
        // the fades of the subject cells and live tags stay on their own views, not on every view of a shared colour or picture
        assertEquals(255, v.findViewById(R.id.home_fragment_app_bar_layout).getBackground().getAlpha());
        assertEquals(255, main.getResources().getDrawable(R.drawable.theme_bg_shape5, null).getAlpha());
        // the open tab reads in the theme colour and the others in one grey; a tapped tab takes the colour
        assertEquals("学习", tabInThemeColour(main));
        Screens.tap(main.findViewById(R.id.main_course));
        assertEquals("课程", tabInThemeColour(main));
        AppHost.shot(main, "start-home-course-tab");
    }

    /** The word of the tab bar's tab that reads in the theme colour; the other four read in one other colour. */
    private static String tabInThemeColour(MainActivity main) {
        android.widget.RadioGroup bar = main.findViewById(R.id.main_radiogroup);
        int theme = main.getResources().getColor(R.color.colorAccount, null);
        String open = "";
        java.util.Set<Integer> others = new java.util.HashSet<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            if (tab.getCurrentTextColor() == theme) open += tab.getText();
            else others.add(tab.getCurrentTextColor());
        }
        assertEquals(1, others.size());
        return open;
    }
}
