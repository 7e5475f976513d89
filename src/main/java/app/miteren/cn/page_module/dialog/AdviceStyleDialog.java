/*
 * Shows a bottom-anchored sheet with online-service, service-phone and complaint-phone rows plus a
 * close icon, and routes each tap. The phone rows read a stored number from SpUtils and pass it to
 * the registered AdviceSelectListener. The online row opens Activity_WebView with a stored address
 * when a user name exists, or the password login screen otherwise. Tapping outside the sheet
 * cancels it.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 客服/顾问选择 Dialog
 * 提供在线客服、客服电话、投诉电话选项
 */
public class AdviceStyleDialog extends BaseDialogHelper implements View.OnClickListener {

    /**
     * Bound in onViewCreated; setOnlineAdviceVisibility reads onlineAdviceLayout, so it needs the
     * views to be built already.
     */
    private RelativeLayout onlineAdviceLayout, kefuLayout, complaintLayout;
    private ImageView closeView;
    /**
     * Set by onDialogCreated; while it is null, taps skip the dismissal but still run their
     * action.
     */
    private Dialog dialog3;
    private AdviceSelectListener listener;

    /**
     * 客服选择回调接口
     */
    public interface AdviceSelectListener {
        void onPhoneSelected(String phone);
    }

    public AdviceStyleDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choice_advice_style;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        onlineAdviceLayout = view.findViewById(R.id.online_advice_root);
        kefuLayout = view.findViewById(R.id.kefu_telephone_root);
        complaintLayout = view.findViewById(R.id.tousu_telephone_root);
        closeView = view.findViewById(R.id.dialog_close);

        onlineAdviceLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        dialog3 = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every tap is dismissed first, so the close icon needs no branch of its own and only
        // closes the sheet.
        if (dialog3 != null) {
            dialog3.dismiss();
        }

        if (id == R.id.tousu_telephone_root) {
            // A number that was never stored reaches the listener as the empty default rather than
            // null, and it is not checked here.
            String complaintPhone = (String) SpUtils.get(AppConstants.complaintTelephoneKey, "");
            if (listener != null) {
                listener.onPhoneSelected(complaintPhone);
            }
        } else if (id == R.id.kefu_telephone_root) {
            String kefuPhone = (String) SpUtils.get(AppConstants.customerServiceTelephoneKey, "");
            if (listener != null) {
                listener.onPhoneSelected(kefuPhone);
            }
        } else if (id == R.id.online_advice_root) {
            // A non-empty user name counts as logged in for this choice.
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                // 在线客服 - 打开 WebView
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                // The page address comes from the stored CCUrl preference and is empty if it was
                // never saved.
                String url = (String) SpUtils.getWithContext(UIUtils.getContext(), "CCUrl", "");
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                // 未登录 - 跳转登录页
                context.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
            }
        }
    }

    /**
     * 设置客服选择监听器
     */
    public void setListener(AdviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置在线客服区域可见性
     */
    public void setOnlineAdviceVisibility(int visibility) {
        onlineAdviceLayout.setVisibility(visibility);
    }
}
