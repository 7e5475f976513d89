/*
 * Base FrameLayout that inflates four state views (loading, error, empty, no-network) as its
 * children and shows at most one of them, chosen by the current LoadStatus. Callers drive it
 * through setLoadStatus, showError and showNoNet. Each of these stores the status and reruns
 * updateViewVisibility. Tapping the error or no-network view switches back to LOAD_ING and then
 * calls the subclass's onRetry.
 */
package app.miteren.cn.load_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.miteren.cn.utils.DebugLog;

import cn.miteren.haha.res.ResourceIds;

/**
 * 正在加载的视图
 * 
 */

public abstract class LoadingLayout extends FrameLayout {

	private LoadStatus loadStatus = LoadStatus.LOAD_ING;
	private View loadingView, errorView, noNetView, emptyView;

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		// -1 is passed through unchanged as defStyleAttr. Both shorter constructors end in the
		// three-argument one, so init runs exactly once per instance.
		this(context, attrs, -1);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setBackgroundColor(getResources().getColor(ResourceIds.ColorResIds.zhunyecolor));
		loadStatus = LoadStatus.LOAD_ING;
		// All four views must be inflated before updateViewVisibility, which dereferences each of
		// them. They are added in this order, so later ones stack above earlier ones in the
		// FrameLayout.
		initLoadingView();
		initErrorView();
		initEmptyView();
		initNoNetView();
		updateViewVisibility();

	}

	private void updateViewVisibility() {
		loadingView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
		noNetView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		// LOAD_SUCCESS_DATA has no case, so in that state all four views stay invisible.
		switch (loadStatus) {
		case LOAD_ING:
			loadingView.setVisibility(View.VISIBLE);
			break;

		case LOAD_ERROR:
			errorView.setVisibility(View.VISIBLE);
			break;
		case LOAD_SUCCESS_EMPTY:
			emptyView.setVisibility(View.VISIBLE);
			break;
		case LOAD_NO_NET:
			noNetView.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void initLoadingView() {
		loadingView = inflateView(ResourceIds.LayoutResIds.loading_ing);
		// inflateView passes a null parent, so the layout's own root params are dropped. addView
		// then gives the child FrameLayout's default params.
		addView(loadingView);

	}

	public void initErrorView() {
		errorView = inflateView(ResourceIds.LayoutResIds.load_error);
		addView(errorView);
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				retry();
			}
		});

	}

	public void initEmptyView() {
		emptyView = inflateView(ResourceIds.LayoutResIds.load_success_empty_data);
		addView(emptyView);
	}

	public void initNoNetView() {
		noNetView = inflateView(ResourceIds.LayoutResIds.load_no_net);
		addView(noNetView);
		noNetView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				retry();
			}
		});

	}

	/**
	 * 错误后重新点击
	 */
	private void retry() {
		DebugLog.logInfo("errorRetryData LOADING_STATUS=" + loadStatus);
		// Only the error and no-network states react. Taps while loading are ignored, so repeated
		// taps do not call onRetry again until the status leaves LOAD_ING.
		if (loadStatus == LoadStatus.LOAD_ERROR || loadStatus == LoadStatus.LOAD_NO_NET) {
			// The status is switched and shown before onRetry, so a status set inside onRetry is
			// not overwritten afterwards.
			loadStatus = LoadStatus.LOAD_ING;
			updateViewVisibility();
			onRetry();
		}
	}

	public abstract void onRetry();

	public View inflateView(int layoutId) {
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}

	public void showError() {
		setLoadStatus(LoadStatus.LOAD_ERROR);
	}

	/**
	 * 设置空白页面
	 * @param emptyLayoutId
	 */
	public void setEmptyDataView(int emptyLayoutId)
	{
		// Calls updateViewVisibility, so the new view is shown only in the empty state.
		removeView(emptyView);
		// The old empty view is removed first, so only one empty view stays a child. The
		// replacement is appended on top of the stack.
		emptyView = inflateView(emptyLayoutId);
		addView(emptyView);
		updateViewVisibility();
	}
	public void showNoNet() {
		setLoadStatus(LoadStatus.LOAD_NO_NET);
	}

	public void setLoadStatus(LoadStatus status) {
		loadStatus = status;
		DebugLog.logInfo("setLoadStatus LOADING_STATUS=" + loadStatus);
		updateViewVisibility();
	}

}
