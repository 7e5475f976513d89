/*
 * Explains, in a bottom sheet, how to get an invoice after paying through a wallet. The texts and
 * hotline are chosen by DebugLog.logLevel. The base class passes the inflated view to
 * onViewCreated, where the lines are bound and the clicks wired. It then hands over the Dialog in
 * onDialogCreated, which fills the texts. Taps on a phone line pass a number string to
 * PhoneCallListener, and what happens next is up to the listener.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.jlyoutiku.R;

public class WalletReceiptDialog extends BaseDialogHelper {
    private TextView line1Text;
    private TextView line2Text;
    private TextView serviceHourText;
    private TextView phoneText;
    private TextView extraLabelText;
    private TextView extraPhoneText;
    private ImageView closeImage;
    private Dialog parentDialog;
    private PhoneCallListener listener;

    public WalletReceiptDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lianyun_receipt;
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
    protected void onViewCreated(View root) {
        line1Text = root.findViewById(R.id.oppo_text1);
        line2Text = root.findViewById(R.id.oppo_text2);
        serviceHourText = root.findViewById(R.id.oppo_text3);
        phoneText = root.findViewById(R.id.oppo_text4);
        extraLabelText = root.findViewById(R.id.oppo_text5);
        extraPhoneText = root.findViewById(R.id.oppo_text6);
        closeImage = root.findViewById(R.id.has_receipt_close);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Follows the same logLevel split as fillWalletInfo: 1 and 2 each map to their
                    // own number, and every other value, not just 3, gets the third one.
                    String phoneNumber = DebugLog.logLevel == 1 ? "4008308300" : DebugLog.logLevel == 2 ? "4006299688" : "4001666888";
                    listener.onPhoneNumberClick(phoneNumber);
                }
            }
        });

        extraPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The extra phone line is made visible only for logLevel 1, so this tap can
                    // only happen in that case.
                    listener.onPhoneNumberClick("8008308300");
                }
            }
        });
    }

    /**
     * Stores the Dialog for the close icon and fills the texts; fillWalletInfo depends on the
     * views from onViewCreated being bound by then.
     */
    @Override
    protected void onDialogCreated(Dialog dialog) {
        parentDialog = dialog;
        fillWalletInfo();
    }

    /**
     * Both extra lines are hidden first, so only logLevel 1 shows them. Values 2 and 3 set their
     * own four texts. Any other value leaves the layout's default texts in place, while a phone
     * tap still reports the third number.
     */
    public void fillWalletInfo() {
        extraLabelText.setVisibility(View.GONE);
        extraPhoneText.setVisibility(View.GONE);

        int logLevel = DebugLog.logLevel;
        if (logLevel != 1) {
            if (logLevel != 2) {
                if (logLevel == 3) {
                    line1Text.setText("在OPPO钱包支付成功，截图钱包订单号码；");
                    line2Text.setText("联系OPPO钱包官方客服，开取发票即可。");
                    serviceHourText.setText("OPPO客服热线 7*24小时");
                    phoneText.setText("4001-666-888（座机）");
                }
            } else {
                line1Text.setText("在vivo钱包支付成功，截图钱包订单号码；");
                line2Text.setText("联系vivo钱包官方客服，开取发票即可。");
                serviceHourText.setText("vivo客服热线 7*24小时");
                phoneText.setText("4006-299-688（座机）");
            }
        } else {
            line1Text.setText("在华为钱包支付成功，截图钱包订单号码；");
            line2Text.setText("联系华为钱包官方客服，开取发票即可。");
            serviceHourText.setText("华为客服热线 7*24小时");
            phoneText.setText("400-830-8300");
            extraPhoneText.setText(" 800-830-8300（座机）");
            extraLabelText.setVisibility(View.VISIBLE);
            extraPhoneText.setVisibility(View.VISIBLE);
        }
    }

    public void setPhoneCallListener(PhoneCallListener listener) {
        this.listener = listener;
    }

    public interface PhoneCallListener {
        void onPhoneNumberClick(String phoneNumber);
    }
}
