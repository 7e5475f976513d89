/*
 * Loads the day's exercise summary and the question set for a given day, passing each typed
 * response straight to DailyView. Both subscribers receive mView, so HttpResultSubscriber can act
 * on the view as well.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.page_module.study.everyday.DailyContract;

import rx.Observable;

public class ExerciseTestPresenter extends BasePresenter<DailyContract.DailyView>{

    public ExerciseTestPresenter(DailyContract.DailyView view){
        super(view);
    }

    public void loadEveryDayInfo(){
        Observable observable = ApiRequests.getEveryDayInfo();
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleEveryDayInfo((GetEveryDayInfo) data);
            }

            public void handleEveryDayInfo(GetEveryDayInfo data) {
                mView.showEveryDayInfo(data);
            }
        }));
    }

    /**
     * showLoading is called before the request, but this method never calls hideLoading, so the
     * view's showAllTest or the subscriber must end the loading state. day is passed through
     * unchanged, including null.
     */
    public void loadExerciseTest(Integer day){
        mView.showLoading();

        Observable observable = ApiRequests.getEveryDayQuestions(day);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleAllTest((GetExeciseAllTest) data);
            }

            public void handleAllTest(GetExeciseAllTest data) {
                mView.showAllTest(data);
            }
        }));
    }
}
