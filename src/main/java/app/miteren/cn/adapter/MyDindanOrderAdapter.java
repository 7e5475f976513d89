/*
 * Drives an order-list RecyclerView in which each order is spread across a head row, product rows
 * and a tail row, all read from a position-keyed map with a parallel list of row-type codes. Head
 * and tail rows pick their status text and action buttons from the order's type, order status,
 * refund status and funding status. They rebuild their click listeners on every bind, so each
 * holder acts on the order it currently shows. Product rows are bound by DindanAaapterReyUtil. A
 * cancel request's JSON reply comes back on cancelHandler, which tells the caller's handler on
 * success. The zikaoall_daifu button goes through the presenter, whose result arrives in
 * showLaunchResult and opens a share.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.presenter.CrowdfundPresenter;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.DindanAaapterReyUtil;

import butterknife.ButterKnife;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyDindanOrderAdapter extends RecyclerView.Adapter implements ZhongChouPayContract.ZhongChouPayView {

    /**
     * Row kinds. The view-type ints handed to RecyclerView are these ordinals: getItemViewType
     * produces them from the codes 1, 2 and 3 in viewTypes, and onCreateViewHolder matches them.
     */
    enum ViewType {
        head, shop, tail
    }

    private Activity activity;
    private CustomToast toaster;
    private LoadingDialog loadingHelper;
    private CrowdfundPresenter presenter;
    /**
     * Rows keyed by adapter position. Head and tail entries hold a MyOrderDataBean and product
     * entries a MyOrderDataBean.Products. The bind methods cast by row kind, and a mismatch ends
     * in the caught exception.
     */
    private TreeMap dataMap;
    /**
     * One code per position, parallel to dataMap: 1 head, 2 product, 3 tail.
     */
    private List<Integer> viewTypes;
    int sourceType;
    private int type;
    private OrderProductAdapter helper;
    private AskDialog cancelDialog;
    private int orderState;
    /**
     * The cancel button's click sets this, and the dialog's left button reads it later, so it must
     * be set before the dialog is shown.
     */
    private String orderNumber;
    /**
     * The caller's handler, which receives message code 0x02 after a successful cancel.
     */
    Handler handler;
    private static final int MSG_CANCEL_ORDER = 0x01;
    /**
     * Created without a Looper, so it is tied to the thread that constructs the adapter.
     * cancelOrder hands this handler to its HTTP task for the reply.
     */
    Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_CANCEL_ORDER) {
                // The loading dialog is dismissed before parsing, so it closes even when the reply
                // cannot be parsed. A parse failure is caught below, and nothing else is shown.
                loadingHelper.dismissSafely();

                String jsonString = (String) msg.obj;
                DebugLog.logInfo("取消订单：" + jsonString);

                try {
                    ClassCodeBean bean = new Gson().fromJson(jsonString, ClassCodeBean.class);

                    // State 1 is success: the user sees a toast and the outer handler gets 0x02.
                    // Any other state shows the server's Message text instead.
                    if (bean.State == 1) {
                        DebugLog.logInfo("取消陈功飞");
                        toaster.showMessage("取消订单成功");
                        Message message = Message.obtain();
                        message.what = 0x02;
                        handler.sendMessage(message);
                    } else {
                        toaster.showMessage(bean.Message);
                        DebugLog.logInfo(bean.Message);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    public MyDindanOrderAdapter(Activity activity, Handler handler, int sourceType, int type) {
        this.sourceType = sourceType;
        this.activity = activity;
        this.handler = handler;
        toaster = new CustomToast(activity);
        loadingHelper = new LoadingDialog(activity);
        presenter = new CrowdfundPresenter();
        // Attaching this adapter as the view lets the presenter call back into showLoading,
        // hideLoading, showToast and showLaunchResult.
        presenter.attachView(this);
        dataMap = new TreeMap();
        viewTypes = new ArrayList<>();
        this.type = type;

        cancelDialog = new AskDialog(activity);
        // The left button cancels the order stored in orderNumber with flag 0, so no Flag
        // parameter is sent. The right button only closes the dialog.
        cancelDialog.setButtons("取消订单", "再看看", "确认取消订单吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                cancelOrder(orderNumber, 0);
                cancelDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cancelDialog.dismiss();
            }
        });


    }

    public void setData(TreeMap data, List<Integer> viewTypes, int sourceType) {

        // The old count is captured before clearing so the removal notice covers every previous
        // row; the new rows are then announced as one insert. Example: 7 old rows and 4 new ones
        // give remove(0, 7) then insert(0, 4).
        int lastPosition = dataMap.size();
        dataMap.clear();
        this.viewTypes.clear();

        this.notifyItemRangeRemoved(0, lastPosition);// 移除数据
        dataMap.putAll(data);
        this.viewTypes.addAll(viewTypes);
        this.sourceType = sourceType;
        this.notifyItemRangeInserted(0, dataMap.size());// 插入数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == ViewType.head.ordinal()) {
            return new HeadInfo(UIUtils.inflate(R.layout.item_zikaodindan_head));
        } else if (viewType == ViewType.shop.ordinal()) {
            return new DindanAaapterReyUtil.ViewHalder(UIUtils.inflate(R.layout.item_mydindan_currency));
        } else if (viewType == ViewType.tail.ordinal()) {
            return new TailInfo(UIUtils.inflate(R.layout.item_zikaodindan_tail));
        }
        // Not reached for this adapter's own types, since getItemViewType only returns the three
        // ordinals above.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeadInfo) {
            bindHeadInfo((HeadInfo) holder, position);
        } else if (holder instanceof DindanAaapterReyUtil.ViewHalder) {
            // Any failure binding a product row, such as the entry at this position not being a
            // Products, is caught and the row is left as it is.
            try {
                DebugLog.logInfo("哈哈哈" + position);
                DindanAaapterReyUtil.ViewHalder viewHalder = (DindanAaapterReyUtil.ViewHalder) holder;
                MyOrderDataBean.Products child = (MyOrderDataBean.Products) dataMap.get(position);
                DindanAaapterReyUtil.bind(activity, child, viewHalder, type, orderState, position);
            } catch (Exception e) {
            }
        } else if (holder instanceof TailInfo) {
            bindTailInfo((TailInfo) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List payloads) {

        // An empty payload list means a full rebind. Otherwise the first payload is taken as a
        // complete replacement map for dataMap and swapped in before this one holder is rebound;
        // viewTypes stays unchanged.
        if (payloads.isEmpty()) {
            DebugLog.logInfo("全局更新。。。。。");
            onBindViewHolder(holder, position);
        } else {
            try {
                DebugLog.logInfo("单独更新。。。。。");
                dataMap.clear();
                dataMap.putAll(((Map) payloads.get(0)));

                if (holder instanceof HeadInfo) {
                    bindHeadInfo((HeadInfo) holder, position);
                } else if (holder instanceof DindanAaapterReyUtil.ViewHalder) {
                    DindanAaapterReyUtil.ViewHalder viewHalder = (DindanAaapterReyUtil.ViewHalder) holder;
                    MyOrderDataBean.Products child = (MyOrderDataBean.Products) dataMap.get(position);
                    DindanAaapterReyUtil.bind(activity, child, viewHalder, type, orderState, position);
                } else if (holder instanceof TailInfo) {
                    bindTailInfo((TailInfo) holder, position);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {

        // Returns zero when the map is null or empty, else its size. A non-empty viewTypes shorter
        // than this count makes getItemViewType throw on get.
        return dataMap != null && dataMap.size() > 0 ? dataMap.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // A null or empty list makes every row a head row, and so does any code other than 1, 2 or
        // 3. For example, codes [1, 2, 2, 3] give head, product, product, tail.
        if (viewTypes != null && viewTypes.size() > 0) {
            if (viewTypes.get(position) == 1) {
                return ViewType.head.ordinal();
            } else if (viewTypes.get(position) == 2) {
                return ViewType.shop.ordinal();
            } else if (viewTypes.get(position) == 3) {
                return ViewType.tail.ordinal();
            }
        }
        return ViewType.head.ordinal();
    }

    public void bindHeadInfo(HeadInfo headInfo, int position) {

        try {
            final MyOrderDataBean myOrderdataBean = (MyOrderDataBean) dataMap.get(position);

            // OrderType 2 takes its label from FundStatus: 1 shows 众筹中 with CancelTime displayed,
            // 2 shows 已完成, and 3 shows 已终止. Any other type uses OrderStatus and, for status 1,
            // ReFundStatus.
            if (myOrderdataBean.OrderType == 2) {

                // Hidden first on every bind because holders are recycled; only the branches that
                // need it show it again.
                headInfo.zikaoall_jishi.setVisibility(View.GONE);
                headInfo.aoall_zikCreateTime.setText(myOrderdataBean.CreateTime);

                if (myOrderdataBean.FundStatus == 1) {
                    headInfo.zikaoall_order.setText("众筹中");
                    headInfo.zikaoall_jishi.setVisibility(View.VISIBLE);
                    headInfo.zikaoall_jishi.setText(myOrderdataBean.CancelTime);

                } else if (myOrderdataBean.FundStatus == 2) {
                    headInfo.zikaoall_order.setText("已完成");
                } else if (myOrderdataBean.FundStatus == 3) {
                    headInfo.zikaoall_order.setText("已终止");
                }
            } else {

                headInfo.aoall_zikCreateTime.setText(myOrderdataBean.CreateTime);
                headInfo.zikaoall_jishi.setVisibility(View.GONE);

                if (myOrderdataBean.OrderStatus == 0) {
                    headInfo.zikaoall_order.setText("待付款");
                    headInfo.zikaoall_jishi.setVisibility(View.VISIBLE);
                    headInfo.zikaoall_jishi.setText(myOrderdataBean.CancelTime);

                } else if (myOrderdataBean.OrderStatus == 1) {

                    // For OrderStatus 1, refund status picks the label: 0 under review, 1
                    // refunded, 2 to 4 plain paid. Example: ReFundStatus 3 shows 已付款.
                    if (myOrderdataBean.ReFundStatus == 0) {
                        headInfo.zikaoall_order.setText("退款审核中");
                    }
                    if (myOrderdataBean.ReFundStatus == 1) {
                        headInfo.zikaoall_order.setText("退款成功");
                    }
                    if (myOrderdataBean.ReFundStatus == 2 || myOrderdataBean.ReFundStatus == 3 || myOrderdataBean.ReFundStatus == 4) {
                        headInfo.zikaoall_order.setText("已付款");
                    }
                } else if (myOrderdataBean.OrderStatus == 2) {
                    headInfo.zikaoall_order.setText("已取消");
                }
            }
            // The listener is replaced on each bind, so a click opens the details of the order
            // this holder now shows, passing its OrderNumber.
            headInfo.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logInfo("详情页" + sourceType);
                    Intent intent = new Intent(activity, MyDindanDetailsRcyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OrderNumber", myOrderdataBean.OrderNumber);
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    public void bindTailInfo(TailInfo tailInfo, int position) {

        try {
            final MyOrderDataBean myOrderdataBean = (MyOrderDataBean) dataMap.get(position);
            // Every button that some branch shows is hidden first, so a recycled tail row never
            // keeps buttons from the order it showed before.
            tailInfo.zikaoall_huifu.setVisibility(View.GONE);
            tailInfo.zikaoall_tuikuan.setVisibility(View.GONE);

            if (myOrderdataBean.OrderType == 2) {

                tailInfo.zikaoall_gofukuan.setVisibility(View.GONE);
                tailInfo.zikaoall_orderdeldct.setVisibility(View.GONE);
                tailInfo.zikaoall_huifu.setVisibility(View.GONE);
                tailInfo.zikaoall_lianxi.setVisibility(View.GONE);
                tailInfo.zikaoall_daifu.setVisibility(View.GONE);
                tailInfo.ll_zhongchou_bar.setVisibility(View.VISIBLE);

                // Progress is cast to int because setProgress takes an int. The funded amount is
                // wrapped in a font tag and rendered through Html.fromHtml, so only the number is
                // coloured.
                tailInfo.zhongchou_bar.setProgress((int) myOrderdataBean.Progress);
                tailInfo.zhongchou_morey.setText(Html.fromHtml("已筹到<font color=#FF6700>" + myOrderdataBean.Funded + "</font>元"));
                tailInfo.zhongchou_pople.setText("共" + myOrderdataBean.SupportCount + "人支持");

                tailInfo.zhongchou_bujiao.setVisibility(View.GONE);
                tailInfo.zhongchou_zhaoren.setVisibility(View.GONE);

                // FundStatus 1 shows both zhongchou_bujiao and zhongchou_zhaoren, 3 shows only
                // zhongchou_bujiao, and 2 or any other value shows neither.
                if (myOrderdataBean.FundStatus == 1) {
                    tailInfo.zhongchou_bujiao.setVisibility(View.VISIBLE);
                    tailInfo.zhongchou_zhaoren.setVisibility(View.VISIBLE);
                } else if (myOrderdataBean.FundStatus == 2) {
                } else if (myOrderdataBean.FundStatus == 3) {
                    tailInfo.zhongchou_bujiao.setVisibility(View.VISIBLE);
                }

                tailInfo.zikao_allinfor.setText("共" + myOrderdataBean.ProductsCount + "个商品，合计¥" + myOrderdataBean.ProductsPrice + "（含¥" + myOrderdataBean.SysExpressPrice + "运费）");
            } else {
                tailInfo.zikaoall_lianxi.setVisibility(View.GONE);
                tailInfo.zikaoall_daifu.setVisibility(View.GONE);
                tailInfo.zikaoall_gofukuan.setVisibility(View.GONE);
                tailInfo.zikaoall_orderdeldct.setVisibility(View.GONE);
                tailInfo.ll_zhongchou_bar.setVisibility(View.GONE);
                tailInfo.zhongchou_bujiao.setVisibility(View.GONE);
                tailInfo.zhongchou_zhaoren.setVisibility(View.GONE);

                // Status 0 offers pay and cancel. Status 1 offers the refund button, titled with
                // RefundTitle, only when IsShowRefund is 1. Status 2 offers zikaoall_huifu.
                if (myOrderdataBean.OrderStatus == 0) {
                    tailInfo.zikaoall_gofukuan.setVisibility(View.VISIBLE);
                    tailInfo.zikaoall_orderdeldct.setVisibility(View.VISIBLE);

                    // When DebugLog.logLevel is 1 or 2, zikaoall_daifu stays hidden whatever the
                    // order says; otherwise it appears only if SupportOthersPay is 1.
                    if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
                        tailInfo.zikaoall_daifu.setVisibility(View.GONE);
                    } else {
                        if (myOrderdataBean.SupportOthersPay == 1) {
                            tailInfo.zikaoall_daifu.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (myOrderdataBean.OrderStatus == 1) {

                    if (myOrderdataBean.IsShowRefund == 1) {
                        tailInfo.zikaoall_tuikuan.setVisibility(View.VISIBLE);
                        tailInfo.zikaoall_tuikuan.setText(myOrderdataBean.RefundTitle + "");
                    }
                } else if (myOrderdataBean.OrderStatus == 2) {
                    tailInfo.zikaoall_huifu.setVisibility(View.VISIBLE);
                }
                // Same totals line as the OrderType 2 branch, built by plain string concatenation
                // so each value appears in its default string form.
                tailInfo.zikao_allinfor.setText("共" + myOrderdataBean.ProductsCount + "个商品，合计¥" + myOrderdataBean.ProductsPrice + "（含¥" + myOrderdataBean.SysExpressPrice + "运费）");
            }

            // Listeners are attached even to hidden buttons and rebuilt on every bind, so each one
            // captures the bean for the order now shown.
            tailInfo.zikaoall_lianxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent chatIntent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    // The chat page address is read from preferences under CCUrl, falling back to
                    // an empty string when none is stored.
                    String url = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                    chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chatIntent.putExtra("title", "联系客服");
                    chatIntent.putExtra("url", url);
                    activity.startActivity(chatIntent);
                }
            });
            tailInfo.zikaoall_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same cancel request as the dialog, but with flag 1, which adds
                    // Flag=1, and without any confirmation dialog.
                    cancelOrder(myOrderdataBean.OrderNumber, 1);
                }
            });
            tailInfo.zikaoall_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String refundLink = myOrderdataBean.RefundLink;
                    // Nothing happens for an empty link or when UIUtils.isFastClick() returns
                    // false. Otherwise the result of AppUtils.appendUrl for the link is appended
                    // to the link itself before the web page opens.
                    if (!TextUtils.isEmpty(refundLink)) {
                        if (UIUtils.isFastClick()) {
                            refundLink += AppUtils.appendUrl(refundLink);
                            Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                            intent.putExtra("url", refundLink);
                            intent.putExtra("title", "申请退款");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            tailInfo.zikaoall_orderdeldct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.logInfo("取消订单");
                    if (UIUtils.isFastClick()) {
                        // Stores the order for the dialog's confirm button, which runs later and
                        // reads this field rather than the bean.
                        orderNumber = myOrderdataBean.OrderNumber;
                        cancelDialog.show();
                    }
                }
            });
            tailInfo.zikaoall_gofukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logInfo("去付款" + sourceType);
                    Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                    intent.putExtra("OrderNumber", myOrderdataBean.OrderNumber);
                    intent.putExtra("money", "" + myOrderdataBean.ProductsPrice);
                    activity.startActivity(intent);
                }
            });
            tailInfo.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logInfo("详情页" + sourceType);
                    Intent intent = new Intent(activity, MyDindanDetailsRcyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OrderNumber", myOrderdataBean.OrderNumber);
                    activity.startActivity(intent);
                }
            });
            tailInfo.zhongchou_bujiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logInfo("补余款" + sourceType);
                    Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                    intent.putExtra("OrderNumber", myOrderdataBean.OrderNumber);
                    intent.putExtra("money", "" + myOrderdataBean.ProductsPrice);
                    activity.startActivity(intent);
                }
            });
            tailInfo.zhongchou_zhaoren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logInfo("找人众筹OrderNumber" + myOrderdataBean.ProjectId);

                    // Shares this row's ProjectId with statusTwentySix. The zikaoall_daifu path
                    // instead uses statusTwentySeven with the ProjectId returned by the server.
                    ShareFriendBean shareFriendBean = new ShareFriendBean(activity, "给你分享个不错的应用", "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(), null, AppConstants.statusTwentySix, myOrderdataBean.ProjectId);
                    Map<String, String> taskLanchParams = new HashMap<>();
                    taskLanchParams.put("project_Id", myOrderdataBean.ProjectId);
                    ShareUtils.share(shareFriendBean, taskLanchParams);
                }
            });
            tailInfo.zikaoall_daifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is shared here. The presenter starts the request with "2" as its
                    // second argument, and the outcome arrives in showLaunchResult.
                    presenter.launchCrowdfund(myOrderdataBean.OrderNumber, "2", "", "", "");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {
        UIUtils.showProgressDialog(loadingHelper);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingHelper);
    }

    @Override
    public void showToast(String msg) {
        toaster.showMessage(msg);
    }

    @Override
    public void finishThisActivity(int code) {

    }

    @Override
    public void showCrowdfundInfo(ZhongChouZHifuBean zhongChouZHifuBean) {
    }

    @Override
    public void showLaunchResult(ZhongChouZHifuFaQiBean zhongChouZHifuFaQiBean) {

        // ResultCode 0 shares using the ProjectId from the response's Data. Any other code shows
        // the server's Message, and appending "" turns a null message into the text null.
        if (zhongChouZHifuFaQiBean.ResultCode == 0) {
            DebugLog.logInfo("找人代付OrderNumber" + zhongChouZHifuFaQiBean.Data.ProjectId);

            ShareFriendBean shareFriendBean = new ShareFriendBean(activity, "给你分享个不错的应用", "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(), null, AppConstants.statusTwentySeven, zhongChouZHifuFaQiBean.Data.ProjectId);
            Map<String, String> taskLanchParams = new HashMap<>();
            taskLanchParams.put("project_Id", zhongChouZHifuFaQiBean.Data.ProjectId);
            ShareUtils.share(shareFriendBean, taskLanchParams);
        } else {
            toaster.showMessage(zhongChouZHifuFaQiBean.Message + "");
        }
    }

    /**
     * Holder for a head row. ButterKnife.bind fills these package-private fields through the
     * generated binding, so they must keep their names and must not be made private.
     */
    public class HeadInfo extends RecyclerView.ViewHolder {

        TextView aoall_zikCreateTime;
        TextView zikaoall_order;
        TextView zikaoall_jishi;
        RelativeLayout zikao_title_time;
        LinearLayout ll_zikaoall;

        public HeadInfo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a tail row, filled the same way through its generated binding, so these field
     * names must match it.
     */
    public class TailInfo extends RecyclerView.ViewHolder {

        TextView zikao_allinfor;// 合计
        ProgressBar zhongchou_bar;
        TextView zhongchou_morey;
        TextView zhongchou_pople;
        LinearLayout ll_zhongchou_bar;
        TextView zikaoall_gofukuan;
        TextView zikaoall_orderdeldct;
        TextView zikaoall_huifu;
        TextView zikaoall_lianxi;
        TextView zikaoall_tuikuan;// 退款
        TextView zikaoall_daifu;
        TextView zhongchou_bujiao;
        TextView zhongchou_zhaoren;
        LinearLayout zikao_zongshu;
        LinearLayout ll_zikaoall;

        public TailInfo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the loading dialog, then posts t=cannel with the stored username and the order number
     * to order.ashx; flag 1 adds Flag=1. The reply is handled by cancelHandler, which dismisses
     * the dialog.
     */
    private void cancelOrder(String orderNum, int flag) {
        loadingHelper.showWithMessageRes(R.string.msg_load_ing);

        String url = ApiUrls.API_APP_BASE + "order.ashx";
        RequestParams params = new RequestParams();
        params.put("t", "cannel");
        if (flag == 1) {
            params.put("Flag", "1");
        }
        params.put("username", (String) SpUtils.get(UIUtils.getContext(), "username", ""));
        params.put("ordernum", orderNum);

        new HttpTask(activity, cancelHandler, url, 1).request(params.build());
    }
}
