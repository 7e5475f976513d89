/*
 * Sizes a TextureView to keep the video's aspect ratio within the space the parent offers.
 * setVideoSize stores the video dimensions and requests a new layout. onMeasure then fits those
 * dimensions to the measure specs, swapping the width and height specs when the view is rotated by
 * 90 or 270 degrees.
 */
package app.miteren.cn.VideoPlayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

public class ResizeTextureView extends TextureView {

    private static final String TAG = "ResizeTextureView";

    private int videoWidth;
    private int videoHeight;



    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        Log.i(TAG, "setVideoSize: width:" + videoWidth + " height:" + videoHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.videoWidth == 0 || this.videoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // At 90 or 270 degrees the view's drawn width lies along the parent's height, so the video
        // is fitted against the swapped specs.
        if (getRotation() == 90 || getRotation() == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        int viewWidth = getDefaultSize(videoWidth, widthMeasureSpec);
        int viewHeight = getDefaultSize(videoHeight, heightMeasureSpec);
        int finalWidth;
        int finalHeight;

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                finalWidth = widthSpecSize;
                finalHeight = heightSpecSize;
                // Aspect ratios are compared by cross-multiplying instead of dividing. A 16:9
                // video in an exact 1080x1080 box gives 16*1080 > 1080*9, so the height shrinks to
                // 1080*9/16 = 607 under integer division.
                if (videoWidth * finalHeight < finalWidth * videoHeight) {
                    finalWidth = finalHeight * videoWidth / videoHeight;
                } else if (videoWidth * finalHeight > finalWidth * videoHeight) {
                    finalHeight = finalWidth * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                finalWidth = widthSpecSize;
                // Height follows the exact width and the video ratio. It is then capped by an
                // AT_MOST bound, and the width is not recomputed after the cap.
                finalHeight = finalWidth * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST) {
                    if (finalHeight > heightSpecSize) {
                        finalHeight = heightSpecSize;
                    }
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                finalHeight = heightSpecSize;
                finalWidth = finalHeight * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST) {
                    if (finalWidth > widthSpecSize) {
                        finalWidth = widthSpecSize;
                    }
                }
            } else {
                // With neither spec exact, the natural video size is used and shrunk to fit each
                // AT_MOST bound while keeping the ratio. A 1920x1080 video in a 1000x1000 bound
                // becomes height 1000 and width 1777, then width 1000 and height 562. Both bounds
                // hold because the width step only lowers the height.
                finalWidth = videoWidth;
                finalHeight = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * videoWidth / videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * videoHeight / videoWidth;
                }
            }
        } else {
            // Without a video size, getDefaultSize yields the spec size for AT_MOST and EXACTLY,
            // and 0 for UNSPECIFIED.
            finalWidth = viewWidth;
            finalHeight = viewHeight;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }
}
