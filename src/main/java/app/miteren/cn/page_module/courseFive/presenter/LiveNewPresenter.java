/*
 * Fetches the newest live broadcasts and passes their data to a LiveNewView. loadLiveNew
 * subscribes to ApiRequests.getLiveList and keeps the subscription in mSubList. The view receives
 * getData() when the response is non-null, has result code 0 and carries data. Otherwise, and on
 * transport errors once the base handling runs, it receives null.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.page_module.courseFive.view.LiveNewView;

/**
 * @describe：直播最新
 */

public class LiveNewPresenter extends BasePresenter<LiveNewView> {

    public LiveNewPresenter(LiveNewView view) {
        super(view);
    }

    public void loadLiveNew(){
        mSubList.add(ApiRequests.getLiveList()
                .subscribe(new HttpResultSubscriber(mView,true) {

                    @Override public void onSuccessData(Object result) {
                        handleLiveNew((LiveNewBean) result);
                    }

                    // LiveNewBean is read through getters rather than through the public BaseBean
                    // fields the other presenters use.
                    public void handleLiveNew(LiveNewBean detailBean){
                        if (detailBean != null && detailBean.getResultCode() == 0 && detailBean.getData() != null){
                            mView.showLiveNew(detailBean.getData());
                        }else{
                            mView.showLiveNew(null);
                        }
                    }

                    @Override public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showLiveNew(null);
                    }
                }));
    }
}
