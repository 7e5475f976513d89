/*
 * Loads user detail for a token and the main user info. The parsed result goes to the view, or a
 * toast shows the reply's Message when ResultCode is not 0.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter<CartUserInfoView> {
    public UserInfoPresenter(CartUserInfoView view) {
        super(view);
    }

    public void loadUserInfoById(String token) {
        mView.showLoading();
        mSubList.add(ApiRequests2.updateNickName(token).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                onResult((CartMessBean) o);
            }

            public void onResult(CartMessBean data) {
                mView.showCartInfo(data);
            }
        }));
    }

    /**
     * This overload passes false as the subscriber's second argument.
     */
    public void loadUserInfo(Map<String, String> data) {
        loadUserInfo(data, false);
    }

    public void loadUserInfo(Map<String, String> data, boolean useLoadingDialog) {
        // useLoadingDialog is handed to the subscriber unchanged. hideLoading is still called on
        // every parsed reply, whichever value was used.
        mSubList.add(ApiRequests.getUserInfo486(data).subscribe(new HttpResultSubscriber(mView, useLoadingDialog) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<UserInfoBean486>) o);
            }

            public void onResult(BaseBean<UserInfoBean486> data) {
                mView.hideLoading();
                // Success is judged by ResultCode 0, and the whole BaseBean, not just Data, goes
                // to showUserInfo.
                if (data.ResultCode == 0) {
                    mView.showUserInfo(data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }
}
