/*
 * RecyclerView adapter that lists product entries. Each row shows an image loaded by URL, a title
 * and a message. Tapping a row reports the row's adapter position to the registered listener.
 * setProducts stores the list, and rows reflect it once the list view rebinds them.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.BKProductsList;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class CodeAddressShopAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * A null or empty list yields zero rows.
     */
    private List<BKProductsList.Data.ProductsList> products;
    private OnItemClickListener listener;

    public CodeAddressShopAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<BKProductsList.Data.ProductsList> products) {
        this.products = products;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderItem(UIUtils.inflate(R.layout.item_codeadder_shop));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolderItem my = (ViewHolderItem) viewHolder;

        // The image is loaded through UIUtils.picassoImage from the entry's Img value.
        UIUtils.picassoImage(my.codeshopIv,products.get(position).Img);

        // Concatenating with an empty string turns Message into text whatever its declared type.
        my.codeshopNum.setText(""+products.get(position).Message);

        my.codeshopTitle.setText(""+products.get(position).Title);

    }


    @Override
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            return products.size();
        }
        return 0;
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView codeshopIv;
        TextView codeshopTitle;
        TextView codeshopNum;
        LinearLayout llCodeshop;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row view is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (−1) while the row is pending removal, and that value is
            // passed on as it is.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
