package cn.miteren.app.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing in an activity, with its height in px, by
 * watching how much of the window stays visible.
 */
public class KeyboardHeightObserver {

    public static void attach(Activity activity, final KeyboardListener listener) {
        final View content = activity.getWindow().getDecorView();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int screenHeight = content.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                // Less than a sixth of the screen is taken as bars, not a keyboard.
                boolean shown = keyboardHeight > screenHeight / 6;
                int height = shown ? keyboardHeight : 0;
                if (height == lastHeight) {
                    return;
                }
                int previous = lastHeight;
                lastHeight = height;
                if (shown) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHidden(previous);
                }
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
