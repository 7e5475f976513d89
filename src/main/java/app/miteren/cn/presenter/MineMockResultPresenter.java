/*
 * Fetches the current user's result for one mock exam and passes the whole response bean to
 * IMineMockResult. The view is left to judge success or failure.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockMineBean;
import app.miteren.cn.interf.IMineMockResult;

public class MineMockResultPresenter extends BasePresenter<IMineMockResult> {

    public MineMockResultPresenter(IMineMockResult mView) {
        super(mView);
    }

    public void loadMineResult(String mockId){
        mSubList.add(ApiRequests.getMockMine(mockId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<MockMineBean> baseBean) {
                        // No check is made here: ResultCode, Message and a possibly null Data all
                        // reach the view as they are.
                        mView.showMineResultData(baseBean);
                    }
                }));
    }
}
