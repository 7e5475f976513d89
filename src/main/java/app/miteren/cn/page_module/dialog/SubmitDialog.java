/*
 * Shows a confirmation prompt with cancel and submit buttons and routes the taps to an
 * OnSubmitClickListener. The layout is set and the views bound in the constructor, so the text
 * setters work before show. The cancel and submit buttons only notify the listener and leave
 * closing to it. The close icon dismisses directly.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

public class SubmitDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView submitButton;
    private TextView contentText;
    private ImageView closeImage;
    private OnSubmitClickListener listener;

    public SubmitDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public SubmitDialog(Context context, int themeId) {
        super(context, themeId);
        setContentView(R.layout.submit_dialog);
        closeImage = (ImageView) findViewById(R.id.login_dialog_cancel);
        contentText = (TextView) findViewById(R.id.submit_dialog_content);
        cancelButton = (TextView) findViewById(R.id.submit_cancel);
        submitButton = (TextView) findViewById(R.id.submit_submit);
        closeImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setButtonTexts(String cancelText, String submitText) {
        cancelButton.setText(cancelText);
        submitButton.setText(submitText);
    }

    @Override
    public void onClick(View v) {
        // With no listener set every tap is ignored, including the close icon, so the dialog can
        // then be closed only by other means.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.login_dialog_cancel:
                dismiss();
                break;
            // Neither this case nor submit calls dismiss; the listener must close the dialog
            // itself if that is wanted.
            case R.id.submit_cancel:
                listener.onCancel();
                break;
            case R.id.submit_submit:
                listener.onSubmit();
                break;
        }
    }

    public interface OnSubmitClickListener {
        void onSubmit();
        void onCancel();
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }
}
