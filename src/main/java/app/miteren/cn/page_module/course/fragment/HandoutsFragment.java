/*
 * Shows a handout page in a WebView, found either from a class-hours id or from a handout URL. The
 * id goes through HandoutPresenter, and its showHandout callback passes the returned URL on to be
 * loaded. Both values live in two fields. They are saved in onSaveInstanceState and read back in
 * onCreateView, so initView can start loading once the views exist. Every URL load goes through
 * showHandoutUrl, which writes the values into the argument bundle instead when no view exists
 * yet. After loading it schedules a blurred snapshot of the WebView into blurImg, and onDestroy
 * tears the WebView down.
 */
package app.miteren.cn.page_module.course.fragment;

import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.HandouBean;
import app.miteren.cn.page_module.study.everyday.HandoutContract;
import app.miteren.cn.page_module.study.presenter.HandoutPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.BlurUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class HandoutsFragment extends BaseMvpFragment implements HandoutContract.HandoutView {


    WebView fragment_handout_jiangyi;
    TextView handout_fragment_tv;
    RelativeLayout notUnlockLayout;
    ImageView blurImg;
    /**
     * Created in initView. createPresenter returns this same field, so it holds a value only after
     * initView has run.
     */
    private HandoutPresenter presenter;
    /**
     * Id that the presenter uses to fetch the handout. It is saved and restored under the key
     * "classHoursID".
     */
    private String classHoursId;
    /**
     * URL currently shown. It is saved and restored under the key "zjkHandoutContentString".
     */
    private String handoutUrl;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_handouts);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        // Must be created before the loadHandouts call at the end of this method, which uses it.
        presenter = new HandoutPresenter(this);

        //设置web视图图片自适应屏幕
        WebSettings settings = fragment_handout_jiangyi.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setBuiltInZoomControls(true); //设置内置缩放
        settings.setJavaScriptEnabled(true); // 设置允许执行JS脚本
        settings.setDisplayZoomControls(false); //隐藏缩放控件
        // Pins text at 100% so the page does not follow the system font scale.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(false);   // 设置网络图片可加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //排版适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fragment_handout_jiangyi.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时由默认处理取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Picks the default zoom from the screen density. 240, 320 and 213 dpi get FAR, 120 gets
        // CLOSE, and 160 or any other value gets MEDIUM. For example, a 480 dpi screen falls to
        // the last branch and gets MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        // 从默认显示器中获取显示参数
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        if (densityDpi == 240) {// 高密度 (high density)
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {// 中密度 (medium density)
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {// 低密度 (low density)
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 320) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 213) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // The id wins when both values were restored. Only the presenter fetch runs then, and
        // showHandout later replaces handoutUrl with the URL from the server.
        if (!TextUtils.isEmpty(classHoursId)) {
            loadHandouts(classHoursId);
        } else if (!TextUtils.isEmpty(handoutUrl)) {
            loadHandoutUrl(handoutUrl);
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    public void showEmpty() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes priority over arguments. Arguments written by showHandoutUrl before
        // the view existed are read here on first creation.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        } else if (getArguments() != null) {
            restoreArguments(getArguments());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A null bundle leaves both fields as they are. A missing key sets the field to null.
     */
    private void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            classHoursId = arguments.getString("classHoursID");
            handoutUrl = arguments.getString("zjkHandoutContentString");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stores the id so it survives onSaveInstanceState. It depends on presenter, which exists only
     * after initView.
     */
    public void loadHandouts(String classHoursId) {
        this.classHoursId = classHoursId;
        presenter.loadHandout(classHoursId);
    }


    /**
     * 刷新讲义
     */
    public void refreshHandout(String classHoursId, String handoutString, int plat) {
        // Stores both values but loads only the URL; the id is not fetched again.
        this.classHoursId = classHoursId;
        this.handoutUrl = handoutString;
        loadHandoutUrl(handoutUrl);

        // The null check covers calls made before the views are bound. The layout is shown only
        // when plat equals 7; any other value hides it.
        if (notUnlockLayout != null) {
            notUnlockLayout.setVisibility(plat == 7 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read in restoreArguments.
        outState.putString("classHoursID", classHoursId);
        outState.putString("zjkHandoutContentString", handoutUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * Does nothing when the URL is null or empty.
     */
    public void reloadHandout() {
        if (!TextUtils.isEmpty(handoutUrl)) {
            loadHandoutUrl(handoutUrl);
        }
    }

    /**
     * An empty id keeps the current one, which is how loadHandoutUrl's "" leaves the id alone. The
     * URL is always replaced, even by null or "".
     */
    public void showHandoutUrl(String url, String classHoursId) {
        if (!TextUtils.isEmpty(classHoursId)) {
            this.classHoursId = classHoursId;
        }
        handoutUrl = url;
        // getView() is non-null only after the view is created, so the bound views can be used.
        if (getView() != null) {
            if (!TextUtils.isEmpty(handoutUrl)) {
                // Loads with the extra request headers from AppUtils.getHeaderMap().
                fragment_handout_jiangyi.loadUrl(url, AppUtils.getHeaderMap());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment_handout_jiangyi.getLayoutParams();
                //让WebView全屏显示
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                fragment_handout_jiangyi.setLayoutParams(layoutParams);
                handout_fragment_tv.setVisibility(View.GONE);
                fragment_handout_jiangyi.setVisibility(View.VISIBLE);
            } else {
                fragment_handout_jiangyi.setVisibility(View.GONE);
                handout_fragment_tv.setVisibility(View.VISIBLE);
            }

            //加载高斯模糊图
            fragment_handout_jiangyi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        blurImg.setImageBitmap(BlurUtils.blur(getActivity(),
                                BlurUtils.viewToBitmap(fragment_handout_jiangyi), 25f));
                    } catch (Exception e) {
                        fragment_handout_jiangyi.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    blurImg.setImageBitmap(BlurUtils.blur(getActivity(),
                                            BlurUtils.viewToBitmap(fragment_handout_jiangyi), 25f));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }
            }, 500);
        } else {
            // This replaces the argument bundle, so both the id and the URL are carried over.
            Bundle bundle = new Bundle();
            bundle.putString("classHoursID", classHoursId);
            bundle.putString("zjkHandoutContentString", handoutUrl);
            setArguments(bundle);
        }
    }

    /**
     * Passes "" so showHandoutUrl keeps the stored id.
     */
    public void loadHandoutUrl(String url) {
        showHandoutUrl(url, "");
    }

    @Override
    public void showHandout(HandouBean result) {
        // Only ResultCode 0 loads a page. Other codes leave the current content unchanged.
        if (result.ResultCode == 0) {
            handoutUrl = result.Data.LectureNotesUrl;
            loadHandoutUrl(handoutUrl);
        }
    }

    @Override
    public void onDestroy() {

        // clearCache(true) also removes disk cache files. destroy() makes the WebView unusable, so
        // it runs last.
        super.onDestroy();
        if (fragment_handout_jiangyi != null) {
            fragment_handout_jiangyi.clearCache(true);
            fragment_handout_jiangyi.removeAllViews();
            fragment_handout_jiangyi.destroy();
        }
    }
}
