/*
 * Builds a bottom-anchored payment sheet for one order. setOrder copies the order and its discount
 * rows and derives the pay mode, the button label and whether the pay-way list shows; setPayStyles
 * fills the selectable pay methods and picks the first as the default. When the views are created,
 * stored flags decide which sections show; when the dialog is created, each amount is written into
 * its row and the pay button is wired. The selection lives in payUrl and payType, which
 * setPayStyles, the pay-way adapter callback and reset() update and a pay click hands to
 * PayListener.onPay. setOrder must run before the dialog is built, since onDialogCreated reads
 * order with no null check.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.adapter.DiscountAdapter;
import app.miteren.cn.adapter.PayWayAdapter;
import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.DiscountDetail;
import app.miteren.cn.bean.PayStyleBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialog extends BaseDialogHelper {

    private LinearLayout orderInfoLayout;
    private ImageView closeImg;
    private TextView orderMoneyText;
    private RelativeLayout fretLayout;
    private TextView fretMoneyText;
    private TextView discountsText;
    private RelativeLayout discountsControlLayout;
    private RelativeLayout discountsLayout;
    private RecyclerView discountsRecyclerView;
    private TextView pointHintText;
    private TextView pointText;
    private RelativeLayout coinLayout;
    private TextView surplusCoinText;
    private TextView coinText;
    private TextView totalPriceText;
    private TextView payBtn;
    private DiscountAdapter discountAdapter;
    private PayWayAdapter payStyleAdapter;
    private CreateNewOrderBean order;
    /**
     * Own copy of the order's discount rows. setOrder refills it and onDialogCreated gives it to
     * the discount adapter; the toggle click reads it to decide whether expanding is possible.
     */
    private List<DiscountDetail> discountDetails = new ArrayList<>();
    /**
     * Whether the discount detail list is shown. setOrder turns it on when the order has detail
     * rows, and a click on the discount amount flips it.
     */
    private boolean discountsExpanded = false;

    /**
     * Mode set by the caller: 0 pays with the coin balance, 1 to 3 each show a fixed channel
     * label, and 4 is normal payment. Mode 4 is the only one that shows the pay-way list and needs
     * a payUrl before paying.
     */
    private int payMode;
    private boolean payWayVisible = true;
    private boolean titleVisible = true;
    private TextView payWayTitle;
    private RecyclerView payWayRecyclerView;
    private List<PayStyleBean> payStyles = new ArrayList<>();
    private String payButtonText;
    private View backView;
    private RelativeLayout titleLayout;
    private Dialog shownDialog;

    private PayListener payListener;
    /**
     * Internal payment type passed to onPay: 1 by default and for source type 0 or any unknown
     * type, 2 for 30, 3 for 31, and 4 for 37.
     */
    private int payType = 1;
    /**
     * URL of the chosen pay method, or of its chosen installment option. An empty value blocks
     * payment in mode 4.
     */
    private String payUrl;
    private LinearLayout payWayLayout;

    public PaymentDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * 重置支付类型
     */
    public PaymentDialog reset() {
        // Restores the defaults so a reused dialog does not keep the previous selection;
        // setPayStyles or a user selection sets them again.
        payType = 1;
        payUrl = "";
        return this;
    }

    public PaymentDialog setOrder(CreateNewOrderBean order, int payMode) {
        this.order = order;
        if (order != null) {
            // The rows are replaced only when a non-null order arrives, so passing null keeps the
            // previous rows.
            discountDetails.clear();
            if (order.getDiscountDetails() != null) {
                discountDetails.addAll(order.getDiscountDetails());
            }
            // Opens the detail list by default when there is anything to list; this call never
            // sets it back to false.
            if (discountDetails.size() > 0) {
                discountsExpanded = true;
            }
        }
        this.payMode = payMode;
        // Modes outside 0 to 4 match no case and keep the label and visibility from any earlier
        // call. Example: mode 4 with payMoney 12.5 gives the confirm text, two spaces,
        // UIUtils.setTwoFormat(12.5) and the yuan sign.
        switch (this.payMode) {
            case 0:// 学币支付
                payWayVisible = false;
                payButtonText = "确认支付" + "  " + UIUtils.setTwoFormat(order.getSubstractMoney()) + "学币";
                break;
            case 1:// 支付方式-华为支付
                payWayVisible = false;
                payButtonText = "华为钱包安全支付";
                break;
            case 2:// 支付方式-vivo支付
                payWayVisible = false;
                payButtonText = "vivo安全支付";
                break;
            case 3:// 支付方式-收银台
                payWayVisible = false;
                payButtonText = "收银台";
                break;
            case 4:// 支付方式-正常付款
                payWayVisible = true;
                payButtonText = "确认支付" + "  " + UIUtils.setTwoFormat(order.getPayMoney()) + "元";
                break;
        }
        return this;
    }

    public PaymentDialog setShowOrderInfo(boolean showOrderInfo) {
        titleVisible = showOrderInfo;
        return this;
    }

    public PaymentDialog setPayStyles(List<PayStyleBean> payStyles) {
        // Replaces the list contents in place. With a null or empty argument the list ends up
        // empty, and payUrl and payType keep their previous values.
        this.payStyles.clear();
        if (payStyles != null && payStyles.size() > 0) {
            // Marks the first entry as the default on the caller's own objects, so the adapter can
            // show it as selected.
            payStyles.get(0).setSelect(true);
            payUrl = payStyles.get(0).getPayUrl();
            // If the default method has installment options, the first option is selected too, and
            // its URL replaces the method's own.
            if (payStyles.get(0).getCreditPay() != null && payStyles.get(0).getCreditPay().size() > 0) {
                payStyles.get(0).getCreditPay().get(0).setSelect(true);//分期取第一个
                payUrl = payStyles.get(0).getCreditPay().get(0).getPayUrlX();
            }
            // 将支付方式的类型换算为内部支付类型
            if (payStyles.get(0).getPayType() == 0) {
                payType = 1;
            } else if (payStyles.get(0).getPayType() == 30) {
                payType = 2;
            } else if (payStyles.get(0).getPayType() == 31) {
                payType = 3;
            } else if (payStyles.get(0).getPayType() == 37) {
                payType = 4;
            } else {
                payType = 1;
            }
            this.payStyles.addAll(payStyles);
        }
        // The adapter exists only after onViewCreated; before that, initRecyclerViews hands the
        // filled list to the adapter instead.
        if (payStyleAdapter != null) {
            payStyleAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public PaymentDialog setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        // Finds every view, then sets up both lists and applies the visibility flags. titleVisible
        // and payWayVisible are read only here, so calls to setShowOrderInfo or setOrder made
        // after this do not change which sections show.
        backView = view.findViewById(R.id.back_view);
        titleLayout = view.findViewById(R.id.payment_dialog_title_layout);
        orderInfoLayout = view.findViewById(R.id.payment_dialog_order_info_layout);
        closeImg = view.findViewById(R.id.payment_dialog_close_img);
        orderMoneyText = view.findViewById(R.id.payment_dialog_order_money);
        fretLayout = view.findViewById(R.id.payment_dialog_fret_layout);
        fretMoneyText = view.findViewById(R.id.payment_dialog_fret_money);
        discountsText = view.findViewById(R.id.payment_dialog_discounts_text);
        discountsControlLayout = view.findViewById(R.id.payment_dialog_discounts_control_layout);
        discountsLayout = view.findViewById(R.id.payment_dialog_discounts_layout);
        payWayLayout = view.findViewById(R.id.payment_way_layout);
        discountsRecyclerView = view.findViewById(R.id.payment_dialog_discounts_recycler_view);
        discountsRecyclerView.setNestedScrollingEnabled(false);
        pointHintText = view.findViewById(R.id.payment_dialog_point_hint);
        pointText = view.findViewById(R.id.payment_dialog_point_text);
        coinLayout = view.findViewById(R.id.payment_dialog_coin_layout);
        surplusCoinText = view.findViewById(R.id.payment_dialog_surplus_coin);
        coinText = view.findViewById(R.id.payment_dialog_coin_text);
        totalPriceText = view.findViewById(R.id.payment_dialog_total_price);
        payBtn = view.findViewById(R.id.payment_dialog_pay_btn);
        payWayTitle = view.findViewById(R.id.payment_dialog_pay_way_title);
        payWayRecyclerView = view.findViewById(R.id.payment_dialog_pay_way_recycler_view);
        // With no item animator, a change in selection redraws the rows without the default change
        // animation.
        payWayRecyclerView.setItemAnimator(null);
        payWayRecyclerView.setNestedScrollingEnabled(false);
        initRecyclerViews();
        updateDiscountsVisibility();
        titleLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        orderInfoLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        payWayLayout.setVisibility(payWayVisible ? View.VISIBLE : View.GONE);
        if (titleVisible) {
            payWayTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            payWayTitle.setPadding(UIUtils.dip2px(15), 0, 0, 0);
        } else {
            payWayTitle.setGravity(Gravity.CENTER);
            payWayTitle.setPadding(0, 0, 0, 0);
        }
    }

    private void initRecyclerViews() {
        discountAdapter = new DiscountAdapter(context);
        LinearLayoutManager discountLayoutManager = new LinearLayoutManager(context);
        discountsRecyclerView.setLayoutManager(discountLayoutManager);
        discountsRecyclerView.setAdapter(discountAdapter);

        payStyleAdapter = new PayWayAdapter(context);
        payStyleAdapter.setDataList(payStyles);
        LinearLayoutManager payWayLayoutManager = new LinearLayoutManager(context);
        payWayRecyclerView.setLayoutManager(payWayLayoutManager);
        payWayRecyclerView.setAdapter(payStyleAdapter);
        payStyleAdapter.setListener(new PayWayAdapter.OnPayWaySelectListener() {
            @Override
            public void onPayWaySelected(int position, int creditPosition) {
                // A position outside the list is ignored and leaves the current selection as it
                // was.
                if (payStyles == null || payStyles.size() <= position) {
                    return;
                }
                // An installment index inside the method's option list selects that option's URL;
                // otherwise the method's own URL is used. Example: position 1 with creditPosition
                // 0 and two options takes option 0's getPayUrlX().
                if (payStyles.get(position).getCreditPay() != null && payStyles.get(position).getCreditPay().size() > creditPosition) {
                    PayStyleBean.CreditPayBean creditPayBean = payStyles.get(position).getCreditPay().get(creditPosition);
                    payUrl = creditPayBean.getPayUrlX();
                } else {
                    payUrl = payStyles.get(position).getPayUrl();
                }
                // 将支付方式的类型换算为内部支付类型
                if (payStyles.get(position).getPayType() == 0) {
                    payType = 1;
                } else if (payStyles.get(position).getPayType() == 30) {
                    payType = 2;
                } else if (payStyles.get(position).getPayType() == 31) {
                    payType = 3;
                } else if (payStyles.get(position).getPayType() == 37) {
                    payType = 4;
                } else {
                    payType = 1;
                }
            }
        });
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // Kept so that dismissDialog can close the sheet from outside.
        shownDialog = dialog;
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The discount row is hidden only when the discount is exactly zero.
        if (order.getDiscountMoney() == 0) {
            discountsControlLayout.setVisibility(View.GONE);
        } else {
            discountsControlLayout.setVisibility(View.VISIBLE);
        }
        orderMoneyText.setText("¥" + UIUtils.setTwoFormat(order.getOrderMoney()));

        if (order.getExpressMoney() > 0) {
            fretLayout.setVisibility(View.VISIBLE);
            fretMoneyText.setText("¥" + UIUtils.setTwoFormat(order.getExpressMoney()));
        } else {
            fretLayout.setVisibility(View.GONE);
        }

        discountsText.setText("-¥" + UIUtils.setTwoFormat(order.getDiscountMoney()));
        // The toggle is wired only when the discount is positive and the order itself has detail
        // rows. The list is filled from the copy made in setOrder.
        if (order.getDiscountMoney() > 0 && order.getDiscountDetails() != null && order.getDiscountDetails().size() > 0) {
            discountsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discountDetails == null || discountDetails.size() <= 0) {
                        return;
                    }
                    discountsExpanded = !discountsExpanded;
                    updateDiscountsVisibility();
                }
            });
            discountAdapter.setDataList(discountDetails);
        }

        // The coin row, showing the remaining balance from getMoney() and the deduction from
        // getSubstractMoney(), appears only when a deduction exists.
        if (order.getSubstractMoney() > 0) {
            coinLayout.setVisibility(View.VISIBLE);
            surplusCoinText.setText("（剩余" + UIUtils.setTwoFormat(order.getMoney()) + "学币）");
            coinText.setText("-¥" + UIUtils.setTwoFormat(order.getSubstractMoney()));
        } else {
            coinLayout.setVisibility(View.GONE);
        }

        totalPriceText.setText("¥" + UIUtils.setTwoFormat(order.getPayMoney()));
        payBtn.setText(payButtonText);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In normal payment mode a pay method must be chosen first. The other modes go on
                // even with an empty URL.
                if (payMode == 4 &&
                        TextUtils.isEmpty(payUrl)) {
                    // The toast is created empty and then given its text. The dialog stays open so
                    // the user can choose a method.
                    Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                    toast.setText("请选择支付方式");
                    toast.show();
                    return;
                }
                if (payListener != null) {
                    // credit is the coin deduction, or 0 when there is none. Example:
                    // substractMoney 3 and payMoney 17 pass credit 3.0 and payMoney 17.0, along
                    // with the order number, mode, type, URL and discount. The sheet is not
                    // dismissed here; the listener can call dismissDialog.
                    double payMoney = order.getPayMoney();
                    double credit = 0.0;
                    if (order.getSubstractMoney() > 0) {
                        credit = order.getSubstractMoney();
                    }
                    payListener.onPay(order.getOrderNumber(), payMode, payType, payUrl, credit, payMoney, order.getDiscountMoney());
                }
            }
        });
    }

    public void dismissDialog() {
        // Does nothing until onDialogCreated has stored the dialog.
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet height at 550dp, converted to pixels for the current screen.
        return UIUtils.dip2px(550);
    }

    private void updateDiscountsVisibility() {
        if (discountsExpanded) {
            discountsLayout.setVisibility(View.VISIBLE);
        } else {
            discountsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives what is needed to start a payment: the order number, the mode from setOrder, the
     * mapped payType, the chosen URL (possibly empty outside mode 4), the coin deduction, the
     * amount due and the discount.
     */
    public interface PayListener {
        void onPay(String orderNumber, int payMode, int payType, String payUrl, double credit, double payMoney, double discount);
    }

}
