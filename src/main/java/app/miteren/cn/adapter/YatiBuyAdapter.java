/*
 * Binds a list of purchasable items to rows showing title, price and a status icon, and reports
 * taps on the icon to a listener with the row position. The icon depends on Status and, for Status
 * 0, on whether the item's ProductsId occurs in the selected-ids string; setSelectedIds refreshes
 * every row, while setYatiList does not.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.YaTiProtocolBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class YatiBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<YaTiProtocolBean.Data.YatiList> yatiList;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * Checked with a substring test, so setSelectedIds must be called before any Status 0 row
     * binds.
     */
    private String selectedIds;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YatiBuyHolder(UIUtils.inflate(R.layout.item_yati_buy));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        YatiBuyHolder yatiBuyHolder = (YatiBuyHolder) holder;
        // The empty string forces text conversion, so a null title shows as "null".
        yatiBuyHolder.nameView.setText(yatiList.get(position).ProductsTitle+"");
        yatiBuyHolder.priceView.setText("¥"+yatiList.get(position).CurrentPrice);
        // Status 0 toggles between selected and unselected icons; 1 and 2 show fixed icons; other
        // values leave whatever a recycled row last showed.
        if (yatiList.get(position).Status==0){
            if (selectedIds.contains(yatiList.get(position).ProductsId)){
                yatiBuyHolder.statusView
                        .setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.yati_select),
                                R.attr.colorTheme));
            }else {
                yatiBuyHolder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.yati_unselect));
            }
        }else if (yatiList.get(position).Status==1){
            yatiBuyHolder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.yati_unlookable));
        }else if (yatiList.get(position).Status==2){
            yatiBuyHolder.statusView
                    .setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.yati_lookable),
                            R.attr.colorTheme));
        }
        // Assumes setOnItemClickListener was called first, because the listener is not
        // null-checked; the captured position is the one from this bind.
        yatiBuyHolder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so the adapter can be attached before data arrives.
        return yatiList == null ? 0 : yatiList.size();
    }
    public void setSelectedIds(String ids){
        selectedIds = ids;
        notifyDataSetChanged();
    }
    /**
     * Does not refresh the list, so the caller must notify the adapter or then call
     * setSelectedIds, which does.
     */
    public void setYatiList(ArrayList<YaTiProtocolBean.Data.YatiList> list){
        this.yatiList = list;

    }


    class YatiBuyHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView priceView;
        private ImageView statusView;

        public YatiBuyHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_yatibuy_name);
            priceView = (TextView) itemView.findViewById(R.id.item_yatibuy_price);
            statusView = (ImageView) itemView.findViewById(R.id.item_yatibuy_status);
        }
    }
}
