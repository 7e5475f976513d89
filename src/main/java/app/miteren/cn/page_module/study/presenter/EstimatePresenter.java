/*
 * Sends course-evaluation requests through ApiRequests and passes each typed response to
 * EstimateView. Each subscription is added to the inherited mSubList, so BasePresenter holds every
 * request started here. loadStarData submits a rating and shows the star data that comes back, and
 * loadComments fetches comments, clearing the view when the request fails.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateCourseCommBean;
import app.miteren.cn.bean.EstimateStarDataBean;
import app.miteren.cn.page_module.study.everyday.EstimateContract;

import rx.Observable;

/**
 * 课程评价 Presenter
 */

public class EstimatePresenter extends BasePresenter<EstimateContract.EstimateView>{

    public EstimatePresenter(EstimateContract.EstimateView view){
        super(view);
    }

    /**
     * The response is cast to EstimateStarDataBean, so any other type reaching onSuccessData
     * throws ClassCastException. Failures use HttpResultSubscriber's default error handling, since
     * onErrorData is not overridden here.
     */
    public void loadStarData(EstimateCourseCommBean bean){
        Observable observable = ApiRequests.submitCourseEstimate(bean);
        mSubList.add(
                observable.subscribe(new HttpResultSubscriber() {

                    @Override
                    public void onSuccessData(Object data) {
                        handleStarData((EstimateStarDataBean) data);
                    }

                    public void handleStarData(EstimateStarDataBean data) {
                        mView.showStarData(data);
                    }
                }));

    }

    public void loadComments(EstimateCourseCommBean bean){
        Observable observable = ApiRequests.getCourseEstimate(bean);
        mSubList.add(
                observable.subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleComments((EstimateCommentBean) data);
                    }

                    public void handleComments(EstimateCommentBean data) {
                        mView.showComment(data);
                    }

                    // Clearing the view on error keeps earlier comments from staying on screen
                    // after a request has failed.
                    @Override
                    public void onErrorData(Throwable e) {
                        mView.clearData();
                    }
                }));

    }

}
