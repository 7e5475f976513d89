/*
 * Renders a list of coupons as cards in a RecyclerView and lets the user claim unclaimed ones by
 * tapping. Binding picks big or small card styling from the constructor's style flag. It then
 * fills in the type, amount, threshold, validity and remaining stock from the coupon's string
 * fields. A single shared click listener reads the position stored in each item's tag, flips the
 * coupon's receive flag to claimed, rebinds that row and then reports the coupon to the registered
 * listener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponViewHolder> {

    private Context context;
    private List<CouponInfoBean> coupons;
    /**
     * 0 selects the large card background and text sizes; any other value selects the small ones.
     */
    private int couponStyle = 0;
    /**
     * While this is null, taps on coupons do nothing, not even a local state change.
     */
    private OnCouponReceiveListener receiveListener;


    public CouponAdapter2(List<CouponInfoBean> coupons, int couponStyle) {
        this.coupons = coupons;
        this.couponStyle = couponStyle;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The context is captured from the parent each time a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_five_point_zero, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        if (couponStyle == 0) {
            holder.background.setBackgroundResource(R.mipmap.coupon_big_bg);
            holder.moneyText.setTextSize(23);
            holder.canUseText.setTextSize(11);
        } else {
            holder.background.setBackgroundResource(R.mipmap.coupon_small_bg);
            holder.moneyText.setTextSize(20);
            holder.canUseText.setTextSize(10);
        }

        CouponInfoBean coupon = coupons.get(position);

        // Both unit labels are hidden first because holders are recycled; the type branch below
        // shows only the one it needs.
        holder.zheLabel.setVisibility(View.INVISIBLE);
        holder.moneyLabel.setVisibility(View.INVISIBLE);
        double money = 0;
        double demand = 0;
        // Amount and threshold stay 0 if their strings fail to parse; a failure on the amount also
        // leaves the threshold unparsed at 0.
        try {
            money = Double.valueOf(coupon.getYhMoney());
            demand = Double.valueOf(coupon.getYhLimit());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type "0" is a spend-threshold coupon showing the amount in yuan. Type "1" is a discount
        // coupon whose value is multiplied by 10 and truncated, so 0.8 shows as 8 next to the
        // discount label. Every other type is an allowance shown as a reduction per threshold,
        // e.g. limit 100 and money 10 give 每满100元减10.
        if ("0".equals(coupon.getYhqType())) {
            holder.typeText.setText("满减券");
            holder.moneyLabel.setVisibility(View.VISIBLE);
            holder.demandText.setText("满" + (int) (demand) + "元可用");
            holder.moneyText.setText((int) (money) + "");
        } else if ("1".equals(coupon.getYhqType())) {
            holder.typeText.setText("折扣券");
            holder.zheLabel.setVisibility(View.VISIBLE);
            holder.demandText.setText("满" + (int) (demand) + "元可用");
            holder.moneyText.setText((int) (10 * money) + "");
        } else {
            holder.typeText.setText("津贴券");
            holder.moneyLabel.setVisibility(View.VISIBLE);
            holder.demandText.setText("每满" + (int) (demand) + "元减" + (int) (money));
            holder.moneyText.setText((int) (money) + "");
        }

        // Both validity bounds are timestamp strings parsed to long, formatted by
        // UIUtils.stampToDate and joined with a hyphen.
        String startTime = UIUtils.stampToDate(Long.valueOf(coupon.getExpireTimeStart()));
        String endTime = UIUtils.stampToDate(Long.valueOf(coupon.getExpireTimeEnd()));
        holder.limitTimeText.setText(startTime + "-" + endTime);

        // Remaining stock is total minus received, e.g. 100 issued and 30 received show 还剩70张. If
        // a parse fails, that value counts as 0 in the difference, while the total shown in the
        // text is the raw string.
        int count = 0;
        int receiveCount = 0;
        try {
            count = Integer.valueOf(coupon.getTotalCount());
            receiveCount = Integer.valueOf(coupon.getReceiveCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.reminderNumText.setText("共" + coupon.getTotalCount() + "张，还剩" + (count - receiveCount) + "张");

        // Both claim indicators are reset for the recycled holder, then exactly one is shown: the
        // claim prompt when IsReceive is "0", the claimed icon for any other value.
        holder.canUseText.setVisibility(View.GONE);
        holder.alreadyUsedIcon.setVisibility(View.GONE);

        if ("0".equals(coupon.getIsReceive())) {
            holder.canUseText.setVisibility(View.VISIBLE);
        } else {
            holder.alreadyUsedIcon.setVisibility(View.VISIBLE);
        }

        // The shared clickListener uses the position stored in this tag to find the coupon.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }


    /**
     * Caches the card's child views, looked up once per inflated item.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        //背景
        public LinearLayout background;
        //已领取
        public ImageView alreadyUsedIcon;
        //优惠券类型
        public TextView typeText;
        //优惠券金额
        public TextView moneyText;
        //金额元单位
        public TextView moneyLabel;
        //折扣单位
        public TextView zheLabel;
        //最低消费要求
        public TextView demandText;
        //发行数目
        public TextView reminderNumText;
        //有效期
        public TextView limitTimeText;
        //立即领取
        public TextView canUseText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.coupon_bg);
            alreadyUsedIcon = itemView.findViewById(R.id.coupon_already_used);
            typeText = itemView.findViewById(R.id.coupon_type);
            moneyText = itemView.findViewById(R.id.coupon_money);
            moneyLabel = itemView.findViewById(R.id.coupon_money_label);
            zheLabel = itemView.findViewById(R.id.coupon_zhe_label);
            demandText = itemView.findViewById(R.id.coupon_demand);
            reminderNumText = itemView.findViewById(R.id.coupon_reminder_num);
            limitTimeText = itemView.findViewById(R.id.coupon_limit_time);
            canUseText = itemView.findViewById(R.id.coupon_can_use);
        }
    }

    /**
     * Only an unclaimed coupon with a listener registered reacts. Marking it "1" before the
     * callback makes the rebind show the claimed icon and turns further taps on it into no-ops.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CouponInfoBean coupon = coupons.get(position);
            if (coupon != null) {
                if (receiveListener != null && "0".equals(coupon.getIsReceive())) {
                    coupon.setIsReceive("1");
                    notifyItemChanged(position);
                    receiveListener.onCouponReceived(coupon);
                }
            }

        }
    };

    public void setReceiveListener(OnCouponReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }


    /**
     * Receives the coupon object after its receive flag has already been set to "1".
     */
    public interface OnCouponReceiveListener {
        void onCouponReceived(CouponInfoBean couponInfo);
    }


}
