/*
 * Supplies coupon rows to a list view, one row per YHCard, showing the amount, unit, title, expiry
 * and minimum-spend text. Usable coupons show a check image that marks whether the row is the
 * selected one. Unusable coupons hide the check image and get a different background. setCoupons
 * and setSelectedPosition only store their values without calling notifyDataSetChanged, so the
 * caller must refresh the list after either one.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter2 extends BaseAdapter {

    private Context context;

    // 优惠券信息
    private List<GetProductsBean.Data.YHCard> coupons;
    /**
     * -1 means no row is selected; any value that matches no position leaves every usable row
     * showing the unselected image.
     */
    private int selectedPosition = -1;

    public CouponListAdapter2(Context context) {
        this.context = context;
        // Starts with an empty list, so getCount returns 0 until setCoupons supplies data.
        this.coupons = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // A recycled row keeps its holder in the view tag, so the layout is inflated and its
        // children are looked up only when convertView is null.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_myounewcoupon_list);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        double price = coupons.get(position).YhMoney;
        // Amounts of 100 or more get the smaller size from dip2px(7.0F) so longer numbers fit. For
        // example 150.0 uses the small size and shows "150.0", while 50.0 uses dip2px(9.0F).
        if (price>=100){
            holder.moneyText.setTextSize(UIUtils.dip2px(7.0F));
        } else {
            holder.moneyText.setTextSize(UIUtils.dip2px(9.0F));
        }
        holder.moneyText.setText(""+price);
        holder.yuanText.setText(coupons.get(position).Unit + "");
        holder.titleText.setText(coupons.get(position).Title);
        holder.timeText.setText("有效期至："+coupons.get(position).ExpiresTime);
        holder.descText.setText("满"+coupons.get(position).YhLimit+"元使用");

        // Both branches set the check image visibility and the background, because a recycled view
        // still carries whatever an earlier row set.
        if (coupons.get(position).CanUse){
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.rightLayout.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes),R.attr.colorTheme));
            // The check image compares the row position with selectedPosition, so the selection is
            // tied to the index and not to the coupon object.
            if (selectedPosition == position){
                holder.checkImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.coupon_select));
            } else {
                holder.checkImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.coupon_unselect));
            }
        } else {
            holder.checkImage.setVisibility(View.GONE);
            holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
        }
        return convertView;
    }

    /**
     * Stores the caller's list itself; it must not be null, because getCount calls size() on it.
     */
    public void setCoupons(List<GetProductsBean.Data.YHCard> coupons){
        this.coupons = coupons;
    }

    /**
     * Only logs and records the index; the selected image changes on the next getView after the
     * caller refreshes.
     */
    public void setSelectedPosition(int selectPosition){
        DebugLog.logInfo("setCurrentSelect currentSelect:" + selectPosition);
        this.selectedPosition = selectPosition;
    }
}
