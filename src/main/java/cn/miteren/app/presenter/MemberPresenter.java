/*
 * Fetches the member's status and a switch configuration and passes them to the view. Status
 * results are saved through AppUtils before display. Both requests treat a ResultCode of 0 with
 * non-null Data as usable.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.SwitchInfoBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.view.FindMemberView;

public class MemberPresenter extends BasePresenter<FindMemberView> {

    public MemberPresenter(FindMemberView view) {
        super(view);
    }

    public void loadMemberStatus() {
        mSubList.add(FindApi.getMemberStatus().subscribe(new HttpResultSubscriber<BaseBean<MemberStatueBean>>(mView, true) {
            @Override
            public void onSuccessData(BaseBean<MemberStatueBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<MemberStatueBean> data) {
                // Checks ResultCode directly rather than isSuccess, and also requires Data, so
                // saveMemberInfo and the view never receive null.
                if (data.ResultCode == 0 && data.Data != null) {
                    AppUtils.saveMemberInfo(data.Data);
                    mView.showMemberStatus(data.Data);
                } else {
                    // Any other result only ends the loading state; no status reaches storage or
                    // the view.
                    mView.finishLoading();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                mView.finishLoading();
            }
        }));
    }

    public void loadSwitchInfo() {
        mSubList.add(FindApi.getSwitchInfo().subscribe(new HttpResultSubscriber<BaseBean<SwitchInfoBean>>(mView, true) {
            @Override
            public void onSuccessData(BaseBean<SwitchInfoBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<SwitchInfoBean> data) {
                // Other results make no view call here; only a network or parsing error reaches
                // onSwitchLoaded.
                if (data.ResultCode == 0 && data.Data != null) {
                    mView.showSwitchInfo(data.Data);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                mView.onSwitchLoaded();
            }
        }));
    }
}
