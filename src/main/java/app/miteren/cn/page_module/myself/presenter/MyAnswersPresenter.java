/*
 * Loads the user's answers of one type and shows them. It shows the reply's Message instead when
 * the request is not successful or carries no data.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MyAnswersBean;
import app.miteren.cn.page_module.myself.data.view.MyAnswersView;

// 我的答疑
public class MyAnswersPresenter extends BasePresenter<MyAnswersView> {
    public MyAnswersPresenter(MyAnswersView view) {
        super(view);
    }

    public void loadMyAnswers(int type) {
        mSubList.add(ApiRequests2.getMyAnswers(type).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<MyAnswersBean>) o);
            }

            public void onResult(BaseBean<MyAnswersBean> data) {
                // Data is checked for null before isSuccess, so a success reply without content
                // still ends in the toast branch.
                if (data.Data != null && data.isSuccess()) {
                    mView.showAnswers(data.Data);
                    } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }
}
