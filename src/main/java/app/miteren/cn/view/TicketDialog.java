/*
 * Builds a centered image dialog through a Builder, filling in BaseDialogHelper's hooks for
 * layout, gravity, animation and outside-touch cancelling. The image loads from imageUrl when one
 * is given. Tapping the image notifies the optional listener and closes the dialog, while the
 * close icon only closes it.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.haha.res.R;

public class TicketDialog extends BaseDialogHelper {

    private ImageView closeButton;
    private ImageView imageView;
    private String imageUrl;

    /**
     * Copies the builder's listener and URL; either may be null, since the builder setters are
     * optional.
     */
    public TicketDialog(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.imageUrl = builder.imageUrl;
    }

    public static class Builder {

        private Context context;
        private OnTicketClickListener listener;
        private String imageUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnTicketClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Only the context is required, through the Builder constructor; the listener and URL may
         * be left unset.
         */
        public TicketDialog build() {
            return new TicketDialog(this);
        }
    }

    private OnTicketClickListener listener;

    public interface OnTicketClickListener {
        void onTicketClick(View view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ticket_dialog_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        // onDialogCreated reads imageView and closeButton set here, so it relies on this method
        // having run first.
        imageView = (ImageView) view.findViewById(R.id.ticket_dialog_imageview);
        closeButton = (ImageView) view.findViewById(R.id.ticket_dialog_close);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // A null or empty URL skips loading and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadBitmapImage(imageView, imageUrl, 0);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on an image tap whether or not a listener was set.
                if (listener != null) {
                    listener.onTicketClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Lets a tap outside the dialog close it.
        return true;
    }
}
