/*
 * Settings are gathered through chained setters, several of them aliases, and then build() asks
 * Glide for up to four bitmaps at cell size. Each load result decrements a shared pending count,
 * and whichever result brings it to zero calls draw. draw composes a square bitmap with cells in
 * rows of `columns`, centres a short last row and sets the bitmap on the target. Only the
 * application context is kept.
 */
package app.miteren.cn.view.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import app.miteren.cn.view.avatar.style.AvatarStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Draws up to four member pictures as one group picture (a grid of cells) into an ImageView. A
 * member without a usable picture gets a tile with the first letter of the name, or the
 * placeholder when the name is empty too.
 */
public class AvatarGridBuilder {
    private final Context context;
    private AvatarStyle style = new AvatarStyle();
    /**
     * Side of the whole square picture in dp, gaps included.
     */
    private int sizeDp = 50;
    private int columns = 2;
    private int gapDp = 1;
    private int gapColor = Color.WHITE;
    private int placeholder;
    /**
     * Only the first four urls are used; names match urls by index.
     */
    private String[] urls = new String[0];
    private String[] names = new String[0];
    private ImageView target;

    private AvatarGridBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AvatarGridBuilder with(Context context) {
        return new AvatarGridBuilder(context);
    }

    public static AvatarGridBuilder create(Context context) {
        return with(context);
    }

    public AvatarGridBuilder setStyle(AvatarStyle style) {
        this.style = style;
        return this;
    }

    public AvatarGridBuilder setSize(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public AvatarGridBuilder setAvatarSize(int sizeDp) {
        return setSize(sizeDp);
    }

    public AvatarGridBuilder setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public AvatarGridBuilder setGap(int gapDp) {
        this.gapDp = gapDp;
        return this;
    }

    public AvatarGridBuilder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public AvatarGridBuilder setBackgroundColor(int color) {
        return setGapColor(color);
    }

    public AvatarGridBuilder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public AvatarGridBuilder setUrls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public AvatarGridBuilder setNames(String[] names) {
        this.names = names;
        return this;
    }

    public AvatarGridBuilder setImageView(ImageView target) {
        this.target = target;
        return this;
    }

    public AvatarGridBuilder setTarget(ImageView target) {
        return setImageView(target);
    }

    /**
     * Starts loading every picture; the grid is drawn once all of them have loaded or failed.
     */
    public void build() {
        final int count = Math.min(4, urls.length);
        final Bitmap[] bitmaps = new Bitmap[count];
        // A one-element array, so the anonymous callbacks can decrement it.
        final int[] pending = {count};
        float density = context.getResources().getDisplayMetrics().density;
        // For 50 dp, 1 dp gaps, 2 columns and density 2: (50 − 3) × 2 / 2 = 47 px per cell.
        final int cellPx = (int) ((sizeDp - gapDp * (columns + 1)) * density / columns);
        // With nothing to load the grid is drawn at once; with no urls it is only the gap colour.
        if (count == 0 || cellPx <= 0) {
            draw(bitmaps);
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            // An empty url counts as done at once, and its cell falls back to a letter or the
            // placeholder.
            if (TextUtils.isEmpty(urls[i])) {
                if (--pending[0] == 0) {
                    draw(bitmaps);
                }
                continue;
            }
            // Sizing the target to cellPx asks Glide for a bitmap at cell size.
            Glide.with(context).asBitmap().load(urls[i]).into(new SimpleTarget<Bitmap>(cellPx, cellPx) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmaps[index] = resource;
                    if (--pending[0] == 0) {
                        draw(bitmaps);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (--pending[0] == 0) {
                        draw(bitmaps);
                    }
                }
            });
        }
    }

    private void draw(Bitmap[] bitmaps) {
        if (target == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (sizeDp * density);
        int gap = (int) (gapDp * density);
        int count = bitmaps.length;
        // Rounds up: 3 pictures in 2 columns give 2 rows.
        int rows = Math.max(1, (count + columns - 1) / columns);
        int cell = (size - gap * (columns + 1)) / columns;
        Bitmap grid = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        canvas.drawColor(gapColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = style.cornerRadiusDp * density;
        // Centres the rows vertically: size 100, cell 47 and gap 2 give (100 − 94 − 2) / 2 = 2.
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Three pictures in 2 columns leave one cell in row 1, which is centred at (100 − 47)
            // / 2 = 26.
            int inRow = Math.min(columns, count - row * columns);
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2 + (i % columns) * (cell + gap);
            int y = top + row * (cell + gap);
            RectF rect = new RectF(left, y, left + cell, y + cell);
            canvas.save();
            // The clip rounds whatever is drawn in this cell; restore drops it before the next
            // cell.
            Path clip = new Path();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            String name = i < names.length ? names[i] : null;
            if (bitmaps[i] != null) {
                // A null source rect scales the whole bitmap into the cell.
                canvas.drawBitmap(bitmaps[i], null, rect, paint);
            } else if (!TextUtils.isEmpty(name)) {
                paint.setColor(style.tileColor);
                canvas.drawRect(rect, paint);
                paint.setColor(style.textColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(cell / 2f);
                // The baseline sits a sixth of a cell below the centre, roughly centring the
                // letter vertically.
                canvas.drawText(name.substring(0, 1), rect.centerX(), rect.centerY() + cell / 6f, paint);
            } else if (placeholder != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, placeholder);
                if (drawable != null) {
                    drawable.setBounds(left, y, left + cell, y + cell);
                    drawable.draw(canvas);
                }
            }
            canvas.restore();
        }
        target.setImageBitmap(grid);
    }
}
