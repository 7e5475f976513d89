/*
 * Lists extra products that can be bought together with an order, on the shared
 * item_prepare_buy_product row. Each row shows the product's title, its price to two decimals and
 * "已选" when it is chosen. Tapping a row flips the product's choice flag in the caller's list,
 * rebinds every row and passes the product to the listener. The choices are stored on the beans
 * themselves, so the caller reads them from its own list.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 加价购: the extra products offered with a single-product order. A tap flips the item's choice
 * and then reports the item to the listener.
 */
public class AddPriceAdapter extends RecyclerView.Adapter<AddPriceAdapter.AddPriceViewHolder> {

    /**
     * The caller's list is held by reference. Taps change its beans directly and no copy is made.
     */
    private List<SureOrderFiveBean.AddPriceOpListBean> products;
    private OnRecyclerViewItemClickListener itemClickListener;

    public AddPriceAdapter(List<SureOrderFiveBean.AddPriceOpListBean> products) {
        this.products = products;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public AddPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prepare_buy_product, parent, false);
        return new AddPriceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AddPriceViewHolder holder, int position) {
        final SureOrderFiveBean.AddPriceOpListBean product = products.get(position);
        holder.nameText.setText(product.getProductTitle());
        // The price is formatted to two decimals. For example, 12.5 is shown as "¥12.50".
        holder.priceText.setText("¥" + String.format("%.2f", product.getCurrentPrice()));
        // The count field is reused as the marker for a chosen product and stays blank otherwise.
        holder.countText.setText(product.isChoice() ? "已选" : "");
        // The selected state lets the row's background or selectors reflect the choice.
        holder.itemView.setSelected(product.isChoice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before notifyDataSetChanged, so the rebind already shows the
                // new state. The listener receives the bean, not its position.
                product.setChoice(!product.isChoice());
                // Rebinds every row, even though only one product has changed.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class AddPriceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView countText;

        public AddPriceViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.product_name);
            priceText = (TextView) view.findViewById(R.id.product_price);
            countText = (TextView) view.findViewById(R.id.product_count);
            // The shared layout also holds agreement and original-price views, which this list
            // hides.
            view.findViewById(R.id.produce_agreement).setVisibility(View.GONE);
            view.findViewById(R.id.product_origin_price).setVisibility(View.GONE);
        }
    }
}
