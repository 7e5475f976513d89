/*
 * Full-screen popup that shows an image in a MatrixImageView with a progress bar, both exposed as
 * public fields for callers to fill and toggle. A click reported by the image view closes the
 * popup.
 */
package app.miteren.cn.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.view.MatrixImageView;

import cn.miteren.jlyoutiku.R;

public class ImageScalePopupWindow extends PopupWindow {

    public MatrixImageView imageView;
    public ProgressBar progressBar;

    public ImageScalePopupWindow() {
        super();

        View view = UIUtils.inflate(R.layout.image_scale);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        imageView = view.findViewById(R.id.image_scale_image);
        progressBar = view.findViewById(R.id.image_scale_progress);
        // The image view's item-click callback is the in-content way to close the popup, and the
        // click data is ignored.
        imageView.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, Object data) {
                ImageScalePopupWindow.this.dismiss();
            }
        });
        // Focusable plus outside-touchable lets the back key and touches outside the window
        // dismiss it too.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
