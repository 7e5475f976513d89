/*
 * Shows coupons in a RecyclerView, styling every row by one type that is shared by the whole list.
 * setCoupons stores the list and the type together. onBindViewHolder reads the item at each
 * position for amount, title, expiry, minimum spend and unit, and applies one of three styles by
 * type. It also wires two clicks: the right panel posts a bus event for type 1 only, and the row
 * opens MyouNewCouponXQ with the coupon number and a type code.
 */
package app.miteren.cn.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MyouNewCouponXQ;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class MYouNewJuAnAdapter extends RecyclerView.Adapter {

    public List<MyouCouponsBean.Data> coupons;
    /**
     * Applies to every row. Values 1, 2 and 3 select the styles below; any other value applies
     * none of them and sends no "type" extra on click.
     */
    int couponType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MYouJuAnViewHolder(UIUtils.inflate(R.layout.item_myounewcoupon_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MYouJuAnViewHolder viewHolder = (MYouJuAnViewHolder) holder;

        viewHolder.couponMoney.setText(coupons.get(position).YhMoney+"");
        viewHolder.tvCouponTitle.setText(coupons.get(position).Title);
        viewHolder.tvCouponTime.setText("有效期至："+coupons.get(position).ExpireTime);
        viewHolder.tvDiscript.setText("满"+coupons.get(position).YhLimit+"元使用");
        viewHolder.ivYuan.setText(coupons.get(position).Unit);
        // Amounts of 100 or more take the smaller size argument. For example, YhMoney 150 gets
        // dip2px(7.0F) while 50 gets dip2px(9.0F).
        if (coupons.get(position).YhMoney >= 100){
            viewHolder.couponMoney.setTextSize(UIUtils.dip2px(7.0F));
        }else {
            viewHolder.couponMoney.setTextSize(UIUtils.dip2px(9.0F));
        }
        // Type 1 tints the right panel with the theme colour and shows the action panel with the
        // text "使用". It hides the corner image and paints the amount orange.
        if (couponType == 1) {
            viewHolder.tvCouponType.setText("使用");
            viewHolder.rlCouponRight.setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes), R.attr.colorTheme));
            viewHolder.ivCoupon.setVisibility(View.GONE);
            viewHolder.llCouponRight.setVisibility(View.VISIBLE);
            viewHolder.ivYuan.setBackground(UIUtils.getDrawable(R.drawable.youhuijuan_yuan));
            viewHolder.couponMoney.setTextColor(Color.parseColor("#ff6700"));
        } else if (couponType == 2) {
            // Type 2 uses the greyed background and shows "已使用" in white. tvDiscript stays hidden
            // here, and the check below leaves it that way.
            viewHolder.rlCouponRight.setBackground(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
            viewHolder.ivCoupon.setVisibility(View.GONE);
            viewHolder.tvCouponType.setText("已使用");
            viewHolder.tvCouponType.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tvCouponType.setVisibility(View.VISIBLE);
            viewHolder.tvDiscript.setVisibility(View.GONE);
            viewHolder.ivYuan.setBackground(UIUtils.getDrawable(R.drawable.youhuijuan_noyuan));
            viewHolder.couponMoney.setTextColor(Color.parseColor("#999999"));
        } else if (couponType == 3) {
            // Type 3 clears the panel padding, shows ivCoupon in place of llCouponRight, and greys
            // the amount.
            viewHolder.rlCouponRight.setPadding(0,0,0,0);
            viewHolder.rlCouponRight.setBackground(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
            viewHolder.ivCoupon.setVisibility(View.VISIBLE);
            viewHolder.llCouponRight.setVisibility(View.GONE);
            viewHolder.ivYuan.setBackground(UIUtils.getDrawable(R.drawable.youhuijuan_noyuan));
            viewHolder.couponMoney.setTextColor(Color.parseColor("#999999"));
        }
        // This runs after the style branch and decides tvDiscript visibility for every type except
        // type 2, which keeps it hidden. A limit of 0 hides the "满…元使用" line.
        if (coupons.get(position).YhLimit == 0){
            viewHolder.tvDiscript.setVisibility(View.GONE);
        }else if (couponType != 2){
            viewHolder.tvDiscript.setVisibility(View.VISIBLE);
        }
        // Only type 1 reacts: it posts "JumpNewCourseList" under AppConstants.tokenErrorKey
        // through RxBus. For other types the click is consumed and ignored.
        viewHolder.rlCouponRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (couponType == 1) {
                    RxBus.getInstance().post(AppConstants.tokenErrorKey, "JumpNewCourseList");
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), MyouNewCouponXQ.class);
                intent.putExtra("yhNumber", coupons.get(position).YhNumber);
                // The extra is the coupon type minus one; for example, type 3 sends 2. An unknown
                // type sends no "type" extra at all.
                if (couponType == 1)
                    intent.putExtra("type", 0);
                else if (couponType == 2)
                    intent.putExtra("type", 1);
                else if (couponType == 3)
                    intent.putExtra("type", 2);
                // NEW_TASK lets startActivity work when the context from UIUtils.getContext is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder is never asked to
        // read a missing list.
        return coupons != null && coupons.size() > 0 ? coupons.size() : 0;
    }

    /**
     * Sets the list and the shared type together but does not refresh the view, so the caller must
     * notify the adapter afterwards.
     */
    public void setCoupons(List<MyouCouponsBean.Data> coupons, int couponType) {
        this.coupons = coupons;
        this.couponType = couponType;
    }

    public class MYouJuAnViewHolder extends RecyclerView.ViewHolder {

        TextView couponMoney;
        TextView ivYuan;
        LinearLayout llCouponLeft;
        TextView tvCouponType;
        TextView tvDiscript;
        LinearLayout llCouponRight;
        ImageView ivCoupon;
        RelativeLayout rlCouponRight;
        TextView tvCouponTitle;
        TextView tvCouponTime;
        ImageView itemCartCouponCb;

        public MYouJuAnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
