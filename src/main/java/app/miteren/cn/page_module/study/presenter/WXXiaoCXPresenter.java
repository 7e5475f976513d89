/*
 * Reports one answered question's details through ApiRequests.reportAnswerResult and passes the
 * returned Data to WXXiaoCXView only when the response reports success. A failed response leads to
 * no view call, and request errors fall to HttpResultSubscriber's default handling.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.WXXiaoCXBean;

import rx.Observable;

public class WXXiaoCXPresenter extends BasePresenter<WXXiaoCXView>{

    public WXXiaoCXPresenter(WXXiaoCXView view){
        super(view);
    }

    public void loadWXXiaoCX(int currentNumber, String questionTitle, String examName, String subjectName, String questionId, String answer, String originId,
                             String pageSourceName, int totalNumber){
        // The nine arguments are forwarded in the order the method receives them.
        Observable observable =   ApiRequests.reportAnswerResult(currentNumber, questionTitle, examName, subjectName, questionId, answer, originId,
                pageSourceName, totalNumber);
        mSubList.add(observable.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleWXXiaoCX((BaseBean<WXXiaoCXBean>) data);
            }

            public void handleWXXiaoCX(BaseBean<WXXiaoCXBean> data) {
                if (data.isSuccess()) {
                    mView.showData(data.Data);
                }
            }
        }));
    }
}
