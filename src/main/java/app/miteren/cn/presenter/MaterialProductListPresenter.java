/*
 * Loads the teaching material list, filtered by the isBuy flag, for MaterialProductListView. The
 * view gets the list on success. A bad result or a request error both end in getListFailed.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MaterialListParentBean;
import app.miteren.cn.interf.MaterialProductListView;

import java.util.List;

/**
 * 
 * 教材列表
 */
public class MaterialProductListPresenter extends BasePresenter<MaterialProductListView> {

    public MaterialProductListPresenter(MaterialProductListView mView) {
        super(mView);
    }

    /**
     * isBuy is sent to the API as a String, exactly as given.
     */
    public void loadMaterialList(String isBuy) {
        mSubList.add(ApiRequests.getMaterialList(isBuy)
                .subscribe(new HttpResultSubscriber(null, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<MaterialListParentBean>> baseBean) {
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.getListSuccess(baseBean.Data);
                        } else {
                            // On failure the view is told first and the server Message is shown
                            // after it.
                            mView.getListFailed();
                            mView.showToast(baseBean.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        // A request error reaches the view through the same getListFailed callback
                        // as a bad result.
                        mView.getListFailed();
                    }
                }));
    }
}
