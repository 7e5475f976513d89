/*
 * Shows a list of coupons that are handed in through setCoupons, and styles every row from one
 * shared type value. The adapter is created along with the fragment, so setCoupons may run before
 * or after onCreateView. Either way, notifyDataSetChanged makes the list redraw from the current
 * coupons field once the list is attached. Each row reads coupons.Data by position, and a tap
 * opens MyouNewCouponXQ with that row's YhNumber and the type.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MyouNewCouponXQ;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ThemeUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 优惠券列表单独fragment
 */
public class CouponListFragment extends Fragment {
    private ListView listView;
    private LoadingDialog loadingUtil;
    private LayoutInflater inflater;
    /**
     * Starts as a fresh bean so that getCount has an object to read before setCoupons is ever
     * called.
     */
    private MyouCouponsBean coupons = new MyouCouponsBean();
    private CouponAdapter adapter = new CouponAdapter();
    /**
     * Set the first time the visibility check below passes, so that branch runs at most once per
     * instance.
     */
    private boolean hasRequested = false;
    /**
     * Row style for the whole list: 0, 1 and 2 each select a branch in getView, and any other
     * value keeps the layout's default styling.
     */
    int type;

    /**
     * Replaces the data set and the row style together. The adapter reads both fields live, so the
     * next layout pass shows the new model.
     */
    public void setCoupons(MyouCouponsBean model, int top) {
        this.coupons = model;
        this.type = top;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes only when the tab becomes visible after setCoupons was given null. It logs and
        // sets the flag, and sends no request itself.
        if (isVisibleToUser && !hasRequested && coupons == null) {
            DebugLog.logInfo("加载请求网络数据..");
            hasRequested = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation uses a copy of the inflater bound to the application context and themed by
        // ThemeUtils.getThemeResId(), so the page follows that theme rather than the activity's.
        this.inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity()
                .getApplicationContext(),
                ThemeUtils.getThemeResId()));
        loadingUtil = new LoadingDialog(getActivity());
        // Inflated with a null root, so no container layout params are applied to the returned
        // view.
        View view = this.inflater.inflate(R.layout.fragment_myounew_coupons, null);
        listView = (ListView) view.findViewById(R.id.fragment_coupons_myounew);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            try {
                DebugLog.logInfo("getEveryDayInfo大小：" + coupons.Data.size());
            } catch (Exception e) {

            }
            // The try above covers only the log line. The count is the size of Data, or 0 when
            // Data is null or empty.
            return coupons.Data != null && coupons.Data.size() > 0 ? coupons.Data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getView reads coupons.Data directly, so the list is given no item object or id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row instead of reusing convertView. Each branch below
            // therefore starts from the layout's defaults and never has to undo another branch's
            // settings.
            ViewHolder holder = new ViewHolder();
            // 加载已经写好的布局
            convertView = UIUtils.inflate(R.layout.item_myounewcoupon_list);
            // 获取布局里面的控件
            holder.moneyView = (TextView) convertView.findViewById(R.id.coupon_money);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_coupon_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_coupon_time);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.limitView = (TextView) convertView.findViewById(R.id.tv_discript);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_right);
            holder.rightLinear = (LinearLayout) convertView.findViewById(R.id.ll_coupon_right);
            holder.couponImage = (ImageView) convertView.findViewById(R.id.iv_coupon);
            holder.yuanView = (TextView) convertView.findViewById(R.id.iv_yuan);
            try {
                // Any exception thrown while filling the row is swallowed, and the row keeps
                // whatever was set before it.
                holder.moneyView.setText(coupons.Data.get(position).YhMoney + "");
                holder.titleView.setText(coupons.Data.get(position).Title);
                holder.timeView.setText("有效期至：" + coupons.Data.get(position).ExpireTime);
                // For a YhLimit of 50 this reads "满50元使用". Whether the line is shown is settled
                // after the type branch.
                holder.limitView.setText("满" + coupons.Data.get(position).YhLimit + "元使用");
                // Type 0 keeps the right-hand text block, labels the row "使用" and colours the
                // money text orange.
                if (type == 0) {
                    holder.typeView.setText("使用");
                    holder.rightLayout.setPadding(0, UIUtils.dip2px(20), 0, UIUtils.dip2px(20));
                    holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes));
                    holder.couponImage.setVisibility(View.GONE);
                    holder.rightLinear.setVisibility(View.VISIBLE);
                    holder.moneyView.setTextColor(Color.parseColor("#ff6700"));
                } else if (type == 1) {
                    // Type 1 labels the row "已使用" in white, hides the limit line and greys the
                    // money text.
                    holder.rightLayout.setPadding(0, UIUtils.dip2px(20), 0, UIUtils.dip2px(20));
                    holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
                    holder.couponImage.setVisibility(View.GONE);
                    holder.typeView.setText("已使用");
                    holder.typeView.setTextColor(Color.parseColor("#ffffff"));
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.limitView.setVisibility(View.GONE);
                    holder.moneyView.setTextColor(Color.parseColor("#999999"));
                } else if (type == 2) {
                    // Type 2 removes the right padding, shows the coupon image in place of the
                    // right-hand text block and greys the money.
                    holder.rightLayout.setPadding(0, 0, 0, 0);
                    holder.rightLayout.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
                    holder.couponImage.setVisibility(View.VISIBLE);
                    holder.rightLinear.setVisibility(View.GONE);
                    holder.moneyView.setTextColor(Color.parseColor("#999999"));
                }

                // This runs after the type branch and decides limitView's final visibility for
                // every type except type 1, which keeps the limit line hidden.
                if (coupons.Data.get(position).YhLimit == 0) {
                    holder.limitView.setVisibility(View.GONE);
                } else if (type != 1) {
                    holder.limitView.setVisibility(View.VISIBLE);
                }
                DebugLog.logInfo("state::" + coupons + "");
            } catch (Exception e) {

            }
            try {
                // The listener captures position and reads coupons when clicked, so after a later
                // setCoupons a tap uses the current model's entry at that index.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), MyouNewCouponXQ.class);
                        // The detail screen gets the coupon's YhNumber under "yhNumber" and the
                        // list's row style under "type".
                        intent.putExtra("yhNumber", coupons.Data.get(position).YhNumber);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {

            }
            return convertView;
        }

        public class ViewHolder {
            private TextView moneyView;
            private TextView titleView;
            private TextView timeView;
            private TextView typeView;
            private TextView limitView;
            private RelativeLayout rightLayout;
            private LinearLayout rightLinear;
            private ImageView couponImage;
            private TextView yuanView;
        }
    }

}
