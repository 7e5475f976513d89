/*
 * Binds purchase-period rows for a VIP page and keeps one of them marked as selected. setType
 * picks the drawable set and the colour scheme, and it must run before rows are bound because the
 * five drawable fields are only filled there. Each bind reads the bean's selected flag, records
 * that row's position in selectedPosition when the flag is set, and styles the row from the flag.
 * A click clears the flag on the bean at selectedPosition, sets it on the clicked bean, rebinds
 * the rows through notifyDataSetChanged so selectedPosition moves to the new row, then reports the
 * position to the listener.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class PeriodsAdapter extends BaseRecyclerAdapter {
    private OnPeriodSelectedListener listener;
    /**
     * Starts at 62, but only setType fills the drawable fields, so this default alone gives a row
     * no backgrounds or check image.
     */
    private int type = 62;
    private int tagNormalBg;
    private int tagSelectedBg;
    private int selectedImage;
    private int itemNormalBg;
    private int itemSelectedBg;

    /**
     * Position of the last bound row whose bean was selected. It is -1 until such a row is bound,
     * and a later bind that finds no selected bean does not reset it.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private int selectedPosition = -1;

    public PeriodsAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        // 62 uses the svip style, any other type the plusvip style
        if (type == 62) {
            tagNormalBg = R.drawable.svip_periods_normal_tag_back_shape;
            tagSelectedBg = R.drawable.svip_periods_selected_tag_back_shape;
            selectedImage = R.mipmap.svip_peroids_selected_img;
            itemNormalBg = R.drawable.svip_periods_item_layout_back_shape;
            itemSelectedBg = R.drawable.svip_periods_item_layout_back_selected_shape;
        } else {
            tagNormalBg = R.drawable.plusvip_periods_normal_tag_back_shape;
            tagSelectedBg = R.drawable.plusvip_periods_selected_tag_back_shape;
            selectedImage = R.mipmap.plusvip_peroids_selected_img;
            itemNormalBg = R.drawable.plusvip_periods_item_layout_back_shape;
            itemSelectedBg = R.drawable.plusvip_periods_item_layout_back_selected_shape;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // The cast assumes every item in the list is a PurchasePeriodsBean; any other type throws
        // ClassCastException.
        bindPeriod(holder, (MyVipInfoBean.TabBean.PurchasePeriodsBean) data, position);
    }

    public void bindPeriod(BaseViewHolder holder, MyVipInfoBean.TabBean.PurchasePeriodsBean period, final int position) {
        if (period == null) {
            return;
        }
        if (holder instanceof PeriodHolder) {
            updateHolder((PeriodHolder) holder, period, position);
        }
    }

    private void updateHolder(PeriodHolder holder, MyVipInfoBean.TabBean.PurchasePeriodsBean period, final int position) {
        boolean isSelected = period.isSelected();
        if (isSelected) {
            selectedPosition = position;
        }
        holder.nameText.setText(period.getPeriodName());
        // price is the bare number and prefix is the same number after the ¥ sign; both go to
        // changTextSize with 1.6f, so a price of 98 passes "¥98" and "98". A null price becomes
        // the text "null".
        String price = period.getXprice() + "";
        String prefix = "¥" + price;
        holder.priceText.setText(UIUtils.changTextSize(prefix, price, 1.6f));
        holder.originPriceText.setText("¥" + period.getYprice());
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing has to
        // be passed again alongside the strike-through.
        holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        try {
            // The per-day figure is the price divided by the parsed period id and then by 30:
            // "360" with "12" gives 360 / 12 / 30 = 1.0. If either string fails to parse, the
            // exception is printed and the save text is not set on this bind.
            double price1 = Double.parseDouble(period.getXprice());
            int month1 = Integer.parseInt(period.getPeriodId());
            double dayPrice = price1 / month1 / 30;
            holder.saveText.setText("仅" + UIUtils.setOneFormat(dayPrice) + "元/天");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag shows only when ishb is exactly 1.
        holder.tagText.setVisibility(period.getIshb() == 1 ? View.VISIBLE : View.GONE);
        holder.selectedIcon.setImageDrawable(ContextCompat.getDrawable(context, selectedImage));
        // Type 62 uses fixed text colours whatever the selection; every other type picks each
        // colour from isSelected.
        if (this.type == 62) {
            holder.nameText.setTextColor(Color.parseColor("#2E2E2E"));
            holder.priceText.setTextColor(Color.parseColor("#9A6737"));
            holder.originPriceText.setTextColor(Color.parseColor("#AFB0B5"));
            holder.saveText.setTextColor(Color.parseColor("#685242"));
        } else {
            holder.nameText.setTextColor(isSelected ? Color.parseColor("#9E8E85") : Color.parseColor("#989490"));
            holder.priceText.setTextColor(isSelected ? Color.parseColor("#F5D8BD") : Color.parseColor("#989490"));
            holder.originPriceText.setTextColor(isSelected ? Color.parseColor("#8A7F75") : Color.parseColor("#989490"));
            holder.saveText.setTextColor(isSelected ? Color.parseColor("#3F332A") : Color.parseColor("#A99E92"));
        }
        // Selection drives the check icon, the row background and the save-text background, all
        // taken from the drawable ids chosen in setType.
        if (period.isSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.layout.setBackground(ContextCompat.getDrawable(context, itemSelectedBg));
            holder.saveText.setBackground(ContextCompat.getDrawable(context, tagSelectedBg));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.layout.setBackground(ContextCompat.getDrawable(context, itemNormalBg));
            holder.saveText.setBackground(ContextCompat.getDrawable(context, tagNormalBg));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check covers a selectedPosition of -1 and one left over from a longer
                // list. The old bean is cleared before the new one is set, so only one bean
                // carries the flag.
                if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
                    MyVipInfoBean.TabBean.PurchasePeriodsBean bean = (MyVipInfoBean.TabBean.PurchasePeriodsBean) dataList.get(selectedPosition);
                    bean.setSelected(false);
                }
                // position is the value captured when this row was bound.
                MyVipInfoBean.TabBean.PurchasePeriodsBean periodsNow = (MyVipInfoBean.TabBean.PurchasePeriodsBean) dataList.get(position);
                periodsNow.setSelected(true);
                // Rebinding applies the new styling and, through updateHolder, moves
                // selectedPosition to the clicked row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onPeriodSelected(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        return new PeriodHolder(inflater.inflate(R.layout.vip_periods_item_layout, viewGroup, false));
    }

    public void setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }

    class PeriodHolder extends BaseViewHolder {
        private LinearLayout layout;
        private TextView nameText;
        private TextView priceText;
        private TextView originPriceText;
        private TextView saveText;
        private TextView tagText;
        private ImageView selectedIcon;

        public PeriodHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.vpil_back_layout);
            nameText = (TextView) view.findViewById(R.id.vpil_time_text);
            priceText = (TextView) view.findViewById(R.id.vpil_price_text);
            originPriceText = (TextView) view.findViewById(R.id.vpil_origin_price_text);
            saveText = (TextView) view.findViewById(R.id.vpil_save_text);
            tagText = (TextView) view.findViewById(R.id.vpil_tag_text);
            selectedIcon = (ImageView) view.findViewById(R.id.vpil_selected_img);
        }
    }

    /**
     * Called after the flags have changed, with the position captured when the clicked row was
     * bound.
     */
    public interface OnPeriodSelectedListener {
        public void onPeriodSelected(int position);
    }
}
