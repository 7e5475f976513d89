/*
 * Renders one page of the user's coupons, all in a single state (1 usable, 2 used, 3 expired)
 * given through setCouponData. That call replaces the data and state and refreshes the list.
 * getView inflates a new row on every call and fills in amount, title, expiry, spending threshold
 * and unit. It then styles the row for the state and wires two clicks. The right-hand area opens
 * CurriculumNewActivity only in state 1, and the row opens MyouNewCouponXQ with the coupon number
 * and a type code derived from the state. Binding errors are swallowed, so a faulty item still
 * yields a partly filled row.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CurriculumNewActivity;
import app.miteren.cn.activity.MyouNewCouponXQ;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 我的优惠卷adapter
 */
public class MyCouponAdapter extends BaseAdapter {

    /**
     * Starts with an empty bean, so getCount sees a null Data list and reports zero rows until
     * data is set.
     */
    private MyouCouponsBean coupons = new MyouCouponsBean();
    /**
     * Stays 0 until setCouponData runs; with 0 no styling branch matches and both click handlers
     * do nothing.
     */
    int state;
    Context context;
    public MyCouponAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Any failure while reading the list is swallowed and leaves the count at 0.
        int size=0;
        try {
            if (coupons.Data!=null&&coupons.Data.size()>0){
                size = coupons.Data.size();
            }
        }catch (Exception e){
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each call inflates and looks up a fresh row, and the holder is
        // never stored as a tag.
        MyCouponHolder holder = new MyCouponHolder();
        View view = UIUtils.inflate(R.layout.item_myounewcoupon_list);
        holder.moneyText = (TextView)view.findViewById(R.id.coupon_money);
        holder.titleText = (TextView)view.findViewById(R.id.tv_coupon_title);
        holder.timeText = (TextView)view.findViewById(R.id.tv_coupon_time);
        holder.typeText = (TextView)view.findViewById(R.id.tv_coupon_type);
        holder.discountText = (TextView)view.findViewById(R.id.tv_discript);
        holder.rightLayout = (RelativeLayout)view.findViewById(R.id.rl_coupon_right);
        holder.rightLinear = (LinearLayout)view.findViewById(R.id.ll_coupon_right);
        holder.iconView = (ImageView)view.findViewById(R.id.iv_coupon);
        holder.yuanText = (TextView)view.findViewById(R.id.iv_yuan);


        try {
            // Concatenating with an empty string passes text, since a bare int passed to setText
            // would be treated as a resource id.
            holder.moneyText.setText(coupons.Data.get(position).YhMoney + "");
            holder.titleText.setText(coupons.Data.get(position).Title);
            holder.timeText.setText("有效期至："+coupons.Data.get(position).ExpireTime);
            holder.discountText.setText("满"+coupons.Data.get(position).YhLimit+"元使用");
            holder.yuanText.setText(coupons.Data.get(position).Unit);
            // Amounts of 100 or more get the smaller size, e.g. 120 uses dip2px(7f) and 50 uses
            // dip2px(9f), so three-digit values fit.
            if (coupons.Data.get(position).YhMoney>=100){
                holder.moneyText.setTextSize(UIUtils.dip2px(7f));
            }else{

            holder.moneyText.setTextSize(UIUtils.dip2px(9f));}

            //1 可用  2已用  3过期
            if (state==1){
                // Usable coupons show the theme-tinted background, the "使用" action and the orange
                // amount, and hide the status icon.
                holder.typeText.setText("使用");
                holder.rightLayout.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes), R.attr.colorTheme));
                holder.iconView.setVisibility(View.GONE);
                holder.rightLinear.setVisibility(View.VISIBLE);
                holder.yuanText.setBackground(context.getResources().getDrawable(R.drawable.youhuijuan_yuan));
                holder.moneyText.setTextColor(Color.parseColor("#ff6700"));
            }else if (state==2){
                // Used coupons get the grey background, a white "已使用" label, a hidden threshold
                // and a grey amount.
                holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
                holder.iconView.setVisibility(View.GONE);
                holder.typeText.setText("已使用");
                holder.typeText.setTextColor(Color.parseColor("#ffffff"));
                holder.typeText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.GONE);
                holder.yuanText.setBackground(context.getResources().getDrawable(R.drawable.youhuijuan_noyuan));
                holder.moneyText.setTextColor(Color.parseColor("#999999"));
            }else if (state==3){
                // Expired coupons drop the right area's padding, show the status icon in place of
                // the action column, and grey out the amount.
                holder.rightLayout.setPadding(0,0,0,0);
                holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
                holder.iconView.setVisibility(View.VISIBLE);
                holder.rightLinear.setVisibility(View.GONE);
                holder.yuanText.setBackground(context.getResources().getDrawable(R.drawable.youhuijuan_noyuan));
                holder.moneyText.setTextColor(Color.parseColor("#999999"));
            }
            // This runs after the state branch and overrides its discount visibility, except for
            // state 2, which keeps it hidden. A zero limit hides the threshold text.
            if (coupons.Data.get(position).YhLimit==0){
                holder.discountText.setVisibility(View.GONE);
            }else if (state!=2){
                holder.discountText.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){

        }


        // A click listener makes this area take its own taps, so in states 2 and 3 a tap here
        // neither opens anything nor reaches the row's listener.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state==1){
                    // The intent is built from the application context but started from the
                    // adapter's context.
                    Intent intent =new Intent(UIUtils.getContext(), CurriculumNewActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        try {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type extra maps state 1, 2 or 3 to 0, 1 or 2; e.g. an expired coupon
                    // opens with type 2. The coupon is read at click time, so position then
                    // indexes whatever list is current.
                    Intent intent =new Intent(UIUtils.getContext(),MyouNewCouponXQ.class);
                    if (state==1){
                        intent.putExtra("yhNumber",coupons.Data.get(position).YhNumber);
                        intent.putExtra("type",0);
                        context.startActivity(intent);
                    }else if (state==2){
                        intent.putExtra("yhNumber",coupons.Data.get(position).YhNumber);
                        intent.putExtra("type",1);
                        context.startActivity(intent);
                    }else if (state==3){
                        intent.putExtra("yhNumber",coupons.Data.get(position).YhNumber);
                        intent.putExtra("type",2);
                        context.startActivity(intent);
                    }

                }
            });
        }catch (Exception e){
        }

        return view;
    }

    /**
     * Replaces both the list and the state before refreshing, so every visible row is rebuilt in
     * the new state.
     */
    public void setCouponData(MyouCouponsBean coupon, int state){
        this.coupons = coupon;
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Used only as a local bundle of views inside getView.
     */
    public class MyCouponHolder{
        private TextView moneyText;     //价格
        private TextView titleText;     //标题
        private TextView timeText;      //时效性
        private TextView typeText;      //状态
        private TextView discountText;  //折扣
        private RelativeLayout rightLayout;
        private LinearLayout rightLinear;
        private ImageView iconView;
        private TextView yuanText;
    }
}
