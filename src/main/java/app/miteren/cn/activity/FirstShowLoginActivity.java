/*
 * Runs the first login screen, which offers carrier one-key login through JVerificationInterface
 * and falls back to SMS, password, register, trial and third-party login. When AppUtils reports
 * that the privacy agreement is still pending, the agreement dialog comes first and its onAgree
 * callback initializes the push, live, IM, ad, statistics and network SDKs before starting one-key
 * login; otherwise one-key login starts at once. One-key login is a chain of asynchronous
 * callbacks (init, availability check, preLogin, custom auth page, loginAuth), and every failing
 * step ends in hideLoadingAndNotify. OneTapLoginPresenter performs the actual logins and calls
 * back through ThirdLoginView, whose third-party results go to AutoBindActivity or
 * UserRegisterActivity. The fields loginType, visitLoginType and preLoginSuccess are shared
 * between the button handlers, the SDK callbacks and those presenter callbacks.
 */
package app.miteren.cn.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.NetworkUtil.AdSdkHolder;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkMonitor;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.ThirdLoginContract;
import app.miteren.cn.page_module.login.activity.DynamicLoginActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.login.activity.UserRegisterActivity;
import app.miteren.cn.page_module.login.presenter.OneTapLoginPresenter;
import app.miteren.cn.service.InstantSDKService;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EnterView;
import app.miteren.cn.view.OtherLoginDialog;
import app.miteren.cn.view.PrivacyProtocolDialog;

import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.baidu.mobstat.StatService;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view of ThirdLoginContract, so the presenter reports progress through
 * finishThisActivity, onDynamicLogin, onLoginDone, onThirdInfoReceived and leagueThirdLogin, and
 * receives activity results it should handle from onActivityResult.
 */
public class FirstShowLoginActivity extends BaseAbstractActivity implements ThirdLoginContract.ThirdLoginView {

    // Tencent IM SDKAppID
    private static final int TIM_SDK_APP_ID = 0;

    /**
     * Has its images hidden when a white background is requested, and is set to GONE whenever
     * one-key login cannot be shown.
     */
    EnterView enterView;
    /**
     * Made visible only when DebugLog.logLevel is exactly 1, the same condition that adds the
     * extra button to the one-key auth page.
     */
    TextView huaweiTextView;
    /**
     * Kept so that onDestroy can unregister this exact observable from the
     * "FirstShowLoginActivity" RxBus channel.
     */
    private Observable<Integer> subscription;

    /**
     * Filled from DynamicLoginData.UserName when the presenter reports a dynamic login.
     */
    public String userName = "";

    private OneTapLoginPresenter loginPresenter;

    /**
     * Holds a single permission, requested with request code 101 by checkStoragePermission and by
     * the permission dialog.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set to 1 before opening the SMS, password or register screens and to 2 before the trial
     * quickLogin.
     */
    private int loginType;
    /**
     * Labels the third-party channel in use ("QQ", "微信" or "华为") and is forwarded as the
     * visitLoginType extra to AutoBindActivity or UserRegisterActivity.
     */
    private String visitLoginType;
    /**
     * Comes from the "isNeedWhite" intent extra; when it is true, initUiAndListener hides the
     * images of enterView.
     */
    private boolean needWhiteBackground = true;

    /**
     * Shown while the privacy agreement is pending; its onAgree callback is the only path here
     * that initializes the third-party SDKs.
     */
    private PrivacyProtocolDialog agreementDialog;


    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {
        // A missing extra counts as true, so callers must pass false explicitly to keep the images
        // of enterView.
        needWhiteBackground = getIntent().getBooleanExtra("isNeedWhite", true);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_first_show_login_activtiy;
    }

    private int loginStep = 1;
    /**
     * True only while the custom one-key auth page is open, from preLogin code 7000 until
     * hideLoadingAndNotify resets it; onThirdInfoReceived checks it to decide whether that page
     * must be dismissed first.
     */
    private boolean preLoginSuccess = false;
    /**
     * Offers the same four choices as RxBus codes 1 to 4, and each callback dismisses the dialog
     * after acting.
     */
    private OtherLoginDialog thirdLoginDialog;

    @Override
    public void initUiAndListener() {
        SysApplication.createTrustAllClient();

        // Default true here means the images are hidden unless the starter opted out.
        if (needWhiteBackground) {
            enterView.hideImages();
        }
        // Integer events on this channel drive the screen: 0 finishes it, 1 starts trial login, 2
        // opens SMS login, 3 opens password login and 4 starts QQ login; any other value is
        // ignored.
        subscription = RxBus.getInstance().observe("FirstShowLoginActivity", Integer.class);
        // Observing on the main thread is required because the handlers call finish and
        // startActivity.
        subscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer loginEvent) {
                        switch (loginEvent) {
                            case 0:
                                finish();
                                break;
                            case 1:
                                loginType = 2;
                                loginPresenter.quickLogin(null);
                                break;
                            case 2:
                                loginType = 1;
                                startActivity(new Intent(UIUtils.getContext(), DynamicLoginActivity.class));
                                break;
                            case 3:
                                loginType = 1;
                                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                                startActivity(intent);
                                break;
                            case 4:
                                visitLoginType = "QQ";
                                loginPresenter.requestThirdData(SHARE_MEDIA.QQ);
                                break;
                            default:
                                break;
                        }
                    }
                });

        // With the agreement already accepted, one-key login starts now; otherwise onAgree starts
        // it later. In the else branch hideLoadingAndNotify(true) shows no toast, because its
        // toast also needs the agreement to be accepted: true && !true gives false.
        if (!AppUtils.isNeedShowXieYiDialog()) {
            initOneKeyLogin();
        } else {
            hideLoadingAndNotify(true);
        }


        thirdLoginDialog = new OtherLoginDialog(this);
        thirdLoginDialog.setCallback(new OtherLoginDialog.OtherLoginCallback() {
            @Override
            public void onTrialLogin() {
                loginType = 2;
                loginPresenter.quickLogin(null);
                thirdLoginDialog.dismiss();
            }

            @Override
            public void onSmsLogin() {
                loginType = 1;
                startActivity(new Intent(UIUtils.getContext(), DynamicLoginActivity.class));
                thirdLoginDialog.dismiss();
            }

            @Override
            public void onPasswordLogin() {
                loginType = 1;
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivity(intent);
                thirdLoginDialog.dismiss();
            }

            @Override
            public void onQqLogin() {
                loginPresenter.requestThirdData(SHARE_MEDIA.QQ);
                visitLoginType = "QQ";
                thirdLoginDialog.dismiss();
            }
        });

        // Consent gates SDK startup: everything in onAgree runs only after the user accepts, and
        // one-key login is started only after push and the other SDKs are initialized.
        agreementDialog = new PrivacyProtocolDialog(this);
        agreementDialog.setListener(new PrivacyProtocolDialog.PrivacyAgreeListener() {
            @Override
            public void onAgree() {
                DebugLog.logInfo("\u6388\u6b0a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                // Push is initialized here rather than at app start, so it begins only after
                // consent.
                JPushInterface.setDebugMode(true);
                JPushInterface.init(UIUtils.getContext());

                // The channel name is read from the manifest meta-data entry and reused as the
                // push channel.
                String channelStr = AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL");
                JPushInterface.setChannel(FirstShowLoginActivity.this, channelStr);
                InstantSDKService.launch(FirstShowLoginActivity.this);


                // The engine is initialized only when no instance exists yet, so a second accept
                // does not initialize it twice.
                if (DWLiveEngine.getInstance() == null) {
                    DWLiveEngine.init(SysApplication.getInstance());
                }

                TIMManager.getInstance().init(UIUtils.getContext(), new TIMSdkConfig(TIM_SDK_APP_ID));

                AdSdkHolder.init(FirstShowLoginActivity.this);

                UIUtils.getUMInit(FirstShowLoginActivity.this);

                // The statistics key comes from shared preferences and falls back to an empty
                // string when none was stored.
                String BAIDU_KEY = (String) SpUtils.get(UIUtils.getContext(), "BaiduAppID", "");
                StatService.setAppKey(BAIDU_KEY);

                TrackingEvents.reset();

                // This is the deferred counterpart of the initOneKeyLogin call made in
                // initUiAndListener when no agreement was pending.
                initOneKeyLogin();
                NetworkMonitor.getInstance().init(getApplication());

                SysApplication.initStorage();
                SysApplication.startDrmServer();
            }
        });


        // Callbacks registered above dereference loginPresenter only when they fire, so they
        // depend on this assignment having run by then.
        loginPresenter = new OneTapLoginPresenter(this);
        // The client is prepared for every nonzero log level, but the visible buttons appear only
        // at level 1.
        if (DebugLog.logLevel != 0) {
            loginPresenter.initHuaWeiClient();
        }

        if (DebugLog.logLevel == 1) {
            huaweiTextView.setVisibility(View.VISIBLE);
        }

        // Shown last, after its listener is attached, so an immediate accept already reaches
        // onAgree.
        if (AppUtils.isNeedShowXieYiDialog()) {
            agreementDialog.show();
        }
    }

    /**
     * Runs one-key login as a chain of callbacks: init must report 8000, checkVerifyEnable must
     * return true, preLogin must report 7000, and then the custom auth page is built and loginAuth
     * is started. Every failing step calls hideLoadingAndNotify(true). It is called from
     * initUiAndListener, onAgree and permissionSuccess.
     */
    private void initOneKeyLogin() {
        // The loading indicator is cleared either by hideLoading in the preLogin callback or by
        // hideLoadingAndNotify on any failure.
        showLoading();
        JVerificationInterface.setDebugMode(DebugLog.isDebuggable());
        JVerificationInterface.init(UIUtils.getContext(), 8000, new RequestCallback() {
            @Override
            public void onResult(int i, Object s) {
                handleResult(i, (String) s);
            }

            public void handleResult(int code, String result) {
                // Only result code 8000 continues; any other init code falls through to the toast
                // path.
                if (code == 8000) {
                    // A false result means one-key login cannot be used on the current network, so
                    // the toast is shown without calling preLogin.
                    boolean verifyEnable = JVerificationInterface.checkVerifyEnable(FirstShowLoginActivity.this);
                    if (verifyEnable) {

                        JVerificationInterface.preLogin(FirstShowLoginActivity.this, 8000, new PreLoginListener() {
                            @Override
                            public void onResult(int code, String result) {
                                // Loading is hidden before branching, because both outcomes either
                                // show the auth page or call hideLoadingAndNotify.
                                hideLoading();
                                // Only code 7000 builds the auth page; every other preLogin code
                                // goes to hideLoadingAndNotify(true).
                                if (code == 7000) {
                                    preLoginSuccess = true;
                                    // The background image spans the full width at its natural
                                    // height.
                                    ImageView imageView = new ImageView(FirstShowLoginActivity.this);
                                    imageView.setImageResource(R.mipmap.first_login_bg);
                                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                    // The launcher icon sits inside a 1 dp padded frame, 80 by 80
                                    // dp, centered horizontally and 104 dp from the top.
                                    ImageView image = new ImageView(FirstShowLoginActivity.this);
                                    image.setImageResource(R.mipmap.ic_launcher);
                                    image.setBackgroundResource(R.mipmap.icon_logo_out);
                                    image.setPadding(UIUtils.dip2px(1), UIUtils.dip2px(1), UIUtils.dip2px(1), UIUtils.dip2px(1));
                                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(80), UIUtils.dip2px(80));
                                    imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    imageParams.setMargins(0, UIUtils.dip2px(104), 0, 0);
                                    image.setLayoutParams(imageParams);

                                    // Container for the WeChat button: the 290 by 43 dp button is
                                    // centered inside a 290 by 50 dp layout, and the "new user
                                    // gift" badge is aligned to its end edge. The extra 7 dp of
                                    // container height lets the badge overlap above the button.
                                    RelativeLayout layout = new RelativeLayout(FirstShowLoginActivity.this);
                                    TextView loginWxButton = new TextView(FirstShowLoginActivity.this);
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_wx_black);//得到图片
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    loginWxButton.setCompoundDrawablePadding(UIUtils.dip2px(7));
                                    loginWxButton.setCompoundDrawables(drawable, null, null, null); // 把drawable那个反回来的图标放 在左边
                                    loginWxButton.setBackgroundResource(R.drawable.item_new_version_default2);
                                    loginWxButton.setText("微信登录");
                                    loginWxButton.setTextColor(Color.parseColor("#333333"));
                                    loginWxButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    loginWxButton.setGravity(Gravity.CENTER_VERTICAL);
                                    // The 97 dp left padding pushes the left icon and the text
                                    // toward the middle of the 290 dp wide button.
                                    loginWxButton.setPadding(UIUtils.dip2px(97), 0, 0, 0);
                                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.dip2px(290), UIUtils.dip2px(43));
                                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                    loginWxButton.setLayoutParams(layoutParams1);
                                    layout.addView(loginWxButton);


                                    TextView textView1 = new TextView(FirstShowLoginActivity.this);
                                    textView1.setBackground(ContextCompat.getDrawable(FirstShowLoginActivity.this, R.drawable.vip_answer_remind_dialog_btn_tag_shape));
                                    textView1.setPadding(UIUtils.dip2px(7), UIUtils.dip2px(2), UIUtils.dip2px(5), UIUtils.dip2px(2));
                                    textView1.setText("领新人礼包");
                                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                    textView1.setTextColor(Color.parseColor("#FFFFFF"));
                                    textView1.setGravity(Gravity.CENTER);
                                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                                    textView1.setLayoutParams(layoutParams3);
                                    layout.addView(textView1);

                                    // Places the WeChat container 95 dp above the bottom of the
                                    // auth page, below the carrier login button.
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(290), UIUtils.dip2px(50));
                                    layoutParams.setMargins(0, 0, 0, UIUtils.dip2px(95));
                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    layout.setLayoutParams(layoutParams);

                                    // Placed 207 dp above the bottom and added to the page only
                                    // when DebugLog.logLevel is 1.
                                    TextView huaweiButton = new TextView(FirstShowLoginActivity.this);

                                    huaweiButton.setBackgroundResource(R.drawable.item_new_version_default2);
                                    huaweiButton.setText("华为登录");
                                    huaweiButton.setTextColor(Color.parseColor("#333333"));
                                    huaweiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    huaweiButton.setGravity(Gravity.CENTER);
                                    RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(UIUtils.dip2px(290), UIUtils.dip2px(43));
                                    params6.setMargins(0, 0, 0, UIUtils.dip2px(207));
                                    params6.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    huaweiButton.setLayoutParams(params6);


                                    // "Other login methods" link 58 dp above the bottom; its click
                                    // opens OtherLoginDialogActivity on top of the auth page.
                                    TextView loginButton = new TextView(FirstShowLoginActivity.this);
                                    loginButton.setText("其他登录方式");
                                    loginButton.setTextColor(Color.parseColor("#4B538A"));
                                    loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    loginButton.setPadding(UIUtils.dip2px(13), UIUtils.dip2px(13), UIUtils.dip2px(13), UIUtils.dip2px(13));
                                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams2.setMargins(0, 0, 0, UIUtils.dip2px(58));
                                    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    loginButton.setLayoutParams(layoutParams2);


                                    // The hint text moves up when the extra button is present:
                                    // that button is 43 dp tall and sits 207 dp from the bottom,
                                    // so its top edge is at 250 dp, and 263 dp keeps the hint
                                    // above it; without the button the hint uses 207 dp.
                                    TextView textView = new TextView(FirstShowLoginActivity.this);
                                    textView.setText("新用户登录自动创建账号");
                                    textView.setTextColor(Color.parseColor("#B9BACB"));
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                    textView.setGravity(Gravity.CENTER);
                                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    if (DebugLog.logLevel == 1) {
                                        layoutParams4.setMargins(0, 0, 0, UIUtils.dip2px(263));
                                    } else {
                                        layoutParams4.setMargins(0, 0, 0, UIUtils.dip2px(207));
                                    }
                                    layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                    textView.setLayoutParams(layoutParams4);

                                    // The agreement and privacy URLs come from shared preferences,
                                    // and the same keys are passed again below through
                                    // setAppPrivacyOne and setAppPrivacyTwo.
                                    PrivacyBean privacyBean1 = new PrivacyBean("、注册协议", (String) SpUtils.get(AppConstants.registrationAgreementUrlKey, ""), "");
                                    PrivacyBean privacyBean2 = new PrivacyBean("、隐私政策", (String) SpUtils.get(AppConstants.privacyProtocolUrlKey, ""), "");

                                    List<PrivacyBean> beanList = new ArrayList<>();
                                    beanList.add(privacyBean1);
                                    beanList.add(privacyBean2);
                                    // Sizes and offsets on this builder are in dp, as the logo
                                    // height comment notes. setPrivacyState(false) starts with the
                                    // checkbox unchecked, so pressing login shows the centered
                                    // hint toast until the user ticks it.
                                    JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                                            .setNavHidden(true)
                                            .setLogBtnBottomOffsetY(151)
                                            .setNeedStartAnim(false)


                                            .setVirtualButtonTransparent(true)
                                            .setStatusBarHidden(true)

                                            .setLogoHeight(80)//单位dp
                                            .setLogoWidth(80)
                                            .setLogoHidden(true)

                                            .setNumFieldOffsetY(204)
                                            .setNumberColor(0xFF222222)
                                            .setNumberSize(21)

                                            .setLogBtnImgPath("item_new_version_check")
                                            .setLogBtnTextSize(16)
                                            .setLogBtnWidth(290)
                                            .setLogBtnHeight(43)

                                            .setSloganHidden(false)
                                            .setSloganTextColor(0xFF4B538A)
                                            .setSloganTextSize(11)
                                            .setSloganOffsetY(239)
                                            .enableHintToast(true, CustomToast.makeCenteredToast("请先勾选同意 运营商统一认证服务条款、注册协议、隐私政策"))

                                            .setAppPrivacyColor(0xFFB9BACB, 0xFF4B538A)
                                            .setPrivacyState(false)


                                            .setAppPrivacyNavTitle1("注册协议")
                                            .setAppPrivacyNavTitle2("隐私政策")
                                            .setPrivacyNameAndUrlBeanList(beanList)
                                            .setPrivacyTextCenterGravity(true)

                                            .setAppPrivacyOne("、注册协议", (String) SpUtils.get(AppConstants.registrationAgreementUrlKey, ""))
                                            .setAppPrivacyTwo("、隐私政策", (String) SpUtils.get(AppConstants.privacyProtocolUrlKey, ""))

                                            .setUncheckedImgPath("icon_xieyi_check_none")
                                            .setCheckedImgPath("icon_xieyi_check_yes")
                                            .setPrivacyCheckboxSize(25)
                                            .setPrivacyCheckboxInCenter(false)
                                            .setPrivacyText("我已阅读并同意", "")
                                            .addCustomView(textView, false, null)
                                            .addCustomView(imageView, false, null)
                                            .addCustomView(image, false, null)
                                            .addCustomView(layout, false, new JVerifyUIClickCallback() {
                                                // The third-party result returns through
                                                // onThirdInfoReceived while preLoginSuccess is still
                                                // true, so the auth page is dismissed before moving
                                                // on.
                                                @Override
                                                public void onClicked(Context context, View view) {
                                                    loginPresenter.requestThirdData(SHARE_MEDIA.WEIXIN);
                                                    visitLoginType = "微信";
                                                }
                                            })
                                            .addCustomView(loginButton, false, new JVerifyUIClickCallback() {
                                                @Override
                                                public void onClicked(Context context, View view) {
                                                    startActivity(new Intent(FirstShowLoginActivity.this, OtherLoginDialogActivity.class));
                                                }
                                            });

                                    // Same level check as the hint offset above, so the hint and
                                    // this button stay in step.
                                    if (DebugLog.logLevel == 1) {
                                        // 添加华为登录
                                        builder.addCustomView(huaweiButton, false, new JVerifyUIClickCallback() {
                                            @Override
                                            public void onClicked(Context context, View view) {
                                                loginPresenter.signIn();
                                                visitLoginType = "华为";
                                            }
                                        });
                                    }

                                    // The config must be set before loginAuth, because it is
                                    // applied when the auth page opens.
                                    JVerifyUIConfig config = builder.build();
                                    JVerificationInterface.setCustomUIWithConfig(config);

                                    LoginSettings loginSettings = new LoginSettings();


                                    // Turning off auto finish keeps the auth page open after the
                                    // token arrives; onThirdInfoReceived closes it with
                                    // dismissLoginAuthActivity.
                                    loginSettings.setAutoFinish(false);
                                    // Waits up to 15000 ms for loginAuth.
                                    loginSettings.setTimeout(15000);


                                    loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
                                        @Override
                                        public void onEvent(int cmd, String msg) {
                                            // On event code 1 this activity finishes only if no
                                            // user name is stored, so a logged-in user stays here.
                                            if (cmd == 1) {
                                                boolean userName = TextUtils.isEmpty(UIUtils.getUserName());
                                                if (userName) {
                                                    finish();
                                                }
                                            }
                                        }
                                    });
                                    JVerificationInterface.loginAuth(FirstShowLoginActivity.this, loginSettings, new VerifyListener() {
                                        @Override
                                        public void onResult(int code, String content, String operator) {
                                            // Code 6000 means content holds the token that the
                                            // presenter exchanges through localNumberLogin.
                                            if (code == 6000) {
                                                loginPresenter.localNumberLogin(content);
                                            } else {
                                                // Any other code hides the screen's loading state;
                                                // code 6002 does so without the toast, while every
                                                // other failure code shows it.
                                                hideLoadingAndNotify(code != 6002);
                                                Log.i("oneLogin", "code=" + code + ", message=" + content);
                                            }
                                        }
                                    });
                                } else {
                                    hideLoadingAndNotify(true);
                                }
                            }
                        });
                    } else {
                        hideLoadingAndNotify(true);
                    }
                } else {
                    hideLoadingAndNotify(true);
                }
            }
        });
    }

    /**
     * Hops to the UI thread because it is called from SDK callbacks. It clears preLoginSuccess and
     * removes enterView, and it shows the toast only when needNotify is true and the agreement is
     * not pending; for example, a call with true while the agreement dialog is still shown stays
     * silent.
     */
    private void hideLoadingAndNotify(boolean needNotify) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preLoginSuccess = false;
                enterView.setVisibility(View.GONE);
                hideLoading();
                if (needNotify && !AppUtils.isNeedShowXieYiDialog()) {
                    showToast("当前移动网络环境不支持一键登录");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from SMS, password or register screens.
        handleJoinPage();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so RxBus no longer delivers events that would call
        // finish or startActivity on a destroyed activity.
        RxBus.getInstance().unregister("FirstShowLoginActivity", subscription);
        super.onDestroy();
    }

    public void handleJoinPage() {
        UIUtils.handleLoginJoinPage(this);
    }

    /**
     * Returns true as soon as any of the UIUtils checks is true; the checks are evaluated left to
     * right and stop at the first match.
     */
    public boolean isSpecialAppBuild() {
        return UIUtils.isKaoBaApp()
                || UIUtils.isCfeJZ()
                || UIUtils.isShgJZ()
                || UIUtils.isAqJZ()
                || UIUtils.isJinRongApp()
                || UIUtils.isYiYaoApp()
                || UIUtils.isGongChengApp()
                || UIUtils.isJZ2()
                || UIUtils.isGjsJZ()
                || UIUtils.isGhsJZ()
                ;
    }


    /**
     * Every listed button passes two gates: the handler continues only when UIUtils.isFastClick
     * returns true, and while the agreement is pending the click only reopens the agreement
     * dialog.
     */
    @OnClick({R.id.first_yan_zheng_ma, R.id.first_login_login, R.id.first_login_register, R.id.first_wx_login, R.id.first_huawei_login, R.id.other_login, R.id.first_login_try})
    public void onClick(View view) {
        if (!UIUtils.isFastClick()) return;

        if (AppUtils.isNeedShowXieYiDialog()) {
            agreementDialog.show();
            return;
        }

        switch (view.getId()) {
            case R.id.first_login_login:
            // Both ids open the same SMS login screen.
            case R.id.first_yan_zheng_ma: {
                loginType = 1;
                startActivity(new Intent(UIUtils.getContext(), DynamicLoginActivity.class));
                break;
            }
            case R.id.other_login:
                thirdLoginDialog.show();
                break;
            case R.id.first_wx_login:
                loginPresenter.requestThirdData(SHARE_MEDIA.WEIXIN);
                visitLoginType = "微信";
                break;
            case R.id.first_huawei_login:
                loginPresenter.signIn();
                visitLoginType = "华为";
                break;
            case R.id.first_login_register:
                loginType = 1;
                // The "type" extra set to "firstIn" tells the register screen it was opened from
                // here.
                startActivity(new Intent(UIUtils.getContext(), UserRegisterActivity.class).putExtra("type", "firstIn"));
                break;
            case R.id.first_login_try:
                loginType = 2;
                loginPresenter.quickLogin(null);
                break;
        }
    }

    /**
     * Only type 1 leads on to the next page; other types are ignored.
     */
    @Override
    public void finishThisActivity(int type) {
        if (type == 1) {
            handleJoinPage();
        }
    }

    @Override
    public void onDynamicLogin(DynamicLoginData loginData) {
        userName = loginData.UserName;
    }

    @Override
    public void onLoginDone() {
        handleJoinPage();
    }

    /**
     * @param map 三方信息
     */
    @Override
    public void onThirdInfoReceived(Map<String, String> map) {
        if (preLoginSuccess) {
            JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback() {
                @Override
                public void onResult(int i, Object o) {
                    handleResult(i, (String) o);
                }

                public void handleResult(int code, String result) {
                    if (code == 0) {
                        Intent intent1 = new Intent(UIUtils.getContext(), AutoBindActivity.class);
                        intent1.putExtra("thirdInfoMap", (Serializable) map);
                        intent1.putExtra("from", "FirstShowLoginActivity");
                        intent1.putExtra("visitLoginType", visitLoginType);
                        startActivity(intent1);
                        finish();
                    } else {
                        jumpToRegister(map);
                    }
                }
            });
        } else {
            jumpToRegister(map);
        }
    }


    /**
     * Uses request code 10, so a result code of 1 from the register screen brings onActivityResult
     * to handleJoinPage.
     */
    private void jumpToRegister(Map<String, String> map) {
        Intent intent = new Intent(UIUtils.getContext(), UserRegisterActivity.class);
        intent.putExtra("thirdInfoMap", (Serializable) map);
        intent.putExtra("from", "FirstShowLoginActivity");
        intent.putExtra("visitLoginType", visitLoginType);

        startActivityForResult(intent, 10);
    }

    /**
     * Pairs (1,1) and (10,1) are handled here; every other combination, including the requests for
     * codes 1 and 10 with other results, is passed to the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            finish();
        } else if (requestCode == 10 && resultCode == 1) {
            handleJoinPage();
        } else {
            loginPresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return loginPresenter;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Passes the three values from the third-party callback unchanged to the presenter.
     */
    @Override
    public void leagueThirdLogin(String s, String s1, String s2) {
        loginPresenter.huaWeiThirdLogin(s, s1, s2);
    }

    /**
     * If the permission is already granted, only the tracking events are reset; otherwise it is
     * requested with code 101, and the result arrives in permissionSuccess or permissionFail.
     */
    protected void checkStoragePermission() {
        if (!checkPermissions(storagePermissions)) {
            requestPermission(storagePermissions, 101);
        } else {
            TrackingEvents.reset();
        }
    }

    /**
     * A granted permission restarts the full one-key login chain.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        initOneKeyLogin();
        TrackingEvents.reset();
    }

    /**
     * When the system still allows a rationale, the dialog asks again; otherwise the user is sent
     * to the app's settings page, because a new request would not show a prompt.
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionDialog(true);
        } else {
            showStoragePermissionDialog(false);
        }
        TrackingEvents.reset();
    }

    /**
     * When b is true the permission is requested again with code 101; when it is false the app
     * details settings screen opens in a new task. Any exception thrown while starting either one
     * is ignored, so the dialog simply closes.
     */
    public void showStoragePermissionDialog(final boolean b) {
        new AlertDialog.Builder(this)
                .setTitle("读写权限")
                .setMessage("必须要有读写权限才能播放及下载视频，否则应用可能会出错")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (b) {
                                requestPermission(storagePermissions, 101);
                            } else {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);

                            }
                        } catch (Exception ignored) {
                        }
                    }
                })
                .show();
    }

}
