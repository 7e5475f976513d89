/*
 * Full-screen transparent popup that shows a prompt text, and a tap anywhere on its root view
 * dismisses it. The constructor inflates the layout and finds the text view. setTopMargin moves
 * the text down, and show displays the popup at the top-left of the given view's window.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class LivingPromptPopup extends PopupWindow {

    private int topMargin;
    private TextView promptText;
    public LivingPromptPopup(Activity mActivity) {
        View view = UIUtils.inflate(R.layout.item_living_promptwindow);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.living_prompt_rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        promptText = (TextView)view.findViewById(R.id.living_prompt_textview);
    }


    public void show(View promptView) {
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(android.R.color.transparent)));
        // Focus and outside touch are set after showAtLocation, so update() is needed to apply
        // them to the window that is already shown.
        showAtLocation(promptView, Gravity.NO_GRAVITY, 0, 0);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        // Assumes the text view's parent is a RelativeLayout. Any other parent would make this
        // cast throw.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) promptText.getLayoutParams();
        params.topMargin = topMargin;
        promptText.setLayoutParams(params);
    }
}
