/*
 * Wraps one payment implementation chosen at construction and forwards each IPayMethodInterface
 * call to it. The constructor picks a channel presenter by the value of LogUtil.logLevel (1, 2 or
 * 3). Otherwise it falls back to an implementation whose methods do nothing, so callers make the
 * same calls on any build. detachView tears down the delegate and clears the reference, after
 * which the guarded calls do nothing.
 */
package app.miteren.cn.pay;

import android.content.Intent;

import app.miteren.cn.channel_legue.huawei.HuaWeiPayPresenter;
import app.miteren.cn.channel_legue.oppo.OPPOCenterSDKPresenter;
import app.miteren.cn.channel_legue.vivo.VivoPayPresenter;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.utils.LogUtil;

public class PayMethodFactory implements IPayMethodInterface{


    public PayMethodFactory payMethodFactory;

    IPayMethodInterface iPayMethodInterface;

    /**
     * Any logLevel other than 1, 2 or 3, such as 0, gets the do-nothing fallback, so the delegate
     * is never null right after construction.
     */
    public PayMethodFactory(ThirdLoginView baseView) {
        //支付的包装类，根据渠道判断走哪一个
        if (LogUtil.logLevel == 1) {//华为
            iPayMethodInterface=new HuaWeiPayPresenter(baseView);
        } else if (LogUtil.logLevel == 2) {//Vivo
            iPayMethodInterface=new VivoPayPresenter(baseView);
        } else if (LogUtil.logLevel == 3) {//Oppo
            iPayMethodInterface=new OPPOCenterSDKPresenter(baseView);
        }else{
            iPayMethodInterface = new IPayMethodInterface() {
                @Override
                public void initPaySDK() {

                }

                @Override
                public void signIn() {

                }

                @Override
                public void requestPayData(String cartId, int isPay, int resourcetype) {

                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }

                @Override
                public void detachView() {

                }
            };
        }

    }

    @Override
    public void initPaySDK() {
        iPayMethodInterface.initPaySDK();
    }

    @Override
    public void signIn() {
        if (iPayMethodInterface != null) {
            iPayMethodInterface.signIn();

        }
    }

    @Override
    public void requestPayData(String cartId, int isPay, int payType) {
        if (iPayMethodInterface != null) {
            iPayMethodInterface.requestPayData(cartId, isPay, payType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iPayMethodInterface != null) {
            iPayMethodInterface.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void detachView() {
        if (iPayMethodInterface != null) {
            iPayMethodInterface.detachView();
        }
        iPayMethodInterface=null;
        payMethodFactory=null;
    }



}
