/*
 * Contract for a payment channel: SDK setup, sign-in, payment request, activity result forwarding
 * and teardown.
 */
package app.miteren.cn.pay;

import android.content.Intent;

public interface IPayMethodInterface {
    public void initPaySDK();

    public void signIn();

    public void requestPayData(String cartId, int isPay, int payType);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void detachView();

}
