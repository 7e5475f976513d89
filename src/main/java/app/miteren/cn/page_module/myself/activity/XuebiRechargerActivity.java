/*
 * Lets a signed-in user top up a coin balance by picking one of six preset yuan amounts or typing
 * an amount, then paying through an Alipay or WeChat H5 page loaded into the embedded WebView. The
 * chosen amount lives in the money field: preset taps set it and clear the input box, and startPay
 * lets any typed text replace it before building the payment URL. onResume hides the loading
 * dialog shown when payment began and asks the presenter to reload user data, which comes back
 * through showUserAllInfo to refresh the balance. Page script can call back through the "android"
 * bridge to open a dialog where the user reports whether the top-up worked.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.presenter.WeixinPayPresenter;
import app.miteren.cn.page_module.myself.data.view.WeixinPayView;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 学币充值
 */
public class XuebiRechargerActivity extends BaseAbstractActivity implements WeixinPayView {
    /**
     * These views are assigned by XuebiRechargerActivity_ViewBinding, which looks each one up in
     * the layout by id.
     */
    WebView rechargeWebview;
    TextView userBalance;
    EditText etMoneyNem;
    /**
     * The six preset amount tiles; the selected one carries the tinted order_select2 background
     * and the others the plain order_unselect one.
     */
    TextView rbYuan1;
    TextView rbYuan2;
    TextView rbYuan3;
    TextView rbYuan4;
    TextView rbYuan5;
    TextView rbYuan6;
    RadioButton xuebiWeixin;
    RadioButton xuebiAlipay;
    private WeixinPayPresenter presenter;
    private IWXAPI wxApi;
    /**
     * Picks the route in startPay; false means WeChat, so ok_zhifu pays by WeChat until the Alipay
     * button has been tapped.
     */
    private boolean payByAlipay = false;
    private ContentDialog submitDialog;
    private DialogPrompt promptDialog;
    /**
     * Amount sent as the money query parameter, kept as text; it starts at "6" so it matches the
     * first tile, which is highlighted on open.
     */
    private String money;//金额

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_recharger;
    }

    @Override
    public void initUiAndListener() {
        // The presenter reports back through this activity's WeixinPayView callbacks.
        presenter = new WeixinPayPresenter(this);
        //设置支付方式颜色
        xuebiAlipay.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.xuebi_false), R.attr.colorTheme));
        xuebiAlipay.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.alipay_false), R.attr.colorTheme), null, null, null);
        xuebiWeixin.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.xuebi_false), R.attr.colorTheme));
        xuebiWeixin.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.weixin_false), R.attr.colorTheme), null, null, null);
        //设置WebView属性
        WebSettings webSettings = rechargeWebview.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);//允许多窗口
        // 设置与JS交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 above the WebView's default, and setTextZoom below pins
        // page text at 100 percent.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextZoom(100);

        rbYuan1.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));//默认勾选--6元
        rbYuan1.setText(Html.fromHtml("<font color=#ff6700>¥6</font>"));
        rbYuan2.setText(Html.fromHtml("<font color=#ff6700>¥30</font>"));
        rbYuan3.setText(Html.fromHtml("<font color=#ff6700>¥50</font>"));
        rbYuan4.setText(Html.fromHtml("<font color=#ff6700>¥108</font>"));
        rbYuan5.setText(Html.fromHtml("<font color=#ff6700>¥308</font>"));
        rbYuan6.setText(Html.fromHtml("<font color=#ff6700>¥518</font>"));
        money = "6";
        promptDialog = new DialogPrompt(this, 2);
        // Shown when a payment starts and dismissed in onResume once the user returns to this
        // screen.
        dialogLoad = new LoadingDialog(this);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("充值");
        titleBar.showBackButton();
        //注册到微信
        String WX_APP_ID = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);

        // Normalises the typed amount on every change: at most two decimals, a lone dot becomes
        // "0.", and a leading zero may only be followed by a dot. Each setText here fires this
        // watcher again, but the rewritten text already passes every check, so the second pass
        // changes nothing.
        etMoneyNem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: for "12.345" that is 6 - 1 - 2 = 3, so the
                    // text is cut at index 2 + 3 to "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMoneyNem.setText(s);
                        etMoneyNem.setSelection(s.length());
                    }
                }
                // A bare dot gets a 0 in front, giving "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoneyNem.setText(s);
                    etMoneyNem.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to the zero alone, so
                // "05" becomes "0"; the return skips the remaining check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoneyNem.setText(s.subSequence(0, 1));
                        etMoneyNem.setSelection(1);
                        return;
                    }
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() < 1) {

                    money = "0";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog left open by startPay when the user comes back from the
        // payment page or the WeChat app, then requests fresh user data so showUserAllInfo can
        // update the balance.
        if (dialogLoad != null && dialogLoad.isShowing()) {
            dialogLoad.dismiss();
        }
        presenter.loadDefaultUserAllInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.rb_yuan1:
                // Each preset tile clears every highlight, tints only itself, stores its amount
                // and empties the input box, so startPay falls back to this preset instead of
                // older typed text.
                resetRechargeSelection();
                rbYuan1.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "6";
                etMoneyNem.setText("");
                break;
            case R.id.rb_yuan2:
                resetRechargeSelection();
                rbYuan2.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "30";
                etMoneyNem.setText("");
                break;
            case R.id.rb_yuan3:
                resetRechargeSelection();
                rbYuan3.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "50";
                etMoneyNem.setText("");

                break;
            case R.id.rb_yuan4:
                resetRechargeSelection();
                rbYuan4.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "108";
                etMoneyNem.setText("");

                break;
            case R.id.rb_yuan5:
                resetRechargeSelection();
                rbYuan5.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "308";
                etMoneyNem.setText("");

                break;
            case R.id.rb_yuan6:
                resetRechargeSelection();
                rbYuan6.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select2), R.attr.colorTheme));
                money = "518";
                etMoneyNem.setText("");

                break;
            case R.id.xuebi_alipay:
                // Both method buttons record the route and start paying at once; ok_zhifu reuses
                // whichever route was recorded last.
                payByAlipay = true;
                startPay();
                break;
            case R.id.xuebi_weixin:
                payByAlipay = false;
                startPay();
                break;
            case R.id.ok_zhifu:
                startPay();
                break;
            case R.id.tv_recha_kefu:
                // Customer service needs a stored username: with one, the CCUrl page from
                // preferences opens in Activity_WebView; without one, the login screen opens.
                if (!TextUtils.isEmpty((String) SpUtils.get(UIUtils.getContext(), "username", ""))) {
                    Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    String url = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                    intent.putExtra("title", "联系客服");
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                }
            default:
                break;
        }
    }

    /**
     * 重置选择 选择充值金额
     */
    public void resetRechargeSelection() {
        rbYuan1.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
        rbYuan2.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
        rbYuan3.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
        rbYuan4.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
        rbYuan5.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
        rbYuan6.setBackground(UIUtils.getDrawable(R.mipmap.order_unselect));
    }

    private void startPay() {
        // Visitor accounts stop after promptDialog.onConfirm and no payment URL is built for them;
        // every other account goes on to pay.
        if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {//游客身份
            promptDialog.onConfirm();
        } else {//非游客身份
            promptDialog.onCancel();
            // Typed text, when present, replaces the preset amount and stays in money until a
            // preset tile is tapped again.
            if (!etMoneyNem.getText().toString().isEmpty()) {
                money = etMoneyNem.getText().toString();
                DebugLog.logInfo("moneyNum不为空：" + money);
            } else {
                DebugLog.logInfo("moneyNum：" + money);
            }
            String UserName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
            String xuebiUrl;
            if (payByAlipay) {//支付宝
                dialogLoad.showWithMessage("请稍等...");
                xuebiUrl = ApiUrls.PAY_ALI_URL + "?username=" + Uri.encode(UserName) + "&money=" + money;
                DebugLog.logInfo("支付宝支付url:" + xuebiUrl);
                rechargeWebview.setVerticalScrollbarOverlay(true);  //指定的垂直滚动条有叠加样式
                // MyWebViewClient is set before loading so each redirect of the Alipay page passes
                // through its order-info check.
                rechargeWebview.setWebViewClient(new MyWebViewClient());   //不使用缺省的浏览器
                rechargeWebview.loadUrl(xuebiUrl);  //调用loadUrl方法为WebView加入链接
            } else {//微信
                // The H5 page loads only when WeChat is installed; otherwise a toast asks for it
                // and no loading dialog is shown.
                if (wxApi.isWXAppInstalled()) {//如果手机安装微信进行微信支付
                    dialogLoad.showWithMessage("请稍等");
                    UIUtils.getString(R.string.user_weixin_appid);
                    startWeixinH5Pay();
                } else {
                    myToast.show("请先安装微信...");
                }

            }

        }

    }

    private void startWeixinH5Pay() {
        // The query carries the encoded username from UIUtils.getUserName, the amount, and a fixed
        // PayFor value of 0.
        String xuebiUrl = ApiUrls.WAP_H5_PAY_URL + "?username=" + Uri.encode(UIUtils.getUserName()) + "&money=" + money + "&PayFor=0";
        DebugLog.logInfo("微信h5支付：：：url：：" + xuebiUrl);

        rechargeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ytt", "链接url:" + url);
                // 用于传递h5支付链接以及重定向页面
                Map<String, String> extraHeaders = new HashMap<String, String>();
                if (url.startsWith("weixin://wap/pay?")) {
                    /**
                     * 此方法是为了处理启动微信支付页面
                     */
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // 跳转到其它页面，指定Referer
                extraHeaders.put("Referer", ApiUrls.WAP_H5_PAY_URL);
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
// 设置与Js交互的权限
        rechargeWebview.getSettings().setJavaScriptEnabled(true);

        rechargeWebview.getSettings().setUserAgentString(UIUtils.getUserAgent());
        // Exposes URLJavascriptInterface to page script under the name android, the same name that
        // onDestroy removes.
        rechargeWebview.addJavascriptInterface(new URLJavascriptInterface(), "android");//关联新的接口
        rechargeWebview.loadUrl(xuebiUrl);

    }

    @Override
    public void showWeixinPay(WeixinPayBean weixinPayBean) {
        // State 1 copies the order fields into a PayReq with the fixed package value Sign=WXPay
        // and hands it to the WeChat API; any other state shows the server's message, and a null
        // bean is reported as a network problem.
        if (weixinPayBean != null) {
            if (weixinPayBean.State == 1) {

                PayReq request = new PayReq();
                request.appId = weixinPayBean.Data.appid;
                request.partnerId = weixinPayBean.Data.partnerid;
                request.prepayId = weixinPayBean.Data.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = weixinPayBean.Data.noncestr;
                request.timeStamp = weixinPayBean.Data.timestamp;
                request.sign = weixinPayBean.Data.sign;

                if (wxApi != null)
                    wxApi.sendReq(request);

            } else {
                myToast.show("" + weixinPayBean.Message);
            }
        } else {
            showToast(UIUtils.getString(R.string.check_net));
        }
    }

    /**
     * Required by WeixinPayView; it does nothing on this screen.
     */
    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean javaUserInfoMessageBean) {
    }

    /**
     * Methods that page script calls through the android bridge. WebView runs them on its own
     * bridge thread, not the main thread, which is why showPayStatusDialog posts its work to the
     * main thread before touching any view.
     */
    class URLJavascriptInterface {

        /**
         * showMessage and dealPay only log what the page passes in.
         */
        @JavascriptInterface
        public void showMessage(String message) {
            DebugLog.logInfo("微信h5支付显示的信息:" + message);
        }

        @JavascriptInterface
        public void showPayStatusDialog() {
            DebugLog.logInfo("微信h5支付弹框");
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    showSubmitDialog();
                }
            });
        }

        @JavascriptInterface
        public void dealPay(int message) {
            DebugLog.logInfo("微信h5支付的状态:" + message);
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it in submitDialog, replacing any earlier one.
     * The success button closes this whole screen, while the failure button only dismisses the
     * dialog and leaves the user on the page.
     */
    public void showSubmitDialog() {
        View buyCartDialog = UIUtils.inflate(R.layout.submit_dialog);
        submitDialog = new ContentDialog(this, R.style.customDialog, buyCartDialog);
        TextView tv_content = buyCartDialog.findViewById(R.id.submit_dialog_content);
        TextView cancel = buyCartDialog.findViewById(R.id.submit_cancel);
        TextView submit = buyCartDialog.findViewById(R.id.submit_submit);
        // Hides the layout's login_dialog_cancel view so only the two relabelled buttons are
        // shown.
        buyCartDialog.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        tv_content.setText("学币是否充值成功");
        submit.setText("充值成功");
        cancel.setText("充值失败");


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitDialog != null) {
                    if (submitDialog.isShowing()) {
                        submitDialog.dismiss();
                    }
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submitDialog.show();
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean userAllInfoBean) {
        // Only ResultCode 0 updates the label; a null bean or any other code leaves the previous
        // balance on screen. The label shows TotalMoney, while CardMoney and FS_Money are only
        // logged.
        if (userAllInfoBean != null && userAllInfoBean.ResultCode == 0) {
            DebugLog.logInfo("CardMoney:" + userAllInfoBean.Data.CardMoney + ";FS_Money:" + userAllInfoBean.Data.FS_Money);
            userBalance.setText("余        额：" + userAllInfoBean.Data.TotalMoney);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is removed and JavaScript is turned off before destroy(), so page script can
        // no longer reach the activity through it during teardown.
        rechargeWebview.removeJavascriptInterface("android");
        rechargeWebview.getSettings().setJavaScriptEnabled(false);
        rechargeWebview.destroy();
        // With wxApi cleared, showWeixinPay skips sendReq if a late result still arrives.
        if (wxApi != null) {
            wxApi = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }

    }

    /**
     * Used only on the Alipay route. Non-http URLs are dropped without loading; for http(s) pages
     * the Alipay SDK looks for an embedded order, and when it finds one the payment runs through
     * the SDK instead of the page.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                return true;
            }
            // 从h5支付链接中获取支付信息
            final PayTask task = new PayTask(XuebiRechargerActivity.this);
            // An empty result from fetchOrderInfoFromH5PayUrl means the URL is loaded as a normal
            // page.
            final String payInfo = task.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(payInfo)) {
                DebugLog.logInfo("paytask:::::" + url);
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        DebugLog.logInfo("payTask:::" + payInfo);
                        // Runs on its own thread, never on the main thread. A non-empty
                        // result.getReturnUrl() is then loaded back on the UI thread, because the
                        // WebView may only be touched there.
                        final com.alipay.sdk.util.H5PayResultModel result = task.h5Pay(payInfo, true);
                        if (!TextUtils.isEmpty(result.getReturnUrl())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(result.getReturnUrl());
                                }
                            });
                        }
                    }
                };
                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                view.loadUrl(url);
            }
            // Always true, because each branch either drops the URL or loads it itself.
            return true;
        }
    }
}
