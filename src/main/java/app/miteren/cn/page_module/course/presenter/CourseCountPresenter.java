/*
 * Sends a read-status update for one video and passes the integer the server returns to the view
 * as its tab type. The subscription is added to the mSubList held by the base presenter.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.course.detail.ChapterView;

import rx.Subscription;

public class CourseCountPresenter extends BasePresenter<ChapterView> {
    public CourseCountPresenter(ChapterView chapterView) {
        super(chapterView);
    }

    /**
     * voideoId and isread go to updateReadStatus unchanged. The returned Data is used as it
     * stands: a Data of 3, for example, becomes setTabType(3). No other field of the response is
     * checked, so the result code plays no part.
     */
    public void loadCourseCount(String voideoId, final int isread) {
        Subscription loadCourseCountSubscriber = ApiRequests2.updateReadStatus(voideoId,isread).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                BaseBean<Integer> countBean = (BaseBean<Integer>) response;
                handleCourseCount(countBean);
            }

            public void handleCourseCount(BaseBean<Integer> countBean) {
                // intValue() unboxes Data, so a response whose Data is null is skipped.
                if (countBean.Data == null) {
                    return;
                }
                int count = countBean.Data.intValue();
                mView.setTabType(count);
            }

        });
        mSubList.add(loadCourseCountSubscriber);
    }



}
