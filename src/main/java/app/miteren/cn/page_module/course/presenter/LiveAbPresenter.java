/*
 * Fetches live-ability info and always gives the view a call: the bean on success, or null after
 * an error.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.LiveAbBean;
import app.miteren.cn.page_module.course.detail.LiveAbView;

public class LiveAbPresenter extends BasePresenter<LiveAbView>{
    public LiveAbPresenter(LiveAbView view) {
        super(view);
    }

    public void loadLiveAb(){
        mSubList.add(ApiRequests2.getLiveAbilityInfo()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleLiveAb((LiveAbBean) o);
                    }

                    public void handleLiveAb(LiveAbBean bean){
                        mView.showLiveAb(bean);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        // The base error handling runs first, then the view gets null, so
                        // showLiveAb must accept a null bean.
                        super.onErrorData(e);
                        mView.showLiveAb(null);
                    }
                }));
    }
}
