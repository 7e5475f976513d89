/*
 * Loads the product categories and a study advertisement for a ProductTypeView. When isSuccess()
 * holds, the categories are sent to showProductTypes as the whole BaseBean. Otherwise null is
 * sent, including after a transport error once the base error handling has run. The ad is shown
 * exactly as received.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.page_module.courseFive.view.ProductTypeView;

import java.util.List;

public class ProductTypePresenter extends BasePresenter<ProductTypeView> {

    public ProductTypePresenter(ProductTypeView view) {
        super(view);
    }
    public void loadProductTypes(){
        mSubList.add(ApiRequests.getCourseFiveTypes()
                .subscribe(new HttpResultSubscriber(mView,false) {

                    @Override public void onSuccessData(Object result) {
                        handleProductTypes((BaseBean<List<CourseFiveProductTypeBean>>) result);
                    }
                    // The view gets the full bean rather than only Data, so it can read the other
                    // response fields itself.
                    public void handleProductTypes(BaseBean<List<CourseFiveProductTypeBean>> bean){
                        if (bean.isSuccess()){
                            mView.showProductTypes(bean);
                        }else{
                            mView.showProductTypes(null);
                        }
                    }
                    @Override public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showProductTypes(null);
                    }
                }));
    }

    /**
     * Uses the same fixed ad id as CourseLiveAdPresenter.loadStudyAd but only shows the ad. It
     * changes no load status and has no onErrorData override.
     */
    public void loadStudyAd(){
        mSubList.add(ApiRequests.getStudyAd("20161210101855723")
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleStudyAd((StudyADBean) result);
                    }

                    public void handleStudyAd(StudyADBean studyAdBean){
                        mView.showStudyAd(studyAdBean);
                    }
                }));
    }
}
