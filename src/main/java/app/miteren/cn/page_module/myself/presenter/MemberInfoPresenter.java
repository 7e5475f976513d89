/*
 * Drives the member page's status data: unread-message state, points, module config, and a
 * recommend request whose string result becomes the global ApiUrls.urlPrefix. It also runs a chain
 * of popup requests that starts at loadLastWeekPoints. When that has no usable result or errors,
 * it falls back to loadVipGrade, and a failed VIP-grade reply falls back in turn to loadTips with
 * an empty token. Every request here uses the no-argument subscriber and is added to mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.page_module.myself.data.view.UserStatusView;
import app.miteren.cn.utils.ApiUrls;

public class MemberInfoPresenter extends UserInfoPresenterBase<UserStatusView> {
    public MemberInfoPresenter(UserStatusView view) {
        super(view);
    }

    public void loadUserState() {
        mSubList.add(ApiRequests2.getUnreadMessageCount().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((AppUserStateResultBean) o);
            }

            public void onResult(AppUserStateResultBean data) {
                mView.showUserState(data);
            }
        }));
    }

    public void loadPoints() {
        mSubList.add(ApiRequests2.getSubscriptionInfo().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<Integer>) o);
            }

            // There is no success check, so Data goes to showPoints as it arrives and the view
            // must cope with a null Integer.
            public void onResult(BaseBean<Integer> data) {
                mView.showPoints(data.Data);
            }
        }));
    }

    public void loadDefiniteInfo() {
        mSubList.add(ApiRequests2.getModuleConfig().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((DefiniteBean) o);
            }

            public void onResult(DefiniteBean data) {
                mView.showDefiniteInfo(data);
            }
        }));
    }

    /**
     * showLoading runs first. hideLoading is called when a reply arrives or on error.
     */
    public void loadUserToken() {
        mView.showLoading();
        mSubList.add(ApiRequests.getRecommendInfo().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<String>) o);
            }

            public void onResult(BaseBean<String> data) {
                mView.hideLoading();
                // Both checks are needed. A reply with ResultCode 0 but empty Data, or with
                // non-empty Data and another code, goes to the toast branch and leaves urlPrefix
                // unchanged.
                if (!TextUtils.isEmpty(data.Data) && data.ResultCode == 0) {
                    // This writes shared static state, so every reader of ApiUrls.urlPrefix sees
                    // the new value from here on.
                    ApiUrls.urlPrefix=data.Data;
                    mView.showUserToken(data.Data);
                } else {
                    mView.showToast(data.Message);
                }

            }

            @Override
            public void onErrorData(Throwable e) {
                // The base error handling runs first, then loading is cleared. Without this line
                // an error would leave loading showing, since onResult is the only other place
                // that hides it.
                super.onErrorData(e);
                mView.hideLoading();
            }
        }));
    }

    public void loadTips(String token) {
        mSubList.add(ApiRequests.getTips(token).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<TipsBean>) o);
            }

            public void onResult(BaseBean<TipsBean> data) {
                // Failed replies are dropped silently, because this is the last step of the popup
                // fallback chain.
                if (data.isSuccess()) {
                    mView.showTips(data.Data);
                }
            }
        }));
    }

    public void loadVipGrade() {
        mSubList.add(ApiRequests.getVipGradePop().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<VipGradePopBean>) o);
            }

            public void onResult(BaseBean<VipGradePopBean> data) {
                if (data.isSuccess()) {
                    // The view opens the grade popup when isPop is 1, otherwise it loads the tips.
                    mView.showVipGradePop(data.Data);
                } else {
                    // An empty token is passed when falling back from the grade popup.
                    loadTips("");
                }
            }
        }));
    }


    //上一周获得的学习积分
    public void loadLastWeekPoints() {
        mSubList.add(ApiRequests.getLastWeekPoints()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        onResult((BaseBean<LastWeekGetPointsBean>) o);
                    }

                    public void onResult(BaseBean<LastWeekGetPointsBean> data) {
                        // A null Data counts as failure. For example, a success reply with no
                        // points moves on to the VIP-grade popup instead of showing nothing.
                        if (data.isSuccess() && data.Data != null) {
                            mView.showLastWeekPoints(data.Data);
                        } else {
                            loadVipGrade();
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        // Network or parsing errors also continue the chain, after the base
                        // handler runs.
                        loadVipGrade();
                    }
                }));


    }

}
