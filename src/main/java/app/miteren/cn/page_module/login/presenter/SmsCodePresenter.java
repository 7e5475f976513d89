/*
 * Base for screens that request an SMS code and then log in or register with it.
 * dynamicMessageVerify checks the phone and asks the server to send the code. It then either
 * starts a 60-second countdown on the code button or, when the server asks, shows a picture
 * captcha that reloads on tap. The register flag from that reply decides whether dynamicOrRegister
 * needs a password before it hands the inputs to the subclass's requestRealData. onResume must run
 * to attach the countdown listener, which repaints the button on the main thread each tick;
 * detachView removes that listener.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GraphicVerificationCodeData;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.page_module.login.contract.LoginContract;
import app.miteren.cn.service.CountDownTimerService;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public abstract class SmsCodePresenter<T extends LoginContract.LoginView> extends BasePresenter<T> {
    /**
     * Passed unchanged to getGraphicCaptcha with every code request.
     */
    private int sendMobileSource;

    /**
     * Starts true so that no password is demanded until a reply reports IsRegister; each code-0
     * reply overwrites it.
     */
    private boolean isRegister = true;
    /**
     * Empty until a reply with code 16 supplies a picture URL; once set, later code requests need
     * a picture code, and changeGraphicVerificationUrl does nothing while it is empty.
     */
    private String pictureValidateUrl;

    /**
     * Taken from the view, and given its click listener, only on the first picture request; later
     * requests just reload the image.
     */
    private ImageView pictureImageView;

    public SmsCodePresenter(T view, int sendMobileSource) {
        super(view);
        this.sendMobileSource = sendMobileSource;

        initPageData();
    }

    private void initPageData() {
        myCountDownListener = new CountDownListener();
        // 60 * 1000 = 60000 ms, so the button counts down from 60s.
        countDownTimerService = CountDownTimerService.init(60 * 1000);
    }

    public void onResume() {
        // The callback is set here, not in the constructor, so ticks reach the button only after
        // onResume has been called.
        countDownTimerService.setCallback(myCountDownListener);
    }

    /**
     * 获取登录验证码
     *
     * @param phone 手机号
     */
    public void dynamicMessageVerify(String phone, String graphicVerificationCode) {

        dynamicMessageVerify(phone, graphicVerificationCode, false);
    }

    public void dynamicMessageVerify(String phone, String graphicVerificationCode, boolean isProvideTrackingEvent) {
        //检查手机号
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("手机号不能为空!");
            return;
        }
        if (!UIUtils.isMobile(phone)) {
            mView.showToast("手机号格式错误!");
            return;
        }
        // A picture code is required only after a reply has supplied a picture URL.
        if (!TextUtils.isEmpty(pictureValidateUrl) && TextUtils.isEmpty(graphicVerificationCode)) {
            mView.showToast("请输入图片验证码");
            return;
        }

        mView.showLoading();
        mSubList.add(ApiRequests.getGraphicCaptcha(phone, graphicVerificationCode, sendMobileSource)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        BaseBean<GraphicVerificationCodeData> baseData = (BaseBean<GraphicVerificationCodeData>) data;
                        handleGraphicCaptchaResult(baseData);
                    }

                    public void handleGraphicCaptchaResult(BaseBean<GraphicVerificationCodeData> data) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("PhoneNumber", phone);
                        // Codes 0 and 16 both set IsSuccess, but only code 0 sends an event, and
                        // only when isProvideTrackingEvent is true; other codes log their failure
                        // under the same event name.
                        if (data.ResultCode == 0 || data.ResultCode == 16) {

                            map.put("IsSuccess", true);

                            if (data.ResultCode == 0) {
                                isRegister = data.Data.IsRegister;
                                mView.toggleLoginMode(isRegister);

                                // The timer starts before the first repaint so that the button
                                // shows the full period; for example, 60000 ms remaining shows
                                // 60s.
                                countDownTimerService.start();
                                countDownTextShow();
                                if (isProvideTrackingEvent)
                                    TrackingEvents.trackEvent(TrackingEvents.getVerificationCodeSuccessEvent, map);
                            } else if (data.ResultCode == 16) {
                                // Storing the URL here also makes the next code request require a
                                // picture code.
                                pictureValidateUrl = data.Data.GraphicVerificationCodeUrl;
                                mView.showToast(data.Message);
                                mView.showPictureVerify();
                                setPictureVerificationShow();
                            }
                        } else {
                            if (isProvideTrackingEvent) {
                                map.put("IsSuccess", false);
                                map.put("FailureReason", data.Message);
                                TrackingEvents.trackEvent(TrackingEvents.getVerificationCodeSuccessEvent, map);
                            }
                            mView.showToast(data.Message);
                        }
                    }
                }));
    }

    /**
     * 显示并获取验证链接
     */
    private void setPictureVerificationShow() {
        if (pictureImageView != null) {
            changeGraphicVerificationUrl();
            return;
        }

        pictureImageView = mView.getPictureImageView();
        pictureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGraphicVerificationUrl();
            }
        });
        changeGraphicVerificationUrl();
    }

    /**
     * 按钮显示数字
     */
    private void countDownTextShow() {
        TextView codeButton = mView.getCodeButton();
        // Integer division drops the fraction, so 45999 ms shows 45s; the button stays unclickable
        // until a tick finds the timer out of state 1.
        codeButton.setText((countDownTimerService.getRemainingTime() / 1000) + "s");
        codeButton.setClickable(false);
    }

    public void changeGraphicVerificationUrl() {
        if (!TextUtils.isEmpty(pictureValidateUrl)) {
            // Appends & and a random number, for example url&0.37, so each reload asks for a
            // different URL and Glide fetches a fresh image instead of reusing a cached one.
            Glide.with(UIUtils.getContext()).load(pictureValidateUrl+"&"+Math.random()).into(pictureImageView);
        }
    }

    public void dynamicOrRegister(String phone, String code, String pwd) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("手机号不能为空!");
            return;
        }
        if (!UIUtils.isMobile(phone)) {
            mView.showToast("手机号格式错误!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showToast("验证码不能为空");
            return;
        }
        // A password is required only when the last code-0 reply reported IsRegister false; phone
        // and code are checked as they are for code requests.
        if (!isRegister && TextUtils.isEmpty(pwd)) {
            mView.showToast("密码不能为空");
            return;
        }

        requestRealData(phone, code, pwd);
    }

    @Override
    public void detachView() {
        super.detachView();

        // The null check makes a second detachView harmless.
        if (null != countDownTimerService) {
            countDownTimerService.setCallback(null);
            myCountDownListener = null;
            countDownTimerService = null;
        }
    }

    /*------------------------------------------------CountDownTimer------------------------------------------------*/

    private CountDownTimerService countDownTimerService;

    private CountDownListener myCountDownListener;

    /**
     * An inner class, so each tick can reach mView and this presenter's timer fields.
     */
    private class CountDownListener implements app.miteren.cn.service.CountDownListener {

        @Override
        public void onTick() {
            //每次计时回调时更新按钮
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (null == mView)
                        return;

                    // Skips the update once the activity is finishing.
                    if (!mView.getActivityContext().isFinishing()) {
                        // A cleared timer, or a timer in any state but 1, resets the button to its
                        // idle text and makes it clickable again; state 1 shows the remaining
                        // seconds.
                        if (countDownTimerService == null || countDownTimerService.getState() != 1) {
                            mView.getCodeButton().setText("获取验证码");
                            mView.getCodeButton().setClickable(true);
                        } else {
                            countDownTextShow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives inputs that dynamicOrRegister has already checked.
     */
    protected abstract void requestRealData(String phoneNumber, String code, String pwd);
}
