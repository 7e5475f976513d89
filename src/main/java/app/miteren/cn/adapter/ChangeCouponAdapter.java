/*
 * Lists coupon beans in a RecyclerView, one row per bean. Each row shows a checked or unchecked
 * image taken from the bean's select flag, and a label built from the coupon's type, amount and
 * spending limit. Every row shares one click listener, which reads the row position stored in the
 * view tag and passes it to the listener set through setOnItemClickListener. The selection state
 * lives in the beans, not in the adapter.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChangeCouponAdapter extends RecyclerView.Adapter<ChangeCouponAdapter
        .ChangeCouponViewHolder> {

    /**
     * Never null: the constructor turns a null argument into an empty list, so getItemCount
     * returns 0 instead of throwing.
     */
    private List<SureOrderFiveBean.SureOrderCouponInfoBean> coupons;
    private Context context;

    public ChangeCouponAdapter(List<SureOrderFiveBean.SureOrderCouponInfoBean> coupons) {
        this.coupons = coupons == null ? new ArrayList<SureOrderFiveBean.SureOrderCouponInfoBean>()
                : coupons;
    }


    @Override
    public ChangeCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent each time a holder is created, and only used for the inflater
        // below.
        this.context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_change_coupon, parent, false);
        ChangeCouponViewHolder holder = new ChangeCouponViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChangeCouponViewHolder holder, int position) {
        SureOrderFiveBean.SureOrderCouponInfoBean coupon = coupons.get(position);
        if(coupon.isSelect()) {
            holder.checkImage.setImageResource(R.mipmap.select_yes);
        } else {
            holder.checkImage.setImageResource(R.mipmap.u_nocheck);
        }
        // Types 0 and 1 are matched explicitly, and every other type falls to the last branch. For
        // type 0 with amount 20 and limit 100, the label reads 满减券 ¥20.00 ：满100.00元可用.
        if(coupon.getYhqType() == 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            String validity = "满减券 ¥" +  df.format(coupon.getYhMoney())
                    + " ："
                    + "满" + df.format(coupon.getYhLimit()) + "元可用";
            holder.nameText.setText(validity);
        } else if(coupon.getYhqType() == 1) {
            // The amount is treated as a rate and multiplied by ten for the label. 0.85 becomes
            // 8.5 under the one-decimal format, giving 折扣券 8.5折.
            double levels = Double.valueOf(coupon.getYhMoney());
            DecimalFormat df = new DecimalFormat("0.0");
            DecimalFormat df2 = new DecimalFormat("0.00");
            String validity = "折扣券 " + df.format(levels*10) + "折"
                    + " ："
                    + "满" + df2.format(coupon.getYhLimit()) + "元可用";
            holder.nameText.setText(validity);
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            String validity = "津贴券 ¥" + df.format(coupon.getYhMoney())
                    + " ："
                    + "每满" + df.format(coupon.getYhLimit()) + "元减" + df.format(coupon.getYhMoney()) + "元";
            holder.nameText.setText(validity);
        }
        // The tag holds the adapter position at bind time. The shared clickListener reads it back,
        // so no row needs a listener of its own.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Taps that arrive before a listener is registered are dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    };

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ChangeCouponViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView checkImage;

        public ChangeCouponViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.change_coupon_item_name);
            checkImage =  (ImageView) itemView.findViewById(R.id.change_coupon_item_img);
        }
    }
}
