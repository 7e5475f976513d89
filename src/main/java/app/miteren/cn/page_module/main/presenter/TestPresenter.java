/*
 * Submits a practice test request and shows the returned TestBean. On an error, it asks the view
 * to reload the test.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.page_module.common.view.TestView;

public class TestPresenter extends BasePresenter<TestView> {

    public TestPresenter(TestView view) {
        super(view);
    }

    public void loadTest(String id, String token, String kpointId, int mLevel, String year)
    {
        // The id, token, knowledge-point id, level and year are forwarded unchanged. Note that
        // token is a String here, while loadOrderPrice takes an int token.
        mSubList.add( CommonApiRequests.submitPracticeTest(id,token,kpointId,mLevel,year)
                .subscribe(new HttpResultSubscriber(mView,true)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleTest((TestBean) data);
                    }

                    public void handleTest(TestBean data)
                    {
                        // The bean is shown as received, with no result-code check.
                        TestPresenter.this.mView.showTest(data);
                    }

                    // No super call is made, so the body of the base onErrorData does not run for
                    // this request; the view is told to reload instead.
                    @Override
                    public void onErrorData(Throwable e) {
                        TestPresenter.this.mView.reloadTest();
                    }
                }));
    }

}
