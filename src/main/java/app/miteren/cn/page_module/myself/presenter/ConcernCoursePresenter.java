/*
 * Loads the user's followed courses for a given type and submits a concern action for a course
 * module. Each parsed reply is passed to the view without checking any success flag. The list
 * request builds its subscriber with the view and true, while the concern request uses the
 * no-argument subscriber. Both subscriptions join the inherited mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ConcernCourseBean;
import app.miteren.cn.page_module.myself.data.view.ConcernCourseView;

///我的课程
public class ConcernCoursePresenter extends BasePresenter<ConcernCourseView> {
    public ConcernCoursePresenter(ConcernCourseView view) {
        super(view);
    }

    public void loadConcernCourses(int type) {
        mSubList.add(ApiRequests2.getConcernCourses(type).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object o) {
                onResult((ConcernCourseBean) o);
            }

            public void onResult(ConcernCourseBean data) {
                mView.showConcernCourses(data);
            }
        }));
    }

    /**
     * The reply, cast to AppointmentInfo, is shown through showCancelResult whatever its content.
     */
    public void loadAppointmentByCourse(String moduleId, int trackId, String userId) {
        mSubList.add(ApiRequests2.submitConcern(moduleId, trackId, userId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((AppointmentInfo) o);
            }

            public void onResult(AppointmentInfo data) {
                mView.showCancelResult(data);
            }
        }));
    }
}
