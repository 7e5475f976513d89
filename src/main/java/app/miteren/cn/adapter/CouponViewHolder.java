/*
 * Holds the views of one coupon row. They are found once by id in the inflated item layout so that
 * CouponListAdapter can reuse them through the row's tag.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

/**
 * 可用，不可用优惠券
 */
class CouponViewHolder {
    public TextView moneyText;
    public TextView titleText;
    public TextView timeText;
    public TextView typeText;
    public TextView descText;
    public RelativeLayout rightLayout;
    public LinearLayout rightContainer;
    public ImageView couponImage;
    public TextView yuanText;
    public ImageView checkImage;


    /**
     * Extends no ViewHolder base type and lives only as the convertView's tag. Any id missing from
     * the layout leaves its field null.
     */
    public CouponViewHolder(View convertView) {
        moneyText = (TextView) convertView.findViewById(R.id.coupon_money);
        titleText = (TextView) convertView.findViewById(R.id.tv_coupon_title);
        timeText = (TextView) convertView.findViewById(R.id.tv_coupon_time);
        typeText = (TextView) convertView.findViewById(R.id.tv_coupon_type);
        descText = (TextView) convertView.findViewById(R.id.tv_discript);
        rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_right);
        rightContainer = (LinearLayout) convertView.findViewById(R.id.ll_coupon_right);
        couponImage = (ImageView) convertView.findViewById(R.id.iv_coupon);
        yuanText = (TextView) convertView.findViewById(R.id.iv_yuan);
        checkImage = (ImageView) convertView.findViewById(R.id.item_cart_coupon_cb);

    }
}
