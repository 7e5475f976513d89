/*
 * Shows a dialog pinned to the bottom of the screen with a teacher's avatar, name, description and
 * WeChat text, plus a QR-code block that appears only when the teacher has a QR URL. Tapping the
 * WeChat text or the QR image copies the teacher's WeChat ID to the clipboard and tries to launch
 * WeChat. The dialog closes only if that launch succeeds. The close icon dismisses the dialog and
 * posts an event on RxBus. The static AppConstants.TYPE_ZERO flag is set to 0 when a dialog is
 * built and to 1 after a successful launch from it.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.OrderTeachTuiJIanBean;

import cn.miteren.jlyoutiku.R;

public class TeacherWeixinDialog extends Dialog implements View.OnClickListener {

    /**
     * Source of every displayed field and of the WeChat ID that gets copied; it must be non-null
     * by the time onCreate runs.
     */
    private OrderTeachTuiJIanBean.Data.TeacherInfo weixin;

    private TextView order_tv_erweima;
    private ImageView order_img_erweima;
    private ImageView close_img;
    private LinearLayout ll_order_erweima;
    ImageView imgHeader;
    TextView tvHeadName;
    TextView tvContext;
    private ToastHelper mToastHelper;
    private LoadingDialog mOpener;

    public TeacherWeixinDialog(Activity context, OrderTeachTuiJIanBean.Data.TeacherInfo weixin) {
        super(context, R.style.DetailsBuyTheme);
        mToastHelper = new ToastHelper(context);
        // Handed to the WeChat launch helper along with the toast helper; this class never shows
        // it directly.
        mOpener = new LoadingDialog(context);
        this.weixin = weixin;
        // Cleared on every construction, so a value of 1 afterwards can only come from this
        // instance's copyWeixinAndOpen.
        AppConstants.TYPE_ZERO = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_headteach);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog spans the full width at the bottom of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        order_tv_erweima = this.findViewById(R.id.order_tverweima);
        ll_order_erweima = this.findViewById(R.id.ll_order_erweima);
        order_tv_erweima.setOnClickListener(this);
        order_img_erweima = this.findViewById(R.id.order_imgerweima);
        order_img_erweima.setOnClickListener(this);
        imgHeader = this.findViewById(R.id.zhujiao_teach_img);
        tvHeadName = this.findViewById(R.id.zhujiao_teach_name);
        tvContext = this.findViewById(R.id.teach_context);
        // Hidden up front; the check below shows it again only for a non-empty QR URL, so a
        // teacher without one gets no QR area.
        ll_order_erweima.setVisibility(View.GONE);
        close_img = this.findViewById(R.id.weixin_cencle);
        close_img.setOnClickListener(this);
        UIUtils.picassoImage(imgHeader, weixin.HeadPic);
        tvHeadName.setText(weixin.TeacherName);
        tvContext.setText(weixin.TeacherInfo);
        order_tv_erweima.setText(weixin.WeixinInfo);
        UIUtils.picassoImage(order_img_erweima, weixin.QrCodeUrl);
        if (!TextUtils.isEmpty(weixin.QrCodeUrl)) {
            ll_order_erweima.setVisibility(View.VISIBLE);
        } else {
            ll_order_erweima.setVisibility(View.GONE);
        }
    }

    public void showDialog() {
        show();
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The text and the QR image both lead to the same copy-and-open action.
            case R.id.order_tverweima:
                copyWeixinAndOpen();
                break;
            case R.id.order_imgerweima:
                copyWeixinAndOpen();
                break;
            case R.id.weixin_cencle:
                // Only the close icon posts this RxBus event; leaving through the WeChat launch
                // does not post it.
                dismissSafely();
                RxBus.getInstance().post(AppConstants.dialogOrderWeixinKey);
                break;
            default:
                break;
        }
    }

    private void copyWeixinAndOpen() {
        // The copy runs before the launch attempt, so the ID stays on the clipboard even when
        // WeChat cannot be opened.
        UIUtils.fuZhiContext(UIUtils.getContext(), weixin.Weixin);
        // When the launch helper returns false, the dialog stays open and the flag stays at 0.
        if (UIUtils.startActivityWeiXin(UIUtils.getContext(), mOpener, mToastHelper, "微信号复制成功，正在为您打开微信...")) {
            dismissSafely();
            AppConstants.TYPE_ZERO = 1;
        }
    }
}
