/*
 * Loads the user's own teaching materials for MyMaterialView. The list is shown on a good result.
 * A bad result or a request error makes the view call getListFailed.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MyMaterialListBean;
import app.miteren.cn.interf.MyMaterialView;

import java.util.List;

/**
 * 
 * 我的教材
 */
public class MyMaterialPresenter extends BasePresenter<MyMaterialView> {

    public MyMaterialPresenter(MyMaterialView mView) {
        super(mView);
    }

    public void loadMyMaterialList() {
        // The request takes no parameters, so which materials come back is decided on the server
        // side.
        mSubList.add(ApiRequests.getMyMaterialList()
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<MyMaterialListBean>> baseBean) {
                        // Success needs a non-null bean, ResultCode 0 and Data. Otherwise the
                        // Message of a non-null bean is shown and getListFailed is called.
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.getMyMaterialListSuccess(baseBean.Data);
                        } else {
                            if (baseBean != null) mView.showToast(baseBean.Message);
                            mView.getListFailed();
                        }
                    }

                    // A request error runs the base error handling first and then reports the same
                    // failure as a bad result.
                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.getListFailed();
                    }
                }));
    }
}
