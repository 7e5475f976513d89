/*
 * Asks the server for the status of a mock exam and routes the answer to IMockCountDown. It
 * extends ExamRoomPresenter instead of BasePresenter, but still uses the inherited mSubList.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.interf.IMockCountDown;

public class MockCountDownPresenter extends ExamRoomPresenter<IMockCountDown> {

    public MockCountDownPresenter(IMockCountDown mView) {
        super(mView);
    }

    public void loadMockStatus(String mockId){
        mSubList.add(ApiRequests.getMockStatus(mockId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<String> baseBean) {
                        // The String Data goes to the countdown only when the bean is non-null,
                        // ResultCode is 0 and Data exists.
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.showCountDownResult(baseBean.Data);
                        } else {
                            // Any other result gives the whole bean to the view, so it can read
                            // ResultCode and Message itself.
                            mView.showErrorResult(baseBean);
                        }
                    }
                }));
    }
}
