/*
 * Shows a push message as a floating dialog built from a PushData passed in the intent. Its
 * Position chooses both the window gravity and the margins of the content, a title and HTML or a
 * URL fill a WebView, and zero to two buttons open targets through UIUtils.startType. A tap on the
 * root view closes the dialog. The PushData must be read first, because both the gravity and the
 * layout steps use it.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.PushData;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class LivingDialogActivity extends Activity implements View.OnClickListener{
    public LinearLayout rootView;
    public TextView titleView;
    public WebView webView;
    public TextView btn1,btn2;
    public LinearLayout btnLayout;
    private LinearLayout contentLayout;
    public List<PushData.Button> buttons = new ArrayList<>();
    private PushData pushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else, because the gravity and layout steps below read its Position.
        pushData = (PushData) getIntent().getSerializableExtra("PushData");
        // Gravity goes on the window before the layout is set; Position values other than 0, 1 and
        // 2 leave the window default.
        applyWindowGravity();
        setContentView(R.layout.living_start_view);
        initViews();
        bindData();
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.start_live_rootview);
        titleView = (TextView) findViewById(R.id.start_live_title);
        webView = (WebView) findViewById(R.id.start_live_webview);
        btn1 = (TextView) findViewById(R.id.start_live_btn1);
        btn2 = (TextView) findViewById(R.id.start_live_btn2);
        btnLayout = (LinearLayout) findViewById(R.id.start_live_btnll);
        contentLayout = (LinearLayout) findViewById(R.id.start_live_llroot);
        // Needs contentLayout and webView, so it runs only after the lookups above.
        applyPositionLayout();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    //位置
    private void applyPositionLayout() {
        DebugLog.logInfo("pushAction.Data.Position:" + pushData.Position);
        // Position 0 (top) adds a 10dp top margin; 1 (center) adds 20dp above and below and lets
        // the WebView wrap its content; 2 (bottom) pushes the content down by 200dp and also wraps
        // the WebView.
        if (pushData.Position == 0) {
            LinearLayout.LayoutParams rootLayout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            rootLayout.topMargin = UIUtils.dip2px(10);
            contentLayout.setLayoutParams(rootLayout);
        } else if (pushData.Position == 1) {
            LinearLayout.LayoutParams rootLayout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            rootLayout.topMargin = UIUtils.dip2px(20);
            rootLayout.bottomMargin = UIUtils.dip2px(20);
            contentLayout.setLayoutParams(rootLayout);

            LinearLayout.LayoutParams contentLayout = (LinearLayout.LayoutParams) webView.getLayoutParams();
            contentLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(contentLayout);
        } else if (pushData.Position == 2) {
            LinearLayout.LayoutParams rootLayout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            rootLayout.topMargin = UIUtils.dip2px(200);
            contentLayout.setLayoutParams(rootLayout);

            LinearLayout.LayoutParams contentLayout2 = (LinearLayout.LayoutParams) webView.getLayoutParams();
            contentLayout2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(contentLayout2);
        }
    }

    private void bindData() {
        titleView.setText(pushData.Title);
        // The button list comes straight from the push data and is later indexed by onClick.
        buttons = pushData.Button;


        if (buttons != null) {
            DebugLog.logInfo("button.size():" + buttons.size());
            // No list or an empty one hides the whole bar, one button hides the second, and two
            // fill both; with more than two, none of these branches runs and both buttons keep the
            // texts from the layout.
            if (buttons.size() == 0) {
                btnLayout.setVisibility(View.GONE);
            } else if (buttons.size() == 1) {
                btn2.setVisibility(View.GONE);
                btn1.setText(buttons.get(0).Text + "");
            } else if (buttons.size() == 2) {
                btn1.setText(buttons.get(0).Text + "");
                btn2.setText(buttons.get(1).Text + "");
            }
        } else {
            btnLayout.setVisibility(View.GONE);

        }

        // Inline HTML takes priority over the URL and is loaded with no base URL.
        if (!TextUtils.isEmpty(pushData.Content)) {
            DebugLog.logInfo("内容:" + pushData.Content);
            webView.loadDataWithBaseURL(null, pushData.Content, "text/html", "UTF-8", null);
        } else {
            String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
            // Any "{username}" placeholder is filled with the stored user name, or an empty string
            // if none is stored, e.g. "...?u={username}" becomes "...?u=li" for user "li".
            pushData.Url = pushData.Url.replace("{username}", username);
            DebugLog.logInfo("pushAction.Data.Url:" + pushData.Url);
            webView.loadUrl(pushData.Url);
        }
    }

    private void applyWindowGravity() {
        if (pushData.Position == 0) {
            getWindow().setGravity(Gravity.TOP);
        } else if (pushData.Position == 1) {
            getWindow().setGravity(Gravity.CENTER);
        } else if (pushData.Position == 2) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    @Override
    public void onClick(View view) {
        // Any exception in a button action, such as a missing second button, is caught and
        // printed, so a click never closes the screen by error.
        try {
            switch (view.getId()) {
                case R.id.start_live_btn1://按钮1
                    // The first button always reads item 0; the second reads item 1.
                    UIUtils.startType(this, buttons.get(0).ID, buttons.get(0).Type + "", buttons.get(0).TypeAction + "", "", buttons.get(0).ProductId, null, true);
                    break;
                case R.id.start_live_btn2://按钮2
                    UIUtils.startType(this, buttons.get(1).ID, buttons.get(1).Type + "", buttons.get(1).TypeAction + "", "",  buttons.get(1).ProductId, null, true);
                    break;
                case R.id.start_live_rootview:
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
