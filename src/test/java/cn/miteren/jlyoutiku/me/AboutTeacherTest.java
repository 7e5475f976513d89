/*
 * Robolectric tests that drive the about and feedback screens, the exclusive-teacher page, the
 * consult page and the participation screens against a stub server. Each test signs in, moves on
 * by tapping views, takes the next started screen through Me.next, and then checks texts, toasts,
 * the clipboard or the server's Store tables. Tests that edit a Store table put it back in a
 * finally block, so later tests see the seeded data.
 */
package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.miteren.cn.activity.AboutZhunTiKuActivity;
import app.miteren.cn.activity.Activity_Suggestion;
import app.miteren.cn.activity.PartTakeDetailActivity;
import app.miteren.cn.page_module.course.activity.ContractTeacherActivity;
import app.miteren.cn.page_module.myself.activity.PartTakeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and feedback; exclusive teacher, consult page and participation. */
@RunWith(RobolectricTestRunner.class)
public class AboutTeacherTest {
    /**
     * Runs once before any test in the class, so the server the helpers reach through Me.store()
     * exists first.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** About shows the version and the server's protocol; feedback needs a title, then is stored with its type. */
    @Test
    public void feedbackIsStored() throws Exception {
        // Me.signIn resets the process and restores this part's own user to its seeded fields. It
        // also stores that user's token and exam choice in SpUtils.
        Me.signIn();
        Me.click(ProfileTest.profileTab(), R.id.myself_setting_top);
        // Me.next throws an AssertionError unless the screen the app last asked to start is
        // SettingActivity.
        Activity settings = Me.next(SettingActivity.class);
        Me.click(settings, R.id.myself_app);
        Activity about = Me.next(AboutZhunTiKuActivity.class);
        AppHost.shot(about, "me-about");
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        // The protocol is loaded as data with a base URL, not from an address, so the check reads
        // the data of the last such load.
        String page = shadowOf((WebView) about.findViewById(R.id.dynamic_protocol)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("用户登录协议"));

        Me.click(about, R.id.suggestion_user);
        Activity feedback = Me.next(Activity_Suggestion.class);
        RadioButton wrongContent = feedback.findViewById(R.id.suggestion_radio3);
        assertEquals("内容纠错", wrongContent.getText().toString());
        // Submitting with an empty title must give only this toast and must not store a record.
        Me.click(feedback, R.id.suggestion_btn_submit);
        assertEquals("意见标题不能为空!", Me.toast());

        ((EditText) feedback.findViewById(R.id.suggestion_et_title)).setText("第3题答案有误");
        ((EditText) feedback.findViewById(R.id.suggestion_et_describe)).setText("应选B");
        // The 内容纠错 button is the choice the stored Type of 2 is checked against below.
        Me.click(wrongContent);
        AppHost.shot(feedback, "me-feedback");
        Me.click(feedback, R.id.suggestion_btn_submit);
        assertEquals("提交成功", Me.toast());
        assertTrue(feedback.isFinishing());
        JsonObject stored = null;
        // Keeps the last row owned by Me.USER, so the newest matching feedback is the one checked.
        for (JsonObject r : Me.store().table("meSuggestions")) if (Me.USER.equals(Store.str(r, Store.OWNER))) stored = r;
        assertEquals("第3题答案有误", Store.str(stored, "Title"));
        assertEquals("应选B", Store.str(stored, "Content"));
        assertEquals(2, Store.num(stored, "Type"));
    }

    /** The profile tab's teacher entry shows the server's teacher; adding copies the WeChat id, and so does the QR code on the teacher card (CodeType 2). */
    @Test
    public void exclusiveTeacherShown() throws Exception {
        // Signs in through AppHost rather than Me.signIn, after a fresh process.
        Me.freshProcess();
        AppHost.signIn();
        Activity main = ProfileTest.profileTab();
        Me.click(main, R.id.myself_teach);
        Activity teacher = Me.next(ZhunShuTeachActivity.class);
        AppHost.shot(teacher, "me-teacher");
        String shown = Me.texts(teacher);
        assertTrue(shown, shown.contains("王老师") && shown.contains("微信号：stub_teacher01") && shown.contains("专属班主任"));
        Me.click(teacher, R.id.add_we_chat_btn);
        // The clipboard is read from the application context, which the copy on the teacher page
        // is expected to reach.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("stub_teacher01", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Edits the first meWechat record in place, so reopening the page loads it as a teacher
        // card. The finally block sets CodeType back to 1.
        JsonObject record = Me.store().table("meWechat").get(0);
        record.addProperty("CodeType", 2);
        try {
            Me.click(main, R.id.myself_teach);
            teacher = Me.next(ZhunShuTeachActivity.class);
            AppHost.shot(teacher, "me-teacher-card");
            assertTrue(Me.texts(teacher).contains("点击二维码复制微信号|立即关注"));
            // Empties the clipboard first, so the next check proves the QR tap copied the id and
            // not the earlier button.
            cm.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
            Me.click(teacher, R.id.qr_code_image);
            assertEquals("stub_teacher01", cm.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            record.addProperty("CodeType", 1);
        }
    }

    /** With no teacher on the server the page says so. */
    @Test
    public void noTeacherIsReported() throws Exception {
        Me.signIn();
        // Copies the rows before clearing them, because clear() empties the very list that is
        // restored later.
        List<JsonObject> saved = new ArrayList<>(Me.store().table("meWechat"));
        Me.store().table("meWechat").clear();
        try {
            // Opened with a plain Intent; with the table empty the page should only toast and show
            // no teacher.
            Activity teacher = Me.open(new Intent(RuntimeEnvironment.getApplication(), ZhunShuTeachActivity.class));
            assertEquals("暂无老师", Me.toast());
            assertTrue(!Me.texts(teacher).contains("王老师"));
        } finally {
            Me.store().table("meWechat").addAll(saved);
        }
    }

    /** The live tab's consult button opens the consult page the exam's configuration names. */
    @Test
    public void consultPageFromExamConfig() throws Exception {
        Me.signIn();
        Activity main = ProfileTest.profileTab();
        // Read after profileTab, once the main screen has stored CCUrl. The consult page must load
        // exactly this address.
        String url = (String) SpUtils.get("CCUrl", "");
        assertTrue(url, url.endsWith("/wap/consult.html"));
        // Switches to the live tab first, so the consult button can be tapped.
        Me.click(main, R.id.main_teacher_live);
        Me.click(main, R.id.ivZiXun_liv);
        Activity consult = Me.next(ContractTeacherActivity.class);
        AppHost.shot(consult, "me-consult");
        assertEquals(url, shadowOf((WebView) consult.findViewById(R.id.activity_contract_teacher_webview)).getLastLoadedUrl());
    }

    /** Participation counts the user's answered questions and answers; the detail lists the question, solved once answered. */
    @Test
    public void participationListsMyQuestions() throws Exception {
        Me.signIn();
        // A question by USER with a reportContent filled in; the detail row is expected to mark it
        // 已解决.
        JsonObject w = new JsonObject();
        w.addProperty("wendaId", "me-9001");
        w.addProperty("userName", Me.USER);
        w.addProperty("wendaContent", "肝素的拮抗药是什么？");
        w.addProperty("createTime", "1733900000000");
        w.addProperty("reportContent", "鱼精蛋白");
        w.addProperty("reportTime", "1733950000000");
        // An answer by USER on question 701, not on w, so it adds to the answers count on its own.
        JsonObject c = new JsonObject();
        c.addProperty("id", "me-9002");
        c.addProperty("wendaId", "701");
        c.addProperty("userName", Me.USER);
        c.addProperty("commentContent", "还有胃溃疡加重");
        c.addProperty("time", 1734000000000L);
        Me.store().table("wenda").add(w);
        Me.store().table("wendaComments").add(c);
        try {
            Me.click(ProfileTest.profileTab(), R.id.rl_myself_partake);
            Activity part = Me.next(PartTakeActivity.class);
            AppHost.shot(part, "me-participation");
            // Each count is 1: one question and one answer by USER were added above.
            assertEquals("1", ((TextView) part.findViewById(R.id.tv_parttake_myask_rot)).getText().toString());
            assertEquals("1", ((TextView) part.findViewById(R.id.tv_parttake_response_rot)).getText().toString());
            Me.click(part, R.id.rl_parttake_myask);
            Activity mine = Me.next(PartTakeDetailActivity.class);
            ListView lv = mine.findViewById(R.id.part_detail_lv);
            AppHost.shot(mine, "me-participation-mine");
            assertEquals(1, lv.getAdapter().getCount());
            // Builds row 0 straight from the adapter, with no recycled view, instead of reading a
            // laid-out child.
            String shown = Me.texts(lv.getAdapter().getView(0, null, lv));
            assertTrue(shown, shown.contains("肝素的拮抗药是什么？") && shown.contains("已解决"));

            // Closes the first detail screen, so the next started screen is taken from the
            // participation page.
            mine.finish();
            Me.click(part, R.id.rl_parttake_response);
            Activity answers = Me.next(PartTakeDetailActivity.class);
            lv = answers.findViewById(R.id.part_detail_lv);
            AppHost.shot(answers, "me-participation-answers");
            shown = Me.texts(lv.getAdapter().getView(0, null, lv));
            // The answers list must show USER's comment and must not contain 常见胃肠道反应.
            assertTrue("only my own answers, each labelled 我: " + shown, shown.contains("还有胃溃疡加重") && !shown.contains("常见胃肠道反应"));
        } finally {
            // Removes the same objects that were added, leaving the tables as seeded.
            Me.store().table("wenda").remove(w);
            Me.store().table("wendaComments").remove(c);
        }
    }
}
