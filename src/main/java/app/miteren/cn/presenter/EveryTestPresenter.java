/*
 * Fetches today's daily questions and hands them to the view together with the date string they
 * were requested for. todayDate formats the device's current local date as yyyyMMdd. That value is
 * parsed into an int for the request and passed unchanged as a string to the view. Loading is
 * shown before the call and hidden on success or on error.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.interf.IEveryTestNew;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EveryTestPresenter extends BasePresenter<IEveryTestNew> {
    public EveryTestPresenter(IEveryTestNew mView) {
        super(mView);
    }

    public void loadAllTests() {
        mView.showLoading();
        // A yyyyMMdd value has eight digits, at most 99991231, so Integer.parseInt stays within
        // int range. The subscription is kept in the base presenter's mSubList.
        mSubList.add(ApiRequests.getEveryDayQuestions(Integer.parseInt(todayDate())).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object object) {
                handleAllTests((GetExeciseAllTest) object);
            }

            public void handleAllTests(GetExeciseAllTest data) {
                mView.hideLoading();
                mView.getEveryTestNewData(data, todayDate());
            }

            @Override
            public void onErrorData(Throwable object) {
                super.onErrorData(object);
                mView.hideLoading();
            }
        }));
    }

    /**
     * A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the current time
     * is formatted in the default time zone.
     */
    private String todayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String data = sdf.format(new Date());
        return data;
    }
}
