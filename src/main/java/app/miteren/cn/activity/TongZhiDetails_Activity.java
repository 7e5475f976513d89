/*
 * Shows one notice's detail: initBundle reads the notice id from the launching Intent,
 * initUiAndListener binds the views, sets up the title bar, attaches a NotificationPresenter and
 * configures the WebView, and initNetData asks the presenter to load that id. The activity
 * implements the detail view contract, so results and progress come back through showDetail,
 * showLoading, hideLoading and showToast. The presenter field is created in initUiAndListener and
 * used in initNetData, so the UI setup has to run before the network load.
 */
package app.miteren.cn.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.TongZhiDetailsNewBean;
import app.miteren.cn.page_module.myself.presenter.NotificationPresenter;
import app.miteren.cn.page_module.myself.data.view.NoticeDetailsContract;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

/**
 * Views are filled by the generated TongZhiDetails_Activity_ViewBinding, which also routes the
 * back image's clicks to onViewClicked.
 */
public class TongZhiDetails_Activity extends BaseActivity implements NoticeDetailsContract.DetailsView {

    TextView TVTitle;
    TextView TVTime;
    /**
     * The field is named like its type, so any bare WebView in this class refers to this field,
     * not to android.webkit.WebView.
     */
    WebView WebView;

    private String noticeId;
    private NotificationPresenter presenter;

    @Override
    protected void initBundle() {
        // Stays null if the Intent has no "ID" extra, and is then passed to the presenter as is.
        noticeId = getIntent().getStringExtra("ID");
    }

    @Override
    public int initContentView() {
        return R.layout.tongzhi_detail_activity;
    }

    @Override
    public void initUiAndListener() {
        // Binding must come before the settings code below, because WebView.getSettings() goes
        // through the bound field, which is null until this call.
        ButterKnife.bind(this);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("通知");
        titleBar.showBackButton();

        presenter = new NotificationPresenter();
        presenter.attachView(this);

        WebSettings webSettings = WebView.getSettings();
        String phoneType = "";
        // Only when logLevel is 1 is "/huawei" appended: a base agent "X" becomes "X/huawei",
        // otherwise it stays "X".
        if (DebugLog.logLevel == 1) {
            phoneType = "/huawei";
        }
        String userAgent = UIUtils.getUserAgent() + phoneType;
        webSettings.setUserAgentString(userAgent);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//设置WebView属性,运行执行JS脚本
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextZoom(100);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of using cached
        // copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);//DOM storage API 功能
    }

    @Override
    protected void initNetData() {
        DebugLog.logInfo("传来的ID：" + noticeId);
        presenter.loadNotificationDetail(noticeId);
    }

    /**
     * Called by the binding's debounced listener on the title back image.
     */
    public void onViewClicked() {
        finish();
    }


    // 通知详情
    @Override
    public void showDetail(TongZhiDetailsNewBean bean) {
        // Only ResultCode 0 with non-null Data fills the page; a non-zero code and a null Data
        // give the same toast.
        if (bean.ResultCode == 0) {
            if (bean.Data != null) {
                // Concatenating with "" turns a null Title or time into the text "null" rather
                // than failing.
                TVTitle.setText(bean.Data.Title + "");
                TVTime.setText(bean.Data.MessageCreateTime + "");
                // With a null base URL the WebView uses about:blank as the base, and the body is
                // rendered as UTF-8 HTML.
                WebView.loadDataWithBaseURL(null, bean.Data.MessContent + "", "text/html", "UTF-8", null);
            } else {
                myToast.showMessage("请检查网络");
            }
        } else {
            myToast.showMessage("请检查网络");
        }
    }

    @Override
    public void showLoading() {
        // dialogLoad comes from BaseActivity and may be null, so it is only shown when present.
        if (dialogLoad != null) {
            dialogLoad.showIfActive();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String message) {
        myToast.showMessage(message);
    }

    @Override
    public void finishThisActivity(int requestCode) {

    }
}
