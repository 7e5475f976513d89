/*
 * Makes images in Html-parsed text clickable and shows the clicked image full screen. When
 * handleTag gets an img tag, it reads the source URL from the ImageSpan on the last character of
 * the output and lays an ImageClickSpan over that character. All spans share one singleton's
 * popup, zoomable image view and progress bar, which are built once in the constructor. A click
 * resets the image view, shows the popup and loads the URL through Universal Image Loader, whose
 * listener fills in the image and hides the progress bar.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.view.MatrixImageView;

import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class ImageTagHandler implements Html.TagHandler{
    private MatrixImageView imageView;
    private ProgressBar progressBar;
    private PopupWindow popupWindow;
    private Context context = UIUtils.getContext();

    private static ImageTagHandler instance;

    /**
     * Creates the single instance lazily on the first call, and that call inflates the views, so
     * it must come from a thread that may create views.
     */
    public static ImageTagHandler getInstance() {
        if(instance == null){
            instance = new ImageTagHandler();
        }
        return instance;
    }

    private ImageTagHandler() {
        View contentView = UIUtils.inflate(R.layout.image_scale);
        imageView = (MatrixImageView) contentView.findViewById(R.id.image_scale_image);
        progressBar = (ProgressBar) contentView.findViewById(R.id.image_scale_progress);
        //touch close popupWindow
        imageView.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                if(popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });

        // The popup fills the screen. It is focusable and outside-touchable, with a background
        // drawable so it reacts to back presses; alpha 0x50 makes the black backdrop translucent.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Log.i("ytp","opening:"+opening);
        // opening is not checked, so the span is attached on every call for an img tag. The tag
        // name is lower-cased first, so IMG matches too.
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            int len = output.length();
            // The image is expected as the last character of output, carrying an ImageSpan;
            // images[0] supplies the source URL.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            Log.i("ytp","imgURL:"+imgURL);
            output.setSpan(new ImageClickSpan(context, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    private class ImageClickSpan extends ClickableSpan {
        private Context context;
        private String url;

        public ImageClickSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Log.i("ytp","点击了图片:url:"+url);
            // The view is shared, so zoom and pan left over from a previous image are cleared
            // here. The old bitmap stays on screen until the new one finishes loading.
            imageView.setImageMatrix(new Matrix());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The progress bar stays visible until loading completes or fails. Cancel leaves it
            // showing.
            progressBar.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // Loading runs asynchronously, and the listener writes into the shared views, so loads
            // started by earlier clicks still update them when they finish.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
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

}
