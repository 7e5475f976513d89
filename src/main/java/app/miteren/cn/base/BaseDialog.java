/*
 * Base for dialogs whose whole setup runs in the constructor. It inflates the subclass layout,
 * configures the window from the subclass hooks and optionally caps the height against the screen.
 * It then creates the toast helper and hands the inflated view to onViewCreated.
 */
package app.miteren.cn.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public abstract class BaseDialog extends Dialog {

    public CustomToast loadingDialog;

    protected abstract void onViewCreated(View view);

    protected abstract int getLayoutId();

    protected abstract int getGravity();

    protected abstract boolean isCancelableOnTouchOutside();

    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * Zero, the default, skips the screen check; a positive value is a pixel limit, applied only
     * when the screen is taller than it.
     */
    protected int getMaxHeight() {
        return 0;
    }

    protected int getWindowAnimations() {
        return R.style.dialogShowStyle;
    }


    /**
     * Every abstract and overridable hook is called from inside this constructor, so subclass
     * fields set in their declarations or in the subclass constructor still hold default values
     * while the hooks run.
     */
    public BaseDialog(Activity activity) {
        super(activity, R.style.customDialog);

        View view = UIUtils.inflate(getLayoutId());
        setContentView(view);
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(getGravity());
        window.setWindowAnimations(getWindowAnimations());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // E.g. a limit of 900 on a 2000 px screen makes the window 900 px high, while on an 800 px
        // screen it wraps its content; both branches set full width again.
        if (getMaxHeight()>0){
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            if (outMetrics.heightPixels>getMaxHeight()){
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,getMaxHeight());
            }else{
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        // Created before onViewCreated, so a subclass's view setup can already call showMessage.
        loadingDialog = new CustomToast(activity);
        onViewCreated(view);

    }

    /**
     * 显示Toast
     *
     * @param message
     */
    public void showMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.showMessage(message);
        }
    }


    /**
     * Any exception thrown by dismiss is caught and discarded, so callers need not check the
     * dialog's state first.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

}
