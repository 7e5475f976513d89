/*
 * Robolectric tests of each way into an account: visitor, password, SMS code, newcomer claim,
 * register, WeChat bind, password recovery and a visitor binding a phone. They go through the
 * app's own screens, plus one direct ApiRequests call. Each outcome is checked three ways: the
 * stored prefs (username, loginToken and the visitor flag), the toasts shown, and rows in the
 * store, including which account the stored token maps to. Most flows start from
 * firstScreenWithoutOneTap, which records agreement with one-tap login off, starts the splash and
 * opens the first sign-in screen. New mobile numbers are built from a three-digit prefix and
 * System.nanoTime().
 */
package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.NewPeopleOwnActivity;
import app.miteren.cn.page_module.login.activity.BindUserAccountActivity;
import app.miteren.cn.page_module.login.activity.DynamicLoginActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.login.activity.UserRegisterActivity;
import app.miteren.cn.page_module.myself.activity.UserFillDegreeActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign-in as visitor, by password and by SMS code, newcomer claim, register and bind, recover password / bind phone. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Shared by all tests; tests seed users in it and read back accounts, tokens and sent SMS
     * codes.
     */
    private static Store store;

    @BeforeClass
    public static void server() {
        store = AppHost.server().store;
    }

    private static String user() {
        // An empty string means nobody is signed in; several tests assert on exactly that.
        return (String) SpUtils.get("username", "");
    }

    private static String token() {
        return (String) SpUtils.get("loginToken", "");
    }

    /** The account the server gives for the stored token. */
    private static String serverUser() {
        // Maps the stored loginToken back to an account through the store; this confirms the
        // server, not only the prefs, knows who is signed in. It returns null for an unknown
        // token.
        JsonObject u = store.byToken(token());
        return u == null ? null : u.get("UserName").getAsString();
    }

    private static ActivityController<? extends Activity> firstScreenWithoutOneTap() throws Exception {
        // Must come before the splash starts, because the stored agreement and the one-tap switch
        // decide which screen the splash hands on to.
        Screens.agreed(false);
        Screens.open(Screens.launcher());
        // Gives the splash 2500 ms to start its next screen before Screens.next reads it.
        AppHost.idle(2500);
        ActivityController<? extends Activity> first = Screens.open(Screens.next(FirstShowLoginActivity.class));
        // This toast confirms that one-tap login was really turned off for this run.
        assertEquals("当前移动网络环境不支持一键登录", Screens.toast());
        AppHost.shot(first.get(), "start-first-sign-in");
        return first;
    }

    /** A visitor from the launcher: "try it", the exam choice, the main screen, 我的, settings, 账号绑定, then the prompt's bind button. */
    private static Activity bindPhoneScreenAsVisitor() throws Exception {
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.first_login_try);
        // A visitor sign-in finishes asynchronously; a non-empty username marks that it is done.
        AppHost.until(() -> !user().isEmpty(), 5000);
        // nextOf skips any other screens started in between and stops at the exam choice.
        Screens.chooseExam(Screens.open(Screens.nextOf(SelectExamChoiceActivity.class)).get());
        Activity main = Screens.open(Screens.nextOf(app.miteren.cn.page_module.MainActivity.class)).get();
        AppHost.idle(1500);
        // The guide overlay has to be tapped away before the tabs can take taps.
        Screens.tap(main, R.id.main_guide);
        Screens.tap(main, R.id.main_myself);
        AppHost.idle(1000);
        Screens.tap(main, R.id.myself_setting_top);
        Activity settings = Screens.open(Screens.nextOf(app.miteren.cn.page_module.myself.activity.SettingActivity.class)).get();
        AppHost.shot(settings, "start-settings");
        Screens.tap(settings, R.id.my_binding);
        AppHost.shot(Screens.latestDialog().getWindow().getDecorView(), "start-bind-prompt");
        // The prompt's bind button opens GetBackPassActivity, which serves as the bind-phone page
        // here.
        Screens.tap(Screens.latestDialog(), R.id.btn_perfect);
        Activity a = Screens.open(Screens.next(GetBackPassActivity.class)).get();
        AppHost.shot(a, "start-bind-phone");
        return a;
    }

    /** No one-tap on this device; "try it" signs in a visitor and goes on to the exam choice. */
    @Before
    public void freshProcess() {
        AppHost.freshProcess();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void visitorSignIn() throws Exception {
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.first_login_try);
        AppHost.until(() -> !user().isEmpty(), 5000);
        assertTrue(UIUtils.getIsVisitor());
        // Visitor accounts get names that start with "visitor".
        assertTrue(user().startsWith("visitor"));
        // The prefs and the server must name the same account.
        assertEquals(user(), serverUser());
        Screens.nextOf(SelectExamChoiceActivity.class);
        // The first screen finishes itself once it has routed on to the exam choice.
        assertTrue(first.get().isFinishing());
    }

    /** Other ways -> password; a wrong password is refused, the right one signs in and the first screen routes on. */
    @Test
    public void passwordSignIn() throws Exception {
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.other_login);
        Dialog choice = Screens.latestDialog();
        AppHost.shot(choice.getWindow().getDecorView(), "start-other-login");
        // The password option in the "other ways" dialog.
        Screens.tap(choice, R.id.tvPwd_otherLoginDialog);
        ActivityController<? extends Activity> pw = Screens.open(Screens.next(UserPasswordLoginActivity.class));
        AppHost.shot(pw.get(), "start-password");
        // "Forgot password" opens ReplacePhoneActivity, titled 找回密码; it is finished so the
        // password screen is back on top.
        Screens.tap(pw.get(), R.id.get_back_pass);
        Activity recover = Screens.open(Screens.next(app.miteren.cn.page_module.myself.activity.ReplacePhoneActivity.class)).get();
        AppHost.shot(recover, "start-recover-password");
        assertEquals("找回密码", ((android.widget.TextView) recover.findViewById(R.id.phone_title_tv)).getText().toString());
        recover.finish();
        // The store holds an account "stubuser" whose password is "stub123", as the successful
        // sign-in below shows.
        Screens.type(pw.get(), R.id.login_et_usernum, "stubuser");
        Screens.type(pw.get(), R.id.login_et_userpwd, "wrong1");
        Screens.tap(pw.get(), R.id.login_btn_login);
        // The refusal comes back from the server, so the test waits up to 5000 ms for the toast.
        AppHost.until(() -> "用户名或密码错误".equals(Screens.toast()), 5000);
        assertEquals("用户名或密码错误", Screens.toast());
        assertEquals("", user());
        assertFalse(pw.get().isFinishing());

        // An empty password is checked right after the tap with no wait, so it is refused before
        // any request is made.
        Screens.type(pw.get(), R.id.login_et_userpwd, "");
        Screens.tap(pw.get(), R.id.login_btn_login);
        assertEquals("密码不能为空!", Screens.toast());

        Screens.type(pw.get(), R.id.login_et_userpwd, "stub123");
        Screens.tap(pw.get(), R.id.login_btn_login);
        AppHost.until(() -> pw.get().isFinishing(), 5000);
        assertEquals("stubuser", user());
        assertEquals("stubuser", serverUser());
        assertFalse(UIUtils.getIsVisitor());
        // Pausing and resuming the first screen makes it notice the sign-in and route on to the
        // exam choice.
        first.pause().resume();
        Screens.nextOf(SelectExamChoiceActivity.class);
    }

    /** The API's login call with an account's name and password gets that account's token from the server. */
    @Test
    public void loginCallSignsIn() throws Exception {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("UserName", "stubuser");
        params.put("Password", "stub123");
        Object[] got = new Object[1];
        // Both the result and any error land in the one-element array, which the lambdas can write
        // to; an error there would make the cast below fail the test.
        app.miteren.cn.api.ApiRequests.getLoginInfo(params).subscribe(r -> got[0] = r, e -> got[0] = e);
        AppHost.until(() -> got[0] != null, 5000);
        app.miteren.cn.bean.DynamicLoginData data = ((retrofit2.adapter.rxjava.Result<app.miteren.cn.bean.BaseBean<app.miteren.cn.bean.DynamicLoginData>>) got[0]).response().body().Data;
        assertEquals("stubuser", data.UserName);
        // The token in the response must map back to stubuser in the store.
        assertEquals("stubuser", store.byToken(data.Token).get("UserName").getAsString());
    }

    /** SMS code sign-in of a new number registers it (password field shown, first-login flag 1); a wrong code is refused. */
    @Test
    public void smsCodeSignInRegistersNewNumber() throws Exception {
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.first_yan_zheng_ma);
        ActivityController<? extends Activity> sms = Screens.open(Screens.next(DynamicLoginActivity.class));
        Activity a = sms.get();
        AppHost.shot(a, "start-sms");
        // "137" plus nanoTime mod 1e8, zero-padded to 8 digits, makes 11 digits; for example,
        // 123456789012 gives 56789012 and so "13756789012".
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        // "12345" is too short, so it is refused locally with a format toast before any code is
        // requested.
        Screens.type(a, R.id.dynamic_et_phonenum, "12345");
        Screens.tap(a, R.id.dynamic_tv_getcode);
        assertEquals("手机号格式错误!", Screens.toast());

        Screens.type(a, R.id.dynamic_et_phonenum, mobile);
        Screens.tap(a, R.id.dynamic_tv_getcode);
        // The store records the code it sent to each number; the test waits for it to appear.
        AppHost.until(() -> store.smsCode(mobile) != null, 5000);
        String code = store.smsCode(mobile);
        assertNotNull(code);
        // The password field appears only for a number that has no account yet.
        assertEquals(View.VISIBLE, a.findViewById(R.id.dynamic_et_password).getVisibility());
        String counting = ((android.widget.TextView) a.findViewById(R.id.dynamic_tv_getcode)).getText().toString();
        // While counting down, the get-code button shows digits followed by "s".
        assertTrue(counting, counting.matches("\\d+s"));

        // Picks a wrong code that can never equal the real one, whatever code was sent.
        Screens.type(a, R.id.dynamic_et_verifycode, code.equals("000000") ? "111111" : "000000");
        Screens.type(a, R.id.dynamic_et_password, "pw9876");
        Screens.tap(a, R.id.dynamic_btn_reg);
        AppHost.until(() -> "验证码错误或已失效".equals(Screens.toast()), 5000);
        assertEquals("", user());

        Screens.type(a, R.id.dynamic_et_verifycode, code);
        Screens.tap(a, R.id.dynamic_btn_reg);
        AppHost.until(() -> a.isFinishing(), 5000);
        assertEquals(mobile, user());
        assertEquals(mobile, serverUser());
        // A first login through SMS registration sets the first-login flag to 1.
        assertEquals(1, SpUtils.get(AppConstants.isFirstLoginKey, 0));
        // The password typed during SMS sign-in is stored on the new account's row, found by its
        // Mobile.
        assertEquals("pw9876", store.find("users", "Mobile", mobile).get("Password").getAsString());
    }

    /** The newcomer page of deep link 6/0 checks the phone and the code before claiming. */
    @Test
    public void newcomerClaimChecksPhoneAndCode() throws Exception {
        // Deep link type "6" with "0" opens the newcomer claim page.
        UIUtils.startType(RuntimeEnvironment.getApplication(), "", "6", "0", "", "", "", false);
        Activity a = Screens.open(Screens.next(NewPeopleOwnActivity.class)).get();
        AppHost.shot(a, "start-newcomer");
        // Each tap stops at the first failing check, in order: empty phone, then bad format, then
        // missing code.
        Screens.type(a, R.id.et_phone_acNewPeople, "");
        Screens.tap(a, R.id.tv_get_acNewPeople);
        assertEquals("手机号不能为空!", Screens.toast());
        Screens.type(a, R.id.et_phone_acNewPeople, "1380000");
        Screens.tap(a, R.id.tv_get_acNewPeople);
        assertEquals("手机号格式错误!", Screens.toast());
        Screens.type(a, R.id.et_phone_acNewPeople, "13800000000");
        Screens.tap(a, R.id.tv_get_acNewPeople);
        assertEquals("验证码不能为空", Screens.toast());
    }

    /** The first screen's register button: a new number with code and password becomes an account that can sign in by password. */
    @Test
    public void registerThenPasswordSignIn() throws Exception {
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.first_login_register);
        Activity reg = Screens.open(Screens.next(UserRegisterActivity.class)).get();
        AppHost.shot(reg, "start-register");
        String mobile = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        Screens.type(reg, R.id.dynamic_et_phonenum, mobile);
        Screens.tap(reg, R.id.dynamic_tv_getcode);
        AppHost.until(() -> store.smsCode(mobile) != null, 5000);
        Screens.type(reg, R.id.dynamic_et_verifycode, store.smsCode(mobile));
        // A valid code with an empty password is still refused locally.
        Screens.type(reg, R.id.dynamic_et_password, "");
        Screens.tap(reg, R.id.register_btn_reg);
        assertEquals("密码不能为空", Screens.toast());
        Screens.type(reg, R.id.dynamic_et_password, "reg123");
        Screens.tap(reg, R.id.register_btn_reg);
        AppHost.until(() -> reg.isFinishing(), 5000);
        assertEquals(mobile, user());

        // Clears the stored name; the check below uses serverUser, so it depends only on the token
        // this new sign-in stores.
        SpUtils.put("username", "");
        Activity pw = Screens.open(new android.content.Intent(RuntimeEnvironment.getApplication(), UserPasswordLoginActivity.class)).get();
        Screens.type(pw, R.id.login_et_usernum, mobile);
        Screens.type(pw, R.id.login_et_userpwd, "reg123");
        Screens.tap(pw, R.id.login_btn_login);
        AppHost.until(() -> pw.isFinishing(), 5000);
        assertEquals(mobile, serverUser());
    }

    /** WeChat sign-in of an unbound account goes to register, then "bind existing account" binds it to stubuser. */
    @Test
    public void weChatAccountBoundToExistingAccount() throws Exception {
        String who = "bind" + System.nanoTime();
        // Sets the WeChat identity that authorisation reports; the bound third-party account is
        // expected as "stub-weixin-openid-" plus this value.
        com.umeng.socialize.UMShareAPI.setAuthUserForTest(who);
        ActivityController<? extends Activity> first = firstScreenWithoutOneTap();
        Screens.tap(first.get(), R.id.first_wx_login);
        AppHost.idle(1500);
        // An unbound WeChat account lands on the register screen, which then offers the bind
        // button.
        Activity reg = Screens.open(Screens.nextOf(UserRegisterActivity.class)).get();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.bind_user_account).getVisibility());
        Screens.tap(reg, R.id.bind_user_account);
        Activity bind = Screens.open(Screens.next(BindUserAccountActivity.class)).get();
        AppHost.shot(bind, "start-bind-account");
        Screens.type(bind, R.id.activity_bind_user_username, "stubuser");
        // A wrong password for stubuser leaves nobody signed in.
        Screens.type(bind, R.id.activity_bind_user_password, "stub000");
        Screens.tap(bind, R.id.activity_bind_user_button);
        AppHost.until(() -> "用户名或密码错误".equals(Screens.toast()), 5000);
        assertEquals("", user());
        Screens.type(bind, R.id.activity_bind_user_password, "stub123");
        Screens.tap(bind, R.id.activity_bind_user_button);
        AppHost.until(() -> bind.isFinishing(), 5000);
        assertEquals("stubuser", serverUser());
        boolean bound = false;
        // ORs over every Third entry, so binding passes wherever the new openid appears in the
        // array.
        for (JsonElement t : store.find("users", "UserName", "stubuser").getAsJsonArray("Third")) {
            bound |= t.getAsJsonObject().get("ThAccount").getAsString().equals("stub-weixin-openid-" + who);
        }
        assertTrue(bound);
    }

    /** "forgot password" on a visitor's bind-phone page: code to the account's mobile, new password, then it signs in with it. */
    @Test
    public void recoverPassword() throws Exception {
        Activity a = bindPhoneScreenAsVisitor();
        String mobile = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        // Seeds an account that has a mobile number and an old password, for recovery to change.
        JsonObject u = new JsonObject();
        u.addProperty("UserName", "forgetful" + mobile);
        u.addProperty("Mobile", mobile);
        u.addProperty("Password", "old111");
        store.table("users").add(u);

        // Switches the page from binding to password recovery.
        Screens.tap(a, R.id.getback_getback);
        Screens.type(a, R.id.getback_et_phonenum, "13999999998");
        Screens.tap(a, R.id.getback_tv_getcode);
        // A number with no account is refused with 该手机号未注册 and no code is sent.
        AppHost.until(() -> "该手机号未注册".equals(Screens.toast()), 5000);
        Screens.type(a, R.id.getback_et_phonenum, mobile);
        Screens.tap(a, R.id.getback_tv_getcode);
        AppHost.until(() -> store.smsCode(mobile) != null, 5000);
        assertEquals("短信已发送，请注意查收", Screens.toast());
        Screens.type(a, R.id.getback_et_verifycode, store.smsCode(mobile));
        Screens.type(a, R.id.getback_newpass_et, "new222");
        Screens.tap(a, R.id.getback_confirm);
        AppHost.until(() -> a.isFinishing(), 5000);
        // Reads u itself, so the check relies on the store updating the very object that was
        // added.
        assertEquals("new222", u.get("Password").getAsString());

        Activity pw = Screens.open(new android.content.Intent(RuntimeEnvironment.getApplication(), UserPasswordLoginActivity.class)).get();
        Screens.type(pw, R.id.login_et_usernum, mobile);
        Screens.type(pw, R.id.login_et_userpwd, "new222");
        Screens.tap(pw, R.id.login_btn_login);
        AppHost.until(() -> pw.isFinishing(), 5000);
        // Signing in by mobile with the new password resolves to the account name, not the number.
        assertEquals("forgetful" + mobile, serverUser());
    }

    /** A visitor binds a phone (settings → 账号绑定): the visitor becomes that account, then picks a degree. */
    @Test
    public void visitorBindsPhone() throws Exception {
        Activity a = bindPhoneScreenAsVisitor();
        // Kept so the test can show that binding keeps the visitor's account name rather than
        // creating a new account.
        String visitor = user();
        String mobile = "134" + String.format("%08d", System.nanoTime() % 100000000L);
        Screens.type(a, R.id.getback_et_phonenum, mobile);
        Screens.tap(a, R.id.getback_tv_getcode);
        AppHost.until(() -> store.smsCode(mobile) != null, 5000);
        AppHost.shot(a, "start-bind-phone-countdown");
        Screens.type(a, R.id.getback_et_verifycode, store.smsCode(mobile));
        Screens.type(a, R.id.getback_newpass_et, "bind333");
        Screens.tap(a, R.id.getback_confirm);
        AppHost.until(() -> a.isFinishing(), 5000);
        // The visitor flag is cleared once a phone is bound.
        assertFalse(UIUtils.getIsVisitor());
        assertEquals(visitor, user());
        JsonObject acc = store.find("users", "UserName", visitor);
        // The bound number is stored on the visitor's own row.
        assertEquals(mobile, acc.get("Mobile").getAsString());
        assertEquals(visitor, serverUser());

        // the degree screen that follows asks for a choice first, then saves the tapped degree.
        Activity degree = Screens.open(Screens.nextOf(UserFillDegreeActivity.class)).get();
        AppHost.idle(1000);
        AppHost.shot(degree, "start-degree");
        android.support.v7.widget.RecyclerView list = degree.findViewById(R.id.user_fill_check_recycleview);
        // One degree row per entry in the educations table.
        assertEquals(store.table("educations").size(), list.getAdapter().getItemCount());
        Screens.tap(degree, R.id.user_fill_turn_to_study);
        // Going on without a choice is refused with a toast.
        assertEquals("请先选择学历...", Screens.toast());
        Screens.tap(Screens.row(list, 1));
        // After a degree is chosen, the skip button is hidden.
        assertEquals(View.GONE, degree.findViewById(R.id.user_fill_skip).getVisibility());
        AppHost.shot(degree, "start-degree-chosen");
        Screens.tap(degree, R.id.user_fill_turn_to_study);
        AppHost.until(degree::isFinishing, 5000);
        // The saved Education is the Id of the second educations row, the one tapped.
        assertEquals(store.table("educations").get(1).get("Id").getAsInt(), store.find("users", "UserName", visitor).get("Education").getAsInt());
    }
}
