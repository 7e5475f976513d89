/*
 * Caches the child views of one coupon row by looking each one up by id once in the constructor,
 * so an adapter can keep the holder in the row's tag and reuse it without searching the view tree
 * on every bind.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

class CouponViewHolder2 {
    public ImageView checkBox;
    public TextView couponMoney;
    public TextView couponTitle;
    public TextView couponType;
    public RelativeLayout rightLayout;
    public ImageView couponIcon;
    public LinearLayout rightContainer;
    public TextView couponTime;
    public TextView couponDescription;
    public TextView yuanSign;

    /**
     * Each findViewById result is cast to its field's type on assignment, so the ids must name
     * views of those types in the inflated layout; an id absent from the layout leaves that field
     * null.
     */
    public CouponViewHolder2(View convertView) {
        couponMoney = convertView.findViewById(R.id.coupon_money);
        couponTitle = convertView.findViewById(R.id.tv_coupon_title);
        couponTime = convertView.findViewById(R.id.tv_coupon_time);
        couponType = convertView.findViewById(R.id.tv_coupon_type);
        couponDescription = convertView.findViewById(R.id.tv_discript);
        rightLayout = convertView.findViewById(R.id.rl_coupon_right);
        rightContainer = convertView.findViewById(R.id.ll_coupon_right);
        couponIcon =  convertView.findViewById(R.id.iv_coupon);
        yuanSign = convertView.findViewById(R.id.iv_yuan);
        checkBox = convertView.findViewById(R.id.item_cart_coupon_cb);
    }
}
