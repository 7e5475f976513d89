/*
 * Single-screen password reset: the user enters an SMS code and a new password twice. A
 * picture-code row stays hidden until the SMS presenter calls showPictureVerify, and from then on
 * a picture code is required. SmsCodePresenter requests the SMS code using the phone number and
 * the picture code, and uses getPictureImageView and getCodeButton to draw the image and drive the
 * code button. FeedbackPresenter submits the code and passwords, and onReset then opens password
 * login. Focus listeners color each input's underline.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.login.contract.LoginContract;
import app.miteren.cn.page_module.login.presenter.SmsCodePresenter;
import app.miteren.cn.page_module.myself.data.view.ResetView;
import app.miteren.cn.page_module.myself.presenter.FeedbackPresenter;
import app.miteren.cn.view.ClearEditText;

import cn.miteren.jlyoutiku.R;

/**
    修改密码
**/
public class ReplacePasswordExplainActivity extends BaseAbstractActivity implements LoginContract.LoginView,ResetView{

    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    ImageView replacePhoneImg;
    ClearEditText replacePhoneImgEt;
    View verifyImgLine;
    LinearLayout passwordExplainLl;
    TextView passwordExplainType;
    TextView passwordExplainMa;
    ClearEditText passwordExplainMaEt;
    View verifyLine;
    ClearEditText replacePassword1;
    View pwdLine;
    ClearEditText replacePassword2;
    View confirmLine;

    FeedbackPresenter passwordPresenter;

    /**
     * The anonymous subclass gives requestRealData an empty body, so this screen adds no work when
     * that hook runs; the second constructor argument is passed through unchanged.
     */
    private SmsCodePresenter verifyPresenter;
    String mobilePhone = "";
    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_replace_password_explain;
    }

    @Override
    public void initUiAndListener() {
        imageviewTitleBack.setVisibility(View.VISIBLE);
        // The picture-code row starts hidden; showPictureVerify is the only code here that reveals
        // it.
        passwordExplainLl.setVisibility(View.GONE);
        passwordPresenter = new FeedbackPresenter(this);
        verifyPresenter = new SmsCodePresenter(this, 3) {

            @Override
            protected void requestRealData(String Name, String mobilePhone, String realCode) {

            }
        };

        if (getIntent()!=null){
            mobilePhone = getIntent().getStringExtra("mobilePhone");
            //界面上只显示打码后的手机号
            String maskedPhone;
            // The text shows the first three characters, then "****", then everything from the
            // eighth character on. For example, "12345678901" becomes "123****8901". A missing
            // number, or one shorter than 11 characters, gets no masked part, so the label ends at
            // its prefix.
            if (!TextUtils.isEmpty(mobilePhone) && mobilePhone.length()>=11){
                maskedPhone = mobilePhone.substring(0, 3) + "****" +
                        mobilePhone.substring(7);
            } else {
                maskedPhone = "";
            }

            String stringBuilder = "验证码发送至您的手机" + maskedPhone;
            passwordExplainType.setText(stringBuilder);
        }
        // Each of the four inputs colors its own underline with colorAccount while focused and
        // with listdivider otherwise.
        replacePhoneImgEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean focus) {
                if (focus) {
                    verifyImgLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    verifyImgLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });

        passwordExplainMaEt.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean focus) {
                if (focus) {
                    verifyLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    verifyLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });

        replacePassword1.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean focus) {
                if (focus) {
                    pwdLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    pwdLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
                }
            }
        });
        replacePassword2.setOnFocusChangedListener(new ClearEditText.OnFocusStateListener() {
            @Override
            public void onFocusStateChanged(boolean focus) {
                if (focus) {
                    confirmLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccount));
                } else {
                    confirmLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.listdivider));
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
        // Forwarded so the SMS presenter can resume its own state together with the screen.
        verifyPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initUiAndListener has created the
        // presenters.
        if (passwordPresenter!=null){
            passwordPresenter.detachView();
        }
        if (verifyPresenter!=null){
            verifyPresenter.detachView();;
        }
    }

    public void onViewClicked(View view) {
        String verify1 = passwordExplainMaEt.getText().toString().trim();
        String code = replacePhoneImgEt.getText().toString().trim();
        String passwrod1 = replacePassword1.getText().toString().trim();
        String password2 = replacePassword2.getText().toString().trim();
        switch (view.getId()) {
            case R.id.password_explain_ma:
                // Sends the current picture code, which is empty while the picture row is hidden.
                verifyPresenter.dynamicMessageVerify(mobilePhone, replacePhoneImgEt.getText().toString().trim());
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.password_explain_next:

                // The picture code is required only after showPictureVerify has made its row
                // visible.
                if (passwordExplainLl.getVisibility()==View.VISIBLE && TextUtils.isEmpty(code)){
                    showToast("图形验证码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(verify1)) {
                    showToast("验证码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(passwrod1) || TextUtils.isEmpty(password2)){
                    showToast("密码不能为空");
                    break;
                }
                if (!passwrod1.equals(password2)){
                    showToast("密码不一致");
                    break;
                }

                // The SMS code goes in the second argument, the same position where
                // ReplacePasswordActivity passes the code it received.
                passwordPresenter.submitFeedback(mobilePhone ,verify1,passwrod1,password2);
                break;
        }
    }
    @Override
    public void showPictureVerify() {
        passwordExplainLl.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the presenter the image view where it draws the picture code.
     */
    @Override
    public ImageView getPictureImageView() {
        return replacePhoneImg;
    }

    /**
     * Gives the presenter the "get code" text view it updates when requesting SMS codes.
     */
    @Override
    public TextView getCodeButton() {
        return passwordExplainMa;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches setResult(1002) in ReplacePasswordActivity.onReset, so a finished reset there
        // also closes this screen.
        if (requestCode == 1002 && resultCode == 1002) {
            finish();
        }
    }

    @Override
    public void toggleLoginMode(boolean toUserPasswordLogin) {

    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onReset() {
        // Opens login with "dynamic" set to 10 before finishing, as ReplacePasswordActivity does
        // after a reset.
        Intent intent = new Intent(ReplacePasswordExplainActivity.this,UserPasswordLoginActivity.class);
        intent.putExtra("dynamic",10);
        startActivity(intent);
        finish();
    }
}
