/*
 * Replaces the EditText's whole content with a short string carrying an ImageSpan of the given
 * drawable, sized width by width pixels.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

public class ImageViewEditText extends EditText {
    public ImageViewEditText(Context context) {
        super(context);
    }

    public ImageViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertImage(int id, int cursor, int width) {

        SpannableStringBuilder spannable = new SpannableStringBuilder("123[bs]");
        final Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, width, width);

        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        // When the field is empty, the span covers only "[bs]" (characters 3 to 7), so "123" stays
        // visible before the image. Otherwise it covers all 7 characters and only the image shows.
        // Either way, setText discards the previous text.
        if (this.getText().length() <= 0) {
            spannable.setSpan(span, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        this.setText(spannable);
    }

}
