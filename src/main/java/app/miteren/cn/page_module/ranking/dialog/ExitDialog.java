/*
 * Asks for confirmation in a centred dialog that a touch outside does not dismiss. The title and
 * the confirm listener are set through chained setters before creation. onDialogCreated shows the
 * title and makes the close image, cancel and confirm each dismiss the dialog; only confirm then
 * calls the listener.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;

import cn.miteren.jlyoutiku.R;

public class ExitDialog extends BaseDialogHelper {

    private ImageView closeView;

    private TextView titleView;

    private TextView confirmView;

    private TextView cancelView;

    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    private OnConfirmListener listener;

    private String title;

    public ExitDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ExitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.rdel_close_img);
        titleView = contentView.findViewById(R.id.rdel_title_text);
        confirmView = contentView.findViewById(R.id.rdel_confirm_btn);
        cancelView = contentView.findViewById(R.id.rdel_cancel_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_dialog_exit_layout;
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

    @Override
    protected void onDialogCreated(final Dialog dialog) {

        // Concatenating with an empty string shows an unset title as the literal text null rather
        // than passing null to setText.
        titleView.setText(""+title);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes even if the listener throws or opens
                // other UI.
                dialog.dismiss();
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
