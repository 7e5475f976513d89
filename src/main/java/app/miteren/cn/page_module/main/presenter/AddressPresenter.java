/*
 * Reads one saved address and saves address edits. loadAddress shows the loading state first, then
 * hands Data to showAddress on ResultCode 0, or shows a toast otherwise. saveAddress sends the
 * form map as it is and calls onComplete on success, so the view learns of a save only through
 * that callback or a toast. Each subscription is kept in mSubList.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AddressGetInfoBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.common.view.AddressView;

import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressView> {

    public AddressPresenter(AddressView view) {
        super(view);
    }

    public void loadAddress(String addressId)
    {
        // Loading is shown before the request is built, so it is already on screen when the
        // response or error arrives.
        mView.showLoading();
        mSubList.add( CommonApiRequests.getAddressInfo(addressId)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleAddress((BaseBean<AddressGetInfoBean>)data);
                    }

                    public void handleAddress(BaseBean<AddressGetInfoBean> data)
                    {
                        if(data.ResultCode==0)
                        {
                            AddressPresenter.this.mView.showAddress(data.Data);
                        }else
                        {
                            // Message is passed without appending "", so a null Message reaches
                            // showToast as null.
                            AddressPresenter.this.mView.showToast(data.Message);
                        }
                    }
                }));
    }

    public void saveAddress(Map<String, String> requestData)
    {
        // The map must already hold every field the endpoint expects, because nothing is added or
        // checked here. No loading state is shown for saves, and the subscriber is not given the
        // view.
        mSubList.add( CommonApiRequests.getDataByMap(requestData)
                .subscribe(new HttpResultSubscriber()
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleSave((BaseBean) data);
                    }

                    public void handleSave(BaseBean data)
                    {
                        if(data.ResultCode==0)
                        {
                            AddressPresenter.this.mView.onComplete();
                        }else
                        {
                            AddressPresenter.this.mView.showToast(data.Message);
                        }
                    }
                }));
    }
}
