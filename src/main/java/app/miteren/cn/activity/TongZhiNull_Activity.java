/*
 * Shows a static notice screen with a back button that finishes the activity and a delete icon on
 * the right of the title bar. It loads no data and needs no Intent extras. When destroyed, it
 * removes itself from SysApplication's activity registry.
 */
package app.miteren.cn.activity;

import android.view.View;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class TongZhiNull_Activity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    public int initContentView() {
        return R.layout.tongzhinull_activity;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {

        titleBar = new TitleBar(this);
        titleBar.setTitle("通知");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the icon is set here; no click listener is attached to it.
        titleBar.showRightImage().setImageResource(R.mipmap.delete);

    }

    @Override
    protected void initNetData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the registry no longer holds this finished activity.
        SysApplication.getInstance2().removeActivity(this);
    }
}
