/*
 * Shows every order for the current ztkId in one tab of an order pager. Loading goes through
 * OrderListPresenter, which answers through the OrderListView callbacks. A load can start from
 * onCreateView, setUserVisibleHint or onResume; the first two go through loadData, which needs
 * both the visible flag and an inflated view. onCreateView must create the presenter and run
 * initData before loadData, because the request uses the presenter, ztkId and the loading dialog.
 * The static AppConstants fields are shared with the unpaid and paid tabs and decide which tab
 * reloads.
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
 * Tab that lists all orders: it requests status "", builds its adapter in mode 1 and writes 0 to
 * AppConstants.loadingOrderTab. Results come back through showZikaoOrder.
 */
public class OrderListFragment extends Fragment implements OrderViews.OrderListView {
    /**
     * Codes the Handler reacts to: a raw JSON result, or a reload request.
     */
    private static final int MSG_ORDERS_LOADED = 1;
    private static final int MSG_RELOAD = 2;

    View rootView;
    private LayoutInflater inflater;
    private ListView listView;
    private OrderListAdapter adapter;
    private RelativeLayout emptyView;
    private String ztkId;
    private CustomToast toastUtil;
    private LoadingDialog loadingUtil;
    /**
     * loadData refuses to run while this is false.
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
        // The hint can arrive before onCreateView. In that case loadData returns at once because
        // rootView is still null, and the call in onCreateView performs the load instead.
        if (isVisibleToUser) {
            DebugLog.logInfo("可见");
            loadData();
        }
    }

    private void loadData() {
        if (isVisibleToUser && rootView != null)//当前页面可见,且已完成inflate,才去动态加载数据
        {
            // loadingOrderTab is shared by all three order tabs: 0 here, 1 for unpaid, 2 for paid.
            // The sibling tabs compare it with 1 when a load finishes.
            AppConstants.loadingOrderTab = 0;
            // The dialog opened here is closed by hideLoading or by the Handler's result branch.
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            presenter.loadZikaoOrder(ztkId, "", "1", "");
        }
    }

    /**
     * 加载数据*
     */

    @Override
    public void onResume() {
        super.onResume();
        // The three order tabs test selectedOrderTab against 0, 1 and 2 (with orderProtocolTab
        // at 0), so at most one of them reloads on a given resume.
        if (AppConstants.selectedOrderTab == 0 && AppConstants.orderProtocolTab == 0) {
            // This path bypasses loadData, so loadingOrderTab keeps whatever value the last
            // loading tab wrote.
            loadingUtil.showWithMessageRes(R.string.msg_load_ing);
            presenter.loadZikaoOrder(ztkId, "", "1", "");
            DebugLog.logInfo(":::::::看到了");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        DebugLog.logInfo("onCreateView");
        // Inflated with a null root, so the pager's layout params are not applied.
        rootView = inflater.inflate(R.layout.activity_zikaoall, null);
        presenter = new OrderListPresenter(this);
        presenter.attachView(this);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.zikaoall_null_show);
        emptyView.setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(R.id.lv_zikaoall);
        adapter = new OrderListAdapter(getActivity(), 1);
        listView.setAdapter(adapter);
        // initData must run before loadData, which dereferences loadingUtil and passes ztkId to
        // the request.
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Stops the adapter's timers along with the view. onCreateView builds a fresh adapter
            // the next time.
            adapter.cancelAllTimers();
        }
    }

    private void initData() {
        // ztkId is read once per view creation, so a change of the current id takes effect only
        // when the view is recreated.
        ztkId = UIUtils.getCurrentZTKId();
        toastUtil = new CustomToast(getActivity());
        loadingUtil = new LoadingDialog(getActivity());
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be the JSON text of a MyOrderZikaoBean. ResultCode 0 with at least
                // one order fills the list; an empty list or a nonzero code shows the empty view.
                case MSG_ORDERS_LOADED:
                    loadingUtil.dismissSafely();
                    String result = (String) msg.obj;
                    DebugLog.logInfo("我的全部订单接口：" + result);
                    try {
                        Gson gson = new Gson();
                        MyOrderZikaoBean model = gson.fromJson(result, MyOrderZikaoBean.class);
                        if (model.ResultCode == 0) {
                            if (model.Data.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                adapter.setOrders(model.Data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // A null result (Gson returns null for it), malformed JSON or null Data
                        // all land here. The adapter is cleared with null and a toast is shown,
                        // while the empty view's visibility stays as it was.
                        toastUtil.showMessage("网络异常");
                        adapter.setOrders(null);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_RELOAD:
                    // Requests the orders again without showing the loading dialog.
                    presenter.loadZikaoOrder(ztkId, "", "1", "");
                    break;
            }
        }
    };

    /**
     * 显示订单
     **/
    @Override
    public void showZikaoOrder(MyOrderZikaoBean model) {
        // A null model, a nonzero ResultCode, or null or empty Data all end on the empty view, and
        // the adapter keeps its previous orders while the list is hidden. For example, ResultCode
        // 0 with 3 orders shows a 3-row list.
        if (model != null && model.ResultCode == 0) {
            if (model.Data != null && model.Data.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.setOrders(model.Data);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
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
        // Prefixing "" turns a null content into the text "null" instead of passing null on.
        toastUtil.showMessage("" + content);
    }


}
