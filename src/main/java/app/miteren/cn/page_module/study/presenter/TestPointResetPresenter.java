/*
 * Sends one test point's node id to the reset request and reports the reply to its view.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.study.selfexam.TestPointResetView;

/**
 * Resets the answered state of every question under one test point (Question/RemoveQuestionHistory).
 */
public class TestPointResetPresenter extends BasePresenter<TestPointResetView> {

    public TestPointResetPresenter(TestPointResetView view) {
        super(view);
    }

    public void loadData(String nodeId) {
        // Loading is shown before subscribing. Failures are handled by HttpResultSubscriber, which
        // is given the same view.
        mView.showLoading();
        // The subscription is kept in mSubList, which holds this presenter's subscriptions.
        mSubList.add(ApiRequests2.submitTestPointDetail(nodeId).subscribe(new HttpResultSubscriber<BaseBean>(mView) {
            @Override
            public void onSuccessData(BaseBean data) {
                // The raw BaseBean is passed on unchanged.
                mView.showResult(data);
            }
        }));
    }
}
