/*
 * Drives the study home screen's start-up chain of popups, along with third-party login.
 * checkVisitor shows a visitor VIP offer or falls back to handleVisitor. checkFreeMember shows a
 * free membership or falls through to checkNewcomerGift, and a failed receiveGift retries the
 * newcomer check after one second. handleVisitor loads clock-in days and, for non-visitors, starts
 * a three-second delayed check for unpaid orders and the order count. authListener turns a
 * social-SDK authorization into login parameters for dynamicLogin. State is shared through SpUtils
 * keys, AppConstants.newcomerGiftFlag and RxBus events.
 */
package app.miteren.cn.page_module.study.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.GetGiftBean;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.NoPaidOrderBean;
import app.miteren.cn.bean.RegisterFreeMemberBean;
import app.miteren.cn.bean.VisitorFreeVipBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.dialog.NoPaidDialog;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyHomePresenter extends BasePresenter<StudyHomeView> {

    public StudyHomePresenter(StudyHomeView view){
        super(view);
    }

    /**
     * The view passes this listener to the Umeng SDK. onComplete adds four login keys to the SDK's
     * own map and sends the whole map, original keys included, to dynamicLogin.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String openid = map.get("openid");
            String access_token = map.get("access_token");
            // WXAppID is read from SpUtils with an empty default, so OfficialAccount is empty when
            // nothing has been stored.
            String WXAppID = (String) SpUtils.get("WXAppID", "");
            String ThAccount = openid;
            // a fixed placeholder token is sent when none was returned
            String ThAccessToken = TextUtils.isEmpty(access_token) ? "123456" : access_token;
            String OfficialAccount = WXAppID;
            String ThirdSign = "qqweixin";
            map.put("ThAccount", ThAccount);
            map.put("ThAccessToken", ThAccessToken);
            map.put("OfficialAccount", OfficialAccount);
            map.put("ThirdSign", ThirdSign);

            dynamicLogin(map);
        }

        // Failure and cancel only log and toast; no loading indicator has been shown yet at this
        // point, so there is nothing to hide.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            DebugLog.logInfo("授权失败");
            AppUtils.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            DebugLog.logInfo("授权取消");
            AppUtils.showToast("授权取消");
        }
    };

    /**
     * ResultCode 0 shows the VIP offer; any other code continues to handleVisitor, which loads
     * clock-in days. hideLoading is called even though this method starts no loading itself.
     */
    public void checkVisitor(boolean isVisitor) {
        Observable observable = ApiRequests.getVisitorVip();
        mSubList.add(observable.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleVisitorVip((BaseBean<VisitorFreeVipBean>) data);
            }

            public void handleVisitorVip(BaseBean<VisitorFreeVipBean> data) {
                mView.hideLoading();
                if (data.ResultCode == 0) {
                    mView.showVisitorVip(data.Data, isVisitor);
                } else {
                    handleVisitor(isVisitor);
                }
            }
        }));
    }

    public void checkFreeMember(boolean isVisitor) {
        String freeMemberProductID = (String) SpUtils.get(AppConstants.freeMemberProductIdKey, "");
        // The (int) cast needs an Integer stored under isFirstLoginKey; any other stored type
        // throws ClassCastException.
        int freeMemberIsFirst = (int) SpUtils.get(AppConstants.isFirstLoginKey, 0);

        Observable observable = ApiRequests.registerFreeMember(freeMemberProductID, freeMemberIsFirst);
        mSubList.add(observable.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleFreeMember((BaseBean<RegisterFreeMemberBean>) data);
            }

            public void handleFreeMember(BaseBean<RegisterFreeMemberBean> data) {
                mView.hideLoading();
                if (data.ResultCode == 0 && data.Data != null && data.Data.getIsPop() == 1) {//显示
                    // Clearing the stored product id means a later call registers with an empty id
                    // instead of offering the same product again.
                    SpUtils.put(AppConstants.freeMemberProductIdKey, "");
                    mView.showFreeMember(data.Data, isVisitor);
                } else {//检测新人礼包
                    checkNewcomerGift(isVisitor);
                }
            }
        }));
    }

    public void checkNewcomerGift(boolean isVisitor) {
        mView.showLoading();
        Observable observable = ApiRequests.getNewcomerGift();
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleNewcomerGift((BaseBean<GetNewcomerGiftBean>) data);
            }

            // newcomerGiftFlag is reset on every successful response, whatever its code.
            public void handleNewcomerGift(BaseBean<GetNewcomerGiftBean> data) {
                mView.hideLoading();
                AppConstants.newcomerGiftFlag = false;
                if (data.ResultCode == 0 && data.Data != null) {
                    mView.showNewcomerGift(data.Data, isVisitor);
                    // When the follow reward is unclaimed, clickFollowKey is reset to false so the
                    // follow step counts as not done.
                    if (data.Data.getIsReceiveFollowReward() == 0) {
                        SpUtils.put(AppConstants.clickFollowKey, false);
                    }
                } else {
                    mView.showNewcomerFailed(isVisitor);
                }
            }

            // super runs first, then the view gets showNewcomerFailed, so a transport error ends
            // the same way as a non-zero code or null Data.
            @Override
            public void onErrorData(Throwable throwable) {
                super.onErrorData(throwable);
                mView.showNewcomerFailed(isVisitor);
            }
        }));
    }

    public void receiveGift(int OrderCouponId, int type) {
        mView.showLoading();

        Observable observable = ApiRequests.getGiftTask(OrderCouponId, type);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleGift((BaseBean<GetGiftBean>) data);
            }

            // On success, showOrderCount gets the coupon id and resetUserInfoEvent asks listeners
            // to refresh user info. On failure, a one-second timer on the main thread calls
            // checkNewcomerGift(false), always as a non-visitor whatever the original flag was.
            // That timer is kept in mSubList.
            public void handleGift(BaseBean<GetGiftBean> data) {
                mView.hideLoading();
                if (data.ResultCode == 0) {//领取成功
                    mView.showOrderCount(OrderCouponId);
                    RxBus.getInstance().post(EventKeys.resetUserInfoEvent, true);
                } else {
                    mSubList.add(Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    checkNewcomerGift(false);
                                }
                            }));
                }
            }
        }));
    }

    /**
     * Only non-visitors start the delayed login check and get showError, while clock-in days load
     * in both cases.
     */
    public void handleVisitor(boolean isVisitor) {
        if (!isVisitor) {
            scheduleLoginCheck();
            mView.showError();
        }

        loadClockDay();
    }



    /**
     * After three seconds, IsVisitor is read again from SpUtils, so a change made during the delay
     * wins. Visitors get showOrderTimeout, and others check unpaid orders and the order count.
     * This timer's subscription is not added to mSubList, and the mView null check guards the late
     * callback.
     */
    public void scheduleLoginCheck() {
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                        if (mView != null) {
                            if (isVisitor) {
                                mView.showOrderTimeout();
                            } else {
                                checkNoPaidOrder(mView.getActivity());
                                loadOrderCount(mView.getActivity());
                            }
                        }
                    }
                });
    }

    private void loadOrderCount(Activity activity) {
        String userName = UIUtils.getUserName();
        // With no stored user name, no request is made.
        if (!TextUtils.isEmpty(userName)) {
            mSubList.add(ApiRequests.updateUserState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> stringResult) {
                            DebugLog.logInfo("我的订单消息信息：" + stringResult.response().body());
                            // The raw response body is parsed with Gson, and the order count is
                            // stored under MySelfDindan only when ResultCode is 0. Errors are only
                            // printed.
                            AppUserStateResultBean appUserStateResultBean = new Gson().fromJson(stringResult.response().body(), AppUserStateResultBean.class);
                            if (appUserStateResultBean.ResultCode == 0) {
                                SpUtils.put(UIUtils.getContext(), "MySelfDindan", appUserStateResultBean.Data.Order.Count);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    /**
     * 检查是否有未支付的订单
     */
    private void checkNoPaidOrder(Activity activity) {

        // The timeout in minutes is sent with the request and read again below to work out how
        // long the dialog stays up.
        int orderTimeout = AppUtils.getOrderTimeoutMinute();
        Observable observable = ApiRequests.getNoPaidOrder(orderTimeout);
        mSubList.add(observable.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleNoPaidOrder((BaseBean<NoPaidOrderBean>) data);
            }

            public void handleNoPaidOrder(BaseBean<NoPaidOrderBean> data) {
                if (data != null && data.Data != null) {
                    DebugLog.logInfo("我的订单消息信息：" + data.Data.toString());
                    if (data.ResultCode == 0) {
                        NoPaidDialog noPaidDialog = new NoPaidDialog(activity);
                        long now = System.currentTimeMillis();
                        if (data.Data != null && data.Data.getCreateTimeStamp() > 0 && now >= (data.Data.getCreateTimeStamp())) {
                            // The offset is in seconds: current time in seconds minus the creation
                            // stamp. With a 30-minute timeout (1800 s) and an order created 600 s
                            // ago, showTime is 1200 and the dialog counts down from 1200. Created
                            // 2000 s ago, showTime is -200, so no dialog appears and no timeout
                            // callback fires.
                            long offset = System.currentTimeMillis() / 1000 - data.Data.getCreateTimeStamp();//时间差
                            long delaySecond = AppUtils.getOrderTimeoutMinute() * 60L;
                            long showTime = delaySecond - offset;
                            if (showTime > 0) {
                                noPaidDialog.setDeadline(showTime);
                                // When the dialog is dismissed, the view moves on to its
                                // order-timeout state.
                                noPaidDialog.setDismissCallback(new NoPaidDialog.DismissCallback() {
                                    @Override
                                    public void onDismissed() {
                                        mView.showOrderTimeout();
                                    }
                                });

                                // The dialog is shown, and the tracking event recorded, only on a
                                // live MainActivity whose current page is 0; otherwise the
                                // deadline and callback are set but never used.
                                if (activity != null && !activity.isFinishing() && ((activity instanceof MainActivity) && ((MainActivity) activity).getCurrentPage() == 0)) {
                                    TrackingEvents.trackEvent(TrackingEvents.unpaidPopUpWindowEvent, null);
                                    noPaidDialog.show().show();
                                }
                            }
                        }
                    } else {
                        // A non-zero ResultCode, null data and a request error all lead to
                        // showOrderTimeout. ResultCode 0 with no dialog shown does not.
                        mView.showOrderTimeout();
                    }

                } else {
                    mView.showOrderTimeout();
                }
            }

            @Override
            public void onErrorData(Throwable throwable) {
                super.onErrorData(throwable);
                mView.showOrderTimeout();
            }
        }));
    }

    /**
     * 检测打卡情况
     */
    public synchronized void loadClockDay() {

        // synchronized covers only building and subscribing the request, not the later response.
        // showClockDay receives data.Data without a null check.
        Observable observable = ApiRequests.getEveryDayClockDay();
        mSubList.add(observable
                .subscribe(new HttpResultSubscriber(mView,true) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleClockDay((BaseBean<EveryDayClockDayBean>) data);
                    }

                    public void handleClockDay(BaseBean<EveryDayClockDayBean> data) {
                        mView.showClockDay(data.Data);
                    }
                }));
    }

    /**
     * showLoading is called here but hideLoading is not, so ending the loading state is left to
     * the subscriber or the view. On ResultCode 0, login data is saved before showLoginResult, so
     * the view already sees the saved login.
     */
    public void dynamicLogin(Map<String, String> params){
        mView.showLoading();
        Observable observable = ApiRequests2.loginByThirdParty(params);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleLogin((BaseBean<DynamicLoginData>) data);
            }

            public void handleLogin(BaseBean<DynamicLoginData> data) {
                if (data.ResultCode == 0) {
                    AppUtils.showToast("授权成功");
                    UIUtils.saveLoginData(mView, data.Data, false);
                    mView.showLoginResult(data.Data);
                } else {
                    AppUtils.showToast(data.Message);
                }
            }
        }));
    }
}
