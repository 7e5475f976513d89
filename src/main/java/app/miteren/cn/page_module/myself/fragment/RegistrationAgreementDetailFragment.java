/*
 * Shows one of two agreement pages, privacy or registration, in a WebView, chosen by an
 * AgreementType passed through the fragment's arguments. handleArguments reads the type and
 * defaults to Privacy, initView configures the WebView and its back-key handling, and initData
 * loads the matching URL with the app's header map, or hides the WebView and shows the no-data
 * text when no network is available. initData runs again each time the fragment is reported
 * visible after its view exists, so the page is reloaded then.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class RegistrationAgreementDetailFragment extends BaseFragment {


    public enum AgreementType {
        Privacy, //隐私协议
        Register//注册协议
    }

    /**
     * The type is stored under the key signEnum as a Serializable; handleArguments reads back the
     * same key, so the two must change together.
     */
    public static RegistrationAgreementDetailFragment newInstance(AgreementType signEnum) {

        Bundle args = new Bundle();
        RegistrationAgreementDetailFragment fragment = new RegistrationAgreementDetailFragment();
        args.putSerializable("signEnum", signEnum);
        fragment.setArguments(args);
        return fragment;
    }

    WebView registrationAgreementWeb;
    TextView noData;

    private boolean visible;
    private AgreementType signEnum;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // initData is skipped while getView() is null, because it uses the WebView and the no-data
        // text.
        if (isVisibleToUser) {
            if (getView() != null) {
                initData();
            }
        }
    }

    public boolean isNetworkAvailable() {
        Context context = UIUtils.getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable here.
        if (network != null) {
            return network.isAvailable();
        }
        return false;
    }

    @Override
    protected View createView() {

        View view = UIUtils.inflate(R.layout.fragment_registration_agreement_detail);

        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            signEnum = (AgreementType) arguments.get("signEnum");
        }
        // A missing Bundle or an absent key leaves signEnum null, which falls back to Privacy.
        if (signEnum == null) {
            signEnum = AgreementType.Privacy;
        }
    }

    @Override
    protected void initView(View rootView) {

        WebSettings webSettings = registrationAgreementWeb.getSettings();

        webSettings.setJavaScriptEnabled(true);
        registrationAgreementWeb.setVerticalScrollBarEnabled(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextZoom(100);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        //webview从5.0开始默认不允许混合模式，https中不能加载http资源，需要设置开启。
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕

        registrationAgreementWeb.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_DOWN keeps one press from going back twice, once on press and
                // once on release; with no history the event is returned unhandled, so the back
                // key reaches other handlers.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && registrationAgreementWeb.canGoBack()) {
                    registrationAgreementWeb.goBack();    //后退
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        DebugLog.logInfo("signEnum::" + signEnum);
        if (isNetworkAvailable()) {
            registrationAgreementWeb.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);

            // Any type other than Privacy, which with two constants means Register, loads the
            // registration agreement URL.
            if (signEnum == AgreementType.Privacy) {
                registrationAgreementWeb.loadUrl(UIUtils.getPrivacyProtocolUrl(), AppUtils.getHeaderMap());
            } else {
                registrationAgreementWeb.loadUrl(UIUtils.getRegistrationAgreementUrl(), AppUtils.getHeaderMap());
            }
        } else {
            registrationAgreementWeb.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }


}
