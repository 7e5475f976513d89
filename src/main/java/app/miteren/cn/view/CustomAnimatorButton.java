/*
 * Draws a rounded button with an icon, centered text and an optional tag along its bottom edge,
 * and animates it between a full-width state and a collapsed icon-only state. The constructor
 * reads XML attributes, builds paints or a gradient drawable, and attaches listeners to two
 * animator sets; onSizeChanged then rebuilds those sets from the measured size. startForward runs
 * a fade that insets the background from both sides until it is a square of the view's height,
 * then slides the view along translationX; startBackward slides it back first and then widens the
 * background again. The set listeners keep the animating, animationEnded and normalState flags and
 * report start and end to an optional AnimatorButtonListener.
 */
package app.miteren.cn.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.miteren.haha.res.ResourceIds;

public class CustomAnimatorButton extends View {

    private int rectAngle; //矩形的圆角
    private int backColor; //普通状态下背景颜色
    private int backStartColor; //普通状态下起始渐变背景颜色
    private int backEndColor; //普通状态下结束渐变背景颜色
    /**
     * Only the value 1 selects top-to-bottom; any other value gives left-to-right.
     */
    private int colorDirection; //渐变颜色方向,默认1:top到bottom,2:left到right
    private int textColor; //文字颜色
    private int textSize; //文字大小
    private String btnText; //按钮文字
    private int animatorDuration; //动画时间，默认启动动画和结束动画时间相同
    /**
     * -1 means the slide distance is derived from the view size instead of a fixed pixel count.
     */
    private int moveDistance; //动画移动距离,默认往右侧
    private int imageResId; //用于图像或者icon的显示
    private int imagePadding; //图片边缘距离文字的间隔
    private int tagBackColor; //标签背景颜色
    private int tagTextColor; //标签字体颜色
    private int tagTextSize;  //标签字体大小
    private int tagAngle;     //标签的圆角
    private String tagText;   //标签文字
    private int tagBackWidth; //标签背景宽度
    private int tagBackHeight; //标签背景高度

    private Paint backPaint; //背景画笔
    private Paint textPaint; //文字画笔
    /**
     * Paint for the tag text, created once in initDrawables.
     */
    private Paint tagPaint;

    private GradientDrawable tagDrawable; //标签背景

    private Bitmap image; //图片
    /**
     * Bounds handed to the gradient background drawable on each draw.
     */
    private Rect clipRect;
    private GradientDrawable backDrawable;
    /**
     * Inset applied to both the left and right edge of the background; 0 is full width,
     * halfWidthDiff leaves a square of side viewHeight centered in the view.
     */
    private int animatedOffset;  //动画过程中的偏移量
    /**
     * For a 300x100 view this is 100; integer division drops the half pixel when the difference is
     * odd.
     */
    private int halfWidthDiff;  //view宽度与高度之差的一半
    /**
     * Bounds of the solid-color background, reused on every draw.
     */
    private RectF backRect;
    private Rect tagRect;

    private Context context;

    private ValueAnimator fadeInAnimator; //渐变进入
    private ValueAnimator fadeOutAnimator; //渐变退出
    private ObjectAnimator slideInAnimator; //移动进入
    private ObjectAnimator slideOutAnimator; //移动退出
    private AnimatorSet forwardSet; //进入动画组合
    private AnimatorSet backSet; //退出动画组合
    private AnimatorButtonListener animatorButtonListener; //动画监听
    private OnButtonClickListener clickListener; //按钮点击

    /**
     * True draws text, icon and tag; false draws only the centered icon. It turns false on the
     * first fade-in frame and true again when the back set ends.
     */
    private boolean normalState;
    private boolean animating;
    /**
     * Set true when the forward set ends and false when the back set ends; a cancel leaves it
     * unchanged.
     */
    private boolean animationEnded; //动画是否结束
    private boolean showTag;   //显示标签

    private Rect textRect;
    private int viewWidth, viewHeight;
    /**
     * Default corner radius in pixels for both the button and the tag when the attributes are
     * absent.
     */
    private final int defaultRadius = 100;

    public CustomAnimatorButton(Context context) {
        this(context, null);
    }

    public CustomAnimatorButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The defaults assigned here are kept only if initAttributes returns early; otherwise the
     * attribute defaults replace animatorDuration and moveDistance.
     */
    public CustomAnimatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backRect = new RectF();
        clipRect = new Rect();
        tagRect = new Rect();
        textRect = new Rect();
        // These sets exist only to carry the listeners added below; renewSet copies those
        // listeners onto the new sets built in onSizeChanged.
        forwardSet = new AnimatorSet();
        backSet = new AnimatorSet();
        animatorDuration = 200;
        moveDistance = 50;
        normalState = true;
        animating = false;
        animationEnded = false;
        showTag = false;
        this.context = context;
        initAttributes(attrs);
        initDrawables();
        // Routes the standard View click to the optional OnButtonClickListener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View value) {
                if (clickListener != null) {
                    clickListener.onButtonClick();
                }
            }
        });
        forwardSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (animatorButtonListener != null) {
                    animatorButtonListener.onForwardStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Requests one more frame once the forward set is done, so the final icon-only
                // state is drawn.
                invalidate();
                animationEnded = true;
                animating = false;
                if (animatorButtonListener != null) {
                    animatorButtonListener.onForwardEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        backSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (animatorButtonListener != null) {
                    animatorButtonListener.onBackStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring normalState before invalidate makes the next frame draw the text, icon
                // and tag again.
                animating = false;
                animationEnded = false;
                normalState = true;
                invalidate();
                if (animatorButtonListener != null) {
                    animatorButtonListener.onBackEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The tag is drawn only while the button is in its normal state and the tag text is non-empty.
     */
    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        invalidate();
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
        invalidate();
    }

    /**
     * A value of -1 marks "not set" for the gradient colors, moveDistance, tag text size and tag
     * dimensions; the later code checks these fields for -1. As an int color, -1 is opaque white,
     * so a white gradient color reads as unset.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.CustomAnimatorButton);
        // With no attributes read, every field keeps its Java default or the constructor value.
        if (typedArray == null) {
            return;
        }
        try {
            rectAngle = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_rect_angle, defaultRadius);
            backColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_rect_back_color, Color.parseColor("#DDDDDD"));
            backStartColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_rect_back_start_color, -1);
            backEndColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_rect_back_end_color, -1);
            colorDirection = typedArray.getInteger(ResourceIds.styleable.CustomAnimatorButton_color_direction, 1);
            textColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_text_color, Color.parseColor("#000000"));
            textSize = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_btn_text_size, 20);
            btnText = typedArray.getString(ResourceIds.styleable.CustomAnimatorButton_btn_text);
            // A missing or empty text attribute falls back to a fixed label.
            if (TextUtils.isEmpty(btnText)) {
                btnText = "我要提问";
            }
            animatorDuration = typedArray.getInteger(ResourceIds.styleable.CustomAnimatorButton_animator_duration, 200);
            moveDistance = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_move_distance, -1);
            imageResId = typedArray.getResourceId(ResourceIds.styleable.CustomAnimatorButton_image_drawable, ResourceIds.drawable.edit_pencil_icon);
            imagePadding = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_image_padding, 10);
            tagBackColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_tag_back_color, Color.parseColor("#FFDB9B"));
            tagTextColor = typedArray.getColor(ResourceIds.styleable.CustomAnimatorButton_tag_text_color, Color.parseColor("#C68A36"));
            tagTextSize = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_tag_text_size, -1);
            tagAngle = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_tag_angle, defaultRadius);
            tagText = typedArray.getString(ResourceIds.styleable.CustomAnimatorButton_tag_text);
            tagBackWidth = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_tag_back_width, -1);
            tagBackHeight = typedArray.getDimensionPixelSize(ResourceIds.styleable.CustomAnimatorButton_tag_back_height, -1);
            showTag = typedArray.getBoolean(ResourceIds.styleable.CustomAnimatorButton_show_bottom_tag, false);

        } finally {
            // Recycled in finally so the array is returned even if a lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * Chooses a solid paint when either gradient color is unset, otherwise a gradient drawable;
     * drawBackground tests the same condition, so exactly one of backPaint and backDrawable is
     * used.
     */
    private void initDrawables() {
        if (backStartColor == -1 || backEndColor == -1) {
            backPaint = new Paint();
            backPaint.setStrokeWidth(4);
            backPaint.setStyle(Paint.Style.FILL);
            backPaint.setAntiAlias(true);
            backPaint.setColor(backColor);
        } else {
            backDrawable = new GradientDrawable();
            if (colorDirection == 1) {
                backDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else {
                backDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
            backDrawable.setShape(GradientDrawable.RECTANGLE);
            backDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Eight values are the x and y radii of the four corners, all set to rectAngle.
            backDrawable.setCornerRadii(new float[]{rectAngle, rectAngle, rectAngle, rectAngle, rectAngle, rectAngle, rectAngle, rectAngle});
            backDrawable.setColors(new int[]{backStartColor, backEndColor});
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // The decoded bitmap is drawn at its own pixel size in both drawContent and drawImageOnly.
        image = BitmapFactory.decodeResource(getResources(), imageResId);

        // The tag paint and drawable are always created, so a tag text set later can be drawn.
        // drawTag returns early on empty text.
        if (tagPaint == null) {
            tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // An unset tag text size becomes half the button text size, e.g. 20 gives 10.
            if (tagTextSize == -1) {
                tagTextSize = textSize / 2;
            }
            tagPaint.setTextSize(tagTextSize);
            tagPaint.setColor(tagTextColor);
            tagPaint.setTextAlign(Paint.Align.CENTER);
            tagPaint.setAntiAlias(true);

            tagDrawable = new GradientDrawable();
            tagDrawable.setShape(GradientDrawable.RECTANGLE);
            tagDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Only the top-left and top-right corners are rounded; the bottom corners stay square
            // against the button edge.
            tagDrawable.setCornerRadii(new float[]{tagAngle, tagAngle, tagAngle, tagAngle, 0, 0, 0, 0});
            tagDrawable.setColors(new int[]{backStartColor, backEndColor});
            // Called after setColors, this gives the tag a solid tagBackColor fill.
            tagDrawable.setColor(tagBackColor);
        }
    }


    /**
     * The animators depend on the view size and the current translationX, so they are rebuilt on
     * every size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        halfWidthDiff = (w - h) / 2;
        initAnimators();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        // Both branches draw over the same background, whose width is set by animatedOffset.
        if (normalState) {
            drawContent(canvas);
        } else {
            drawImageOnly(canvas);
        }
    }

    /**
     * 画背景
     */
    private void drawBackground(Canvas canvas) {
        // Same test as in initDrawables, so the object used here is the one that was created.
        if (backStartColor == -1 || backEndColor == -1) {
            // The background shrinks symmetrically: left moves right and right moves left by the
            // same offset.
            backRect.left = animatedOffset;
            backRect.top = 0;
            backRect.right = viewWidth - animatedOffset;
            backRect.bottom = viewHeight;
            canvas.drawRoundRect(backRect, rectAngle, rectAngle, backPaint);
        } else {
            clipRect.left = animatedOffset;
            clipRect.top = 0;
            clipRect.right = viewWidth - animatedOffset;
            clipRect.bottom = viewHeight;
            backDrawable.setBounds(clipRect);
            backDrawable.draw(canvas);
        }
    }

    /**
     * 作画文字和图标
     */
    private void drawContent(Canvas canvas) {
        // textRect spans the whole view and serves only to compute the vertical baseline.
        textRect.left = 0;
        textRect.top = 0;
        textRect.right = viewWidth;
        textRect.bottom = viewHeight;


        //绘制文字
        int textWidth = (int) (textPaint.getTextSize() * btnText.length());
        //绘制图标
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // Text width is estimated as textSize times the character count, not measured. For a
        // 300-wide view, textSize 20 and four characters (80), a 24-pixel icon and padding 10,
        // imageLeft = (300 - 80 - 24 - 10) / 2 = 93, centering icon plus text as one block.
        int imageLeft = (viewWidth - textWidth - imageWidth - imagePadding) / 2;
        int imageTop = viewHeight / 2 - imageHeight / 2;
        // textPaint is center-aligned, so x is the text's midpoint: 80 / 2 + 93 + 24 + 10 = 167.
        int textX = textWidth / 2 + imageLeft + imageWidth + imagePadding;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // fontMetrics top is negative and bottom positive; subtracting both from top + bottom and
        // halving centers the glyph box vertically.
        int baseline = (textRect.bottom + textRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(btnText, textX, baseline, textPaint);
        canvas.drawBitmap(image, imageLeft, imageTop, null);

        // The tag shows only in the normal state because it is drawn from here.
        drawTag(canvas);
    }

    private void drawTag(Canvas canvas) {
        if (TextUtils.isEmpty(tagText) || !showTag) {
            return;
        }
        // The computed width is stored back in the field, so it is worked out on the first draw
        // and reused afterwards. With halfWidthDiff 100 it becomes 30 + 200 = 230.
        if (tagBackWidth == -1) {
            tagBackWidth = 30 + halfWidthDiff * 2;
        }

        if (tagBackHeight == -1) {
            // For a view 100 tall this gives 100 / 4 - 5 = 20.
            tagBackHeight = viewHeight / 4 - 5;
        }

        // Centered horizontally and ending 2 pixels above the bottom edge; with height 100 and tag
        // height 20, top is 78 and bottom is 98.
        tagRect.left = (viewWidth - tagBackWidth) / 2;
        tagRect.top = (viewHeight - tagBackHeight) - 2;
        tagRect.right = tagRect.left + tagBackWidth;
        tagRect.bottom = viewHeight - 2;

        tagDrawable.setBounds(tagRect);
        tagDrawable.draw(canvas);
        //绘制文字
        Paint.FontMetricsInt fontMetricsInt = tagPaint.getFontMetricsInt();
        // Same vertical centering as the button text, applied to the tag rectangle.
        int baseline = (tagRect.bottom + tagRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(tagText, tagRect.centerX(), baseline, tagPaint);
    }

    /**
     * 仅仅画出图片
     */
    private void drawImageOnly(Canvas canvas) {
        // Centered in the view, which is also the center of the collapsed square background.
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int imageLeft = (viewWidth - imageWidth) / 2;
        int imageTop = viewHeight / 2 - imageHeight / 2;
        canvas.drawBitmap(image, imageLeft, imageTop, null);
    }

    /**
     * 初始化进入、隐藏动画
     */
    private void initAnimators() {
        // New sets replace the old ones so stale children from a previous size are dropped, while
        // the listeners are carried over.
        forwardSet = renewSet(forwardSet);
        createFadeInAnimator();
        createSlideInAnimator();
        // Forward order: the fade (shrinking background) runs first, then the slide.
        forwardSet.play(slideInAnimator).after(fadeInAnimator);

        backSet = renewSet(backSet);
        createFadeOutAnimator();
        createSlideOutAnimator();
        // Backward order is the reverse: slide back first, then the fade widens the background.
        backSet.play(fadeOutAnimator).after(slideOutAnimator);
    }

    /**
     * Animator.getListeners returns null when none are attached, hence the check.
     */
    private AnimatorSet renewSet(AnimatorSet old) {
        AnimatorSet fresh = new AnimatorSet();
        if (old.getListeners() != null) {
            for (Animator.AnimatorListener listener : old.getListeners()) {
                fresh.addListener(listener);
            }
        }
        return fresh;
    }

    /**
     * 渐变出现
     */
    private void createFadeInAnimator() {
        // The offset runs from 0 to halfWidthDiff, shrinking the background to a square.
        fadeInAnimator = ValueAnimator.ofInt(0, halfWidthDiff);
        fadeInAnimator.setDuration(animatorDuration);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedOffset = (int) animation.getAnimatedValue();
                // Text alpha falls as the offset grows: with halfWidthDiff 100, offset 50 gives
                // 255 - 127 = 128 and offset 100 gives 0. A zero difference keeps the text fully
                // transparent and avoids dividing by zero.
                int alpha = halfWidthDiff == 0 ? 0 : 255 - animatedOffset * 255 / halfWidthDiff;
                textPaint.setAlpha(alpha);
                // Switches onDraw to icon-only drawing from the first frame of the forward run.
                normalState = false;
                invalidate();
            }
        });
    }

    /**
     * 渐变消失
     */
    private void createFadeOutAnimator() {
        // Reverses the fade-in: the offset returns to 0 and the background regains full width.
        fadeOutAnimator = ValueAnimator.ofInt(halfWidthDiff, 0);
        fadeOutAnimator.setDuration(animatorDuration);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedOffset = (int) animation.getAnimatedValue();
                // Alpha climbs back to 255 as the offset reaches 0; a zero difference leaves the
                // text opaque.
                int alpha = halfWidthDiff == 0 ? 255 : 255 - animatedOffset * 255 / halfWidthDiff;
                textPaint.setAlpha(alpha);
                invalidate();
            }
        });
    }

    /**
     * 移动出来
     */
    private void createSlideInAnimator() {
        // Both slide animators capture translationX at the moment they are built, which is during
        // onSizeChanged.
        float currX = this.getTranslationX();
        float afterX = 0;
        if (moveDistance == -1) {
            // Starting from translation 0 on a 300x100 view this is 150 - 50 = 100, the same as
            // halfWidthDiff, so the collapsed square ends flush with the original right edge.
            afterX = this.getTranslationX() + this.getWidth() / 2 - viewHeight / 2;
        } else {
            afterX = moveDistance;
        }
        // The distance is added to the starting translation; from 0 the view slides 0 to 100.
        afterX += currX;
        slideInAnimator = ObjectAnimator.ofFloat(this, "translationX", currX, afterX);
        slideInAnimator.setDuration(animatorDuration);
    }

    /**
     * 移动回去
     */
    private void createSlideOutAnimator() {
        float currX = this.getTranslationX();
        float afterX = 0;
        if (moveDistance == -1) {
            afterX = this.getTranslationX() + this.getWidth() / 2 - viewHeight / 2;
        } else {
            afterX = moveDistance;
        }
        // After these two lines currX is start plus distance and afterX is the original start, so
        // the view slides from 100 back to 0.
        currX += afterX;
        afterX = currX - afterX;
        slideOutAnimator = ObjectAnimator.ofFloat(this, "translationX", currX, afterX);
        slideOutAnimator.setDuration(animatorDuration);
    }

    /**
     * 开始进入
     */
    public void startForward() {
        // Before the first onSizeChanged this is the constructor's set, which has no child
        // animators.
        forwardSet.start();
    }

    /**
     * 开始隐藏
     */
    public void startBackward() {
        backSet.start();
    }

    /**
     * 设置动画监听
     */
    public void setAnimatorButtonListener(AnimatorButtonListener animatorButtonListener) {
        this.animatorButtonListener = animatorButtonListener;
    }

    /**
     * 设置按钮监听
     */
    public void setAnimatorButtonClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 动画是否正在执行
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * 动画是否执行完成
     */
    public boolean isAnimationEnded() {
        return animationEnded;
    }

    /**
     * Cancelling a running set triggers its cancel listener, which clears animating; every field
     * is then set to null.
     */
    private void cancelAnimators() {
        if (forwardSet != null) {
            forwardSet.cancel();
            forwardSet = null;
        }
        if (backSet != null) {
            backSet.cancel();
            backSet = null;
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
    }

    /**
     * Callbacks fired by the forward and back set listeners at the start and end of each run.
     */
    public interface AnimatorButtonListener {
        void onForwardStart();

        void onForwardEnd();

        void onBackStart();

        void onBackEnd();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

}
