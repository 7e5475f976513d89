/*
 * Loads the detail list of one course and forwards it to MaterialDetailView. A bad result and a
 * request error both end in getListFailed, so the view has one place to handle failure.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MaterialDetailBean;
import app.miteren.cn.interf.MaterialDetailView;

import java.util.List;

/**
 * 
 * 课程详情
 */
public class MaterialDetailPresenter extends BasePresenter<MaterialDetailView> {

    public MaterialDetailPresenter(MaterialDetailView mView) {
        super(mView);
    }

    public void loadMaterialDetailList(String productId, String profileId, String type, String isDouBanClass) {
        // All four arguments are passed to the API unchanged, and isDouBanClass stays a String
        // rather than a boolean.
        mSubList.add(ApiRequests.getMaterialDetails(productId, profileId, type, isDouBanClass)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<MaterialDetailBean>> baseBean) {
                        // Success needs a non-null bean, ResultCode 0 and non-null Data. Anything
                        // else shows the Message (when there is a bean) and calls getListFailed.
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.getMaterialDetailListSuccess(baseBean.Data);
                        } else {
                            if (baseBean != null) {
                                mView.showToast(baseBean.Message);
                            }
                            mView.getListFailed();
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        // The base error handling runs first, and then the view is told the list
                        // failed, the same callback the bad-result branch uses.
                        super.onErrorData(e);
                        mView.getListFailed();
                    }
                }));
    }
}
