/*
 * Lists unpaid orders for the current ztkId and persists how many there are. loadData runs from
 * onCreateView and setUserVisibleHint, but only when the tab is both visible and inflated.
 * onResume reloads when AppConstants.selectedOrderTab is 1 and orderProtocolTab is 0. Results
 * arrive through showZikaoOrder or, for a posted JSON string, through the Handler. Both write the
 * count with SpUtils, switch between the list and the empty view, and may move the pager indicator
 * to tab 1.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.miteren.cn.activity.MyZikaoIndicatorFragmentActivity;
import app.miteren.cn.adapter.OrderListAdapter;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.page_module.myself.details.OrderListPresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * Tab for unpaid orders: it requests status "0", builds its adapter in mode 2 and writes 1 to
 * loadingOrderTab. It also stores the unpaid count under "MySelfDindan".
 */
public class UnpaidOrderListFragment extends Fragment implements OrderViews.OrderListView {
    /**
     * Handler codes: a raw JSON result, or a request to reload without the dialog.
     */
    private static final int MSG_ORDERS_LOADED = 1;
    private static final int MSG_RELOAD = 2;
    View rootView;
    private LayoutInflater inflater;
    private ListView listView;
    private RelativeLayout emptyView;
    private CustomToast toastUtil;
    private LoadingDialog loadingUtil;
    private String ztkId;
    private OrderListAdapter adapter;
    /**
     * Follows the latest visibility hint, and loadData requires it together with an inflated
     * rootView.
     */
    public boolean isVisibleToUser = false;

    /**
     * Stays null until onCreateView creates it.
     */
    public OrderListPresenter presenter;


    /**
     * 对用户是否可见进行监听
     *
     * @param isVisibleToUser
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This flag follows the hint, so a tab that is hidden does not load when its view is
        // recreated.
        this.isVisibleToUser = isVisibleToUser;
        // Every time the tab becomes visible again it reloads, so the stored count is refreshed on
        // each switch to this tab.
        if (isVisibleToUser) {
            DebugLog.logInfo("可见");
            loadData();
        }
    }

    private void loadData() {
        if (isVisibleToUser && rootView != null)//当前页面可见,且已完成inflate,才去动态加载数据
        {
            // Setting loadingOrderTab to 1 is what makes the order tabs move the indicator to tab 1
            // after their next successful load.
            AppConstants.loadingOrderTab = 1;
            // Closed by the Handler's result branch or by hideLoading.
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            presenter.loadZikaoOrder(ztkId, "0", "1", "");
        }
    }

    /**
     * 加载数据*
     */
    @Override
    public void onResume() {
        super.onResume();
        // selectedOrderTab value 1 selects this tab for a resume reload. The all and paid tabs
        // use 0 and 2.
        if (AppConstants.selectedOrderTab == 1 && AppConstants.orderProtocolTab == 0) {
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            // Bypasses loadData, so loadingOrderTab keeps its last value, and the indicator move
            // after the result depends on which tab loaded last.
            presenter.loadZikaoOrder(ztkId, "0", "1", "");
            DebugLog.logInfo(":::::::NoMomey看到了");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.logInfo(":::::::NoMomeyonCreateView看到了");
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.activity_zikaoall, null);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.zikaoall_null_show);
        emptyView.setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(R.id.lv_zikaoall);
        // The adapter and presenter are created before initData and loadData, because the request
        // in loadData needs the presenter, the dialog and ztkId.
        adapter = new OrderListAdapter(getActivity(), 2);
        listView.setAdapter(adapter);
        presenter = new OrderListPresenter(this);
        presenter.attachView(this);
        initData();
        loadData();
        return rootView;
    }

    private void initData() {
        ztkId = UIUtils.getCurrentZTKId();
        toastUtil = new CustomToast(getActivity());
        loadingUtil = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Stops the adapter's timers along with the view. A new adapter is built on the next
            // onCreateView.
            adapter.cancelAllTimers();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj is parsed as the JSON of a MyOrderZikaoBean.
                case MSG_ORDERS_LOADED:
                    loadingUtil.dismissSafely();
                    String result = (String) msg.obj;
                    DebugLog.logInfo("我的未付款订单接口：" + result);
                    try {
                        Gson gson = new Gson();
                        MyOrderZikaoBean model = gson.fromJson(result, MyOrderZikaoBean.class);
                        if (model.ResultCode == 0) {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // The stored count is the size of Data even when that is 0, so an
                            // empty successful reply records 0. For example, 4 orders stores 4 and
                            // shows 4 rows.
                            SpUtils.put(UIUtils.getContext(), "MySelfDindan", model.Data.size());
                            if (model.Data.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                adapter.setOrders(model.Data);
                                adapter.notifyDataSetChanged();
                            }
                            // When loadingOrderTab is 1, meaning this tab started the latest load
                            // through loadData, the indicator is set to tab 1 after the result.
                            if (AppConstants.loadingOrderTab == 1) {
                                MyZikaoIndicatorFragmentActivity.getIndicator().setCurrentTab(1);
                            }
                        } else {
                            // A nonzero ResultCode resets the stored count to 0. Unlike the
                            // failure branch of showZikaoOrder, it still moves the indicator when
                            // loadingOrderTab is 1.
                            SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                            if (AppConstants.loadingOrderTab == 1) {
                                MyZikaoIndicatorFragmentActivity.getIndicator().setCurrentTab(1);
                            }
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        // A null result, malformed JSON or null Data resets the count to 0, clears
                        // the adapter and shows a toast, and leaves the view visibility unchanged.
                        SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                        toastUtil.showMessage("网络异常");
                        adapter.setOrders(null);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_RELOAD:
                    // Requests the unpaid orders again without opening the loading dialog.
                    presenter.loadZikaoOrder(ztkId, "0", "1", "");
                    break;
            }
        }
    };

    @Override
    public void showLoading() {
        // Does nothing until initData has created the dialog.
        if (loadingUtil != null) {
            loadingUtil.showIfActive();
        }

    }

    @Override
    public void hideLoading() {
        loadingUtil.dismissSafely();
    }

    @Override
    public void showToast(String content) {
        // "" + content sends the text "null" when content is null.
        toastUtil.showMessage("" + content);
    }



    @Override
    public void showZikaoOrder(MyOrderZikaoBean model) {
        // For example, ResultCode 0 with 3 orders stores 3, fills the adapter and shows the list,
        // while ResultCode 0 with null Data stores 0 and shows the empty view.
        if (model != null && model.ResultCode == 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            SpUtils.put(UIUtils.getContext(), "MySelfDindan", model.Data != null ? model.Data.size() : 0);
            if (model.Data != null && model.Data.size() > 0) {
                adapter.setOrders(model.Data);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // The indicator moves only after a successful reply. The failure branch below resets
            // the count and leaves the indicator where it is.
            if (AppConstants.loadingOrderTab == 1) {
                MyZikaoIndicatorFragmentActivity.getIndicator().setCurrentTab(1);
            }
        } else {
            SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelResult(int errno) {

    }

    @Override
    public void showOrderModel(MyOrderModelBean myOrderModelBean) {

    }

    @Override
    public void finishThisActivity(int code) {

    }
}
