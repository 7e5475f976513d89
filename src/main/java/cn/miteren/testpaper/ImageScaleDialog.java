/*
 * Shows one image from a URL in a custom-styled dialog, scaled to fit inside a MatrixImageView.
 * The constructor does all the work: it inflates the layout, wires a tap on the image to close the
 * dialog, and starts loading through the Universal Image Loader singleton. The progress bar is
 * visible from the start and is hidden when loading completes or fails. On failure no bitmap is
 * set, so the dialog stays open with an empty image.
 */
package cn.miteren.testpaper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MatrixImageView;

import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageScaleDialog extends Dialog {
    private ProgressBar progressBar;
    private MatrixImageView imageView;

    public ImageScaleDialog(final Context context, String NSHttpServerUrlstr) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.image_scale, null);
        // A very large minimum width makes the content view as wide as the dialog window allows.
        view.setMinimumWidth(UIUtils.dip2px(5000.0F));
        setContentView(view);

        imageView = (MatrixImageView) findViewById(R.id.image_scale_image);
        progressBar = (ProgressBar) findViewById(R.id.image_scale_progress);

        imageView.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The isShowing check keeps a repeated tap from dismissing an already dismissed
                // dialog.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Starting from an identity matrix with FIT_CENTER shows the image unzoomed and centred
        // before any user scaling.
        imageView.setImageMatrix(new Matrix());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        progressBar.setVisibility(View.VISIBLE);
        // The load is asynchronous, so the listener callbacks run after the constructor has
        // returned and the dialog may already be shown.
        ImageLoader.getInstance().loadImage(NSHttpServerUrlstr, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
}
