/*
 * Shows installment options as selectable rows where one option is meant to be active. The truth
 * about selection lives in each bean's select flag. selectedPosition is only a cache, refreshed
 * whenever a selected bean is bound. A click clears the cached item's flag, sets the clicked
 * item's flag, redraws everything and reports the index to the listener. PayWayAdapter builds one
 * of these for each selected pay method that has options.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.PayStyleBean;

import cn.miteren.jlyoutiku.R;

/**
 * 付款方式 分期付款 adapter
 */
public class InstallmentAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means no selected row is known yet. The click handler never assigns it. It is updated
     * when the newly flagged bean is rebound, or by setSelectedPosition.
     */
    private int selectedPosition = -1;
    private OnInstallmentSelectListener listener;

    /**
     * Changes only the cache. It sets no bean flag and does not redraw.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnInstallmentSelectListener listener) {
        this.listener = listener;
    }

    public InstallmentAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        bindInstallment(holder, (PayStyleBean.CreditPayBean) o, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindInstallment(BaseViewHolder holder, PayStyleBean.CreditPayBean bean, int position){
        if (bean == null) {
            return;
        }
        if (holder instanceof InstallmentHolder) {
            update((InstallmentHolder) holder, bean, position);
        }
    }

    private void update(InstallmentHolder holder, PayStyleBean.CreditPayBean bean, final int position) {
        // If several beans are flagged, the last one bound wins the cache.
        if (bean.isSelect()) {
            selectedPosition = position;
        }

        // Shows the end spacer only on the last row. With 3 items, only position 2 shows it.
        if (position == dataList.size() - 1) {
            holder.endView.setVisibility(View.VISIBLE);
        } else {
            holder.endView.setVisibility(View.GONE);
        }

        if (bean.isSelect()) {
            holder.layout.setBackgroundResource(R.drawable.fenqi_select_bg);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccount));
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.colorAccount));
        } else {
            holder.layout.setBackgroundResource(R.drawable.fenqi_no_select_bg);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.textColor4e));
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.textColor4e));
        }
        // Applies alpha 15 of 255 to the background, so the chosen frame is drawn almost
        // transparent.
        holder.layout.getBackground().setAlpha(15);
        holder.title.setText(bean.getTitleX());
        holder.content.setText(bean.getEachIssueTitles());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected row does nothing and does not call the listener.
                if (selectedPosition == position) {
                    return;
                }
                if (selectedPosition != -1) {
                    // The bounds check skips clearing when the cached index is past the end of a
                    // list that has shrunk.
                    if (selectedPosition < dataList.size()) {
                        ((PayStyleBean.CreditPayBean) dataList.get(selectedPosition)).setSelect(false);
                    }
                }
                ((PayStyleBean.CreditPayBean) dataList.get(position)).setSelect(true);
                // A full redraw rebinds the clicked row, and that rebind sets selectedPosition to
                // it. For example, with row 0 selected, tapping row 2 clears flag 0, sets flag 2,
                // and the redraw moves the cache from 0 to 2.
                notifyDataSetChanged();
                if (listener != null) {
                    // Reports the bind-time position of the tapped row.
                    listener.onInstallmentSelected(position);
                }
            }
        });
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pay_way_installment_item, parent, false);
        return new InstallmentHolder(view);
    }

    /**
     * Receives the index of the newly selected installment option.
     */
    public interface OnInstallmentSelectListener {

        void onInstallmentSelected(int index);
    }

    /**
     * Holds the frame, the two texts and the end spacer of one option row.
     */
    class InstallmentHolder extends BaseViewHolder {

        private LinearLayout layout;
        private TextView title, content;
        private View endView;

        public InstallmentHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.pay_way_installment_layout);
            title = (TextView) itemView.findViewById(R.id.pay_way_installment_title);
            content = (TextView) itemView.findViewById(R.id.pay_way_installment_content);
            endView = itemView.findViewById(R.id.end_view);
        }
    }
}
