/*
 * Declares what a payment screen must provide to its presenter: loading dialog, toast, context, a
 * web view for pay pages, and a handler for pay-button clicks.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.webkit.WebView;

import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;

public interface PaymentView extends ThirdLoginView {

    LoadingDialog getDialogLoad();

    void setStartActivity(int i);

    Activity getContext();

    CustomToast getMyToast();

    void onPaymentBtnClickListener(String openUrl, int i, int id, double payPrice, double yuanPrice, double kouPrice);

    WebView getPayWebView();
}
