/*
 * One screen serves three flows chosen by the intent extra passwordOrPhoneType: 1 changes the
 * phone number, 2 recovers the password and 3 binds a phone, with 1 as the default.
 * initUiAndListener reads that type, sets the title, hint and password row to match, and creates a
 * ProfileEditPresenter with mode 2 for types 1 and 3 or mode 4 otherwise. Clicks arrive in
 * onViewClicked, which validates the fields and hands the phone, verification code and, for type
 * 2, the new password to the presenter. Through LoginResetView the presenter reaches the code
 * button and picture image view, can reveal the picture verification row, and ends the flow
 * through onLoginReset.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.myself.presenter.ProfileEditPresenter;
import app.miteren.cn.page_module.myself.data.view.LoginResetView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ClearEditText;

import cn.miteren.jlyoutiku.R;

public class ReplacePhoneActivity extends BaseAbstractActivity implements LoginResetView {

    TextView   textviewTitleBar;
    ImageView  imageviewTitleBack;
    TextView   replacePhoneMa;
    ClearEditText   replacePhoneEt;
    ClearEditText   replacePhoneMaEt;
    ImageView  replacePhoneImg;
    ClearEditText   replacePhoneImgEt;
    /**
     * Row holding the picture verification input; initUiAndListener hides it and only
     * showPictureVerify shows it again.
     */
    LinearLayout replacePhoneLl;
    TextView   replacePhoneOk;
    //更改手机title
    TextView   phoneTitleTv;

    RelativeLayout newPasswordLl;
    ClearEditText  newPasswordEt;

    /**
     * Underlines below each input; the focus listeners recolor them, and imageLineView is hidden
     * and shown together with replacePhoneLl.
     */
    View phoneLineView;
    View imageLineView;
    View verifyLineView;
    View pwdLineView;

    public ProfileEditPresenter presenter;

    /**
     * 1.更换手机
     * 1为更换手机
     * 2为找回密码
     * 3为绑定手机
     */
    private int pageType = 1;

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_replace_phone;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is assigned in initUiAndListener, so that method must have run before the
        // activity resumes.
        presenter.onResume();
    }

    @Override
    public void initUiAndListener() {
        imageviewTitleBack.setVisibility(View.VISIBLE);
        TitleBar titleBar=new TitleBar(this);
        titleBar.setLineVisibility(View.GONE);
        if (getIntent() != null) {
            // With no extra the default 1 stands; ReplacePhoneExplainActivity starts this screen
            // without one, so it opens as the change-phone flow. A value outside 1 to 3 gets the
            // third branch's title and hint but the visible password row and presenter mode 4 of
            // type 2.
            pageType = getIntent().getIntExtra("passwordOrPhoneType", 1);
        }
        phoneTitleTv.setText(pageType == 1 ? "更换手机号" : (pageType == 2 ? "找回密码" : "绑定"));
        replacePhoneEt.setHint(pageType == 1 ? "输入新手机号码" : (pageType == 2 ? "请输入原手机号" : "输入您的手机号码"));
        // Only type 2 asks for a new password, so the row is hidden for types 1 and 3.
        newPasswordLl.setVisibility(pageType == 1 || pageType == 3 ? View.GONE : View.VISIBLE);

        presenter = new ProfileEditPresenter(this, pageType == 1 || pageType == 3 ? 2 : 4);

        replacePhoneLl.setVisibility(View.GONE);
        imageLineView.setVisibility(View.GONE);

        // Each of the four focus listeners paints its input's underline with colorAccount while
        // focused and with listdivider otherwise.
        replacePhoneEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocus) {
                if (isFocus) {
                    phoneLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    phoneLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });

        replacePhoneImgEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocus) {
                if (isFocus) {
                    imageLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    imageLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });

        replacePhoneMaEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocus) {
                if (isFocus) {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    verifyLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });

        newPasswordEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean isFocus) {
                if (isFocus) {
                    pwdLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    pwdLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public boolean passwordVisible=false;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.replace_phone_ma:
                // Asks the presenter for a code with the phone and picture code exactly as typed
                // and trimmed; unlike the confirm button, nothing is checked here first.
                presenter.dynamicMessageVerify(replacePhoneEt.getText().toString().trim(), replacePhoneImgEt.getText().toString().trim());
                break;
            case R.id.replace_phone_ok:
                String loginUserName = replacePhoneEt.getText().toString().trim();
                String verifyCodeStr = replacePhoneMaEt.getText().toString().trim();
                String loginUserPassword = newPasswordEt.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast: empty phone,
                // phone rejected by UIUtils.isMobile, empty code, then for type 2 an empty
                // password. For example, type 2 with a valid phone and code but a blank password
                // shows the password toast and sends nothing.
                if (TextUtils.isEmpty(loginUserName)) {
                    showToast("手机号不能为空!");
                    return;
                }
                if (!UIUtils.isMobile(loginUserName)) {
                    showToast("手机号格式错误!");
                    return;
                }
                if (TextUtils.isEmpty(verifyCodeStr)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (pageType == 2) {
                    if (TextUtils.isEmpty(loginUserPassword)) {
                        showToast("密码不能为空！");
                        return;
                    }
                    presenter.requestRealData(loginUserName, verifyCodeStr, loginUserPassword);
                } else if (pageType == 1 || pageType == 3) {
                    // Types 1 and 3 send an empty string in place of the password; a pageType
                    // outside 1 to 3 passes the checks but sends no request.
                    presenter.requestRealData(loginUserName, verifyCodeStr, "");
                }
                break;
            case R.id.new_password_eye:
                passwordVisible = !passwordVisible;
                // Switches between visible text and masked password input, then puts the cursor
                // back at the end of the text after the input type change.
                newPasswordEt.setInputType(passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordEt.setSelection(newPasswordEt.length());
                break;
        }
    }

    @Override
    public void onLoginReset() {
        // Result code 101 is what ReplacePhoneExplainActivity waits for, together with request
        // code 101, before it closes too.
        setResult(101);
        finish();
    }

    @Override
    public void toggleLoginMode(boolean smsLogin) {

    }

    @Override
    public TextView getCodeButton() {
        return replacePhoneMa;
    }

    @Override
    public void showPictureVerify() {
        replacePhoneLl.setVisibility(View.VISIBLE);
        imageLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getPictureImageView() {
        return replacePhoneImg;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
