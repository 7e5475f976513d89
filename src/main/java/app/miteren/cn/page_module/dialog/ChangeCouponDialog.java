/*
 * Shows a bottom sheet that lists order coupons in a vertical RecyclerView and reports the one
 * tapped. setCoupons marks the entry matching the current coupon number and stores the list.
 * onViewCreated builds ChangeCouponAdapter from whatever coupons holds at that moment, which is
 * null if setCoupons has not run yet. A tap closes the sheet and hands the coupon at the tapped
 * position to CouponSelectListener.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.adapter.ChangeCouponAdapter;
import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 切换优惠券选择 Dialog
 */
public class ChangeCouponDialog extends BaseDialogHelper {

    private RecyclerView couponList;
    private ChangeCouponAdapter couponAdapter;
    private List<SureOrderFiveBean.SureOrderCouponInfoBean> coupons;
    private ImageView closeView;
    /**
     * Comes from onDialogCreated; dismissDialog does nothing until it is set.
     */
    private Dialog dialog2;
    private CouponSelectListener listener;

    /**
     * 优惠券选择回调接口
     */
    public interface CouponSelectListener {
        void onCouponSelected(SureOrderFiveBean.SureOrderCouponInfoBean coupon);
    }

    public ChangeCouponDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_coupon;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        // 初始化view
        closeView = view.findViewById(R.id.change_coupon_close);
        couponList = view.findViewById(R.id.change_coupon_recycler);

        // 初始化适配器
        couponAdapter = new ChangeCouponAdapter(coupons);
        couponList.setLayoutManager(new LinearLayoutManager(context));
        couponList.setAdapter(couponAdapter);

        // 点击关闭
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // 点击选择优惠券
        couponAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The click data is cast to an int and used as an index into coupons, so it must
                // be a boxed position inside that list.
                int position = (int) data;
                // Without a listener, a tap neither closes the sheet nor reports anything.
                if (listener != null) {
                    dismissDialog();
                    listener.onCouponSelected(coupons.get(position));
                }
            }
        });
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        this.dialog2 = dialog;
    }

    /**
     * 设置优惠券选择监听器
     */
    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置优惠券列表
     */
    public void setCoupons(List<SureOrderFiveBean.SureOrderCouponInfoBean> dataList, String selectYhNumber) {
        // A null or empty list returns early and leaves the previous coupons and their marks
        // untouched.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // 标记选中的优惠券
        for (SureOrderFiveBean.SureOrderCouponInfoBean bean : dataList) {
            // Only entries whose yhNumber equals selectYhNumber are marked and every other entry
            // is cleared, so a number that matches nothing leaves all entries unmarked.
            // selectYhNumber is dereferenced here, so it must not be null.
            if (selectYhNumber.equals(bean.getYhNumber())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }

        // When a list is already held and a different one arrives, its contents are copied into
        // the held list object, the one the adapter was built with, instead of replacing the
        // reference. The first list, or the same list passed again, is simply stored.
        if (coupons != null && coupons != dataList) {
            coupons.clear();
            coupons.addAll(dataList);
        } else {
            coupons = dataList;
        }
    }
}
