/*
 * Shows login choices as a full-width panel pinned to the bottom of the screen. The trial, SMS and
 * password buttons close the panel and post a choice code of 1, 2 or 3 on RxBus under the key
 * "FirstShowLoginActivity"; the close icon only finishes. The QQ button goes through
 * OneTapLoginPresenter, which reports back through the ThirdLoginView callbacks. Received QQ data
 * posts code 0 and opens AutoBindActivity, and a completed login opens the join page. Activity
 * results not matched here are handed to the presenter.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.ThirdLoginContract;
import app.miteren.cn.page_module.login.presenter.OneTapLoginPresenter;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.StatusBarHelper;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

public class OtherLoginDialogActivity extends AppCompatActivity implements ThirdLoginContract.ThirdLoginView {
    /**
     * Created in onCreate after initViews. Only the QQ listener and onActivityResult use it, and
     * both run after onCreate has finished.
     */
    private OneTapLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_other_login);
        // Edits the window's current attributes, which take effect through setAttributes below.
        // MATCH_PARENT width and WRAP_CONTENT height make the window span the screen and size
        // itself to its content.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        //左右边框距离屏幕长度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);

        initViews();

        initPresenter();

    }

    private void initPresenter() {
        presenter = new OneTapLoginPresenter(this);
    }


    /**
     * activity 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // color is a color resource id, not a color value, because both branches resolve it from
        // resources. Lollipop and later paint the status bar directly. KitKat makes the bar
        // translucent and tints it through StatusBarHelper. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTransparentStatusBar(activity);
            StatusBarHelper statusBarHelper = new StatusBarHelper(activity);
            statusBarHelper.setStatusBarTintEnabled(true);
            statusBarHelper.setStatusBarTintResource(color);
        }

    }

    /**
     * 设置状态栏透明
     */
    public static void setTransparentStatusBar(Activity activity) {
        // Lollipop and later keep the bar drawn by the app but transparent, and let the layout
        // extend beneath it. KitKat only sets the translucent flag. Older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initViews() {
        ImageView ivCancel = (ImageView) findViewById(R.id.ivCancel_otherLoginDialog);
        TextView tvShiYong = (TextView) findViewById(R.id.tvShiYong_otherLoginDialog);
        TextView tvSms = (TextView) findViewById(R.id.tvSms_otherLoginDialog);
        TextView tvPwd = (TextView) findViewById(R.id.tvPwd_otherLoginDialog);
        TextView tvQQ = (TextView) findViewById(R.id.tvQQ_otherLoginDialog);


        // Closes without posting any choice on RxBus.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvShiYong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts only when UIUtils.isFastClick() returns true. The posted code
                // tells whoever listens on "FirstShowLoginActivity" which login was chosen: 1
                // here, 2 for SMS, 3 for password.
                if (UIUtils.isFastClick()) {
                    RxBus.getInstance().post("FirstShowLoginActivity", 1);
                    finish();

                }

            }
        });

        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick()) {
                    finish();
                    RxBus.getInstance().post("FirstShowLoginActivity", 2);
                }
            }
        });

        tvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick()) {
                    finish();
                    RxBus.getInstance().post("FirstShowLoginActivity", 3);
                }
            }
        });

        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick()) {
                    // The panel stays open while the presenter fetches QQ data, and it closes in
                    // onThirdInfoReceived.
                    presenter.requestThirdData(SHARE_MEDIA.QQ);
                }
            }
        });
    }


    @Override
    public void finish() {
        // Overridden so that every close, including the one from the cancel icon, skips the exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void finishThisActivity(int loginType) {
        // Only loginType 1 leads anywhere, to the join page; this method never finishes the
        // activity itself.
        if (loginType == 1)
            jumpToJoinPage();
    }

    public void jumpToJoinPage() {
        UIUtils.handleLoginJoinPage(this);
    }

    @Override
    public void onLoginDone() {
        jumpToJoinPage();
    }

    @Override
    public void onThirdInfoReceived(Map<String, String> map) {

        // Code 0 tells the same RxBus key that the QQ path was taken, before handing off to
        // AutoBindActivity.
        RxBus.getInstance().post("FirstShowLoginActivity", 0);
        Intent intent = new Intent(UIUtils.getContext(), AutoBindActivity.class);
        // The cast requires the presenter's map to implement Serializable; otherwise it throws
        // ClassCastException here.
        intent.putExtra("thirdInfoMap", (Serializable) map);
        intent.putExtra("from", "FirstShowLoginActivity");
        intent.putExtra("visitLoginType", "QQ");
        startActivity(intent);

        finish();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result (1, 1) just closes and (10, 1) opens the join page. Anything else, including
        // other result codes for those request codes, goes to the presenter.
        if (requestCode == 1 && resultCode == 1)
            finish();

        else if ((requestCode == 10 && resultCode == 1)) {
            jumpToJoinPage();
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Left empty, and so is onDynamicLogin: this screen ignores both callbacks.
     */
    @Override
    public void leagueThirdLogin(String token, String loginIdentity, String identifyData) {
    }

    @Override
    public void onDynamicLogin(DynamicLoginData dynamicLoginData) {
    }

}
