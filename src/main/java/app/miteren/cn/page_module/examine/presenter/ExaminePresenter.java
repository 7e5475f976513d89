/*
 * Fetches the current points count over the network and passes its integer Data to the view's
 * showPage, keeping the subscription in the base class's mSubList.
 */
package app.miteren.cn.page_module.examine.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.examine.view.ExamineView;

public class ExaminePresenter extends BasePresenter<ExamineView> {

    public ExaminePresenter(ExamineView view) {
        super(view);
    }

    /***
     * 获取计数
     */
    public void loadCount() {
        mSubList.add(ApiRequests2.getCurrentPoints().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                // The result arrives untyped and is cast to BaseBean<Integer>; Data is unboxed to
                // int, so it must not be null.
                showPage((BaseBean<Integer>) o);
            }

            public void showPage(BaseBean<Integer> data) {
                mView.showPage(data.Data);
            }
        }));
    }

}
