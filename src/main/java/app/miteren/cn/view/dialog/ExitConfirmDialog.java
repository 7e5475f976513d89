/*
 * Centred two-button confirmation dialog, built through its Builder, which carries the context and
 * the ExitListener. onViewCreated finds the buttons and onDialogCreated attaches their handlers,
 * so the buttons must be found before the handlers are attached. The right button calls onConfirm
 * and then dismisses. The left button only hands the dialog to onLeftClick, leaving it to the
 * listener to close it. Outside taps do not cancel the dialog.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;

import cn.miteren.jlyoutiku.R;

public class ExitConfirmDialog extends BaseDialogHelper {
    private ExitListener listener;
    private TextView leftButton;
    private TextView rightButton;

    public ExitConfirmDialog(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
    }

    @Override
    protected void onViewCreated(View contentView) {
        leftButton = (TextView) contentView.findViewById(R.id.left_btn);
        rightButton = (TextView) contentView.findViewById(R.id.right_btn);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog is passed on because this path never dismisses it itself; with a
                    // null listener the left button does nothing.
                    listener.onLeftClick(dialog);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses even when no listener is set.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.estimate_buy_exit_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }

    public interface ExitListener {
        void onConfirm();

        void onLeftClick(Dialog dialog);
    }

    /**
     * Collects the context and listener so the constructor can copy them in one step; setListener
     * returns the builder for chaining.
     */
    public static class Builder {
        private Context context;
        private ExitListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ExitListener listener) {
            this.listener = listener;
            return this;
        }

        public ExitConfirmDialog build() {
            return new ExitConfirmDialog(this);
        }
    }
}
