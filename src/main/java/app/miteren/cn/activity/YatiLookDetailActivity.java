/*
 * Shows a document whose URL comes in the intent and keeps a local copy across launches. The last
 * path segment of the URL becomes the file name and also the SpUtils key for the saved local path.
 * onCreate opens the saved file if it still exists on disk; otherwise downloadPdf fetches it into
 * the protocol/pdf folder while updating the progress views, then opens it and records the path.
 * openFile hides the progress views and picks a viewer by extension, loading PDFs into the
 * X5WebView through a page bundled in the app assets. onDestroy cancels any download still running
 * and destroys the web view.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.X5WebView;

import cn.miteren.jlyoutiku.R;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpHandler;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class YatiLookDetailActivity extends AppCompatActivity implements View.OnClickListener{
    private String downloadUrl;
    private String fileName;
    private ProgressBar progressBar;//进度条控件
    private TextView progressText;
    private X5WebView webView;
    private CustomToast toastHelper;
    private UMShareAPI shareApi;
    /**
     * Kept so that onDestroy can cancel a download that is still running.
     */
    private HttpHandler<File> downloadHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yati_look_detail);
        shareApi = UMShareAPI.get(this);
        toastHelper = new CustomToast(this);
        if (getIntent() != null) {
            downloadUrl=getIntent().getStringExtra("downloadUrl");
            fileName= downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        }
        initViews();
        // Only API 23 and up changes anything here; there the layout goes behind the status bar,
        // the icons turn dark, and the bar color is set to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
                //Android6.0开启浅色模式
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            }
        }
        // The empty default means no download of this file name has been recorded yet.
        String path = (String) SpUtils.get(UIUtils.getContext(), fileName, "");
        DebugLog.logInfo("保存的文件地址:"+path);
        if (!TextUtils.isEmpty(path)) {
            //如果本地已经存在该文件，那就直接打开这个文件,否则再下载
            if(new File(path).exists()){
                openFile(path);
            }else {
                downloadPdf(downloadUrl);
            }
        } else {
            downloadPdf(downloadUrl);
        }
    }

    private void initViews(){
        TitleBar titleBar=new TitleBar(this);
        // The share icon appears only when no title extra is passed; with a title, only the back
        // button is clickable.
        String title=getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle("资料详情");
            titleBar.showRightImage().setImageResource(R.mipmap.yati_share);
            titleBar.showRightImage().setOnClickListener(YatiLookDetailActivity.this);
        }
        titleBar.showBackButton().setOnClickListener(this);
        webView= (X5WebView) findViewById(R.id.yati_word_wv);
        progressBar= (ProgressBar) findViewById(R.id.yati_detail_pb);
        progressText= (TextView) findViewById(R.id.yati_buy_progressing);
        webView.getSettings().setBuiltInZoomControls(true);//显示放大缩小
        webView.getSettings().setUseWideViewPort(true);//可任意比例缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认为最远
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDisplayZoomControls(false);//不显示缩放按钮
        webView.getSettings().setTextZoom(100);
        // Returning the detector's result means any event it reports as handled is consumed and
        // never reaches the WebView. gestureDetector is assigned just below, but that is fine
        // because the listener only runs on a later touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /**
                 * 将触摸等事件交给给手势事件处理类处理
                 */
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            public boolean onDown(MotionEvent e) {
                return false;
            }

            public void onShowPress(MotionEvent e) {
            }

            //判断双击事件
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap more than 2000 ms after the last recorded tap records the new time and
                // returns false, so it passes through. A tap inside that window returns true and
                // is swallowed, and the time is not updated. For example, with taps at t, t+1500
                // and t+2500 ms, the second is consumed and the third passes.
                long tapTime = System.currentTimeMillis();
                if (tapTime - lastTapTime > 2000) {
                    lastTapTime = tapTime;
                    return false;
                }
                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {
                return false;
            }

            public void onLongPress(MotionEvent e) {
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // Every fling is reported as handled, so the WebView never receives fling
                // gestures.
                return true;
            }
        });
        // Generic motion events, such as mouse scrolling, go through the same detector, which
        // shares the tap timing above.
        webView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                return gestureDetector.onGenericMotionEvent(event);
            }
        });
    }
    /**
     * Declared after initViews but assigned inside it; lastTapTime starts at 0, so the first tap
     * always passes through.
     */
    private GestureDetector gestureDetector;
    private long lastTapTime;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                // Whatever is stored under "sign" is appended to the link; if nothing is stored,
                // the query ends in an empty value.
                String inviteUrl="http://m.questionbank.example/?sign="+ SpUtils.get(UIUtils.getContext(),"sign","");
                ShareUtils.share(new ShareFriendBean(YatiLookDetailActivity.this, "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name)
                        , "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！"
                        , inviteUrl, null,
                        AppConstants.statusSixteen), null);
                break;
        }
    }

    public void downloadPdf(String downloadUrl) {
        // Target path on disk; it uses the same fileName as the preference key, so re-downloading
        // the same URL writes to the same place.
        String url = AppUtils.getFilesPath("protocol") + "/pdf/" + fileName;
        DebugLog.logInfo("保存文件的位置url:"+url);
        HttpUtils httpUtils = new HttpUtils();
        downloadHandler = httpUtils.download(downloadUrl, url, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                DebugLog.logInfo("文件下载成功:"+responseInfo.result.getPath());
                openFile(responseInfo.result.getPath());
                // The path is saved only on success, so a failed or cancelled download leaves no
                // key and the next launch tries again.
                SpUtils.put(UIUtils.getContext(), fileName, responseInfo.result.getPath());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a toast is shown, and the progress views stay as they were.
                toastHelper.showMessage("文件读取失败");
                DebugLog.logInfo("文件读取失败:"+s);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // A total of zero or less means the length is unknown; returning here also avoids
                // dividing by zero below.
                if (total <= 0) {
                    return;
                }
                // Example: total 2,000,000 and current 500,000 give 25%. The bar then gets max
                // 20000 and progress 5000, since both values are divided by 100.
                int currentCount = (int) (current * 100 / total);
                progressBar.setMax((int) total / 100);
                progressBar.setProgress((int)current / 100);
                progressText.setText("加载中...:" + currentCount + "%");
            }
        });
    }

    private void openFile(String filePath) {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // The extension match is case-sensitive, so ".PDF" does not match. Any other extension
        // only hides the progress views.
        if (filePath.endsWith(".pdf")) {
            loadPdf(filePath);
        } else if (filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
            openDocument(filePath);
        }
    }

    public void openDocument(String filePath) {//手机内下载好的文件路径
    }

    public void loadPdf(String filePath)  {
        String pdfname;
        pdfname = filePath;
        // The local file path is passed as the pdfname query parameter to the pdf.html page in the
        // app assets.
        String url = "file:///android_asset/pdf/pdf.html?pdfname=" + pdfname;
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwards the result to UMShareAPI so the share SDK receives the results of the
        // screens it launched from the share button.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops download callbacks from reaching views and preferences after the
        // activity is gone.
        if (downloadHandler != null) {
            downloadHandler.cancel();
        }
        if (webView != null) {
            // Passing true also clears the disk cache, so pages viewed here are not kept after the
            // screen closes.
            webView.clearCache(true);
            webView.destroy();
        }
    }
}
