/*
 * Loads one page of a taocan type list and updates the view. On page 1 the result code also sets
 * the overall load status: 0 for data, 9 for empty, anything else for error. On every page, a
 * non-empty list is shown; any other result shows the server message and hides the list's loading
 * indicator. The subscription is stored in mSubList.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.course.detail.CourseTaocanView;

import rx.Subscription;

public class CourseTaocanPresenter extends BasePresenter<CourseTaocanView> {
    public CourseTaocanPresenter(CourseTaocanView courseTaocanView) {
        super(courseTaocanView);
    }

    /**
     * 加载套餐列表
     */
    public void loadTaocanDetail(final int page) {
        Subscription loadTaocanSubscriber = ApiRequests2.getCourseTaocanType(page)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object response) {
                        BaseBean<CourseAllBean.CourseAllData.CourseTaocanType> typeDetailBean = (BaseBean<CourseAllBean.CourseAllData.CourseTaocanType>) response;
                        handleTaocanDetail(typeDetailBean);
                    }

                    public void handleTaocanDetail(BaseBean<CourseAllBean.CourseAllData.CourseTaocanType> typeDetailBean) {
                        // Later pages leave the load status alone, so the list already on screen
                        // keeps its state. page is final so the anonymous subscriber can read it.
                        if (page == 1) {
                            //请求第一页时
                            if (typeDetailBean.ResultCode == 0) {
                                mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                            } else if (typeDetailBean.ResultCode == 9) {
                                //无数据
                                mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                            } else {
                                mView.setLoadStatus(LoadStatus.LOAD_ERROR);
                            }
                        }

                        // Example: page 2 answered with ResultCode 9 sets no status and fails this
                        // check, so it shows the Message and hides the loading indicator. An empty
                        // CourseTaocanList with ResultCode 0 takes the same else path.
                        if (typeDetailBean.ResultCode == 0 && typeDetailBean != null && typeDetailBean.Data != null && typeDetailBean.Data.CourseTaocanList != null && typeDetailBean.Data.CourseTaocanList.size() > 0) {
                            //当前请求成功
                            mView.showTaocan(typeDetailBean.Data);
                        } else {
                            mView.showToast(typeDetailBean.Message);
                            mView.hideTaocanLoading();
                        }
                    }

                });
        mSubList.add(loadTaocanSubscriber);

    }
}
