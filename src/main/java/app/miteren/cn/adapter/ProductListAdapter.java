/*
 * Binds product entries in a recycler list. Each row shows a title, with a deposit icon for front
 * products, a formatted price and a buy button that reports the product ID and admin name to a
 * listener. The last row also shows a "no more data" footer.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ProductListAdapter extends BaseRecyclerAdapter
{

    /**
     * Optional; a buy click with no listener set does nothing.
     */
    private ProductClickListener clickListener;

    public void setClickListener(ProductClickListener listener) {
        clickListener = listener;
    }

    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position)
    {
        // Every item in dataList must be a GetProductsBean.Data, or this cast throws.
        bindProduct(holder,(GetProductsBean.Data) item,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        return  createProductViewHolder(parent, viewType);
    }

    public void bindProduct(BaseViewHolder holder, final GetProductsBean.Data data, final int position) {

        // A null item leaves the row as it was last bound, and a holder of any other type is left
        // untouched.
        if (data == null) {
            return;
        }

        if (holder instanceof ProductViewHolder) {

            bindProductItem((ProductViewHolder) holder, data,position);
        }
    }

    private void bindProductItem(final ProductViewHolder holder, final GetProductsBean.Data data, int postion)
    {
        if (data.IsFrontProduct==1) {
            // Only IsFrontProduct equal to 1 gets the icon. It replaces the first of the three
            // leading spaces, and the other two leave a gap.
            SpannableString editText = new SpannableString("   " + data.Title);
            CenteredImageSpan span = new CenteredImageSpan(context, R.mipmap.products_dingjin_buy);
            editText.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.titleView.setText(editText);
        } else {
            holder.titleView.setText(data.Title);
        }

        // The price goes through setTwoFormat, and that formatted text, not the raw value, is
        // passed to changTextSize with 1.5f.
        String Price = UIUtils.setTwoFormat(data.Price);
        String priceStr = "\u00a5" + Price;
        holder.priceView.setText(UIUtils.changTextSize( priceStr,Price, 1.5f));
        // The listener is read at click time, so it can be set after the rows are bound.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (clickListener != null) {
                    clickListener.onProductClick(data.Id,data.adminName);
                }
            }
        });

        // Only the row at the last index shows the footer. With 5 items, position 4 shows it and
        // positions 0 to 3 hide it.
        holder.noMoreDataView.setVisibility(postion == dataList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches it itself.
        View itemView = inflater.inflate(R.layout.living_shopping_car_dialog_hot_list_item_layout, parent, false);
        return new ProductViewHolder(itemView);
    }


    /**
     * Caches the row's views, looked up once at creation.
     */
    class ProductViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView priceView;
        private TextView originPriceView;
        private TextView buyButton;
        private TextView noMoreDataView;
        public ProductViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.lscdhlil_title);
            priceView = (TextView) itemView.findViewById(R.id.lscdhlil_price_text);
            originPriceView = (TextView) itemView.findViewById(R.id.lscdhlil_origin_price_text);
            buyButton = (TextView) itemView.findViewById(R.id.lscdhlil_btn);
            noMoreDataView = (TextView) itemView.findViewById(R.id.lscdhlil_no_more_data);
        }
    }

    /**
     * Receives the clicked product's ID and admin name.
     */
    public interface ProductClickListener {

        void onProductClick(String productId, String adminName);
    }
}
