/*
 * Gives Html.fromHtml an empty drawable for each image tag right away, and fills it once the image
 * loader finishes fetching its source. On completion the drawable gets the bitmap and bounds equal
 * to the bitmap's pixel size. The TextView's text is then set again so the layout picks up the new
 * size.
 */
package app.miteren.cn.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 使用方法：
 * textView.setText(Html.fromHtml(body,new HtmlImageGetter(textView),null));
 * 需要实现的类AsyncBitmapDrawable
 */
public class HtmlImageGetter implements Html.ImageGetter {

    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }


    @Override
    public Drawable getDrawable(final String source) {
        DebugLog.logInfo("图片地址source:" + source);
        final AsyncBitmapDrawable drawable = new AsyncBitmapDrawable();

        // An empty or null source returns a drawable with no bitmap and no load, so that image
        // draws nothing.
        if (TextUtils.isEmpty(source)){
            return drawable;
        }

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                if (textView != null) {
                    DebugLog.logInfo("加载图片完成:" + source);
                    drawable.bitmap = loadedImage;
                    drawable.setBounds(0,0,loadedImage.getWidth(),loadedImage.getHeight());
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            }
        });
        return drawable;
    }
}
