/*
 * Shows one filtered list of orders. newInstance puts an OrderStatus into the arguments,
 * handleArguments turns it into the status filter, and initView creates the presenter and the
 * adapter. initData asks the presenter for orders matching that status, and results arrive through
 * showZikaoOrder, which either fills the adapter or shows the empty view. Loads happen only while
 * the page is visible and needRefresh is set; the triggers are becoming visible, resuming, and the
 * refresh message.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.OrderListAdapter;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.page_module.myself.details.OrderListPresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

public class ZhongChouListFragment extends BaseFragment implements OrderViews.OrderListView {

    Unbinder unbinder;
    /**
     * These two views are filled in by ZhongChouListFragment_ViewBinding and stay null until
     * bound, which the null checks below rely on.
     */
    RelativeLayout zikaoallNullShow;
    ListView lvZikaoall;
    private OrderListAdapter adapter;
    public OrderListPresenter presenter;
    public String ztkId;
    public static final int MSG_REFRESH = 2;
    /**
     * initData maps each constant to the last argument of loadZikaoOrder: ALLDINDAN "", NONOMOMEY
     * "1", YESMOMEY "2", TERMINATED "3".
     */
    public enum OrderStatus {
        ALLDINDAN,//全部订单
        NONOMOMEY,
        YESMOMEY,
        TERMINATED,

    }
    private boolean visibleToUser;
    private app.miteren.cn.fragment.ZhongChouListFragment.OrderStatus status;
    /**
     * Starts true so the first visible load is allowed; initData clears it, so each later load
     * must be requested again by setting it.
     */
    private boolean needRefresh = true;
    // Reloads the order list when a refresh message arrives
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // initData still returns unless the page is visible and needRefresh is true, so this
            // message alone does not force a reload.
            if (message.what == MSG_REFRESH) {
                initData();
            }
        }
    };
    public static ZhongChouListFragment newInstance(OrderStatus orderStatus) {
        Bundle bundle = new Bundle();

        ZhongChouListFragment fragment = new ZhongChouListFragment();
        bundle.putSerializable("signEnum", orderStatus);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        DebugLog.logInfo("是什么状态：" + isVisibleToUser);
        // The list check skips calls that arrive before the view is bound; setting needRefresh
        // first is what lets initData past its guard.
        if (isVisibleToUser && lvZikaoall != null) {
            needRefresh = true;
            initData();
        }
    }
    @Override
    protected View createView() {
        return UIUtils.inflate( R.layout.activity_zikaoall);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle.get returns null for a missing key, which falls through to the default below.
            status = (OrderStatus) savedInstanceState.get("signEnum");
        }
        if (status == null) {
            status = OrderStatus.ALLDINDAN;
        }
    }
    @Override
    protected void initView(View view) {
        ztkId = UIUtils.getCurrentZTKId();
        presenter = new OrderListPresenter(this);
        presenter.attachView(this);
        zikaoallNullShow.setVisibility(View.GONE);
        adapter = new OrderListAdapter(getActivity(), 1);
        lvZikaoall.setAdapter(adapter);
    }
    @Override
    protected void initData() {

        if (!visibleToUser) {
            return;
        }
        if (needRefresh) {
            needRefresh = false;
        } else {
            return;
        }
        // Example: for NONOMOMEY this calls loadZikaoOrder(ztkId, "", "2", "1"); the third
        // argument is "2" for every status.
        switch (status) {
            case ALLDINDAN:
                DebugLog.logInfo("众筹订单全部");
                presenter.loadZikaoOrder(ztkId, "", "2", "");
                break;
            case NONOMOMEY:
                DebugLog.logInfo("众筹订单众筹中");
                presenter.loadZikaoOrder(ztkId, "", "2", "1");
                break;
            case YESMOMEY:
                DebugLog.logInfo("众筹订单已完成");
                presenter.loadZikaoOrder(ztkId, "", "2", "2");
                break;
            case TERMINATED:
                DebugLog.logInfo("众筹订单已终止");
                presenter.loadZikaoOrder(ztkId, "", "2", "3");
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the adapter is only created in initView; it is asked to cancel its
        // timers when the view goes away.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void showZikaoOrder(MyOrderZikaoBean orders) {

        // A null reply or a non-zero ResultCode counts as failure and shows the empty view instead
        // of the list.
        if (orders == null || orders.ResultCode != 0) {
            zikaoallNullShow.setVisibility(View.VISIBLE);
            lvZikaoall.setVisibility(View.GONE);
            return;
        }
        zikaoallNullShow.setVisibility(View.GONE);
        lvZikaoall.setVisibility(View.VISIBLE);
        // An empty Data list also shows the empty view; the adapter keeps its previous orders
        // while the list is hidden.
        if (orders.Data == null || orders.Data.size() <= 0) {
            zikaoallNullShow.setVisibility(View.VISIBLE);
            lvZikaoall.setVisibility(View.GONE);
        } else {
            adapter.setOrders(orders.Data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOrderModel(MyOrderModelBean model) {

    }

    @Override
    public void showLoading() {
        UIUtils.showProgressDialog(progressHelper);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String text) {
        loadingDialog.showToast(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, it reloads only when visible, bound, and AppConstants.orderProtocolTab
        // equals 1.
        if (visibleToUser && lvZikaoall !=null&&AppConstants.orderProtocolTab == 1 ){
            needRefresh = true;
            initData();

        }
    }
    @Override
    public void finishThisActivity(int code) {

    }

    @Override
    public void onCancelResult(int code) {

    }
}
