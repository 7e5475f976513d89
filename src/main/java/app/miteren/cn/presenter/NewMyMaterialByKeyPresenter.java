/*
 * Loads a list of teaching materials for one id and passes it to NewMyMaterialView. It uses the
 * same view callbacks as NewMyMaterialPresenter. Success gives getMyMaterialListSuccess, and a bad
 * result or a request error gives getListFailed.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.NewMaterialListBean;
import app.miteren.cn.interf.NewMyMaterialView;

import java.util.List;

/**
 * 新版根据草程ID获取教材列表数据
 */
public class NewMyMaterialByKeyPresenter extends BasePresenter<NewMyMaterialView> {

    public NewMyMaterialByKeyPresenter(NewMyMaterialView mView) {
        super(mView);
    }

    /**
     * addressId is the only input and is passed to the API unchanged.
     */
    public void loadMyMaterialListById(String addressId) {
        mSubList.add(ApiRequests.getNewMaterialListById(addressId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<NewMaterialListBean>> baseBean) {
                        // Success needs a non-null bean, ResultCode 0 and Data. Otherwise the
                        // Message of a non-null bean is shown and getListFailed is called.
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.getMyMaterialListSuccess(baseBean.Data);
                        } else {
                            if (baseBean != null) {
                                mView.showToast(baseBean.Message);
                            }
                            mView.getListFailed();
                        }
                    }

                    // A request error lands in the same getListFailed callback as a bad result,
                    // after the base handling.
                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.getListFailed();
                    }
                }));
    }
}
