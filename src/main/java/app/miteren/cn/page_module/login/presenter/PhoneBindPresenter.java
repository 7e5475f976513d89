/*
 * Runs the phone verification flow for a view attached through attachView and cast to
 * UserLoginContract.UserLoginPresenter. onCredentials checks the phone number and sends a
 * verification code. onLoginResult validates the code form, then either logs in by phone code or
 * binds the phone to an account. Each request decodes the raw response body with Gson into
 * AppointmentInfo on the main thread and reacts to its State. detachView cancels the request held
 * in subscription if it is still active and clears the view.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.page_module.login.contract.UserLoginContract;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PhoneBindPresenter implements UserLoginContract.UserLoginView {
    /**
     * Holds the attached view. It is null before attachView and after detachView, and every
     * request callback dereferences it.
     */
    private UserLoginContract.UserLoginPresenter view;
    /**
     * Each new request overwrites this field, so only the latest one can be cancelled in
     * detachView.
     */
    private Subscription subscription;

    @Override
    public void attachView(BaseView loginView) {
        view = (UserLoginContract.UserLoginPresenter) loginView;
    }

    @Override
    public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void onLoginSuccess() {
        // The picture-code check returns a subscription that replaces whatever request was stored
        // before.
        subscription = AppHelper.checkPictureCode(view);
    }

    @Override
    public void onCredentials(String isCapture, String isSlider, String... values) {
        // values[0] is the phone number and values[1] the picture code. The picture code is
        // required only when isSlider is non-empty. An empty values array throws
        // ArrayIndexOutOfBoundsException at the first check.
        if (TextUtils.isEmpty(values[0])) {
            view.showToast("手机号不能为空！");
            return;
        } else if (!UIUtils.isMobile(values[0])) {
            view.showToast("手机号格式错误!");
            return;
        } else if (!TextUtils.isEmpty(isSlider) && TextUtils.isEmpty(values[1])) {
            view.showToast("请输入图片验证码");
            return;
        }
        sendVerifyCode(isCapture, isSlider, values);
    }

    @Override
    public void onLoginResult(int loginPage, String phone, String psw, String verifyCode, String oldUserTag) {
        // A password is required on every page except loginPage 2. For example, page 2 with an
        // empty password still goes on to the phone checks.
        if (loginPage != 2 && TextUtils.isEmpty(psw)) {
            view.showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号码不能为空");
        } else if (!UIUtils.isMobile(phone)) {
            view.showToast("手机号格式错误!");
        } else if (TextUtils.isEmpty(verifyCode)) {
            view.showToast("验证码不能为空");
        } else if (!TextUtils.isEmpty(oldUserTag) && oldUserTag.equals("0")) {
            verifyPhoneLogin(phone, verifyCode, psw);
        } else if (!TextUtils.isEmpty(oldUserTag) && oldUserTag.equals("1")) {
            bindPhoneAccount(loginPage, phone, verifyCode, psw);
        }
    }

    private void verifyPhoneLogin(String phone, String verifyCode, String psw) {
        view.showLoading();
        subscription = ApiRequests.phoneCodeLogin(phone, verifyCode, psw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        // A missing response or a non-2xx status shows the network-check string. A
                        // transport failure wrapped in Result has no response and also lands here.
                        if (result.response() != null && result.response().isSuccessful()) {
                            String json = result.response().body();
                            AppointmentInfo info = new Gson().fromJson(json, AppointmentInfo.class);
                            if (info.State == 1) {
                                view.showToast(info.Message + " 请登录");
                                // On State 1 the server message is shown with a login prompt
                                // appended, and the screen closes with code 0.
                                view.finishThisActivity(0);
                            } else {
                                view.showToast("" + info.Message);
                            }
                        } else {
                            view.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.showBaseViewError(view);
                    }
                });
    }

    //绑定手机账号
    private void bindPhoneAccount(int loginPage, String phone, String verifyCode, String psw) {
        view.showLoading();
        subscription = ApiRequests.bindPhone(loginPage, phone, verifyCode, psw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        if (result.response() != null && result.response().isSuccessful()) {
                            String json = result.response().body();
                            AppointmentInfo info = new Gson().fromJson(json, AppointmentInfo.class);
                            if (info.State == 1) {
                                // On success the visitor flag is stored as false, along with the
                                // user name from Data when present and the token; push tags are
                                // then refreshed.
                                SpUtils.put(UIUtils.getContext(), "IsVisitor", false);
                                if (!TextUtils.isEmpty(info.Data)) {
                                    SpUtils.put(UIUtils.getContext(), "username", info.Data);
                                }
                                SpUtils.put(UIUtils.getContext(), "loginToken", info.Token);

                                AppHelper.pushJPushTags();

                                // When IsFirst is 1, finishThisActivity is called twice, first
                                // with 110 and then with 0. The message toast follows in every
                                // State.
                                if (info.IsFirst == 1) {
                                    view.finishThisActivity(110);
                                }
                                view.finishThisActivity(0);
                            }
                            view.showToast("" + info.Message);
                        } else {
                            view.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.showBaseViewError(view);
                    }
                });
    }

    // 发送验证码网络请求
    private void sendVerifyCode(String isCapture, String isSlider, final String... params) {

        view.showLoading();
        subscription = ApiRequests.sendVerifyCode(isCapture, isSlider, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        if (result.response() != null && result.response().isSuccessful()) {
                            String json = result.response().body();
                            AppointmentInfo info = new Gson().fromJson(json, AppointmentInfo.class);
                            // State 1 asks the view to continue to login, and State 2 passes that
                            // value to setLoginType. Any other State requests a captcha with the
                            // server message.
                            if (info.State == 1) {
                                view.requestLogin();
                            } else if (info.State == 2) {
                                view.setLoginType(info.State);
                            } else {
                                view.requestCaptcha("" + info.Message);
                            }
                        } else {
                            view.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.showBaseViewError(view);
                    }
                });
    }
}
