/*
 * Fetches the daily item through ApiRequests2 and hands the whole BaseBean wrapper, ResultCode and
 * Message included, to EveryDayView without checking it first.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayBean;
import app.miteren.cn.page_module.study.selfexam.EveryDayView;

import rx.Observable;

public class EveryDayPresenter extends BasePresenter<EveryDayView> {

    public EveryDayPresenter(EveryDayView view){
        super(view);
    }

    public void loadEveryDay(){
        Observable observable = ApiRequests2.getEveryDay();
        mSubList.add(observable.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                // The cast is unchecked, so a wrong payload type only fails where the view reads
                // Data.
                handleEveryDay((BaseBean<EveryDayBean>) data);
            }

            public void handleEveryDay(BaseBean<EveryDayBean> data) {
                mView.showEveryDay(data);
            }
        }));
    }
}
