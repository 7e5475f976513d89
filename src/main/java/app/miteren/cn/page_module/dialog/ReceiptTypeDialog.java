/*
 * Lets the user pick an invoice option in a bottom sheet built by BaseDialogHelper: no invoice,
 * electronic or paper. The base class asks this class for the layout, gravity and cancel behavior.
 * It hands over the root view in onViewCreated and the Dialog in onDialogCreated. Each option tap
 * rewrites receiptType and restyles the buttons through updateReceiptType; the confirm tap closes
 * the dialog and reports the final value. The close and confirm taps use the Dialog from
 * onDialogCreated, so it must have arrived before them.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;

import cn.miteren.jlyoutiku.R;

public class ReceiptTypeDialog extends BaseDialogHelper implements View.OnClickListener {

    private TextView noReceiptText;
    private TextView invoiceText;
    private TextView sureText;
    private TextView electronicText;
    private TextView paperText;
    private ImageView closeImage;
    private LinearLayout typeRootLayout;
    /**
     * The click handlers only ever set 0, 1 or 2, but the constructor value is taken as given.
     */
    private int receiptType = 0;//"发票类型：2电子票  1纸质  0没有开"

    private Dialog parentDialog;
    private ReceiptTypeListener listener;

    public ReceiptTypeDialog(Context context, int receiptType) {
        super(context);
        this.receiptType = receiptType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_is_have_receipt;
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
        noReceiptText = root.findViewById(R.id.has_receipt_no_kai);
        invoiceText = root.findViewById(R.id.has_receipt_kai);
        sureText = root.findViewById(R.id.has_receipt_sure);
        closeImage = root.findViewById(R.id.has_receipt_close);
        typeRootLayout = root.findViewById(R.id.has_receipt_type_root);
        electronicText = root.findViewById(R.id.has_receipt_dianzi);
        paperText = root.findViewById(R.id.has_receipt_zhizhi);


        closeImage.setOnClickListener(this);
        sureText.setOnClickListener(this);
        noReceiptText.setOnClickListener(this);
        invoiceText.setOnClickListener(this);
        electronicText.setOnClickListener(this);
        paperText.setOnClickListener(this);

        // Hidden first, so an initial type outside 0 to 2, which updateReceiptType ignores, leaves
        // the sub-options hidden and every button in its layout style.
        typeRootLayout.setVisibility(View.GONE);
        updateReceiptType(receiptType);
    }


    /**
     * Type 0 highlights only the no-invoice button and hides the sub-options. Types 1 and 2 show
     * them, highlight the invoice button, and highlight paper or electronic respectively.
     */
    private void updateReceiptType(int type) {
        switch (type) {
            case 0:
                updateButtonStyle(true, noReceiptText);
                updateButtonStyle(false, invoiceText);
                typeRootLayout.setVisibility(View.GONE);
                break;
            case 1:
                typeRootLayout.setVisibility(View.VISIBLE);
                updateButtonStyle(false, noReceiptText);
                updateButtonStyle(true, invoiceText);
                updateButtonStyle(false, electronicText);
                updateButtonStyle(true, paperText);
                break;
            case 2:
                typeRootLayout.setVisibility(View.VISIBLE);
                updateButtonStyle(false, noReceiptText);
                updateButtonStyle(true, invoiceText);
                updateButtonStyle(true, electronicText);
                updateButtonStyle(false, paperText);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDialogCreated(Dialog dialog) {
        parentDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.has_receipt_close) {
            parentDialog.dismiss();
        } else if (id == R.id.has_receipt_no_kai) {
            receiptType = 0;
            updateReceiptType(receiptType);
        } else if (id == R.id.has_receipt_kai || id == R.id.has_receipt_dianzi) {
            receiptType = 2;
            updateReceiptType(receiptType);
        } else if (id == R.id.has_receipt_zhizhi) {
            receiptType = 1;
            updateReceiptType(receiptType);
        } else if (id == R.id.has_receipt_sure) {
            // Without a listener the confirm tap does nothing, not even close. With one, the
            // dialog is closed before the value is delivered.
            if (listener != null) {
                parentDialog.dismiss();
                listener.onReceiptTypeSelected(receiptType);
            }
        }
    }

    /**
     * Selected buttons get color_ff6d24 text on no_kai_receipt_bg, others get color_344049 on
     * kai_receipt_bg; context comes from BaseDialogHelper.
     */
    private void updateButtonStyle(boolean selected, TextView textView) {
        if (selected) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ff6d24));
            textView.setBackgroundResource(R.drawable.no_kai_receipt_bg);
        } else {
            textView.setBackgroundResource(R.drawable.kai_receipt_bg);
            textView.setTextColor(context.getResources().getColor(R.color.color_344049));
        }
    }

    public interface ReceiptTypeListener {
        void onReceiptTypeSelected(int receiptType);
    }

    public void setReceiptTypeListener(ReceiptTypeListener listener) {
        this.listener = listener;
    }
}
