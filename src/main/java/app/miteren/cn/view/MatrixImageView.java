/*
 * Zoomable, draggable image: while a drawable is set, onTouchEvent feeds every event to a
 * ScaleGestureDetector and a GestureDetector. The first pinch switches to the MATRIX scale type,
 * copies the fitted matrix into the shared matrix field and records its scale as baseScale. Later
 * pinches post scales clamped between baseScale and four times it, and drags post translations
 * only while in MATRIX mode. A double tap returns to FIT_CENTER, so the next pinch starts over
 * from the fitted matrix.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

/**
 * 可缩放图片：pinch to zoom (1x to 4x of the shown size), drag to move, double tap to reset. A single
 * tap goes to the click listener with the view and a null item.
 */
public class MatrixImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float baseScale;
    private OnRecyclerViewItemClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMatrixMode();
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Keep the total scale between the fitted size and MAX_SCALE times it.
                factor = Math.max(baseScale / current, Math.min(factor, baseScale * MAX_SCALE / current));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onItemClick(MatrixImageView.this, null);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The matrix field keeps its old values here; startMatrixMode overwrites them from
                // the fitted matrix on the next pinch.
                setImageMatrix(new Matrix());
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Before any pinch the image is fitted, so drags are not applied.
                if (getScaleType() != ScaleType.MATRIX) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Switches to MATRIX scaling from the current (fitted) image matrix, so zooming starts from what
     * is shown.
     */
    private void startMatrixMode() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            baseScale = currentScale();
        }
    }

    private float currentScale() {
        matrix.getValues(values);
        // A zero x scale is read as 1, so the divisions in onScale never divide by zero.
        return values[Matrix.MSCALE_X] == 0 ? 1f : values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so the detectors also receive its later events.
        return true;
    }
}
