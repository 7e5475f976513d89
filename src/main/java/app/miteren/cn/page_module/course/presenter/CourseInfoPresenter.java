/*
 * Requests product info for a pair of exam ids and shows the returned string in the search view
 * when the response reports success. The subscription joins mSubList in the base presenter.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.course.detail.SearchContract;

import rx.Subscription;

public class CourseInfoPresenter extends BasePresenter<SearchContract.SearchView> {

    public CourseInfoPresenter(SearchContract.SearchView searchView) {
        super(searchView);
    }

    /**
     *  加载搜索数据
     */
    public void loadCourseInfo(String currentExamId, String examId) {
        // currentExamId and examId are passed to getProductInfo in that order. When isSuccess() is
        // false the view is left unchanged, with no error shown.
        Subscription loadCourseInfoSubscriber = ApiRequests.getProductInfo(currentExamId,examId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                BaseBean<String> infoBean =  (BaseBean<String>) response;
                handleCourseInfo(infoBean);
            }

            public void handleCourseInfo(BaseBean<String> infoBean) {
                if(infoBean.isSuccess()){
                    mView.showSearchText(infoBean.Data);
                }
            }


        });
        mSubList.add(loadCourseInfoSubscriber);
    }

}
