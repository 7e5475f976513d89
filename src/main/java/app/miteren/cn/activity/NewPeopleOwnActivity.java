/*
 * A phone-and-code sign-in screen that serves as the view for DynamicLoginPresenter, which drives
 * it through callbacks. showTips reveals the picture captcha, loads it and keeps its token, while
 * showVerify hides the captcha and empties the token. showVerifyResult records whether the number
 * is registered, shows either the dialog or a registration prompt, and starts the 60-second
 * countdown. CountDownCallback2 refreshes the get-code button on each tick until the timer leaves
 * its running state. The timer callback is set in onResume, the presenter is detached in
 * onDestroy, and button clicks arrive at onViewClicked from the generated binding.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BaseContract;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.VerifyBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.login.contract.PasswordLoginContract;
import app.miteren.cn.page_module.login.presenter.DynamicLoginPresenter;
import app.miteren.cn.service.CountDownListener;
import app.miteren.cn.service.CountDownTimerService;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.NewPeopleDialog;

import com.bumptech.glide.Glide;

import cn.miteren.jlyoutiku.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NewPeopleOwnActivity extends BaseAbstractActivity implements BaseContract.ViewContract, ThirdLoginView, PasswordLoginContract.PasswordLoginView {

    ImageView ivBackAcNewPeople;
    EditText etPhoneAcNewPeople;
    EditText etPicCodeAcNewPeople;
    ImageView ivPicCodeAcNewPeople;
    EditText etCodeAcNewPeople;
    TextView tvGetCodeAcNewPeople;
    TextView tvGetAcNewPeople;
    RelativeLayout rlvPicCode;

    private NewPeopleDialog newPeopleDialog;
    private CountDownCallback2 countDownCallback;
    /**
     * Created and attached in initUiAndListener and detached in onDestroy; getPresenter does not
     * return it.
     */
    private DynamicLoginPresenter presenter;
    private CountDownTimerService countDownTimer;
    /**
     * Holds the registration flag from the most recent verify result.
     */
    private boolean isRegistered=false;
    //图形验证码的token
    private String picCodeToken;
    //图形验证码url
    private String picCodeUrl;

    @Override
    protected void initBundle() {
    }


    @Override
    public int initContentView() {
        return R.layout.activity_new_people_own;
    }


    @Override
    public void initUiAndListener() {
        presenter = new DynamicLoginPresenter(this);
        presenter.attachView(this);
        // The countdown length is given in milliseconds, so 60000 means 60 seconds.
        countDownTimer = CountDownTimerService.init(60000L);
        countDownCallback = new CountDownCallback2();

        newPeopleDialog=new NewPeopleDialog(this);
        // Closing the dialog ends the activity, while choosing code login only dismisses it and
        // keeps the user on this screen.
        newPeopleDialog.setDialogActionListener(new NewPeopleDialog.DialogActionListener() {
            @Override
            public void onClose() {
              newPeopleDialog.dismiss();
                finish();
            }

            @Override
            public void onCodeLogin() {
                newPeopleDialog.dismiss();
                showToast("输入验证码登录");
            }
        });
    }

    @Override
    protected void initNetData() {
        requestData();
    }

    public void requestData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void onAccountInfo(String nickname, String avatar, String mobile) {

    }

    @Override
    public ImageView getPictureImageView() {
        return null;
    }

    @Override
    public TextView getCodeButton() {
        return null;
    }

    @Override
    public void toggleLoginMode(boolean showPsw) {

    }

    @Override
    public void leagueThirdLogin(String nickname, String avatar, String openid) {

    }

    @Override
    public void onThirdInfoReceived(Map<String, String> params) {

    }

    public void onViewClicked(View view) {
        // A single handler for every clickable view wired by the binding, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_back_acNewPeople:
                finish();
                break;
            case R.id.tv_getCode_acNewPeople:
                break;
            case R.id.tv_get_acNewPeople:

                // Checks run in a fixed order: empty phone, phone format, then empty code. The
                // first one that fails shows its toast and returns.
                String phone = etPhoneAcNewPeople.getText().toString().trim();
                String code = etCodeAcNewPeople.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    myToast.show("手机号不能为空!");
                    return;
                }
                if (!UIUtils.isMobile(phone)) {
                    myToast.show("手机号格式错误!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    myToast.show("验证码不能为空");
                    return;
                }
                DebugLog.logInfo("动态登录动态登录");

                break;
            case R.id.tv_picCode_acNewPeople:
                // Tapping the captcha image reloads it with a fresh random suffix.
                loadPicCode();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //设置计时器监听
        countDownTimer.setCallback(countDownCallback);
    }

    @Override
    public void showPictureVerify() {

    }

    @Override
    public void showTips(String picCodeUrl, String verifyToken) {
        //显示图形验证码
        rlvPicCode.setVisibility(View.VISIBLE);
        // The URL must be stored before loadPicCode runs, because loadPicCode reads this field.
        this.picCodeUrl = picCodeUrl;
        loadPicCode();
        this.picCodeToken = verifyToken;
    }

    @Override
    public void showVerify() {
        //不显示图形验证码
        rlvPicCode.setVisibility(View.GONE);
        // An empty token marks that no captcha answer goes with the request.
        picCodeToken = "";
    }

    @Override
    public void showVerifyResult(VerifyBean data) {
        // data must be non-null here, since its flag is read with no check.
        isRegistered = data.IsRegister;
        //弹窗提示
        if (data.IsRegister){
            newPeopleDialog.show();
        }else{
            showToast("输入验证码并注册");
        }
        //开启计时器
        countDownTimer.start();
        // Called right away so the button shows the count and is disabled before the first tick
        // arrives.
        updateCountDownText();

    }


    @Override
    public void showMessage(String message) {
        //错误提示信息
        showToast(""+message);

        // After an error, a new captcha is fetched only if one has already been shown, that is,
        // once picCodeUrl has been set.
        if (!TextUtils.isEmpty(picCodeUrl))
            loadPicCode();
    }

    /**
     * Ticks are posted to the main thread before views are touched, and are ignored once the
     * activity is finishing. While getState() returns 1 the countdown text is refreshed; any other
     * state, or a null timer, puts back the get-code label and re-enables the button.
     */
    private  class  CountDownCallback2 implements CountDownListener {
        @Override
        public void onTick() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (countDownTimer != null && countDownTimer.getState() == 1)
                            updateCountDownText();
                        else {
                            tvGetCodeAcNewPeople.setText("获取验证码");
                            tvGetCodeAcNewPeople.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载图形验证码
     */
    private void loadPicCode() {
        // Appending "&" and a random number gives each load a distinct URL, so Glide fetches a new
        // image instead of reusing a cached one. This assumes picCodeUrl already has a query
        // string.
        Glide.with(UIUtils.getContext())
                .load(picCodeUrl + "&" + Math.random())
                .into(ivPicCodeAcNewPeople);
    }

    /**
     * 更新获取验证码按钮文字
     */
    private void updateCountDownText() {
        //更改button 倒计时文字
        StringBuffer countDownText = new StringBuffer();
        new WeakReference<>(countDownText);
        // Remaining time is divided by 1000 using integer division, so 42500 ms gives 42 and the
        // button reads "(42)重新获取".
        countDownText
                .append("(")
                .append((countDownTimer.getRemainingTime()) / 1000L)
                .append(")重新获取");
        tvGetCodeAcNewPeople.setText(countDownText.toString());
        // The button stays disabled while counting down; the tick callback re-enables it when the
        // timer stops.
        tvGetCodeAcNewPeople.setEnabled(false);
    }



    @Override
    public void finishThisActivity(int resultCode) {
        super.finishThisActivity(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initUiAndListener never ran, so the detach is guarded.
        if (presenter != null)
            presenter.detachView();
    }
}
