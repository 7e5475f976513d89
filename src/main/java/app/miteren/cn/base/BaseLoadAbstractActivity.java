/*
 * Activity base that, when loading is enabled, wraps the content layout in a frame and lays a
 * LoadingLayout over it below the title bar. setLoadStatus hides that overlay on success and
 * otherwise shows it with the given status, and its retry calls initNetData. The presenter comes
 * from createPresenter after the content view is set, in either branch.
 */
package app.miteren.cn.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.load_view.LoadingLayout;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.StatusBarUtils;

import cn.miteren.haha.library.R;

public abstract class BaseLoadAbstractActivity<T extends BasePresenter> extends BaseAbstractActivity implements ILoadView {

    private LoadingLayout loadingLayout;
    protected T presenter;
    private FrameLayout contentLayout;

    protected abstract T createPresenter();

    @Override
    protected void setThisContentView() {

        if (isLoadingEnabled()) {

            createLoadingLayout();
            contentLayout = new FrameLayout(this);//由于需要添加loading和回调
            contentLayout.addView(LayoutInflater.from(this).inflate(initContentView(), null));
            setContentView(contentLayout);

            // loading布局放在TitleBar下方
            final int[] location = new int[2];
            try {
                final View titleBar = findViewById(R.id.titlebar_rootview_fl);
                // Posting defers the work until the title bar has been laid out and its screen
                // position is known; the overlay is attached only then.
                titleBar.post(new Runnable() {
                    @Override
                    public void run() {

                        if (loadingLayout==null){
                            return;
                        }
                        titleBar.getLocationOnScreen(location);
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        // Measuring with UNSPECIFIED specs yields the title bar's own desired
                        // height.
                        titleBar.measure(w, h);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The margin is the bar's bottom edge on screen minus the status bar
                        // height: a bar at y=72, 144 px high, with a 72 px status bar gives 72 +
                        // 144 - 72 = 144.
                        params.topMargin = location[1] + titleBar.getMeasuredHeight() -   StatusBarUtils.getStatusBarHeight(mContext);

                        DebugLog.logInfo("添加了布局loadingLayout");
                        contentLayout.addView(loadingLayout, params);
                    }
                });

            } catch (Exception e) {
                throw new NullPointerException("这个Activity没有添加TitleBar，建议继承BaseActivity哦~");
            }


        } else {
            super.setThisContentView();
        }

        presenter = createPresenter();
    }


    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * 创建加载布局，重试时重新加载数据
     */
    private void createLoadingLayout() {
        loadingLayout = new LoadingLayout(this) {
            @Override
            public void onRetry() {
                onLoadRetry();
            }
        };

    }

    /**
     * 加载对应的数据
     */
    protected void onLoadRetry() {
        initNetData();
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {
        // Does nothing when loading is disabled or before createLoadingLayout has created the
        // overlay.
        if (isLoadingEnabled() && loadingLayout != null) {
            switch (loadStatus) {
                case LOAD_SUCCESS_DATA://成功了
                    if (contentLayout != null && loadingLayout != null) {
                        DebugLog.logInfo("移除了布局loadingLayout");
                        if (loadingLayout != null) {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }

                    break;

                default: {
                    // Before the posted Runnable attaches the overlay, these calls still record
                    // status and visibility on the detached view.
                    loadingLayout.setLoadStatus(loadStatus);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * 是否启动加载布局，use this method ，must override  {@link BaseAbstractActivity#initNetData()}
     *
     * @return default is true
     */
    public boolean isLoadingEnabled() {
        return true;
    }
}
