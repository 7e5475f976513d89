/*
 * Runs two flows on one screen, chosen by the "type" intent extra: "0" for password recovery, and
 * any other value, including none, for binding a phone number. Input is read from the fields on
 * each tap and passed to PhoneBindPresenter. The presenter answers through the contract callbacks:
 * showTips asks for an image captcha, showVerify drops it, requestLogin and setLoginType follow a
 * sent SMS, requestCaptcha reports a captcha failure, and finishThisActivity leaves. A 60-second
 * CountDownTimerService drives the "get code" button, whose label and clickability are refreshed
 * on every tick on the main thread.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.VerifyBean;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.login.contract.UserLoginContract;
import app.miteren.cn.page_module.login.presenter.PhoneBindPresenter;
import app.miteren.cn.page_module.myself.activity.UserFillDegreeActivity;
import app.miteren.cn.service.CountDownListener;
import app.miteren.cn.service.CountDownTimerService;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

/**
 * 找回密码与绑定手机界面
 */

public class GetBackPassActivity extends BaseActivity implements UserLoginContract.UserLoginPresenter {
    EditText getbackEtPhonenum;
    EditText getbackEtVerifycode;
    EditText getbackNewpassEt;
    TextView getbackTvGetcode;
    TextView getbackConfirm;
    TextView improveMessage;
    ImageView getbackPhoneIv;
    LinearLayout backPassLl;
    RelativeLayout getbackRll;
    TextView getbackLogin;
    EditText getbackPictureVerifycode;
    ImageView getbackPictureImageview;
    LinearLayout getbackPictureValidateLl;
    TextView zhEnTitle;


    /**
     * Stays 0 until setLoginType stores the presenter's value, which is then sent back with the
     * confirm tap.
     */
    private int sendType = 0;//发送请求类型
    private String phone;
    private String newPassword;
    private String verifyCode;
    /**
     * Null or empty until showTips supplies one; it is sent with each code request.
     */
    private String captchaToken;
    private String captchaUrl;
    //说明：0 找回密码  ；1 绑定手机号
    private String type;

    private PhoneBindPresenter presenter;
    private CountDownTimerService countDownTimer;

    private TitleBar titleBar;


    @Override
    public void showLoading() {
        if (dialogLoad != null) dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        // The appended "" turns a null message into the text "null" instead of passing null.
        myToast.show(msg + "");
    }

    @Override
    public void finishThisActivity(int resultCode) {
        // Code 110 opens the degree-filling screen and keeps this one open; any other code becomes
        // the result and closes the screen.
        if (resultCode == 110) {//填写考试和学习方向
            startActivity(new Intent(UIUtils.getContext(), UserFillDegreeActivity.class));
        } else {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void showVerifyResult(VerifyBean verifyBean) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showTips(String captchaUrl, String captchaToken) {
        //需要进行图片验证
        getbackPictureValidateLl.setVisibility(View.VISIBLE);
        // The token is kept for the next code request, and the URL for reloading the image.
        this.captchaUrl = captchaUrl;
        this.captchaToken = captchaToken;
        loadCaptcha();
    }

    @Override
    public void showVerify() {
        getbackPictureValidateLl.setVisibility(View.GONE);
        // After the check passes, the captcha row hides and the next code request goes without a
        // token.
        captchaToken = "";
    }

    private void loadCaptcha() {
        // Appends "&" and a random number so each load has a new URL, and Glide fetches a fresh
        // image instead of a cached one.
        Glide.with(UIUtils.getContext()).load(captchaUrl + "&" + Math.random()).into(getbackPictureImageview);
    }

    @Override
    public void requestLogin() {
        showToast("短信已发送，请注意查收");
        showSentState();
        // In recovery mode the password form is already visible, so only binding mode reveals it
        // after the SMS.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
        } else {
            //说明：0 找回密码  ；1 绑定手机号
            showPassBackForm();
        }
    }


    @Override
    public void setLoginType(int type) {
        showToast("短信已发送，输入验证码登录");
        sendType = type;
        showSentState();
        // Enables confirm, which binding mode starts disabled in initUiAndListener.
        getbackConfirm.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
        getbackConfirm.setClickable(true);
        improveMessage.setVisibility(View.GONE);
        getbackLogin.setText("已有账号请登录");
    }

    public void showSentState() {
        getbackPhoneIv.setVisibility(View.VISIBLE);
        getbackPhoneIv.setImageResource(R.mipmap.improve_true);
        // The button is refreshed right after start, so it shows the seconds at once instead of
        // waiting for the first tick.
        countDownTimer.start();
        updateCountdownButton();
    }

    public void showPassBackForm() {
        backPassLl.setVisibility(View.VISIBLE);
        getbackConfirm.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
        getbackConfirm.setClickable(true);
        improveMessage.setVisibility(View.GONE);
        getbackLogin.setText("已有账号请登录");
    }

    @Override
    public void requestCaptcha(String msg) {
        // Reloads only if a captcha URL arrived earlier through showTips.
        if (!TextUtils.isEmpty(captchaUrl)) {
            Glide.with(UIUtils.getContext()).load(captchaUrl + "&" + Math.random()).into(getbackPictureImageview);
        }
        myToast.show(msg + "");
    }

    private void updateCountdownButton() {
        // Skips view updates once the activity is finishing.
        if (!isFinishing()) {
            // State 0 re-enables the button. State 1 shows whole seconds left, for example 45300
            // ms shown as "45s". Any other state leaves the button as it is.
            switch (countDownTimer.getState()) {
                case 0://完成
                    getbackTvGetcode.setText("获取验证码");
                    getbackTvGetcode.setClickable(true);
                    getbackTvGetcode.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
                    break;
                case 1://工作
                    getbackTvGetcode.setText((countDownTimer.getRemainingTime() / 1000) + "s");
                    getbackTvGetcode.setClickable(false);
                    getbackTvGetcode.setBackgroundColor(Color.parseColor("#eeeeee"));
                    break;
                default:
                    break;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getback_confirm:
                phone = getbackEtPhonenum.getText().toString().trim();
                verifyCode = getbackEtVerifycode.getText().toString().trim();
                newPassword = getbackNewpassEt.getText().toString().trim();
                // Confirm sends the stored login type with trimmed phone, password and code;
                // validating them is left to the presenter.
                presenter.onLoginResult(sendType, phone, newPassword, verifyCode, type);
                break;
            case R.id.getback_tv_getcode:
                phone = getbackEtPhonenum.getText().toString().trim();
                String code = getbackPictureVerifycode.getText().toString().trim();
                // The captcha token is null or empty here unless showTips asked for a picture
                // check.
                presenter.onCredentials(type, captchaToken, phone, code);
                break;
            case R.id.getback_getback://点击忘记密码，显示切换
                // Switches to recovery in place. The fields are cleared so binding input does not
                // carry over, and the countdown is only redrawn, not reset, so a running timer
                // keeps going.
                type = "0";
                titleBar.setTitle("密码找回");
                getbackRll.setVisibility(View.GONE);
                improveMessage.setVisibility(View.GONE);
                getbackPhoneIv.setVisibility(View.GONE);
                backPassLl.setVisibility(View.VISIBLE);
                getbackEtPhonenum.setText("");
                getbackEtVerifycode.setText("");
                getbackNewpassEt.setText("");
                getbackPictureVerifycode.setText("");
                updateCountdownButton();
                getbackConfirm.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
                getbackConfirm.setClickable(true);
                break;
            case R.id.getback_login:
                startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                // Closes this screen after opening the password login so that back does not return
                // here.
                finish();
                break;
            case R.id.getback_picture_imageview:
                loadCaptcha();
                break;
            case R.id.imageview_title_back:
            case R.id.imageview_title_back1:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared so ticks after destroy do not touch views of a dead activity.
        presenter.detachView();
        if (countDownTimer != null) {
            countDownTimer.setCallback(null);
            countDownTimer = null;
        }
    }

    @Override
    protected void initBundle() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_get_back_pass;
    }

    @Override
    protected void initNetData() {
        // First call to the presenter once the screen is set up.
        presenter.onLoginSuccess();
    }

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);
        presenter = new PhoneBindPresenter();
        presenter.attachView(this);
        // Countdown length of 60000 ms, shown as 60 down to 1 seconds on the code button.
        countDownTimer = CountDownTimerService.init(60000L);
        countDownTimer.setCallback(new CountDownRefresher());
        titleBar = new TitleBar(this);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back);
        // Binding mode starts with confirm greyed and unclickable; setLoginType or
        // showPassBackForm enables it after the SMS is sent.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            titleBar.setTitle("密码找回");
            zhEnTitle.setText("找回密码");
            getbackRll.setVisibility(View.GONE);
        } else {
            //说明：0 找回密码  ；1 绑定手机号
            titleBar.setTitle("绑定手机");
            zhEnTitle.setText("绑定手机");
            backPassLl.setVisibility(View.GONE);
            getbackConfirm.setBackgroundColor(UIUtils.getColor(android.R.color.darker_gray));
            getbackConfirm.setClickable(false);
        }
        updateCountdownButton();
    }

    /**
     * Ticks may arrive off the main thread, so each refresh is posted to it before touching the
     * button.
     */
    private class CountDownRefresher implements CountDownListener {
        @Override
        public void onTick() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    updateCountdownButton();
                }
            });
        }
    }
}
