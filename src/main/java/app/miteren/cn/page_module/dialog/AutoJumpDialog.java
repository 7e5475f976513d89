/*
 * Reuses the error dialog layout with new texts and reports the user's choice to a single
 * Listener. The answered flag tells the outcomes apart. Each button sets it before dismissing, so
 * the shared dismiss listener stays silent. The close icon, or any other dismissal, leaves it
 * false, and that dismissal reports onSkip.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * Asks once whether the answer should be shown automatically after a choice. The right button
 * answers yes, the left button no; closing it any other way is a skip.
 */
public class AutoJumpDialog extends Dialog {

    private Listener listener;
    /**
     * True only between a button press and the dismiss callback. onDismiss resets it, so a dialog
     * shown again starts unanswered.
     */
    private boolean answered;

    public AutoJumpDialog(Activity activity) {
        super(activity, R.style.customDialog);
        View view = UIUtils.inflate(R.layout.dialog_error_add_remove);
        setContentView(view);
        ((TextView) view.findViewById(R.id.error_dialog_title)).setText("作答后自动显示答案？");
        ((TextView) view.findViewById(R.id.error_dialog_content)).setText("可在答题设置中随时修改");
        TextView leftButton = view.findViewById(R.id.error_left);
        TextView rightButton = view.findViewById(R.id.error_right);
        leftButton.setText("不自动显示");
        rightButton.setText("自动显示");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be true before the dismiss listener runs; otherwise a real answer
                // would also report onSkip.
                answered = true;
                dismiss();
                if (listener != null) {
                    listener.onAutoJump();
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                if (listener != null) {
                    listener.onNoAutoJump();
                }
            }
        });
        view.findViewById(R.id.error_dialog_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without setting answered, so the dismiss listener reports a skip.
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                // With a null listener nothing is reported, but the flag is still reset below.
                if (!answered && listener != null) {
                    listener.onSkip();
                }
                answered = false;
            }
        });
    }

    /**
     * Can be set or replaced at any time before a choice is made. While it is null, choices only
     * close the dialog.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAutoJump();

        void onNoAutoJump();

        void onSkip();
    }
}
