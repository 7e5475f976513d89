/*
 * Loads course lists for a SKU page: high and recommended courses for a given type, plus a paged
 * single-SKU list. Each method builds a parameter map, subscribes through ApiRequests and keeps
 * the subscription in mSubList. The view is always called back. It gets data when the bean is
 * non-null, ResultCode is 0 and Data is non-null. It gets null on any other response or on a
 * transport error, after the base error handling runs.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.CourseSingleSKUListBean;
import app.miteren.cn.page_module.courseFive.view.CourseSkuView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSkuPresenter extends BasePresenter<CourseSkuView> {

    public CourseSkuPresenter(CourseSkuView view) {
        super(view);
    }

    /**
     * type is final so the anonymous subscriber can pass it back to showHighCourses, which tells
     * the view which type each result belongs to.
     */
    public void loadHighCourses(final String type){
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        mSubList.add(ApiRequests.getCourseHighRecommend(map)
                .subscribe(new HttpResultSubscriber(mView,false) {

                    @Override public void onSuccessData(Object result) {
                        handleHighCourses((BaseBean<List<CourseHighAndRecommendBean>>) result);
                    }
                    public void handleHighCourses(BaseBean<List<CourseHighAndRecommendBean>> bean){
                        if (bean != null && bean.ResultCode == 0 && bean.Data != null){
                            mView.showHighCourses(type,bean.Data);
                        }else{
                            mView.showHighCourses(type,null);
                        }
                    }
                    @Override public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showHighCourses(type,null);
                    }
                }));
    }

    /**
     * Sends the same request as loadHighCourses for the same type: the getCourseHighRecommend
     * endpoint with a single "type" key. Only the view callback differs.
     */
    public void loadRecommendCourses(final String type){
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        mSubList.add(ApiRequests.getCourseHighRecommend(map)
                .subscribe(new HttpResultSubscriber(mView,false) {

                    @Override public void onSuccessData(Object result) {
                        handleRecommendCourses((BaseBean<List<CourseHighAndRecommendBean>>) result);
                    }
                    public void handleRecommendCourses(BaseBean<List<CourseHighAndRecommendBean>> bean){
                        if (bean != null && bean.ResultCode == 0 && bean.Data != null){
                            mView.showRecommendCourses(type,bean.Data);
                        }else {
                            mView.showRecommendCourses(type,null);
                        }
                    }
                    @Override public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showRecommendCourses(type,null);
                    }
                }));
    }

    /**
     * The map is typed String to Object so pageNum and pageSize stay integers. For page 2 and
     * count 20, the request carries pageNum=2 and pageSize=20.
     */
    public void loadSkuList(int page,int count){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize",count);
        mSubList.add(ApiRequests.getCourseSingleSku(map)
                .subscribe(new HttpResultSubscriber(mView,false) {
                    @Override public void onSuccessData(Object result) {
                       handleSkuList((BaseBean<CourseSingleSKUListBean>) result);
                    }

                    public void handleSkuList(BaseBean<CourseSingleSKUListBean> bean){
                        if (bean != null && bean.ResultCode == 0 && bean.Data != null){
                            mView.showSkuList(bean.Data);
                        }else{
                            mView.showSkuList(null);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showSkuList(null);
                    }
                }));
    }
}
