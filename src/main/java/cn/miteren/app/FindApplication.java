/*
 * Sets up app-wide pull-to-refresh defaults when the process starts. onCreate runs the base setup
 * and then onAction, which registers static header and footer factories on SmartRefreshLayout. Any
 * SmartRefreshLayout built later without its own header or footer gets one from these factories,
 * so they must be registered before such a layout exists.
 */
package cn.miteren.app;

import android.content.Context;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.callback.ActionListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class FindApplication extends BaseApplication implements ActionListener {
    @Override
    public void onCreate() {
        super.onCreate();
        onAction();
    }

    @Override
    public void onAction() {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs once for each layout that receives a default header, so each of those
                // layouts gets these two primary colour resources.
                layout.setPrimaryColorsId(
                        AppResources.ColorRes.module_find_basic_background,
                        AppResources.ColorRes.module_find_firstGray
                );//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each default footer gets a ClassicsFooter with its drawable size set to 20.
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }
}
