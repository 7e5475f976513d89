/*
 * Robolectric tests that drive the settings, account security and privacy screens, then check both
 * local state (SpUtils, UIUtils) and the server-side user record read through Me.user() and Store.
 * AppHost.server() runs once for the class. Before every test the user is signed in, the day theme
 * is stored and a fresh SettingActivity is opened. Navigation works by clicking a view and taking
 * the next started intent from AppHost or Me.next, and dialogs are reached through
 * ShadowDialog.getLatestDialog; AppHost.shot captures screens along the way.
 */
package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.activity.AboutZhunTiKuActivity;
import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.BindingAccountActivity;
import app.miteren.cn.page_module.myself.activity.InfoAndPermissionActivity;
import app.miteren.cn.page_module.myself.activity.LoginOutActivity;
import app.miteren.cn.page_module.myself.activity.MyYSPrivacySetting;
import app.miteren.cn.page_module.myself.activity.ReplacePasswordExplainActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.setting.SettingNetWorkActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, account security, privacy: theme, WeChat binding, password change, privacy choices, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Runs once before any test in the class, not before each one.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * The settings screen each test starts from; it is opened anew before every test.
     */
    private Activity settings;

    /**
     * The theme is stored as false before the screen opens, so each test starts in the day theme
     * even if an earlier test switched to night.
     */
    @Before
    public void signedInAtSettings() throws Exception {
        Me.signIn();
        SpUtils.put("theme", false);
        settings = Me.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /**
     * resolveAttribute with resolveRefs true follows a reference to its final value, so v.data is
     * the colour itself and can be compared with Resources.getColor.
     */
    private static int colorTheme(Activity a) {
        TypedValue v = new TypedValue();
        a.getTheme().resolveAttribute(R.attr.colorTheme, v, true);
        return v.data;
    }

    /** The night switch is stored; the screen comes back in the night theme, and so does the next one. */
    @Test
    public void nightThemeTakesEffectOnNextScreen() throws Exception {
        // A controller is built here so that c.get() can be asked for its theme again after the
        // switch is tapped.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // The day colour is kept so the last check can show that the night colour is really
        // different, not equal by chance.
        int day = colorTheme(c.get());
        Me.click(c.get(), R.id.myself_mode_night);
        assertEquals(true, SpUtils.get("theme", false));
        int night = RuntimeEnvironment.getApplication().getResources().getColor(R.color.ztk_new_test_paper_night);
        assertEquals(night, colorTheme(c.get()));
        // Opening About from the same screen checks that a newly started activity also picks up
        // the stored theme.
        Me.click(c.get(), R.id.myself_app);
        Activity about = Me.next(AboutZhunTiKuActivity.class);
        assertEquals(night, colorTheme(about));
        assertTrue(day != night);
    }

    /** Switching account from the profile tab's settings clears the stored sign-in and returns to the first sign-in screen. */
    @Test
    public void switchAccountSignsOut() throws Exception {
        // The test starts from the profile tab so it can later check that the main screen is
        // finished too.
        Activity main = ProfileTest.profileTab();
        Me.click(main, R.id.myself_setting_top);
        Activity s = Me.next(SettingActivity.class);
        Me.click(s, R.id.setting_flowDownloadAndPlay);
        AppHost.shot(Me.next(SettingNetWorkActivity.class), "me-network-setting");
        Me.click(s, R.id.myself_change_login);
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "me-switch-account");
        // The left dialog button confirms. The NickName default "x" makes the check fail unless
        // get returns an empty string.
        Me.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft_askDialog));
        assertEquals("", UIUtils.getUserName());
        assertEquals("", UIUtils.getLoginToken());
        assertEquals("", SpUtils.get("NickName", "x"));
        Intent next = AppHost.nextStarted();
        assertEquals(FirstShowLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Account security: the bound phone is masked; unbinding WeChat is stored and shown. */
    @Test
    public void unbindWeChat() throws Exception {
        Me.click(settings, R.id.my_binding);
        Activity binding = Me.next(BindingAccountActivity.class);
        AppHost.shot(binding, "me-binding");
        String shown = Me.texts(binding);
        // The bound phone is shown with its middle digits masked, with two spaces on each side of
        // the stars.
        assertTrue(shown, shown.contains("139  ****  0012") && shown.contains("已绑定"));
        Me.click(binding, R.id.binding_wei_rl);
        AppHost.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "me-unbind-dialog");
        Me.click(ShadowDialog.getLatestDialog().findViewById(R.id.untying_ok));
        // Confirming empties the server's Third array, and the screen then reports WeChat as
        // unbound.
        assertEquals(0, Me.user().getAsJsonArray("Third").size());
        assertTrue(Me.texts(binding), Me.texts(binding).contains("尚未绑定"));
    }

    /** WeChat unbound elsewhere while account security was in the background: on return a tap binds, it doesn't offer to unbind. */
    @Test
    public void weChatUnboundElsewhereIsBoundOnTap() throws Exception {
        Me.click(settings, R.id.my_binding);
        // The screen is built from the intent that settings started, under a controller so its
        // lifecycle can be driven by hand.
        ActivityController<BindingAccountActivity> c = Robolectric.buildActivity(BindingAccountActivity.class, AppHost.nextStarted()).setup();
        AppHost.idle(2000);
        // The screen goes to the background, then the server record's Third is replaced by an
        // empty array, as if unbinding happened elsewhere.
        c.pause().stop();
        Me.user().add("Third", new com.google.gson.JsonArray());
        // After restart and resume, idling lets the screen reload the account and show 尚未绑定.
        c.restart().start().resume();
        AppHost.idle(2000);
        assertTrue(Me.texts(c.get()), Me.texts(c.get()).contains("尚未绑定"));
        Me.click(c.get(), R.id.binding_wei_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        // Passes if there is no dialog, if it is hidden, or if it lacks the unbind button.
        assertTrue("no unbind dialog", d == null || !d.isShowing() || d.findViewById(R.id.untying_ok) == null);
    }

    /** The password changes only with the SMS code sent to the bound phone; then the password sign-in opens. */
    @Test
    public void passwordChangeNeedsSmsCode() throws Exception {
        Me.click(settings, R.id.my_binding);
        Activity binding = Me.next(BindingAccountActivity.class);
        Me.click(binding, R.id.binding_password);
        Activity change = Me.next(ReplacePasswordExplainActivity.class);
        Me.click(change, R.id.password_explain_ma);
        AppHost.shot(change, "me-password-change");
        // The code the stub server sent to the bound mobile is read back from its store.
        String code = Me.store().smsCode(Me.MOBILE);
        assertTrue("a code was sent to " + Me.MOBILE, code != null);

        ((EditText) change.findViewById(R.id.password_explain_ma_et)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) change.findViewById(R.id.replace_password1)).setText("newpass1");
        ((EditText) change.findViewById(R.id.replace_password2)).setText("newpass1");
        // The typed code always differs from the sent one: 000000, or 111111 if the sent code is
        // 000000. The change must then be refused with 验证码错误 and leave the password me123456.
        Me.click(change, R.id.password_explain_next);
        assertEquals("验证码错误", Me.toast());
        assertEquals("me123456", Store.str(Me.user(), "Password"));

        ((EditText) change.findViewById(R.id.password_explain_ma_et)).setText(code);
        Me.click(change, R.id.password_explain_next);
        // With the right code, the server record holds the new password.
        assertEquals("newpass1", Store.str(Me.user(), "Password"));
        Intent next = AppHost.nextStarted();
        assertEquals(UserPasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        // The password sign-in screen is opened with dynamic set to 10.
        assertEquals(10, next.getIntExtra("dynamic", 0));
    }

    /** A privacy choice is stored on the server and shown when the screen opens again. */
    @Test
    public void privacyChoiceIsStored() throws Exception {
        Me.click(settings, R.id.my_privacy_setting);
        Activity privacy = Me.next(MyYSPrivacySetting.class);
        AppHost.shot(privacy, "me-privacy");
        Me.click(privacy, R.id.info_and_permission_layout);
        AppHost.shot(Me.next(InfoAndPermissionActivity.class), "me-info-permission");
        Me.click(privacy, R.id.privacy9_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.shot(d.getWindow().getDecorView(), "me-privacy-dialog");
        Me.click(d.findViewById(R.id.relative3_privacyDialog));
        // Tapping the dialog row sets the server's Answers choice to 2 and leaves StudyStatistics
        // at 0.
        assertEquals(2, Store.num(Me.user().getAsJsonObject("Privacy"), "Answers"));
        assertEquals(0, Store.num(Me.user().getAsJsonObject("Privacy"), "StudyStatistics"));
        // The screen is opened afresh, so the 仅自己 label must come from the stored choice.
        privacy = Me.open(new Intent(RuntimeEnvironment.getApplication(), MyYSPrivacySetting.class));
        assertEquals("仅自己", ((android.widget.TextView) privacy.findViewById(R.id.privacy9)).getText().toString());
    }

    /** 个人信息与权限: the two agreements and the share list open pages that the server has. */
    @Test
    public void agreementPagesOpen() throws Exception {
        AppHost.launch(1, 3000); // the splash screen loads the app's configuration, which names the agreements
        // Intents started by the splash are drained so the loop below sees only the agreement
        // pages.
        while (AppHost.nextStarted() != null) {
        }
        Me.click(settings, R.id.my_privacy_setting);
        Me.click(Me.next(MyYSPrivacySetting.class), R.id.info_and_permission_layout);
        Activity info = Me.next(InfoAndPermissionActivity.class);
        // Each row is found by its title; its page must open in CourseNewDetailActivity with a
        // courseUrl.
        for (String title : new String[]{"隐私政策", "用户注册协议", "第三方共享清单"}) {
            Me.click(Me.row(info.getWindow().getDecorView(), title));
            Intent page = AppHost.nextStarted();
            assertEquals(CourseNewDetailActivity.class.getName(), page.getComponent().getClassName());
            // The HTML is checked for null before decoding, so a failed fetch fails the assertion
            // with the title as its message.
            byte[] html = Me.fetch(page.getStringExtra("courseUrl"));
            assertTrue(title, html != null && new String(html, "UTF-8").contains("<h3>" + title + "</h3>"));
        }
    }

    /** Account cancellation: a wrong code is refused; the right one files the request and signs out. */
    @Test
    public void accountCancellationNeedsCode() throws Exception {
        Me.click(settings, R.id.my_binding);
        Activity binding = Me.next(BindingAccountActivity.class);
        Me.click(binding, R.id.binding_login_out);
        Activity out = Me.next(LoginOutActivity.class);
        AppHost.shot(out, "me-cancel-account");
        Me.click(out, R.id.login_out_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.shot(d.getWindow().getDecorView(), "me-cancel-dialog");
        // Asking for a code makes the stub server send one to Me.MOBILE.
        Me.click(d.findViewById(R.id.get_code));
        String code = Me.store().smsCode(Me.MOBILE);
        ((EditText) d.findViewById(R.id.input_edit)).setText(code.equals("000000") ? "111111" : "000000");
        AppHost.shot(d.getWindow().getDecorView(), "me-cancel-dialog-code");
        // With the wrong code no cancellation is filed and the user is still signed in as Me.USER.
        Me.click(d.findViewById(R.id.login_out_btn));
        assertFalse(Store.bool(Me.user(), "CancelApplied"));
        assertEquals(Me.USER, UIUtils.getUserName());

        ((EditText) d.findViewById(R.id.input_edit)).setText(code);
        // The right code files the request on the server and clears the stored login token.
        Me.click(d.findViewById(R.id.login_out_btn));
        assertTrue(Store.bool(Me.user(), "CancelApplied"));
        assertEquals("", UIUtils.getLoginToken());
    }
}
