/*
 * Base for presenters whose views implement UserInfoView, loading the current user's profile. On
 * ResultCode 0, loadUserInfoMessage shows the profile, reports its non-empty fields to
 * TrackingEvents, and stores the global sign and the weekly-points popup flag with SpUtils.
 * Otherwise it shows null and the server's message. The deprecated loadUserAllInfo fetches a
 * UserAllInfoBean by type and shows it unchecked. Subclasses add their own requests to the same
 * mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.page_module.myself.data.view.UserInfoView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 用户个人信息基础Presenter，获取用户信息
 */
public abstract class UserInfoPresenterBase<T extends UserInfoView> extends BasePresenter<T> {

    public UserInfoPresenterBase(T mView) {
        super(mView);
    }


    @Deprecated
    public void loadDefaultUserAllInfo() {
        // Type 1 is the fixed value this shortcut passes to loadUserAllInfo.
        loadUserAllInfo(1);
    }

    @Deprecated
    public void loadUserAllInfo(final int userInfoType) {
        // userInfoType goes straight to getPayInfo, and the bean is shown without any result-code
        // check.
        Subscription sub = ApiRequests2.getPayInfo(userInfoType)
                .subscribe(new HttpResultSubscriber<UserAllInfoBean>() {
                    @Override
                    public void onSuccessData(UserAllInfoBean data) {
                        onUserAllInfoLoaded(data);
                    }

                    /**
                     * 用户信息
                     * 个人信息结果
                     */
                    private void onUserAllInfoLoaded(UserAllInfoBean userAllInfoBean) {
                        mView.showUserAllInfo(userAllInfoBean);
                    }
                });
        mSubList.add(sub);
    }

    public void loadUserInfoMessage() {
        Subscription sub = ApiRequests.getUserInfoMessage()
                .subscribe(new HttpResultSubscriber<BaseBean<JavaUserInfoMessageBean>>(mView) {
                    @Override
                    public void onSuccessData(BaseBean<JavaUserInfoMessageBean> data) {
                        onUserInfoMessageLoaded(data);
                    }

                    /**
                     * 个人中心-个人资料获取接口
                     */
                    private void onUserInfoMessageLoaded(BaseBean<JavaUserInfoMessageBean> bean) {
                        // Data is used directly on this branch, so a ResultCode of 0 must come
                        // with a non-null Data.
                        if (bean.ResultCode == 0) {
                            mView.showUserInfoMessage(bean.Data);
                            // The view is updated before the tracking and storage steps, so a
                            // failure in those happens after the profile is shown.
                            saveUserInfoParams(bean.Data);

                            // A null or empty global sign is stored as an empty string, so the
                            // stored value is never null.
                            SpUtils.put(UIUtils.getContext(), AppConstants.globalSignKey, TextUtils.isEmpty(bean.Data.getGlobalSign()) ? "" : bean.Data.getGlobalSign());
                            // The popup flag is stored as returned, with no empty check.
                            SpUtils.put(UIUtils.getContext(), AppConstants.showLastWeekPointsDialogKey, bean.Data.getIsScorePopup());
                        } else {
                            // On failure the view gets null before the toast, so it must treat
                            // null as no profile.
                            mView.showUserInfoMessage(null);
                            mView.showToast(bean.Message);
                        }
                    }
                });

        mSubList.add(sub);
    }

    // 将非空的用户资料字段上报统计
    private void saveUserInfoParams(JavaUserInfoMessageBean userInfoMessageBean) {
        // Each key is added only when its value is non-empty, so the event carries a varying set
        // of keys. For example, a profile with only UserName and Mobile set adds just those two,
        // plus Sign and ApplicationMarket when present.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userInfoMessageBean.getUserName())) {
            map.put("UserName", userInfoMessageBean.getUserName());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getNickName())) {
            map.put("NickName", userInfoMessageBean.getNickName());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getMobile())) {
            map.put("Mobile", userInfoMessageBean.getMobile());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getSex())) {
            map.put("Sex", userInfoMessageBean.getSex());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getAreaName())) {
            map.put("AreaName", userInfoMessageBean.getAreaName());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getEducationName())) {
            map.put("Education", userInfoMessageBean.getEducationName());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getStudentType())) {
            map.put("StudentType", userInfoMessageBean.getStudentType());
        }

        if (!TextUtils.isEmpty(userInfoMessageBean.getThUserName())) {
            map.put("ThUserName", userInfoMessageBean.getThUserName());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getThAccount())) {
            map.put("ThAccount", userInfoMessageBean.getThAccount());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getAccountStatus())) {
            map.put("AccountStatus", userInfoMessageBean.getAccountStatus());
        }
        if (!TextUtils.isEmpty(userInfoMessageBean.getIsVisitorLogin())) {
            // IsVisitorStatus is stored as a boolean. It is true only for exactly "1", and false
            // for any other non-empty value such as "0".
            map.put("IsVisitorStatus", "1".equals(userInfoMessageBean.getIsVisitorLogin()));
        }
        // Sign and ApplicationMarket come from AppUtils, not the profile. Each getter is called
        // twice, once for the check and once for the value.
        if (!TextUtils.isEmpty(AppUtils.getCurrentExamSign())) {
            map.put("Sign", AppUtils.getCurrentExamSign());
        }
        if (!TextUtils.isEmpty(AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL"))) {
            map.put("ApplicationMarket", AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL"));
        }
        // The map is sent even when no key was added.
        TrackingEvents.trackEvent(map);
    }
}
