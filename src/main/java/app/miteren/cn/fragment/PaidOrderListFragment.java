/*
 * Lists paid orders for the current ztkId and uses the same load path as the other order tabs.
 * onCreateView wires the adapter and presenter, initData fills in ztkId and the helpers, and
 * loadData sends the request once the tab is visible and inflated. onResume reloads only when
 * AppConstants.selectedOrderTab is 2 and orderProtocolTab is 0. Results reach showZikaoOrder, or
 * the Handler when a raw JSON string is posted, and both switch between the list and the empty
 * view. After a successful result, either path may move the pager indicator to tab 1, depending on
 * which tab last wrote loadingOrderTab.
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
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * Tab for paid orders: it requests status "1", builds its adapter in mode 3 and writes 2 to
 * AppConstants.loadingOrderTab.
 */
public class PaidOrderListFragment extends Fragment implements OrderViews.OrderListView {
    /**
     * The only message code this tab's Handler acts on; any other code falls to the default
     * branch.
     */
    private static final int MSG_ORDERS_LOADED = 1;
    View rootView;
    private LayoutInflater inflater;
    private ListView listView;
    private OrderListAdapter adapter;
    private RelativeLayout emptyView;
    private CustomToast toastUtil;
    private LoadingDialog loadingUtil;
    private String ztkId;
    /**
     * Tracks the latest visibility hint, and loadData checks it together with rootView.
     */
    public boolean isVisibleToUser = false;
    OrderListPresenter presenter;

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
        // Every time the tab becomes visible again it reloads, so switching back to it repeats the
        // request.
        if (isVisibleToUser) {
            DebugLog.logInfo("可见");
            loadData();
        }
    }

    private void loadData() {
        if (isVisibleToUser && rootView != null)//当前页面可见,且已完成inflate,才去动态加载数据
        {
            // loadingOrderTab is shared by the three order tabs (0 all, 1 unpaid, 2 paid).
            // Whichever tab loaded last owns it.
            AppConstants.loadingOrderTab = 2;
            // Closed by the Handler's result branch or by hideLoading.
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            presenter.loadZikaoOrder(ztkId, "1", "1", "");
        }
    }

    /**
     * 加载数据*
     */

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab whose number matches selectedOrderTab (2 here) reloads on resume. The
        // siblings use 0 and 1.
        if (AppConstants.selectedOrderTab == 2 && AppConstants.orderProtocolTab == 0) {
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            // Goes straight to the presenter instead of through loadData, so a resume reload does
            // not set loadingOrderTab to 2.
            presenter.loadZikaoOrder(ztkId, "1", "1", "");
            DebugLog.logInfo(":::::::看到了");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.activity_zikaoall, null);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.zikaoall_null_show);
        emptyView.setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(R.id.lv_zikaoall);
        // The adapter and presenter are created here, and initData below supplies ztkId and the
        // dialog; loadData needs all of them.
        adapter = new OrderListAdapter(getActivity(), 3);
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
        // Stops the adapter's timers along with the view. A new adapter is created on the next
        // onCreateView.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Parses msg.obj as JSON. On ResultCode 0 the list is shown first and then swapped
                // for the empty view when Data has no entries, so the final state depends only on
                // the size check.
                case MSG_ORDERS_LOADED:
                    loadingUtil.dismissSafely();
                    String result = (String) msg.obj;
                    DebugLog.logInfo("我的已付款订单接口：" + result);
                    try {
                        Gson gson = new Gson();
                        MyOrderZikaoBean model = gson.fromJson(result, MyOrderZikaoBean.class);
                        if (model.ResultCode == 0) {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            if (model.Data.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                adapter.setOrders(model.Data);
                                adapter.notifyDataSetChanged();
                            }
                            // If the unpaid tab loaded last and this tab then reloads from
                            // onResume, which leaves loadingOrderTab at 1, this paid result moves
                            // the indicator to tab 1 through the activity's static getIndicator().
                            if (AppConstants.loadingOrderTab == 1) {
                                MyZikaoIndicatorFragmentActivity.getIndicator().setCurrentTab(1);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // A null result, malformed JSON or null Data ends here. The orders are
                        // cleared and a toast is shown, and the indicator is not touched.
                        toastUtil.showMessage("网络异常");
                        adapter.setOrders(null);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 显示订单
     **/
    @Override
    public void showZikaoOrder(MyOrderZikaoBean model) {
        // A null model or a nonzero ResultCode only shows the empty view and leaves the indicator
        // alone. Null or empty Data still counts as a success, just with no rows.
        if (model != null && model.ResultCode == 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (model.Data != null && model.Data.size() > 0) {
                // For example, ResultCode 0 with 2 paid orders hands both orders to the adapter
                // and keeps the list visible.
                adapter.setOrders(model.Data);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            if (AppConstants.loadingOrderTab == 1) {
                MyZikaoIndicatorFragmentActivity.getIndicator().setCurrentTab(1);
            }
        } else {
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
        // Concatenating with "" passes the text "null" instead of a null reference.
        toastUtil.showMessage("" + content);
    }
}
