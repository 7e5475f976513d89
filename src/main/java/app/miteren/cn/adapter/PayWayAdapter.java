/*
 * Lists payment methods in a dialog, each row showing an icon, a title and a check mark. Selection
 * lives in the beans' select flags, with selectedPosition cached during binding. A selected method
 * that has credit options expands, and its row gets a fresh horizontal InstallmentAdapter over
 * those options. Installment picks reach the same listener as (position, index). Clicking a
 * different method clears the old method and all its installments, selects the new method and its
 * first installment, refreshes both rows and reports index 0.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.PayStyleBean;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * dialog 支付方式 adapter
 */
public class PayWayAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means no selected method is known. It is set only while binding a selected bean.
     */
    private int selectedPosition = -1;
    private OnPayWaySelectListener listener;

    public PayWayAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.payment_dialog_paywan_item, parent, false);
        return new PayWayHolder(view);
    }

    public void setListener(OnPayWaySelectListener listener){
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, final int position) {
        PayStyleBean bean = (PayStyleBean) o;
        bindPayWay(holder, bean, position);
    }

    public void bindPayWay(BaseViewHolder holder, PayStyleBean bean, int position){
        if (bean == null) {
            return;
        }
        if (holder instanceof PayWayHolder) {
            update((PayWayHolder) holder, bean, position);
        }
    }

    private void update(PayWayHolder holder, PayStyleBean bean, final int position) {
        if (bean.isSelect()) {
            // If several beans are flagged, the last one bound wins.
            selectedPosition = position;
        }

        ImageLoader.loadBitmapImage(holder.image, bean.getImg(), 0);
        holder.title.setText(UIUtils.changeColorText(bean.getTitle(), "可选", ContextCompat.getColor(context, R.color.textColor9)));
        holder.checkImage.setSelected(bean.isSelect());
        // The bottom area shows only for a selected method with at least one credit option. The
        // recycler below uses the same test.
        if (bean.getCreditPay() == null || bean.getCreditPay().size() <= 0 || !bean.isSelect()) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }

        if (bean.getCreditPay() != null && bean.getCreditPay().size() > 0 && bean.isSelect()) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every bind of an expanded row, so
            // installment state must come from the bean flags, not from the old adapter.
            InstallmentAdapter installmentAdapter = new InstallmentAdapter(context);
            installmentAdapter.setDataList(bean.getCreditPay());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(installmentAdapter);
            // Wraps the installment index together with this row's bind-time position.
            installmentAdapter.setListener(new InstallmentAdapter.OnInstallmentSelectListener() {
                @Override
                public void onInstallmentSelected(int index) {
                    if (listener != null) {
                        listener.onPayWaySelected(position, index);
                    }
                }
            });
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the method that is already selected does nothing and does not call the
                // listener.
                if (selectedPosition == position) {
                    return;
                }
                if (selectedPosition != -1) {
                    if (selectedPosition < dataList.size()) {
                        ((PayStyleBean) dataList.get(selectedPosition)).setSelect(false);
                        // Clears every installment flag of the old method, so a later reselect
                        // starts again from its first option. For example, with method 0 on
                        // installment 2, tapping method 1 unflags method 0 and all its options,
                        // flags method 1 and its option 0, and reports (1, 0).
                        if (((PayStyleBean) dataList.get(selectedPosition)).getCreditPay() != null && ((PayStyleBean) dataList.get(selectedPosition)).getCreditPay().size() > 0) {
                            for (PayStyleBean.CreditPayBean bean1 : ((PayStyleBean) dataList.get(selectedPosition)).getCreditPay()) {
                                bean1.setSelect(false);
                            }
                        }
                        // Only the old row and, below, the new row are refreshed, not the whole
                        // list.
                        notifyItemChanged(selectedPosition);
                    }
                }
                ((PayStyleBean) dataList.get(position)).setSelect(true);
                if (((PayStyleBean) dataList.get(position)).getCreditPay() != null && ((PayStyleBean) dataList.get(position)).getCreditPay().size() > 0) {
                    ((PayStyleBean) dataList.get(position)).getCreditPay().get(0).setSelect(true);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    // Index 0 is reported even when the method has no installment options.
                    listener.onPayWaySelected(position, 0);
                }
            }
        });
    }

    /**
     * position is the method row, and index is the installment option, which is 0 when a method
     * itself was tapped.
     */
    public interface OnPayWaySelectListener{

        void onPayWaySelected(int position, int index);
    }

    /**
     * Holds the click area, icon, check mark, title and the expandable installment area of one
     * method row.
     */
    class PayWayHolder extends BaseViewHolder {
    
        private RelativeLayout layout;
        private ImageView image, checkImage;
        private TextView title;
        private LinearLayout bottomLayout;
        private RecyclerView recyclerView;
    
        public PayWayHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.pay_way_layout);
            image = (ImageView) itemView.findViewById(R.id.pay_way_img);
            title = (TextView) itemView.findViewById(R.id.pay_way_title);
            checkImage = (ImageView) itemView.findViewById(R.id.pay_way_check_img);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.pay_bottom_layout);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.pay_way_recycler_view);
        }
    }
}
