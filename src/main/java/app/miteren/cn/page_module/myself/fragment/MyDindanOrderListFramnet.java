/*
 * Shows orders filtered by payment status (all, unpaid, paid) in a pull-to-refresh list, loading
 * pages through OrderListPresenter and receiving the results through the OrderListView callbacks.
 * The filter starts from the fragment arguments and can be switched later by RxBus events on
 * AppConstants.orderPutongKey plus "1" or "3". Every reload sets page and then calls initData,
 * which loads only while the fragment is visible to the user. A one-second Timer counts
 * elapsedSeconds into the adapter and restarts when a fresh first page arrives. Item actions come
 * back through the adapter listener, and a cancel result reloads that order and then removes or
 * replaces its row.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.adapter.OrderListAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.myself.details.OrderListPresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单列表的 fragment，按订单状态筛选显示
 */

public class MyDindanOrderListFramnet extends BaseLoadFragment implements OrderViews.OrderListView {
    /**
     * Both views are filled in by the generated view binding and set back to null on unbind.
     */
    RelativeLayout zikaoallNullShow;
    PullToRefreshListView lvZikaoall;
    /**
     * Accumulates every loaded page; it stays null until the first non-empty response arrives.
     */
    List<MyOrderDataBean> orderList;
    MyOrderZikaoBean zikaoData;

    public enum OrderFilter {
        全部, 待付款, 已付款
    }
    /**
     * Set from the arguments in handleArguments and overwritten by either bus event before a
     * reload.
     */
    public OrderFilter filter;
    private OrderListAdapter adapter;
    /**
     * 1-based page number: every full reload resets it to 1, a pull-up adds 1, and showZikaoOrder
     * replaces the list on page 1 and appends on later pages.
     */
    public int page = 1;

    private ListView listView;
    /**
     * Set by the adapter's onPageAction; a value of 1 makes the next onResume reload page 1, after
     * which it is cleared to 0.
     */
    private int resumeAction;
    /**
     * Seconds since the last fresh first page, counted up on the timer thread and zeroed on a
     * fresh first page or when page 1 comes back empty or failed.
     */
    public long elapsedSeconds = 0;
    private OrderListPresenter orderListPresenter;
    private String currentZtkId;
    /**
     * Returns a new instance and leaves this one unchanged; the filter is stored under
     * "arguments", the same key handleArguments reads back.
     */
    public MyDindanOrderListFramnet createWithFilter(OrderFilter filter) {
        Bundle bundle = new Bundle();
        MyDindanOrderListFramnet fragment = new MyDindanOrderListFramnet();
        bundle.putSerializable("arguments", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This flag gates all loading, because initData and loadOrdersByFilter do nothing while it
        // is false.
        visible = isVisibleToUser;
        DebugLog.logInfo("普通。。。。。。。。。setUserVisibleHint" + isVisibleToUser);
        if (visible) {
            // lvZikaoall is null until the view is bound, so a visibility change before that loads
            // nothing.
            if (lvZikaoall != null) {
                page = 1;
                initData();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after an item action has asked for it, so an ordinary resume keeps the
        // current list.
        if (resumeAction == 1) {
            page = 1;
            initData();
            resumeAction = 0;
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.activity_zikaoreyall);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            filter = (OrderFilter) arguments.get("arguments");
        } else {
            // With no arguments the fragment shows all orders.
            filter = OrderFilter.全部;
        }
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before subscribeOrderEvents runs, because that method installs
        // the adapter's listener.
        adapter = new OrderListAdapter(getActivity(), 1);
        orderListPresenter = new OrderListPresenter(this);
        orderListPresenter.attachView(this);
        currentZtkId = UIUtils.getCurrentZTKId();

        lvZikaoall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page, which showZikaoOrder appends to orderList.
                page++;
                initData();
            }
        });
        listView = lvZikaoall.getRefreshableView();
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(adapter);
        // Clears both refresh states so that no indicator stays active before the first load.
        lvZikaoall.onPullDownRefreshComplete();
        lvZikaoall.onPullUpRefreshComplete();
    subscribeOrderEvents();

        startCountdownTimer();
    }

    public Timer timer;
    public TimerTask timerTask;

    /**
     * 启动每秒计时的计时器
     */
    public void startCountdownTimer() {


        //计时器每秒刷新
        timer = new Timer();
        // Each call creates a new Timer and task. A task stops updating once timerTask has been
        // replaced: after a restart, an older task that fires finds timerTask pointing at the
        // newer task and returns.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (MyDindanOrderListFramnet.this) {
                    if (timerTask != this) {
                        return;
                    }
                    elapsedSeconds++;
                    adapter.setServerTime(elapsedSeconds);
                }
            }
        };
        // First tick after one second, then one each second, so elapsedSeconds goes 1, 2, 3 after
        // a reset.
        timer.schedule(timerTask, 1000, 1000);

    }

    Observable<String> mSubscription;
    Observable<Integer> orderSubscription;
    public void subscribeOrderEvents() {

        // Unregistering the previous observable first keeps a repeated call from leaving two
        // subscriptions that would each trigger a reload.
        if (mSubscription != null) {
            RxBus.getInstance().unregister(AppConstants.orderPutongKey + "3", mSubscription);
        }
        mSubscription = RxBus.getInstance().observe(AppConstants.orderPutongKey + "3", String.class);
        mSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        DebugLog.logInfo("普通。。。。。。。。。onResume" + visible);
                        // Reloads only while visible, bound, and while
                        // AppConstants.orderProtocolTab is 0. The filter is taken from the
                        // parent's selectedTab. Any other tab value keeps the current filter.
                        if (visible && lvZikaoall != null && AppConstants.orderProtocolTab == 0) {
                            DebugLog.logInfo("普通onResume");
                            switch (MyDindanOrderFrament.selectedTab) {
                                case 0:
                                    filter = OrderFilter.全部;
                                    break;
                                case 1:
                                    filter = OrderFilter.待付款;
                                    break;
                                case 2:
                                    filter = OrderFilter.已付款;
                                    break;
                            }
                            // Resetting to page 1 makes the response replace the list rather than
                            // append to it.
                            page = 1;

                            initData();
                        }
                    }
                });
        // Same re-subscribe rule as above, for the Integer events on key "1".
        if (orderSubscription != null) {
            RxBus.getInstance().unregister(AppConstants.orderPutongKey + "1", orderSubscription);
        }
        orderSubscription = RxBus.getInstance().observe(AppConstants.orderPutongKey + "1", Integer.class);
        orderSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                                // The event value is the tab index itself: 0, 1 and 2 pick the
                                // filter, and any other value keeps the current filter but still
                                // reloads page 1.
                                if (getView() != null && visible) {
                                    DebugLog.logInfo("普通订单mSubscription执行::" + integer);
                                    switch (integer) {
                                        case 0:
                                            filter = OrderFilter.全部;
                                            DebugLog.logInfo("全部订单mSubscription");
                                            break;

                                        case 1:
                                            filter = OrderFilter.待付款;
                                            DebugLog.logInfo("待付款mSubscription");
                                            break;

                                        case 2:
                                            filter = OrderFilter.已付款;
                                            DebugLog.logInfo("已付款mSubscription");
                                            break;

                                    }
                                    page = 1;
                                    initData();
                                }
                    }
                });
        // Item actions record orderId and position2 so that the later presenter callbacks know
        // which row they refer to.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onOrderAction(int position, String orderid, int action) {
                orderId = orderid;
                position2 = position;
                // The result arrives in onCancelResult, which then reloads this single order.
                orderListPresenter.cancelOrder(orderId, action);
            }

            @Override
            public void onPageAction(int type) {
                resumeAction = type;
            }

            @Override
            public void onTipAction(int action, String orderid, int position) {
                orderId = orderid;
                position2 = position;
                // Action 1 opens YaTiProtocolActivity, and actions 2 and 3 open
                // InformationActivity with mode 1 or 2 for the same order.
                switch (action) {
                    case 1:
                        YaTiProtocolActivity.startForXieYi(getActivity(), 2, null, orderId, null);
                        break;
                    case 2:
                        InformationActivity.start(getActivity(), 1, orderId);
                        break;
                    case 3:
                        InformationActivity.start(getActivity(), 2, orderId);
                        break;
                }
            }
        });
    }


    /**
     * Redraws only a row that is on screen. getChildAt counts from the first visible row, so with
     * first = 5 and position = 7 it redraws child 2. Rows off screen are skipped and are rebound
     * when they scroll into view.
     */
    private void refreshItemView(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position >= first && position <= last) {
            View itemView = listView.getChildAt(position - first);
            adapter.getView(position, itemView, listView);
        }
    }



    /**
     * Reloads the list from page 1 (called after a payment returns to the order list).
     */
    public void refreshList(int type) {
        // The type argument is not used; every call reloads page 1.
        page = 1;
        initData();
    }

    @Override
    protected void initData() {
        if (visible) {
            loadOrdersByFilter();
        }
    }
    /**
     * 按当前筛选条件加载订单
     */
    public void loadOrdersByFilter() {
        if (visible) {
            // Only the first argument differs between filters: "" for all, "0" for unpaid and "1"
            // for paid, with the same second and third arguments and the current page.
            switch (filter) {
                case 全部:
                    DebugLog.logInfo("全部订单");
                    orderListPresenter.loadZikaoOrderPage("", "1", "", page);
                    break;
                case 待付款:
                    DebugLog.logInfo("待付款");
                    orderListPresenter.loadZikaoOrderPage("0", "1", "", page);
                    break;
                case 已付款:
                    DebugLog.logInfo("已付款");
                    orderListPresenter.loadZikaoOrderPage("1", "1", "", page);
                    break;

            }
        }
    }
    @Override
    public void onDestroyView() {
        DebugLog.logInfo("普通.............onDestroyView");

        super.onDestroyView();
        // Stops this fragment's timer and the adapter's timers when the view goes away.
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
        if (adapter != null) {

            adapter.cancelAllTimers();
            adapter.clearFrontMoneyTimers();


        }
    }

    @Override
    public void onCancelResult(int action) {
        // The refreshed order is delivered to showOrderModel, which uses position2 saved by the
        // item action.
        orderListPresenter.loadOrderModel(orderId);
    }

    String orderId;
    int position2;

    @Override
    public void showOrderModel(MyOrderModelBean bean) {
        // Under the unpaid and all filters the row is removed. Under the paid filter it is
        // replaced in place by bean.Data, and only that row is redrawn.
        switch (filter) {
            case 待付款:
            case 全部:
                orderList.remove(position2);
                adapter.setOrders(orderList);
                adapter.notifyDataSetChanged();
                // When the last row is removed, the page shows the empty state, stores 0 under
                // "MySelfDindan" and posts 1 on key "2".
                if (adapter.getCount() == 0) {
                    setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                    SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                    RxBus.getInstance().post(AppConstants.orderPutongKey + "2", 1);
                }
                break;
            case 已付款:
                orderList.set(position2, bean.Data);
                refreshItemView(position2);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Consumes the back key while the progress dialog is shown, so back cannot dismiss it.
        progressHelper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DebugLog.logInfo("点击返回");
                    return true;
                } else {
                    DebugLog.logInfo("点击返回没有没有");
                    return false;
                }

            }
        });
        progressHelper.showDialog();
    }

    /**
     * 显示订单列表数据
     *
     * @param bean
     */
    @Override
    public void showZikaoOrder(MyOrderZikaoBean bean) {

        if (bean != null) {

            // ResultCode 0 is the only success path; the other codes go to the else branch below.
            if (bean.ResultCode == 0) {
                setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

                zikaoData = bean;
                if (bean.Data != null && bean.Data.size() > 0) {
                    // A fresh first page restarts the timer under the fragment lock, the same lock
                    // the timer task uses, so that a tick cannot interleave with the reset to 0.
                    if (page == 1 || orderList == null) {
                        if (timer != null) {
                            synchronized (this) {
                                timer.cancel();
                                elapsedSeconds = 0;
                                startCountdownTimer();
                                adapter.setServerTime(elapsedSeconds);
                            }
                        }
                        orderList = bean.Data;
                    } else {
                        // Later pages are appended to the existing list.
                        orderList.addAll(bean.Data);
                    }
                    switch (filter) {
                        case 待付款:
                            // Stores the size of this response only, not the accumulated list
                            // size, and then posts 1 on key "2".
                            SpUtils.put(UIUtils.getContext(), "MySelfDindan", bean.Data.size());
                            RxBus.getInstance().post(AppConstants.orderPutongKey + "2", 1);
                            DebugLog.logInfo("待付款返回数据");
                            break;
                        case 已付款:
                        case 全部:
                            break;
                    }

                    adapter.setOrders(orderList);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty response changes state only on page 1; on a later page the list
                    // already shown is kept.
                    if (page == 1) {
                        if (timer != null) {
                            timer.cancel();
                            elapsedSeconds = 0;
                        }
                            if (bean.ResultCode == 0 || bean.ResultCode == 9) {
                                setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                            } else {
                                setLoadStatus(LoadStatus.LOAD_ERROR);
                            }

                    }
                    switch (filter) {
                        case 待付款:
                            SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                            RxBus.getInstance().post(AppConstants.orderPutongKey + "2", 1);
                            break;
                        case 全部:

                            break;
                        case 已付款:
                            break;
                    }
                    // Shows the server message for an empty response on any page, including a
                    // pull-up past the last page.
                    loadingDialog.show(bean.Message);
                }
            } else {
                try {

                    // For failure codes only page 1 changes state: code 9 shows the empty view and
                    // any other code shows the error view.
                    if (page == 1) {
                        if (timer != null) {
                            timer.cancel();
                            elapsedSeconds = 0;
                        }
                        if (bean.ResultCode == 9) {
                            setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                        } else {
                            setLoadStatus(LoadStatus.LOAD_ERROR);
                        }
                        switch (filter) {
                            case 待付款:
                                SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                                RxBus.getInstance().post(AppConstants.orderPutongKey + "2", 1);
                                break;
                            case 全部:
                                break;
                            case 已付款:
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            try {
                // A null response is handled like a failure, and again only on page 1.
                if (page == 1) {

                    if (timer != null) {
                        timer.cancel();
                        elapsedSeconds = 0;
                    }

                    // 没有返回数据时按加载失败处理
                    setLoadStatus(LoadStatus.LOAD_ERROR);

                    switch (filter) {
                        case 待付款:
                            SpUtils.put(UIUtils.getContext(), "MySelfDindan", 0);
                            RxBus.getInstance().post(AppConstants.orderPutongKey + "2", 1);
                            break;
                        case 全部:

                            break;
                        case 已付款:
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Runs on every outcome so that the refresh indicators always stop.
        lvZikaoall.onPullDownRefreshComplete();
        lvZikaoall.onPullUpRefreshComplete();
    }

    @Override
    protected BasePresenter buildPresenter() {
        // No base presenter is used; loading goes through orderListPresenter instead.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logInfo("普通.............onDestroy");

        // Releases both bus subscriptions so that events no longer reach a destroyed fragment.
        RxBus.getInstance().unregister(AppConstants.orderPutongKey + "1", orderSubscription);
        // Keys must match the ones observed in subscribeOrderEvents.
        RxBus.getInstance().unregister(AppConstants.orderPutongKey + "3", mSubscription);
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.logInfo("订单普通.............onStop");
        // Only the adapter's timers stop here; the fragment's own timer keeps running until the
        // view is destroyed.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }


}
