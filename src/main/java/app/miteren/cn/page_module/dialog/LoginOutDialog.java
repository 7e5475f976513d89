/*
 * Centered account-cancellation dialog with a masked phone number, a code input, a get-code button
 * and a confirm button. Both buttons only forward to the listener, so the host does the real work.
 * The host reads the code with getInputText, pushes countdown state through updateCountDown and
 * closes the dialog with dismissDialog. The Dialog captured in onDialogCreated is what the close
 * button and dismissDialog act on.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.service.CountDownTimerService;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 注销登录
 */
public class LoginOutDialog extends BaseDialogHelper implements View.OnClickListener {

    private TextView loginOutBtn;
    private EditText inputEdit;
    private TextView getCodeBtn;
    private TextView telephoneText;
    private LoginOutDialogListener listener;
    /**
     * Stays null until onDialogCreated runs; before that, the close button and dismissDialog do
     * nothing.
     */
    private Dialog dialog4;
    private ImageView closeBtn;

    public LoginOutDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_out;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        loginOutBtn = (TextView) view.findViewById(R.id.login_out_btn);
        inputEdit = (EditText) view.findViewById(R.id.input_edit);
        getCodeBtn = (TextView) view.findViewById(R.id.get_code);
        telephoneText = (TextView) view.findViewById(R.id.telephone);
        closeBtn = (ImageView) view.findViewById(R.id.close_dialog);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
            }
        });

        // Masking keeps the first three characters and everything from index 7 on. For example,
        // 13812345678 becomes "138  ****  5678".
        String telephone = AppUtils.getTelephone();
        if (TextUtils.isEmpty(telephone)) {
            telephoneText.setVisibility(View.GONE);
        } else {
            telephone = telephone.substring(0, 3) + "  ****  " + telephone.substring(7, telephone.length());
            telephoneText.setText(telephone);
        }

        getCodeBtn.setOnClickListener(this);
        loginOutBtn.setOnClickListener(this);

        // Only the confirm button's look follows the input: an active style when there is text,
        // grey when it is empty. Its click listener stays attached either way.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces-only input counts as text here, although getInputText trims it to empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    loginOutBtn.setBackgroundResource(R.drawable.go_pay_bg);
                    loginOutBtn.setTextColor(0xffffffff);
                } else {
                    loginOutBtn.setBackgroundResource(R.drawable.no_click_btn_bg);
                    loginOutBtn.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        dialog4 = dialog;
    }

    public interface LoginOutDialogListener {
        void onLoginOut();

        void onGetCode();
    }

    public void setListener(LoginOutDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener, both buttons do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_out_btn:
                if (listener != null) {
                    listener.onLoginOut();
                }
                break;
            case R.id.get_code:
                if (listener != null) {
                    listener.onGetCode();
                }
                break;
        }
    }

    /**
     * State 0 shows the get-code label and enables the button. State 1 shows whole seconds left,
     * so 45300 ms reads "45s", and disables the button. Any other state leaves the button
     * unchanged.
     */
    public void updateCountDown(CountDownTimerService service) {
        // 0：可获取验证码，1：倒计时中
        switch (service.getState()) {
            case 0:
                getCodeBtn.setText("获取验证码");
                getCodeBtn.setClickable(true);
                break;
            case 1:
                getCodeBtn.setText((service.getRemainingTime() / 1000L) + "s");
                getCodeBtn.setClickable(false);
                break;
        }
    }

    /**
     * Returns the trimmed input, or an empty string if the views are not bound yet.
     */
    public String getInputText() {
        if (inputEdit != null) {
            return inputEdit.getText().toString().trim();
        }
        return "";
    }

    public void dismissDialog() {
        if (dialog4 != null) {
            dialog4.dismiss();
        }
    }
}
