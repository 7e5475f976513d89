/*
 * Shows discount lines in a payment dialog, each a label chosen from the discount type plus the
 * amount shown as a deduction. convert casts every item to DiscountDetail and passes it to
 * bindDiscount. bindDiscount ignores null beans and holders of other types before update fills the
 * two text views. Rows are inflated through the base class's inflater in createHolder.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.DiscountDetail;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 优惠信息 adapter
 */
public class DiscountAdapter extends BaseRecyclerAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        // Items of any other type make this cast throw ClassCastException.
        bindDiscount(holder, (DiscountDetail) o, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DiscountAdapter(Context context) {
        super(context);
    }

    public void bindDiscount(BaseViewHolder holder, DiscountDetail bean, int position){
        if (bean == null) {
            return;
        }
        if (holder instanceof DiscountHolder) {
            update((DiscountHolder) holder, bean, position);
        }
    }

    private void update(DiscountHolder holder, DiscountDetail bean, int position) {
        String disName = "优惠";
        // Types 1 to 4 get their own labels. Any other value, for example 0 or 5, keeps the
        // generic "优惠".
        switch (bean.getDisType()) {

            case 1:
                disName = "分享优惠";
                break;
            case 2:
                disName = "会员折扣";
                break;
            case 3:
                disName = "优惠券";
                break;
            case 4:
                disName = "定金抵扣金额";
                break;
        }

        holder.typeView.setText(disName);
        // The amount goes through Double.valueOf and UIUtils.setTwoFormat, and the text always
        // starts with "- ¥".
        holder.moneyView.setText("- ¥" + UIUtils.setTwoFormat(Double.valueOf(bean.getDisMoney())));
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.payment_dialog_discounts_item, parent, false);
        return new DiscountHolder(view);
    }

    /**
     * Holds the label and amount views found once when the row is inflated.
     */
    class DiscountHolder extends BaseViewHolder {

        private TextView typeView, moneyView;

        public DiscountHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.pddi_type);
            moneyView = (TextView) itemView.findViewById(R.id.pddi_money);
        }
    }
}
