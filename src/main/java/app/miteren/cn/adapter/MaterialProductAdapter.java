/*
 * Shows one category's products as a title, a read count and a marker for items the user has
 * bought. Tapping a row opens the product detail screen with the product id, the bought flag and
 * the source name from the constructor, then records a tracking event with that source and the
 * title. MaterialParentAdapter creates one of these for each category row it binds.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.activity.MaterialProductDetailActivity;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.utils.EventTracker;

import cn.miteren.jlyoutiku.R;

/**
 * 资料板块——商品内容
 */
public class MaterialProductAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to true. Passing false to setShowBuyFlag hides the marker on every row, whatever
     * each product's isBuy value is.
     */
    private boolean showBuyFlag = true;
    private String sourceName;

    public MaterialProductAdapter(Context context, String sourceName) {
        super(context);
        this.sourceName = sourceName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        bindProduct(holder, (MaterialProductsBean) info, position);
    }

    /**
     * 是否显示共购人数标记
     */
    public void setShowBuyFlag(boolean showBuyFlag) {
        this.showBuyFlag = showBuyFlag;
    }

    public void bindProduct(BaseViewHolder holder, MaterialProductsBean product, int order) {
        if (product == null) return;
        if (holder instanceof MaterialProductHolder) {
            bindHolder((MaterialProductHolder) holder, product, order);
        }
    }

    private void bindHolder(MaterialProductHolder holder, final MaterialProductsBean product, final int order) {
        holder.titleText.setText("" + product.getTitle());
        // The count is joined directly to the suffix, so a read number of 12 shows as "12人阅读".
        holder.readNumText.setText(product.getReadNum() + "人阅读");
        // The marker is visible only when showBuyFlag is true and getIsBuy() equals exactly 1. Any
        // other value, such as 0, hides it.
        holder.buyNumText.setVisibility(showBuyFlag && product.getIsBuy() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity. The detail screen is launched before the
                // tracking event is recorded.
                MaterialProductDetailActivity.launch((Activity) context,
                        product.getId(), product.getIsBuy(), sourceName);
                EventTracker.trackBuyServiceA(sourceName,product.getTitle());
            }
        });
    }

    /**
     * viewType is ignored, so every row uses the same inner-item layout.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaterialProductHolder(inflater.inflate(R.layout.material_product_list_inner_item, parent, false));
    }

    class MaterialProductHolder extends BaseViewHolder {

        private TextView titleText;
        private TextView readNumText;
        private TextView buyNumText;

        public MaterialProductHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.mplii_title);
            readNumText = itemView.findViewById(R.id.mplii_read_number_text);
            buyNumText = itemView.findViewById(R.id.mplii_buy_number_text);
        }
    }

}
