/*
 * Shows the user privacy policy and registration agreement with a visible back arrow. The title
 * and back-arrow fields are assigned by RegistrationAgreementActivity_ViewBinding, which also
 * sends back-arrow taps to onViewClicked.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;

import cn.miteren.jlyoutiku.R;

/**
    注册协议
**/
public class RegistrationAgreementActivity extends BaseActivity {
    /**
     * These fields are package-private so the binding class in the same package can assign them.
     */
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_registion_agreement;
    }

    @Override
    public void initUiAndListener() {
        // Relies on the binding having filled these fields before this method runs.
        imageviewTitleBack.setVisibility(View.VISIBLE);
        textviewTitleBar.setText("用户隐私政策与注册协议");
    }

    @Override
    protected void initNetData() {

    }


    public void onViewClicked() {
        finish();
    }
}
