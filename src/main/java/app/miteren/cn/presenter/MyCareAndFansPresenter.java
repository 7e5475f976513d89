/*
 * Loads two people lists for IMyCareAndFans: a paged list of follows or fans, and a list of people
 * the user may know. The view receives null for either list when the result is not a success. Only
 * the second request hides the loading indicator.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.interf.IMyCareAndFans;

import java.util.List;

public class MyCareAndFansPresenter extends BasePresenter<IMyCareAndFans> {

    public MyCareAndFansPresenter(IMyCareAndFans mView) {
        super(mView);
    }

    public void loadCareOrFansList(int page, int pageSize){
        // page and pageSize go to the API as given, and the subscriber is built without a view.
        mSubList.add(ApiRequests.getCareFansList(page,pageSize)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<CareAndFansBean>> baseBean) {
                        // A failed result is passed on as a null list, not skipped, so the view
                        // must handle null.
                        if (baseBean.isSuccess()) {
                            mView.getCareOrFansList(baseBean.Data);
                        } else {
                            mView.getCareOrFansList(null);
                        }
                    }
                }));
    }

    public void loadMayBeKnowList(){
        mSubList.add(ApiRequests.getMyFansList()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<CareAndFansListBean> baseBean) {
                        // The loading indicator is hidden before the result is checked, so it goes
                        // away on success and on failure. Unlike loadCareOrFansList, this request
                        // hides it itself.
                        mView.hideLoading();
                        if (baseBean.isSuccess()) {
                            // Only the acquaintance list inside Data is passed to the view, and
                            // null is passed on failure.
                            mView.getMayBeKnowList(baseBean.Data.getAcquaintanceList());
                        } else {
                            mView.getMayBeKnowList(null);
                        }
                    }
                }));
    }
}
