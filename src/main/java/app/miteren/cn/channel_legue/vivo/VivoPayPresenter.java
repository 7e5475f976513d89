/*
 * Vivo channel payment: requestPayData asks the server for a signed order and starts payment
 * through a channel class found by reflection. This happens only when State is 1 and respCode is
 * "200"; other replies show the server message. initPaySDK, signIn and onActivityResult do
 * nothing, and detachView only defers to the base class.
 */
package app.miteren.cn.channel_legue.vivo;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.VivoPayBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class VivoPayPresenter extends BasePresenter<ThirdLoginView> implements IPayMethodInterface {
    public VivoPayPresenter(ThirdLoginView mView) {
        super(mView);
    }

    @Override
    public void initPaySDK() {

    }

    @Override
    public void requestPayData(String productId, final int mPayType, int mSubjectType) {
        mView.showLoading();
        mSubList.add(ApiRequests.getVivoPay(productId,mSubjectType).subscribe(new HttpResultSubscriber<VivoPayBean>(mView) {
            @Override
            public void onSuccessData(VivoPayBean vivoPayBean) {
                // The && short-circuit means getData() is only read once State is 1. respCode is
                // compared as the string "200".
                if (vivoPayBean.getState()==1&&vivoPayBean.getData().getRespCode().equals("200")){
                    startVivoPay(vivoPayBean.getData(),mPayType);
                }else{
                    mView.showToast(vivoPayBean.getMessage());
                }
            }
        }));
    }

    private void startVivoPay(VivoPayBean.DataBean vivoBean, int mPayType) {
        try {
            Class<?> cls = Class.forName("cn.miteren.channelvivo.VivoPayOrderUtils");
            // startPay must be static and take an Activity, an int pay type and four strings. The
            // strings are order amount, Vivo signature, Vivo order id and the SDK id from
            // resources, in that order. Reordering them would break the lookup or the call.
            Method method = cls.getMethod("startPay",Activity.class,int.class,String.class,String.class,String.class,String.class);
            method.invoke(null,mView.getActivityContext(),mPayType,vivoBean.getOrderAmount(),vivoBean.getVivoSignature(),vivoBean.getVivoOrder(), UIUtils.getString(R.string.vivo_sdk_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signIn() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
