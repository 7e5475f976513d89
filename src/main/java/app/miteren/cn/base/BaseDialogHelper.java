/*
 * Builds a fresh Dialog on every show call and returns it without displaying it, so the caller
 * must call show on the result. The dialog is set up from the overridable hooks: dim, gravity,
 * animations, size and an optional height cap. onViewCreated and onDialogCreated run before the
 * dialog is returned. Only the latest dialog is kept, and the next show call cancels it before
 * building another.
 */
package app.miteren.cn.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.miteren.haha.library.R;

public abstract class BaseDialogHelper {
    protected Context context;
    /**
     * Most recent dialog built by show; null until the first call.
     */
    protected Dialog dialog;

    protected abstract void onViewCreated(View view);

    protected abstract void onDialogCreated(Dialog dialog);

    protected abstract int getLayoutId();

    protected abstract int getGravity();

    /**
     * Passed to the window as dimAmount together with FLAG_DIM_BEHIND; 0 leaves the background as
     * is and 1 darkens it fully.
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    protected abstract boolean isCancelableOnTouchOutside();

    /**
     * Zero skips the screen check; a positive value is a pixel cap whose setLayout call replaces
     * the sizes chosen by isFullWidth and isFullHeight.
     */
    protected int getMaxHeight() {
        return 0;
    }

    protected int getWindowAnimations() {
        return R.style.dialogShowStyle;
    }

    protected boolean isFullWidth() {
        return true;
    }

    protected boolean isFullHeight() {
        return false;
    }

    public BaseDialogHelper(Context context) {
        this.context = context;
    }

    public Dialog show() {
        // Cancelling, rather than dismissing, also fires any cancel listener set on the previous
        // dialog.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = inflater
                .inflate(getLayoutId(), null);
        dialog.addContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(getGravity());
        dialogWindow.setWindowAnimations(getWindowAnimations());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();

        if (isFullWidth()) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (isFullHeight()) {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }


        dialogWindow.setAttributes(lp);

        if (getMaxHeight()>0){
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            // E.g. a limit of 800 on a 1920 px screen gives 800 px; on a 600 px screen the dialog wraps
            // its content. Both cases force full width.
            if (outMetrics.heightPixels>getMaxHeight()){
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,getMaxHeight());
            }else{
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        // Hooks run after the window is configured, so subclasses can still change window
        // attributes there.
        onViewCreated(view);
        onDialogCreated(dialog);
        return dialog;
    }

}
