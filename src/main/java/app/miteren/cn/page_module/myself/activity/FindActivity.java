/*
 * Hosts FindFragment in the find_container view.
 */
package app.miteren.cn.page_module.myself.activity;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.page_module.myself.fragment.FindFragment;

import cn.miteren.jlyoutiku.R;

/**
 * 发现页（倒计时、每日提醒、应用推荐），承载 FindFragment
 */
public class FindActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_find_host;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        // After a recreation the fragment manager restores the fragment by itself. The check keeps
        // a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.find_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.find_container, new FindFragment()).commit();
        }
    }

    @Override
    protected void initNetData() {
    }
}
