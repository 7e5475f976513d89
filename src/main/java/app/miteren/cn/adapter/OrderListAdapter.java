/*
 * Binds a user's order list into ListView rows, each built in getView from a MyOrderDataBean.
 * Every bind first resets the optional widgets, then turns them back on according to OrderStatus,
 * OrderType and the adapter's mode. Two kinds of countdown run per row: a pending-payment
 * CountDownTimer kept in the row's ViewHolder and in countDownTimers, and a deposit
 * OrderCountDownTimer kept in frontMoneyTimers under the list position. Button taps either open
 * screens directly or go out through OrderActionListener. Pay-for-others goes through
 * CrowdfundPresenter, which calls back into showLaunchResult. Callers should set the listener and
 * server time before rows render, and stop both timer sets through cancelAllTimers and
 * clearFrontMoneyTimers when the list goes away.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.page_module.myself.presenter.CrowdfundPresenter;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ListViewOnMeasure;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements the crowdfund pay view so the presenter attached in the constructor can report
 * results, loading state and messages back to this adapter.
 */
public class OrderListAdapter extends BaseAdapter implements ZhongChouPayContract.ZhongChouPayView {
    public Timer timer;


    private Activity context;
    /**
     * Mode 2 hides each row's total and title layouts; mode 1 is the only mode that starts deposit
     * countdowns and opens order details on a row tap.
     */
    private int mode;
    /**
     * The delete button stores the order number and position below before showing this dialog,
     * because the dialog's own callback has no other way to learn which row asked.
     */
    private AskDialog cancelDialog;
    private String cancelOrderNumber;
    private int cancelPosition;

    //订单列表数据
    private List<MyOrderDataBean> orders;
    private CustomToast toastHelper;
    private LoadingDialog loadingDialog;

    /**
     * May be null; every handler here checks it before use, except the dialog's confirm button,
     * which can only be reached after the delete handler has already checked it.
     */
    private OrderActionListener listener;
    /**
     * Rebuilt on every getView call, so it refers to the product adapter of the most recently
     * bound row.
     */
    private OrderProductAdapter productAdapter;
    /**
     * Keyed by the hashCode of the countdown TextView, so a recycled row overwrites its own entry
     * instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    private CrowdfundPresenter presenter;
    /**
     * Deposit timers are keyed by position, so they are cancelled before the list is swapped;
     * otherwise they would keep writing into rows that now show other orders. This method does not
     * refresh the list view itself.
     */
    public void setOrders(List<MyOrderDataBean> os) {
        // 旧数据清理
        clearFrontMoneyTimers();
        orders = os;
    }

    /**
     * Held in seconds and multiplied by 1000 before being subtracted from FrontMoneyCountdown,
     * which is in milliseconds.
     */
    long timeOffset = 0;

    public void setServerTime(long serverTime) {
        DebugLog.logInfo("位置时间：" + serverTime);
        this.timeOffset = serverTime;
    }

    /**
     * frontMoneyTimers has no field initializer, so it is created here; the clear call before that
     * finds it null and returns at once.
     */
    public OrderListAdapter(Activity context, int mode) {
        clearFrontMoneyTimers();
        this.mode = mode;
        this.context = context;
        toastHelper = new CustomToast(context);
        loadingDialog = new LoadingDialog(context);
        presenter = new CrowdfundPresenter();
        presenter.attachView(this);
        frontMoneyTimers = new SparseArray<>();
        cancelDialog = new AskDialog(context);
        // The left button confirms and reports the stored order with action type 0; the right
        // button only closes the dialog.
        cancelDialog.setButtons("取消订单", "再看看", "确认取消订单吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                listener.onOrderAction(cancelPosition, cancelOrderNumber, 0);
                cancelDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cancelDialog.dismiss();
            }
        });
    }

    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (orders != null && orders.size() > 0) {
            return orders.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (orders != null && orders.size() > 0) {
            return orders.get(i);
        }
        return  0;
    }

    @Override
    public long getItemId(int i) {
        // The list position is used as the row id.
        return i;
    }


    /**
     * Recycles the row view, stops any timer still writing into it, resets the widgets, applies
     * the status-specific layout, and attaches click handlers that read the order at this position
     * when they are clicked.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        // The holder caches every child view in the row's tag, so a recycled row skips the
        // findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_zikaoall, null);
            holder.productList = ((ListViewOnMeasure) view.findViewById(R.id.itemlv_zikao));
            holder.supplementButton = ((TextView) view.findViewById(R.id.zikaoall_gobutian));
            holder.createTimeText = ((TextView) view.findViewById(R.id.aoall_zikCreateTime));
            holder.orderStatusText = ((TextView) view.findViewById(R.id.zikaoall_order));
            holder.infoText = ((TextView) view.findViewById(R.id.zikao_allinfor));
            holder.payButton = ((TextView) view.findViewById(R.id.zikaoall_gofukuan));
            holder.deleteButton = ((TextView) view.findViewById(R.id.zikaoall_orderdeldct));
            holder.contactButton = ((TextView) view.findViewById(R.id.zikaoall_lianxi));
            holder.itemLayout = ((LinearLayout) view.findViewById(R.id.ll_zikaoall));
            holder.replyButton = ((TextView) view.findViewById(R.id.zikaoall_huifu));
            holder.countdownText = ((TextView) view.findViewById(R.id.zikaoall_jishi));
            holder.refundButton = ((TextView) view.findViewById(R.id.zikaoall_tuikuan));
            holder.finalMoneyText = ((TextView) view.findViewById(R.id.finalMoney));
            holder.unpaidButton = ((TextView) view.findViewById(R.id.zhongchou_bujiao));
            holder.inviteButton = ((TextView) view.findViewById(R.id.zhongchou_zhaoren));
            holder.progressLayout = ((LinearLayout) view.findViewById(R.id.ll_zhongchou_bar));
            holder.progressBar = ((ProgressBar) view.findViewById(R.id.zhongchou_bar));
            holder.moreText = ((TextView) view.findViewById(R.id.zhongchou_morey));
            holder.peopleText = ((TextView) view.findViewById(R.id.zhongchou_pople));
            holder.payOthersButton = ((TextView) view.findViewById(R.id.zikaoall_daifu));
            holder.totalLayout = (LinearLayout) view.findViewById(R.id.zikao_zongshu);
            holder.titleLayout = (LinearLayout) view.findViewById(R.id.zikao_title_head);
            holder.depositLayout = (LinearLayout) view.findViewById(R.id.linearDingJinParent);
            holder.depositText = view.findViewById(R.id.tvDingJinCount);
            holder.deductionText = view.findViewById(R.id.tvDiKouCount);
            holder.tailMoneyText = view.findViewById(R.id.tvWeiKuanCount);
            holder.countdownTimeText = view.findViewById(R.id.order_dinjin_countdown_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A recycled row may still carry the pending-payment timer of the order it showed before;
        // cancelling it stops that order's countdown from overwriting this one.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // A deposit timer started for another position may still write into this row's text view.
        for (int i = 0; i < frontMoneyTimers.size(); i++) {
            OrderCountDownTimer frontTimer = frontMoneyTimers.valueAt(i);
            if (frontTimer != null && frontTimer.countdownText == holder.countdownTimeText) {
                frontTimer.cancel();
            }
        }
        // The supplement button appears only when IsTips is exactly 1.
        if (orders.get(position).IsTips == 1) {
            holder.supplementButton.setVisibility(View.VISIBLE);
        } else {
            holder.supplementButton.setVisibility(View.GONE);
        }

        holder.supplementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer tipMsgType = orders.get(position).TipMsgType;
                // TipMsgType is a nullable Integer, so null and non-positive values are ignored;
                // isFastClick also gates rapid repeat taps.
                if (tipMsgType != null && tipMsgType > 0 && listener != null && UIUtils.isFastClick()) {
                    listener.onTipAction(tipMsgType, orders.get(position).OrderNumber, position);
                }
            }
        });

        // A recycled view keeps its old visibility, so every optional widget is hidden here and
        // each status branch below shows only what it needs.
        holder.replyButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.refundButton.setVisibility(View.GONE);
        holder.countdownText.setVisibility(View.GONE);
        holder.payOthersButton.setVisibility(View.GONE);
        // The refund button depends only on IsShowRefund, whatever the order status, and uses the
        // server-supplied RefundTitle as its label.
        if (orders.get(position).IsShowRefund == 1) {
            holder.refundButton.setVisibility(View.VISIBLE);
            holder.refundButton.setText("" + orders.get(position).RefundTitle);
        }
        holder.finalMoneyText.setVisibility(View.GONE);
        holder.countdownTimeText.setVisibility(View.GONE);
        // Nothing in this adapter shows these two layouts again, which is consistent only because
        // mode never changes after construction.
        if (mode == 2) {
            holder.totalLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
        }
        // These are captured as finals so the click handlers below see the values from bind time.
        final MyOrderDataBean order = orders.get(position);
        final String allowTailPayTime = order.AllowTailMoneyPayTime;
        final boolean allowTailPay = order.IsAllowPayTailMoney;

        // The tail-payment button is styled orange when payment is allowed and grey otherwise; its
        // click handler shows a toast instead of opening payment when it is grey.
        holder.finalMoneyText.setBackgroundResource(allowTailPay ? R.drawable.zikao_dindan_orage : R.drawable.zikao_dindan_none);
        holder.finalMoneyText.setTextColor(allowTailPay ? UIUtils.getColor(R.color.orange) : Color.parseColor("#bbbbbb"));

        holder.createTimeText.setVisibility(View.VISIBLE);
        holder.depositLayout.setVisibility(View.GONE);

        // A fresh product adapter is built for each bind, using this order's products, the mode
        // and its status.
        productAdapter = new OrderProductAdapter(context, order.Products, mode, order.OrderStatus);
        productAdapter.setStatus(order.OrderType);
        holder.productList.setAdapter(productAdapter);

        //显示订单创建时间
        holder.createTimeText.setText(orders.get(position).CreateTime);

        holder.contactButton.setVisibility(View.GONE);
        //待付款
        if (orders.get(position).OrderStatus == 0) {
            // A pending order hides its creation time and shows a close countdown in its place,
            // unless the countdown has already run out.
            holder.createTimeText.setVisibility(View.GONE);
            holder.orderStatusText.setText("待付款");
            holder.payButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.countdownText.setVisibility(View.VISIBLE);
            // A null CreateTimeStamp is treated as 0, which makes the remaining time negative, so
            // the row falls back to showing the creation time.
            long timeOut = getRemainingSeconds((orders.get(position).CreateTimeStamp != null) ? orders
                    .get(position).CreateTimeStamp : 0);
            final String format = formatCountdown(timeOut);

            // formatCountdown returns null only for negative seconds, and that is the case the
            // else branch handles.
            if (format != null) {
                holder.countdownText.setText(Html.fromHtml(format));
                // Runs for timeOut seconds and ticks once a second; for example, 125 remaining
                // seconds gives 125000 ms. On expiry it reports cancel action type 0 for this
                // order.
                holder.timer = new CountDownTimer(timeOut * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String format = formatCountdown(l / 1000);
                        holder.countdownText.setText(Html.fromHtml(format));
                    }

                    @Override
                    public void onFinish() {
                        if(listener != null) {
                            listener.onOrderAction(position, orders.get(position).OrderNumber, 0);
                        }
                    }
                }.start();
                // Registered so cancelAllTimers can stop it when the screen goes away.
                countDownTimers.put(holder.countdownText.hashCode(), holder.timer);
            } else {
                holder.countdownText.setVisibility(View.GONE);
                holder.createTimeText.setVisibility(View.VISIBLE);
            }

            // When DebugLog.logLevel is 1 or 2 the pay-for-others button stays hidden; otherwise
            // it shows only if SupportOthersPay is 1.
            if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
                holder.payOthersButton.setVisibility(View.GONE);
            } else {
                if (orders.get(position).SupportOthersPay == 1) {
                    holder.payOthersButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (orders.get(position).OrderStatus == 1) {
            // ReFundStatus 0 is shown as under review, 1 as refunded, and 2 to 4 as paid.
            if (orders.get(position).ReFundStatus == 0) {
                holder.orderStatusText.setText("退款审核中");
            }
            if (orders.get(position).ReFundStatus == 1) {
                holder.orderStatusText.setText("退款成功");
            }
            if (orders.get(position).ReFundStatus == 2 || orders.get(position).ReFundStatus == 3 || orders.get(position).ReFundStatus == 4) {
                holder.orderStatusText.setText("已付款");
            }
        } else if (orders.get(position).OrderStatus == 2) {
            holder.orderStatusText.setText("已取消");
            holder.replyButton.setVisibility(View.GONE);

        } else if (orders.get(position).OrderStatus == 3 || orders.get(position).OrderStatus == 4) {
            // Statuses 3 and 4 show a tail or deposit payment button, and the server's CancelTime
            // string is shown as is in place of a live countdown.
            holder.finalMoneyText.setVisibility(View.VISIBLE);
            holder.finalMoneyText.setText("支付尾款");
            holder.orderStatusText.setText("待付款");
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.countdownText.setVisibility(View.VISIBLE);
            holder.countdownText.setText(orders.get(position).CancelTime);
            if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
                holder.payOthersButton.setVisibility(View.GONE);
            } else {
                if (orders.get(position).SupportOthersPay == 1) {
                    holder.payOthersButton.setVisibility(View.VISIBLE);
                }
            }
            // OrderType 4 shows the deposit, deduction and tail amounts; any other type clears the
            // product hint and hides the breakdown.
            if (orders.get(position).OrderType == 4) {
                productAdapter.setHintText(orders.get(position).OrderTypeString);
                holder.depositLayout.setVisibility(View.VISIBLE);
                String dingJin = "定金:¥" + order.FrontMoney;
                String dikou = "抵扣:¥" + order.FrontMoneyExpand;
                String weikuan = "¥" + order.TailMoney;
                holder.depositText.setText(dingJin);
                holder.deductionText.setText(dikou);
                holder.tailMoneyText.setText(weikuan);
            } else {
                productAdapter.setHintText((String) null);
                holder.depositLayout.setVisibility(View.GONE);
            }
            // Only status 4 with type 4 relabels the button for deposit payment and may start a
            // deposit countdown.
            if (orders.get(position).OrderStatus == 4 && orders.get(position).OrderType == 4) {
                holder.finalMoneyText.setText("支付定金");
                try {
                    // Any earlier timer for this position is cancelled before a new one replaces
                    // it in the map.
                    OrderCountDownTimer oldCountdownTimer  = frontMoneyTimers.get(position);
                    if (oldCountdownTimer  != null) {
                        oldCountdownTimer .cancel();
                    }
                    OrderCountDownTimer myCountDownTimer  = null;
                    DebugLog.logInfo("订单倒计时位置myCountDownTimer：："+ timeOffset );
                    DebugLog.logInfo("订单倒计时位置FrontMoneyCountdown：："+ orders.get(position).FrontMoneyCountdown );
                    // Example: FrontMoneyCountdown 90000 with a timeOffset of 30 leaves 60000 ms,
                    // so a one-minute timer starts; a result of zero or less starts nothing.
                    if ((orders.get(position).FrontMoneyCountdown - timeOffset * 1000) > 0) {
                        if (mode == 1) {
                            holder.countdownTimeText.setVisibility(View.VISIBLE);
                            myCountDownTimer  = new OrderCountDownTimer((orders.get(position).FrontMoneyCountdown - timeOffset * 1000), 1000, holder.countdownTimeText);
                            myCountDownTimer.start();
                            frontMoneyTimers.put(position, myCountDownTimer );
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // Summary line with product count, total price and the shipping fee included in it.
        holder.infoText.setText("共" + order.ProductsCount + "个商品，合计¥" + order.ProductsPrice + "（含¥" + order.SysExpressPrice + "运费）");
        // The product adapter forwards its own events to the same listener.
        productAdapter.setListener(listener);

        holder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                // The service URL comes from stored preferences under CCUrl, with an empty string
                // when it is missing.
                String ccUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", ccUrl);
                context.startActivity(intent);
            }
        });

        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The reply action is reported as type 1, while cancelling uses type 0.
                    listener.onOrderAction(position, orders.get(position).OrderNumber, 1);
                }
            }
        });

        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String refundLink = orders.get(position).RefundLink;
                // Empty or null refund links are ignored; the result of AppUtils.appendUrl is
                // appended to the link before the web view opens.
                if (!TextUtils.isEmpty(refundLink)) {
                    if (UIUtils.isFastClick()) {
                        refundLink += AppUtils.appendUrl(refundLink);
                        Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                        intent.putExtra("url", refundLink);
                        intent.putExtra("title", "申请退款");
                        context.startActivity(intent);
                    }
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.logInfo("取消订单");
                if (listener != null) {
                    if (UIUtils.isFastClick()) {
                        // The order number and position are stored in fields so the dialog's
                        // confirm callback can report this row.
                        cancelOrderNumber = orders.get(position).OrderNumber;
                        cancelPosition = position;
                        cancelDialog.show();
                    }
                }
            }
        });

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order details screen, then tells the listener through onPageAction(1).
                Intent intent = new Intent(context, MyDindanDetailsRcyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OrderNumber", orders.get(position).OrderNumber);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onPageAction(1);
                }
            }
        });

        holder.finalMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the value captured at bind time; when payment is not yet allowed, the
                // opening time is shown in a toast, and only if one was supplied.
                if (allowTailPay) {
                    Intent intent = new Intent(context, MyDindanDetailsRcyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OrderNumber", orders.get(position).OrderNumber);
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onPageAction(1);
                    }
                } else {
                    if (!TextUtils.isEmpty(allowTailPayTime)) {
                        AppUtils.showToast(allowTailPayTime + "才可进行支付");
                    }
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps open details only in mode 1; in other modes the tap does nothing.
                if (mode == 1) {
                    Intent intent = new Intent(context, MyDindanDetailsRcyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OrderNumber", orders.get(position).OrderNumber);
                    context.startActivity(intent);
                }
            }
        });

        holder.unpaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                intent.putExtra("OrderNumber", orders.get(position).OrderNumber);
                intent.putExtra("money", orders.get(position).ProductsPrice + "");
                // IsNeedCompleteInfo maps to address type 1, and 2 otherwise; the price is passed
                // as a string.
                intent.putExtra("orderAddressType", orders.get(position).IsNeedCompleteInfo ? 1 : 2);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onPageAction(1);
                }
            }
        });

        holder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.logInfo("找人众筹OrderNumber" + orders.get(position).ProjectId);
                // The shared link carries the current subject ID and sign as query parameters, and
                // the project id travels separately in the map.
                String url = ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign();

                ShareFriendBean shareBean = new ShareFriendBean(context, "给你分享个不错的应用",
                        "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", url, null, AppConstants.statusTwentySix, orders.get(position).ProjectId);

                Map<String, String> map = new HashMap<>();
                map.put("project_Id", orders.get(position).ProjectId);
                ShareUtils.share(shareBean, map);
            }
        });

        holder.payOthersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a crowdfund request with type "2" and three empty arguments; the outcome
                // arrives asynchronously in showLaunchResult.
                presenter.launchCrowdfund(orders.get(position).OrderNumber, "2", "", "", "");
            }
        });
        return view;
    }

    @Override
    public void showLaunchResult(ZhongChouZHifuFaQiBean msg) {
        if (msg.ResultCode == 0) {
            DebugLog.logInfo("找人代付OrderNumber" + msg.Data.ProjectId);
            ShareFriendBean shareBean = new ShareFriendBean(context, "给你分享个不错的应用",
                    "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(), null,
                    AppConstants.statusTwentySeven, msg.Data.ProjectId);

            Map<String, String> map = new HashMap<>();
            map.put("project_Id", msg.Data.ProjectId);
            ShareUtils.share(shareBean, map);
        } else {
            toastHelper.showMessage("" + msg.Message);
        }
    }

    @Override
    public void showCrowdfundInfo(ZhongChouZHifuBean msg) {

    }

    @Override
    public void finishThisActivity(int type) {

    }

    @Override
    public void showLoading() {
        // The presenter drives this dialog around its requests.
        UIUtils.showProgressDialog(loadingDialog);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String msg) {
        toastHelper.showMessage(msg);
    }

    /**
     * cSTime is the creation time in epoch seconds. Example: a stored limit of 30 minutes with an
     * order created 100 s ago gives 1800 - 100 = 1700. With the default limit of 0, any past order
     * comes out negative.
     */
    private long getRemainingSeconds(long cSTime) {
        long localTime = System.currentTimeMillis() / 1000;
        int defaultDelayMinute = ((int)SpUtils.getValue(AppConstants.orderCountDownMinuteKey, 0));
        long surplusTime = defaultDelayMinute * 60 - (localTime - cSTime);
        return surplusTime;
    }

    /**
     * Returns null for negative input. Otherwise it builds header + red time + tail as HTML for
     * Html.fromHtml, using the stored template when it has at least three parts separated by "|",
     * and the built-in defaults for each part otherwise.
     */
    private String formatCountdown(long remainSeconds) {
        if (remainSeconds < 0) {
            return null;
        }
        String formatString = (String) SpUtils.getValue(AppConstants.orderCountDownFormatKey, "");
        // The pipe is escaped because split takes a regular expression.
        String[] format = formatString.split("\\|");
        String header = null;
        String murmur = null;
        String tail = null;
        if (format.length > 2) {
            header = format[0];// 您的订单将于
            murmur = format[1];// $1时$2分$3秒
            tail = format[2];// 后关闭
        }
        // Example: 3725 s gives 1 hour, 125 % 60 = 5 seconds and 125 / 60 = 2 minutes, rendered as
        // 01, 02 and 05.
        long hours = remainSeconds / 60 / 60;
        long minutes = (remainSeconds % (60 * 60)) / 60;
        long seconds = (remainSeconds % (60 * 60)) % 60;

        String hStr = "" + hours;
        String mStr = "" + minutes;
        String sStr = "" + seconds;

        if (murmur == null) {
            murmur = "$1时$2分$3秒";
        }

        StringBuffer buffer = new StringBuffer();
        if (header == null) {
            header = "您的订单将于";
        }
        buffer.append(header);

        // $1, $2 and $3 in the middle part are replaced with hours, minutes and seconds; a single
        // digit gets a leading 0.
        String deadline1 = murmur.replace("$1", "" + ((hStr.length() != 2) ? ("0" + hStr) : hStr))
                .replace("$2",  "" + ((mStr.length() != 2) ? ("0" + mStr) : mStr))
                .replace("$3",  "" + ((sStr.length() != 2) ? ("0" + sStr) : sStr));
        // The time is wrapped in a red font tag, which Html.fromHtml turns into coloured text.
        deadline1 = "<font color='#E51600'>" + deadline1 + "</font>";
        buffer.append(deadline1);

        if (tail == null) {
            tail = "后关闭";
        }
        buffer.append(tail);
        return buffer.toString();
    }

    /**
     * Stops only the pending-payment timers; entries stay in the array, and deposit timers are
     * stopped separately by clearFrontMoneyTimers.
     */
    public void cancelAllTimers() {
        if (countDownTimers != null) {
            for (int i=0; i<countDownTimers.size(); i++) {
                // Looking up the key at index i returns the same timer as valueAt(i).
                CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Deposit timers keyed by list position; getView also scans them by target view so they can be
     * cancelled when a row is recycled.
     */
    private SparseArray<OrderCountDownTimer> frontMoneyTimers;
    /**
     * A countdown that writes "deposit countdown" plus the remaining time into one TextView;
     * getView compares that view against a row's holder to decide whether to cancel it.
     */
    class OrderCountDownTimer extends CountDownTimer {
        private TextView countdownText;
        private long interval;

        public OrderCountDownTimer(long MillisInFuture, long countDownInterval, TextView tv) {
            super(MillisInFuture, countDownInterval);
            this.countdownText = tv;
            this.interval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.logInfo("订单倒计时：：" + interval + "::millisUntilFinished::" + millisUntilFinished);
            // UIUtils.format receives the remaining milliseconds.
            String countdown = "定金倒计时 " + UIUtils.format(millisUntilFinished);
            countdownText.setText(countdown);
        }

        @Override
        public void onFinish() {
            // When time runs out, the label stays with no time after it.
            countdownText.setText("定金倒计时");
        }

        /**
         * Retargets output to a different view without restarting the countdown.
         */
        public void setTextView(TextView tv) {
            this.countdownText = tv;
        }
    }

    /**
     * Caches a row's child views, together with the pending-payment timer that currently writes
     * into that row.
     */
    class ViewHolder {
        private ListViewOnMeasure productList;
        private TextView supplementButton;
        private TextView createTimeText;
        private TextView orderStatusText;
        private TextView infoText;
        private TextView payButton;
        private TextView deleteButton;
        private TextView contactButton;
        private LinearLayout itemLayout;
        private TextView replyButton;
        private TextView countdownText;
        private TextView refundButton;
        private TextView finalMoneyText;
        private TextView unpaidButton;
        private TextView inviteButton;
        private LinearLayout progressLayout;
        private ProgressBar progressBar;
        private TextView moreText;
        private TextView peopleText;
        private TextView payOthersButton;
        private LinearLayout totalLayout;
        private LinearLayout titleLayout;
        private LinearLayout depositLayout;
        private TextView depositText;
        private TextView deductionText;
        private TextView tailMoneyText;
        private TextView countdownTimeText;
        /**
         * Cancelled at the start of each bind so only one pending-payment timer drives a given
         * row.
         */
        private CountDownTimer timer;
    }
    /**
     * onOrderAction type 0 comes from the cancel dialog and from countdown expiry, and type 1 from
     * the reply button; onPageAction(1) follows each launch of a payment or details screen.
     */
    public interface OrderActionListener {
        void onPageAction(int type);

        void onTipAction(int tipMsgType, String orderNumber, int position);

        void onOrderAction(int position, String orderNumber, int type);

    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }


    /**
     * Cancels every deposit timer, nulls its slot, then empties the array; it does nothing while
     * the array is still null.
     */
    public void clearFrontMoneyTimers() {
        if (frontMoneyTimers != null) {
            for(int j=0; j<frontMoneyTimers.size(); j++) {
                OrderCountDownTimer timer = frontMoneyTimers.get(frontMoneyTimers.keyAt(j));
                if (timer != null) {
                    timer.cancel();
                }
                frontMoneyTimers.setValueAt(j, null);
            }
            frontMoneyTimers.clear();
        }
    }
}
