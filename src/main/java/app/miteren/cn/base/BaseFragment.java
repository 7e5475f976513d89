/*
 * Base fragment that creates a loading dialog and a toast helper before asking the subclass for
 * its view. Once the view exists, it runs argument handling, ButterKnife binding, initView and
 * initData in that order. The binding is released in onDestroyView. onUserVisible fires when the
 * fragment is marked visible after its view exists.
 */
package app.miteren.cn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.StatusBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    public LoadingDialog progressHelper;
    public CustomToast loadingDialog;

    protected abstract void handleArguments(Bundle arguments);

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract View createView();

    protected void onUserVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressHelper = new LoadingDialog(getActivity());
        loadingDialog = new CustomToast(getActivity());
        return createView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visibility hint can arrive before onCreateView, while getView is null, so
        // onUserVisible is skipped for that call.
        if (isVisibleToUser && getView() != null) {
            onUserVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        handleArguments(getArguments());
        unbinder = ButterKnife.bind(this, view);
        // Binding comes before initView so that fields injected by ButterKnife can be used there.
        initView(view);
        initData();
        super.onViewCreated(view, savedInstanceState);
        if (DebugLog.isDebuggable()) {
            DebugLog.logInfo("FragmentName:" + this.getClass().getSimpleName() + ",附属ActivityName：" + getActivity().getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Replaces only the top padding with the status bar height and discards the view's previous
     * top padding, so calling it twice does not add up.
     */
    public void applyStatusBarPadding(View titleView) {
        int statusBarHeight = new StatusBarHelper(getActivity()).getConfig().getStatusBarHeight();
        int paddingStart = titleView.getPaddingLeft();
        int paddingTop = statusBarHeight;
        int paddingEnd = titleView.getPaddingRight();
        int paddingBottom  = titleView.getPaddingBottom();
        titleView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }
}
