/*
 * Sends one test-point request for the given id through ApiRequests2. Each successful BaseBean is
 * passed unchanged to the view's showResult, and the subscription is tracked in mSubList.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.study.selfexam.BaseResultView;

public class StudyDataPresenter extends BasePresenter<BaseResultView> {
    public StudyDataPresenter(BaseResultView view) {
        super(view);
    }

    public void loadData(String id) {

        mSubList.add(ApiRequests2.submitTestPointDetail(id).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                // The bean reaches the view whatever its ResultCode, so the view decides how to
                // treat a failed result.
                showResult((BaseBean) data);
            }

            public void showResult(BaseBean data) {
                mView.showResult(data);
            }

        }));

    }

}
