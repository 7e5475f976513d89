/*
 * Shows the current phone number passed as the mobilePhone extra and, on the confirm button,
 * starts ReplacePhoneActivity for a result with request code 101. When that activity returns
 * result code 101, as its onLoginReset does, this screen finishes too, so both leave the stack
 * together.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;

import cn.miteren.jlyoutiku.R;

public class ReplacePhoneExplainActivity extends BaseAbstractActivity {
    TextView  textviewTitleBar;
    ImageView imageviewTitleBack;
    TextView  replacePhone;
    Button    replaceOk;

    String mobilePhone;

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_replace_phone_explain;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        textviewTitleBar.setText("更换手机号码");
        imageviewTitleBack.setVisibility(View.VISIBLE);

        if (getIntent() != null){
            // With no mobilePhone extra, getStringExtra gives null and the text view shows
            // nothing.
            replacePhone.setText(getIntent().getStringExtra("mobilePhone"));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.replace_ok:
                // No passwordOrPhoneType extra is sent, so ReplacePhoneActivity falls back to its
                // default type 1, the change-phone flow.
                startActivityForResult(new Intent(this, ReplacePhoneActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 101) {
            finish();
        }
    }
}
