// Stand-in for Umeng share ShareBoardConfig (share board look); only title and dismiss are used.
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    String titleText;
    PopupWindow.OnDismissListener dismissListener;

    public ShareBoardConfig setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * Ignores its argument, like the next three setters; Umeng's board uses them to style itself.
     */
    public ShareBoardConfig setIndicatorVisibility(boolean show) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public String getTitleText() {
        return titleText;
    }
}
