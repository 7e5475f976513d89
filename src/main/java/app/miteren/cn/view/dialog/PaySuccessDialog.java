/*
 * Centred dialog shown after payment, with an image and close, attention and set-time buttons. The
 * PaySuccessListener receives every button action and every dismissal. onViewCreated finds the
 * views, and onDialogCreated attaches the handlers and loads the image. Outside taps do not cancel
 * it.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class PaySuccessDialog extends BaseDialogHelper {
    private String imageUrl;
    private ImageView closeButton;
    private ImageView successImage;
    private LinearLayout attentionButton;
    private TextView setTimeButton;
    private PaySuccessListener listener;

    public PaySuccessDialog(Context context) {
        super(context);
    }

    public PaySuccessDialog setListener(PaySuccessListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Before the views exist only the URL is stored; afterwards the image loads at once.
     * onDialogCreated loads imageUrl again when the dialog is created.
     */
    public PaySuccessDialog setImageUrl(String url) {
        this.imageUrl = url;
        if (successImage != null) {
            ImageLoader.loadBitmapImage(successImage, imageUrl, 0);
        }
        return this;
    }

    @Override
    protected void onViewCreated(View contentView) {
        closeButton = (ImageView) contentView.findViewById(R.id.pay_success_close_img);
        successImage = (ImageView) contentView.findViewById(R.id.pay_success_img);
        attentionButton = (LinearLayout) contentView.findViewById(R.id.pay_success_attention_btn);
        setTimeButton = (TextView) contentView.findViewById(R.id.pay_success_set_time_btn);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through dismiss, so it also reaches onDismissed through the
                // listener set below.
                dialog.dismiss();
            }
        });
        ImageLoader.loadBitmapImage(successImage, imageUrl, 0);
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attention and set-time buttons leave the dialog open; the listener decides
                // what follows.
                if (listener != null) {
                    listener.onAttentionClick();
                }
            }
        });
        setTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetTimeClick();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_success_dialog_layout;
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

    public interface PaySuccessListener {
        void onAttentionClick();

        void onSetTimeClick();

        void onDismissed();
    }
}
