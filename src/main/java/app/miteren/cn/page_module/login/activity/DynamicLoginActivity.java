/*
 * Phone-number login screen that signs in or registers with an SMS code, an optional picture code
 * and a password, and also offers WeChat, QQ and Huawei sign-in. Clicks land in onClick, which
 * passes field values to SmsCodePresenter. Its requestRealData is overridden so the real request
 * goes to DynamicLoginPresenter, which also handles third-party sign-in. Presenters call back
 * through the view methods here to show the picture-code row or the protocol page, to hide the
 * password box, or to start registration with third-party data. A result of 1 for certain request
 * codes, or an intent carrying isClose, closes the screen.
 */
package app.miteren.cn.page_module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.login.contract.PasswordLoginContract;
import app.miteren.cn.page_module.login.contract.SmsLoginContract;
import app.miteren.cn.page_module.login.presenter.DynamicLoginPresenter;
import app.miteren.cn.page_module.login.presenter.ProtocolLoginPresenter;
import app.miteren.cn.page_module.login.presenter.SmsCodePresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ClearEditText;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态登录页面
 */

public class DynamicLoginActivity extends BaseAbstractActivity implements ThirdLoginView, PasswordLoginContract.PasswordLoginView, SmsLoginContract.SmsLoginView {

    EditText dynamicEtPhonenum;
    ClearEditText dynamicPictureVerifycode;
    ImageView dynamicPictureImageview;
    LinearLayout dynamicPictureValidateLl;
    ClearEditText dynamicEtVerifycode;
    TextView dynamicTvGetcode;
    EditText dynamicEtPassword;
    ImageView dynamicTvWechat;
    ImageView dymamicTvQq;
    ImageView loginTvHuaWei;
    View pictureLineView;
    WebView dynamicProtocol;
    View verifyLineView;
    public SmsCodePresenter loginPresenter;
    public DynamicLoginPresenter dynamicPresenter;
    private String thirdOpenId, thirdAccessToken, thirdSign;// 第三方账号信息
    private ProtocolLoginPresenter thirdHelper;

    @Override
    public void initUiAndListener() {
        // Must run first: it fills every view field used below, and those fields are null until
        // then.
        ButterKnife.bind(this);
        thirdHelper = new ProtocolLoginPresenter(this);
        dynamicPresenter = new DynamicLoginPresenter(this);
        // The override reads dynamicPresenter at call time, so requests built by SmsCodePresenter
        // are sent through DynamicLoginPresenter. dynamicPresenter must therefore be assigned
        // before any request starts.
        loginPresenter = new SmsCodePresenter(this, 1) {
            @Override
            protected void requestRealData(String mobile, String smsCode, String authCode) {
                dynamicPresenter.requestRealData(mobile, smsCode, authCode);
            }
        };
        new TitleBar(this).showBackButton().setImageResource(R.mipmap.nav_back1);

        loginTvHuaWei.setImageResource(UIUtils.thirdLeagueIcon());
        // The Huawei button becomes visible only when logLevel is positive and not 2. Otherwise it
        // keeps the visibility set in the layout.
        if (DebugLog.logLevel > 0 && DebugLog.logLevel != 2) {
            loginTvHuaWei.setVisibility(View.VISIBLE);
        }

        dynamicPresenter.initHuaWeiClient();

        // Both code fields colour their underline with colorAccount while focused and with
        // listdivider otherwise.
        dynamicEtVerifycode.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocused) {
                if (isFocused) {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });
        dynamicPictureVerifycode.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocused) {
                if (isFocused) {
                    pictureLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    pictureLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPresenter returns dynamicPresenter, not loginPresenter, so loginPresenter's resume
        // and detach calls are made directly here and in onDestroy.
        loginPresenter.onResume();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // onNewIntent runs only when Android delivers an intent to this existing instance.
            // BindUserAccountActivity sends isClose=true so that this screen finishes after
            // binding.
            boolean isClose = intent.getBooleanExtra("isClose", false);
            if (isClose) {
                finish();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageview_title_back:
            case R.id.imageview_title_back1:
                // Back in the title bar reports result 1 before finishing.
                finishThisActivity(1);
                break;
            case R.id.textview_title_right1:
            case R.id.textview_title_right:
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                intent.putExtra("dynamic", 1);
                startActivity(intent);
                break;

            case R.id.dynamic_btn_reg:
                //点击登录注册按钮
                String phoneNum = dynamicEtPhonenum.getText().toString().trim();
                String dynamicVerifycode = dynamicEtVerifycode.getText().toString().trim();
                String pwd = dynamicEtPassword.getText().toString().trim();
                // Values are trimmed but not validated here. dynamicOrRegister receives the
                // password even when its box is hidden.
                loginPresenter.dynamicOrRegister(phoneNum, dynamicVerifycode, pwd);
                break;

            case R.id.dynamic_tv_getcode:
                //获取动态验证码的按钮
                Map<String, Object> getVerifactionCodeMap = new HashMap<>();
                // The tracking map gets PhoneNumber only when the field is non-empty, so an empty
                // field sends the event with an empty map.
                if (!TextUtils.isEmpty(dynamicEtPhonenum.getText().toString())) {
                    getVerifactionCodeMap.put("PhoneNumber", dynamicEtPhonenum.getText().toString());
                }
                TrackingEvents.trackEvent(TrackingEvents.getVerificationCodeEvent, getVerifactionCodeMap);
                // The phone number is passed untrimmed, unlike the picture code.
                loginPresenter.dynamicMessageVerify(dynamicEtPhonenum.getText().toString(), dynamicPictureVerifycode.getText().toString().trim(), true);
                break;
            case R.id.login_tv_wechat:// 微信登录
                dynamicPresenter.requestThirdData(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.login_tv_qq:// QQ登录
                dynamicPresenter.requestThirdData(SHARE_MEDIA.QQ);
                break;

            case R.id.login_tv_huawei:
                dynamicPresenter.signIn();
                break;
            default:
                break;
        }

    }

    @Override
    public int initContentView() {
        return R.layout.activity_dynamic_login;
    }

    @Override
    public BasePresenter getPresenter() {
        return dynamicPresenter;
    }

    /**
     * The result code is the caller-supplied flag. 1 is the value that the back buttons and the
     * onActivityResult path use.
     */
    @Override
    public void finishThisActivity(int isfinish) {
        setResult(isfinish);
        finish();
    }

    @Override
    public void onThirdInfoReceived(Map<String, String> infoMap) {
        Intent intent = new Intent(UIUtils.getContext(), UserRegisterActivity.class);
        // The cast succeeds only if the map's class implements Serializable. Otherwise a
        // ClassCastException is thrown before the activity is started.
        intent.putExtra("thirdInfoMap", (Serializable) infoMap);
        intent.putExtra("dynamic", 1);
        startActivity(intent);
    }

    @Override
    public void onAccountInfo(String sign, String accessToken, String openID) {
        thirdOpenId = openID;
        thirdAccessToken = accessToken;
        thirdSign = sign;
    }

    @Override
    public ImageView getPictureImageView() {
        return dynamicPictureImageview;
    }

    @Override
    public void leagueThirdLogin(String sign, String accessToken, String openID) {
        // Credentials that arrive through this callback go straight to DynamicLoginPresenter for
        // the Huawei login.
        dynamicPresenter.huaWeiThirdLogin(sign, accessToken, openID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result before the close check below.
        dynamicPresenter.onActivityResult(requestCode, resultCode, data);

        // On result 1, only these request codes close this screen.
        if (resultCode == 1) {
            if (requestCode == 211 || requestCode == 100 || requestCode == 10) {
                finishThisActivity(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.dealDoubleWXShare(dialogLoad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            // The null check covers a destroy that happens before initUiAndListener has run.
            loginPresenter.detachView();
        }
        // Overwrites these three stored preference keys with empty strings on every destroy.
        SpUtils.putString(UIUtils.getContext(), "th_Sign", "");
        SpUtils.putString(UIUtils.getContext(), "th_AccessToken", "");
        SpUtils.putString(UIUtils.getContext(), "ThirdSign", "");
    }

    /**
     * @param passwordMode true hides the password input
     */
    @Override
    public void toggleLoginMode(boolean passwordMode) {
        // Focus moves to the SMS code field in either mode.
        dynamicEtVerifycode.requestFocus();
        dynamicEtPassword.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public TextView getCodeButton() {
        return dynamicTvGetcode;
    }

    @Override
    public void showPictureVerify() {
        // Shows the picture-code row and its underline together. Nothing in this class hides them
        // again.
        dynamicPictureValidateLl.setVisibility(View.VISIBLE);
        pictureLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProtocolPage(String url) {
        dynamicProtocol.setVisibility(View.VISIBLE);
        // The argument is loaded as HTML markup with no base address; it is not fetched as a URL.
        dynamicProtocol.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        dynamicProtocol.getSettings().setJavaScriptEnabled(true);
        dynamicProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        dynamicProtocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming long presses blocks text selection and the context menu on the
                // protocol text.
                return true;
            }
        });
    }

    @Override
    public Activity getActivityContext() {
        // Lets presenters use this activity wherever an Activity is required.
        return this;
    }
}
