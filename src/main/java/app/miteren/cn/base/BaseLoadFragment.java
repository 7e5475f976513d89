/*
 * Fragment base that stacks a LoadingLayout over the subclass view in a frame and switches it
 * through setLoadStatus: success hides it, and any other status shows it. Its retry calls
 * initData. The presenter built by buildPresenter is also what createPresenter returns, so
 * BaseMvpFragment detaches that same instance in onDestroy. The adjust methods push the overlay
 * down so a header view stays uncovered.
 */
package app.miteren.cn.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.load_view.LoadingLayout;

public abstract class BaseLoadFragment<T extends BasePresenter> extends BaseMvpFragment implements ILoadView {

    protected T presenter;
    private LoadingLayout loadingLayout;

    protected abstract T buildPresenter();

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super creates progressHelper and loadingDialog; the view it returns is discarded, and a
        // fresh one is taken from createView below.
        super.onCreateView(inflater, container, savedInstanceState);
        // The overlay is created even when loading is disabled, so setEmptyView finds an instance;
        // it is added to the frame only when isLoadingEnabled is true.
        createLoadingLayout();
        FrameLayout frameLayout = new FrameLayout(getContext());
        View view = createView();
        frameLayout.addView(view);

        if (isLoadingEnabled()) {
            // Added after the content so it draws on top.
            frameLayout.addView(loadingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Built after the view hierarchy but before onViewCreated, so it is set during initView
        // and initData but still null inside createView.
        presenter = buildPresenter();

        return frameLayout;
    }

    /**
     * 创建加载布局，重试时重新加载数据
     */
    private void createLoadingLayout() {
        loadingLayout = new LoadingLayout(getActivity()) {
            @Override
            public void onRetry() {
                onLoadRetry();
            }
        };
    }

    /**
     * 这个View在最上面
     *
     * @param view
     */
    public void adjustLoadingTopMargin(final View view) {
        try {
            final int[] location = new int[2];
            // Posted so the view has been laid out and its screen position is known when the
            // margin is computed.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingLayout == null) {
                        return;
                    }
                    view.getLocationOnScreen(location);
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(w, h);
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
                    // E.g. a view at screen y=72 measuring 120 px gives a top margin of 192.
                    layoutParams.topMargin = location[1] + view.getMeasuredHeight();
                    loadingLayout.setLayoutParams(layoutParams);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 这个View在最上面，存在状态栏时减去状态栏的高度
     *
     * @param view
     * @param isExitStatusBar 是否存在状态栏
     */
    public void adjustLoadingTopMarginWithStatusBar(final View view, final boolean isExitStatusBar) {
        try {
            final int[] location = new int[2];
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingLayout == null) {
                        return;
                    }
                    view.getLocationOnScreen(location);
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(w, h);
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
                    if (isExitStatusBar) {
                        // With a 72 px status bar, the same view gives 72 + 120 - 72 = 120
                        // instead.
                        layoutParams.topMargin = location[1] + view.getMeasuredHeight() - getStatusBarHeight();
                    } else {
                        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
                    }
                    loadingLayout.setLayoutParams(layoutParams);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 状态栏高度
    private int getStatusBarHeight() {
        Resources resources = BaseApplication.getContext().getResources();
        // Reads the platform dimension named status_bar_height from the android package.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    //设置空View
    protected void setEmptyView(int drawableId) {
        // Only valid after onCreateView, which creates loadingLayout.
        loadingLayout.setEmptyDataView(drawableId);
    }

    /**
     * 加载对应的数据
     */
    protected void onLoadRetry() {
        initData();
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {
        if (isLoadingEnabled() && loadingLayout != null) {
            switch (loadStatus) {
                case LOAD_SUCCESS_DATA://成功了
                    loadingLayout.setVisibility(View.GONE);
                    break;
                default:
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setLoadStatus(loadStatus);
                    break;
            }
        }
    }

    /**
     * 是否启动加载布局
     *
     * @return default is true
     */
    public boolean isLoadingEnabled() {
        return true;
    }

}
