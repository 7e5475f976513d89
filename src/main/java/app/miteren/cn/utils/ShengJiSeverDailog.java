/*
 * A form screen with name, ID card and mobile fields, prefilled from the intent extras "RealName",
 * "IDCard" and "Mobile" when they are not blank. Touching outside it closes it. Pressing OK copies
 * the three texts into public static fields and checks them in turn. The first failing check shows
 * a toast and keeps the screen open. If every check passes, it sets result code 50 and finishes.
 * No data goes back in an Intent, so whoever reads the input must use the static fields.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miteren.jlyoutiku.R;

public class ShengJiSeverDailog extends Activity implements View.OnClickListener {


    private EditText nameField;
    private EditText idCardField;
    private EditText mobileField;
    private Button okButton;
    String realName;
    String idCard;
    private String mobile;
    public static String inputName;
    public static String inputIdCard;
    public static String inputMobile;
    private CustomToast toastHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastHelper = new CustomToast(this);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_zhifu_wanshaninfo);
        setFinishOnTouchOutside(true);
        nameField = (EditText) findViewById(R.id.zhifu_name);
        idCardField = (EditText) findViewById(R.id.zhifu_shenfen);
        mobileField = (EditText) findViewById(R.id.zhifu_shouji);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("Mobile");
        idCard = intent.getStringExtra("IDCard");
        realName = intent.getStringExtra("RealName");
        // A field is filled only when its extra is non-blank after trimming, so whitespace-only
        // values leave it empty.
        if (!TextUtils.isEmpty(mobile.trim())) {
            mobileField.setText(mobile);
        }
        if (!TextUtils.isEmpty(idCard.trim())) {
            idCardField.setText(idCard);
        }
        if (!TextUtils.isEmpty(realName.trim())) {
            nameField.setText(realName);
        }
        okButton = (Button) findViewById(R.id.zhifu_ok);
        okButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The static fields are set before validation, so even a rejected attempt overwrites them.
        if (v.getId() == R.id.zhifu_ok) {
            inputName = nameField.getText().toString();
            inputIdCard = idCardField.getText().toString();
            inputMobile = mobileField.getText().toString();
            if (TextUtils.isEmpty(inputName.trim())) {
                toastHelper.showMessage("名字不能为空");
            } else if (TextUtils.isEmpty(inputIdCard.trim()) || !UIUtils.isShenfen(inputIdCard)) {
                toastHelper.showMessage("身份证号有误");
            } else if (TextUtils.isEmpty(inputMobile.trim()) ||
                    inputMobile.length() != 11 || !UIUtils.isMobile(inputMobile)) {
                toastHelper.showMessage("手机号有误");
            } else {
                setResult(50);
                finish();
            }
        }
    }
}
