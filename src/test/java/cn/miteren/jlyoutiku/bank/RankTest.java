package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.miteren.cn.page_module.myself.activity.AiShareReport1Activity;
import app.miteren.cn.page_module.myself.activity.NengliPingguActivity;
import app.miteren.cn.page_module.myself.activity.NengliPingguDetailsActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.ranking.fragment.RankingTabFragment;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J23 rankings, study groups and medals; J24 ability assessment and the AI report. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() throws Exception {
        Bank.freshUser();
    }

    @After
    public void close() {
        Bank.closeAll();
    }

    /** J23: deep link 2/15 shows the study-group board; the unit board ranks today's answers, so the user's one answer puts its unit first. */
    @Test
    public void rankingsCountTodaysAnswers() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();

        FragmentActivity board = (FragmentActivity) Bank.route("2", "15", "");
        Bank.idle();
        assertEquals(RankingListActivity.class, board.getClass());
        RankingTabFragment groups = Bank.fragments(board, RankingTabFragment.class).get(0);
        String groupRows = Bank.rowTexts((RecyclerView) groups.getView().findViewById(R.id.frt_recycler_view));
        assertTrue(groupRows, groupRows.contains("2人|rli_title_tag_text|初级会计冲刺小组"));
        board.findViewById(R.id.arl_center_tab).performClick();
        Bank.idle();
        RankingTabFragment units = Bank.fragments(board, RankingTabFragment.class).get(1);
        List<View> unitRows = Bank.rows((RecyclerView) units.getView().findViewById(R.id.frt_recycler_view));
        assertTrue(Bank.texts(unitRows.get(0)), Bank.texts(unitRows.get(0)).matches("1\\|答对\\|.*未填写单位\\|"));
        assertTrue(Bank.texts(unitRows.get(1)), Bank.texts(unitRows.get(1)).contains("示例会计师事务所"));
    }

    /** J24: the ability assessment (profile) and its details (deep link 99/4) and the AI report show what the user answered. */
    @Test
    public void abilityAndReportShowTheAnswers() throws Exception {
        NewTestPaperActivity paper = Bank.chapterPaper();
        Bank.choose(paper, 0, "A");
        Bank.idle();
        Bank.closeAll();

        Activity ability = Bank.start(new Intent(RuntimeEnvironment.getApplication(), NengliPingguActivity.class));
        Bank.idle();
        assertTrue(Bank.texts(ability), Bank.texts(ability).contains("初级会计实务|100%|1|"));
        Activity details = Bank.route("99", "4", "");
        Bank.idle();
        assertEquals(NengliPingguDetailsActivity.class, details.getClass());
        assertEquals("100%", ((TextView) details.findViewById(R.id.ability_details_zhengque)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.ability_details_zongshu)).getText().toString());
        Activity report = Bank.start(new Intent(RuntimeEnvironment.getApplication(), AiShareReport1Activity.class));
        Bank.idle();
        assertTrue(Bank.texts(report), Bank.texts(report).contains("累计答题1道"));
    }
}
