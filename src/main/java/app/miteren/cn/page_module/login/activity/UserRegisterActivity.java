/*
 * Runs the registration screen, where the user enters a phone number, an SMS code and, in one
 * mode, a password. An anonymous `SmsCodePresenter` subclass sends the submitted values to
 * `ProtocolLoginPresenter.loginWithAccount`, together with any third-party binding data and the
 * `visitLoginType` taken from the intent. The `from` and `type` extras decide which links are
 * shown and what Back does. Successful paths return result 1 to the caller.
 */
package app.miteren.cn.page_module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.SmsLoginContract;
import app.miteren.cn.page_module.login.contract.ThirdLoginContract;
import app.miteren.cn.page_module.login.presenter.OneTapLoginPresenter;
import app.miteren.cn.page_module.login.presenter.ProtocolLoginPresenter;
import app.miteren.cn.page_module.login.presenter.SmsCodePresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ClearEditText;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册页面
 */
public class UserRegisterActivity extends BaseAbstractActivity implements ThirdLoginContract.ThirdLoginView, SmsLoginContract.SmsLoginView {

    EditText registerEtPhonenum;

    TextView turntoLogin;

    WebView register_protocol;
    TextView tv_getcode;
    ClearEditText registerEtVerifycode;
    EditText registerEtPassword;
    View verifyLineView;
    TextView bindUserAccount;

    LinearLayout registerPictureValidateLl;
    ClearEditText registerPictureVerifycode;
    ImageView registerPictureImageview;
    View pictureLineView;


    /**
     * Taken from the `type` extra. A non-empty value hides the bind-existing-account link, an
     * empty one hides the go-to-login link. The value `firstIn` makes go-to-login simply close
     * this screen.
     */
    private String entryType;
    private int dynamicFlag;
    private ProtocolLoginPresenter registerPresenter;

    private OneTapLoginPresenter visitLoginPresenter;

    private TitleBar titleBar;
    private SmsCodePresenter verifyCodePresenter;
    private String fromPage;
    private String visitLoginType;
    /**
     * Starts empty so it is never null when it is passed on, even if no `thirdInfoMap` extra was
     * sent. `UserPasswordLoginActivity` fills that extra with third-party profile data.
     */
    private HashMap<String, String> thirdBindInfoMap = new HashMap<>();

    @Override
    public int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            entryType = intent.getStringExtra("type");
            fromPage = intent.getStringExtra("from");
            visitLoginType = intent.getStringExtra("visitLoginType");
            dynamicFlag = intent.getIntExtra("dynamic", 0);
            // A missing extra yields null and leaves the map empty. A present map is copied in
            // entry by entry.
            Map<String, String> infoMap = (Map<String, String>) intent.getSerializableExtra("thirdInfoMap");
            if (infoMap != null) {
                thirdBindInfoMap.putAll(infoMap);
            }
        }
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void initUiAndListener() {
        if ("AutoBindActivity".equals(fromPage)) {
            bindUserAccount.setVisibility(View.GONE);
        }


        visitLoginPresenter = new OneTapLoginPresenter(this);
        registerPresenter = new ProtocolLoginPresenter(this);
        // The override reads `registerPresenter` at call time, and that field is assigned on the
        // line above, before this presenter can submit anything.
        verifyCodePresenter = new SmsCodePresenter(this, 1) {
            @Override
            protected void requestRealData(String mobile, String code, String password) {
                registerPresenter.loginWithAccount(mobile, code, password, thirdBindInfoMap, visitLoginType);
            }
        };
        titleBar = new TitleBar(this);
        // The title-bar back arrow, the two back ids in `onClick` and the system Back key all go
        // through `handleBack`, so they act the same way.
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });


        tv_getcode.setText("获取验证码");

        if (!TextUtils.isEmpty(entryType)) {
            bindUserAccount.setVisibility(View.GONE);
        } else {
            turntoLogin.setVisibility(View.GONE);
        }
        registerEtVerifycode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the code field submits on key-up. Returning false still lets the field
                // handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    submitRegister();
                }
                return false;
            }
        });
        registerEtVerifycode.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocuse) {
                if (isFocuse) {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }

            }
        });
        // As with the code field, the picture-code underline takes the accent colour only while
        // that field has focus.
        registerPictureVerifycode.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean focusState) {
                if (focusState) {
                    pictureLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    pictureLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        verifyCodePresenter.onResume();
    }

    /**
     * When coming from `AutoBindActivity`, the screen closes without setting a result, so the
     * default result stays in place. When coming from `FirstShowLoginActivity`, a quick login is
     * requested and this screen stays open. From anywhere else it closes with result 0.
     */
    private void handleBack() {
        if ("AutoBindActivity".equals(fromPage)) {//从一键绑定页面跳转过来的 返回时直接关闭页面
            finish();
        } else if ("FirstShowLoginActivity".equals(fromPage)) {
            visitLoginPresenter.quickLogin(visitLoginType);
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public void finishThisActivity(int result) {
        // Both branches return 1. Result 110 closes at once. Any other value, even 0, first
        // reopens `DynamicLoginActivity` with `isClose` when `dynamicFlag` is 1.
        if (result == 110) {
            setResult(1);
            finish();
        } else {
            if (dynamicFlag == 1) {
                Intent intent = new Intent(UIUtils.getContext(), DynamicLoginActivity.class);
                intent.putExtra("isClose", true);
                startActivity(intent);
            }
            setResult(1);
            finish();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return registerPresenter;
    }

    @Override
    public void onDynamicLogin(DynamicLoginData dynamicLoginData) {
    }

    @Override
    public void onThirdInfoReceived(Map<String, String> thirdInfoMap) {
    }

    @Override
    public void leagueThirdLogin(String openID, String token, String thirdType) {

    }

    @Override
    public void onLoginDone() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 finishes this screen with result 1 whatever its result code was.
        if (requestCode == 999) {
            if (dynamicFlag == 1) {
                Intent intent = new Intent(UIUtils.getContext(), DynamicLoginActivity.class);
                intent.putExtra("isClose", true);
                startActivity(intent);
            }
            setResult(1);
            finish();
        }
    }

    @Override
    public void showProtocolPage(String data) {
        // As on the login screen, the protocol HTML loads without a base URL, links open in
        // `Activity_WebView` instead of inside the WebView, and long presses are consumed.
        register_protocol.setVisibility(View.VISIBLE);
        register_protocol.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        register_protocol.getSettings().setJavaScriptEnabled(true);
        register_protocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        register_protocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * 提交注册
     */
    public void submitRegister() {
        // The phone, code and password are passed untrimmed, so surrounding spaces reach the
        // presenter as typed.
        verifyCodePresenter.dynamicOrRegister(registerEtPhonenum.getText().toString(), registerEtVerifycode.getText().toString(), registerEtPassword.getText().toString());

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.turnto_login://去登录
                if (!TextUtils.isEmpty(entryType) && entryType.equals("firstIn")) {
                    finish();
                } else {
                    startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));

                }
                break;
            case R.id.register_btn_reg://注册
                submitRegister();
                break;
            case R.id.imageview_title_back://返回
            case R.id.imageview_title_back1://返回
                handleBack();
                break;
            case R.id.dynamic_tv_getcode:
                Map<String, Object> map = new HashMap<>();
                // The phone number is added to the tracking event only when it is non-empty. The
                // request is then made with the raw phone number and the trimmed picture code.
                if (!TextUtils.isEmpty(registerEtPhonenum.getText().toString())) {
                    map.put("PhoneNumber", registerEtPhonenum.getText().toString());
                }
                TrackingEvents.trackEvent(TrackingEvents.getVerificationCodeEvent, map);
                verifyCodePresenter.dynamicMessageVerify(registerEtPhonenum.getText().toString(), registerPictureVerifycode.getText().toString().trim(), true);
                break;
            case R.id.bind_user_account://绑定已有账号
                Intent intent = new Intent(UIUtils.getContext(), BindUserAccountActivity.class);
                Bundle bundle = new Bundle();
                // The binding data and `visitLoginType` travel in a `Bundle`, and the flag as a
                // separate `dynamic` extra. This screen then finishes, so Back from the bind
                // screen does not come back here.
                bundle.putSerializable("thirdBindInfoMap", thirdBindInfoMap);
                bundle.putString("visitLoginType", visitLoginType);
                intent.putExtras(bundle);
                intent.putExtra("dynamic", dynamicFlag);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void toggleLoginMode(boolean isDyamic) {
        // Focus moves to the code field. In dynamic mode the password field is hidden, for example
        // `true` gives `GONE`.
        registerEtVerifycode.requestFocus();
        registerEtPassword.setVisibility(isDyamic ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        handleBack();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in `initUiAndListener`, so they are null-checked before
        // being detached.
        if (verifyCodePresenter != null) {
            verifyCodePresenter.detachView();
        }
        if (visitLoginPresenter != null) {
            visitLoginPresenter.detachView();
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public TextView getCodeButton() {
        return tv_getcode;
    }

    @Override
    public void showPictureVerify() {
        // The picture-verification row and its underline are shown together. `dynamic_tv_getcode`
        // sends the trimmed value of that row's field.
        registerPictureValidateLl.setVisibility(View.VISIBLE);
        pictureLineView.setVisibility(View.VISIBLE);

    }

    @Override
    public ImageView getPictureImageView() {
        // Hands the picture-verification image view to the caller of the `SmsLoginView` interface.
        return registerPictureImageview;
    }
}
