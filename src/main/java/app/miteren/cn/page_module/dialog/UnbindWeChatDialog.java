/*
 * Bottom-sheet dialog that asks the user to confirm unbinding WeChat, fully built in the
 * constructor. Cancel only closes it, while confirm calls the optional listener and then closes.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 解除绑定
 */

public class UnbindWeChatDialog extends Dialog {

    UnbindWeChatDialogListener listener;

    public UnbindWeChatDialog(Activity activity) {
        super(activity, R.style.customDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = UIUtils.inflate(R.layout.dialog_untying_wei);
        window.setContentView(view);
        // The layout is applied after the content is set, making the sheet full width and content
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.untying_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        view.findViewById(R.id.untying_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissSafely();
            }
        });
    }

    /**
     * Any exception thrown by dismiss is caught and ignored, so a click never propagates a dismiss
     * failure.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

    public void setListener(UnbindWeChatDialogListener listener) {
        this.listener = listener;
    }

    public interface UnbindWeChatDialogListener {
        void onConfirm();
    }
}
