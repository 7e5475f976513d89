/*
 * Lists product beans in a RecyclerView, one row per bean. Each row shows an image, a title, the
 * current price, the struck-through original price, the quantity and an optional agreement link.
 * The agreement link is the only clickable part: it stores its product in the view tag, and one
 * shared listener passes that bean to the listener set through setOnItemClickListener.
 */
package app.miteren.cn.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class PrepareBuyProductAdapter extends RecyclerView.Adapter<PrepareBuyProductAdapter
        .PrepareBuyProductViewHolder> {

    private List<SureOrderFiveBean.OpListBean> products;


    public PrepareBuyProductAdapter(List<SureOrderFiveBean.OpListBean> products) {
        this.products = products;
    }


    @Override
    public PrepareBuyProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prepare_buy_product, parent, false);
        PrepareBuyProductViewHolder holder = new PrepareBuyProductViewHolder(v);
        return holder;
    }

    public class PrepareBuyProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView originPriceText;
        public TextView agreementText;
        public TextView countText;
        public ImageView imageView;

        public PrepareBuyProductViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.product_name);
            priceText = (TextView) view.findViewById(R.id.product_price);
            originPriceText = (TextView) view.findViewById(R.id.product_origin_price);
            agreementText = (TextView) view.findViewById(R.id.produce_agreement);
            countText = (TextView) view.findViewById(R.id.product_count);
            imageView = (ImageView) view.findViewById(R.id.product_img);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(PrepareBuyProductViewHolder holder, int position) {
        SureOrderFiveBean.OpListBean product = products.get(position);
        // A null entry is skipped, so a recycled row keeps its previous content.
        if (product != null) {
            // Loads the product image with a 2.5dp corner radius at 56dp by 100dp, falling back to
            // the default head image.
            ImageLoader.loadImageWithRadius(holder.imageView, product.getProductImage(),
                    R.mipmap.default_head, AppUtils.dip2px(2.5), AppUtils.dip2px(56.0F), AppUtils.dip2px(100.0F));
            holder.nameText.setText(product.getProductTitle());
            // The currency sign is wrapped in small tags so that Html.fromHtml renders it smaller
            // than the digits. A current price of 99.5 becomes ¥99.50.
            String priceText = "<small>¥</small>" + String.format("%.2f", product.getCurrentPrice());
            holder.priceText.setText(Html.fromHtml(priceText));
            holder.originPriceText.setText("¥" + String.format("%.2f", product.getPrice()));
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // are kept. Setting it again on a recycled row changes nothing.
            holder.originPriceText.getPaint().setFlags(holder.originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // A quantity of 2 is displayed as ×2.
            holder.countText.setText("×" + product.getCount());
            if (product.isIsContainProtocol()) {
                // The tag carries the product itself, so a click passes the bean rather than a
                // position.
                holder.agreementText.setTag(product);
                holder.agreementText.setVisibility(View.VISIBLE);
                holder.agreementText.setOnClickListener(protocolClickListener);
            } else {
                // GONE rather than INVISIBLE, so the row takes no space for the link when the
                // product has no agreement.
                holder.agreementText.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener protocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SureOrderFiveBean.OpListBean tag = (SureOrderFiveBean.OpListBean) v.getTag();
            // ChangeCouponAdapter passes an int position, but this passes the product bean as the
            // second argument. Taps are ignored until a listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, tag);
            }
        }
    };

    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
