/*
 * Loads the list of work types for one step of the info editing screens. It reuses a cached
 * response for up to a week, and passes the list to IInfoEditThree only when the result is a
 * success.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.WorkTypeBean;
import app.miteren.cn.interf.IInfoEditThree;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

import rx.Observable;

public class InfoEditThreePresenter extends BasePresenter<IInfoEditThree> {

    public InfoEditThreePresenter(IInfoEditThree mView) {
        super(mView);
    }

    public void loadWorkTypes() {
        Observable observable = ApiRequests.getWorkTypeList();
        // cached for one week (in milliseconds)
        mSubList.add(ApiRequests.applySchedulers(observable).subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false,observable,604800000L)) {
            @Override
            public void onSuccessData(Object bean) {
                handleResult((BaseBean) bean);
            }

            public void handleResult(BaseBean<List<WorkTypeBean>> baseBean) {
                // A failed result makes no call to the view, so the view keeps whatever list it
                // already had.
                if (baseBean.isSuccess()) {
                    mView.getWorkList(baseBean.Data);
                }

            }
        }));
    }
}
