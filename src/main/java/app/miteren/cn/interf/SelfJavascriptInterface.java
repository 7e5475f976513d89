/*
 * Turns calls from page JavaScript into native actions. resize changes this WebView's own height
 * on the main thread. selfCourseDetail and freeStudy start activities with IDs that come from the
 * page, and they rely on the context given to the two-argument constructor. Image taps, loading
 * starts, tab switches and audio pauses are forwarded to a JSInteractive listener registered
 * through setOnJSInteractive.
 */
package app.miteren.cn.interf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.activity.SelfExamSectionDetailActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;

/**
 * webview+js相互调用的类
 */
public class SelfJavascriptInterface {

    private WebView self_section_content_webview;
    /**
     * Only the two-argument constructor sets this, and only the activity-starting methods read it.
     */
    private Context context;
    /**
     * Stays null until setOnJSInteractive is called, and while it is null the null-checked
     * forwards do nothing.
     */
    private JSInteractive onJSInteractive;

    /**
     * This constructor leaves context null, so selfCourseDetail and freeStudy need the other
     * constructor.
     */
    public SelfJavascriptInterface(WebView webView) {
        this.self_section_content_webview = webView;
    }

    public SelfJavascriptInterface(Context context, WebView webView) {
        this.context = context;
        this.self_section_content_webview = webView;
    }

    @JavascriptInterface
    public void resize(final float height) {// 在高度变化的时候调用js进行改变高度
        // JavaScript interface methods run off the UI thread, so the layout change is posted to
        // the main thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.logInfo("高度啊：" + "resize：" + height + "");
                // Width is always MATCH_PARENT. A LinearLayout parent gets 12dp added below the
                // reported height, so a height of 300 becomes dip2px(300) + dip2px(12) pixels.
                if (self_section_content_webview.getLayoutParams() instanceof LinearLayout.LayoutParams) {// 如果布局是线性布局
                    self_section_content_webview.setLayoutParams(new LinearLayout.LayoutParams(// 重设宽高
                            LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(height) + UIUtils.dip2px(12.0F)));
                }
                // The first branch installs LinearLayout params, which are not RelativeLayout
                // params, so at most one branch applies per call. Here the height is the reported
                // value with no extra padding.
                if (self_section_content_webview.getLayoutParams() instanceof RelativeLayout.LayoutParams) {// 如果布局是相对布局
                    self_section_content_webview.setLayoutParams(new RelativeLayout.LayoutParams(// 重设宽高
                            ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(height)));
                }

            }
        });
    }

    //用于点击webview中的考试或者刷题测试题的时候调用显示加载中的界面
    @JavascriptInterface
    public void startLoadingTest(int skipType) {
        DebugLog.logInfo("SelfJavascriptInterface 调用方法 startLoadingTest");
        // skipType is passed through unchanged, and the call has no effect until a listener is
        // set.
        if (onJSInteractive != null) {
            onJSInteractive.jSInteractive(skipType);
        }
    }

    @JavascriptInterface
    public void selfCourseDetail(String productID) {
        DebugLog.logInfo("SelfJavascriptInterface selfCourseDetail productID:" + productID);
        //点击交转课程跳转商品详情页
        Intent intent = new Intent(UIUtils.getContext(), SelfExamCourseDetailActivity.class);
        // The key here is "productId", so the target activity must read that exact key.
        intent.putExtra("productId", productID);
        // Needs the context given to the two-argument constructor.
        context.startActivity(intent);
    }

    //自考用于免费学习跳转课堂
    @JavascriptInterface
    public void freeStudy(String ProductsId, String SectionId) {
        DebugLog.logInfo("SelfJavascriptInterface selfCourseDetail productID:" + ProductsId + ";sectionID:" + SectionId);
        Intent intent = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
        // These keys are capitalized "ProductsId" and "SectionId", unlike "productId" in
        // selfCourseDetail, and the target activity must read them exactly as written.
        intent.putExtra("ProductsId", ProductsId);
        intent.putExtra("SectionId", SectionId);
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the null-checked forwards.
     */
    public void setOnJSInteractive(JSInteractive onJSInteractive) {
        this.onJSInteractive = onJSInteractive;
    }

    /**
     * 调用方法 openImage ，用于H5点击图片之后调用Android原生查看
     *
     * @param imageUrl 点击图片的图片url
     */
    @JavascriptInterface
    public void openImage(String imageUrl) {
        DebugLog.logInfo("点击图片openImage：" + imageUrl);
        // Handing the URL to the listener keeps image viewing out of this class.
        if (onJSInteractive != null) {
            onJSInteractive.openImage(imageUrl);
        }
    }

    //用于JS调用选项卡切换
    @JavascriptInterface
    public void changeLabel() {
        // Calls the listener directly, so setOnJSInteractive must have run before the page calls
        // this method.
        onJSInteractive.changeLabel();
    }


    //用于点击免费课视频占位图调用APP暂停视频播放
    @JavascriptInterface
    public void PauseAPPAudio() {
        DebugLog.logInfo("SelfJavascriptInterface PauseAPPAudio");
        // Same guard as the other forwards: with no listener set, the pause request does nothing.
        if (onJSInteractive != null) {
            onJSInteractive.PauseAudio();
        }

    }
}
