/*
 * Builds a bottom-anchored dialog that offers four alternative ways to sign in and hands each
 * choice back to the caller. The constructor inflates the layout and wires every button before
 * anything is shown. The overridden show() then resizes the window. Taps on the four option rows
 * reach the registered OtherLoginCallback; the close icon only dismisses.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class OtherLoginDialog extends Dialog {

    /**
     * Stays null until setCallback is called; until then the four option taps do nothing, and the
     * dialog is not dismissed by them either.
     */
    private OtherLoginCallback callback;

    public interface OtherLoginCallback {
        void onTrialLogin();

        void onSmsLogin();

        void onPasswordLogin();

        void onQqLogin();
    }

    /**
     * The layout must be set before initViews, since findViewById only finds views once the
     * content view is inflated. Because touching outside does not cancel, the close icon and the
     * back key are the ways out.
     */
    public OtherLoginDialog(Context context) {
        super(context, R.style.custom_dialog3);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_other_login);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        ImageView imageView1 = (ImageView) findViewById(R.id.ivCancel_otherLoginDialog);
        TextView shiYong = (TextView) findViewById(R.id.tvShiYong_otherLoginDialog);
        TextView sms = (TextView) findViewById(R.id.tvSms_otherLoginDialog);
        TextView password = (TextView) findViewById(R.id.tvPwd_otherLoginDialog);
        TextView qq = (TextView) findViewById(R.id.tvQQ_otherLoginDialog);

        // Closing only dismisses and reports nothing to the callback, so the caller cannot tell a
        // close from a dialog left open.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        shiYong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback fires only when UIUtils.isFastClick() returns true and a callback
                // is set. The other option rows below use the same gate.
                if (UIUtils.isFastClick()) {
                    if (callback != null) {
                        callback.onTrialLogin();
                    }
                }
            }
        });

        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIUtils.isFastClick()) {
                    if (callback != null) {
                        callback.onSmsLogin();
                    }
                }
            }
        });

        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIUtils.isFastClick()) {
                    if (callback != null) {
                        callback.onPasswordLogin();
                    }
                }
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIUtils.isFastClick()) {
                    if (callback != null) {
                        callback.onQqLogin();
                    }
                }
            }
        });
    }

    /**
     * The window attributes are changed after super.show(): bottom gravity, full width and no
     * decor padding, so the panel spans the screen edge to edge along the bottom.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public void setCallback(OtherLoginCallback callback) {
        this.callback = callback;
    }
}
