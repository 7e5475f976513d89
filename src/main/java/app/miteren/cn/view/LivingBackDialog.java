/*
 * A dialog pinned near the top of the screen, 110dp down, that closes on an outside touch. Its
 * four buttons all go through onClick: continue closes the dialog, exit closes it and finishes the
 * host activity, and the consult and add-Weixin buttons call into LivingActivity.
 * setAddWeixinVisible shows or removes the add-Weixin row.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 直播间 back 键弹框
 *
 */

public class LivingBackDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private boolean addWeixinVisible;


    public LivingBackDialog(Activity activity) {
        super(activity, R.style.customDialog);

        this.activity = activity;
        Window window = getWindow();
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // Gravity and the y offset are applied to the window before the content is set, so the
        // dialog opens at the top, offset by 110dp converted to pixels.
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        attributesParams.y = UIUtils.dip2px(110);
        window.setAttributes(attributesParams);
        setContentView(R.layout.dialog_living_back);
        setCanceledOnTouchOutside(true);
        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.living_continue).setOnClickListener(this);
        findViewById(R.id.living_exit).setOnClickListener(this);
        findViewById(R.id.living_consult_online).setOnClickListener(this);
        findViewById(R.id.lliving_addweixin_back).setOnClickListener(this);
    }

    public void setAddWeixinVisible(boolean addWeixinVisible) {
        this.addWeixinVisible = addWeixinVisible;
        // Only toggles the row. GONE also frees its space, and onClick still handles the row
        // whenever it is shown.
        findViewById(R.id.lliving_addweixin_back).setVisibility(addWeixinVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lliving_addweixin_back:
                // Acts only when the host is a LivingActivity. For any other host the click does
                // nothing and the dialog stays open.
                if (activity instanceof LivingActivity) {
                    ((LivingActivity)activity).onWxCircleClick();
                    this.dismiss();
                }
                break;
            case R.id.living_continue:
                this.dismiss();
                break;
            case R.id.living_exit:
                if (null != activity) {
                    // Dismissed before finishing, so the dialog is not left on the window of a
                    // finishing activity.
                    this.dismiss();
                    activity.finish();
                }
                break;
            case R.id.living_consult_online:
                if (activity instanceof LivingActivity) {
                    ((LivingActivity)activity).openCustomerService();
                    this.dismiss();
                }
                break;
        }
    }
}
