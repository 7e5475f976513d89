/*
 * Draws a row of page indicators, one per VipIndicatorBean, in which the selected bean's bar is
 * wider and more opaque. Each bind resets the width before it chooses one, so a recycled holder
 * that was selected shrinks back when it is rebound for an unselected bean. The layout parameters
 * are cast to LinearLayout.LayoutParams, so the indicator view's parent in the item layout must be
 * a LinearLayout.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.VipIndicatorBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class VipIndicatorAdapter extends BaseRecyclerAdapter {
    public VipIndicatorAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Every item must be a VipIndicatorBean; any other type makes this cast throw.
        bindIndicator(holder, (VipIndicatorBean) data, position);
    }

    public void bindIndicator(BaseViewHolder holder, VipIndicatorBean bean, int position) {
        if (bean == null) {
            return;
        }
        if (holder instanceof IndicatorHolder) {
            updateHolder((IndicatorHolder) holder, bean, position);
        }
    }

    private void updateHolder(IndicatorHolder holder, VipIndicatorBean indicator, int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.indicator.getLayoutParams();
        params.width = UIUtils.dip2px(10f);
        // Example: a selected bean gets a width of 24dp and background alpha 155 out of 255; an
        // unselected bean gets 10dp and alpha 50.
        if (indicator.isSelected()) {
            params.width = UIUtils.dip2px(24f);
            // setLayoutParams is called in both branches because changing the params object alone
            // does not request a new layout.
            holder.indicator.setLayoutParams(params);
            holder.indicator.getBackground().setAlpha(155);
        } else {
            holder.indicator.setLayoutParams(params);
            holder.indicator.getBackground().setAlpha(50);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is one view type, so viewType is ignored.
        return createItemHolder(viewGroup, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the indicator view itself.
        return new IndicatorHolder(inflater.inflate(R.layout.indicator_item_layout, viewGroup, false));
    }

    class IndicatorHolder extends BaseViewHolder {
        private View indicator;

        public IndicatorHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.indicator);
        }
    }
}
