/*
 * Bridges OPPO channel login and payment to a channel module that is loaded by reflection, so this
 * code compiles without that module. initPaySDK must run first. It loads the class named by
 * oppoClassName and builds one instance around the view, and signIn, payment, exit and detach all
 * call methods on that instance. requestPayData fetches an order from the server and passes its
 * Data to the module's oppoPay. Every reflective failure, including a null class left by a failed
 * initPaySDK, is caught and only printed.
 */
package app.miteren.cn.channel_legue.oppo;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

/**
 * OPPO联运渠道：通过反射调用渠道模块完成登录与支付
 */

public class OPPOCenterSDKPresenter extends BasePresenter<ThirdLoginView> implements IPayMethodInterface {

    public final static String oppoClassName = "cn.miteren.channeloppo.OPPOLegueBasePresenter";

    private Class<?> oppoClass;
    private Object oppoObject;

    public OPPOCenterSDKPresenter(ThirdLoginView mView) {
        super(mView);
    }

    /**
     * Runs only when LogUtil.logLevel is 3; any other level leaves the game center SDK
     * uninitialized. The static init is invoked with a null receiver, and a missing class or
     * method is caught and printed.
     */
    public static void init(String appSecret, Context context) {
        if (LogUtil.logLevel == 3) {
            try {
                Class<?> cls = Class.forName("com.nearme.game.sdk.GameCenterSDK");
                Method method = cls.getMethod("init", String.class, Context.class);
                method.invoke(null, appSecret, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPaySDK() {
        try {
            oppoClass = Class.forName(oppoClassName);
            // The module class must expose a public constructor taking ThirdLoginView, or
            // oppoClass is set while oppoObject stays null.
            oppoObject = oppoClass.getConstructor(ThirdLoginView.class).newInstance(mView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void requestPayData(String productId, int mPayType, int mSubjectType) {
        mView.showLoading();
        mSubList.add(ApiRequests.getOppPay(productId,mSubjectType).subscribe(new HttpResultSubscriber<OPPPayReceiveBean>(mView) {
            @Override
            public void onSuccessData(OPPPayReceiveBean oppPayReceiveBean) {
                // Only State 1 starts payment; any other value shows the server's Message and no
                // order is paid.
                if (oppPayReceiveBean.State == 1) {
                    oppoPay(oppPayReceiveBean.Data);
                } else {
                    mView.showToast(oppPayReceiveBean.Message);
                }
            }
        }));
    }

    @Override
    public void signIn() {
        try {
            Method method = oppoClass.getMethod("signOPPOIn", Context.class);
            method.invoke(oppoObject, UIUtils.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void oppoExitLogin() {
        try {
            Method method = oppoClass.getMethod("exitOPPOLogin");
            method.invoke(oppoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void oppoPay(OPPPayReceiveData receiveData) {
        try {
            // The module's oppoPay must take exactly an OPPPayReceiveData and a Context, in that
            // order.
            Method method = oppoClass.getMethod("oppoPay", new Class[]{OPPPayReceiveData.class, Context.class});
            method.invoke(oppoObject, receiveData, UIUtils.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    public void detachView() {
        try {
            // Login is exited before the module is detached. Exit failures are caught inside
            // oppoExitLogin, so they do not stop the detach.
            oppoExitLogin();
            Method method = oppoClass.getMethod("detachView");
            method.invoke(oppoObject);
            // The fields are cleared only when both reflective calls succeed. super.detachView
            // runs either way, after the try.
            oppoClass = null;
            mView = null;
            oppoObject = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.detachView();
    }
}
