/*
 * Fetches the teacher messages for a product and shows them in a TeacherMessageView. The list is
 * forwarded only when ResultCode is 0 and Data is non-null, and any other response leaves the view
 * untouched. Errors go to HttpResultSubscriber's default handling, since onErrorData is not
 * overridden.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.page_module.courseFive.view.TeacherMessageView;

import java.util.List;

public class TeacherMessagePresenter extends BasePresenter<TeacherMessageView> {

    public TeacherMessagePresenter(TeacherMessageView view) {
        super(view);
    }

    /**
     * productId is passed to getTeacherMessages unchanged.
     */
    public void loadTeacherMessages(String productId) {
        mSubList.add(ApiRequests.getTeacherMessages(productId)
                .subscribe(new HttpResultSubscriber(mView,true) {
                    @Override public void onSuccessData(Object result) {
                        handleMessages((BaseBean<List<TeacherMessageBean>>) result);
                    }
                    public void handleMessages(BaseBean<List<TeacherMessageBean>> bean){
                        if (bean.ResultCode == 0 && bean.Data != null){
                            mView.showTeacherMessages(bean.Data);
                        }
                    }
                }));
    }
}
