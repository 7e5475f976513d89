/*
 * Loads two independent lists for the course list screen: the taocan list for one exam and the
 * default high-and-recommend list. Each request goes through HttpResultSubscriber and casts the
 * response to its expected BaseBean type. On success it sets LOAD_SUCCESS_DATA before passing the
 * data on; otherwise it sets LOAD_ERROR. Both subscriptions are stored in mSubList. Both calls
 * write the view's single load status, so whichever answers last decides it.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.course.detail.CourseListContract;

import java.util.List;

import rx.Subscription;

public class CourseListPresenter extends BasePresenter<CourseListContract.CourseListView> {

    public CourseListPresenter(CourseListContract.CourseListView courseListView) {
        super(courseListView);
    }

    /**
     * 加载套餐数据
     */
    public void loadTaocanList(final String examId) {
        Subscription loadTaocanSubscriber = ApiRequests.getTaocanList(examId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object response) {
                        BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>> taocanList = (BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>) response;
                        handleTaocanList(taocanList);
                    }

                    public void handleTaocanList(BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>> taocanList) {
                        // Only ResultCode 0 counts as success here. Data is passed on without a
                        // null check, unlike the recommend path below.
                        if (taocanList.ResultCode == 0) {
                            //成功获取数据
                            mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                            mView.showTaocanList(taocanList.Data);
                        } else {
                            //加载出错
                            mView.setLoadStatus(LoadStatus.LOAD_ERROR);
                        }
                    }

                });
        mSubList.add(loadTaocanSubscriber);
    }

    /**
     * 加载精讲&推荐数据
     */
    public void loadHighAndRecommendList() {
        Subscription loadHighSubscriber = ApiRequests.getCourseHighRecommendDefault().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                BaseBean<List<CourseHighAndRecommendBean>> highAndRecommendBean = (BaseBean<List<CourseHighAndRecommendBean>>) response;
                handleHighAndRecommendList(highAndRecommendBean);
            }

            public void handleHighAndRecommendList(BaseBean<List<CourseHighAndRecommendBean>> highAndRecommendBean) {
                // Success needs a non-null bean, ResultCode 0 and non-null Data. An empty list
                // still passes this check and is shown.
                if (highAndRecommendBean != null && highAndRecommendBean.ResultCode == 0 && highAndRecommendBean.Data != null) {
                    //请求成功
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                    // The status is set before the list is handed over, so the view is already in
                    // its data state when the rows arrive.
                    mView.showRecommendList(highAndRecommendBean.Data);
                } else {
                    //显示错误布局
                    mView.setLoadStatus(LoadStatus.LOAD_ERROR);
                }
            }

        });
        mSubList.add(loadHighSubscriber);
    }
}
