/*
 * Builds and shows a confirmation dialog as soon as it is constructed; type 2 gives a save and
 * discard pair of buttons, and any other type a single acknowledge button. The dialog is already
 * showing when the constructor returns, so setListener() comes afterwards, and each click handler
 * reads the listener field at click time. The close icon and the cancel button call onCancel; the
 * main button calls onSubmit first for type 2 and then onCancel for every type.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class SubmitDialog {

    SubmitCallback listener;

    public SubmitDialog(Activity context, int type, String content) {
        show(context, type, content);
    }

    private void show(final Activity context, final int type, String content) {
        View view = UIUtils.inflate(R.layout.submit_dialog);
        TextView tvContent = (TextView) view.findViewById(R.id.submit_dialog_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.submit_cancel);
        View line = view.findViewById(R.id.submit_view2);
        TextView tvSubmit = (TextView) view.findViewById(R.id.submit_submit);
        View tvtips = view.findViewById(R.id.submit_dialog_view);
        tvContent.setText(content);
        // The cancel button is shown only for type 2; for other types it is hidden and its text
        // emptied.
        tvCancel.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        tvCancel.setText(type == 2 ? "放弃" : "");
        tvSubmit.setText(type == 2 ? "保存" : "我知道了");
        // The tips view and the divider are hidden for every type; the divider's color is still
        // set further down.
        tvtips.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        final ImageView ivClose = (ImageView) view.findViewById(R.id.login_dialog_cancel);
        final ContentDialog dialog = new ContentDialog(context, R.style.customDialog, view);

        view.setBackground(UIUtils.getDrawable(R.drawable.dialog_bg));
        tvCancel.setBackground(UIUtils.getDrawable(R.drawable.living_back_online_consult_bg));
        tvCancel.setTextColor(UIUtils.getColor(R.color.colorAccount));
        tvSubmit.setBackground(UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
        tvSubmit.setTextColor(UIUtils.getColor(R.color.white));
        tvContent.setTextColor(UIUtils.getColor(R.color.color_26));
        ivClose.setImageResource(R.mipmap.dialog_close_icon_dark);
        line.setBackgroundColor(UIUtils.getColor(R.color.colorEE));


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order for type 2 is onSubmit, then dismiss, then onCancel, so a listener also
                // sees onCancel after a save.
                if (listener != null && type == 2) listener.onSubmit();
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        dialog.show();
    }

    public interface SubmitCallback {
        void onCancel();

        void onSubmit();
    }

    public void setListener(SubmitCallback listener) {
        this.listener = listener;
    }
}
