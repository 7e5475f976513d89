/*
 * Requests the user's member status, stores it through AppUtils.saveMemberInfo and then tells
 * MemberStatusView that it finished. Repeated requests for the same exam within three seconds are
 * dropped. The check uses a timestamp and an exam id kept in static fields shared by all
 * instances.
 */
package app.miteren.cn.page_module.selectexam.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.page_module.selectexam.view.MemberStatusView;
import app.miteren.cn.utils.AppUtils;

/**
 * 用户会员状态检测
 */
public class MemberStatusPresenter extends BasePresenter<MemberStatusView> {

    private static long lastRequestTime;
    private static String lastExamId;

    public MemberStatusPresenter(MemberStatusView view) {
        super(view);
    }

    public void loadMemberStatus() {
        String currExamID = AppUtils.getExamID();
        //防止3秒内重复请求
        if (System.currentTimeMillis() - MemberStatusPresenter.lastRequestTime > 3000)
        {
        }
        else if ((currExamID.equals(MemberStatusPresenter.lastExamId)))
        {
            return;
        }

        MemberStatusPresenter.lastRequestTime = System.currentTimeMillis();
        MemberStatusPresenter.lastExamId = AppUtils.getExamID();
        mSubList.add(ApiRequests.getMemberStatus().subscribe(
                new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleMemberStatus((BaseBean<MemberStatueBean>) bean);
                    }


                    public void handleMemberStatus(BaseBean<MemberStatueBean> bean) {
                        if (bean.ResultCode == 0) {
                            if (bean.Data != null) {
                                AppUtils.saveMemberInfo(bean.Data);
                            }
                        }
                        // Called after every success response, even when ResultCode is non-zero
                        // and nothing was saved.
                        MemberStatusPresenter.this.mView.onMemberStatusLoaded();
                    }

                    @Override
                    public void onErrorData(Throwable t) {
                        super.onErrorData(t);
                        MemberStatusPresenter.this.mView.onMemberStatusError();
                    }

                }
        ));
    }
}
