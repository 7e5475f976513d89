/*
 * Posts a day's exercise results and relays the returned ranking to the RankContract view. A
 * deprecated day-only rank request and a member-info request share the same pattern, and each
 * subscriber is built with mView and true. A successful member-info response posts
 * everyDayDakaEvent on RxBus so that listeners elsewhere can react.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayExeciseRankBean;
import app.miteren.cn.page_module.study.everyday.RankContract;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ExercisePresenter extends BasePresenter<RankContract> {

    public ExercisePresenter(RankContract view){
        super(view);
    }


    /**
     * The six arguments go into a map whose keys match the parameter names. rightRate is an int,
     * so the caller must round or scale it before passing it. Example: 10 total, 8 right, 2 wrong
     * and 0 not done might be sent with rightRate 80.
     */
    public void submitDailyRecord(String day, int notDoneCount, int rightCount, int totalCount, int wrongCount, int rightRate) {
        Map<String, Object> params = new HashMap<>();
        params.put("day", day);
        params.put("notDoneCount", notDoneCount);
        params.put("rightCount", rightCount);
        params.put("totalCount", totalCount);
        params.put("wrongCount", wrongCount);
        params.put("rightRate", rightRate);
        Observable observable = ApiRequests.getEveryDayExerciseRank(params);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object data) {
                handleRankResult((BaseBean<EveryDayExeciseRankBean>) data);
            }

            public void handleRankResult(BaseBean<EveryDayExeciseRankBean> data) {
                mView.showRank(data);
            }
        }));
    }

    /**
     * The result handler is empty, so the response is discarded after the request completes.
     */
    @Deprecated
    public void submitDay(String day) {
        Map<String, String> params = new HashMap<>();
        params.put("day", day);
        Observable observable = ApiRequests.getExerciseRankByName(params);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object data) {
                handleSubmitDayResult((BaseBean<EveryDayExeciseRankBean>) data);
            }

            public void handleSubmitDayResult(BaseBean<EveryDayExeciseRankBean> data) {

            }
        }));
    }

    /**
     * Despite the name, this only requests member info; when isSuccess holds, everyDayDakaEvent is
     * posted with no payload, and nothing is cleared here.
     */
    public void clearCache() {
        Observable observable = ApiRequests.getMemberInfo();
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object data) {
                handleMemberInfo((BaseBean) data);
            }

            public void handleMemberInfo(BaseBean data) {
                if (data.isSuccess())
                RxBus.getInstance().post(EventKeys.everyDayDakaEvent);
            }
        }));
    }
}
