/*
 * Shows one filtered, paged list of crowdfunding orders with pull-to-refresh. Loading runs only
 * while the page is visible: loadOrders sends the status filter and pageIndex to the presenter,
 * which answers through showZikaoOrder, where page 1 replaces orderList and later pages append to
 * it. The filter comes from the arguments and can be switched by integer events on the RxBus. The
 * adapter can ask, through pendingRefresh, for a page-1 reload on the next onResume, and bus
 * registrations and adapter timers end in onDestroyView.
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
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 众筹
 */
public class ZhongChouListRcyFragment extends BaseLoadFragment implements OrderViews.OrderListView {
    /**
     * Static, so every instance of this fragment reads and writes the same filter; the latest
     * handleArguments call or bus event decides what all of them load.
     */
    public static OrderStatus signStatus;
    public String currentZtkId;
    public OrderListPresenter orderListPresenter;
    List<MyOrderDataBean> orderList;
    /**
     * Counts from 1; reset to 1 for every full reload and advanced by one on each pull-up.
     */
    public int pageIndex = 1;
    RelativeLayout zikaoallNullShow;
    PullToRefreshListView lvZikaoall;
    private OrderListAdapter adapter;
    private ListView listView;
    /**
     * A value of 1 means the adapter asked for a reload; onResume consumes it and resets it to 0.
     */
    private int pendingRefresh;

    public static ZhongChouListRcyFragment newInstance(OrderStatus signEnum) {
        Bundle args = new Bundle();
        ZhongChouListRcyFragment fragment = new ZhongChouListRcyFragment();
        args.putSerializable("signEnum", signEnum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mirrors the last visibility hint; initData, loadOrders and the bus handler do nothing while
     * it is false.
     */
    private boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        DebugLog.logInfo("众筹。。。。。。。。。是什么状态：" + isVisibleToUser);
        if (isVisibleToUser) {
            // lvZikaoall is null until the view is bound, so a visibility hint that arrives
            // earlier loads nothing.
            if (lvZikaoall != null) {
                pageIndex = 1;
                initData();
            }
        }
    }

    /**
     * Maps to the status filter sent in loadOrders: ALLDINDAN "", NONOMOMEY "1", YESMOMEY "2",
     * TERMINATED "3".
     */
    public enum OrderStatus {
        ALLDINDAN, NONOMOMEY, YESMOMEY, TERMINATED
    }

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void onCancelResult(int data) {

    }

    @Override
    public void finishThisActivity(int error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh == 1) {
            pageIndex = 1;
            loadOrders();
            pendingRefresh = 0;
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.activity_zikaoreyall);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing bundle or a null entry keeps the shared status, which falls back to
            // ALLDINDAN only if it has never been set.
            signStatus = (OrderStatus) bundle.get("signEnum");
        }
        if (signStatus == null) {
            signStatus = OrderStatus.ALLDINDAN;
        }
    }

    @Override
    protected void initView(View view) {
        currentZtkId = UIUtils.getCurrentZTKId();
        orderListPresenter = new OrderListPresenter(this);
        orderListPresenter.attachView(this);
        adapter = new OrderListAdapter(getActivity(), 1);

        lvZikaoall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                pageIndex = 1;
                initData(); //执行加载数据操作
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载
                // The page number advances before the request, and showZikaoOrder later reads it
                // to choose between appending and replacing.
                pageIndex++;
                initData(); //执行加载数据操作
            }
        });
        listView = lvZikaoall.getRefreshableView();
        listView.setSelector(android.R.color.transparent);//item点击设置透明色
        listView.setAdapter(adapter);
        lvZikaoall.onPullDownRefreshComplete();
        lvZikaoall.onPullUpRefreshComplete();
        // The same key is passed to unregister in onDestroyView, so the two must change together.
        dataSubscription = RxBus.getInstance().observe(AppConstants.orderZhongchouKey + "1", Integer.class);
        dataSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Events are ignored without a view or while the page is hidden; a value outside 0
                // to 3 keeps the current status but still reloads page 1. For example, event 2
                // sets YESMOMEY and requests page 1 with filter "2".
                if (getView() != null) {
                    DebugLog.logInfo("普通订单mSubscription执行");
                    if (visible) {
                        switch (integer) {
                            case 0:
                                signStatus = OrderStatus.ALLDINDAN;
                                DebugLog.logInfo("众筹订单全部mSubscription");
                                break;
                            case 1:
                                signStatus = OrderStatus.NONOMOMEY;
                                DebugLog.logInfo("众筹订单众筹中mSubscription");
                                break;
                            case 2:
                                signStatus = OrderStatus.YESMOMEY;
                                DebugLog.logInfo("众筹订单已完成mSubscription");
                                break;
                            case 3:
                                signStatus = OrderStatus.TERMINATED;
                                DebugLog.logInfo("众筹订单已终止mSubscription");
                                break;
                        }
                        pageIndex = 1;
                        initData();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (visible) {
            loadOrders();
        }
    }

    public void loadOrders() {
        if (!visible) return;
        // Every branch sends the same first two arguments and differs only in the status filter
        // given in the enum's comment.
        switch (signStatus) {
            case ALLDINDAN://全部
                DebugLog.logInfo("众筹订单全部");
                orderListPresenter.loadZikaoOrderPage("", "2", "", pageIndex);
                break;
            case NONOMOMEY://众筹中
                DebugLog.logInfo("众筹订单众筹中");
                orderListPresenter.loadZikaoOrderPage("", "2", "1", pageIndex);
                break;
            case YESMOMEY://已完成
                DebugLog.logInfo("众筹订单已完成");
                orderListPresenter.loadZikaoOrderPage("", "2", "2", pageIndex);
                break;
            case TERMINATED://已终止
                DebugLog.logInfo("众筹订单已终止");
                orderListPresenter.loadZikaoOrderPage("", "2", "3", pageIndex);
                break;
        }
    }

    @Override
    public void showZikaoOrder(MyOrderZikaoBean data) {
        // A null response is handled as a failure below.
        if (data != null && data.ResultCode == 0) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            // An empty success page leaves orderList and the adapter unchanged: pulling up to page
            // 3 when it holds nothing keeps the rows of pages 1 and 2.
            if (data.Data != null && data.Data.size() > 0) {
                if (pageIndex == 1) {
                    orderList = data.Data;
                } else {
                    orderList.addAll(data.Data);
                }
                adapter.setOrders(orderList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Failures change the load status only on page 1, where ResultCode 9 shows the empty
            // state and any other code the error state; a failed later page keeps the rows already
            // shown.
            if (pageIndex == 1) {
                if (data != null && data.ResultCode == 9) {
                    setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                } else {
                    setLoadStatus(LoadStatus.LOAD_ERROR);
                }
            }
        }//end if
        // Both indicators are completed on every response, since a pull in either direction may
        // have started the request.
        lvZikaoall.onPullDownRefreshComplete();
        lvZikaoall.onPullUpRefreshComplete();
        // This listener is installed only once a response has arrived.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onOrderAction(int action, String orderId, int position) {
            }

            @Override
            public void onPageAction(int pendingRefresh) {
                // Stored for onResume, which reloads page 1 only when the value is 1.
                ZhongChouListRcyFragment.this.pendingRefresh = pendingRefresh;
            }

            @Override
            public void onTipAction(int tipAction, String orderId, int position) {
                // Tip 1 opens the agreement screen, tips 2 and 3 open InformationActivity with 1
                // and 2 as its second argument, and any other value does nothing.
                if (tipAction == 1) {//协议
                    YaTiProtocolActivity.startForXieYi(getActivity(), 2, null, orderId, null);
                } else if (tipAction == 2) {
                    InformationActivity.start(getActivity(), 1, orderId);
                } else if (tipAction == 3) {
                    InformationActivity.start(getActivity(), 2, orderId);
                }
            }
        });
    }

    @Override
    public void showOrderModel(MyOrderModelBean data) {

    }

    @Override
    public void showLoading() {
        // The key listener is set before the dialog is shown: it consumes the back key so the
        // progress dialog cannot be closed with it, and passes every other key on.
        progressHelper.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键不让退出
                    DebugLog.logInfo("点击返回");
                    return true;
                } else {
                    DebugLog.logInfo("点击返回没有没有");
                    return false;
                }
            }
        });
        UIUtils.showProgressDialog(progressHelper);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.showToast(msg);
    }

    /**
     * dataSubscription is the stream taken in initView; both fields are passed to RxBus unregister
     * in onDestroyView.
     */
    Observable dataSubscription, countSubscription;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.logInfo("众筹。。。。。。。。。。。onDestroyView");
        if (adapter != null) {
            // The adapter's timers are cancelled here so that they end with the view.
            adapter.cancelAllTimers();
        }
        /*取消rxbus订阅*/
        RxBus.getInstance().unregister(AppConstants.orderZhongchouKey + "1", dataSubscription);
        RxBus.getInstance().unregister(AppConstants.orderPutongKey + "3", countSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logInfo("众筹。。。。。。。。。。。onDestroy");
    }

}
