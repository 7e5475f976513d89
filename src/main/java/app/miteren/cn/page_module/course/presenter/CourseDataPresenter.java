/*
 * Requests a string for the given course id and shows it as the view's title on success, or shows
 * the response message as a toast on failure. Loading is shown before the request starts.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.study.everyday.HandoutContract;

public class CourseDataPresenter extends BasePresenter<HandoutContract.HandoutTitleView> {
    public CourseDataPresenter(HandoutContract.HandoutTitleView view) {
        super(view);
    }

    public void loadCourseData(String mstrCourseID){
        mView.showLoading();
        mSubList.add(ApiRequests.getAppointmentStatus(mstrCourseID)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        // Unchecked cast: if the response Data is not a String, the error appears
                        // only when showTitle uses it.
                        handleResult((BaseBean<String>) o);
                    }

                    public void handleResult(BaseBean<String> bean){
                        // isSuccess alone picks the branch; a successful bean whose Data is null
                        // still reaches showTitle.
                        if (bean.isSuccess()){
                            mView.showTitle(bean.Data);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                }));
    }
}
