package cn.miteren.jlyoutiku.me;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.SettingZoneActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.myself.activity.ChangUserNeedPositionActivity;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ChangeUserPassWordActivity;
import app.miteren.cn.page_module.myself.activity.MyNoticeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab; edit profile (nickname, school with its yearly limit, password form). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen's profile tab, with the first screens the main screen opens on its own skipped. */
    static Activity profileTab() throws Exception {
        Activity main = Me.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        while (AppHost.nextStarted() != null) {
        }
        View guide = main.findViewById(R.id.main_guide);
        if (guide != null && guide.isShown()) Me.click(guide);
        Me.click(main, R.id.main_myself);
        return main;
    }

    /** The tab shows the signed-in user's profile from the server, stores it, and lists the server's extra tiles. */
    @Test
    public void profileTabShowsServerProfile() throws Exception {
        Me.freshProcess();
        AppHost.signIn();
        Activity main = profileTab();
        assertEquals("测试用户", ((TextView) main.findViewById(R.id.myselef_username)).getText().toString());
        assertEquals("ID：stubuser", ((TextView) main.findViewById(R.id.myselef_userid)).getText().toString());
        assertEquals("测试用户", SpUtils.get("NickName", ""));
        assertEquals(false, SpUtils.get("IsVisitor", true));
        assertEquals(6 + 3, ((RecyclerView) main.findViewById(R.id.my_self_more_service)).getAdapter().getItemCount());
        AppHost.idle(1000);
        AppHost.shot(main, "me-profile-tab");

        Me.click(main, R.id.rl_myself_notice);
        assertEquals(MyNoticeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        Me.click(main, R.id.myself_setting_top);
        Intent settings = AppHost.nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertNotNull("the settings get the loaded profile", settings.getSerializableExtra("userAllInfo"));
        AppHost.shot(Me.open(settings), "me-settings");
    }

    /**
     * With points earned in the last week (the profile's isScorePopup), the 我的 tab opens on a card of the week's points, each entry a row:
     * nine profile fields filled (each saved as the edit screens save it) give nine rows that scroll inside the card, and 知道了 stays on it and closes it.
     */
    @Test
    public void lastWeekPointsShowOnACard() throws Exception {
        Me.signIn();
        String[][] fields = {{"headPic", "http://h/1.jpg"}, {"vocation", "医生"}, {"examTime", "2026-06"}, {"proviceId", "19"}, {"birthday", "1995-05-01"},
                {"workCompany", "协和医院"}, {"graduateSchool", "北京大学医学部"}, {"schoolId", "501"}, {"facultyId", "5011"}};
        rx.Observable.from(fields).concatMap(f -> ApiRequests.getUserInfo486(java.util.Collections.singletonMap(f[0], f[1]))).subscribe();
        AppHost.until(() -> Me.user().has("JfLog") && Me.user().getAsJsonArray("JfLog").size() == 9, 10000);
        Activity main = Me.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (main.findViewById(R.id.main_guide).isShown()) Me.click(main, R.id.main_guide);
        Me.click(main, R.id.main_myself);
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.lwgpdl_recycler_view) != null) d = shown;
        View card = d.getWindow().getDecorView();
        AppHost.shot(card, "me-last-week-points");
        assertTrue(Me.texts(card), Me.texts(card).contains("上周共获得90积分|近7天|90 积分|继续学习可获得更多积分|完善个人资料|10|"));
        RecyclerView rows = d.findViewById(R.id.lwgpdl_recycler_view);
        assertEquals(9, rows.getChildCount());
        AppHost.reveal(rows.getChildAt(8));
        assertTrue(rows.getChildAt(8).getGlobalVisibleRect(new android.graphics.Rect()));
        View ok = AppHost.shownWithText(card, "知道了");
        android.graphics.Rect onCard = new android.graphics.Rect();
        assertTrue(ok.getGlobalVisibleRect(onCard) && onCard.height() == ok.getHeight());
        Me.click(ok);
        assertTrue(!d.isShowing());
    }

    /** A visitor's tab shows 未登录, and the bell asks to sign in instead of opening the inbox. */
    @Test
    public void visitorIsAskedToSignIn() throws Exception {
        Me.signIn().addProperty("IsVisitor", true);
        Activity main = profileTab();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.myselef_username)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        Me.click(main, R.id.rl_myself_notice);
        assertNull(AppHost.nextStarted());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != before && prompt.isShowing());
        AppHost.shot(prompt.getWindow().getDecorView(), "me-visitor-prompt");
        Me.click(AppHost.shownWithText(prompt.getWindow().getDecorView(), "绑定手机"));
        Intent bind = AppHost.nextStarted();
        assertEquals(GetBackPassActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra("type"));
        Me.click(main, R.id.rl_myself_notice);
        Me.click(AppHost.shownWithText(prompt.getWindow().getDecorView(), "关注公众号"));
        // The page it opens answers with the account to follow (the app's name in its configuration).
        String url = shadowOf((android.webkit.WebView) Me.open(AppHost.nextStarted()).findViewById(R.id.course_new_detail_webview)).getLastLoadedUrl();
        byte[] page = Me.fetch(url);
        assertTrue(url, page != null && new String(page, java.nio.charset.StandardCharsets.UTF_8).contains("公众号「题库」"));
    }

    /** Signed out, the bell opens the sign-in screen; once signed in there, the notices open. */
    @Test
    public void bellOpensNoticesAfterSignIn() throws Exception {
        Me.signIn();
        SpUtils.put("username", "");
        SpUtils.put("loginToken", "");
        Activity main = profileTab();
        Me.click(main, R.id.rl_myself_notice);
        Intent login = AppHost.nextStarted();
        Activity pw = Me.open(login);
        ((EditText) pw.findViewById(R.id.login_et_usernum)).setText(Me.USER);
        ((EditText) pw.findViewById(R.id.login_et_userpwd)).setText("me123456");
        Me.click(pw, R.id.login_btn_login);
        AppHost.until(pw::isFinishing, 5000);
        while (AppHost.nextStarted() != null) {
        }
        shadowOf(main).receiveResult(login, shadowOf(pw).getResultCode(), null);
        assertEquals(MyNoticeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** The tab shows the share of the profile that is filled (资料完成度) and its bar until the profile is complete. */
    @Test
    public void completionFollowsFilledFields() throws Exception {
        JsonObject u = Me.signIn();
        Activity main = profileTab();
        assertEquals("30%", ((TextView) main.findViewById(R.id.tvFinishPercent_personalPageActivity)).getText().toString());
        assertTrue(main.findViewById(R.id.relativeEditParent_personalPageActivity).isShown());
        for (String k : new String[]{"HeadPic", "graduateSchool", "vocation", "workCompany", "provinceId"}) u.addProperty(k, "x");
        u.addProperty("birthday", "631152000000");
        u.addProperty("examTime", "1735660800000");
        main = profileTab();
        assertEquals(View.GONE, main.findViewById(R.id.relativeEditParent_personalPageActivity).getVisibility());
        assertTrue(main.findViewById(R.id.ivEditIcon_mySelfFiveFragment).isShown());
    }

    /** The birthday picker's 取消 leaves the birthday unset; its 确定 saves the date shown. */
    @Test
    public void birthdayPickerCancelsOrSaves() throws Exception {
        Me.signIn();
        Activity edit = Me.open(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        Me.click(edit, R.id.birthday_rl);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.shot(picker, "me-birthday-picker");
        Me.click(AppHost.shownWithText(picker, "取消"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && Store.get(Me.user(), "birthday") == null);
        Me.click(edit, R.id.birthday_rl);
        Me.click(AppHost.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String shown = ((TextView) edit.findViewById(R.id.tvBirthdayShow)).getText().toString();
        assertEquals(shown, new java.text.SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(Store.str(Me.user(), "birthday"))));
    }

    /** A new nickname is saved on the server and shown back; an empty one is refused. */
    @Test
    public void nicknameIsSavedAndShownBack() throws Exception {
        Me.signIn();
        Activity main = profileTab();
        Me.click(main, R.id.relativeEditParent_personalPageActivity);
        Activity edit = Me.next(ChangeUserInfoActivity.class);
        assertTrue(Me.texts(edit), Me.texts(edit).contains("小明"));
        AppHost.shot(edit, "me-edit-profile");

        Me.click(edit, R.id.change_nicket);
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.shot(d.getWindow().getDecorView(), "me-nickname-dialog");
        ((EditText) d.findViewById(R.id.chang_user_nickname_input)).setText("  ");
        Me.click(d.findViewById(R.id.chang_user_nickname_ok));
        assertEquals("小明", Store.str(Me.user(), "NickName"));

        Me.click(edit, R.id.change_nicket);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.chang_user_nickname_input)).setText("大明");
        Me.click(d.findViewById(R.id.chang_user_nickname_ok));
        assertEquals("大明", Store.str(Me.user(), "NickName"));
        assertEquals("大明", ((TextView) edit.findViewById(R.id.username_niket)).getText().toString());

        // 性别: a card of 男 / 女 / 暂不透露, the one shown marked; the one tapped is saved and shown, 暂不透露 unsets it
        Me.click(edit, R.id.relativeSex);
        View sex = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.shot(sex, "me-sex-dialog");
        assertTrue(sex.findViewById(R.id.chang_user_sex_man_dui).isShown() && !sex.findViewById(R.id.chang_user_sex_girl_dui).isShown());
        Me.click(AppHost.shownWithText(sex, "女"));
        assertEquals("0", Store.str(Me.user(), "Sex"));
        assertEquals("女", ((TextView) edit.findViewById(R.id.tvSexShow)).getText().toString());
        Me.click(edit, R.id.relativeSex);
        Me.click(AppHost.shownWithText(sex, "暂不透露"));
        assertEquals("", Store.str(Me.user(), "Sex"));
        assertEquals("", ((TextView) edit.findViewById(R.id.tvSexShow)).getText().toString());
    }

    /** A school picked from the server's list is saved; after the yearly number of changes a further one is refused. */
    @Test
    public void schoolChangesAreLimitedPerYear() throws Exception {
        JsonObject u = Me.signIn();
        Activity edit = Me.open(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        for (int i = 0; i < 4; i++) {
            Me.click(edit, R.id.user_university_rl);
            Activity schools = Me.next(ChangUserNeedPositionActivity.class);
            RecyclerView list = schools.findViewById(R.id.chang_default_need_rv);
            assertEquals(3, list.getAdapter().getItemCount());
            if (i == 0) AppHost.shot(schools, "me-schools");
            Me.click(list.getLayoutManager().findViewByPosition(i % 2));
            Dialog d = ShadowDialog.getLatestDialog();
            String prompt = ((TextView) d.findViewById(R.id.submit_dialog_content)).getText().toString();
            if (i == 0) {
                AppHost.shot(d.getWindow().getDecorView(), "me-school-limit-dialog");
                assertTrue("the prompt wraps its content", d.getWindow().getDecorView().getHeight() < edit.getWindow().getDecorView().getHeight() / 2);
            }
            Me.click(d.findViewById(R.id.submit_submit));
            if (i < 3) {
                assertEquals("该信息每年最多修改3次，您还可以修改" + (3 - i) + "次", prompt);
                assertEquals(i % 2 == 0 ? "北京大学医学部" : "南京医科大学", Store.str(u, "schoolName"));
            } else {
                assertEquals("该信息本年度修改次数已用完", prompt);
                assertEquals("北京大学医学部", Store.str(u, "schoolName"));
            }
        }
    }

    /** An avatar picked from the gallery is uploaded, and its address saved as the user's head picture. */
    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        Me.signIn();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity edit = Me.open(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        Me.click(edit, R.id.user_up_header);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.module_find_bottom_dialog_recyclerview);
        AppHost.shot(items, "me-avatar-dialog");
        assertEquals(4, items.getAdapter().getItemCount());
        Me.click(items.getLayoutManager().findViewByPosition(3));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.idle(3000);
        assertEquals("上传头像成功", Me.toast());
        String head = Store.str(Me.user(), "HeadPic");
        assertTrue(head, head.matches("http://.*/wap/head/\\d+\\.jpg"));
        assertNotNull("the address serves the uploaded image", Me.fetch(head));
    }

    /**
     * The occupation picker lists the server's work types after its "not telling" entry; the one dragged to is saved and shown, and
     * earns the 完善个人资料 points. Confirmed before it has any to offer (the server slow to answer), it saves the occupation empty,
     * which earns none. The region (地区, a province's city) then earns the same 10 as one item.
     */
    @Test
    public void occupationIsSaved() throws Exception {
        Me.signIn();
        Activity edit = Me.open(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        synchronized (Me.store()) { // the server lists the work types only once the picker is confirmed
            AppHost.scrollToAndTap(edit.findViewById(R.id.relativeVocation));
            AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chang_selector_ok));
        }
        AppHost.idle(1500);
        assertTrue("saved empty, for no points", Me.user().has("vocation") && Store.get(Me.user(), "JfLog") == null);
        Me.click(edit, R.id.relativeVocation);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("你的职业", ((TextView) d.findViewById(R.id.chang_selector_title)).getText().toString());
        AppHost.shot(d.getWindow().getDecorView(), "me-occupation-dialog");
        nextGroup(d.findViewById(R.id.chang_user_select_zhi1));
        AppHost.tap(d.findViewById(R.id.chang_selector_ok));
        View banner = edit.findViewById(R.id.linearJiFenParent_changeUserInfoActivity);
        for (int i = 0; i < 200 && !banner.isShown(); i++) AppHost.idle(20); // shown for 5 s once the save is answered
        AppHost.shot(edit, "me-points-banner");
        assertTrue(banner.isShown());
        assertEquals("恭喜您获得10积分，快去积分商城兑换商品", ((TextView) edit.findViewById(R.id.tvJiFenContent_changeUserInfoActivity)).getText().toString());
        assertEquals("医生", Store.str(Me.user(), "vocation"));
        assertEquals("医生", ((TextView) edit.findViewById(R.id.vocation_name)).getText().toString());
        assertEquals("10", Store.str(Me.user().getAsJsonArray("JfLog").get(0).getAsJsonObject(), "JiFen"));
        Me.click(edit, R.id.user_zone_rll);
        Activity zone = Me.next(SettingZoneActivity.class);
        Me.click(Me.row(zone.getWindow().getDecorView(), "广东"));
        Me.click(Me.row(zone.getWindow().getDecorView(), "深圳"));
        assertEquals("202", Store.str(Me.user(), "cityId"));
        assertEquals("10", Store.str(Me.user().getAsJsonArray("JfLog").get(1).getAsJsonObject(), "JiFen"));
    }

    /** In the profile-completion dialog's occupation page, saving with a work type that lists no occupations saves none from the type shown before. */
    @Test
    public void emptyWorkTypeSavesNoOccupation() throws Exception {
        Me.signIn();
        JsonObject empty = new JsonObject();
        empty.addProperty("name", "其他行业");
        empty.add("nameList", new com.google.gson.JsonArray());
        Me.store().table("meWorkTypes").add(0, empty);
        try {
            android.support.v4.app.FragmentActivity edit = (android.support.v4.app.FragmentActivity) Me.open(
                    new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
            app.miteren.cn.view.dialog.InfoEditDialog dialog = new app.miteren.cn.view.dialog.InfoEditDialog();
            dialog.setPage(2);
            dialog.show(edit.getSupportFragmentManager(), "info");
            AppHost.idle(2000);
            View page = null;
            for (android.support.v4.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof app.miteren.cn.fragment.InfoEditThreeFragment) page = f.getView();
            }
            nextGroup(page.findViewById(R.id.wheelViewLeft_infoEditThreeFragment));
            AppHost.tap(page.findViewById(R.id.tvSave_infoEditThreeFragment));
            AppHost.idle(1500);
            assertNull(Store.get(Me.user(), "vocation"));
        } finally {
            Me.store().table("meWorkTypes").remove(empty);
        }
    }

    /** Drags a work-type wheel up by one item, as a finger does. */
    private static void nextGroup(WheelView groups) {
        float item = 16 * groups.getResources().getDisplayMetrics().density * 2.3f;
        long t = android.os.SystemClock.uptimeMillis();
        groups.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        groups.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200 - 0.8f * item, 0));
        groups.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200 - 0.8f * item, 0));
        AppHost.idle(300);
        assertEquals(1, groups.getCurrentItem());
    }

    /** With location allowed and only GPS on (the device default), the region screen asks GPS for a fix. */
    @Test
    public void regionLocatesWithGpsOnly() throws Exception {
        Me.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity zone = Me.open(new Intent(RuntimeEnvironment.getApplication(), SettingZoneActivity.class));
        LocationManager lm = (LocationManager) zone.getSystemService(Activity.LOCATION_SERVICE);
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /** The password form refuses empty fields, short passwords and a confirmation that differs. */
    @Test
    public void passwordFormRules() throws Exception {
        Me.signIn();
        Activity edit = Me.open(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        Me.click(edit, R.id.change_user_pass);
        Activity pass = Me.next(ChangeUserPassWordActivity.class);
        AppHost.shot(pass, "me-password-form");
        String[][] cases = {{"", "abcdef", "abcdef", "密码不能为空"}, {"old123", "abc", "abc", "密码不能少于六位"},
                {"old123", "abcdef", "abcdeg", "两次密码输入不一致"}};
        for (String[] c : cases) {
            ((EditText) pass.findViewById(R.id.pre_password_et)).setText(c[0]);
            ((EditText) pass.findViewById(R.id.new_password_et)).setText(c[1]);
            ((EditText) pass.findViewById(R.id.cofirm_new_password_et)).setText(c[2]);
            Me.click(pass, R.id.textview_title_right);
            assertEquals(c[3], Me.toast());
        }
        assertEquals("me123456", Store.str(Me.user(), "Password"));
    }
}
