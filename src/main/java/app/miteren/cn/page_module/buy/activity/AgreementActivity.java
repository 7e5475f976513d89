/*
 * Shows a static screen whose content comes entirely from the activity_agreement layout; it has no
 * presenter, reads no bundle, wires no listeners and loads nothing from the network.
 */
package app.miteren.cn.page_module.buy.activity;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;

import cn.miteren.jlyoutiku.R;

public class AgreementActivity extends BaseAbstractActivity {


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initUiAndListener() {

    }

    @Override
    protected void initNetData() {

    }

}
