/*
 * Supplies images for Html.fromHtml by returning an empty drawable at once and filling it when
 * Universal Image Loader finishes loading. A loaded bitmap wider than the screen is scaled down to
 * screen width and stored in the drawable. The TextView's text is then set again so the image
 * spans pick up the new bounds.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

class HtmlImageGetter implements Html.ImageGetter {
    Context context;
    int screenWidth;
    TextView textView = null;

    public HtmlImageGetter(TextView textView, Context context) {
        this.context = context;
        this.textView = textView;
        // Width in pixels, read once at construction; it caps the width of each drawn image.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading completes; it draws nothing until the callback sets its bitmap.
        final ResizedBitmapDrawable drawable = new ResizedBitmapDrawable();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(source, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap newBitmap) {

                int widthBitmap = newBitmap.getWidth();
                Matrix matrix = new Matrix();
                float scaleWidth = 1, scaleHeight = 1;
                // Scales uniformly. A 1440-pixel-wide bitmap on a 1080-pixel screen gets factor
                // 0.75 and becomes 1080 wide. Narrower bitmaps keep factor 1 and are not copied.
                if (widthBitmap > screenWidth) {
                    scaleWidth = scaleHeight = (float) screenWidth / widthBitmap;
                }

                matrix.postScale(scaleWidth, scaleHeight);

                if (scaleWidth != 1) {
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0,
                            newBitmap.getWidth(),
                            newBitmap.getHeight(),
                            matrix, true);
                }

                drawable.bitmap = newBitmap;
                drawable.setBounds(0, 0,
                        newBitmap.getWidth(),
                        newBitmap.getHeight());


                textView.invalidate();
                // Setting the same text again makes the TextView lay out anew with the drawable's
                // new bounds; invalidate alone only redraws.
                textView.setText(textView.getText());
            }
        });
        return drawable;

    }

    public Rect getImageRect(Context context) {
        int mWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int mHeight = mWidth * 3 / 4;
        Rect rect = new Rect(0, 0, mWidth, mHeight);
        return rect;
    }

    /**
     * Draws the held bitmap at the origin and draws nothing while it is null, so the placeholder
     * stays blank until loading finishes.
     */
    public class ResizedBitmapDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
