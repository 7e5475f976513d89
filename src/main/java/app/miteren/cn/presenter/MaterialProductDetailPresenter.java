/*
 * Backs the product detail screen for teaching materials. It loads one product's detail, a paged
 * list of recommended materials for the current subject, and the registration protocol HTML. Each
 * request is independent and adds its Subscription to mSubList. Results go to
 * MaterialProductDetailView.
 */
package app.miteren.cn.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MaterialCommendListBean;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.interf.MaterialProductDetailView;
import app.miteren.cn.utils.UIUtils;

public class MaterialProductDetailPresenter extends BasePresenter<MaterialProductDetailView> {

    public MaterialProductDetailPresenter(MaterialProductDetailView mView) {
        super(mView);
    }

    //获取教材详情
    public void loadMaterialDetail(String productId) {
        mSubList.add(ApiRequests.getMaterialProducts(productId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }
                    public void handleResult(BaseBean<MaterialProductsBean> baseBean) {
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            mView.getDetailSuccess(baseBean.Data);
                        } else {
                            mView.showToast(baseBean.Message);
                        }
                    }
                    // This override only delegates to the base handling and adds nothing for this
                    // request.
                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                    }
                }));
    }

    //推荐教材
    public void loadRecommendList(String materialId, int page, int pageSize) {
        // The subject id comes from UIUtils rather than from the caller, and page and pageSize are
        // passed through as given.
        mSubList.add(ApiRequests.getMaterialRecommend(materialId, UIUtils.getSubjectID(),page,pageSize)
                .subscribe(new HttpResultSubscriber(null, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }
                    public void handleResult(BaseBean<MaterialCommendListBean> baseBean) {
                        if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                            // Only the inner list from the wrapper bean reaches the view, not the
                            // paging wrapper itself.
                            mView.getCommendListSuccess(baseBean.Data.getList());
                        } else {
                            mView.showToast(baseBean.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                    }
                }));
    }

    //获取注册协议
    public void loadUserProtocol() {
        mSubList.add(ApiRequests.getProtocolByZone()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((RegisterProtocolBean) bean);
                    }

                    public void handleResult(RegisterProtocolBean baseBean) {
                        // The protocol is shown only when ResultCode is 0 and the HTML is neither
                        // null nor empty. Every other case is silent.
                        if (baseBean.ResultCode == 0) {
                            if (!TextUtils.isEmpty(baseBean.Data.HTML))
                                mView.showUserProtocol(baseBean.Data.HTML);
                        }
                    }
                }));
    }
}
