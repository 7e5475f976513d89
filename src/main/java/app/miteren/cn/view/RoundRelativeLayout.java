package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    private RoundMaskHelper roundHelper;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without a background a view group skips draw and calls dispatchDraw, so the mask would never be drawn.
        setWillNotDraw(false);
        if (roundHelper == null) {
            roundHelper = new RoundMaskHelper(this, getContext());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // Refreshed on every layout so the mask follows the current size.
        roundHelper.setBounds(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawMask opens two layers, so both restores below must stay paired with it: the first
        // composites the content onto the mask, the second the masked result onto the canvas.
        // Canvas throws when restore has no save left to pop.
        roundHelper.drawMask(canvas);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

}
