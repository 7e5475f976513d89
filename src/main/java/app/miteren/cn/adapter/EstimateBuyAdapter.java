/*
 * Shows purchase options (a discount and a duration) in a RecyclerView and keeps track of one
 * selected row. setDiscounts stores the list, picks the default selection and reports it to the
 * listener at once, so setOnSelectListener must be called before setDiscounts is given a non-null
 * list. Each bind styles its row as selected or not, based on selectPositon. A click on another
 * row reports that row, moves the selection and rebinds every row. A one-item list is drawn as a
 * fixed, selected duration with no discount label.
 */
package app.miteren.cn.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.interf.OnEstimateBuySelectListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class EstimateBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EstimateBuyBean.Data.Discount.MonthDiscountList> discounts;
    /**
     * Index of the highlighted row. It starts at 1, and setDiscounts resets it to suit the list
     * size.
     */
    private int selectPositon = 1;
    private OnEstimateBuySelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EstimateBuyViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EstimateBuyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = UIUtils.inflate(R.layout.item_estimate_buy);
        return new EstimateBuyViewHolder(view);
    }


    public void bindItem(EstimateBuyViewHolder holder, int position) {
        EstimateBuyBean.Data.Discount.MonthDiscountList discount = discounts.get(position);
        // Selected rows get the theme-tinted selected image and accent-colored text. Other rows
        // get the normal image, a white opaque background and default text colors.
        if (selectPositon == position) {
            holder.backImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_select), R.attr.colorTheme));
            holder.rootView.setBackgroundColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
            // 15 out of 255 is about 6% opacity, so the accent color shows only as a faint tint
            // behind the selected row.
            holder.rootView.getBackground().setAlpha(15);//0~255透明度值
            holder.discountText.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
            holder.monthText.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
        } else {
            holder.backImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_normal));
            holder.rootView.setBackgroundColor(ContextCompat.getColor(UIUtils.getContext(), R.color.white));
            holder.rootView.getBackground().setAlpha(255);//0~255透明度值
            holder.discountText.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff5a00));
            holder.monthText.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.textColor9));
        }
        // An empty list never binds, so this branch means exactly one item. The value is shown
        // with the 天 suffix, or 永久 when it is 0 (e.g. 30 shows "30天"). The discount is hidden, a
        // top margin is added and selected styling is forced. The method returns before any click
        // listener is set, so this row is not clickable.
        if (getItemCount() <= 1) {
            int totalMonth = discount.TotalMonth;
            if (totalMonth == 0) {
                holder.monthText.setText("永久");
            } else {
                holder.monthText.setText(totalMonth + "天");
            }
            holder.discountText.setVisibility(View.GONE);
            // The cast requires the month text's parent layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.monthText.getLayoutParams();
            params.topMargin = UIUtils.dip2px(10.0F);
            holder.monthText.setLayoutParams(params);
            holder.backImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_select), R.attr.colorTheme));
            holder.rootView.setBackgroundColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
            holder.rootView.getBackground().setAlpha(15);//0~255透明度值
            return;
        }

        // A Discount of 10 is hidden, since 10折 is full price. Any other value is shown, e.g. 8
        // shows "8折".
        if (discount.Discount == 10) {
            holder.discountText.setVisibility(View.GONE);
        } else {
            holder.discountText.setVisibility(View.VISIBLE);
        }
        holder.discountText.setText(discount.Discount + "折");
        holder.monthText.setText(discount.TotalMonth + "个月");

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. Clicking the current row does
                // nothing, and the selection only moves when a listener is set.
                // notifyDataSetChanged rebinds every row so the old row loses its highlight.
                if (position == selectPositon) return;
                if (listener != null) {
                    listener.selectItem(position);
                    selectPositon = position;
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return discounts == null ? 0 : discounts.size();
    }

    public void setDiscounts(List<EstimateBuyBean.Data.Discount.MonthDiscountList> discounts) {
        this.discounts = discounts;
        if (discounts != null) {
            // Example: three options select index 1 and a single option selects index 0. An empty
            // list also gets 0.
            if (discounts.size() <= 1) {
                selectPositon = 0;
            } else {
                selectPositon = 1;
            }
            // Fires only for a non-null list, and needs the listener to be set already, or this
            // call throws a NullPointerException.
            listener.selectItem(selectPositon);
        }

    }

    public void setOnSelectListener(OnEstimateBuySelectListener listener) {
        this.listener = listener;
    }


    /**
     * Looks up the row's views once so bindItem can restyle them without searching again.
     */
    public class EstimateBuyViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView discountText;
        private TextView monthText;
        private ImageView backImage;

        public EstimateBuyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            discountText = (TextView) itemView.findViewById(R.id.estimate_buy_discount);
            monthText = (TextView) itemView.findViewById(R.id.estimate_buy_month);
            backImage = (ImageView) itemView.findViewById(R.id.back_img);
        }
    }
}
