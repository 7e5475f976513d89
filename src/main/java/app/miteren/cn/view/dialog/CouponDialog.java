/*
 * Shows a list of coupons in one of two layouts chosen by the constructor's type: type 0 uses the
 * click layout at the bottom of the screen, and any other value uses the auto layout in the
 * centre. onViewCreated finds the list and close button for that layout and builds a
 * CouponAdapter2 over the coupons list, so setCoupons fills the same list object. When the adapter
 * reports a received coupon, its bid goes to the CouponSelectListener and a tracking event is
 * sent. That event carries the source and manual flag set beforehand. The close buttons dismiss
 * the Dialog kept by onDialogCreated.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.adapter.CouponAdapter2;
import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventTracker;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialogHelper {
    private Dialog dialog;
    /**
     * Selects the layout, the view ids and the gravity; 0 means the click variant and every other
     * value the auto variant.
     */
    private int type;
    private ImageView clickCloseButton;
    private RecyclerView clickCouponList;
    private ImageView autoCloseButton;
    private RecyclerView autoCouponList;
    private CouponAdapter2 adapter;
    /**
     * The adapter is built over this same instance, so setCoupons changes it in place instead of
     * replacing it.
     */
    private List<CouponInfoBean> coupons = new ArrayList<>();
    private CouponSelectListener listener;
    /**
     * isManual and source are read only by reportCoupon, so they must be set before a coupon is
     * received to reach the tracking event.
     */
    private boolean isManual = false;
    private String source;

    public CouponDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setIsManual(boolean isManual) {
        this.isManual = isManual;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected int getLayoutId() {
        if (type == 0) {
            return R.layout.dialog_click_coupon;
        } else {
            return R.layout.dialog_auto_coupon;
        }
    }

    @Override
    protected void onViewCreated(View contentView) {
        if (type == 0) {
            clickCouponList = (RecyclerView) contentView.findViewById(R.id.dialog_click_coupon_list);
            clickCloseButton = (ImageView) contentView.findViewById(R.id.dialog_click_coupon_close);
            clickCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dialog stays null until onDialogCreated runs, so a tap before that does
                    // nothing instead of throwing.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            adapter = new CouponAdapter2(coupons, type);
            clickCouponList.setLayoutManager(new LinearLayoutManager(context));
            clickCouponList.setAdapter(adapter);
        } else {
            autoCloseButton = (ImageView) contentView.findViewById(R.id.dialog_auto_coupon_close);
            autoCouponList = (RecyclerView) contentView.findViewById(R.id.dialog_auto_coupon_list);
            autoCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            adapter = new CouponAdapter2(coupons, type);
            autoCouponList.setLayoutManager(new LinearLayoutManager(context));
            autoCouponList.setAdapter(adapter);
        }
        // Attached after either branch, so both layouts share it; when bean or listener is null
        // nothing happens, not even tracking.
        adapter.setReceiveListener(new CouponAdapter2.OnCouponReceiveListener() {
            @Override
            public void onCouponReceived(CouponInfoBean bean) {
                if (bean != null && listener != null) {
                    listener.onCouponSelected(bean.getBid());
                    reportCoupon(bean);
                }
            }
        });
    }

    /**
     * Parses both amounts in order; if one parse throws, that value and any later one stay 0.0.
     * For example, a numeric yhMoney with a non-numeric yhLimit gives yhMoney parsed and yhLimit
     * 0.0.
     */
    private void reportCoupon(CouponInfoBean bean) {
        double yhMoney = 0.0, yhLimit = 0.0;
        try {
            yhMoney = Double.valueOf(bean.getYhMoney());
            yhLimit = Double.valueOf(bean.getYhLimit());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String condition = null;
        // Worked cases with limit "100" and money "10": type "2" gives 每满100.0元减10.0 and any type
        // other than "1" or "2" gives 满100.0减10.0. Type "1" with money "0.8" gives 满100.0打8.0折,
        // since the rate is multiplied by 10.
        if ("2".equals(bean.getYhqType())) {
            condition = "每满" + yhLimit + "元减" + yhMoney;
        } else if ("1".equals(bean.getYhqType())) {
            condition = "满" + yhLimit + "打" + yhMoney * 10 + "折";
        } else {
            condition = "满" + yhLimit + "减" + yhMoney;
        }
        // The third argument labels the coupon as a discount for type "1" and as an amount
        // otherwise; yhMoney + "" sends the parsed double as text, for example "10.0".
        EventTracker.trackCouponDetail(
                bean.getBid(),
                condition,
                "1".equals(bean.getYhqType()) ? "折扣" : "优惠金额",
                AppUtils.getExamName(),
                source,
                yhMoney + "",
                isManual
        );
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected int getGravity() {
        return type == 0 ? Gravity.BOTTOM : Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }


    /**
     * Clears and then copies, so the old contents are replaced; data must not be null, because
     * addAll is called on it directly.
     */
    public void setCoupons(List<CouponInfoBean> data) {
        if (this.coupons == null) {
            this.coupons = new ArrayList<>();
        }
        coupons.clear();
        coupons.addAll(data);
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }
}
