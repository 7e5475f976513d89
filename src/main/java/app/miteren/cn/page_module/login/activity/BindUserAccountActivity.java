/*
 * Screen that links a third-party sign-in to an existing learner account. initBundle reads the
 * third-party map, login type and origin flag from the launch intent, and initUiAndListener
 * creates the presenter and the back button. A tap on the bind button sends that map, the typed
 * username and password, and the login type to ThirdPartyLoginPresenter.thirdPartyLogin. The flow
 * ends through finishThisActivity, which sets the result and may reopen DynamicLoginActivity so it
 * closes too.
 */
package app.miteren.cn.page_module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.login.contract.BindAccountContract;
import app.miteren.cn.page_module.login.presenter.ThirdPartyLoginPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.Map;

/**
 * 绑定已有学员的账户
 */

public class BindUserAccountActivity extends BaseAbstractActivity implements BindAccountContract.BindAccountView {

    public EditText usernameEditText, passwordEditText;
    Button confirmButton;
    private Map<String, String> thirdBindInfo;
    private ThirdPartyLoginPresenter presenter;
    private String loginType;
    /**
     * Value of the "dynamic" extra, 0 when it is absent. Only 1 triggers the reopen in
     * finishThisActivity.
     */
    private int fromDynamic;

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            fromDynamic = intent.getIntExtra("dynamic", 0);
            Bundle bundle = intent.getExtras();
            loginType = intent.getStringExtra("visitLoginType");
            try {
                // A missing extras bundle or a value that cannot be cast throws here. The catch
                // then leaves thirdBindInfo null, and it is passed to the presenter as is.
                thirdBindInfo = (Map<String, String>) bundle.getSerializable("thirdBindInfoMap");
            } catch (Exception e) {
                thirdBindInfo = null;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initUiAndListener() {
        presenter =new ThirdPartyLoginPresenter(this);
        new TitleBar(this).showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    public void onClick(View v) {
        // Both inputs are trimmed but not checked here, so empty strings still reach the
        // presenter.
        if (v.getId() == R.id.activity_bind_user_button) {
            //绑定现有学员账户
            presenter.thirdPartyLogin(thirdBindInfo, usernameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(),loginType);
        }

    }

    @Override
    public int initContentView() {
        return R.layout.activity_bind_user_account;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void finishThisActivity(int isfinish) {
        setResult(isfinish);
        // Reopening DynamicLoginActivity with isClose=true makes its onNewIntent finish it, so
        // both login screens close together when isfinish is 1.
        if (isfinish == 1 && fromDynamic == 1) {
            Intent intent = new Intent(UIUtils.getContext(), DynamicLoginActivity.class);
            intent.putExtra("isClose", true);
            startActivity(intent);
        }
        finish();
    }
}
