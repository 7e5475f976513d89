/*
 * A dialog in the customDialog style that collects name, identity and phone input. The edit fields
 * are looked up in onCreate, so they are null until the dialog is first shown. The confirm button
 * only dismisses the dialog.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miteren.jlyoutiku.R;

public class PaymentInfoDialog extends Dialog implements View.OnClickListener{
    Context context;
    private EditText phoneEdit;
    private EditText identityEdit;
    private EditText nameEdit;

    private Button submitButton;

    public PaymentInfoDialog(Activity context) {
        super(context, R.style.customDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_wanshaninfo);

        findViewById(R.id.zhifu_ok).setOnClickListener(this);
        nameEdit=findViewById(R.id.zhifu_name);
        identityEdit=findViewById(R.id.zhifu_shenfen);
        phoneEdit=findViewById(R.id.zhifu_shouji);


    }

    /**
     * Outside-touch cancelling is enabled right after show().
     */
    public void showDialog(){
        show();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Any exception thrown by dismiss() is swallowed, so callers need no handling of their own.
     */
    public void dismissDialog(){
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifu_ok:
                dismissDialog();
                break;
        }

    }
}
