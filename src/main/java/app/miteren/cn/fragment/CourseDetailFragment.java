/*
 * Shows one course page in a WebView. The URL comes from the arguments read in onCreate or from
 * loadCourseUrl. If the view already exists, the page loads at once; otherwise loadCourseUrl parks
 * the URL in the arguments for the next onCreate. After each page finishes, injected JavaScript
 * reports the body height to the object registered under the name "android".
 */
package app.miteren.cn.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.miteren.cn.interf.SelfJavascriptInterface;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 描述：课程详情
 */
public class CourseDetailFragment extends Fragment {
    private WebView webView;
    private TextView emptyView;
    private SelfJavascriptInterface jsInterface;

    private String courseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments courseUrl stays null and onCreateView loads nothing.
        if (getArguments() != null) {
            courseUrl = getArguments().getString("courseURL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = UIUtils.inflate(R.layout.fragment_self_course_detail);
        webView = (WebView) rootView.findViewById(R.id.fragment_self_course_wv);
        emptyView = (TextView) rootView.findViewById(R.id.fragment_self_course_tv);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(UIUtils.getUserAgent());

        // With no URL the WebView is not made visible, and emptyView keeps the visibility set in
        // the layout.
        if (!TextUtils.isEmpty(courseUrl)) {
            webView.loadUrl(courseUrl);
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The "android" object is the SelfJavascriptInterface registered below; resize
                // receives the height of the page body as a number.
                webView.loadUrl("javascript:android.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                DebugLog.logInfo("webview " + view.getContentHeight() + ";" + "view");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.logInfo("webview onPageStarted");
            }
        });

        jsInterface = new SelfJavascriptInterface(getActivity(), webView);
        // The name "android" must match the one used in the script injected in onPageFinished.
        webView.addJavascriptInterface(jsInterface, "android");
        return rootView;
    }

    public void loadCourseUrl(String courseURL) {
        DebugLog.logInfo("课程详情url:" + courseURL);
        courseUrl = courseURL;
        // webView is only assigned in onCreateView, so null here means the view has not been
        // created yet.
        if (webView != null) {
            webView.loadUrl(courseURL);
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // 视图尚未创建，先存入Arguments，onCreate时取出
            Bundle bundle = new Bundle();
            bundle.putString("courseURL", courseURL);
            setArguments(bundle);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        jsInterface = null;
        // The null check covers a fragment whose view was never created; destroy releases the
        // WebView once the fragment goes away.
        if (webView != null) {
            webView.destroy();
        }
    }
}
