/*
 * Loads the ads of one type and passes their Data to the view when the server reports ResultCode
 * 0. Any other code is dropped silently, with no toast.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.common.view.AdView;

public class AdPresenter extends BasePresenter<AdView> {

    public AdPresenter(AdView view) {
        super(view);
    }

    public void loadAds(String adTypeId)
    {
        // This subscriber is built without the view, unlike the view-aware subscribers used in
        // most presenters here.
        mSubList.add( CommonApiRequests.getAdByType(adTypeId)
                .subscribe(new HttpResultSubscriber()
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleAd((BaseBean<AdByTypeBean>) data);
                    }

                    public void handleAd(BaseBean<AdByTypeBean> data)
                    {
                        // Only Data is passed on, not the message or the code.
                        if(data.ResultCode==0)
                            AdPresenter.this.mView.showAd(data.Data);
                    }
                }));
    }
}
