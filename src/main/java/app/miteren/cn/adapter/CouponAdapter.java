/*
 * Shows one tab of a coupon list: the constructor fixes a state, where 0 is unused, 1 is used and
 * any other value is expired. setCoupons then picks the matching sublist out of a CouponsBean, and
 * getView renders each coupon in that state's style. The list starts empty, so getCount is 0 until
 * setCoupons runs. setCoupons does not notify the list, so the caller refreshes after calling it.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ConpusInfo;
import app.miteren.cn.bean.CouponsBean;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠劵列表Adapter
 *
 */
public class CouponAdapter extends BaseAdapter {

    private Context context;
    private CouponsBean coupons;
    private List<ConpusInfo> couponList;
    /**
     * 优惠券的状态：未使用，已使用，已过期
     */
    private int state = 0;

    public CouponAdapter(Context context, int state) {
        this.context = context;
        this.state = state;
        coupons = new CouponsBean();
        couponList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Any exception while reading the size is printed and the count falls back to 0.
        int size = 0;
        try {
            if (couponList != null && couponList.size() > 0) {
                size = couponList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        CouponViewHolder couponHolder;
        // A new row inflates the layout and caches its four views in a holder on the tag; recycled
        // rows take the holder back from the tag.
        if (convertView == null) {

            couponHolder = new CouponViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_mycoupon_list, null);
            couponHolder.iconImage = (ImageView) convertView.findViewById(R.id.item_mycoupon_iv);
            couponHolder.nameText = (TextView) convertView.findViewById(R.id.item_mycoupon_tv_name);
            couponHolder.dateText = (TextView) convertView.findViewById(R.id.item_mycoupon_tv_date);
            couponHolder.stateText = (TextView) convertView.findViewById(R.id.item_mycoupon_tv_state);
            convertView.setTag(couponHolder);
        } else {
            couponHolder = (CouponViewHolder) convertView.getTag();
        }

        couponHolder.nameText.setText(couponList.get(position).Title);
        DebugLog.logInfo("state::" + state);
        // State 0 shows "有效期至" plus ExpireTime1 and hides the label. State 1 replaces the date
        // with "已使用". Other states show the date and a visible "已过期" label. The label's visibility
        // is set in each branch because a recycled row may carry the other setting.
        if (state == 0) {//未使用
            couponHolder.iconImage.setImageResource(R.mipmap.u_coupons1);
            couponHolder.dateText.setText("有效期至" + couponList.get(position).ExpireTime1);
            couponHolder.stateText.setVisibility(View.GONE);
        } else if (state == 1) {//已使用
            couponHolder.iconImage.setImageResource(R.mipmap.u_coupons2);
            couponHolder.dateText.setText("已使用");
            couponHolder.stateText.setVisibility(View.GONE);
        } else {//已过期
            couponHolder.iconImage.setImageResource(R.mipmap.u_coupons2);
            couponHolder.dateText.setText("有效期至" + couponList.get(position).ExpireTime1);
            couponHolder.stateText.setVisibility(View.VISIBLE);
            couponHolder.stateText.setText("已过期");
        }
        return convertView;
    }

    /**
     * Requires coupons.Data to be non-null. The chosen sublist is kept by reference, so a null
     * sublist makes getCount return 0.
     */
    public void setCoupons(CouponsBean coupons) {
        this.coupons = coupons;
        if (state == 0) {
            couponList = coupons.Data.NotUsed;
        } else if (state == 1) {
            couponList = coupons.Data.Used;
        } else if (state == 2) {
            couponList = coupons.Data.Expired;
        }
    }

    public class CouponViewHolder {

        public ImageView iconImage;
        public TextView nameText;
        public TextView dateText;
        public TextView stateText;
    }
}
