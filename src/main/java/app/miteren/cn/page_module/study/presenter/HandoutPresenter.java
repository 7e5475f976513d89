/*
 * Loads a handout by outline id and a class-hour cart for HandoutView, showing loading first and
 * hiding it when the response arrives. checkPayment hands the unlock check to AppHelper and keeps
 * the returned subscription in mSubList with the others.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.HandouBean;
import app.miteren.cn.page_module.study.everyday.HandoutContract;

import rx.Observable;

public class HandoutPresenter extends BasePresenter<HandoutContract.HandoutView>{

    public HandoutPresenter(HandoutContract.HandoutView view){
        super(view);
    }

    public void loadHandout(String outlineId){
        mView.showLoading();
        Observable observable = ApiRequests.getHandout(outlineId);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleHandout((HandouBean) data);
            }

            public void handleHandout(HandouBean data) {
                // Loading is hidden before branching, so it ends whether the handout is shown or
                // only the server message is toasted.
                mView.hideLoading();
                if (data.ResultCode == 0){
                    mView.showHandout(data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }

    public void loadCart(String classHourID) {
        mView.showLoading();
        Observable observable = ApiRequests.getClassHourCart(classHourID);
        mSubList.add(observable.subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleCart((CartMessBean) data);
            }

            // The cart response is not read: any successful response ends loading and calls
            // showEmpty.
            public void handleCart(CartMessBean data) {
                mView.hideLoading();
                mView.showEmpty();
            }
        }));
    }

    public void checkPayment(){
        // Same helper as ExamPointPresenter.checkVersion, with 0 and 2 as its arguments.
        mSubList.add(AppHelper.requestChapterUnlock(mView, 0, 2));
    }
}
