/*
 * Supplies coupon rows to a list widget through BaseAdapter, showing at most one usable coupon as
 * selected. setCoupons and setSelectedPosition only store values, so rows change only after the
 * list is refreshed. getView reuses recycled rows through the CouponViewHolder kept in each view's
 * tag, and styles each row by whether its coupon can be used.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private Context context;
    private List<UserCommitOrderBean.Data.VyhList> coupons;
    /**
     * Each row compares its own position with this value, so -1 leaves every usable row
     * unselected.
     */
    private int selectedPosition = -1;


    public CouponListAdapter(Context context) {
        this.context = context;
        coupons = new ArrayList<>();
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
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_myounewcoupon_list);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        //大于100 设置标题大小
        double yhMoney = coupons.get(position).YhMoney;
        // Amounts of 100 or more get the smaller size: 120 uses the 7dp conversion, 50 the 9dp
        // one.
        if (yhMoney >= 100) {
            holder.moneyText.setTextSize(UIUtils.dip2px(7.0F));
        } else {
            holder.moneyText.setTextSize(UIUtils.dip2px(9.0F));
        }
        // The amount is concatenated as a raw double, so 50 is shown as 50.0.
        holder.moneyText.setText(yhMoney + "");
        holder.titleText.setText(coupons.get(position).Title);
        holder.timeText.setText("有效期至：" + coupons.get(position).ExpiresTime);
        holder.descText.setText("满" + coupons.get(position).YhLimit + "元使用");
        holder.yuanText.setText(coupons.get(position).Unit);
        // Usable coupons show the check image and a theme-tinted background, and only they can
        // appear selected. Unusable ones hide the check image and use the guoqi background.
        if (coupons.get(position).CanUse == true) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.rightLayout.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes), R.attr
                    .colorTheme));
            if (selectedPosition == position) {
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


    public void setCoupons(List<UserCommitOrderBean.Data.VyhList> coupons) {
        this.coupons = coupons;
    }

    public void setSelectedPosition(int selectedPosition) {
        DebugLog.logInfo("setCurrentSelect currentSelect:" + selectedPosition);
        this.selectedPosition = selectedPosition;
    }


}
