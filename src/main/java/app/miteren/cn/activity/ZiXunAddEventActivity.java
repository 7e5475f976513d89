/*
 * Shows an empty notice screen whose title is taken from the caller. It has no list and makes no
 * network request.
 */
package app.miteren.cn.activity;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

/**
 * One notice category (网校活动 / 最新资讯); the title comes from the "titleName" extra.
 */
public class ZiXunAddEventActivity extends BaseActivity {

    private String titleName;

    @Override
    public int initContentView() {
        return R.layout.tongzhinull_activity;
    }

    @Override
    protected void initBundle() {
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        // Falls back to "通知" when the "titleName" extra is absent.
        titleBar.setTitle(titleName == null ? "通知" : titleName);
        titleBar.bindBackFinish(this);
    }

    @Override
    protected void initNetData() {
    }
}
