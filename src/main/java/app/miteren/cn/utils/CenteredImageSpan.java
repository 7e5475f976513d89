/*
 * An ImageSpan that centers its drawable on the middle of the line's font ascent and descent,
 * instead of on the span's top and bottom arguments.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws the image vertically centered on the text line.
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Bitmap bitmap) {
        super(bitmap);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt   fm = paint.getFontMetricsInt();
        // y + ascent is the text top and y + descent the text bottom; their integer average is the
        // middle, and half the drawable's bottom bound is subtracted from it. Example: y=100,
        // ascent=-30, descent=10 gives middle 90; a 40px drawable gives transY 70.
        int transY = (fm.descent+y+y+fm.ascent)/2-d.getBounds().bottom/2;

        canvas.save();
        canvas.translate(x,transY);
        d.draw(canvas);
        canvas.restore();
    }
}
