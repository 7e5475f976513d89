/*
 * Fetches agreement details for an agreement type and a product ID. When the response passes
 * isSuccess, the XieYiBean is handed to getXieYiData. Failed results and errors produce no call to
 * the view from this class.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.XieYiBean;
import app.miteren.cn.interf.IYaTiProtocolActivity;

public class YaTiProtocolPresenter extends BasePresenter<IYaTiProtocolActivity> {

    public YaTiProtocolPresenter(IYaTiProtocolActivity iYaTiProtocolActivity) {
        super(iYaTiProtocolActivity);
    }

    public void loadProtocol(String AgreementType, String ProductID) {
        mSubList.add(ApiRequests.getXieYiInfo(AgreementType, ProductID)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        // Unchecked cast: a payload of any other class throws ClassCastException
                        // here.
                        handleResult((BaseBean<XieYiBean>) o);
                    }

                    public void handleResult(BaseBean<XieYiBean> baseBean) {
                        if (baseBean.isSuccess()) {
                            mView.getXieYiData(baseBean.Data);
                        }
                    }
                }));
    }
}
