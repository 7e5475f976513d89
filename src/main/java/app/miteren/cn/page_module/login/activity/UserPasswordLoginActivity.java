/*
 * Runs the account-and-password login screen: it reads a `dynamic` flag from the launching intent,
 * fills in a remembered username, and passes typed credentials or third-party login requests to
 * `PasswordLoginPresenter`. Results come back through the view callbacks and `onActivityResult`,
 * and each success path ends in `finishThisActivity`. That method sets the result for the caller
 * and may first open `DynamicLoginActivity` or `MainActivity`, depending on the flag. `onClick` is
 * wired to the layout's views by the companion `_ViewBinding` class, so the view fields are filled
 * before `initUiAndListener` reads them.
 */
package app.miteren.cn.page_module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.login.contract.SmsLoginContract;
import app.miteren.cn.page_module.login.contract.ThirdPartyContract;
import app.miteren.cn.page_module.login.presenter.PasswordLoginPresenter;
import app.miteren.cn.page_module.login.presenter.ProtocolLoginPresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.ReplacePhoneActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ClearEditText;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户名密码登录页面
 */
public class UserPasswordLoginActivity extends BaseAbstractActivity implements
        ThirdLoginView, ThirdPartyContract.ThirdPartyView,
        SmsLoginContract.SmsLoginView {

    ClearEditText loginEtUsernum;
    ClearEditText loginEtUserpwd;
    Button loginBtnLogin;
    TextView loginTvRegister;
    TextView getBackPass;
    TextView loginTvThird;
    ImageView loginTvWechat;
    ImageView loginTvQq;
    ImageView loginTvHuaWei;
    View usernameLineView;
    View pwdLineView;
    WebView loginProtocol;

    /**
     * Read from the `dynamic` extra, defaulting to 0 when the extra or the intent is absent. A
     * value of 10 strips the screen down and sends the user to `MainActivity` on any finish. A
     * value of 1 reopens `DynamicLoginActivity` with `isClose` after a successful finish.
     */
    private int dynamicFlag;

    private PasswordLoginPresenter loginPresenter;

    private ProtocolLoginPresenter registerPresenter;
    private TitleBar titleBar;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            dynamicFlag = intent.getIntExtra("dynamic", 0);
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        registerPresenter = new ProtocolLoginPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.setLineVisibility(View.GONE);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back1);

        // With the flag at 10, every activity except the login one is finished, and the register,
        // password-recovery and third-party rows are hidden, so only account/password login is
        // left.
        if (dynamicFlag == 10) {
            SysApplication.finishActivitiesExceptLogin();
            loginTvRegister.setVisibility(View.GONE);

            getBackPass.setVisibility(View.GONE);
            findViewById(R.id.login_third_login_rootview).setVisibility(View.GONE);
        }
        loginPresenter = new PasswordLoginPresenter(this);
        loginTvHuaWei.setImageResource(UIUtils.thirdLeagueIcon());
        // The stored username defaults to an empty string. It is prefilled only when it is
        // non-empty, the user is not a visitor and an exam ID is present. The cursor is then moved
        // to the end of the text.
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        if (!TextUtils.isEmpty(username) && !UIUtils.getIsVisitor() && !TextUtils.isEmpty(UIUtils.getExamID())) {
            loginEtUsernum.setText(username);
            loginEtUsernum.setSelection(username.length());
        }
        // Pressing Enter in the password field submits on key-down. Returning false still lets the
        // field handle the key normally.
        loginEtUserpwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    login();
                }
                return false;
            }
        });
        // `loginTvHuaWei` is forced visible only when `logLevel` is positive and not 2. For
        // example, 1 or 3 shows it, while 0 or 2 leave the visibility the layout gave it.
        if (LogUtil.logLevel > 0) {
            if (LogUtil.logLevel != 2)
                loginTvHuaWei.setVisibility(View.VISIBLE);
        }
        loginPresenter.initHuaWeiClient();
        // Each input's underline takes the accent colour while the field has focus and goes back
        // to the divider colour when focus leaves.
        loginEtUsernum.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocuse) {
                if (isFocuse) {
                    usernameLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    usernameLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }

            }
        });
        loginEtUserpwd.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocuse) {
                if (isFocuse) {
                    pwdLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    pwdLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });
    }

    //登录
    private void login() {
        // Both fields are trimmed before they are handed over, so input made only of spaces
        // arrives as an empty string. Checking for empty values is left to the presenter.
        loginPresenter.loginWithPassword(loginEtUsernum.getText().toString().trim(), loginEtUserpwd.getText().toString().trim());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The presenter sees every result first. Then a `resultCode` of 1 on request 211 (the
        // register screen started here) or on request 666 closes this screen with result 1 as
        // well.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 211) {
            if (resultCode == 1) {
                finishThisActivity(1);
            }
        } else if (requestCode == 666) {
            if (resultCode == 1) {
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
    protected void onResume() {
        super.onResume();
        //每次打开页面时清空密码输入框
        if (loginEtUserpwd != null) {
            // The password field is emptied on every resume, including a return from the register
            // or recovery screens, so a password typed earlier never stays on screen.
            loginEtUserpwd.setText("");
            loginEtUserpwd.setHint("请输入登录密码");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_register://注册
                Intent intent = new Intent(this, UserRegisterActivity.class);
                intent.putExtra("type", "login");
                // Registration is started for a result with request code 211, so a successful
                // registration, which returns 1, also closes this login screen.
                startActivityForResult(intent, 211);
                break;
            case R.id.login_tv_qq://QQ登录
                loginPresenter.requestThirdData(SHARE_MEDIA.QQ);
                break;
            case R.id.login_tv_wechat://微信登录
                loginPresenter.requestThirdData(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_btn_login://登录
                login();
                break;
            case R.id.get_back_pass://找回密码
                Intent retrievePasswordIntent = new Intent(UIUtils.getContext(), ReplacePhoneActivity.class);
                // The recovery screen is opened with `passwordOrPhoneType` set to 2 and no result
                // is expected back.
                retrievePasswordIntent.putExtra("passwordOrPhoneType", 2);
                startActivity(retrievePasswordIntent);
                break;
            case R.id.textview_title_right://动态密码登陆
            case R.id.textview_title_right1://动态密码登陆
                startActivity(new Intent(UIUtils.getContext(), DynamicLoginActivity.class));
                break;
            case R.id.imageview_title_back://返回
            case R.id.imageview_title_back1://返回
                finishThisActivity(0);
                break;
            case R.id.login_tv_huawei://华为登录
                loginPresenter.signIn();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, three stored third-party values are reset to empty strings so they do not
        // carry over to the next login attempt.
        SpUtils.put(UIUtils.getContext(), "th_Sign", "");
        SpUtils.put(UIUtils.getContext(), "th_AccessToken", "");
        SpUtils.put(UIUtils.getContext(), "ThirdSign", "");
    }

    @Override
    public void finishThisActivity(int result) {
        // The result is set before `finish()` so the caller receives it. For example, result 1
        // with the flag at 1 first opens `DynamicLoginActivity` with `isClose`. With the flag at
        // 10, `MainActivity` is started whatever the result is.
        setResult(result);
        if (result == 1 && dynamicFlag == 1) {
            Intent intent = new Intent(UIUtils.getContext(), DynamicLoginActivity.class);
            intent.putExtra("isClose", true);
            startActivity(intent);
        }
        if (dynamicFlag == 10) {
            startActivity(new Intent(UIUtils.getContext(), MainActivity.class));
        }
        finish();
    }


    @Override
    public BasePresenter getPresenter() {
        return loginPresenter;
    }

    @Override
    public void onAccountInfo(String accountID, String token, String loginStorageId) {
    }


    @Override
    public void onThirdInfoReceived(Map<String, String> map) {
        Intent intent = new Intent(UIUtils.getContext(), UserRegisterActivity.class);
        // Third-party profile data is sent to the register screen as the `thirdInfoMap` extra
        // under request 211. This relies on the map's runtime type being `Serializable`.
        intent.putExtra("thirdInfoMap", (Serializable) map);
        startActivityForResult(intent, 211);
    }

    @Override
    public void leagueThirdLogin(String openid, String token, String type) {
        loginPresenter.huaWeiThirdLogin(openid, token, type);
    }

    @Override
    public void showProtocolPage(String html) {
        // The protocol HTML is loaded without a base URL. Links are caught below and opened in
        // `Activity_WebView`, and returning true keeps the WebView itself from navigating. A long
        // press is consumed and does nothing.
        loginProtocol.setVisibility(View.VISIBLE);
        // The charset is named as the encoding so non-ASCII protocol text renders correctly.
        loginProtocol.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        loginProtocol.getSettings().setJavaScriptEnabled(true);
        loginProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        loginProtocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void toggleLoginMode(boolean isDyamic) {
    }

    @Override
    public void showPictureVerify() {

    }

    /**
     * No code button or picture view exists on this screen, so both getters return null.
     */
    @Override
    public TextView getCodeButton() {
        return null;
    }

    @Override
    public ImageView getPictureImageView() {
        return null;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
