/*
 * Shows the user's points page in a WebView and keeps it in step with native actions. The page is
 * loaded from the API base with the stored username, the current subject id and the login token.
 * Script on the page calls into the activity through the "android" bridge to set the title, share,
 * start an authorization, open an account page or go to the login page. A completed authorization
 * stores the openid and access token in fields and fetches the WeChat profile through HttpTask.
 * myHandler turns that reply into bind parameters for ThirdPartyPresenter. The ShareView callbacks
 * bindThird and jiFenShare reload the page on success, and links that leave the API host are
 * handed to other apps.
 */
package app.miteren.cn.interf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginDataJiFen;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.main.presenter.ThirdPartyPresenter;
import app.miteren.cn.page_module.common.view.ShareView;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分页面
 */
public class Activity_JifenMain extends BaseActivity
        implements View.OnClickListener, ShareView {
    /**
     * What codes for myHandler. thirdBind passes WEB_3LOGIN_DATE_SU1 to HttpTask for the profile
     * reply.
     */
    private static final int WEB_3LOGIN_DATE_SU = 4;
    private static final int WEB_3LOGIN_DATE_SU1 = 5;
    /**
     * Handler what code for a share-points reply; its branch treats ResultCode 0 and 4 the same
     * way jiFenShare does.
     */
    private static final int ShareJiFen = 6;


    /**
     * Created at the end of initUiAndListener; myHandler's profile branch and the share success
     * listener both call it, so neither may run before that method finishes.
     */
    public ThirdPartyPresenter jiFenShareData;

    /**
     * Platform of the most recent completed authorization, written in onComplete.
     */
    private SHARE_MEDIA platformType;

    private UMShareAPI mShareAPI;
    /**
     * th_Sign holds the openid and th_AccessToken the access token from the latest onComplete;
     * myHandler's profile branch reads these fields back, so a second authorization that completes
     * before the profile reply arrives changes what gets bound.
     */
    private String th_Sign, th_AccessToken, nickname, sign;
    private ListView jifen_list;

    private TitleBar titleBar;

    private RelativeLayout rl_details_wechat;

    private WebView jifenWeb;
    private ProgressBar jifenmall_progress;
    private TextView ji_fen_no_data;
    private ContentDialog loginDialog;

    /**
     * Shared by the QQ row in onClick and the page's bind() call; only onComplete moves on, to the
     * profile fetch in thirdBind.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            DebugLog.logInfo("platform:" + platform + ";" + "action:" + action + ";" + "data:" + data.keySet().toString());
            // A key missing from the SDK's map yields null here, which later turns into the text
            // "null" in the bind parameters because of the "" + concatenation.
            th_Sign = data.get("openid");
            th_AccessToken = data.get("access_token");
            myToast.show(platform + "授权成功");
            platformType = platform;
            thirdBind(th_Sign, th_AccessToken);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
            DebugLog.logInfo("授权失败" + t.toString() + "action::" + action);
            myToast.show(platform + "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            DebugLog.logInfo("授权取消");
            myToast.show(platform + "授权取消");
        }
    };

    /**
     * Built while the activity is constructed on the main thread, so it uses the main Looper and
     * its branches may touch views directly.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case WEB_3LOGIN_DATE_SU://第三方登录后返回信息
                    UIUtils.isDismissDialog(dialogLoad);
                    String mrg = (String) msg.obj;
                    DebugLog.logInfo("第三方登录：" + mrg);
                    try {
                        Gson gson = new Gson();
                        DynamicLoginDataJiFen data = gson.fromJson(mrg, DynamicLoginDataJiFen.class);
                        // Code 15 shows the login dialog and, because 15 is not 3, also runs the
                        // else branch that reloads the page and shows the message; only code 3
                        // skips the reload.
                        if (data.ResultCode == 15) {
                            showLoginDialog();
                        }
                        if (data.ResultCode == 3) {
                            myToast.show(data.Message);
                        } else {
                            jifenWeb.reload();
                            myToast.show(data.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WEB_3LOGIN_DATE_SU1:
                    UIUtils.isDismissDialog(dialogLoad);
                    String mrg1 = (String) msg.obj;
                    DebugLog.logInfo("ytttt用户信息微信第三方登录：" + mrg1);
                    // Falls back to "" when no username is stored, and that value is sent as
                    // Username.
                    String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
                    try {

                        Gson gson = new Gson();
                        // Gson reads the JSON object into a raw Map; a key the reply lacks, such
                        // as unionid, puts null into the parameter map.
                        Map<String, String> stringMap = gson.fromJson(mrg1, Map.class);
                        Map<String, String> thirdBindParam = new HashMap<>();
                        thirdBindParam.put("t", "bind");
                        thirdBindParam.put("Username", username);
                        thirdBindParam.put("ThAccount", "" + th_Sign);
                        thirdBindParam.put("ThUserName", stringMap.get("nickname"));
                        thirdBindParam.put("ThAccessToken", "" + th_AccessToken);
                        thirdBindParam.put("unionid", stringMap.get("unionid"));
                        thirdBindParam.put("ThirdSign","qqweixin");
                        thirdBindParam.put("sysClassId", UIUtils.getCurrentZTKId());
                        thirdBindParam.put("key", UIUtils.getLoginToken());

                        thirdBindParam.put("OfficialAccount", (String) SpUtils.get("WXAppID", ""));

                        // The loading dialog was already dismissed above, so no indicator is shown
                        // while the bind request runs.
                        jiFenShareData.bindThirdData(thirdBindParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case ShareJiFen:
                    String shareJiFen = (String) msg.obj;
                    DebugLog.logInfo("分享成功：" + shareJiFen);
                    try {
                        Gson gson = new Gson();
                        JiFenShareBean jiFenShareBean = gson.fromJson(shareJiFen, JiFenShareBean.class);
                        // Code 0 reloads the page, code 4 shows the server message, and any other
                        // code only returns from the branch with nothing shown.
                        if (jiFenShareBean.ResultCode == 0) {
                            DebugLog.logInfo("充公" + jiFenShareBean.Message);
                            jifenWeb.reload();
                        } else if (jiFenShareBean.ResultCode == 4) {
                            DebugLog.logInfo("分享积分返回：" + jiFenShareBean.Message);
                            myToast.show("" + jiFenShareBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_myjifen;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        // One instance serves both doOauthVerify in onClick and bind(), and the result forwarding
        // in onActivityResult.
        mShareAPI = UMShareAPI.get(this);

        jifen_list = (ListView) findViewById(R.id.jifen_list);
        jifen_list.setDividerHeight(15);
        rl_details_wechat = (RelativeLayout) findViewById(R.id.rl_details_wechat);//微信登录
        rl_details_wechat.setOnClickListener(this);

        init();//我的积分标题

        ji_fen_no_data = (TextView) findViewById(R.id.ji_fen_no_data);
        jifenWeb = (WebView) findViewById(R.id.jifen_webview);
        jifenmall_progress = (ProgressBar) findViewById(R.id.jifen_progress);
        //滚动条样式
        jifenWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = jifenWeb.getSettings();
        // With no cache, every reload after a bind or share fetches the page again from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        jifenmall_progress.setMax(100);
        jifenWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                jifenmall_progress.setProgress(newProgress);
                DebugLog.logInfo("Loading... newProgress:" + newProgress);
                // Nothing sets the bar visible again, so later reloads run without a progress bar.
                if (newProgress == 100) {
                    jifenmall_progress.setVisibility(View.GONE);
                }
            }
        });

        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        //Android 4.4版本以上webview支持debug
        if (DebugLog.isDebuggable() && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Every @JavascriptInterface method of MyObject becomes callable from page script as
        // android.name(); these calls arrive off the UI thread, which is why each one posts its
        // work to the main thread.
        jifenWeb.addJavascriptInterface(new MyObject(), "android");
        jifenWeb.setWebViewClient(new webViewClient());

        jifenWeb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the WebView has history, the back key is consumed on both down and up, but
                // goBack runs only on ACTION_UP, so one press goes back one page; with no history,
                // false lets the activity handle back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && jifenWeb.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        jifenWeb.goBack();
                    }
                    return true;
                }

                return false;
            }
        });


        // Only the username is encoded with Uri.encode; sysclassid and key are joined as they are,
        // and the header map goes with the request.
        jifenWeb.loadUrl(ApiUrls.APIMVC_BASE + "JF?username=" + Uri.encode((String) SpUtils.get(this, "username", "")) + "&sysclassid=" + UIUtils.getCurrentZTKId() + "&key=" + UIUtils.getLoginToken(), AppUtils.getHeaderMap());

        DebugLog.logInfo("username:==" + SpUtils.get(this, "username", ""));
        DebugLog.logInfo("sysclassid:==" + UIUtils.getCurrentZTKId());
        DebugLog.logInfo("地址：:==" + ApiUrls.APIMVC_BASE + "JF?username=" + SpUtils.get(this, "username", "") + "&sysclassid=" + UIUtils.getCurrentZTKId());

        // Anonymous subclass whose getJFTask only calls the parent; the share success listener
        // calls it.
        jiFenShareData = new ThirdPartyPresenter(this) {
            @Override
            public void getJFTask() {
                super.getJFTask();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A login dialog left open, for example before the login page was opened from it, is
        // closed on return, and the page is then loaded again so a newly stored token is used.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }

        jifenWeb.loadUrl(ApiUrls.APIMVC_BASE + "JF?username=" + Uri.encode((String) SpUtils.get(this, "username", "")) + "&sysclassid=" + UIUtils.getCurrentZTKId() + "&key=" + UIUtils.getLoginToken(), AppUtils.getHeaderMap());
        DebugLog.logInfo("地址：:==" + ApiUrls.APIMVC_BASE + "JF?username=" + SpUtils.get(this, "username", "") + "&sysclassid=" + UIUtils.getCurrentZTKId());
    }

    @Override
    public void finishThisActivity(int resultCode) {

    }


    @Override
    public void showToast(String resultString) {
       myToast.show(resultString);
    }

    @Override
    public void jiFenShare(BaseBean bean) {
        // Same rules as myHandler's share branch: 0 reloads, 4 shows the message, any other code
        // is ignored.
        if (bean.ResultCode == 0) {
            DebugLog.logInfo("充公" + bean.Message);
            jifenWeb.reload();
        } else if (bean.ResultCode == 4) {
            DebugLog.logInfo("分享积分返回：" + bean.Message);
            myToast.show("" + bean.Message);
        }
    }

    @Override
    public void bindThird(BaseBean bean) {

        try {
            // As in myHandler, 15 also falls into the else branch, so the flag and the stored
            // status below are set for code 15 too.
            if (bean.ResultCode == 15) {//登录过期
                showLoginDialog();
            }
            if (bean.ResultCode == 3) {
                myToast.show(bean.Message);
            } else {
                jifenWeb.reload();
                myToast.show(bean.Message);
                AppConstants.flagB = true;
                // The key is the current username followed by showNewcomerDialogStatusKey, with
                // the value 3.
                SpUtils.put(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void setLoadStatus(LoadStatus loadStatus) {

    }

    /**
     * Keeps navigation on the API host inside the WebView with the header map attached; any other
     * link goes to an external app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link off the API host, or one with no host, is sent out as ACTION_VIEW; if no app
            // can open it the exception is caught and the link is dropped, and returning true
            // stops the WebView from loading it.
            if (!isApiHost(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Hides the no-data view that a main-frame error may have shown before.
            ji_fen_no_data.setVisibility(View.GONE);
            jifenWeb.setVisibility(View.VISIBLE);
            // Loaded through loadUrl so the header map is sent with the request.
            view.loadUrl(url, AppUtils.getHeaderMap());
            return false;
        }

        private boolean isApiHost(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(ApiUrls.APIMVC_BASE);
            String scheme = target.getScheme();
            return target.getHost() != null
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
        }

        /**
         * This overload is called for any failed resource, but only a main page failure hides
         * the page.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed images, scripts and other sub-resources leave the page as it is.
            if (!request.isForMainFrame()) {
                return;
            }
            ji_fen_no_data.setVisibility(View.VISIBLE);
            jifenWeb.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initNetData() {
    }

    private void init() {
        // The back button and the right-hand text both report to this activity's onClick, which
        // tells them apart by view id.
        titleBar = new TitleBar(this);
        titleBar
                .showBackButton()
                .setOnClickListener(this);
        titleBar
                .setTitle("我的积分");
        titleBar
                .showRightText()
                .setText("积分商城");
        titleBar
                .showRightText()
                .setTextColor(getResources().getColor(R.color.textColor9a));
        titleBar
                .showRightText()
                .setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // login_out_tv belongs to the dialog view inflated in showLoginDialog, which also
        // registers this activity as its listener.
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                DebugLog.logInfo("积分商城");
                startActivity(new Intent(this, Activity_JifenMall.class));
                break;
            case R.id.rl_details_wechat:
                // Authorizes with QQ through the shared listener; its onComplete still leads to
                // thirdBind.
                SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(this, share_media, umAuthListener);
                break;
            case R.id.login_out_tv:
                // 点击登录按钮后跳转到登录页面
                Intent intent = new Intent(this, UserPasswordLoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity results to finish the authorization started by
        // doOauthVerify and to call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when initUiAndListener never set up the WebView.
        if (jifenWeb != null) {
            jifenWeb.clearCache(true);
            jifenWeb.destroy();
        }
        // 清除session id
        CookieManager.getInstance().removeSessionCookie();
        if (jiFenShareData != null) {
            // Detaches the presenter so replies that arrive after the activity is gone do not
            // reach it.
            jiFenShareData.detachView();
        }
    }

    //获取用户信息
    private void thirdBind(String th_Sign, String th_AccessToken) {
        // The loading dialog is dismissed in myHandler case WEB_3LOGIN_DATE_SU1. Token and openid
        // are joined into the URL without encoding.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // HttpTask posts the reply to myHandler with what code WEB_3LOGIN_DATE_SU1.
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), myHandler, "https://api.weixin.qq.com/sns/userinfo?access_token=" + th_AccessToken + "&openid=" + th_Sign, WEB_3LOGIN_DATE_SU1);
        httpTask.execute();
    }

    /**
     * Page script calls these methods off the UI thread; each one posts its work through
     * UIUtils.runInMainThread before touching views or starting activities.
     */
    public class MyObject {
        @JavascriptInterface
        public void login() {//webview登录失败跳转到原生登陆页面
            DebugLog.logInfo("登陆失败");

            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // Sends the user to the first login page when the page reports a login
                    // failure.
                    AppUtils.turnToFirstLoginPage();
                    myToast.show("token失效了，请重新登录");
                }
            });
        }


        @JavascriptInterface
        public void settitle(final String name) {//webviewTitle
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logInfo(name + ",,我是后台追加的");
                    // "" + name turns a null title from the page into the text "null".
                    titleBar.setTitle("" + name);
                }
            });
        }

        @JavascriptInterface
        public void share() {//webviewShare
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // The shared link is ZHUNTIKU_M_BASE with the current sign as a query
                    // parameter; after a successful share the listener calls getJFTask on the
                    // presenter.
                    ShareFriendBean shareBean = new ShareFriendBean(
                            Activity_JifenMain.this,
                            "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                            "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                            ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign(),
                            new OnUserShareResultListener() {
                                @Override
                                public void success() {
                                    jiFenShareData.getJFTask();
                                }
                            },
                            AppConstants.statusTwentyThree
                    );
                    ShareUtils.share(shareBean,null);

                }
            });


        }

        @JavascriptInterface
        public void bind() {//微信授权绑定
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    SHARE_MEDIA weiXinShareMedia = SHARE_MEDIA.WEIXIN;
                    // Uses WeChat as the platform; a completed authorization follows the same path
                    // through onComplete and thirdBind.
                    mShareAPI.doOauthVerify(Activity_JifenMain.this, weiXinShareMedia, umAuthListener);
                }
            });

        }

        @JavascriptInterface
        public void follow(final String gongZhongUrl) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logInfo("gon.....url::" + gongZhongUrl);
                    Intent newIntent = new Intent(Activity_JifenMain.this, Activity_Jifengongzhonghao.class);
                    // The page's URL goes to the account page under the extra key "url".
                    newIntent.putExtra("url", gongZhongUrl);
                    startActivity(newIntent);
                }
            });

        }
    }


    /**
     * Each call inflates a new view and builds a new dialog, replacing loginDialog, so onResume
     * can only close the most recent one.
     */
    public void showLoginDialog() {
        View view = UIUtils.inflate(R.layout.login_out_dialog);
        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        loginDialog = new ContentDialog(this, R.style.customDialog, view);
        loginDialog.show();
    }

}
