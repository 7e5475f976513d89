/*
 * Shows the "my protocols" screen from its layout under a title bar that has a back button and a
 * right-hand "privacy policy" text. Tapping that text opens RegistrationAgreementActivity. No
 * network or bundle data is loaded.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.view.View;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

/**
 * my protocol list
 */
public class SignProtocolListActivity extends BaseActivity {
    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("我的协议");
        titleBar.showBackButton();
        titleBar.showRightText().setText("隐私政策");
        // The click listener goes on the view returned by this second showRightText call, the same
        // call chain that was just given the text.
        titleBar.showRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignProtocolListActivity.this,
                        RegistrationAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_sign_protocol_list;
    }
}
