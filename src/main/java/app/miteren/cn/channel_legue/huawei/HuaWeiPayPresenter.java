/*
 * Bridges the pay and sign-in calls of IPayMethodInterface to a helper object that the constructor
 * creates once. initPaySDK, huaWeiPay, signIn and onActivityResult call methods on that helper
 * only when UIUtils.isHuaWeiLeague() is true. requestPayData first asks the server for order data
 * and, on ResultCode 0, hands bean.Data to huaWeiPay.
 */
package app.miteren.cn.channel_legue.huawei;

import android.content.Intent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.HuaWeiPayBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.utils.UIUtils;

/**
 * Forwards each pay call by reflection to app.miteren.cn.huaweipay.HuaWeiBasePresenter, so this
 * class has no compile-time dependency on it.
 */
public class HuaWeiPayPresenter extends BasePresenter<ThirdLoginView> implements IPayMethodInterface {

    /**
     * If loading fails in the constructor, huaweiObject (and possibly huaweiClass) stays null;
     * each forwarding call then throws inside its try, prints the stack trace and does nothing
     * else.
     */
    private Class<?> huaweiClass;
    private Object huaweiObject;

    public HuaWeiPayPresenter(ThirdLoginView view) {
        super(view);
        try {
            huaweiClass = Class.forName("app.miteren.cn.huaweipay.HuaWeiBasePresenter");
            Constructor constructor;
            constructor = huaweiClass.getConstructor(ThirdLoginView.class);
            huaweiObject = constructor.newInstance(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initPaySDK() {
        try {
            if (UIUtils.isHuaWeiLeague()) {
                Method method = huaweiClass.getMethod("initHuaWeiClient");
                method.invoke(huaweiObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestPayData(String productid, int payType, int productType) {
        mView.showLoading();
        mSubList.add(ApiRequests.getHuaWeiPay(productid, productType)
                .subscribe(new HttpResultSubscriber<HuaWeiPayBean>(mView) {
                    @Override
                    public void onSuccessData(HuaWeiPayBean bean) {
                        // Only ResultCode 0 continues to payment; any other code shows
                        // bean.Message, and the "" prefix turns a null message into the text
                        // "null".
                        if (bean.ResultCode == 0) {
                            huaWeiPay(bean.Data);
                        } else {
                            mView.showToast("" + bean.Message);
                        }
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (UIUtils.isHuaWeiLeague()) {
                // The parameter types must match the target's signature exactly, using primitive
                // int.class, or getMethod throws NoSuchMethodException.
                Method method = huaweiClass.getMethod("onActivityResult", int.class, int.class, Intent.class);
                method.invoke(huaweiObject, requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void huaWeiPay(HuaWeiPayBean.HuaWeiPayData huaWeiPay){
        try {
            if (UIUtils.isHuaWeiLeague()) {
                Method method = huaweiClass.getMethod("huaWeiPay", HuaWeiPayBean.HuaWeiPayData.class);
                method.invoke(huaweiObject, huaWeiPay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void signIn() {
        try {
            if (UIUtils.isHuaWeiLeague()) {
                Method method = huaweiClass.getMethod("signIn");
                method.invoke(huaweiObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachView() {
        // Unlike the other forwards, this one runs without the isHuaWeiLeague check, after the
        // base class has detached the view.
        super.detachView();
        try {
            Method method = huaweiClass.getMethod("detachView");
            method.invoke(huaweiObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
