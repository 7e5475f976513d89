/*
 * Shows a prompt dialog whose buttons lead to password recovery, login or a follow page, with or
 * without the btn_means button and its companion view. A caller shows it through onConfirm or
 * showWithoutButtons; both may log a page view and let a touch outside close it. Each click in
 * onClick runs its action and then onCancel, which dismisses the dialog, and dismiss in turn
 * notifies any DismissListener. An OnPrompt listener, when set, replaces the default
 * password-recovery action and hears about taps on the close icon.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.callback.ConfirmCancelListener;

import cn.miteren.jlyoutiku.R;

public class DialogPrompt extends Dialog implements View.OnClickListener, ConfirmCancelListener {

    Context context;
    int type;
    /**
     * Page name for EventTracker; null or empty skips tracking in both show methods.
     */
    private String text;
    private ImageView deleteImage;

    /**
     * type 1 shows the close icon; every other value hides it.
     */
    public DialogPrompt(Activity context,int type) {
        super(context, R.style.customDialog);
        this.context = context;
        this.type = type;
        text = null;
        initViews();
    }

    public DialogPrompt(Activity context, int type, String eventTrackingText) {
        super(context, R.style.customDialog);
        this.context = context;
        this.type = type;
        text = eventTrackingText;
        initViews();
    }

    TextView promptText;
    private Button loginButton, meansButton;
    private View meansView;
    private OnPrompt.DismissListener dismissListener;


    /**
     * Runs from both constructors, so the views and listeners exist before any show method is
     * called.
     */
    public void initViews() {
        setContentView(R.layout.dialogload_prompt);
        findViewById(R.id.btn_perfect).setOnClickListener(this);
        promptText = (TextView) findViewById(R.id.dialog_prompt_tishi);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        meansButton = (Button) findViewById(R.id.btn_means);
        meansView = findViewById(R.id.btn_means_view);
        meansButton.setOnClickListener(this);
        deleteImage = (ImageView) findViewById(R.id.img_delectprompt);
        deleteImage.setOnClickListener(this);
        if (type == 1) {
            deleteImage.setVisibility(View.VISIBLE);
        } else {
            deleteImage.setVisibility(View.GONE);

        }
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(text)) {
          EventTracker.trackPageView(text);
        }
        showButtons();
        show();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 不带操作按钮
     */
    public void showWithoutButtons() {
        if (!TextUtils.isEmpty(text)) {
          EventTracker.trackPageView(text);
        }
        hideButtons();
        show();
        setCanceledOnTouchOutside(true);
    }

    public ImageView getDeleteImage() {
        return deleteImage;
    }

    @Override
    public void onCancel() {
        // Any exception from dismiss is caught and dropped, so onClick always returns normally
        // after its action.
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

    public void hideButtons() {
        // Null checks let these methods run even if a view is missing from the layout, since
        // findViewById then returns null.
        if (meansButton != null) {
            meansButton.setVisibility(View.GONE);
        }
        if (meansView != null) {
            meansView.setVisibility(View.GONE);
        }
    }

    public void showButtons() {
        if (meansButton != null) {
            meansButton.setVisibility(View.VISIBLE);
        }
        if (meansView != null) {
            meansView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delectprompt:
                if (promptListener != null) {
                    promptListener.setDeletePrompt();
                }
                // The listener runs first, then the dialog closes, which also fires the
                // DismissListener.
                onCancel();
                break;
            case R.id.btn_perfect:
                // With a listener the caller decides the action; without one, password recovery
                // opens with type "1".
                if (promptListener != null) {
                    promptListener.setPerfect();
                } else {
                    goToGetBackPass();
                }
                onCancel();
                break;
            case R.id.btn_means:
                openWechatPage();
                onCancel();
                break;
            case R.id.btn_login:
                goToLogin();
                onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * 打开关注公众号的网页
     */
    public void openWechatPage() {
        Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
        // The page path user/userwchat under ApiUrls.WAP_BASE goes to CourseNewDetailActivity as
        // the courseUrl extra.
        intent.putExtra("courseUrl", ApiUrls.WAP_BASE + "user/userwchat");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 去登录
     */
    public void goToLogin() {
      // Ends page tracking for the current page before switching to the login screen.
      EventTracker.trackPageLeave();
        AppUtils.turnToFirstLoginPage();
    }

    /**
     * 去密码找回
     */
    public void goToGetBackPass() {
        Intent intent = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    /**
     * Every close through dismiss, onCancel included, reaches the DismissListener after
     * super.dismiss returns.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.hasDismiss();
        }
    }

    public void setDismissListener(OnPrompt.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Callbacks set through setOnPromptListener; onClick calls setPerfect and setDeletePrompt.
     */
    public interface OnPrompt {
        void setPerfect();

        void setMeans();

        void setLogin();

        void setDeletePrompt();

        interface DismissListener {
            void hasDismiss();
        }
    }

    OnPrompt promptListener;

    public void setOnPromptListener(OnPrompt listener) {
        this.promptListener = listener;
    }

    private boolean showMeans = true;
}
