/*
 * Requests the material status string and always answers through getSuccess. The view gets the
 * Data value when ResultCode is 0, and null for any other code or a request error, so that one
 * callback must handle null.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.interf.GetQuestionCountView;

public class QuestionCountPresenter extends BasePresenter<GetQuestionCountView> {
    public QuestionCountPresenter(GetQuestionCountView questionCountView) {
        super(questionCountView);
    }

    public void loadQuestionCount() {
        mSubList.add(ApiRequests.getMaterialStatus().subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object object) {
                handleQuestionCount((BaseBean<String>) object);
            }

            public void handleQuestionCount(BaseBean<String> baseBean) {
                // A code of 0 forwards Data even when it is null.
                if (baseBean.ResultCode == 0) {
                    mView.getSuccess(baseBean.Data);
                } else {
                    mView.getSuccess(null);
                }
            }

            @Override
            public void onErrorData(Throwable object) {
                super.onErrorData(object);
                // After the base error handling, the view gets null, just as it does for a
                // non-zero code.
                mView.getSuccess(null);
            }
        }));
    }
}
