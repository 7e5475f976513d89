/*
 * A centered dialog with a title, a content text and two text buttons, where both button taps go
 * to one listener. The constructor applies the custom style, clears the window background,
 * inflates the layout, finds the four text views and wires the buttons. Callers then fill the text
 * through setContent or setButtons, which also store the listener, so one of them must run before
 * a button is tapped. show() resizes the window to wrap its content once the dialog is showing.
 */
package cn.miteren.app.find_view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.AppResources;

/**
 * 两个按钮，一个title，一个content的dialog
 */
public class AskDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView leftView;
    private TextView rightView;
    private AskDialogListener listener;

    public AskDialog(Context context) {
        super(context, AppResources.StyleRes.custom_dialog2);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(AppResources.LayoutRes.module_find_dialog_ask);
        initViews();
        bindListeners();
    }

    private void initViews() {
        contentView = (TextView) findViewById(AppResources.IdRes.tvContent_askDialog);
        leftView = (TextView) findViewById(AppResources.IdRes.tvLeft_askDialog);
        rightView = (TextView) findViewById(AppResources.IdRes.tvRight_askDialog);
        titleView= (TextView) findViewById(AppResources.IdRes.title_askDialog);
    }

    private void bindListeners() {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers only forward the tap and do not dismiss the dialog, so the listener
                // decides whether to close it.
                listener.onLeftClick();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), so the wrap-content size and centering are
        // what the shown window ends up with.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the wrapped size follow the inflated layout
        // alone.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);
    }

    public void setContent(String content, AskDialogListener listener) {
        contentView.setText(content);
        this.listener = listener;
    }

    /**
     * Replaces both button labels, the content and any listener stored earlier.
     */
    public void setButtons(String left, String right, String content, AskDialogListener listener) {
        leftView.setText(left);
        rightView.setText(right);
        contentView.setText(content);
        this.listener = listener;
    }

    public void setButtonColors(int leftColorRes, int rightColorRes) {
        // A resource id of 0 keeps that button's current color, and each side is checked on its
        // own. For example, setButtonColors(0, id) recolors only the right button.
        if (leftColorRes!=0){
            leftView.setTextColor(AppUtils.getColor(leftColorRes));
        }
        if (rightColorRes!=0){
            rightView.setTextColor(AppUtils.getColor(rightColorRes));
        }
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }

    public interface AskDialogListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Same two callbacks as AskDialogListener.
     */
    public interface SimpleAskListener extends AskDialogListener {
    }
}
