/*
 * Second step of a password reset. It reads the code (passwordExplainMaStr) and the phone number
 * from the launching intent and checks that both new-password entries are present and equal. It
 * then passes everything to FeedbackPresenter.submitFeedback. On success the presenter calls
 * onReset, which returns result 1002, closes this screen and opens password login.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.data.view.ResetView;
import app.miteren.cn.page_module.myself.presenter.FeedbackPresenter;

import cn.miteren.jlyoutiku.R;

/**
    验证码后修改密码
**/
public class ReplacePasswordActivity extends BaseAbstractActivity implements ResetView{

    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    EditText replacePassword1;
    EditText replacePassword2;
    private String passwordExplain;
    String mobilePhone;
    FeedbackPresenter presenter;

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_replace_password;
    }

    @Override
    public void initUiAndListener() {
        textviewTitleBar.setText("修改密码");
        imageviewTitleBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // getStringExtra gives null for an absent extra, so passwordExplain and mobilePhone may be
        // null when they reach the presenter.
        if (intent!=null){
            passwordExplain = intent.getStringExtra("passwordExplainMaStr");
        }
        presenter = new FeedbackPresenter(this);
        if (getIntent()!=null){
            mobilePhone = getIntent().getStringExtra("mobilePhone");
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public void onViewClicked(View view) {
        // Both inputs are trimmed before the switch, so "  abc " becomes "abc" and input made only
        // of spaces counts as empty.
        String passwrod1 = replacePassword1.getText().toString().trim();
        String password2 = replacePassword2.getText().toString().trim();
        switch (view.getId()) {

            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.replace_ok:
                if (TextUtils.isEmpty(passwrod1) || TextUtils.isEmpty(password2)){
                    showToast("密码不能为空");
                    break;
                }
                // equals compares case-sensitively, so "Abc" and "abc" count as different.
                if (!passwrod1.equals(password2)){
                    showToast("密码不一致");
                    break;
                }
                presenter.submitFeedback(mobilePhone ,passwordExplain,passwrod1, password2);
                break;
        }
    }

    @Override
    public void onReset() {
        // 1002 matches the check in ReplacePasswordExplainActivity.onActivityResult, which then
        // closes that screen too.
        setResult(1002);
        finish();
        Intent intent = new Intent(this,UserPasswordLoginActivity.class);
        // Passes the same "dynamic" value of 10 that ReplacePasswordExplainActivity.onReset uses.
        intent.putExtra("dynamic",10);
        startActivity(intent);
    }
}
